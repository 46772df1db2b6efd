/*
 * Binds a TabPageFragment's views. It first binds the optional BaseFragment fields, then the tab
 * strip and pager, which are required: findRequiredView fails, naming the field, if the layout
 * lacks tabs or pager. reset clears both sets of fields.
 */
package com.veldania.zmall.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.componet.PagerSlidingTabStrip;

public class TabPageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TabPageFragment target, Object source) {
    BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = (ViewPager) view;
  }

  public static void reset(TabPageFragment target) {
    BaseFragment$$ViewInjector.reset(target);
    target.mTabs = null;
    target.mPager = null;
  }
}
