/*
 * Fills each row of an order list from a BackGoodsRecords item. getItemView binds the row's views
 * into this adapter's fields, then sets the status label and action button by order status. It
 * shows either one product picture or a scrolling strip of pictures, and wires the click handlers.
 * Depending on status, the action button opens payment, logistics or a cancel-progress screen. A
 * status "4" order can be deleted after confirmation, through a POST that removes the row on
 * success. Click handlers capture the record in a final local, because the view fields are rebound
 * on every call.
 */
package com.veldania.zmall.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.BackGoodsRecords;
import com.veldania.zmall.bean.StatusMessage;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.manager.ImageCacheManager;
import com.veldania.zmall.request.GsonRequest;
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.fragment.other.BackGoodsProgFragment;
import com.veldania.zmall.utils.ToastUtils;
import com.veldania.zmall.utils.Utils;
import com.veldania.zmall.utils.VolleyErrorHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllOrdersAdapter extends SimpleBaseAdapter<BackGoodsRecords> {
	/**
	 * These fields hold the views of whichever row getItemView bound last; every call overwrites
	 * them, so they are never tied to one position.
	 */
	@InjectView(R.id.tv_dingdannum)
	TextView mTvDDNum;
	@InjectView(R.id.goods_desc)
	TextView mTvGoodsDesc;
	@InjectView(R.id.goods_pic)
	ImageView mIvGoodsPic;
	@InjectView(R.id.tv_totalmoney)
	TextView mTvTotalMoney;
	@InjectView(R.id.tv_gd_price)
	TextView mTvGdPrice;
	@InjectView(R.id.tv_sku_info)
	TextView mTvSkuInfo;
	@InjectView(R.id.ll_pay_now)
	LinearLayout mLLPayNow;
	@InjectView(R.id.waitpay_dingdan_pic_num)
	LinearLayout mRLPicNum;
	@InjectView(R.id.one_pic)
	RelativeLayout mRLOnePic;

	@InjectView(R.id.order_status)
	TextView mTvOrderStatus;
	@InjectView(R.id.tv_status_desc)
	TextView mTvStatusDesc;
	@InjectView(R.id.mul_pic)
	HorizontalScrollView mHSVMulPic;
	
	private UserInfo uinfo = AppControler.getContext().getUserInfo();
	
	public AllOrdersAdapter(Context context, List<BackGoodsRecords> data) {
		super(context, data);
	}

	@Override
	public int getItemResource() {
		return R.layout.fragment_allorder_list_item;
	}

	/**
	 * Builds the single username parameter for the delete request, reading the user anew each time
	 * it is called.
	 */
	protected Map<String, String> getParamMap() {
		String userName = AppControler.getContext().getUserInfo().getUserName();
		Map<String, String> map = new HashMap<String, String>();
		map.put("username", userName);
		return map;
	}

	
	/**
	 * On success the deleted order's row is removed, wherever it sits by then.
	 */
	private void deleteOrder(String orderId,final BackGoodsRecords record) {

		// API_DEL_ORDER is a format string whose placeholder takes the order id.
		String url = String.format(UrlConfig.API_DEL_ORDER, orderId);
		
		Request<?> request = new GsonRequest.Builder<StatusMessage>(Method.POST,
				url, StatusMessage.class, getParamMap(),
				new Listener<StatusMessage>() {

					@Override
					public void onResponse(StatusMessage message) {
						// Only a head status of 200 counts as success. Any other status shows the
						// body text as a toast and keeps the row.
						if (message.getHead().getStatus() == 200) {
							remove(record);
						} else {
							ToastUtils.showShort(message.getBody().toString());
						}
					}
				}, errorListener()).build();

		executeRequest(request);
	}

	/**
	 * Shared failure handler: VolleyErrorHelper turns the error into a message, which is shown as
	 * a short toast.
	 */
	protected Response.ErrorListener errorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtils.showShort(VolleyErrorHelper.getMessage(error,
						context));
			}
		};
	}
	/**
	 * setBackground needs API 16; the NewApi suppression lets it build for an older minimum SDK
	 * without a version check.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getItemView(final int position, View view, ViewHolder holder) {
		// Rebinds the shared view fields to this row first; without it they would still point at
		// another row's views.
		ButterKnife.inject(this, view);
		final BackGoodsRecords wp = data.get(position);
		mTvDDNum.setText(wp.getOrder_sn());
		mTvTotalMoney.setText(wp.getTotal_amount());
		
		// Switching on a String throws NullPointerException if the status is null. Each branch
		// resets the properties a recycled row may carry over.
		switch (wp.getOrder_status()) {
		case "1":
			mTvOrderStatus.setVisibility(View.VISIBLE);
			mTvOrderStatus.setText("等待付款");
			mTvStatusDesc.setText("立即支付");
			mLLPayNow.setVisibility(View.VISIBLE);
			mLLPayNow.setBackground(context.getResources().getDrawable(R.drawable.round_corner_red));
			// Every branch except completed clears the compound drawables, removing a trash icon
			// left by a recycled completed-order row.
			mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			mTvStatusDesc.setTextColor(Color.WHITE);
			break;
		case "2":
			mTvOrderStatus.setVisibility(View.VISIBLE);
			mTvOrderStatus.setText("等待发货");
			mLLPayNow.setVisibility(View.GONE);
			mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			break;
		case "3":
			mTvOrderStatus.setVisibility(View.VISIBLE);
			mTvOrderStatus.setText("等待收货");
			mLLPayNow.setVisibility(View.VISIBLE);
			mLLPayNow.setBackground(context.getResources().getDrawable(R.drawable.round_corner_blue));
			mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			mTvStatusDesc.setTextColor(Color.WHITE);
			mTvStatusDesc.setText("物流查询");
			break;
		case "4":
			mTvOrderStatus.setVisibility(View.VISIBLE);
			mTvOrderStatus.setText("已完成");
			// Only the completed state shows the trash icon, and the status label becomes the
			// delete trigger wired below.
			mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.all_rubbish, 0);
			mLLPayNow.setVisibility(View.GONE);
			break;
		case "5":
			mTvOrderStatus.setVisibility(View.VISIBLE);
			mTvOrderStatus.setText("锁定");
			mLLPayNow.setVisibility(View.GONE);
			mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			break;
		case "6":
		case "7":
		case "8":
			mTvOrderStatus.setVisibility(View.VISIBLE);
			mTvOrderStatus.setText("订单已取消");
			mLLPayNow.setVisibility(View.VISIBLE);
			mLLPayNow.setBackground(context.getResources().getDrawable(R.drawable.round_corner_black));
			mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			mTvStatusDesc.setText("进度查询");
			mTvStatusDesc.setTextColor(Color.BLACK);
			break;
		// An unknown status hides both the status label and the action button.
		default:
			mTvOrderStatus.setVisibility(View.GONE);
			mLLPayNow.setVisibility(View.GONE);
			mTvOrderStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			break;
		}
		
		// An order with no items matches neither branch and shows no image area.
		mRLOnePic.setVisibility(View.GONE);
		mHSVMulPic.setVisibility(View.GONE);
		// With exactly one item, the single-picture block shows that item's name, sale attributes,
		// price and image.
		if (wp.getItems().size() == 1) {
			mRLOnePic.setVisibility(View.VISIBLE);
			mHSVMulPic.setVisibility(View.GONE);
			mTvGoodsDesc.setText(wp.getItems().get(0).getGd_name());
			mTvSkuInfo.setText(wp.getItems().get(0).getSaleAttrs());
			mTvGdPrice.setText("￥ "+wp.getItems().get(0).getGd_price());
			ImageCacheManager.getInstance().getImage(wp.getItems().get(0).getGd_img(), ImageLoader.getImageListener(mIvGoodsPic,R.drawable.ic_default, R.drawable.ic_default));
		}
		// With several items the strip is rebuilt from scratch. removeAllViews drops pictures left
		// by a previous order, then one 70dp-square ImageView is added per item.
		if (wp.getItems().size() > 1) {
			mRLOnePic.setVisibility(View.GONE);
			mHSVMulPic.setVisibility(View.VISIBLE);
			mRLPicNum.removeAllViews();
			int num = wp.getItems().size();
			// i runs from 1 to num and reads item i-1, so each item gets one image in list order;
			// for example, three items add three views.
			for (int i = 1; i <= num; i++) {
				LayoutParams lp = new LayoutParams(
						Utils.dip2px(context, 70), Utils.dip2px(context, 70));				
				ImageView imgv = new ImageView(context);
				// The padding is in raw pixels, while the size was converted from dp by dip2px.
				imgv.setPadding(10, 10, 10, 10);
				imgv.setScaleType(ScaleType.FIT_XY);
				mRLPicNum.addView(imgv, lp);
				ImageCacheManager.getInstance().getImage(wp.getItems().get(i-1).getGd_img(), ImageLoader.getImageListener(imgv,R.drawable.ic_default, R.drawable.ic_default));
				
			}
			// Tapping the strip opens this order's H5 detail page; the single-picture block gets
			// no listener here.
			mRLPicNum.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					WebViewActivity.launch(
							context,
							String.format(
									UrlConfig.H5_ORDER_DETALL,
									wp.getOrder_id()));
				}
			});
						
		}

		// A reused row must not keep another order's delete listener.
		mTvOrderStatus.setOnClickListener(null);
		// setOnClickListener makes a view clickable even with a null listener, so clickability is
		// switched off separately.
		mTvOrderStatus.setClickable(false);
		// Only completed orders, status "4", get the delete action, and only after the confirm
		// dialog.
		if(wp.getOrder_status().equals("4")){
			mTvOrderStatus.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage("确认删除吗？");

					builder.setTitle("提示");

					builder.setPositiveButton("确认",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Passes the record itself, so the row is removed by identity
									// when the server answers.
									deleteOrder(wp.getOrder_id(), wp);
								}
							});

					builder.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}

							});

					builder.create().show();
				}
			});
		}
		//立即支付
		if(wp.getOrder_status().equals("1")){
			// The action button's listener is replaced only for statuses 1, 3 and those with the
			// progress text. The other branches above hide the button, so an old listener there
			// cannot be tapped.
			mLLPayNow.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {

					// The payment page takes a JSON array of order ids: an id "42" becomes [42].
					// parseLong throws NumberFormatException for a non-numeric id.
					List<Long> list = new ArrayList<Long>();
			        list.add(Long.parseLong(wp.getOrder_id()));
			        
			        String json = new Gson().toJson(list);
					String path = String.format(
							UrlConfig.H5_ORDER_COMMIT, json);
					WebViewActivity.launch(context, path,R.drawable.close_button_selector);
					
				}
			});
		}
		//订单进度查询
		if(mTvStatusDesc.getText().equals("进度查询")){

			// This tests the label text rather than the status. The text is set by the cancelled
			// branch, so statuses "6", "7" and "8" all reach here.
			mLLPayNow.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle b = new Bundle();
					// The whole record goes in as a Serializable under "backgoods", with
					// canceltype "1", for BackGoodsProgFragment to read.
					b.putSerializable("backgoods", wp);
					b.putString("canceltype", "1");
					intent.putExtras(b);
					CommonActivity.launch(context, "进度查询", BackGoodsProgFragment.class, intent);
				}
			});

		}
		//订单跟踪、物流查询
		if(wp.getOrder_status().equals("3")){
			// An order awaiting receipt opens the logistics query page built from its order id.
			mLLPayNow.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					WebViewActivity.launch(context,
							String.format(UrlConfig.H5_WULIU_QUERY, wp.getOrder_id()),false);
				}
			});
		}
		
		
		// Returns the row view it was given, now filled and wired.
		return view;
	}

}
