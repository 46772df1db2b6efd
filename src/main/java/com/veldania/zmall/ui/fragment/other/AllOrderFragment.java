/*
 * Tab container whose two pages are the recent-orders list and the older-orders list. Titles are
 * indexed the same way as geFragment positions, and an unknown position returns null.
 */
package com.veldania.zmall.ui.fragment.other;

import android.support.v4.app.Fragment;

import com.veldania.zmall.ui.fragment.BasePageListFragment;
import com.veldania.zmall.ui.fragment.TabPageFragment;

public class AllOrderFragment extends TabPageFragment {

	@Override
	protected Fragment geFragment(int position) {
		BasePageListFragment fragment = null;
		switch (position) {
		case 0:
			fragment = RecentFragment.newInstance();
			break;
		case 1:
			fragment = AfterThreeFragment.newInstance();
			break;
		}
		return fragment;
	}

	@Override
	public String[] getTitles() {
		return new String[] { "近三个月订单", "三个月前订单" };
	}



}
