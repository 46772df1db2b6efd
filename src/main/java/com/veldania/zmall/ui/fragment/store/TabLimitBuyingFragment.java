/*
 * Two tabs of flash sales, where each tab position becomes the fragment's status: 0 is the current
 * sale and 1 is the upcoming one.
 */
package com.veldania.zmall.ui.fragment.store;

import android.support.v4.app.Fragment;

import com.veldania.zmall.ui.fragment.TabPageFragment;

/**
 * 限时购
 */
public class TabLimitBuyingFragment extends TabPageFragment {

    @Override
    protected Fragment geFragment(int position) {
        return LimitTimeBuyingFragment.newInstance(position);
    }

    @Override
    public String[] getTitles() {
        // The title order must match the positions given to geFragment.
        return new String[]{"正在抢购", "即将开始"};
    }
}
