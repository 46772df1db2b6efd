/*
 * Second step of password recovery: shows the phone number received from the first step, lets the
 * user resend the code, and submits the code with a new password. Resend restarts the button's
 * timer and repeats the code request with event type 2. Complete POSTs both fields to the URL
 * built from the phone, and status 200 finishes the screen.
 */
package com.veldania.zmall.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.veldania.zmall.R;
import com.veldania.zmall.bean.StatusMessage;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.BaseActivity;
import com.veldania.zmall.utils.TimeUtils;
import com.veldania.zmall.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class FindPasswordCommitActivity extends BaseActivity implements View.OnClickListener
{
	@InjectView(R.id.et_login_validte_code)
	EditText mEtCode;//验证码
	@InjectView(R.id.et_login_validte_nicheng)
	EditText mEtNewPassword;//新密码
	@InjectView(R.id.btn_login_complete)
	Button   mBtnComplete; //完成，登录
	@InjectView(R.id.btn_resend)
	Button   mBtnResend;//重新发送
	@InjectView(R.id.tv_login_send_msg_phone_number)
	TextView mTvPhone;//手机号码

	public static final String PHONE   = "phone";
	public static final String EVENTTYPE = "2";

	private String mPhone_num;//电话号码
	private String mImei;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mBtnResend.setOnClickListener(this);
		mBtnComplete.setOnClickListener(this);

		// The phone extra comes from launch; without it the label reads "+86 null" and the request
		// URLs are formatted with null.
		mPhone_num = getIntent().getStringExtra(PHONE);
		mTvPhone.setText("+86 " + mPhone_num);
		//获取手机的IMEI
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		mImei = tm.getDeviceId();

		mEtNewPassword.setHint("请输入新密码"); //设置hint 为输入密码
		mEtNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); //设置输入类型为 密码
		setTitle("找回密码");
		// The resend timer starts as soon as the screen opens, matching the code the previous step
		// has just sent.
		TimeUtils.setTimer(mBtnResend);
	}

	@Override
	protected int getLayoutResource()
	{
		return R.layout.login_send_msg_validate_phone;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
			case R.id.btn_resend:
				TimeUtils.setTimer(mBtnResend);
				// Resend uses the same URL template and event type as the first step.
				sendFindPWSMsg(String.format(UrlConfig.SOUYUE_REGISTERED, mPhone_num, EVENTTYPE));
				break;
			case R.id.btn_login_complete:
				// The code and the new password go in the form body, not in the logged URL.
				Map<String, String> params = new HashMap<String, String>();
				params.put("code", mEtCode.getText().toString().trim());
				params.put("pwd", mEtNewPassword.getText().toString().trim());
				// The fields are trimmed but not validated, so an empty code or password is
				// submitted as an empty string.
				findBackPSW(String.format(UrlConfig.SOUYUE_FIND_PASSWORD, mPhone_num), params);
				break;
		}
	}

	/**
	 * 重新发送找回密码
	 */
	private void sendFindPWSMsg(String url)
	{
		executeRequest(url, StatusMessage.class, new Response.Listener<StatusMessage>(){
			@Override
			public void onResponse(StatusMessage statusMessage)
			{
				if (statusMessage.getHead().getStatus() == 200) {
					ToastUtils.showShort("已发送到" + mPhone_num);
				} else {
					// Failure shows the body's toString here, while findBackPSW shows the head
					// message.
					ToastUtils.showLong(statusMessage.getBody().toString());
				}
			}
		}, errorListener());
	}

	private void findBackPSW(String url, Map<String, String> params)
	{
		executeRequest(Request.Method.POST, url, UserInfo.class, params, new Response.Listener<UserInfo>(){
			@Override
			public void onResponse(UserInfo userInfo)
			{
				if (userInfo.getHead().getStatus() == 200) {
					ToastUtils.showLong("找回成功");
					// Success only shows a toast and closes this screen; nothing here logs the
					// user in, even though the response type is UserInfo.
					FindPasswordCommitActivity.this.finish();
				} else {
					ToastUtils.showLong(userInfo.getHead().getMessage());
				}
			}
		}, errorListener());
	}

	public static void launch(Context context, String phone)
	{
		Intent intent = new Intent(context, FindPasswordCommitActivity.class);
		intent.putExtra(PHONE, phone);
		context.startActivity(intent);
	}

}
