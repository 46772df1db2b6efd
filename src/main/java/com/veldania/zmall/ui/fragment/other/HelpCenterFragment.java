/*
 * Shows the help-centre entries from one fixed URL as a single list, loaded once when the view is
 * created. Pull-to-refresh and load-more are turned off, and tapping an entry does nothing.
 */
package com.veldania.zmall.ui.fragment.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;

import com.veldania.zmall.adapter.HelpCenterAdapter;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.bean.HelpList;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.fragment.BasePageListFragment;

public class HelpCenterFragment extends BasePageListFragment<HelpList> {

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setCanRefreshAndLoadMore(false, false);
		loadFirstPage();

	}

	@Override
	protected SimpleBaseAdapter newAdapter() {
		return new HelpCenterAdapter(context, items);
	}

	@Override
	protected void processData(HelpList response) {
		items = response.getBody();

	}

	@Override
	protected String getUrl(int page) {
		// The same address is used whatever page is passed.
		return UrlConfig.API_HELP_CENTER;
	}

	@Override
	protected Class getResponseDataClass() {
		return HelpList.class;
	}

	@Override
	public void onListItemClick(AbsListView l, View v, int position, long id) {
	}

}
