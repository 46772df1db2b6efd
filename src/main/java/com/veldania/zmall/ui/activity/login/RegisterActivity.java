/*
 * First registration step. Once the agreement box is ticked and a phone number entered, it
 * requests a code for that number. On success it closes itself and opens RegisterCommitActivity
 * with the number. The agreement is checked before the phone, so an unticked box reports the
 * agreement toast even when the phone is blank.
 */
package com.veldania.zmall.ui.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.InjectView;

import com.android.volley.Response;
import com.veldania.zmall.R;
import com.veldania.zmall.bean.StatusMessage;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.BaseActivity;
import com.veldania.zmall.utils.ToastUtils;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.et_phone) EditText mEtPhone;
	@InjectView(R.id.cb_privacy_agree) CheckBox mCbAgree;
	@InjectView(R.id.btn_send) Button mBtSend;
	/**
	 * Second argument of the registration URL format. RegisterCommitActivity defines the same
	 * value for its resend request.
	 */
	private static final String EVENTTYPE = "1";

	@Override
	protected int getLayoutResource() {
		return R.layout.login_register_phone;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setClick();
	}

	private void setClick() {
		mBtSend.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			if (mCbAgree.isChecked()) {
				String phone = mEtPhone.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					ToastUtils.showShort("手机号不能为空");
				}else {
					regist(String.format(UrlConfig.SOUYUE_REGISTERED,phone,EVENTTYPE));
				}
			} else {
				ToastUtils.showLong("需要先同意协议才可以注册哦.");
			}
			break;
		default:
			break;
		}
	}

	private void regist(String url) {
		executeRequest(url,StatusMessage.class, new Response.Listener<StatusMessage>() {
			@Override
			public void onResponse(StatusMessage response) {
	            // On success the phone is reread from the field at reply time, after finish() was
	            // called, rather than reusing the number from the request.
	            if(response.getHead().getStatus()==200){
		            finish();
		            RegisterCommitActivity.launch(context,mEtPhone.getText().toString().trim());
	            }else{
                    // Non-200 replies show the body text and leave the user on this screen.
                    ToastUtils.showLong(response.getBody().toString());
	            }
			}
		},errorListener());
	}

}
