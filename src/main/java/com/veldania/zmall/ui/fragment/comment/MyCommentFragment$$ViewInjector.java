/*
 * Binds MyCommentFragment's rating bar, commit and reset buttons, anonymity checkbox and text
 * field to views found by id in the given source. inject binds the BaseFragment fields first, and
 * findRequiredView fails if any of these ids is absent from the layout. reset clears the base
 * fields and then nulls each bound field, so they cannot be used again until inject runs.
 */
package com.veldania.zmall.ui.fragment.comment;

import android.view.View;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class MyCommentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.fragment.comment.MyCommentFragment target, Object source) {
    com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.rb_comment, "field 'mRb'");
    target.mRb = (android.widget.RatingBar) view;
    view = finder.findRequiredView(source, R.id.btn_comment_commit, "field 'mBtnCommit'");
    target.mBtnCommit = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btn_comment_reset, "field 'mBtnReset'");
    target.mBtnReset = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.cb_comment, "field 'mCb'");
    target.mCb = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.et_comment, "field 'mEt'");
    target.mEt = (android.widget.EditText) view;
  }

  public static void reset(com.veldania.zmall.ui.fragment.comment.MyCommentFragment target) {
    com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector.reset(target);
    target.mRb = null;
    target.mBtnCommit = null;
    target.mBtnReset = null;
    target.mCb = null;
    target.mEt = null;
  }
}
