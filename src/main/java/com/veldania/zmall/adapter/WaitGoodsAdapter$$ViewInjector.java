/*
 * Binds the views of one WaitGoodsAdapter row to the adapter's fields and later clears them.
 * ButterKnife.inject reaches inject with the inflated row as source. inject looks up each id and
 * casts the view to the field's declared type. reset sets the same ten fields back to null, so
 * both methods cover identical fields.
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
 * Generated class from Butter Knife. Do not modify!
 */
public class WaitGoodsAdapter$$ViewInjector {
  /**
   * Each findRequiredView call searches source for the id. The quoted text names the target field
   * in the error raised when the layout lacks that id, so a missing view fails here rather than as
   * a later null. Each cast must match the view type in the layout, or a ClassCastException
   * follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.adapter.WaitGoodsAdapter target, Object source) {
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
    // Cast to LinearLayout because the adapter appends one thumbnail ImageView per item to this
    // container.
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
   * Drops the adapter's references to the row's views; every bound field stays null until the next
   * inject.
   */
  public static void reset(com.veldania.zmall.adapter.WaitGoodsAdapter target) {
    target.mTvDDNum = null;
    target.mTvGoodsDesc = null;
    target.mIvGoodsPic = null;
    target.mTvTotalMoney = null;
    target.mLLPayNow = null;
    target.mRLPicNum = null;
    target.mRLOnePic = null;
    target.mTvOrderStatus = null;
    target.mTvStatusDesc = null;
    target.mHSVMulPic = null;
  }
}
