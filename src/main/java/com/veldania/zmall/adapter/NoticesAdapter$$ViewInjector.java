/*
 * Connects a NoticesAdapter to one notice row. inject looks up the title, time, new-marker and
 * top-marker views in the source and assigns them to the adapter's fields; reset nulls the same
 * four fields.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class NoticesAdapter$$ViewInjector {
  /**
   * Lookups run in order, and a missing id aborts with its quoted description after the earlier
   * fields have already been set.
   */
  public static void inject(ButterKnife.Finder finder, final NoticesAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_notices_title, "field 'mTvNoticesTitle'");
      target.mTvNoticesTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notices_time, "field 'mTvNoticesTime'");
      target.mTvNoticesTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_is_new, "field 'mIvIsNew'");
      target.mIvIsNew = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_is_top, "field 'mIvIsTop'");
      target.mIvIsTop = (ImageView) view;
  }

  public static void reset(NoticesAdapter target) {
      target.mTvNoticesTitle = null;
      target.mTvNoticesTime = null;
      target.mIvIsNew = null;
      target.mIvIsTop = null;
  }
}
