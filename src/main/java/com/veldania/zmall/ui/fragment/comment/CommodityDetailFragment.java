/*
 * Shows three web-page tabs for a product's introduction, specifications and
 * packaging/after-sales, turning tab positions 0–2 into sections 1–3.
 */
package com.veldania.zmall.ui.fragment.comment;

import android.support.v4.app.Fragment;

import com.veldania.zmall.ui.fragment.TabPageFragment;

public class CommodityDetailFragment extends TabPageFragment {


    @Override
    protected Fragment geFragment(int position) {
        return CommodityDetailListFragment.newInstance(position + 1);
    }

    @Override
    public String[] getTitles() {
        return new String[]{"商品介绍", "规格参数", "包装售后"};
    }
}
