/*
 * Two-pane shelf browser: the left list holds the top-level shelves from SHOP_SHELF, and the right
 * grid holds the child shelves of whichever one is chosen, fetched from the same URL with that
 * shelf's id. onViewCreated wires both adapters, which start with no data, and both click
 * handlers, then calls loadCategory, which goes on to load the first shelf's children by itself.
 * mLlLoading is shown as each request starts. It is hidden on a detail response, on an empty
 * category list, or by the wrapped errorListener on any failure. Tapping a child shelf opens
 * SearchListActivity with its id.
 */
package com.veldania.zmall.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veldania.zmall.R;
import com.veldania.zmall.adapter.ShelfCateListAdapter;
import com.veldania.zmall.adapter.ShelfCateListDetailAdapter;
import com.veldania.zmall.bean.Shelf;
import com.veldania.zmall.bean.ShelfList;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.SearchListActivity;
import com.veldania.zmall.ui.fragment.BaseFragment;

/**
 * 货架：左侧一级分类，右侧所选分类的子货架，点击子货架进入该货架的商品列表
 */
public class ShelfFragment extends BaseFragment {

    @InjectView(R.id.shelfCatList)
    ListView mShelfCatList;
    @InjectView(R.id.shelfDetailList)
    GridView mShelfDetailList;
    @InjectView(R.id.empty)
    TextView mEmpty;
    @InjectView(R.id.ll_loading)
    RelativeLayout mLlLoading;

    private ShelfCateListAdapter shelfCateListAdapter;

    private ShelfCateListDetailAdapter shelfCateListDetailAdapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_shelf;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        shelfCateListAdapter = new ShelfCateListAdapter(context, null);
        mShelfCatList.setAdapter(shelfCateListAdapter);

        shelfCateListDetailAdapter = new ShelfCateListDetailAdapter(context, null);
        mShelfDetailList.setAdapter(shelfCateListDetailAdapter);
        // When the child shelf list is empty, mEmpty shows in place of the grid.
        mShelfDetailList.setEmptyView(mEmpty);

        mShelfCatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 选中的分类高亮，右侧换成它的子货架
                shelfCateListAdapter.setSelectedPosition(position);
                shelfCateListAdapter.notifyDataSetChanged();
                Shelf shelf = (Shelf) parent.getItemAtPosition(position);
                // The tap only starts a request, and the grid keeps its old children until the
                // response replaces them.
                loadDetail(shelf);
            }
        });

        mShelfDetailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Shelf shelf = (Shelf) parent.getItemAtPosition(position);
                SearchListActivity.launch(context, shelf.getShelf_id());
            }
        });

        loadCategory();
    }

    private void loadCategory() {
        mLlLoading.setVisibility(View.VISIBLE);
        executeRequest(UrlConfig.SHOP_SHELF, ShelfList.class, new Response.Listener<ShelfList>() {
            @Override
            public void onResponse(ShelfList response) {
                // With no categories no detail request follows, so the loading view has to be
                // hidden here. Otherwise loadDetail keeps it up until the children arrive.
                shelfCateListAdapter.replaceAll(response.getBody());
                if (response.getBody().isEmpty()) {
                    mLlLoading.setVisibility(View.GONE);
                } else {
                    // 默认展示第一个分类的子货架
                    loadDetail(response.getBody().get(0));
                }
            }
        }, errorListener());
    }

    private void loadDetail(Shelf shelf) {
        mLlLoading.setVisibility(View.VISIBLE);
        // The detail URL is the shelf base URL with the parent shelf id appended.
        executeRequest(UrlConfig.SHOP_SHELF + shelf.getShelf_id(), ShelfList.class, new Response.Listener<ShelfList>() {
            @Override
            public void onResponse(ShelfList response) {
                // Both the first load and every category tap end here, which is where the loading
                // view goes away on success.
                shelfCateListDetailAdapter.replaceAll(response.getBody());
                mLlLoading.setVisibility(View.GONE);
            }
        }, errorListener());
    }

    @Override
    protected Response.ErrorListener errorListener() {
        // Both requests take their error listener from here, so any failure hides the loading view
        // first and then gets the base class's usual handling.
        final Response.ErrorListener listener = super.errorListener();
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLlLoading.setVisibility(View.GONE);
                listener.onErrorResponse(error);
            }
        };
    }

}
