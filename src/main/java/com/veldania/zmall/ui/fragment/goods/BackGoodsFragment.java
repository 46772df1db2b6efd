/*
 * Lists the goods of one order that can be returned or exchanged, one page at a time, on top of
 * BasePageListFragment. The order id comes from the host activity's intent extra "gdId" and is
 * formatted into the back-goods API URL together with the page number. Each response body becomes
 * items, which BackGoodsAdapter displays. The list reloads from its first page on every resume,
 * and tapping an item opens that product's detail page in a WebView.
 */
package com.veldania.zmall.ui.fragment.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.veldania.zmall.R;
import com.veldania.zmall.adapter.BackGoodsAdapter;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.GoodList;
import com.veldania.zmall.bean.Goods;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.fragment.BasePageListFragment;

/**
 * 该页面可退换货商品
 */
public class BackGoodsFragment extends BasePageListFragment<GoodList> {

	private String orderId;//订单id
	private UserInfo uinfo;

	@Override
	public void onViewCreated(View contentView, Bundle savedInstanceState) {
		super.onViewCreated(contentView, savedInstanceState);

		uinfo = AppControler.getContext().getUserInfo();
		// Read in onViewCreated, so the id is already set when onResume triggers the first load.
		orderId = getActivity().getIntent().getStringExtra("gdId");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the fragment, so the list is refetched rather than kept from the
		// last visit.
		loadFirstPageAndScrollToTop();
	}

	@Override
	protected SimpleBaseAdapter newAdapter() {
		return new BackGoodsAdapter(context, items);
	}

	@Override
	protected void processData(GoodList response) {
		items = response.getBody();
	}

	@Override
	protected String getUrl(int currentPage) {
		// When the activity passed no "gdId" extra, "0" is sent as the order id.
		return String.format(UrlConfig.API_BACK_GOODS, currentPage,
				orderId == null ? "0" : orderId);
	}

	@Override
	protected Class getResponseDataClass() {
		return GoodList.class;
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_backgoods;
	}

	@Override
	public void onListItemClick(AbsListView l, View v, int position, long id) {
		Goods gd = (Goods) l.getItemAtPosition(position);
		// The tapped item is cast to Goods, so the adapter's items must be Goods; its gd_id fills
		// the detail page URL.
		WebViewActivity.launch(context, String.format(UrlConfig.H5_COMMODITY_DETAIL, gd.getGd_id()));
	}
}
