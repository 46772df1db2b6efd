/*
 * Password login screen. It reads the user name and password, hands them to the inherited login
 * method, and offers routes to registration, SMS-code login and a web page for password recovery.
 * initEvent dereferences the view fields, so they must already be bound when it runs after
 * super.onCreate. Callers open the screen for a result through launch, and the SMS route starts
 * screens that forward that result.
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
import android.widget.TextView;

import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.utils.ToastUtils;
import com.veldania.zmall.utils.UrlUtils;
import com.veldania.zmall.utils.Utils;

public class LoginActivity extends BaseLoginActivity implements View.OnClickListener {

    @InjectView(R.id.et_login_username)
    EditText mEtUserName;
    @InjectView(R.id.et_login_pwd)
    EditText mEtPwd;
    @InjectView(R.id.btn_login_register)
    Button mBtnRegister;
    @InjectView(R.id.btn_login_login)
    Button mBtnLogin;
    @InjectView(R.id.btn_login_forget)
    Button mBtnForget;
    @InjectView(R.id.tv_msg_login)
    TextView mTvMsgLogin;

    /**
     * Set only by the register branch of onClick and read nowhere else.
     */
    private Intent intent;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEvent();
        setTitle("登录");
    }

    /**
     * Routes clicks from all six bound views to onClick. Only four ids have branches there, so
     * taps on the two input fields fall to the default case and do nothing.
     */
    void initEvent() {
        mBtnRegister.setOnClickListener(this);
        mEtPwd.setOnClickListener(this);
        mEtUserName.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mBtnForget.setOnClickListener(this);
        mTvMsgLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_forget:
                safetyFindPsw();
                break;
            case R.id.btn_login_register:
                intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login_login:
                // Both values are trimmed, so input made only of spaces counts as empty and shows
                // the toast instead of calling login.
                String userName = mEtUserName.getText().toString().trim();
                String passWord = mEtPwd.getText().toString().trim();
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passWord)) {
                    // The third argument is 0 here and 1 in LoginByMsgActivity, where the second
                    // argument is an SMS code rather than a password.
                    login(userName, passWord, 0);
                    Utils.hideSoft(this);
                } else {
                    ToastUtils.showShort("用户名,密码不能为空");
                }
                break;
            case R.id.tv_msg_login:
                // Finishing right after the launch removes the password screen from the back stack
                // once the SMS flow starts.
                LoginSendMsgActivity.launch(context);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Appends user parameters to the recovery address and encrypts the combined string as a whole
     * before opening it in the in-app web view. The base URL is part of what gets encrypted, not
     * sent alongside it.
     */
    private void safetyFindPsw() {
        String url = "https://security.example/GeneralRegister/FindPwd";
        StringBuilder sb = UrlUtils.builderUserParams(context, url, "示例应用");
        String encryptedUrl = UrlUtils.encryptWebUrl(url + sb);
        WebViewActivity.launch(context, encryptedUrl);
    }

    /**
     * The context must be an Activity or the cast fails. The request code is optional: launch(ctx)
     * uses 0, launch(ctx, 5) uses 5, and any extra values are ignored.
     */
    public static void launch(Context context, int... requestCode) {
        Intent intent = new Intent(context, LoginActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode.length > 0 ? requestCode[0] : 0);
    }

    /**
     * Same request-code rule, but the caller's intent is passed through unchanged, so its target
     * and extras are whatever the caller set.
     */
    public static void launch(Context context, Intent intent, int... requestCode) {
        ((Activity) context).startActivityForResult(intent, requestCode.length > 0 ? requestCode[0] : 0);
    }

}
