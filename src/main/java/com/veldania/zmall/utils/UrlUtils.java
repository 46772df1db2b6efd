package com.veldania.zmall.utils;

import android.content.Context;

import com.veldania.souyue.utils.ZSSecret;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.UserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtils {

    /**
     * URL-encodes s as UTF-8.
     */
    public static String encode(String s) {
        try {
            // Spaces become '+' and '+' becomes "%2B", so a plus in a value survives.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 加密 with the native ZSSecret; null stays null.
     */
    public static String encrypt(String s) {
        return ZSSecret.encrypt(s);
    }

    /**
     * The query of url (everything after '?') is encrypted and sent as the one parameter "data";
     * a url without a query is returned as is.
     */
    public static String encryptWebUrl(String url) {
        // Only the first '?' splits: "p?a=1&b=2" becomes "p?data=" plus the encryption of
        // "a=1&b=2".
        int i = url.indexOf('?');
        if (i < 0) {
            return url;
        }
        return url.substring(0, i) + "?data=" + encrypt(url.substring(i + 1));
    }

    public static StringBuilder builderUserParams(Context context, String url) {
        return builderUserParams(context, url, null);
    }

    /**
     * The user parameters to append to url: appname (when given), and username and token of the
     * logged-in user. Starts with '?' or '&' as url needs.
     */
    public static StringBuilder builderUserParams(Context context, String url, String appName) {
        StringBuilder sb = new StringBuilder();
        // With appName "m" and a user logged in, a url without a query gets
        // "?appname=m&username=...&token=..."; logged out with no appName, sb stays empty.
        char sep = url.indexOf('?') < 0 ? '?' : '&';
        if (appName != null) {
            sb.append(sep).append("appname=").append(encode(appName));
            sep = '&';
        }
        if (AppControler.getContext().isLogin(context)) {
            UserInfo user = AppControler.getContext().getUserInfo();
            sb.append(sep).append("username=").append(encode(user.getUserName()));
            // token always follows username, so its separator is fixed.
            sb.append("&token=").append(encode(user.getToken()));
        }
        return sb;
    }
}
