/*
 * Shows a screen of seven injected service buttons under a fixed title and opens a fragment page
 * hosted in CommonActivity for two of them; the other five get no click listener here.
 */
package com.veldania.zmall.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.fragment.goods.BackGoodsRecordsFragment;
import com.veldania.zmall.ui.fragment.store.NoticesListFragment;

public class MoreServiceActivity extends BaseActivity implements
		View.OnClickListener {

	@InjectView(R.id.wuliu)
	Button mBtnWuLiu;
	@InjectView(R.id.backgoodsrecords)
	Button mBtnBackGoodsRec;
	@InjectView(R.id.helpcenter)
	Button mBtnHelp;
	@InjectView(R.id.kuaixun)
	Button mBtnKuaiXun;
	@InjectView(R.id.mycolection)
	Button mBtnMyCole;
	@InjectView(R.id.lianxikefu)
	Button mBtnLianXi;
	@InjectView(R.id.advices)
	Button mBtnAdvices;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("更多便捷");

		initEvent();
	}

	/**
	 * Only mBtnBackGoodsRec and mBtnKuaiXun are wired, and the cases in onClick's switch must
	 * match their ids.
	 */
	void initEvent() {
		mBtnBackGoodsRec.setOnClickListener(this);
		mBtnKuaiXun.setOnClickListener(this);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_moreservice;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backgoodsrecords:
			// Passes a page title and the fragment class for CommonActivity to show.
			CommonActivity.launch(context, "退货记录", BackGoodsRecordsFragment.class);
			break;
		case R.id.kuaixun:
			CommonActivity.launch(context, "商城快讯", NoticesListFragment.class);
			break;

		// Unreachable from the listeners set in initEvent; it covers any other view later given
		// this listener.
		default:
			break;
		}
	}

}
