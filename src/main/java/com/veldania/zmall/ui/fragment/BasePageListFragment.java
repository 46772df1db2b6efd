/*
 * Paged list screen on top of BaseFragment. Pulling the SwipeRefreshLayout reloads page 1, and the
 * LoadMoreListView asks for the next page when the user scrolls to its end. Every page goes
 * through loadData: the subclass supplies the URL and response class, processData fills items, and
 * the adapter is then replaced or appended to before the code decides whether more pages may load.
 * mPage holds the last page requested and is rolled back when a next page fails. setListShown
 * switches between the list and the ProgressBarHelper's loading or no-data state.
 */
package com.veldania.zmall.ui.fragment;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veldania.zmall.R;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.componet.LoadMoreListView;
import com.veldania.zmall.utils.ListViewUtils;
import com.veldania.zmall.utils.ToastUtils;
import com.veldania.zmall.utils.VolleyErrorHelper;

import java.util.Collections;
import java.util.List;

public abstract class BasePageListFragment<T> extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {

    /**
     * Found by id in onViewCreated, not injected, so the layout (swiperefresh_lv by default) must
     * contain swipe_view and loadmore_lv.
     */
    private SwipeRefreshLayout mSwipeLayout;
    protected LoadMoreListView mListView;
    private SimpleBaseAdapter mAdapter;

    protected final static int REMOVE_TODO = 1;
    protected final static int CANCEL_TODO = 2;

    private boolean isRefreshFromTop;
    /**
     * processData must assign the new page's items here, because the response listener reads this
     * field right after that call. It starts as an immutable empty list.
     */
    protected List items = Collections.emptyList();

