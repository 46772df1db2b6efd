package com.veldania.zmall.componet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Passes page events to a listener. http(s) links load in place; any other scheme (tel:, mailto:,
 * market: ...) is handed to another application.
 */
public class CustomWebViewClient extends WebViewClient {

    private final WebViewCallBackListener mListener;

    public interface WebViewCallBackListener {
        void onPageStarted(String url);

        void onUrlLoading(String url);

        void onExternalApplicationUrl(String url);

        void onPageFinished(String url);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }

    public CustomWebViewClient(WebViewCallBackListener listener) {
        // Required: every callback calls it with no null check.
        mListener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mListener.onPageStarted(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // isNetworkUrl accepts only http and https; every other link goes to another application.
        if (URLUtil.isNetworkUrl(url)) {
            mListener.onUrlLoading(url);
            // false lets the WebView load the page itself
            return false;
        }
        // The listener hears of the link before the start is tried, even when no application can
        // open it.
        mListener.onExternalApplicationUrl(url);
        try {
            // Started from the WebView's context, which is the hosting activity.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // 没有能打开该链接的应用
        }
        // true keeps the WebView from loading the scheme itself, even when no application took the
        // link.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mListener.onPageFinished(url);
    }

    /**
     * Called for errors of the main page only, also on newer systems through the default
     * implementation of the request-based callback.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The listener is called after the default handling.
        mListener.onReceivedError(view, errorCode, description, failingUrl);
    }
}
