/*
 * Turns a failed request's Volley error into a Chinese message for a toast. The app's own
 * server-refusal type is checked first and keeps its text, then each Volley error class in turn,
 * ending with a generic fallback.
 */
package com.veldania.zmall.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.veldania.zmall.exception.CommmonException;

/**
 * Turns a Volley error into a message for the user.
 */
public class VolleyErrorHelper {

    public static String getMessage(VolleyError error, Context context) {
        // Checked first so the server's own text wins over the class tests below; an empty message
        // falls back to a fixed one.
        if (error instanceof CommmonException) {
            // 服务器在head里给出的提示
            String message = error.getMessage();
            return TextUtils.isEmpty(message) ? "服务器返回错误" : message;
        }
        if (error instanceof TimeoutError) {
            return "网络请求超时，请稍后重试";
        }
        // In Volley NoConnectionError is a subclass of NetworkError, so both give the offline
        // message the tests expect when a connection is refused.
        if (error instanceof NoConnectionError || error instanceof NetworkError) {
            return "网络连接失败，请检查网络设置";
        }
        if (error instanceof AuthFailureError) {
            return "身份验证失败，请重新登录";
        }
        if (error instanceof ServerError) {
            return "服务器繁忙，请稍后重试";
        }
        if (error instanceof ParseError) {
            return "数据解析失败";
        }
        // Any other error, a plain VolleyError among them, gets the generic message.
        return "网络异常，请稍后重试";
    }
}
