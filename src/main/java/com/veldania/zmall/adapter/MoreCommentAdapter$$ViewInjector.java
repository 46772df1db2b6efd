/*
 * Binds MoreCommentAdapter's name, time and description fields from the row's views with the 2
 * suffix when ButterKnife.inject runs, failing with the field's name if any view is missing. reset
 * sets all three fields back to null.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class MoreCommentAdapter$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final MoreCommentAdapter target, Object source) {
    View tv_comment_name2View = finder.findRequiredView(source, R.id.tv_comment_name2, "field 'mTvName'");
    target.mTvName = (TextView) tv_comment_name2View;
    View tv_comment_time2View = finder.findRequiredView(source, R.id.tv_comment_time2, "field 'mTvTime'");
    target.mTvTime = (TextView) tv_comment_time2View;
    View tv_comment_des2View = finder.findRequiredView(source, R.id.tv_comment_des2, "field 'mTvDes'");
    target.mTvDes = (TextView) tv_comment_des2View;
  }

  public static void reset(MoreCommentAdapter target) {
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvDes = null;
  }
}
