/*
 * Binds FindPasswordActivity's send button, clear button and phone field by id after the
 * BaseActivity binding. reset nulls them again after the BaseActivity reset.
 */
package com.veldania.zmall.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.activity.BaseActivity$$ViewInjector;

public class FindPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.activity.login.FindPasswordActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend'");
    // The cast is not checked against the layout, so a view of another type under btn_send would
    // throw ClassCastException here.
    target.mBtnSend = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_login_phonenum_clear, "field 'mBtnclear'");
    target.mBtnclear = (Button) view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = (EditText) view;
  }

  public static void reset(com.veldania.zmall.ui.activity.login.FindPasswordActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.mBtnSend = null;
    target.mBtnclear = null;
    target.mEtPhone = null;
  }
}
