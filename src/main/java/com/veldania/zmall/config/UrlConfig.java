/*
 * Holds the app's server endpoints as string constants: login and registration, shop, search,
 * comment, order, return and favourite APIs, plus H5 page addresses, one of which HomeFragment
 * loads into its web view. A caller picks a constant, fills its placeholders with String.format
 * and sends the result as a request. Because HOST comes from System.getProperty rather than a
 * literal, none of these fields is a compile-time constant, so callers read them at run time and
 * see whatever host was set before the class loaded.
 */
package com.veldania.zmall.config;

/**
 * Server addresses. HOST is a setting (system property "zmall.host"), read once when this class
 * loads; every other address is HOST plus a path. Each %s is filled by String.format at the caller.
 */
public class UrlConfig {

    /**
     * The second argument is used only when the property is unset; the value should carry no
     * trailing slash, since each path below starts with one.
     */
    public static final String HOST = System.getProperty("zmall.host", "http://127.0.0.1:8080");

    // 登录/注册
    public static final String ZMALL_LOGIN = HOST + "/zm/login";
    /**
     * String.format fills the placeholders left to right in argument order and inserts values as
     * given, without URL encoding, so a value holding & or a space must be encoded first. Too few
     * arguments throws MissingFormatArgumentException; extra ones are ignored.
     */
    public static final String ZMALL_GET_TOKEN = HOST + "/zm/token?code=%s";
    public static final String SOUYUE_REGISTERED = HOST + "/sy/sms?phone=%s&type=%s";
    /**
     * Five placeholders: for example String.format(SOUYUE_REGISTERED_COMMIT, phone, nick, client,
     * code, imei) must keep that order, because format binds values by position.
     */
    public static final String SOUYUE_REGISTERED_COMMIT = HOST + "/sy/register?phone=%s&nick=%s&client=%s&code=%s&imei=%s";
    public static final String SOUYUE_FIND_PASSWORD = HOST + "/sy/password?phone=%s";
    public static final String SOUYUE_LOGIN_SEND_MSG = HOST + "/sy/sms/login?phone=%s";
    public static final String SOUYUE_ZSB = HOST + "/sy/score";

    // 店铺
    public static final String API_SHOPS = HOST + "/api/shops?pno=%s";
    public static final String API_STORE = HOST + "/api/store?shop_id=%s&username=%s";
    public static final String API_STORE_COLLECTION = HOST + "/api/store/fav/add?shop_id=%s";
    public static final String API_STORE_RECOLLECTION = HOST + "/api/store/fav/del?shop_id=%s";
    /**
     * Takes three values in order: shop id, sort order, page. These URLs already contain '?', so
     * GsonRequest.appendQuery joins any further GET params with '&'.
     */
    public static final String API_STORE_COMMODITY_LIST = HOST + "/api/store/goods?shop_id=%s&orderby=%s&pno=%s";

    // 搜索/分类
    public static final String API_SEARCH_GOODS = HOST + "/api/search?pno=%s&keyword=%s&orderby=%s";
    public static final String API_SEARCH_SECOND_FILTER = HOST + "/api/search/filters?shelf_id=%s&keyword=%s&cat_id=%s";
    /**
     * Constants without %s, such as this one, are used as they are, without formatting.
     */
    public static final String API_HOT_SEARCH = HOST + "/api/hot-search";
    /**
     * Ends in an empty parent_id= with no placeholder, so the id is concatenated onto it; passing
     * it through String.format would leave parent_id empty.
     */
    public static final String SHOP_SHELF = HOST + "/api/shelf?parent_id=";
    public static final String API_LIMIT_TIME_BUY_LIST = HOST + "/api/flashsale?status=%s&pno=%s";