    /**
     * 1-based. loadFirstPage resets it to 1, and loadNextPage increments it before each request.
     */
    protected int mPage = 1;


    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);

        mSwipeLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_view);
        mListView = (LoadMoreListView) contentView.findViewById(R.id.loadmore_lv);

        mSwipeLayout.setOnRefreshListener(this);
        mListView.setOnLoadMoreListener(this);

        mSwipeLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick((AbsListView) parent, view, position, id);
            }
        });

        // Created once per view. getAdapter returns this same instance.
        mAdapter = newAdapter();
        mListView.setAdapter(mAdapter);

        registerForContextMenu(mListView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    protected void loadData(final int page) {
        // The flag is shared across requests and the error listener reads the last request's; a
        // response goes by its own page.
        this.isRefreshFromTop = (page == 1);
        // The spinner is started only for page 1, and only if a pull gesture has not already
        // started it.
        if (!mSwipeLayout.isRefreshing() && isRefreshFromTop) {
            setRefreshing(true);
        }
        // getParamMap is passed in the headers position of executeRequest.
        executeRequest(getmethod(), getUrl(page), getResponseDataClass(), getParamMap(), new Response.Listener<T>() {
            @Override
            public void onResponse(T t) {
                processData(t);
                // Page 1 replaces the adapter contents and goes through showList, so an empty
                // result can show the no-data view. Later pages are only appended.
                if (page == 1) {
                    getAdapter().replaceAll(items);
                    showList();
                    setRefreshing(false);
                } else {
                    getAdapter().addAll(items);
                }
                // Load-more is switched off when the page has fewer than 10 items, or none, or
                // when the URL lacks "pno". For example, page 3 with 7 items ends paging, while 10
                // items keeps it on. In this class only loadFirstPage and setCanRefreshAndLoadMore
                // turn it back on.
                if (items.isEmpty() || items.size() < 10 || getUrl(page).lastIndexOf("pno") < 0) {
                    mListView.setCanLoadMore(false);
                }
                // Called for every page so the list will accept the next load-more.
                mListView.onLoadMoreComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed next page is asked for again on the next scroll.
                if (page > 1 && page == mPage) {
                    mPage--;
                }
                // Goes through errorListener(), so a subclass override of it still applies.
                errorListener().onErrorResponse(error);
            }
        });
    }

    @Override
    protected Response.ErrorListener errorListener() {
        // Unlike BaseFragment's handler, this one makes no status-600 check.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mListView.onLoadMoreComplete();
                if (isRefreshFromTop) {
                    setRefreshing(false);
                }
                if(mPbHelper != null){
                    mPbHelper.showNetError();
                }
                ToastUtils.showShort(VolleyErrorHelper.getMessage(error, context));
            }
        };

    }

    protected void loadNextPage() {
        // mPage is advanced before the request; loadData rolls it back if the request fails.
        loadData(++mPage);
    }

    protected abstract Class getResponseDataClass();

    abstract protected String getUrl(int page);

    abstract protected void processData(T t);

    protected void loadFirstPage() {
        // Re-enables load-more, because a short earlier page may have turned it off.
        mListView.setCanLoadMore(true);
        mPage = 1;
        loadData(mPage);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void loadFirstPageAndScrollToTop() {
        ListViewUtils.smoothScrollListViewToTop(mListView);
        loadFirstPage();
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }

    protected SimpleBaseAdapter getAdapter() {
        return mAdapter;
    }


    abstract protected SimpleBaseAdapter newAdapter();

    protected void showOtherView() {

    }

    public abstract void onListItemClick(AbsListView parent, View view, int position, long id);


    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    private boolean listShown;

    /**
     * getActivity returns null once the fragment is detached, and the view-switching below then
     * does nothing.
     */
    protected boolean isUsable() {
        return getActivity() != null;
    }

    protected void showList() {
        // Animates only while the fragment is resumed.
        setListShown(true, isResumed());
    }

    /**
     * listShown holds the last requested state. A real change fades in the newly shown view.
     * Calling again with shown=true skips the animation and only picks list or no-data view by
     * adapter count. Calling again with shown=false does nothing.
     */
    public BasePageListFragment<T> setListShown(boolean shown, boolean animate) {
        if (!isUsable()) {
            return this;
        }
        if (shown != listShown) {
            listShown = shown;
            if (shown) {
                // The adapter count decides what appears. For example, page 1 returning no items
                // hides the list and shows the no-data tip.
                if (getAdapter().getCount() != 0) {
                    showOtherView();
                    hide(mPbHelper).fadeIn(mListView, animate).show(mListView);
                } else {
                    hide(mListView).fadeIn(mPbHelper, animate).showNoData();
                }
            } else {
                hide(mListView).fadeIn(mPbHelper, animate).showLoading();
            }
        } else if (shown) {
            if (getAdapter().getCount() == 0) {
                hide(mListView).showNoData();
            } else {
                hide(mPbHelper).show(mListView);
            }
        }
        return this;
    }

    private BasePageListFragment<T> fadeIn(View view, boolean animate) {
        if (view != null) {
            if (animate) {
                view.startAnimation(AnimationUtils.loadAnimation(
                        getActivity(), android.R.anim.fade_in));
            } else {
                // With no animation requested, any fade still running is cancelled.
                view.clearAnimation();
            }
        }
        return this;
    }

    private BasePageListFragment<T> hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    private BasePageListFragment<T> show(View view) {
        view.setVisibility(View.VISIBLE);
        return this;
    }

    private BasePageListFragment<T> showNoData() {
        mPbHelper.showNoData(getEmptyDataTip());
        return this;
    }

    private BasePageListFragment<T> showNetError() {
        mPbHelper.showNetError();
        return this;
    }

    private BasePageListFragment<T> showLoading() {
        mPbHelper.showLoading();
        return this;
    }

    private void setRefreshing(boolean isRefreshing) {
        mSwipeLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void onDestroyView() {
        // Resetting listShown means a recreated view goes through the full shown transition again.
        listShown = false;
        mPbHelper = null;
        mListView = null;
        super.onDestroyView();
    }

    protected void setCanRefreshAndLoadMore(boolean canRefresh, boolean canLoadMore) {
        mSwipeLayout.setEnabled(canRefresh);
        mListView.setCanLoadMore(canLoadMore);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.swiperefresh_lv;
    }

    /**
     * The pair handed to showNoData: a message string, then a drawable.
     */
    protected int[] getEmptyDataTip() {
        return new int[]{R.string.no_data, R.drawable.no_data_tip};
    }

    @Override
    public void clickRefresh() {
        // The progress helper's refresh click reloads from page 1.
        super.clickRefresh();
        loadFirstPage();
    }

}
