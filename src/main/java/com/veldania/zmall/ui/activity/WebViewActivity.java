/*
 * Hosts a web page in the inherited WebView and feeds native results back to it. The launch
 * overloads store the URL as an extra, plus an optional toolbar flag, menu icon and POST body.
 * onCreate posts or loads the URL, and getMenuIco and onMenuIcoClick both read the icon extra.
 * onActivityResult turns the results of screens started from here into JavaScript calls or
 * reloads.
 */
package com.veldania.zmall.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.veldania.zmall.R;
import com.veldania.zmall.componet.CustomWebViewClient;
import com.veldania.zmall.config.Constants;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.fragment.home.ScartFragment;

import org.apache.http.util.EncodingUtils;

public class WebViewActivity extends BaseWebViewActivity implements CustomWebViewClient.WebViewCallBackListener
{

	private static final String MENU_ICON = "menuIcon";
	private static final String POST_URL = "postUrl";
	public static final String URL_EXTRA = "URL_EXTRA";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra(URL_EXTRA);
		String post = getIntent().getStringExtra(POST_URL);
		// A non-empty post extra sends a POST with its UTF-8 bytes as the body; otherwise the URL
		// is loaded with a plain GET.
		if (!TextUtils.isEmpty(post)) {
			mWebview.postUrl(url, EncodingUtils.getBytes(post, "utf-8"));
		} else {
			mWebview.loadUrl(url);
		}
	}

	public static void launch(Context context, String url)
	{
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra(URL_EXTRA, url);
		((Activity) context).startActivityForResult(intent, 0);
	}

	public static void launch(Context context, String url, boolean isShow)
	{
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra(URL_EXTRA, url);
		intent.putExtra("show_toolbar", isShow);
		((Activity) context).startActivityForResult(intent, 0);
	}

	public static void launch(Context context, String url, int menuIco)
	{
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra(MENU_ICON, menuIco);
		intent.putExtra(URL_EXTRA, url);
		((Activity) context).startActivityForResult(intent, 0);
	}

	public static void launch(Activity context, String url, int menuIco, int requestCode)
	{
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra(MENU_ICON, menuIco);
		intent.putExtra(URL_EXTRA, url);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * Only this overload carries a POST body, and it uses startActivity, so nothing comes back
	 * through onActivityResult.
	 */
	public static void launch(Context context, String url, int menuIco, String post)
	{
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra(POST_URL, post);
		intent.putExtra(MENU_ICON, menuIco);
		intent.putExtra(URL_EXTRA, url);
		context.startActivity(intent);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected int getMenuIco()
	{
		// 0, the default when no icon was passed, falls back to the base class icon; any other
		// value is returned as the drawable id itself.
		switch (getIntentMenuIcon()) {
			case 0:
				return super.getMenuIco();
			default:
				return getIntentMenuIcon();
		}
	}

	private int getIntentMenuIcon()
	{
		return getIntent().getIntExtra(MENU_ICON, 0);
	}

	@Override
	protected void onMenuIcoClick(int resId)
	{
		switch (getIntentMenuIcon()) {
			// Chooses the action by the icon the page was launched with, not by resId; icons other
			// than these two do nothing on click.
			case R.drawable.close_button_selector:
				MainActivity.launch(context, 4);
				finish();
				break;
			case R.drawable.address_add_button_selector:
				// Its result returns under ADD_ADDRESS_TO_ADDRESS_LIST below, where success
				// reloads this page.
				launch(this, String.format(UrlConfig.H5_ADDRESS_edit, 0), 0, Constants.RequestCode.ADD_ADDRESS_TO_ADDRESS_LIST);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode) {
			case Constants.RequestCode.ADDRESSLIST2SUBMIT:
				if (resultCode == Constants.ResponseCode.SUCCESS) {
					String id = data.getStringExtra("addressid");
					// The id is inserted unquoted, so the page receives it as a JavaScript literal
					// rather than a string.
					mWebview.loadUrl("javascript:redirectAddressListCallBack(" + id + ")");
				}
				break;
			case Constants.RequestCode.COMMODITY2SCART:
				// Runs whatever the resultCode, so the page hears back whenever the cart screen
				// closes.
				mWebview.loadUrl("javascript:goodsCallBack()");
				break;
			case Constants.RequestCode.COMMODITY2LOGIN:
				if (resultCode == Constants.ResponseCode.SUCCESS) {
					// The cart opened here returns under COMMODITY2SCART and so triggers
					// goodsCallBack above.
					CommonActivity.launch((Activity) context, ScartFragment.class, false, Constants.RequestCode.COMMODITY2SCART);
				}
				break;
			case Constants.RequestCode.ADD_ADDRESS_TO_ADDRESS_LIST:
				if (resultCode == Constants.ResponseCode.SUCCESS) {
					mWebview.reload();
				}
				break;
			case Constants.RequestCode.COMMODITY2PAY:
				if (resultCode == Constants.ResponseCode.SUCCESS) {
					launch(context, data.getStringExtra(URL_EXTRA));
				}
				break;
		}
		// Checked after the switch for every request code, so a JS_REFRESH result reloads the page
		// even after a case above has run.
		if (resultCode == Constants.ResponseCode.JS_REFRESH) {
			mWebview.reload();
		}
	}
}
