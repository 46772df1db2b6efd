/*
 * Connects mWebview to this fragment through CustomWebViewClient in onViewCreated. Subclasses call
 * super there before loading their page, so the client is in place for the first page's events. A
 * refresh tap reloads the page.
 */
package com.veldania.zmall.ui.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.componet.CustomWebView;
import com.veldania.zmall.componet.CustomWebViewClient;
import com.veldania.zmall.ui.fragment.BaseFragment;

/**
 * Base for fragments that show one web page; page events from CustomWebViewClient drive the
 * progress helper, as in BaseWebViewActivity. Subclasses load their page after onViewCreated.
 */
public abstract class WebviewFragment extends BaseFragment implements CustomWebViewClient.WebViewCallBackListener, View.OnClickListener {

    @InjectView(R.id.webview)
    protected CustomWebView mWebview;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mWebview must already be bound when this runs. From then on the client reports page
        // start, finish and errors to the methods below.
        mWebview.setWebViewClient(new CustomWebViewClient(this));
    }

    @Override
    public void onPageStarted(String url) {
        // mPbHelper may be null, so each page event checks it first. Without it pages still load,
        // just with no loading or error view.
        if (mPbHelper != null) {
            mPbHelper.showLoading();
        }
    }

    @Override
    public void onUrlLoading(String url) {

    }

    @Override
    public void onExternalApplicationUrl(String url) {

    }

    @Override
    public void onPageFinished(String url) {
        if (mPbHelper != null) {
            mPbHelper.goneLoading();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (mPbHelper != null) {
            mPbHelper.showNetError();
        }
    }

    @Override
    public void clickRefresh() {
        // 重新加载当前页面
        super.clickRefresh();
        // Reloads whatever page is current, not necessarily the one a subclass first loaded.
        mWebview.reload();
    }

}
