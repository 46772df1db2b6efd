/*
 * Shared keys and fixed codes: intent extra names, a post placeholder, request codes, response
 * codes and a preference key.
 */
package com.veldania.zmall.config;

public class Constants {
	public static final String URL_EXTRA="URL_EXTRA"; //H5传过来的跳转url
	public static final String POST_ENTITY="%entity";
	public static final String SHOW_TOOLBAR="show_toolbar"; //是否显示上方标题栏
	/**
	 * Request codes run 1000 to 1008 and must stay distinct, so each returning result can be told
	 * apart.
	 */
	public static interface RequestCode{
		int LOGIN_FROM_TAB_SCART=1000;//从购物车来的登录
		int ADDRESSLIST2SUBMIT=1001;//提交订单
		int COMMODITY2SCART=1002;//添加到购物车
		int COMMODITY2LOGIN=1003;//购买登录
		int ADD_ADDRESS_TO_ADDRESS_LIST=1004;
		int SETTING_TO_WAIT_COMMENT=1005;
		int SCANING_TO_LOGIN = 1006;
		int COMMODITY2PAY = 1007;
		int WAITGOODS2LOGIN=1008;

	}
	/**
	 * Response codes use the 2000 range and stay apart from the request codes.
	 */
	public static interface ResponseCode{
		int SUCCESS=2000;
		int JS_REFRESH = 2001;//JS调用刷新状态



	}
	public static class Pfef{

		/**
		 * Not final, so code can reassign this key at run time.
		 */
		public static String RECENT_SEARCH_KEY = "recent_search_key";

	}
}
