/*
 * Connects a MyFavStoreListAdapter to one row's views. inject finds four required ids in the
 * source and assigns them to the adapter's fields, and reset sets those same four fields back to
 * null.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class MyFavStoreListAdapter$$ViewInjector {
  /**
   * A missing id stops injection with the quoted field description, so every row must carry all
   * four views.
   */
  public static void inject(ButterKnife.Finder finder, final MyFavStoreListAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_store, "field 'mIvStore'");
      target.mIvStore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_store_title, "field 'mTvStoreTitle'");
      target.mTvStoreTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_store_des, "field 'mTvStoreDes'");
      target.mTvStoreDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_favtime, "field 'mTvFavtime'");
      target.mTvFavtime = (TextView) view;
  }

  public static void reset(MyFavStoreListAdapter target) {
      target.mIvStore = null;
      target.mTvStoreTitle = null;
      target.mTvStoreDes = null;
      target.mTvFavtime = null;
  }
}
