/*
 * Logs a user in with two chained requests. login POSTs the credentials, and on head code 200 it
 * passes the returned body code to getUserInfo. getUserInfo fetches the user record, passes its
 * body to AppControler.getContext().login and finishes with SUCCESS. The progress wheel is shown
 * once at the start and hidden after each response or error.
 */
package com.veldania.zmall.ui.activity.login;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.Code;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.Constants;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.BaseActivity;
import com.veldania.zmall.utils.MD5Util;
import com.veldania.zmall.utils.ToastUtils;
import com.veldania.zmall.utils.VolleyErrorHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseLoginActivity extends BaseActivity
{

	public void login(String userName, String passWord, final int loginType)
	{
		mMProgressWheel.setVisibility(View.VISIBLE);

		executeRequest(Request.Method.POST, UrlConfig.ZMALL_LOGIN, Code.class, getParamMap(userName, passWord, loginType), new Response.Listener<Code>(){
			@Override
			public void onResponse(Code code)
			{
				// The head is read with getCode/getDesc here but with getStatus/getMessage in
				// getUserInfo, because the two responses are parsed into different types.
				if (code.getHead().getCode() == 200) {
					getUserInfo(code.getBody().getCode(), loginType);
				} else {
					ToastUtils.showShort(code.getHead().getDesc());
				}
				// Hidden even when getUserInfo has just been started, so the second request runs
				// without the wheel showing.
				mMProgressWheel.setVisibility(View.GONE);
			}
		}, errorListener());
	}

	private void getUserInfo(String code, final int loginType)
	{
		executeRequest(String.format(UrlConfig.ZMALL_GET_TOKEN, code), UserInfo.class, new Response.Listener<UserInfo>(){
			@Override
			public void onResponse(UserInfo userInfo)
			{
				if (userInfo.getHead().getStatus() == 200) {
					AppControler.getContext().login(userInfo.getBody());
					// The launching Intent is handed back as result data, so the caller's
					// onActivityResult sees SUCCESS.
					setResult(Constants.ResponseCode.SUCCESS, getIntent());
					finish();
				} else {
					ToastUtils.showShort(userInfo.getHead().getMessage());
				}
				mMProgressWheel.setVisibility(View.GONE);
			}
		}, errorListener());
	}

	@Override
	protected Response.ErrorListener errorListener()
	{
		return new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				mMProgressWheel.setVisibility(View.GONE);
				ToastUtils.showShort(VolleyErrorHelper.getMessage(error, context));
			}
		};
	}

	protected Map<String, String> getParamMap(String userName, String passWord, int loginType)
	{
		Map<String, String> params = new HashMap<>();

		params.put("appid", "100009");
		params.put("isReset", "1");
		params.put("loginType", String.valueOf(loginType));
		params.put("userName", userName);
		// Only loginType 0 sends an MD5 hash of the password; every other type sends it as
		// entered.
		params.put("passWord", loginType == 0 ? MD5Util.MD5(passWord) : passWord);

		return params;
	}

}
