/*
 * Binds and clears LoginSendMsgActivity's send button, clear button and phone input, after the
 * base activity's bindings.
 */
package com.veldania.zmall.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.activity.BaseActivity$$ViewInjector;

public class LoginSendMsgActivity$$ViewInjector {
  /**
   * All three ids are required. A missing one fails inside findRequiredView with the quoted field
   * name.
   */
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.activity.login.LoginSendMsgActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend'");
    target.mBtnSend = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_login_phonenum_clear, "field 'mBtnclear'");
    target.mBtnclear = (Button) view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = (EditText) view;
  }

  /**
   * Nulls the same three fields that inject filled.
   */
  public static void reset(com.veldania.zmall.ui.activity.login.LoginSendMsgActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.mBtnSend = null;
    target.mBtnclear = null;
    target.mEtPhone = null;
  }
}
