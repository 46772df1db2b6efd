/*
 * Shows a paged list of shops. The first page is loaded once the view exists, each response body
 * becomes the item list, and a tap opens the shop's own screen through StoreActivity, using the
 * shop id of the tapped item.
 */
package com.veldania.zmall.ui.fragment.store;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.veldania.zmall.R;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.adapter.StoreListAdapter;
import com.veldania.zmall.bean.ShopList;
import com.veldania.zmall.bean.Store;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.StoreActivity;
import com.veldania.zmall.ui.fragment.BasePageListFragment;

/**
 * 商城列表
 * <p/>
 */
public class StoreListFragment extends BasePageListFragment<ShopList> {

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_store_list;
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // Loading starts only after the base view setup, so the list and adapter exist before the
        // first response arrives.
        loadFirstPage();
    }

    @Override
    protected SimpleBaseAdapter newAdapter() {
        return new StoreListAdapter(context, items);
    }

    @Override
    protected void processData(ShopList response) {
        // The body replaces the base items list that the adapter from newAdapter is built around.
        items = response.getBody();
    }

    @Override
    protected String getUrl(int page) {
        return String.format(UrlConfig.API_SHOPS, page);
    }

    @Override
    protected Class getResponseDataClass() {
        return ShopList.class;
    }

    @Override
    public void onListItemClick(AbsListView parent, View view, int position, long id) {
        Store item = (Store) getAdapter().getItem(position);
        StoreActivity.launch(context, item.getShop_id());
    }
}
