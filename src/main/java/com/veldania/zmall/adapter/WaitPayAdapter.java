/*
 * Fills one list row per WaitPay order and tracks which rows are checked. Selection lives in two
 * static collections shared by all instances: isSelected maps row position to checked state, and
 * orderList collects the order ids of checked rows. Each new adapter replaces both collections.
 * getItemView inflates a fresh row and restores the checkbox from isSelected. It then wires
 * listeners that update both collections, open the pay page for this single order and, for
 * multi-item orders, open the order page from any thumbnail.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.veldania.zmall.R;
import com.veldania.zmall.bean.WaitPay;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.manager.ImageCacheManager;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WaitPayAdapter extends SimpleBaseAdapter {

	/**
	 * Keyed by row position. An unchecked row has its key removed, so a missing key and false both
	 * mean unchecked.
	 */
	private static HashMap<Integer, Boolean> isSelected;

	/**
	 * Order ids of checked rows in the order they were checked; unchecking removes one matching
	 * id.
	 */
	public static List<Long> orderList;

	@InjectView(R.id.tv_dingdannum)
	TextView mTvDDNum;
	@InjectView(R.id.goods_desc)
	TextView mTvGoodsDesc;
	@InjectView(R.id.goods_pic)
	ImageView mIvGoodsPic;
	@InjectView(R.id.tv_totalmoney)
	TextView mTvTotalMoney;
	@InjectView(R.id.ll_pay_now)
	LinearLayout mLLPayNow;
	@InjectView(R.id.waitpay_dingdan_pic_num)
	LinearLayout mRLPicNum;
	@InjectView(R.id.cb_select)
	CheckBox mCbSelect;
	@InjectView(R.id.order_status)
	TextView mTvOrderStatus;
	@InjectView(R.id.one_pic)
	RelativeLayout mRLOnePic;
	@InjectView(R.id.mul_pic)
	HorizontalScrollView mHSVMulPic;

	public WaitPayAdapter(Context context, List data) {
		super(context, data);
		// Replacing both static collections clears any selection left from an earlier adapter.
		// Every position then starts at false, e.g. three orders give {0=false, 1=false, 2=false}
		// and an empty orderList.
		isSelected = new HashMap<Integer, Boolean>();
		orderList = new ArrayList<Long>();
		// 初始化数据
		for (int i = 0; i < data.size(); i++) {
			getIsSelected().put(i, false);
		}
	}

	@Override
	public int getItemResource() {
		return R.layout.activity_waitpay_list_item;
	}

	@Override
	public View getItemView(final int position, View convertView,
			ViewHolder holder) {
		View view = View.inflate(context, getItemResource(), null);
		ButterKnife.inject(this, view);
		final WaitPay wp = (WaitPay) data.get(position);
		mTvDDNum.setText(wp.getOrder_sn());
		mTvTotalMoney.setText(wp.getTotal_amount());
		// The null check covers a map set to null through setIsSelected.
		if (WaitPayAdapter.getIsSelected() != null
				&& WaitPayAdapter.getIsSelected().containsKey(position)) {
			mCbSelect.setChecked(WaitPayAdapter.getIsSelected().get(position));
		} else {
			mCbSelect.setChecked(false);
		}
		// The listener is attached after the state is restored, so restoring it adds no id again.
		mCbSelect
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {// 如果是被选中的
							WaitPayAdapter.getIsSelected().put(position,isChecked);
							// Order ids are numeric strings; parseLong throws
							// NumberFormatException otherwise.
							orderList.add(Long.parseLong(wp.getOrder_id()));
						} else {
							WaitPayAdapter.getIsSelected().remove(position);
							// The primitive long is boxed, so this calls remove(Object) and
							// deletes the first equal id rather than treating the value as an
							// index.
							orderList.remove(Long.parseLong(wp.getOrder_id()));
						}
					}
				});
		mLLPayNow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only this row's order is sent. The id goes into a one-element list that Gson
				// writes as a JSON array, e.g. 12345 becomes [12345], and that array is formatted
				// into UrlConfig.H5_ORDER_COMMIT.
				long orderId = Long.parseLong(wp.getOrder_id());
				List<Long> list = new ArrayList<Long>();
				list.add(orderId);
				Gson gson = new Gson();
				String json = gson.toJson(list);
				WebViewActivity.launch(context, String.format(
						UrlConfig.H5_ORDER_COMMIT, json),
						R.drawable.close_button_selector);
			}
		});
		// Zero items leave the layout defaults, one item shows its picture and name, and more
		// items show the thumbnail strip.
		if (wp.getItems().size() == 1) {
			mRLOnePic.setVisibility(View.VISIBLE);
			mHSVMulPic.setVisibility(View.GONE);
			mTvGoodsDesc.setText(wp.getItems().get(0).getGd_name());
			ImageCacheManager.getInstance().getImage(
					wp.getItems().get(0).getGd_img(),
					ImageLoader.getImageListener(mIvGoodsPic,
							R.drawable.ic_default, R.drawable.ic_default));
		}
		if (wp.getItems().size() > 1) {
			mRLOnePic.setVisibility(View.GONE);
			mHSVMulPic.setVisibility(View.VISIBLE);

			ImageView imgv;
			ViewGroup.LayoutParams lp;
			int num = wp.getItems().size();
			// Loads item i - 1 for i from 1 to num, so every item gets one thumbnail. Here only
			// the multi-item thumbnails get click listeners.
			for (int i = 1; i <= num; i++) {

				lp = new ViewGroup.LayoutParams(Utils.dip2px(context, 70),
						Utils.dip2px(context, 70));

				imgv = new ImageView(context);
				imgv.setPadding(10, 10, 10, 10);
				imgv.setScaleType(ImageView.ScaleType.FIT_XY);
				mRLPicNum.addView(imgv, lp);
				ImageCacheManager.getInstance().getImage(
						wp.getItems().get(i - 1).getGd_img(),
						ImageLoader.getImageListener(imgv,
								R.drawable.ic_default, R.drawable.ic_default));
				imgv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Reads the order again from data at the captured position, so it follows
						// the list's content at click time rather than the wp captured above.
						WebViewActivity.launch(context, String.format(
								UrlConfig.H5_ORDER_DETALL,
								((WaitPay) data.get(position)).getOrder_id()));
						Log.i("AAAAAAAA", ((WaitPay) data.get(position)).getOrder_id());

					}
				});
			}
		}

		return view;
	}

	/**
	 * Returns the map shared by every instance, last replaced by a constructor or by
	 * setIsSelected.
	 */
	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	/**
	 * Replaces the shared selection map for all instances at once.
	 */
	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		WaitPayAdapter.isSelected = isSelected;
	}

}
