/*
 * Binds a BaseFragment's toolbar, toolbar title and progress helper from a view tree using
 * optional lookups, so a layout without one of these ids leaves that field null rather than
 * failing; reset sets all three references back to null.
 */
package com.veldania.zmall.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.componet.ProgressBarHelper;

public class BaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseFragment target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar);
    target.mToolbar = (Toolbar) view;
    view = finder.findOptionalView(source, R.id.toolbar_title);
    target.mToolbarTitle = (TextView) view;
    view = finder.findOptionalView(source, R.id.pb_helper);
    target.mPbHelper = (ProgressBarHelper) view;
  }

  public static void reset(BaseFragment target) {
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mPbHelper = null;
  }
}
