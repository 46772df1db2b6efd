package com.veldania.zmall.utils;

import android.content.Context;

import com.veldania.zmall.ui.activity.WebViewActivity;

public class IntentUtils {

    /**
     * 中搜币充值: opens the account site's recharge page for the logged-in user, built and
     * encrypted the same way as the safety centre page.
     */
    public static void charge(Context context) {
        String url = "https://security.example/Recharge/index";
        StringBuilder sb = UrlUtils.builderUserParams(context, url);
        WebViewActivity.launch(context, UrlUtils.encryptWebUrl(url + sb));
    }
}
