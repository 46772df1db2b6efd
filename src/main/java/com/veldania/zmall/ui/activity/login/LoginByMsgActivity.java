/*
 * Second step of SMS login. The phone number arrives as an intent extra, the user types the
 * received code, and the code goes to the inherited login as the password with mode 1. The resend
 * button restarts its countdown and requests a new code for the same number. The launching intent
 * copies the previous screen's extras and forwards its result, so the login result goes back past
 * the screens that started this one.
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
import com.veldania.zmall.utils.TimeUtils;
import com.veldania.zmall.utils.ToastUtils;

public class LoginByMsgActivity extends BaseLoginActivity implements View.OnClickListener {

    @InjectView(R.id.et_login_validte_code)
    EditText mEtLoginCode;
    @InjectView(R.id.btn_resend)
    Button mBtnResend;
    @InjectView(R.id.btn_login_complete)
    Button mBtnComplete;

    @Override
    protected int getLayoutResource() {
        return R.layout.login_send_msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnClickListener();
        // The countdown starts on entry because LoginSendMsgActivity opens this screen only after
        // a code was sent successfully.
        TimeUtils.setTimer(mBtnResend);
    }

    private void setOnClickListener() {
        mBtnComplete.setOnClickListener(this);
        mBtnResend.setOnClickListener(this);
    }

    public static void launch(Context context, String phone) {
        Intent intent = new Intent(context, LoginByMsgActivity.class);
        // The context must be an Activity. The caller's extras are copied first and phone is added
        // after, so a phone extra already in the caller's intent is overwritten by this argument.
        intent.putExtras(((Activity) context).getIntent()).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_resend:
                // The countdown restarts before the request is sent, whatever the request's
                // outcome.
                TimeUtils.setTimer(mBtnResend);
                // Filled with the phone from the intent extra, the same request
                // LoginSendMsgActivity makes with the typed number.
                sendLoginMsg(String.format(UrlConfig.SOUYUE_LOGIN_SEND_MSG, getIntentPhone()));
                break;
            case R.id.btn_login_complete:
                String userName = getIntentPhone();
                String passWord = mEtLoginCode.getText().toString().trim();
                // userName comes from the extra, so an intent without phone gives null.
                // TextUtils.isEmpty treats null as empty, so the same code-empty toast appears.
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passWord)) {
                    login(userName, passWord, 1);
                } else {
                    ToastUtils.showShort("验证码不能为空.");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Read on each call rather than cached. It is null when the launcher supplied no phone.
     */
    private String getIntentPhone() {
        return getIntent().getStringExtra("phone");
    }

    private void sendLoginMsg(String url) {
        executeRequest(url, StatusMessage.class, new Response.Listener<StatusMessage>() {
            @Override
            public void onResponse(StatusMessage response) {
                // Only status 200 counts as sent, and any other status shows the body text
                // instead. Network failures go to the shared errorListener.
                if (response.getHead().getStatus() == 200) {
                    ToastUtils.showLong("已发送到: " + getIntentPhone());
                } else {
                    ToastUtils.showLong(response.getBody().toString());
                }
            }
        }, errorListener());
    }

}
