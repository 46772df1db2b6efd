package com.veldania.zmall.ui.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.veldania.zmall.adapter.HotSearchListAdapter;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.bean.StatusMessage;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.fragment.BasePageListFragment;

import java.util.List;

/**
 * 热门搜索：服务器给出的热搜词，点击即搜索；第一个词显示在搜索框的提示里
 */
public class HotSearchFragment extends BasePageListFragment<StatusMessage> {

    public static HotSearchFragment newInstance() {
        return new HotSearchFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The word list arrives in one request, so paging and pull-to-refresh are off.
        setCanRefreshAndLoadMore(false, false);
        // The single request is made as soon as the view exists.
        loadFirstPage();
    }

    @Override
    protected SimpleBaseAdapter newAdapter() {
        return new HotSearchListAdapter(context, items);
    }

    @Override
    protected void processData(StatusMessage response) {
        // The body is a JSON array of words, which Gson reads into a List of String.
        items = (List) response.getBody();
        // With no words the search box keeps its current hint.
        if (!items.isEmpty()) {
            // An empty search box then searches this word (SearchFragment's Enter handler).
            ((SearchFragment) getParentFragment()).getmEtSearch().setHint((String) items.get(0));
        }
    }

    @Override
    protected String getUrl(int page) {
        // The page number is ignored; the whole list comes from one address.
        return UrlConfig.API_HOT_SEARCH;
    }

    @Override
    protected Class getResponseDataClass() {
        return StatusMessage.class;
    }

    @Override
    public void onListItemClick(AbsListView parent, View view, int position, long id) {
        // The items are the words themselves, as Strings.
        String word = (String) getAdapter().getItem(position);
        ((SearchFragment) getParentFragment()).searchWord(word);
    }
}
