/*
 * Shows the cart page in the shared web view layout. The tab name is set as the title first, the
 * cart page is loaded, and each finished page then replaces the title with its own.
 */
package com.veldania.zmall.ui.fragment.home;

import android.os.Bundle;
import android.view.View;

import com.veldania.zmall.R;
import com.veldania.zmall.config.UrlConfig;

/**
 * 购物车：购物车 H5 页面。作为首页第 4 个标签（需已登录），或由 CommonActivity 不带标题栏单独打开，
 * 所以自带标题栏，标题随页面变化
 */
public class ScartFragment extends WebviewFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.tab_scart));
        mWebview.loadUrl(UrlConfig.H5_SCART);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void onPageFinished(String url) {
        // Keeps the base class hiding the loading view.
        super.onPageFinished(url);
        setTitle(mWebview.getTitle());
    }

    @Override
    public void onClick(View v) {

    }
}
