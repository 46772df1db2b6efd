package com.veldania.zmall.ui.fragment.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;

import com.veldania.zmall.adapter.AllOrdersAdapter;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.BackGoodsRecords;
import com.veldania.zmall.bean.BackGoodsRecordsList;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.fragment.BasePageListFragment;

/**
 * Lists the user's orders from the last three months, with the same flow as the older-orders tab
 * but a different URL template. Each resume reloads the first page. processData replaces items
 * with the response body, which AllOrdersAdapter renders. Tapping a row opens that order's detail
 * page in WebViewActivity, built from its order id.
 */
public class RecentFragment extends BasePageListFragment<BackGoodsRecordsList> {

	public static RecentFragment newInstance() {
		RecentFragment fragment = new RecentFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);

		return fragment;
	}

	private UserInfo uinfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uinfo = AppControler.getContext().getUserInfo();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here refreshes the list whenever the tab or the screen comes back into view.
		loadFirstPage();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	protected SimpleBaseAdapter newAdapter() {
		return new AllOrdersAdapter(context, items);
	}

	@Override
	protected void processData(BackGoodsRecordsList response) {
		items = response.getBody();
	}

	@Override
	protected String getUrl(int page) {
		// The template is filled with the inherited mPage field.
		return String.format(UrlConfig.API_REC_ORDER, mPage);
	}

	@Override
	protected Class getResponseDataClass() {
		return BackGoodsRecordsList.class;
	}

	@Override
	public void onListItemClick(AbsListView l, View v, int position, long id) {
		// The tapped item's order id fills the H5 detail-page template.
		BackGoodsRecords wp = (BackGoodsRecords) getAdapter().getItem(position);
		WebViewActivity.launch(context, String.format(UrlConfig.H5_ORDER_DETALL, wp.getOrder_id()));
	}

}
