/*
 * First step of SMS login. It takes a phone number, asks the server to send a code to it, and on
 * success opens LoginByMsgActivity with that number and closes itself. It extends BaseActivity
 * directly and makes no login call itself. Its launch copies the caller's extras and forwards the
 * result, so along the chain LoginActivity, this screen, LoginByMsgActivity, the login result
 * returns to whoever opened LoginActivity.
 */
package com.veldania.zmall.ui.activity.login;

import android.app.Activity;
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

public class LoginSendMsgActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.btn_send)
	Button mBtnSend;
	@InjectView(R.id.btn_login_phonenum_clear)
	Button mBtnclear;
	@InjectView(R.id.et_phone)
	EditText mEtPhone;

	@Override
	protected int getLayoutResource() {
		return R.layout.login_msg_login_phone;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setOnclickListener();
	}

	private void setOnclickListener() {
		mBtnSend.setOnClickListener(this);
		mBtnclear.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login_phonenum_clear:
			mEtPhone.setText("");
			break;
		case R.id.btn_send:
			// The trimmed input is checked, so a field of only spaces is rejected. The number is
			// trimmed again for the request.
			if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
				ToastUtils.showLong("手机号不能为空");
			} else {
				String phone = mEtPhone.getText().toString().trim();
				// The same trimmed value fills the URL and is carried into the success callback.
				sendLoginMsg(String.format(UrlConfig.SOUYUE_LOGIN_SEND_MSG, phone), phone);
			}
			break;
		default:
			break;
		}
	}

	private void sendLoginMsg(String url, final String phone) {
		executeRequest(url,StatusMessage.class, new Response.Listener<StatusMessage>() {
			@Override
			public void onResponse(StatusMessage response) {
			  // Only status 200 moves on. Otherwise the response body is shown and the user stays
			  // here to retry.
			  if(response.getHead().getStatus()==200){
                  // The number the code was sent to, whatever the field holds by now.
                  LoginByMsgActivity.launch(context, phone);
                  // Qualified with the outer class because this runs inside the anonymous
                  // listener.
                  LoginSendMsgActivity.this.finish();
			  }else{
                  ToastUtils.showLong(response.getBody().toString());
			  }
			}
		},errorListener());
	}

	/**
	 * The context must be an Activity, since its intent's extras are copied onto the new intent
	 * before it starts.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context,LoginSendMsgActivity.class);
		// 登录结果交给打开登录页的界面
		intent.putExtras(((Activity) context).getIntent()).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		context.startActivity(intent);
	}
}
