/*
 * Assigns the row's cat_img and cate_name views from the source to a ShelfCateListDetailAdapter on
 * inject, failing with the quoted description if either is absent. reset nulls both fields.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class ShelfCateListDetailAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShelfCateListDetailAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cat_img, "field 'mCatImg'");
      target.mCatImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cate_name, "field 'mCateName'");
      target.mCateName = (TextView) view;
  }

  public static void reset(ShelfCateListDetailAdapter target) {
      target.mCatImg = null;
      target.mCateName = null;
  }
}
