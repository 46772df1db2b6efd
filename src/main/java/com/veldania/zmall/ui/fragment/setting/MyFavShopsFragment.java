/*
 * Lists the user's favorite shops from UrlConfig.API_MYFAVORITE_SHOPS and reloads the first page
 * on every resume. Tapping a row opens StoreActivity for that shop's id. A long press shows a
 * remove/cancel menu in groups 2 and 3. Remove POSTs the username to API_STORE_RECOLLECTION for
 * the shop id; on a 200 status it drops the row, and otherwise it toasts the server's message.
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
import com.veldania.zmall.adapter.MyFavStoreListAdapter;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.ShopList;
import com.veldania.zmall.bean.StatusMessage;
import com.veldania.zmall.bean.Store;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.StoreActivity;
import com.veldania.zmall.ui.fragment.BasePageListFragment;
import com.veldania.zmall.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置-我的收藏店铺
 */
public class MyFavShopsFragment extends BasePageListFragment<ShopList> {
    private String userName;
    private UserInfo uinfo;
    private String userId;

    /**
     * A public no-argument constructor lets the framework re-create the fragment; callers use
     * newInstance.
     */
    public MyFavShopsFragment() {

    }

    /**
     * Attaches an empty argument Bundle, so nothing is passed in.
     */
    public static MyFavShopsFragment newInstance() {
        MyFavShopsFragment fragment = new MyFavShopsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a logged-in user: a null from getUserInfo makes the next two lines throw.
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
        return new MyFavStoreListAdapter(context, items);
    }

    @Override
    protected void processData(ShopList response) {
        items = response.getBody();
    }

    @Override
    protected String getUrl(int page) {
        // The page number written into the URL is the base class field mPage.
        return String.format(UrlConfig.API_MYFAVORITE_SHOPS, mPage);
    }

    @Override
    protected Class getResponseDataClass() {
        return ShopList.class;
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        Store st = (Store) l.getItemAtPosition(position);
        // Uses the hosting activity as the context to open the shop screen.
        StoreActivity.launch(getActivity(), st.getShop_id());
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("删除收藏店铺");
        // Groups 2 and 3 differ from the goods tab's 0 and 1, so each tab recognizes only its own
        // menu entries.
        menu.add(2, REMOVE_TODO, 0, R.string.remove);
        menu.add(3, CANCEL_TODO, 0, R.string.cancel);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final AdapterView.AdapterContextMenuInfo menuInfo;
        final int index;
        // Only group 2 is handled here, so REMOVE_TODO from the goods tab's menu (group 0) is
        // left to that tab.
        if (item.getGroupId() == 2)
        switch (item.getItemId()) {
            case REMOVE_TODO:
                menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                // The long-pressed row's index picks the Store object whose id goes into the
                // request URL.
                index = menuInfo.position;
                final Store st = (Store) getAdapter().getItem(index);
                String url = String.format(UrlConfig.API_STORE_RECOLLECTION, st.getShop_id());
                executeRequest(Request.Method.POST, url, StatusMessage.class,
                        getParamMap(), new Response.Listener<StatusMessage>() {
                    @Override
                    public void onResponse(StatusMessage response) {
                        // The shop's row is removed only when the server removed it, wherever a
                        // reload has moved it.
                        if (response.getHead().getStatus() == 200) {
                            getAdapter().remove(st);
                            showList();
                        } else {
                            ToastUtils.showLong(response.getBody().toString());
                        }
                    }
                }, errorListener());
                // Returns true once the request is queued, without waiting for the answer.
                return true;
            // CANCEL_TODO has no case of its own and lands here, returning false.
            default:
                return false;
        }
        return false;
    }

    @Override
    protected Map<String, String> getParamMap() {
        // Reads the user name fresh from AppControler on each call; the body's only field is
        // username.
        String userName = AppControler.getContext().getUserInfo().getUserName();
        HashMap<String, String> map = new HashMap<>();
        map.put("username", userName);
        return map;
    }
}
