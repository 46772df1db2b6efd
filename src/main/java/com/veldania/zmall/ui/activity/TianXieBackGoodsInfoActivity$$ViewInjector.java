/*
 * Binds the return-shipping form for TianXieBackGoodsInfoActivity after the base activity's views:
 * the courier spinner, the order number label, the tracking-number and fee inputs, and the submit
 * row. reset nulls those five fields after clearing the inherited ones. Each lookup is required,
 * so a layout missing any of these ids fails at binding time rather than later.
 */
package com.veldania.zmall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class TianXieBackGoodsInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.activity.TianXieBackGoodsInfoActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.kuaidi_spinner, "field 'mSpKuaidi'");
    target.mSpKuaidi = (Spinner) view;
    view = finder.findRequiredView(source, R.id.orderid, "field 'mTvOrderId'");
    target.mTvOrderId = (TextView) view;
    view = finder.findRequiredView(source, R.id.wuliunum, "field 'mEtWuLiuNum'");
    target.mEtWuLiuNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.wuliuprice, "field 'mEtWuLiuPrice'");
    target.mEtWuLiuPrice = (EditText) view;
    // The ll_no_rec row is bound as the submit control, and the activity attaches the submit click
    // to it.
    view = finder.findRequiredView(source, R.id.ll_no_rec, "field 'mLlSubmit'");
    target.mLlSubmit = (LinearLayout) view;
  }

  /**
   * The base fields are cleared first, then this class's five fields.
   */
  public static void reset(com.veldania.zmall.ui.activity.TianXieBackGoodsInfoActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.mSpKuaidi = null;
    target.mTvOrderId = null;
    target.mEtWuLiuNum = null;
    target.mEtWuLiuPrice = null;
    target.mLlSubmit = null;
  }
}
