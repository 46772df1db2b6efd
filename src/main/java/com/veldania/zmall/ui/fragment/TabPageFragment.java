/*
 * Tabbed screen built from a ViewPager whose pages come from geFragment, with a
 * PagerSlidingTabStrip showing titles taken from getTitles. The adapter is created in
 * onViewCreated and stores the titles in TITLE at that point. setTitleTips edits those titles in
 * place to add counts, then asks the strip to redraw.
 */
package com.veldania.zmall.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.componet.PagerSlidingTabStrip;

public abstract class TabPageFragment extends BaseFragment {

    @InjectView(R.id.pager)
    ViewPager mPager;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabs;

    private TabPageIndicatorAdapter adapter;
    /**
     * Holds the array returned by getTitles and is edited in place. It stays null until
     * onViewCreated builds the adapter.
     */
    private String[] TITLE;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new TabPageIndicatorAdapter(getChildFragmentManager());
        mPager.setAdapter(adapter);
        mTabs.setViewPager(mPager);
    }

    /**
     * Removes any earlier "(n)" suffix and appends the count when it is positive. For example,
     * "Tab(3)" with 5 becomes "Tab(5)", but with 0 it stays "Tab(3)", because the stripped title
     * is only written back when num > 0.
     */
    public void setTitleTips(int pos, int... nums) {
        for (int i = 0; i < nums.length; ++i) {
            String title = TITLE[i];
            if (title.contains("(")) {
                title = title.substring(0, title.indexOf("("));
            }
            int num = nums[i];
            if (num > 0) {
                TITLE[i] = title + "(" + num + ")";
            }
        }
        mTabs.notifyDataSetChanged();
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_base_tab;
    }

    abstract protected Fragment geFragment(int position);

    public abstract String[] getTitles();

    class TabPageIndicatorAdapter extends FragmentPagerAdapter {

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
            TITLE = getTitles();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = geFragment(position);
            // Each page gets this fragment as its target fragment, with its tab position as the
            // request code.
            fragment.setTargetFragment(TabPageFragment.this, position);
            return fragment;
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLE[position];
        }
    }

}
