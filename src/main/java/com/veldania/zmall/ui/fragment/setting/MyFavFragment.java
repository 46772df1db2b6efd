/*
 * Two-tab favorites screen built on TabPageFragment. Position 0 builds the favorite-goods list,
 * position 1 builds the favorite-shops list, and any other position yields null. getTitles lists
 * the tab labels in that same order.
 */
package com.veldania.zmall.ui.fragment.setting;

import android.support.v4.app.Fragment;

import com.veldania.zmall.ui.fragment.BasePageListFragment;
import com.veldania.zmall.ui.fragment.TabPageFragment;

public class MyFavFragment extends TabPageFragment {
    @Override
    protected Fragment geFragment(int position) {
        BasePageListFragment fragment;
        switch (position) {
            case 0:
                fragment = MyFavGoodsFragment.newInstance();
                break;
            case 1:
                fragment = MyFavShopsFragment.newInstance();
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    @Override
    public String[] getTitles() {
        return new String[]{"收藏商品","收藏店铺"};
    }
}
