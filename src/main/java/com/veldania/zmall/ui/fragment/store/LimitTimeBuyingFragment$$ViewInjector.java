/*
 * Binds the header layout, status label and countdown label of LimitTimeBuyingFragment after the
 * base fields, and nulls the same three in reset. Each id is required, so a layout without one
 * fails in findRequiredView, with the field name in the message.
 */
package com.veldania.zmall.ui.fragment.store;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector;

@SuppressWarnings("ALL")
public class LimitTimeBuyingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LimitTimeBuyingFragment target, Object source) {
    BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.rl_header, "field 'mRlHeader'");
    target.mRlHeader = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'mTvCommentTime'");
    target.mTvCommentTime = (TextView) view;
  }

  public static void reset(LimitTimeBuyingFragment target) {
    BaseFragment$$ViewInjector.reset(target);
    target.mRlHeader = null;
    target.mTvStatus = null;
    target.mTvCommentTime = null;
  }
}
