/*
 * Sets HotSearchListAdapter's mCateName from a row's cate_name view during injection, failing if
 * the view is missing, and nulls it on reset.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class HotSearchListAdapter$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final HotSearchListAdapter target, Object source) {
    View cate_nameView = finder.findRequiredView(source, R.id.cate_name, "field 'mCateName'");
    target.mCateName = (TextView) cate_nameView;
  }

  public static void reset(HotSearchListAdapter target) {
    target.mCateName = null;
  }
}
