/*
 * Binds TuiKuanDetailActivity's five TextView fields to their layout views and clears them again.
 * inject first runs the BaseActivity binding, then looks up each id in source and casts it. reset
 * follows the same order and calls the BaseActivity reset before nulling the fields.
 */
package com.veldania.zmall.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class TuiKuanDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.activity.TuiKuanDetailActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView throws, naming the quoted field in its message, when the id is absent, so
    // every id here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.tuikuan_money, "field 'mTvTKMoney'");
    target.mTvTKMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tuikuan_money_zfb, "field 'mTvTKMoneyZFB'");
    target.mTvTKMoneyZFB = (TextView) view;
    view = finder.findRequiredView(source, R.id.tuikuan_money_zsb, "field 'mTvTKMoneyZSB'");
    target.mTvTKMoneyZSB = (TextView) view;
    view = finder.findRequiredView(source, R.id.tuikuan_state, "field 'mTvTKState'");
    target.mTvTKState = (TextView) view;
    view = finder.findRequiredView(source, R.id.tuikuan_sq_time, "field 'mTvTKSQTime'");
    target.mTvTKSQTime = (TextView) view;
  }

  public static void reset(com.veldania.zmall.ui.activity.TuiKuanDetailActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.mTvTKMoney = null;
    target.mTvTKMoneyZFB = null;
    target.mTvTKMoneyZSB = null;
    target.mTvTKState = null;
    target.mTvTKSQTime = null;
  }
}
