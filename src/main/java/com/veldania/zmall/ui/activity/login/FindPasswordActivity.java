/*
 * First step of password recovery. The user enters a phone number, and the send button requests a
 * verification code for it with event type 2. On status 200 the flow moves to
 * FindPasswordCommitActivity with the same trimmed number, and this screen finishes.
 */
package com.veldania.zmall.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.android.volley.Response;
import com.veldania.zmall.R;
import com.veldania.zmall.bean.StatusMessage;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.BaseActivity;
import com.veldania.zmall.utils.ToastUtils;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener
{
	@InjectView(R.id.et_phone)
	EditText mEtPhone;
	@InjectView(R.id.btn_login_phonenum_clear)
	Button   mBtnclear;
	@InjectView(R.id.btn_send)
	Button   mBtnSend;

	private static final String TYPE = "2";

	@Override
	protected int getLayoutResource()
	{
		return R.layout.login_msg_login_phone;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setOnclickListener();
		setTitle("找回密码");
	}

	private void setOnclickListener()
	{
		mBtnSend.setOnClickListener(this);
		mBtnclear.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId()) {
			case R.id.btn_login_phonenum_clear:
				mEtPhone.setText("");
				break;
			case R.id.btn_send:
				// Only emptiness is checked; any non-blank text is sent as the phone number.
				if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
					ToastUtils.showLong("手机号不能为空");
					return;
				}
				// The trimmed phone and TYPE fill the URL template's two placeholders, in that
				// order.
				sendFindPWSMsg(String.format(UrlConfig.SOUYUE_REGISTERED, mEtPhone.getText().toString().trim(), TYPE));
				break;
		}
	}

	/**
	 * 发送找回密码验证码
	 */
	private void sendFindPWSMsg(String url)
	{
		executeRequest(url, StatusMessage.class, new Response.Listener<StatusMessage>(){
			@Override
			public void onResponse(StatusMessage statusMessage)
			{
				if (statusMessage.getHead().getStatus() == 200) {
					// The phone is read again from the field when the response arrives, so any
					// edit made while the request was pending is what the next screen receives.
					FindPasswordCommitActivity.launch(context, mEtPhone.getText().toString().trim());
					FindPasswordActivity.this.finish();
				} else {
					// On failure the body's toString is shown, not a head message.
					ToastUtils.showLong(statusMessage.getBody().toString());
				}
			}
		}, errorListener());
	}

	public static void launch(Context context)
	{
		Intent intent = new Intent(context, FindPasswordActivity.class);
		context.startActivity(intent);
	}
}
