/*
 * Binds the commodity list screen's FrameLayout container after the base activity's bindings, and
 * nulls it again in reset.
 */
package com.veldania.zmall.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

// Generated code from Butter Knife. Do not modify!
public class CommodityListActivity$$ViewInjector {
  /**
   * The container R.id.fl_list must exist in the layout, because the list fragment is added into
   * it.
   */
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.activity.CommodityListActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.fl_list, "field 'mFlList'");
    target.mFlList = (android.widget.FrameLayout) view;
  }

  public static void reset(CommodityListActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.mFlList = null;
  }
}
