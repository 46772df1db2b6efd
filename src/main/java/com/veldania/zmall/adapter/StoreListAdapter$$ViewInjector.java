/*
 * Links a StoreListAdapter to a store row. inject copies the required logo, title and description
 * views out of the source into the adapter's fields, and reset clears them.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class StoreListAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StoreListAdapter target, Object source) {
    View view;
    // The ids differ from the field names (iv_store_list fills mIvStore), so any layout change
    // must keep these ids.
    view = finder.findRequiredView(source, R.id.iv_store_list, "field 'mIvStore'");
      target.mIvStore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_store_list_title, "field 'mTvTitle'");
      target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_store_list_des, "field 'mTvDes'");
      target.mTvDes = (TextView) view;
  }

  public static void reset(StoreListAdapter target) {
      target.mIvStore = null;
      target.mTvTitle = null;
      target.mTvDes = null;
  }
}
