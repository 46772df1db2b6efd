/*
 * Binds FilterFragment's view fields to the views found in source through ButterKnife's Finder,
 * after first running the base fragment's own bindings. reset clears the same fields, so the
 * fragment does not keep references to views from a destroyed layout.
 */
package com.veldania.zmall.ui.fragment.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector;

public class FilterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FilterFragment target, Object source) {
    BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView throws, quoting the field description, when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.shelfCatList, "field 'mShelfCatList'");
    target.mShelfCatList = (ListView) view;
    view = finder.findRequiredView(source, R.id.shelfDetailList, "field 'mShelfDetailList'");
    target.mShelfDetailList = (GridView) view;
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'");
    target.mPbLoading = (ProgressBar) view;
    // Looked up as optional, so mLlLoading stays null when the layout has no ll_loading view.
    view = finder.findOptionalView(source, R.id.ll_loading);
    target.mLlLoading = (RelativeLayout) view;
  }

  public static void reset(FilterFragment target) {
    // The base fields are cleared first, in the same order injection set them.
    BaseFragment$$ViewInjector.reset(target);
    target.mShelfCatList = null;
    target.mShelfDetailList = null;
    target.mEmpty = null;
    target.mPbLoading = null;
    target.mLlLoading = null;
  }
}
