/*
 * Binds the time, reason and handler text views of a BackGoodsProgAdapter row. inject finds each
 * required id in source and casts it into the matching adapter field, and reset sets all three
 * fields back to null.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class BackGoodsProgAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BackGoodsProgAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jindu_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.reson, "field 'mTvReson'");
    target.mTvReson = (TextView) view;
    view = finder.findRequiredView(source, R.id.jindu_jingban, "field 'mTvPerson'");
    target.mTvPerson = (TextView) view;
  }

  public static void reset(BackGoodsProgAdapter target) {
    target.mTvTime = null;
    target.mTvReson = null;
    target.mTvPerson = null;
  }
}
