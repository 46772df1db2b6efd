/*
 * Shows the mall notice list in pages and opens a notice's detail page when it is tapped. The
 * first page is reloaded each time the fragment resumes, so the list is fresh after returning from
 * a detail page. Before opening a notice, its id is written to preferences under a key equal to
 * that same id.
 */
package com.veldania.zmall.ui.fragment.store;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.veldania.zmall.R;
import com.veldania.zmall.adapter.NoticesAdapter;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.bean.Notices;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.fragment.BasePageListFragment;
import com.veldania.zmall.utils.PreferenceUtils;

/**
 * 商城公告列表
 * <p/>
 */
public class NoticesListFragment extends BasePageListFragment<Notices> {

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_store_list;
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // Passes true for both the refresh and load-more switches of the base list.
        setCanRefreshAndLoadMore(true, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The load happens in onResume, not in onViewCreated, so every return to this screen
        // fetches page one again.
        loadFirstPage();
    }

    @Override
    protected SimpleBaseAdapter newAdapter() {
        return new NoticesAdapter(context, items);
    }

    @Override
    protected void processData(Notices response) {
        items = response.getBody();
    }

    @Override
    protected String getUrl(int page) {
        return String.format(UrlConfig.API_NOTICES, page);
    }

    @Override
    protected Class getResponseDataClass() {
        return Notices.class;
    }

    @Override
    public void onListItemClick(AbsListView parent, View view, int position, long id) {
        Notices item = (Notices) getAdapter().getItem(position);
        String key = item.getNotice_id();
        // The notice id is used as both key and value, so a stored entry exists for every notice
        // that has been opened.
        PreferenceUtils.setPrefString(context, key, item.getNotice_id());
        WebViewActivity.launch(context, String.format(UrlConfig.H5_NOTICES_DETAIL, item.getNotice_id()));
    }
}
