/*
 * Binds FeedBackFragment's content field, contact field and remaining-count label for ButterKnife.
 * The BaseFragment injector runs first for inherited fields, then each view is found by id as
 * required and cast to its field's type.
 */
package com.veldania.zmall.ui.fragment.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector;

public class FeedBackFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.veldania.zmall.ui.fragment.setting.FeedBackFragment target, Object source) {
    com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'mEtContent'");
    target.mEtContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_feedback_phone, "field 'mEtPhone'");
    target.mEtPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_write_num, "field 'mTvNum'");
    target.mTvNum = (TextView) view;
  }

  /**
   * reset clears the base fields and then nulls all three views, so the fragment keeps no view
   * references after teardown.
   */
  public static void reset(com.veldania.zmall.ui.fragment.setting.FeedBackFragment target) {
    com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector.reset(target);
    target.mEtContent = null;
    target.mEtPhone = null;
    target.mTvNum = null;
  }
}
