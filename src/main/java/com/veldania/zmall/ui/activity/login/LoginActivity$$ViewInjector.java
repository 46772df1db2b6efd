/*
 * Binds LoginActivity's six view fields to views looked up by id in the source, and clears them
 * again. The inherited BaseActivity bindings are handled first in both directions.
 */
package com.veldania.zmall.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.activity.BaseActivity$$ViewInjector;

public class LoginActivity$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail with the quoted field name in its message. The cast
   * after each lookup assumes the layout's widget type matches the field, so changing a widget
   * type in the layout means changing the field too.
   */
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.activity.login.LoginActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_login_username, "field 'mEtUserName'");
    target.mEtUserName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'mEtPwd'");
    target.mEtPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_login_register, "field 'mBtnRegister'");
    target.mBtnRegister = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_login_login, "field 'mBtnLogin'");
    target.mBtnLogin = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_login_forget, "field 'mBtnForget'");
    target.mBtnForget = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_msg_login, "field 'mTvMsgLogin'");
    target.mTvMsgLogin = (TextView) view;
  }

  /**
   * Nulls every field that inject set, so the activity stops holding view references. The base
   * call runs first, mirroring inject.
   */
  public static void reset(com.veldania.zmall.ui.activity.login.LoginActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.mEtUserName = null;
    target.mEtPwd = null;
    target.mBtnRegister = null;
    target.mBtnLogin = null;
    target.mBtnForget = null;
    target.mTvMsgLogin = null;
  }
}
