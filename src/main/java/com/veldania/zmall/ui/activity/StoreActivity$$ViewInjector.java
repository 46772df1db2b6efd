/*
 * Binds StoreActivity's toolbar and goods grid after the base activity's views. reset nulls both
 * fields, then lets the base reset clear the inherited ones.
 */
package com.veldania.zmall.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.view.GridViewWithHeaderAndFooter;

public class StoreActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.activity.StoreActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    // The grid is cast to the custom header-and-footer grid that StoreActivity adds its header and
    // footer to.
    view = finder.findRequiredView(source, R.id.gv_store, "field 'mGvGoods'");
    target.mGvGoods = (GridViewWithHeaderAndFooter) view;
  }

  public static void reset(com.veldania.zmall.ui.activity.StoreActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.mToolbar = null;
    target.mGvGoods = null;
  }
}
