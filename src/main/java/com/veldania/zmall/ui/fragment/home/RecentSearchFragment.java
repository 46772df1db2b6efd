/*
 * Lists the saved recent search words from a JSON string in preferences and hands a tapped word to
 * the enclosing SearchFragment's searchWord. onViewCreated attaches an empty adapter and the click
 * handler. onResume, which the lifecycle runs after it, parses the stored list each time and
 * replaces the adapter's contents.
 */
package com.veldania.zmall.ui.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.veldania.zmall.R;
import com.veldania.zmall.adapter.RecentListAdapter;
import com.veldania.zmall.config.Constants;
import com.veldania.zmall.ui.fragment.BaseFragment;
import com.veldania.zmall.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近搜索：显示保存的搜索词（最新的在前），可逐条删除，点击即搜索
 */
public class RecentSearchFragment extends BaseFragment {

    private ListView mListView;
    private RecentListAdapter adapter;

    public static RecentSearchFragment newInstance() {
        return new RecentSearchFragment();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_recent_search;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = (ListView) view.findViewById(R.id.lv_recent_search);
        // Starts empty, because the words only arrive in onResume, so the adapter must exist
        // before then.
        adapter = new RecentListAdapter(context, new ArrayList<String>());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String word = (String) parent.getItemAtPosition(position);
                // The parent SearchFragment; the target fragment is not restored across fragment
                // managers when the screen is recreated.
                ((SearchFragment) getParentFragment()).searchWord(word);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so words saved by SearchListActivity show up on return.
        String json = PreferenceUtils.getPrefString(context, Constants.Pfef.RECENT_SEARCH_KEY, "");
        // Gson gives a raw List here, so a stored JSON array of strings yields String elements,
        // which the click handler casts back. An absent value, read as the empty-string default,
        // parses to null and is shown as an empty list.
        List words = new Gson().fromJson(json, List.class);
        adapter.replaceAll(words == null ? new ArrayList() : words);
    }
}