    // 评价
    public static final String API_COMMENT_LIST = HOST + "/api/comments?gd_id=%s&type=%s&pno=%s";
    public static final String API_MORE_COMMENT = HOST + "/api/comments/replies?gd_id=%s&comment_id=%s";
    public static final String API_COMMENT = HOST + "/api/my/wait-comment?pno=%s";
    public static final String API_POST_COMMENT = HOST + "/api/my/comment?item_id=%s";

    // 订单
    public static final String API_WAIT_PAY = HOST + "/api/my/orders/wait-pay";
    public static final String API_WAIT_GOODS = HOST + "/api/my/orders/wait-receive";
    public static final String API_REC_ORDER = HOST + "/api/my/orders/recent?pno=%s";
    public static final String API_AFTER_ORDER = HOST + "/api/my/orders/older?pno=%s";
    public static final String API_DEL_ORDER = HOST + "/api/my/order/delete?order_id=%s";
    public static final String API_MY_NUM = HOST + "/api/my/nums";
    public static final String API_MALL_INFO = HOST + "/api/mall/info";

    // 退货
    public static final String API_BACK_GOODS = HOST + "/api/my/returnable?pno=%s&order_id=%s";
    public static final String API_BACKGOODS_REQUEST = HOST + "/api/my/return/apply?order_id=%s&item_id=%s";
    public static final String API_BACK_MONEY = HOST + "/api/my/returns?pno=%s";
    public static final String API_QUERY_BACKGOODS = HOST + "/api/my/order/flow?order_id=%s";
    public static final String API_BACKGOODS_WULIU = HOST + "/api/my/return/ship?order_id=%s";
    public static final String API_SHENHE_RESULT = HOST + "/api/my/return/review?order_id=%s";

    // 收藏
    public static final String API_MYFAVORITE_GOODS = HOST + "/api/my/fav/goods?pno=%s";
    public static final String API_MYFAVORITE_SHOPS = HOST + "/api/my/fav/shops?pno=%s";
    public static final String API_GOODS_RECOLLECTION = HOST + "/api/my/fav/goods/del?gd_id=%s";

    // 其他
    public static final String API_HELP_CENTER = HOST + "/api/help";
    public static final String API_NOTICES = HOST + "/api/notices?pno=%s";
    public static final String API_POST_SUGGEST = HOST + "/api/feedback";
    public static final String API_GOODS_LIST = HOST + "/h5/order/goods?list=%s";

    // H5页面
    public static final String H5_HOME = HOST + "/h5/home";
    public static final String H5_SCART = HOST + "/h5/cart";
    public static final String H5_COMMODITY_DETAIL = HOST + "/h5/goods?gd_id=%s";
    public static final String H5_COMMODITY_DETALL2 = HOST + "/h5/goods/part?gd_id=%s&i=%s";
    public static final String H5_ORDER_DETALL = HOST + "/h5/order?order_id=%s";
    public static final String H5_ORDER_COMMIT = HOST + "/h5/pay?order_ids=%s";
    public static final String H5_WULIU_QUERY = HOST + "/h5/express?order_id=%s";
    public static final String H5_HELP_DETALL = HOST + "/h5/help?id=%s";
    public static final String H5_NOTICES_DETAIL = HOST + "/h5/notice?id=%s";
    public static final String H5_ABOUT = HOST + "/h5/about";
    public static final String H5_ADDRESS_MANAGER = HOST + "/h5/address?from=%s";
    public static final String H5_ADDRESS_edit = HOST + "/h5/address/edit?id=%s";
    public static final String H5_LIMIT_TIME_BUY = HOST + "/h5/flash?gd_id=%s";
    /**
     * Takes two values, sku id then quantity; %s also accepts a number and writes it as its
     * decimal text.
     */
    public static final String H5_LIMITTIMEBUYING_COMMIT = HOST + "/h5/flash/confirm?sku_id=%s&num=%s";
    public static final String H5_SUBMIT_ORDERS = HOST + "/h5/checkout?cart_ids=%s";
    public static final String H5_SUBMIT_ORDERS_SUCCESS = HOST + "/h5/order/created";
}
