/*
 * Binds the views of one WaitPayAdapter row, including its selection checkbox, to the adapter's
 * fields and later clears them. ButterKnife.inject reaches inject with the inflated row as source.
 * inject finds each id and casts the view to the field's type. reset nulls the same ten fields.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class WaitPayAdapter$$ViewInjector {
  /**
   * findRequiredView raises an error that names the quoted field when the layout lacks the id, so
   * a missing view fails during binding instead of as a later null. Each cast must match the view
   * type in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.adapter.WaitPayAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dingdannum, "field 'mTvDDNum'");
    target.mTvDDNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_desc, "field 'mTvGoodsDesc'");
    target.mTvGoodsDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_pic, "field 'mIvGoodsPic'");
    target.mIvGoodsPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_totalmoney, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_pay_now, "field 'mLLPayNow'");
    target.mLLPayNow = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.waitpay_dingdan_pic_num, "field 'mRLPicNum'");
    target.mRLPicNum = (LinearLayout) view;
    // The checkbox that the adapter restores from, and records into, its shared selection state.
    view = finder.findRequiredView(source, R.id.cb_select, "field 'mCbSelect'");
    target.mCbSelect = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.one_pic, "field 'mRLOnePic'");
    target.mRLOnePic = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.mul_pic, "field 'mHSVMulPic'");
    target.mHSVMulPic = (HorizontalScrollView) view;
  }

  /**
   * Drops the adapter's references to the row's views; every field stays null until the next
   * inject.
   */
  public static void reset(com.veldania.zmall.adapter.WaitPayAdapter target) {
    target.mTvDDNum = null;
    target.mTvGoodsDesc = null;
    target.mIvGoodsPic = null;
    target.mTvTotalMoney = null;
    target.mLLPayNow = null;
    target.mRLPicNum = null;
    target.mCbSelect = null;
    target.mTvOrderStatus = null;
    target.mRLOnePic = null;
    target.mHSVMulPic = null;
  }
}
