/*
 * Connects a WaitCommentListAdapter to one row. inject places the required image and title views
 * from the source into the adapter's two fields, and reset nulls them; a missing id fails with its
 * quoted description.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class WaitCommentListAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WaitCommentListAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_comment_list, "field 'mIvComment'");
      target.mIvComment = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_list_title, "field 'mTvComment'");
      target.mTvComment = (TextView) view;
  }

  public static void reset(WaitCommentListAdapter target) {
      target.mIvComment = null;
      target.mTvComment = null;
  }
}
