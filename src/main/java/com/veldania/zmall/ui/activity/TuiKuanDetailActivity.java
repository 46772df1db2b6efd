/*
 * Shows one refund record passed in through the Intent. onCreate reads the serializable extra
 * under "backgoods" and copies its amount, status and creation time into fields. initView then
 * writes them to the injected TextViews, with the time formatted to the minute.
 */
package com.veldania.zmall.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.bean.BackGoodsRecords;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TuiKuanDetailActivity extends BaseActivity
{
	@InjectView(R.id.tuikuan_money)TextView mTvTKMoney;
	@InjectView(R.id.tuikuan_money_zfb)TextView mTvTKMoneyZFB;
	@InjectView(R.id.tuikuan_money_zsb)TextView mTvTKMoneyZSB;
	@InjectView(R.id.tuikuan_state)TextView mTvTKState;
	@InjectView(R.id.tuikuan_sq_time)TextView mTvTKSQTime;
	private BackGoodsRecords info;//用来获取退款基本信息
	private String money,state;
	private long time;
	@Override
	protected int getLayoutResource()
	{
		return R.layout.fragment_tuikuandetail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("退款详情");
		//获取传过来的退款记录
		info = (BackGoodsRecords)getIntent().getSerializableExtra("backgoods");
		money = info.getTotal_amount();
		state = info.getOrder_status();
		time = info.getCreate_time();

		initView();
	}

	void initView(){
		//将长整型数字转换成类似“2000-02-02 20:02”格式的时间字符串
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Date treats time as milliseconds since the epoch, so create_time must hold milliseconds
		// for the shown date to be right.
		Date d = new Date(time);
		//赋值
		mTvTKMoney.setText(money);
		mTvTKMoneyZFB.setText(money);
		mTvTKMoneyZSB.setText(money);
		mTvTKState.setText(state);
		mTvTKSQTime.setText(sdf.format(d));
	}
	@Override
	protected int getMenuIco() {
		return R.drawable.icon_close;
	}

	@Override
	protected void onMenuIcoClick(int resId) {
		super.onMenuIcoClick(resId);
		onBackPressed();
	}
}
