/*
 * Shows a horizontally scrollable row of text tabs tied to one ViewPager. setViewPager must come
 * before notifyDataSetChanged, since rebuilding the tabs and recolouring them both read mPager; it
 * also registers the PageListener. That listener stores the pager's scroll position and offset,
 * which onDraw uses to slide the indicator between two tabs. When a page is selected, the listener
 * recolours the tabs and scrolls the strip so the chosen tab is centred.
 */
package com.veldania.zmall.componet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldania.zmall.R;

/**
 * A row of tabs, one per page title of a ViewPager's adapter. Tapping a tab selects its page, and
 * a line under the tabs follows the pager as it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private final int mTabPadding;
    private final int mSelectedColor;
    /**
     * This is the colour of every tab other than the current one; it is fixed, unlike the selected
     * colour, which comes from resources.
     */
    private final int mTextColor = 0xff999999;

    private ViewPager mPager;
    /**
     * These hold the pager's last reported scroll state, and onDraw reads them to place the
     * indicator.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the tab container stretch to the strip's width when the tabs are narrower, so the
        // layout weights can spread them out.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Makes sure onDraw runs, because the indicator is drawn there.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels: at a density of 2.0 the line is 4 px high and each tab gets 24 px
        // of padding on each side.
        mIndicatorHeight = (int) (2 * density);
        mTabPadding = (int) (12 * density);
        mSelectedColor = getResources().getColor(R.color.bg_title);
        mIndicatorPaint.setColor(mSelectedColor);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Starts from the pager's current page so the indicator is in the right place before any
        // scroll callback arrives.
        mCurrentPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the adapter's current page titles.
     */
    public void notifyDataSetChanged() {
        // The old tabs are dropped first, so calling this again after the adapter changes does not
        // add duplicate tabs.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            // Copied to a final local so the click listener can capture this loop's index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // Tabs share any spare width, so a few tabs fill the strip.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // Colours follow mPager.getCurrentItem() rather than mCurrentPosition, which during a drag
        // is the left page of the visible pair.
        updateTabColors();
        invalidate();
    }

    private void updateTabColors() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == mPager.getCurrentItem() ? mSelectedColor : mTextColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        // Nothing is drawn before the tabs exist, or when the stored position points past the last
        // tab, for example after the adapter shrank.
        if (count == 0 || mCurrentPosition >= count) {
            return;
        }
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // While the pager is between two pages the line is drawn between their two tabs.
        if (mCurrentOffset > 0f && mCurrentPosition < count - 1) {
            View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
            // With tabs spanning 0–100 and 100–250 at offset 0.4, left = 0 + 0.4 × 100 = 40 and
            // right = 100 + 0.4 × 150 = 160.
            left += mCurrentOffset * (next.getLeft() - left);
            right += mCurrentOffset * (next.getRight() - right);
        }
        int height = getHeight();
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page of the visible pair and positionOffset runs from 0 to 1
            // toward the next page, so at 0 the indicator sits fully under position.
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTabColors();
            // Keeps the selected tab in view, centred where the strip can scroll.
            View tab = mTabsContainer.getChildAt(position);
            // getChildAt gives null for a position with no tab, for example when the tabs have not
            // been rebuilt after the adapter grew.
            if (tab != null) {
                // The target is the tab's left edge minus half the spare width: a 100 px tab at
                // 500 in a 300 px strip gives 400. HorizontalScrollView clamps this to its range,
                // so tabs at either end stop at the edge.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
