package com.veldania.zmall.componet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.veldania.zmall.ui.view.webview.JavascriptInterfaceImpl;

/**
 * WebView for the mall's H5 pages: JavaScript is on, and the app's JS bridge is exposed to the
 * pages as "zmall". The context must be the hosting activity, which the bridge casts it to.
 */
public class CustomWebView extends WebView {

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, before any page can load, so pages can call zmall at once.
        getSettings().setJavaScriptEnabled(true);
        // Receives this view; the bridge reads the activity from its context.
        addJavascriptInterface(new JavascriptInterfaceImpl(this), "zmall");
    }
}
