/*
 * Binds FindPasswordCommitActivity's code and password fields, its complete and resend buttons and
 * the phone label by id, after the BaseActivity binding. reset clears them in the same order after
 * the BaseActivity reset.
 */
package com.veldania.zmall.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.activity.BaseActivity$$ViewInjector;

public class FindPasswordCommitActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.activity.login.FindPasswordCommitActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_login_validte_code, "field 'mEtCode'");
    target.mEtCode = (EditText) view;
    // The new password field is the view with id et_login_validte_nicheng. The activity turns it
    // into a password input at runtime by changing its hint and input type, so the layout need not
    // declare it as one.
    view = finder.findRequiredView(source, R.id.et_login_validte_nicheng, "field 'mEtNewPassword'");
    target.mEtNewPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_login_complete, "field 'mBtnComplete'");
    target.mBtnComplete = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_resend, "field 'mBtnResend'");
    target.mBtnResend = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_login_send_msg_phone_number, "field 'mTvPhone'");
    target.mTvPhone = (TextView) view;
  }

  public static void reset(com.veldania.zmall.ui.activity.login.FindPasswordCommitActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.mEtCode = null;
    target.mEtNewPassword = null;
    target.mBtnComplete = null;
    target.mBtnResend = null;
    target.mTvPhone = null;
  }
}
