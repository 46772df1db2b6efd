package com.veldania.zmall.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.veldania.zmall.R;
import com.veldania.zmall.componet.CustomWebViewClient;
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
			case R.drawable.close_button_selector:
				MainActivity.launch(context, 4);
				finish();
				break;
			case R.drawable.address_add_button_selector:
				launch(this, String.format(UrlConfig.H5_ADDRESS_edit, 0), 0, 1004);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode) {
			case 1001:
				if (resultCode == 2000) {
					String id = data.getStringExtra("addressid");
					mWebview.loadUrl("javascript:redirectAddressListCallBack(" + id + ")");
				}
				break;
			case 1002:
				mWebview.loadUrl("javascript:goodsCallBack()");
				break;
			case 1003:
				if (resultCode == 2000) {
					CommonActivity.launch((Activity) context, ScartFragment.class, false, 1002);
				}
				break;
			case 1004:
				if (resultCode == 2000) {
					mWebview.reload();
				}
				break;
			case 1007:
				if (resultCode == 2000) {
					launch(context, data.getStringExtra(URL_EXTRA));
				}
				break;
		}
		if (resultCode == 2001) {
			mWebview.reload();
		}
	}
}
