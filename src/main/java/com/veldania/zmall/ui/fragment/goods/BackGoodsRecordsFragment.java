/*
 * Lists the user's return and refund records one page at a time, on top of BasePageListFragment.
 * Each response body becomes items, which BackGoodsRecordsAdapter displays. The list reloads from
 * its first page on every resume. Tapping a record hands the whole record object to
 * TuiKuanDetailActivity under the extra "backgoods", so the detail screen needs no second request.
 */
package com.veldania.zmall.ui.fragment.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.veldania.zmall.R;
import com.veldania.zmall.adapter.BackGoodsRecordsAdapter;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.BackGoodsRecords;
import com.veldania.zmall.bean.BackGoodsRecordsList;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.TuiKuanDetailActivity;
import com.veldania.zmall.ui.fragment.BasePageListFragment;

/**
 * 退换货记录
 * @see BackGoodsFragment
 */
public class BackGoodsRecordsFragment extends BasePageListFragment<BackGoodsRecordsList> {
	private UserInfo uinfo;

	@Override
	public void onViewCreated(View contentView, Bundle savedInstanceState) {
		super.onViewCreated(contentView, savedInstanceState);
		// Fetched from the application object once the view exists.
		uinfo = AppControler.getContext().getUserInfo();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refetching here means a record whose refund state changed elsewhere shows up to date
		// after returning.
		loadFirstPageAndScrollToTop();
	}

	@Override
	protected SimpleBaseAdapter newAdapter() {
		return new BackGoodsRecordsAdapter(context,items);
	}

	@Override
	protected void processData(BackGoodsRecordsList response) {
		items = response.getBody();
	}

	@Override
	protected String getUrl(int currentPage) {
		// The page number comes from the base class field mPage.
		return String.format(UrlConfig.API_BACK_MONEY,mPage);
	}

	@Override
	protected Class getResponseDataClass() {
		return BackGoodsRecordsList.class;
	}

	@Override
	public void onListItemClick(AbsListView l, View v, int position, long id) {
		// 退款详情
		Intent intent = new Intent(context, TuiKuanDetailActivity.class);
		// putExtra takes the record object directly, so BackGoodsRecords must be a Serializable or
		// Parcelable type for this overload to compile.
		intent.putExtra("backgoods", (BackGoodsRecords) l.getItemAtPosition(position));
		startActivity(intent);
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_backgoodsrecords;
	}
}
