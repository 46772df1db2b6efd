package com.veldania.zmall.utils;

import android.content.Context;
import android.webkit.CookieManager;

import com.veldania.zmall.application.AppControler;

/**
 * Hands the session to web pages: the logged-in user's token becomes the cookie "token" for url
 * in the WebView cookie store (the same cookie GsonRequest sends).
 */
public class MakeCookie {

    public static void synCookies(Context context, String url) {
        // Logged out, nothing is written; this method never removes an existing token cookie.
        if (!AppControler.getContext().isLogin(context)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "token=" + AppControler.getContext().getUserInfo().getToken());
        // flush writes the cookie store to disk now.
        cookieManager.flush();
    }
}
