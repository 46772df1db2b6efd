/*
 * Binds the search screen's views into the activity's fields and clears them again. inject lets
 * the base activity's binder fill its fields first, then looks up six required views by id on the
 * source and casts each into its field. reset nulls the same fields after resetting the base ones.
 */
package com.veldania.zmall.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.view.drawerlayout.FoldingDrawerLayout;

public class SearchListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.activity.SearchListActivity target, Object source) {
    // Base fields come first, so a view missing from the shared part of the layout fails before
    // any search-screen lookup runs.
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // The quoted text names the field in the error raised when no view with this id exists; the
    // cast assumes the view in the layout has the field's type.
    view = finder.findRequiredView(source, R.id.fl_list, "field 'mFlList'");
    target.mFlList = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.blur_image, "field 'mBlurImage'");
    target.mBlurImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (FoldingDrawerLayout) view;
    view = finder.findRequiredView(source, R.id.lv_expandview, "field 'mLvExpandview'");
    target.mLvExpandview = (ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.lv_drawer, "field 'mLvDrawer'");
    target.mLvDrawer = (LinearLayout) view;
  }

  public static void reset(com.veldania.zmall.ui.activity.SearchListActivity target) {
    // Clears the base fields before its own, so after reset the activity holds none of the views
    // bound by inject.
    BaseActivity$$ViewInjector.reset(target);
    target.mFlList = null;
    target.mSearch = null;
    target.mBlurImage = null;
    target.mDrawerLayout = null;
    target.mLvExpandview = null;
    target.mLvDrawer = null;
  }
}
