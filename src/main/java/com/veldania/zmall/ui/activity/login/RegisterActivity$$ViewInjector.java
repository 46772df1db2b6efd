/*
 * Binds and clears RegisterActivity's phone input, agreement checkbox and send button, after the
 * base activity's bindings.
 */
package com.veldania.zmall.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.activity.BaseActivity$$ViewInjector;

public class RegisterActivity$$ViewInjector {
  /**
   * A missing id fails in findRequiredView with the quoted field name, and a widget of another
   * type fails the cast that follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.activity.login.RegisterActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.cb_privacy_agree, "field 'mCbAgree'");
    target.mCbAgree = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtSend'");
    target.mBtSend = (Button) view;
  }

  /**
   * Clears the three fields that inject filled, base fields first.
   */
  public static void reset(com.veldania.zmall.ui.activity.login.RegisterActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.mEtPhone = null;
    target.mCbAgree = null;
    target.mBtSend = null;
  }
}
