/*
 * Final registration step. It shows the phone number passed in, lets the user resend the code, and
 * submits the code with a nickname, the device id and the number. A successful reply is parsed as
 * UserInfo and stored as the logged-in user through the application object, then the main screen
 * opens and this one closes. The phone extra and device id are read once in onCreate and reused by
 * both requests.
 */
package com.veldania.zmall.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Response;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.StatusMessage;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.BaseActivity;
import com.veldania.zmall.ui.activity.MainActivity;
import com.veldania.zmall.utils.TimeUtils;
import com.veldania.zmall.utils.ToastUtils;
import com.veldania.zmall.utils.UrlUtils;

public class RegisterCommitActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.et_login_validte_code)
	EditText mEtCode;
	@InjectView(R.id.et_login_validte_nicheng)
	EditText mEtNickName;
	@InjectView(R.id.btn_login_complete)
	Button mBtnComplete;
	@InjectView(R.id.btn_resend)
	Button mBtnResend;
	@InjectView(R.id.tv_login_send_msg_phone_number)
	TextView mTvPhone;

    /**
     * Same value RegisterActivity sends, so a resend here repeats that screen's original request
     * for the same number.
     */
    public static final String EVENTTYPE = "1";
    /**
     * Extra key shared by launch, which writes it, and onCreate, which reads it.
     */
    public static final String PHONE = "phone";
	/**
	 * Both are set in onCreate. mPhone_num is null when the extra is absent, and the label then
	 * reads "+86 null".
	 */
	private String mImei, mPhone_num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBtnResend.setOnClickListener(this);
		mBtnComplete.setOnClickListener(this);
		mPhone_num = getIntent().getStringExtra(PHONE);
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Read once here and sent with the commit request as its last format argument.
		mImei = tm.getDeviceId();
		// The +86 prefix is on the label only; both requests use the bare number.
		mTvPhone.setText("+86 " + mPhone_num);
		TimeUtils.setTimer(mBtnResend);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.login_send_msg_validate_phone;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_resend:
			TimeUtils.setTimer(mBtnResend);
			// Same URL format and arguments as RegisterActivity's first request, so this asks for
			// a fresh code.
			resend(String.format(UrlConfig.SOUYUE_REGISTERED, mPhone_num, EVENTTYPE));
			break;
		case R.id.btn_login_complete:
			String code = mEtCode.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				ToastUtils.showShort("验证码不能为空");
			}else {
				// The nickname is trimmed and URL-encoded before formatting, while the phone, code
				// and device id go in as they are, and "mobi" is a fixed fourth argument. Only the
				// code is checked, so an empty nickname is still submitted.
				regist(String.format(UrlConfig.SOUYUE_REGISTERED_COMMIT,mPhone_num,UrlUtils.encode(mEtNickName.getText().toString().trim()),"mobi",code,mImei));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 短信重发
	 */
	private void resend(String url) {
		// Status 200 confirms using the stored number. Otherwise the body text is shown.
		executeRequest(url,StatusMessage.class, new Response.Listener<StatusMessage>() {
			@Override
			public void onResponse(StatusMessage response) {
				if (response.getHead().getStatus() == 200) {
					ToastUtils.showLong("已发送到: " + mPhone_num);
				} else {
					ToastUtils.showLong(response.getBody().toString());
				}
			}
		},errorListener());
	}
	
	/**
	 * 注册完成
	 */
	private void regist(String url) {
		// Any reply that parses as UserInfo takes the success path: it logs the user in, opens the
		// main screen with argument 4, shows a toast and finishes this screen. Failures reach only
		// errorListener.
		executeRequest(url,UserInfo.class, new Response.Listener<UserInfo>() {
			@Override
			public void onResponse(UserInfo response) {
				AppControler.getContext().login(response);
				MainActivity.launch(context, 4);
				ToastUtils.showLong("注册成功");
				finish();
			}
		},errorListener());
	}

	/**
	 * 跳转页面并携带要验证的手机号
	 */
	public static void launch(Context context, String phone) {
		// Only the phone extra is set. Unlike the login launchers, this one copies no caller
		// extras and forwards no result.
		Intent intent = new Intent(context, RegisterCommitActivity.class);
		intent.putExtra(PHONE, phone);
		context.startActivity(intent);
	}
}
