/*
 * Binds and clears LoginByMsgActivity's code input and its resend and complete buttons, after the
 * base activity's own bindings.
 */
package com.veldania.zmall.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.activity.BaseActivity$$ViewInjector;

public class LoginByMsgActivity$$ViewInjector {
  /**
   * The layout must contain all three ids with matching widget types. A missing id fails inside
   * findRequiredView with the quoted field name, and a different type fails the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.activity.login.LoginByMsgActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_login_validte_code, "field 'mEtLoginCode'");
    target.mEtLoginCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_resend, "field 'mBtnResend'");
    target.mBtnResend = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_login_complete, "field 'mBtnComplete'");
    target.mBtnComplete = (Button) view;
  }

  /**
   * Clears the same three fields that inject set, base fields first.
   */
  public static void reset(com.veldania.zmall.ui.activity.login.LoginByMsgActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.mEtLoginCode = null;
    target.mBtnResend = null;
    target.mBtnComplete = null;
  }
}
