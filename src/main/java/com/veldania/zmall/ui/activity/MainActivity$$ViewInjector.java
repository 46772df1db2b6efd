/*
 * Binds MainActivity's tab widget and tab host from the inflated source and clears them again;
 * inject and reset both run the BaseActivity injector first, then handle these two fields.
 */
package com.veldania.zmall.ui.activity;

import android.view.View;
import android.widget.TabWidget;

import butterknife.ButterKnife;

import com.veldania.zmall.ui.fragment.MyFragmentTabHost;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.activity.MainActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView throws, naming the quoted field, if the id is missing from source.
    view = finder.findRequiredView(source, android.R.id.tabs, "field 'mTabs'");
    target.mTabs = (TabWidget) view;
    view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
    target.mTabHost = (MyFragmentTabHost) view;
  }

  public static void reset(com.veldania.zmall.ui.activity.MainActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.mTabs = null;
    target.mTabHost = null;
  }
}
