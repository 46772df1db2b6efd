/*
 * Binds the return-service detail screen's views to fields of BackGoodsServiceActivity, and clears
 * those fields again. inject first runs the base activity's injector. It then looks up each
 * required view id in source and casts the result to the field's widget type. reset reverses this:
 * it clears the base bindings, then nulls the ten fields that inject set.
 */
package com.veldania.zmall.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

// Generated code from Butter Knife. Do not modify!
public class BackGoodsServiceActivity$$ViewInjector {
  /**
   * Each quoted field name describes the lookup, so Butter Knife can report which field failed
   * when a required id is absent from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.activity.BackGoodsServiceActivity target, Object source) {
    // Base bindings come first, so inherited views such as the loading helper are set before any
    // of this subclass's fields.
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ll_no_rec, "field 'mLlNoRec'");
    target.mLlNoRec = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_yes_rec, "field 'mLlYesRec'");
    target.mLlYesRec = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'mLlLinearLayout'");
    target.mLlLinearLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.service_gd_name, "field 'mTvName'");
    target.mTvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.service_gd_price, "field 'mTvPrice'");
    target.mTvPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.service_gd_orderid, "field 'mTvOrderId'");
    target.mTvOrderId = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.service_gd_time, "field 'mTvTime'");
    target.mTvTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.service_tv_submit, "field 'mTvSubmit'");
    target.mTvSubmit = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.service_gd_pic, "field 'mIvPic'");
    target.mIvPic = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.back_goods_reson, "field 'mEtReson'");
    target.mEtReson = (android.widget.EditText) view;
  }

  /**
   * Must null the same ten fields that inject assigns, so that adding a view to one method means
   * adding it to the other.
   */
  public static void reset(BackGoodsServiceActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.mLlNoRec = null;
    target.mLlYesRec = null;
    target.mLlLinearLayout = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvOrderId = null;
    target.mTvTime = null;
    target.mTvSubmit = null;
    target.mIvPic = null;
    target.mEtReson = null;
  }
}
