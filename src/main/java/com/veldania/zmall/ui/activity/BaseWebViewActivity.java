/*
 * Hosts a CustomWebView and ties its page events to the base activity's loading helper. Page start
 * shows loading; page finish takes the title from the page and hides loading. A load error
 * switches to the network-error view, and refresh reloads the current page.
 */
package com.veldania.zmall.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.componet.CustomWebView;
import com.veldania.zmall.componet.CustomWebViewClient;

/**
 * Acts as its own web-view callback, so each override below receives the events from
 * CustomWebViewClient.
 */
public class BaseWebViewActivity extends BaseActivity implements CustomWebViewClient.WebViewCallBackListener{

    @InjectView(R.id.webview)
    CustomWebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this as the listener is what routes page events to the callbacks in this class.
        mWebview.setWebViewClient(new CustomWebViewClient(this));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_web_view;
    }

    @Override
    public void onPageStarted (String url){
        mPbHelper.showLoading();
    }

    @Override
    public void onUrlLoading(String url) {

    }

    @Override
    public void onExternalApplicationUrl(String url) {

    }

    @Override
    public void onPageFinished(String url) {
        // The screen title follows the loaded page's title, replacing any title set before the
        // page loaded.
        setTitle(mWebview.getTitle());
        mPbHelper.goneLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The error state stays until clickRefresh triggers a reload.
        mPbHelper.showNetError();
    }

    @Override
    public void clickRefresh() {
        // The base refresh handling runs first, then the same page is reloaded, which fires
        // onPageStarted again.
        super.clickRefresh();
        mWebview.reload();
    }


}
