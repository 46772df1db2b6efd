/*
 * Shows the mall home page in the web view provided by WebviewFragment, loading it once the view
 * exists.
 */
package com.veldania.zmall.ui.fragment.home;

import android.os.Bundle;
import android.view.View;

import com.veldania.zmall.R;
import com.veldania.zmall.config.UrlConfig;

/**
 * 首页：商城首页 H5，页面里的入口通过 JS 接口（redirect*）跳转到原生界面
 */
public class HomeFragment extends WebviewFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view loads the page again.
        mWebview.loadUrl(UrlConfig.H5_HOME);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.webview;
    }

    @Override
    public void onClick(View v) {

    }
}
