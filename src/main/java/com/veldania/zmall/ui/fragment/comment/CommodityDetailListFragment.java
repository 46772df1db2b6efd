/*
 * Shows one product detail section as a web page and copies the loaded page's title onto the host
 * screen. The section number comes from the arguments set by newInstance. The product id comes
 * from the host activity's intent extra "gdId", so both must be present before the view is
 * created.
 */
package com.veldania.zmall.ui.fragment.comment;

import android.os.Bundle;
import android.view.View;

import com.veldania.zmall.R;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.BaseActivity;
import com.veldania.zmall.ui.fragment.home.WebviewFragment;

public class CommodityDetailListFragment extends WebviewFragment {
    private static final String EXTRA_INDEX = "EXTRA_INDEX";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebview.loadUrl(String.format(UrlConfig.H5_COMMODITY_DETALL2, getGdId(), getArguments().getInt(EXTRA_INDEX)));
    }

    private String getGdId() {
        return getActivity().getIntent().getStringExtra("gdId");
    }

    public static CommodityDetailListFragment newInstance(int i) {
        CommodityDetailListFragment fragment = new CommodityDetailListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_INDEX, i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.webview;
    }

    @Override
    public void onPageFinished(String url) {
        // The host context must be a BaseActivity, or the cast on the next line fails when a page
        // finishes loading.
        super.onPageFinished(url);
        ((BaseActivity) context).setTitle(mWebview.getTitle());
    }

    @Override
    public void onClick(View v) {

    }
}
