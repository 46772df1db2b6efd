/*
 * ButterKnife calls inject to look up BaseActivity's toolbar, title, progress-helper and
 * progress-wheel views by id in source and store them in its fields, and calls reset to clear
 * those fields again.
 */
package com.veldania.zmall.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.componet.ProgressBarHelper;

/**
 * Binds BaseActivity's optional views; any view missing from the layout leaves its field null
 * instead of failing.
 */
public class BaseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseActivity target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar);
    target.toolbar = (Toolbar) view;
    view = finder.findOptionalView(source, R.id.toolbar_title);
    target.mToolbarTitle = (TextView) view;
    view = finder.findOptionalView(source, R.id.pb_helper);
    target.mPbHelper = (ProgressBarHelper) view;
    view = finder.findOptionalView(source, R.id.m_progress_wheel);
    target.mMProgressWheel = (ProgressBar) view;
  }

  /**
   * Clearing the fields drops the activity's view references, so BaseActivity's later null checks
   * skip those views.
   */
  public static void reset(BaseActivity target) {
    target.toolbar = null;
    target.mToolbarTitle = null;
    target.mPbHelper = null;
    target.mMProgressWheel = null;
  }
}
