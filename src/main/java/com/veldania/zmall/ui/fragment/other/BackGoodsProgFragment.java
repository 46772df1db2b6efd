/*
 * Shows the progress of an order cancellation or return as a single, unpaged list of flow steps.
 * Above the list it shows a status line and a reason panel. onCreate takes the order record and
 * the cancel type from the launching intent. onViewCreated disables refresh and load-more, then
 * loads once. processData fills the list and the header views from the same response.
 */
package com.veldania.zmall.ui.fragment.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.adapter.BackGoodsProgAdapter;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.bean.BackGoodsRecords;
import com.veldania.zmall.bean.WuLiuList;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.fragment.BasePageListFragment;

public class BackGoodsProgFragment extends BasePageListFragment<WuLiuList> {

	private BackGoodsRecords info;
	@InjectView(R.id.tv_state)
	TextView mTvState;
	@InjectView(R.id.tv_reson)
	TextView mTvReson;
	@InjectView(R.id.tv_desc)
	TextView mTvDesc;
	@InjectView(R.id.showronot)
	LinearLayout mLlShow;
	private String reson, state, orderid, dingdantype;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity must pass a Serializable "backgoods" extra, because its order id is read
		// right away.
		info = (BackGoodsRecords) getActivity().getIntent().getSerializableExtra("backgoods");
		orderid = info.getOrder_id();
		dingdantype = getActivity().getIntent().getStringExtra("canceltype");
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setCanRefreshAndLoadMore(false, false);
		loadFirstPage();
	}

	@Override
	public void onListItemClick(AbsListView l, View v, int position, long id) {

	}

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_order_cancel;
	}

	@Override
	protected SimpleBaseAdapter newAdapter() {
		return new BackGoodsProgAdapter(context, items);
	}

	@Override
	protected void processData(WuLiuList response) {
		// The list rows come from order_flow, while the reason and status strings fill the header.
		items = response.getBody().getOrder_flow();
		reson = response.getBody().getCancle_reason();
		state = response.getBody().getCancle_status();
		// Type "2" always shows the panel. Type "1" shows it, relabelled, only when a reason
		// exists. So with type "1" and an empty reason, the panel keeps its layout-defined
		// visibility while the text still becomes the placeholder.
		if ("2".equals(dingdantype)) {
			mLlShow.setVisibility(View.VISIBLE);
		}
		if ("1".equals(dingdantype) && !TextUtils.isEmpty(reson)) {
			mTvDesc.setText("取消原因");
			mLlShow.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(reson)) {
			mTvReson.setText("无描述信息");
		} else {
			mTvReson.setText(reson);
		}
		mTvState.setText(state);
	}

	@Override
	protected String getUrl(int page) {
		// The page number is ignored, because every request is for the same order.
		return String.format(UrlConfig.API_QUERY_BACKGOODS, orderid);
	}

	@Override
	protected Class getResponseDataClass() {
		return WuLiuList.class;
	}

}
