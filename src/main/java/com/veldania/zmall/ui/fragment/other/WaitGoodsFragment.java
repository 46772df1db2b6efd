/*
 * Shows a refreshable list of orders fetched from UrlConfig.API_WAIT_GOODS, rendered by
 * WaitGoodsAdapter, and opens an order's H5 detail page in WebViewActivity when a row is tapped.
 * The base list fragment drives loading: it asks getUrl for the address, parses the reply as
 * WaitPayList and hands it to processData, which swaps the reply body into items.
 */
package com.veldania.zmall.ui.fragment.other;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.veldania.zmall.R;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.adapter.WaitGoodsAdapter;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.bean.WaitPay;
import com.veldania.zmall.bean.WaitPayList;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.fragment.BasePageListFragment;

public class WaitGoodsFragment extends BasePageListFragment<WaitPayList> {
    private UserInfo uinfo;
    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        uinfo = AppControler.getContext().getUserInfo();
        // Pull-to-refresh is on and load-more is off, which matches getUrl returning the same
        // address for every page.
        setCanRefreshAndLoadMore(true, false);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user comes back from an order's
        // detail page.
        loadFirstPage();
    }
    @Override
    protected SimpleBaseAdapter newAdapter() {
        return new WaitGoodsAdapter(context, items);
    }

    @Override
    protected void processData(WaitPayList response) {
        items = response.getBody();
    }

    @Override
    protected String getUrl(int page) {
        return UrlConfig.API_WAIT_GOODS;
    }

    @Override
    protected Class getResponseDataClass() {
        return WaitPayList.class;
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        WaitPay item = (WaitPay) getAdapter().getItem(position);
        // The order id is formatted into the H5_ORDER_DETALL template to build the page address.
        WebViewActivity.launch(context, String.format(UrlConfig.H5_ORDER_DETALL, item.getOrder_id()));
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_waitgoods;
    }
}
