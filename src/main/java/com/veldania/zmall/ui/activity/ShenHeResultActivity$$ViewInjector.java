/*
 * Binds the views of the return-review result screen. inject first lets the base activity's binder
 * fill the inherited fields. It then finds each required view by id in the source and casts it
 * into the matching field on the target. reset clears the base fields and then nulls the same nine
 * fields.
 */
package com.veldania.zmall.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class ShenHeResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.activity.ShenHeResultActivity target, Object source) {
    // Inherited views are bound before this class's own, so the base fields are ready in the same
    // pass.
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // The quoted text names the field in the error that ButterKnife raises when the layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.result_name, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.result_gd_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.result_gd_num, "field 'mTvGdNum'");
    target.mTvGdNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.result_gd_orderid, "field 'mTvOrderid'");
    target.mTvOrderid = (TextView) view;
    view = finder.findRequiredView(source, R.id.result_gd_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reson, "field 'mTvReson'");
    target.mTvReson = (TextView) view;
    view = finder.findRequiredView(source, R.id.kefu_dianhua, "field 'mTvPhone'");
    target.mTvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.result_gd_pic, "field 'mIvGdPic'");
    target.mIvGdPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone'");
    target.mLlPhone = (LinearLayout) view;
  }

  public static void reset(com.veldania.zmall.ui.activity.ShenHeResultActivity target) {
    // Nulls exactly the fields that inject set, so the target holds no view references after
    // reset.
    BaseActivity$$ViewInjector.reset(target);
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTvGdNum = null;
    target.mTvOrderid = null;
    target.mTvTime = null;
    target.mTvReson = null;
    target.mTvPhone = null;
    target.mIvGdPic = null;
    target.mLlPhone = null;
  }
}
