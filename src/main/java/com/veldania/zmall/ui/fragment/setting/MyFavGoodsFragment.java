/*
 * Lists the user's favorite goods from UrlConfig.API_MYFAVORITE_GOODS and reloads the first page
 * on every resume. Tapping a row opens the goods' H5 detail page in WebViewActivity. A long press
 * shows a remove/cancel context menu. Remove POSTs the current username to API_GOODS_RECOLLECTION
 * for that goods id, and the reply decides whether the row leaves the list or a toast shows the
 * server's message.
 */
package com.veldania.zmall.ui.fragment.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.veldania.zmall.R;
import com.veldania.zmall.adapter.MyFavGoodsListAdapter;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.GoodList;
import com.veldania.zmall.bean.Goods;
import com.veldania.zmall.bean.StatusMessage;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.fragment.BasePageListFragment;
import com.veldania.zmall.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MyFavGoodsFragment extends BasePageListFragment<GoodList> {

    private String userName;
    private UserInfo uinfo;
    private String userId;

    /**
     * A public no-argument constructor lets the framework re-create the fragment; the tab screen
     * creates it through newInstance.
     */
    public MyFavGoodsFragment() {

    }

    /**
     * Attaches an empty argument Bundle; no parameters are passed in.
     */
    public static MyFavGoodsFragment newInstance( ) {
        MyFavGoodsFragment fragment = new MyFavGoodsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a logged-in user; if getUserInfo returns null, the calls below throw.
        uinfo = AppControler.getContext().getUserInfo();
        userId = uinfo.getUserId();
        userName = uinfo.getUserName();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFirstPage();
    }

    @Override
    protected SimpleBaseAdapter newAdapter() {
        return new MyFavGoodsListAdapter(context, items);
    }

    @Override
    protected void processData(GoodList response) {
        items = response.getBody();
    }

    @Override
    protected String getUrl(int page) {
        // The page number written into the URL is the base class field mPage.
        return String.format(UrlConfig.API_MYFAVORITE_GOODS, mPage);
    }

    @Override
    protected Class getResponseDataClass() {
        return GoodList.class;
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        Goods gd = (Goods) l.getItemAtPosition(position);
        // The goods id fills the H5_COMMODITY_DETAIL template.
        WebViewActivity.launch(context, String.format(UrlConfig.H5_COMMODITY_DETAIL, gd.getGd_id()));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("删除商品");
        // Groups 0 and 1 keep these entries apart from the shops tab, which uses groups 2 and 3.
        // Fragments in one activity are offered the same context item selection until one of them
        // returns true.
        menu.add(0, REMOVE_TODO, 0, R.string.remove);
        menu.add(1, CANCEL_TODO, 0, R.string.cancel);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final AdapterView.AdapterContextMenuInfo menuInfo;
        final int index;
        // Only group 0 is handled; anything else returns false so another fragment can take it.
        if (item.getGroupId() == 0)
            switch (item.getItemId()) {
                case REMOVE_TODO:
                    menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                    // position is the long-pressed row's index, used to fetch the goods object
                    // from the adapter.
                    index = menuInfo.position;
                    final Goods gd = (Goods) getAdapter().getItem(index);
                    String url=String.format(UrlConfig.API_GOODS_RECOLLECTION, gd.getGd_id());
                    // The row is removed only after the server answers that it removed it.
                    executeRequest(Request.Method.POST, url, StatusMessage.class, getParamMap(), new Response.Listener<StatusMessage>() {
                        @Override
                        public void onResponse(StatusMessage response) {
                            // Removes this goods' row, wherever a reload has moved it.
                            if (response.getHead().getStatus() == 200) {
                                getAdapter().remove(gd);
                                showList();
                            } else {
                                ToastUtils.showLong(response.getBody().toString());
                            }
                        }
                    }, errorListener());
                    // True is returned as soon as the request is queued, before the server
                    // answers, to mark the selection consumed.
                    return true;
                case CANCEL_TODO:
                // Cancel takes the default path and returns false, so no request is sent.
                default:
                    return false;
            }
        return false;
    }

    @Override
    protected Map<String, String> getParamMap() {
        String userName = AppControler.getContext().getUserInfo().getUserName();
        HashMap<String, String> map = new HashMap<>();
        map.put("username", userName);
        return map;
    }
}
