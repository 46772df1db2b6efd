/*
 * Fills the fourteen view fields that CommentAdapter marks with @InjectView. These are the
 * reviewer's name, text, SKU info, time and "more" link; the reply block with its name, text and
 * time; and five star check boxes. inject resolves each id against source, the row view that
 * CommentAdapter passes in, and casts it to the field's type. reset nulls every field.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class CommentAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommentAdapter target, Object source) {
    View view;
    // Each lookup is required: an id missing from source makes findRequiredView fail, and the
    // quoted field name shows which binding broke. The row layout must therefore contain all
    // fourteen ids.
    view = finder.findRequiredView(source, R.id.tv_comment_name, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_des, "field 'mTvDes'");
    target.mTvDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_sku_info, "field 'mTvInfo'");
    target.mTvInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_more, "field 'mTvMore'");
    target.mTvMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_name2, "field 'mTvName2'");
    target.mTvName2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_comment_reply, "field 'mLlReply'");
    target.mLlReply = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_comment_des2, "field 'mTvDes2'");
    target.mTvDes2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_time2, "field 'mTvTime2'");
    target.mTvTime2 = (TextView) view;
    // The check boxes bind in order, cb_comment1 to mCb1 through cb_comment5 to mCb5, which is the
    // order setStars relies on when it checks stars from the score.
    view = finder.findRequiredView(source, R.id.cb_comment1, "field 'mCb1'");
    target.mCb1 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_comment2, "field 'mCb2'");
    target.mCb2 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_comment3, "field 'mCb3'");
    target.mCb3 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_comment4, "field 'mCb4'");
    target.mCb4 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_comment5, "field 'mCb5'");
    target.mCb5 = (CheckBox) view;
  }

  /**
   * After reset, any use of these fields before the next inject would dereference null.
   */
  public static void reset(CommentAdapter target) {
    target.mTvName = null;
    target.mTvDes = null;
    target.mTvInfo = null;
    target.mTvMore = null;
    target.mTvTime = null;
    target.mTvName2 = null;
    target.mLlReply = null;
    target.mTvDes2 = null;
    target.mTvTime2 = null;
    target.mCb1 = null;
    target.mCb2 = null;
    target.mCb3 = null;
    target.mCb4 = null;
    target.mCb5 = null;
  }
}
