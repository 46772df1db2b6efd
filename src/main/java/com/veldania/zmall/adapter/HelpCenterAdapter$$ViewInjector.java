/*
 * Sets HelpCenterAdapter's row layout and title fields from a row by id when ButterKnife.inject
 * runs on it, failing with the field's name if a view is absent. reset nulls both references.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class HelpCenterAdapter$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final HelpCenterAdapter target, Object source) {
    View rl_idView = finder.findRequiredView(source, R.id.rl_id, "field 'mRlId'");
    target.mRlId = (RelativeLayout) rl_idView;
    View help_titleView = finder.findRequiredView(source, R.id.help_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) help_titleView;
  }

  public static void reset(HelpCenterAdapter target) {
    target.mRlId = null;
    target.mTvTitle = null;
  }
}
