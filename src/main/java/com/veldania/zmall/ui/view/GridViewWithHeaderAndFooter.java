package com.veldania.zmall.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * GridView with full-width header and footer rows. Each header or footer takes one whole row: it
 * sits in the row's first cell and is drawn across the grid, and the other cells of that row are
 * empty. getAdapter() returns the wrapping adapter, whose getItem maps grid positions back onto
 * the data and gives null for header, footer and filler cells.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final ArrayList<View> mHeaders = new ArrayList<View>();
    private final ArrayList<View> mFooters = new ArrayList<View>();
    private HeaderFooterAdapter mWrapper;
    /**
     * The numColumns asked for; GridView reports its own count only after the first measure.
     */
    private int mRequestedColumns;

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        // Kept because getNumColumns() gives no usable count until GridView has measured.
        mRequestedColumns = numColumns;
    }

    public void addHeaderView(View v) {
        // Wrapped so that the view is measured across the grid's full inner width.
        mHeaders.add(new FullWidthLayout(getContext(), v));
        // Before setAdapter there is no wrapper to notify; the list is read when the wrapper
        // counts cells.
        if (mWrapper != null) {
            mWrapper.notifyDataSetChanged();
        }
    }

    public void addFooterView(View v) {
        mFooters.add(new FullWidthLayout(getContext(), v));
        if (mWrapper != null) {
            mWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter clears the wrapper. Any other adapter is wrapped together with the
        // current headers and footers.
        mWrapper = adapter == null ? null : new HeaderFooterAdapter(adapter);
        super.setAdapter(mWrapper);
    }

    private int columns() {
        int n = getNumColumns();
        if (n > 0) {
            return n;
        }
        // For example, AUTO_FIT (-1) before the first measure falls back to 1 column.
        return mRequestedColumns > 0 ? mRequestedColumns : 1;
    }

    /**
     * Holds one header or footer and measures it with the full inner width of the grid.
     */
    private class FullWidthLayout extends FrameLayout {

        FullWidthLayout(Context context, View child) {
            super(context);
            addView(child);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Grid width minus horizontal padding. It is 0 before the grid's first measure, and
            // then the incoming spec is used unchanged.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Empty cell that takes the height of the cell before it in its row, because GridView places
     * the next row under the last cell of a row.
     */
    private static class FillerView extends View {

        FillerView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The first child of the parent has nothing before it, so its height is 0.
            int height = 0;
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                int index = parent.indexOfChild(this);
                if (index > 0) {
                    height = parent.getChildAt(index - 1).getMeasuredHeight();
                }
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    private class HeaderFooterAdapter extends BaseAdapter {

        private final ListAdapter mAdapter;

        HeaderFooterAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            // Forwards changes in the wrapped adapter so the grid lays out the cells again.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int headerCells() {
            // Each header fills a whole row: 2 headers with 3 columns take 6 cells.
            return mHeaders.size() * columns();
        }

        /**
         * Data cells plus the fillers that complete the last data row.
         */
        private int dataCells() {
            int cols = columns();
            // Rounds up to whole rows: 7 items in 3 columns give 9 cells, so 2 of them are
            // fillers.
            return (mAdapter.getCount() + cols - 1) / cols * cols;
        }

        @Override
        public int getCount() {
            // Example: 1 header, 7 items, 1 footer, 3 columns give 3 + 9 + 3 = 15 cells.
            return headerCells() + dataCells() + mFooters.size() * columns();
        }

        /**
         * The data index of a grid position, or -1 for a header, footer or filler cell.
         */
        private int dataIndex(int position) {
            int index = position - headerCells();
            // Filler cells after the last item fall outside the data range and map to -1.
            return index >= 0 && index < mAdapter.getCount() ? index : -1;
        }

        @Override
        public Object getItem(int position) {
            int index = dataIndex(position);
            return index < 0 ? null : mAdapter.getItem(index);
        }

        @Override
        public long getItemId(int position) {
            int index = dataIndex(position);
            return index < 0 ? -1 : mAdapter.getItemId(index);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header, footer and filler cells are disabled, so not all items are enabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int index = dataIndex(position);
            return index >= 0 && mAdapter.isEnabled(index);
        }

        @Override
        public int getViewTypeCount() {
            // The one extra type is for fillers. It takes the number just past the wrapped
            // adapter's types.
            return mAdapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int index = dataIndex(position);
            if (index >= 0) {
                return mAdapter.getItemViewType(index);
            }
            // Headers and footers are never recycled; fillers have a type of their own.
            return fixedView(position) != null ? AdapterView.ITEM_VIEW_TYPE_IGNORE : mAdapter.getViewTypeCount();
        }

        /**
         * The header or footer whose row starts at this position, or null.
         */
        private View fixedView(int position) {
            int cols = columns();
            // Only a row's first cell holds the header or footer view; the other cells of that row
            // are fillers.
            if (position % cols != 0) {
                return null;
            }
            if (position < headerCells()) {
                return mHeaders.get(position / cols);
            }
            int footerPosition = position - headerCells() - dataCells();
            // Example: with 3 header cells and 9 data cells, position 12 gives footerPosition 0,
            // the first footer. Filler cells in the data rows give a negative value and return
            // null.
            return footerPosition >= 0 ? mFooters.get(footerPosition / cols) : null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = dataIndex(position);
            if (index >= 0) {
                return mAdapter.getView(index, convertView, parent);
            }
            View fixed = fixedView(position);
            if (fixed != null) {
                return fixed;
            }
            // A recycled filler is reused; any other recycled view is left alone.
            return convertView instanceof FillerView ? convertView : new FillerView(parent.getContext());
        }
    }
}
