/*
 * Binds the one required cate_name view of a row to a ShelfCateListAdapter's field on inject, and
 * clears it on reset.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class ShelfCateListAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShelfCateListAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cate_name, "field 'mCateName'");
      target.mCateName = (TextView) view;
  }

  public static void reset(ShelfCateListAdapter target) {
      target.mCateName = null;
  }
}
