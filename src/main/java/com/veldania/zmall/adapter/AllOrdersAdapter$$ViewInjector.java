/*
 * Binds and unbinds the row views of AllOrdersAdapter. inject looks up each required view by id in
 * source, casts it and stores it in the matching adapter field, and reset nulls those same fields.
 * AllOrdersAdapter.getItemView calls ButterKnife.inject for every row it draws, which leads here.
 * After each call the adapter's fields point at the row bound last.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AllOrdersAdapter$$ViewInjector {
  /**
   * The quoted description names the target field in the error ButterKnife raises when an id is
   * absent from source.
   */
  public static void inject(ButterKnife.Finder finder, final AllOrdersAdapter target, Object source) {
    View view;
    // Each cast must match the view type the layout declares under that id; a mismatch throws
    // ClassCastException when the row is bound.
    view = finder.findRequiredView(source, R.id.tv_dingdannum, "field 'mTvDDNum'");
    target.mTvDDNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_desc, "field 'mTvGoodsDesc'");
    target.mTvGoodsDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_pic, "field 'mIvGoodsPic'");
    target.mIvGoodsPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_totalmoney, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gd_price, "field 'mTvGdPrice'");
    target.mTvGdPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sku_info, "field 'mTvSkuInfo'");
    target.mTvSkuInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_pay_now, "field 'mLLPayNow'");
    target.mLLPayNow = (LinearLayout) view;
    // The pic_num container is stored as a LinearLayout, and the adapter adds picture views to it.
    view = finder.findRequiredView(source, R.id.waitpay_dingdan_pic_num, "field 'mRLPicNum'");
    target.mRLPicNum = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.one_pic, "field 'mRLOnePic'");
    target.mRLOnePic = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status_desc, "field 'mTvStatusDesc'");
    target.mTvStatusDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.mul_pic, "field 'mHSVMulPic'");
    target.mHSVMulPic = (HorizontalScrollView) view;
  }

  /**
   * Clears all twelve injected fields, so the adapter keeps no references to an unbound row's
   * views.
   */
  public static void reset(AllOrdersAdapter target) {
    target.mTvDDNum = null;
    target.mTvGoodsDesc = null;
    target.mIvGoodsPic = null;
    target.mTvTotalMoney = null;
    target.mTvGdPrice = null;
    target.mTvSkuInfo = null;
    target.mLLPayNow = null;
    target.mRLPicNum = null;
    target.mRLOnePic = null;
    target.mTvOrderStatus = null;
    target.mTvStatusDesc = null;
    target.mHSVMulPic = null;
  }
}
