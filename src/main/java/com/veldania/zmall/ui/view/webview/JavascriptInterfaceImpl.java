/*
 * Receives calls from scripts in the page shown by a CustomWebView and turns each into native
 * navigation: opening activities or CommonActivity fragment hosts, finishing the hosting activity
 * with a result code, or answering back into the page. Methods use the context taken from the web
 * view at construction, and several cast it to Activity, BaseActivity or WebViewActivity, so the
 * view must sit inside such an activity. Screens that need a signed-in user fall back to
 * LoginActivity when AppControler reports no login. Replies to the page are posted to the web
 * view, because bridge methods are called on a background thread rather than the view's thread.
 */
package com.veldania.zmall.ui.view.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.JSClick;
import com.veldania.zmall.componet.CustomWebView;
import com.veldania.zmall.config.Constants;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.BaseActivity;
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.activity.ImageViewActivity;
import com.veldania.zmall.ui.activity.MainActivity;
import com.veldania.zmall.ui.activity.MoreServiceActivity;
import com.veldania.zmall.ui.activity.SearchListActivity;
import com.veldania.zmall.ui.activity.StoreActivity;
import com.veldania.zmall.ui.activity.StoreListActivity;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.activity.login.LoginActivity;
import com.veldania.zmall.ui.fragment.comment.CommentFrag;
import com.veldania.zmall.ui.fragment.comment.CommodityDetailFragment;
import com.veldania.zmall.ui.fragment.goods.BackGoodsFragment;
import com.veldania.zmall.ui.fragment.home.ScartFragment;
import com.veldania.zmall.ui.fragment.other.HelpCenterFragment;
import com.veldania.zmall.ui.fragment.other.WaitGoodsFragment;
import com.veldania.zmall.ui.fragment.other.WaitPayFragment;
import com.veldania.zmall.ui.fragment.setting.FeedBackFragment;
import com.veldania.zmall.ui.fragment.setting.MyFavFragment;
import com.veldania.zmall.ui.fragment.store.NoticesListFragment;
import com.veldania.zmall.ui.fragment.store.TabLimitBuyingFragment;
import com.veldania.zmall.utils.IntentUtils;
import com.veldania.zmall.utils.Lg;
import com.veldania.zmall.utils.PreferenceUtils;
import com.veldania.zmall.utils.ToastUtils;
import com.veldania.zmall.utils.UrlUtils;
import com.veldania.zmall.utils.Utils;

import java.io.Serializable;

/**
 * 类描述：JS接口实现类（新增JS接口 在本类修改即可）<br>
 */
public class JavascriptInterfaceImpl implements JavascriptInterface, Serializable {
    /**
     * Set once from webView.getContext() in the constructor; several methods cast it to Activity,
     * BaseActivity or WebViewActivity, and those casts throw ClassCastException for any other
     * context.
     */
    Context context;
    private final CustomWebView webView;
    private Intent intent;
    /**
     * Static, so one value is shared by every instance; both goods-detail methods write it just
     * before CommodityDetailFragment is launched.
     */
    public static boolean ISSLIDE2TOP = false;

    /**
     * The context comes from the web view itself, so the bridge acts on whichever activity hosts
     * that view.
     */
    public JavascriptInterfaceImpl(CustomWebView webView) {
        this.context = webView.getContext();
        this.webView = webView;
    }

