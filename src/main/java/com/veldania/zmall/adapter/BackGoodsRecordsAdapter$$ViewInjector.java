/*
 * Binds five views of a BackGoodsRecordsAdapter row: the progress-query area and the order number,
 * description, state and time texts. reset nulls the same five fields. The status-button text and
 * its container are not bound here; the adapter finds those two itself with findViewById.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class BackGoodsRecordsAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BackGoodsRecordsAdapter target, Object source) {
    View view;
    // Each lookup is required, so the row layout must contain all five ids or inject fails, naming
    // the field in its error.
    view = finder.findRequiredView(source, R.id.query_jindun, "field 'mLlQueryJinDan'");
    target.mLlQueryJinDan = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_dingdannum, "field 'mTvDDNum'");
    target.mTvDDNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.backgoods_desc, "field 'mTvBackGoodsDesc'");
    target.mTvBackGoodsDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dingdanstate, "field 'mTvDDState'");
    target.mTvDDState = (TextView) view;
    view = finder.findRequiredView(source, R.id.backgoods_time, "field 'mTvBackGoodsTime'");
    target.mTvBackGoodsTime = (TextView) view;
  }

  public static void reset(BackGoodsRecordsAdapter target) {
    target.mLlQueryJinDan = null;
    target.mTvDDNum = null;
    target.mTvBackGoodsDesc = null;
    target.mTvDDState = null;
    target.mTvBackGoodsTime = null;
  }
}
