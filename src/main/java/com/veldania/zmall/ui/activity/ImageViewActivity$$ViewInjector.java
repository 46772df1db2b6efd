/*
 * Binds the image viewer's position label, total-count label and pager after the base activity's
 * bindings. reset clears the base bindings, then nulls the three fields.
 */
package com.veldania.zmall.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

// Generated code from Butter Knife. Do not modify!
public class ImageViewActivity$$ViewInjector {
  /**
   * The pager id must resolve to a ViewPagerFixed, because the view is cast to that type.
   */
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.activity.ImageViewActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.position, "field 'mPosition'");
    target.mPosition = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.sum, "field 'mSum'");
    target.mSum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = (com.veldania.zmall.ui.view.ViewPagerFixed) view;
  }

  public static void reset(ImageViewActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.mPosition = null;
    target.mSum = null;
    target.mPager = null;
  }
}