    @Override
    @android.webkit.JavascriptInterface
    public void contactShop(String phone) {
        Utils.call(context, phone);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectShop(int shopId) {
        StoreActivity.launch(context, shopId);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectCommentList(String gdId) {
        CommonActivity.launch(context, "商品评价", CommentFrag.class, gdId);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectGoodsDetail(String gdId, boolean flag) {
        // The flag is stored before the launch so it is already set when the detail screen starts.
        ISSLIDE2TOP = flag;
        CommonActivity.launch(context, CommodityDetailFragment.class, gdId);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectCart() {
        if (AppControler.getContext().isLogin(context)) {
            // This overload takes an Activity plus a request code, so the context must be an
            // Activity here.
            CommonActivity.launch((Activity) context, ScartFragment.class, false, Constants.RequestCode.COMMODITY2SCART);
        } else {
            // Not logged in: the login screen opens with COMMODITY2LOGIN as its request code
            // instead of the cart.
            LoginActivity.launch(context, Constants.RequestCode.COMMODITY2LOGIN);
        }
    }

    @Override
    @android.webkit.JavascriptInterface
    public void showImagesAndIndex(String gdImgs, int index) {
        Gson gson = new Gson();
        // gdImgs must be a JSON array of strings, e.g. ["a.jpg","b.jpg"] gives two URLs, and index
        // picks the first one shown; malformed JSON makes Gson throw, and nothing here catches it.
        String[] imageUrls = gson.fromJson(gdImgs, String[].class);
        ImageViewActivity.launch(context, imageUrls, index);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectShopList() {
        StoreListActivity.launch(context);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectGoods(int gdId) {
        WebViewActivity.launch(context, String.format(UrlConfig.H5_COMMODITY_DETAIL, gdId));
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectGoodsList(int shelfId) {
        SearchListActivity.launch(context, shelfId);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectMoreModule() {
        Intent intent = new Intent(context, MoreServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectScarebuyList() {
        CommonActivity.launch(context, "限时抢购", TabLimitBuyingFragment.class);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectShelfList() {
        // The same MainActivity.launch receives 0 from redirectHomepage, 1 here, 3 from back2Cart
        // and 4 from redirectUserCenter.
        MainActivity.launch(context, 1);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectGoodsDetailWithFlag(String gdId, String flag) {
        // Only the exact string "0" gives false; "1", "" or any other text gives true, and a null
        // flag throws NullPointerException.
        ISSLIDE2TOP = !(flag.equals("0"));
        CommonActivity.launch(context, CommodityDetailFragment.class, gdId);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void changeTitle(final String title) {
        try {
            // setTitle must run on the view's thread, so it is posted; the cast inside run happens
            // later on that thread, so this catch covers only the post call.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) context).setTitle(title);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @android.webkit.JavascriptInterface
    public void showToast(String msg) {
        ToastUtils.showLong(msg);
    }

    /**
     * Not declared in JavascriptInterface; the annotation is what lets page scripts call it, and
     * cartIds is inserted into the H5_SUBMIT_ORDERS template.
     */
    @android.webkit.JavascriptInterface
    public void redirectCheckPage(String cartIds) {
        WebViewActivity.launch(context, String.format(UrlConfig.H5_SUBMIT_ORDERS, cartIds));
    }

    @Override
    @android.webkit.JavascriptInterface
    public void editAddress(String addressId) {
        // Passes 0 where redirectAddressList passes a drawable resource, and needs an Activity
        // because a request code is given.
        WebViewActivity.launch((Activity) context, String.format(UrlConfig.H5_ADDRESS_edit, addressId), 0, Constants.RequestCode.ADD_ADDRESS_TO_ADDRESS_LIST);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectAddressList(String from) {
        WebViewActivity.launch((Activity) context, String.format(UrlConfig.H5_ADDRESS_MANAGER, from), R.drawable.address_add_button_selector, Constants.RequestCode.ADDRESSLIST2SUBMIT);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void back2AddressList() {
        ((WebViewActivity) context).setResult(Constants.ResponseCode.SUCCESS);
        ((WebViewActivity) context).finish();
    }

    @Override
    @android.webkit.JavascriptInterface
    public void back2CheckPage(String addressStr) {
        // The intent is kept in a field; its "addressid" extra carries the address JSON text
        // unchanged back to the activity that started this page.
        this.intent = new Intent();
        this.intent.putExtra("addressid", addressStr);
        ((WebViewActivity) context).setResult(Constants.ResponseCode.SUCCESS, intent);
        ((WebViewActivity) context).finish();
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectCreateOrderSuccess(String dataStr) {
        // The last argument is appended as data, e.g. dataStr "abc" gives "&data=abc"; the current
        // WebViewActivity is finished after launching so the success page replaces it.
        WebViewActivity.launch(context, UrlConfig.H5_SUBMIT_ORDERS_SUCCESS, R.drawable.close_button_selector, "&data=" + dataStr);
        ((WebViewActivity) context).finish();
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectFavoriteGoodsList() {
        if (AppControler.getContext().isLogin(context)) {
            CommonActivity.launch(context, "我的收藏", MyFavFragment.class);
        } else {
            // Unlike redirectCart, this login launch passes no request code.
            LoginActivity.launch(context);
        }
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectNoticeList() {
        CommonActivity.launch(context, "商城快讯", NoticesListFragment.class);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectHelpList() {
        CommonActivity.launch(context, "帮助中心", HelpCenterFragment.class);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectFeedback() {
        CommonActivity.launch(context, "意见反馈", FeedBackFragment.class);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void onJSClick(String s) {
        try {
            Lg.i("==>s%" + s);
            // Gson returns null for a null or empty string, which the check below skips; malformed
            // JSON throws and ends in the catch at the bottom.
            JSClick jsc = new Gson().fromJson(s, JSClick.class);
            if (jsc != null) {
                jsc.init();
                Log.v("jsd调用", "js String:" + s);
                // Two replies are possible: the encrypted content from the request, or the
                // encrypted "userinfo" preference; either way the page gets "javascript:" +
                // callback + "('" + value + "')", e.g. callback "cb" and value "X" load
                // javascript:cb('X'); with neither flag set nothing is sent back.
                if (jsc.isEncrypt()) {
                    Log.v("jsd调用", "js调用的content：" + jsc.getContent());
                    final String en = UrlUtils.encrypt(jsc.getContent());
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:" + jsc.getCallback() + "('" + en + "')");
                        }
                    });
                } else if (jsc.isGetUser()) {
                    // The preference is read with a null default, so encrypt receives null when no
                    // user info has been saved.
                    final String en = UrlUtils.encrypt(PreferenceUtils.getPrefString(context, "userinfo", null));
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:" + jsc.getCallback() + "('" + en + "')");
                        }
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectWaitPayOrderList() {
        // Same pattern as the other order lists: signed-in users see the list, everyone else gets
        // the plain login screen.
        if (AppControler.getContext().isLogin(context)) {
            CommonActivity.launch(context, "待付款订单", WaitPayFragment.class);
        } else {
            LoginActivity.launch(context);
        }
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectUserCenter() {
        // Index 4 of MainActivity, see redirectShelfList for the other values used.
        MainActivity.launch(context, 4);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void back2Cart() {
        // Index 3 of MainActivity.
        MainActivity.launch(context, 3);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectHomepage() {
        // Index 0 of MainActivity.
        MainActivity.launch(context, 0);
    }

    /**
     * The boolean is ignored; the host activity always receives JS_REFRESH as its result and is
     * finished.
     */
    @Override
    @android.webkit.JavascriptInterface
    public void jsCloseWebView(boolean t) {
        ((Activity) context).setResult(Constants.ResponseCode.JS_REFRESH);
        ((Activity) context).finish();
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectReturnOrderItems(String orderId) {
        CommonActivity.launch(context, "退货-订单列表", BackGoodsFragment.class, orderId);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectHelpDetail(String helpId) {
        // helpId must be numeric text, e.g. "12" becomes 12L before formatting; other text throws
        // NumberFormatException, which is not caught here.
        WebViewActivity.launch(context, String.format(UrlConfig.H5_HELP_DETALL, Long.valueOf(helpId)));
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectNoticeDetail(String noticeId) {
        WebViewActivity.launch(context, String.format(UrlConfig.H5_NOTICES_DETAIL, noticeId));
    }

    @Override
    @android.webkit.JavascriptInterface
    public void jsOpenWebView(String url) {
        WebViewActivity.launch(context, url);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectCheckGoodsList(String goodlist) {
        // goodlist is inserted unchanged into the API_GOODS_LIST template and opened as a web
        // page.
        WebViewActivity.launch(context, String.format(UrlConfig.API_GOODS_LIST, goodlist));
    }

    @Override
    @android.webkit.JavascriptInterface
    public void recharge() {
        // All recharge handling is delegated to IntentUtils.charge.
        IntentUtils.charge(context);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void jsLogout() {
        // The session is cleared before the login screen opens, so that screen starts with no
        // user; LOGIN_FROM_TAB_SCART is its request code.
        AppControler.getContext().loginOut();
        LoginActivity.launch(context, Constants.RequestCode.LOGIN_FROM_TAB_SCART);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectToPay(String orderId) {
        WebViewActivity.launch(context, String.format(UrlConfig.H5_ORDER_COMMIT, orderId), R.drawable.close_button_selector);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void buyNow(String sku_id, long num) {
        // Built before the login check so both branches use it, e.g. sku_id "88" and num 2 are
        // filled into the template in that order.
        final String url = String.format(UrlConfig.H5_LIMITTIMEBUYING_COMMIT, sku_id, num);
        if (AppControler.getContext().isLogin(context)) {
            WebViewActivity.launch(context, url);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            // Not logged in: the purchase URL travels as "URL_EXTRA" on the intent handed to
            // LoginActivity, with COMMODITY2PAY as the request code.
            intent.putExtra("URL_EXTRA", url);
            LoginActivity.launch(context, intent, Constants.RequestCode.COMMODITY2PAY);
        }
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectToExpress(String orderId) {
        WebViewActivity.launch(context, String.format(UrlConfig.H5_WULIU_QUERY, orderId), false);
    }

    @Override
    @android.webkit.JavascriptInterface
    public void redirectWaitReceiveOrderList() {
        // Signed-in users see the awaiting-receipt list; others get the plain login screen.
        if (AppControler.getContext().isLogin(context)) {
            CommonActivity.launch(context, "待收货订单", WaitGoodsFragment.class);
        } else {
            LoginActivity.launch(context);
        }
    }
}
