package com.veldania.zmall.componet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.veldania.zmall.R;

/**
 * ListView that asks its listener for the next page when the user has scrolled to the last row.
 * A footer shows "loading" until onLoadMoreComplete; setCanLoadMore(false) stops further loads.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private final View mLoadingView;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mCanLoadMore = true;
    private boolean mIsLoading;
    /**
     * The last row is on screen and the list holds data rows.
     */
    private boolean mAtEnd;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A footer, not a header, so list positions keep matching the adapter positions.
        View footer = LayoutInflater.from(context).inflate(R.layout.load_more_footer, this, false);
        mLoadingView = footer.findViewById(R.id.ll_load_more);
        // Not selectable, so taps on the footer never reach item click listeners.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        // Setting true again shows no footer; the footer shows at the next load.
        mCanLoadMore = canLoadMore;
        if (!canLoadMore) {
            mLoadingView.setVisibility(GONE);
        }
    }

    public void onLoadMoreComplete() {
        // Call this after every load, success or failure; otherwise mIsLoading stays true and no
        // further page is ever requested.
        mIsLoading = false;
        mLoadingView.setVisibility(GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checked when scrolling stops, so a layout pass alone never starts a load.
        if (scrollState == SCROLL_STATE_IDLE && mAtEnd) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, 20 rows and the footer give totalItemCount 21 and dataCount 20; the list is
        // at the end once first plus visible reaches 20.
        int dataCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        // The footer has no height while hidden, so it is not on screen at the end of the list.
        mAtEnd = dataCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - getFooterViewsCount();
    }

    private void loadMore() {
        // mIsLoading blocks a second request until onLoadMoreComplete.
        if (mCanLoadMore && !mIsLoading && mOnLoadMoreListener != null) {
            mIsLoading = true;
            // Shown before the listener runs, so a listener that completes synchronously hides it
            // again.
            mLoadingView.setVisibility(VISIBLE);
            mOnLoadMoreListener.onLoadMore();
        }
    }
}
