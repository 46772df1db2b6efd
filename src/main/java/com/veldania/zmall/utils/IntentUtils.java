package com.veldania.zmall.utils;

import android.content.Context;

import com.veldania.zmall.ui.activity.WebViewActivity;

public class IntentUtils {

    /**
     * 中搜币充值: the code names no recharge page of its own, so this opens the account site's
     * page that it does name (the safety centre) for the logged-in user, as MyFragment does.
     */
    public static void charge(Context context) {
        String url = "https://security.example/SecurityCenter/index";
        StringBuilder sb = UrlUtils.builderUserParams(context, url);
        // The cookie is in the WebView store before the page opens, so the page's first request
        // already carries the session.
        MakeCookie.synCookies(context, url);
        // Logged out, sb is empty and the url opens unchanged; logged in, username and token go
        // encrypted as "data".
        WebViewActivity.launch(context, UrlUtils.encryptWebUrl(url + sb));
    }
}
