/*
 * Exercises web pages and the JS bridge object they call as window.zmall. It also covers My-tab
 * and login entries that open pages with user parameters encrypted by ZSSecret. Helpers find a
 * screen's WebView by R.id.webview and read the bridge back from the Robolectric shadow. Outcomes
 * are read from the shadow: the last loaded URL, the reload count, the latest toast, started
 * Intents and the CookieManager cookie. The bridge, webView, title and myTab helpers are imported
 * statically by the other test classes in this package.
 */
package com.veldania.zmall.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.veldania.souyue.utils.ZSSecret;
import com.veldania.zmall.MallTestCase;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.MainActivity;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.activity.login.LoginActivity;
import com.veldania.zmall.ui.view.webview.JavascriptInterfaceImpl;
import com.veldania.zmall.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web pages and their JS bridge, and the pages opened with the user's parameters encrypted by
 * ZSSecret (safety centre, forget password, recharge). Every test that loads the native library
 * is in this class, so one sandbox class loader holds it.
 */
public class WebPagesTest extends MallTestCase {

    /**
     * Both the safety-centre and recharge entries are expected to open this address with a ?data=
     * parameter.
     */
    static final String SECURITY_CENTRE = "https://security.example/SecurityCenter/index";

    static WebView webView(Activity activity) {
        return (WebView) activity.findViewById(R.id.webview);
    }

    static JavascriptInterfaceImpl bridge(Activity activity) {
        return bridgeOf(webView(activity));
    }

    /** The object a page calls as window.zmall. */
    static JavascriptInterfaceImpl bridgeOf(WebView web) {
        // The shadow returns the object that was registered with addJavascriptInterface under the
        // name "zmall".
        return (JavascriptInterfaceImpl) shadowOf(web).getJavascriptInterface("zmall");
    }

    /** A page's call reaches the bridge on the WebView's own JavaScript thread, not the main thread. */
    static void fromPage(Runnable call) throws Exception {
        waitFor(() -> true);
        Thread js = new Thread(call, "JavaBridge");
        js.start();
        // join blocks until the bridge call returns on its own thread. The second waitFor
        // therefore comes after it, so anything the call hands to the main thread is handled
        // before the caller asserts.
        js.join();
        waitFor(() -> true);
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    static MainActivity myTab() throws Exception {
        // Index 4 in TAB_INDEX_EXTRA opens the My tab. Its safety row appears only once that
        // fragment is inflated, so the wait makes the row lookups in callers work.
        Intent intent = new Intent(AppControler.getContext(), MainActivity.class).putExtra(MainActivity.TAB_INDEX_EXTRA, 4);
        final MainActivity main = start(MainActivity.class, intent);
        waitFor(() -> main.findViewById(R.id.my_safety) != null);
        return main;
    }

    @Test
    public void pageOpensAnotherTitlesItAndAnswersItsBridge() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(AppControler.getContext(), MainActivity.class));
        waitFor(() -> main.findViewById(R.id.webview) != null);
        String url = String.format(UrlConfig.H5_NOTICES_DETAIL, "1");
        // jsOpenWebView is expected to start a new WebViewActivity that loads exactly the given
        // URL.
        bridge(main).jsOpenWebView(url);
        WebViewActivity page = next(WebViewActivity.class);
        WebView web = webView(page);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Robolectric does not load pages, so onPageFinished is called by hand. The toolbar then
        // takes the WebView's own title.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(web.getTitle(), title(page));
        // changeTitle and showToast arrive off the main thread, the way a page would call them,
        // hence fromPage.
        fromPage(() -> bridge(page).changeTitle("商城快讯"));
        assertEquals("商城快讯", title(page));
        fromPage(() -> bridge(page).showToast("已收藏"));
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());

        // a page opened from this one closes itself: this page reloads
        bridge(page).jsOpenWebView(String.format(UrlConfig.H5_HELP_DETALL, "1"));
        WebViewActivity child = next(WebViewActivity.class);
        // jsCloseWebView(true) finishes the child. Delivering its result code with no data makes
        // the parent reload once.
        bridge(child).jsCloseWebView(true);
        assertTrue(child.isFinishing());
        shadowOf(page).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), null);
        assertEquals(1, shadowOf(web).getReloadInvocations());

        bridge(page).onJSClick("{\"type\":\"encrypt\",\"content\":\"gd_id=3\",\"callback\":\"onEncrypted\"}");
        // onJSClick answers asynchronously, by loading a javascript: call of the named callback.
        // The test waits for that URL before comparing the encrypted argument.
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:onEncrypted"));
        assertEquals("javascript:onEncrypted('" + ZSSecret.encrypt("gd_id=3") + "')", shadowOf(web).getLastLoadedUrl());

        loginAs("zhangsan", "123456");
        String stored = PreferenceUtils.getPrefString(page, "userinfo", null);
        assertTrue(stored.contains("zhangsan"));
        bridge(page).onJSClick("{\"type\":\"getUser\",\"callback\":\"onUser\"}");
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:onUser"));
        // getUser replies with the stored "userinfo" preference string, encrypted and wrapped in
        // single quotes.
        assertEquals("javascript:onUser('" + ZSSecret.encrypt(stored) + "')", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void safetyCentreAndForgetPasswordOpenWithEncryptedUserParameters() throws Exception {
        MainActivity main = myTab();
        main.findViewById(R.id.ll_login).performClick();
        LoginActivity login = next(LoginActivity.class);
        login.findViewById(R.id.btn_login_forget).performClick();
        WebViewActivity forget = next(WebViewActivity.class);
        // The forget-password page is expected to receive its app-name parameter already
        // URL-encoded, and then encrypted as a whole.
        assertEquals("https://security.example/GeneralRegister/FindPwd?data=" + ZSSecret.encrypt("appname=%E7%A4%BA%E4%BE%8B%E5%BA%94%E7%94%A8"),
                shadowOf(webView(forget)).getLastLoadedUrl());

        UserInfo user = loginAs("zhangsan", "123456").getBody();
        main = myTab();
        main.findViewById(R.id.my_safety).performClick();
        // The safety row encrypts username and token together. The same token is also set as a
        // cookie for the safety-centre address.
        String secure = SECURITY_CENTRE + "?data=" + ZSSecret.encrypt("username=zhangsan&token=" + user.getToken());
        assertEquals(secure, next(WebViewActivity.class).getIntent().getStringExtra(WebViewActivity.URL_EXTRA));
        assertEquals("token=" + user.getToken(), CookieManager.getInstance().getCookie(SECURITY_CENTRE));
    }

    @Test
    public void rechargeAndCallsStartTheirIntents() throws Exception {
        String token = loginAs("zhangsan", "123456").getBody().getToken();
        final MainActivity main = myTab();
        // The service phone text is filled in after the screen loads, so the test waits for it
        // before clicking. The dial Intent must carry that number.
        waitFor(() -> ((TextView) main.findViewById(R.id.kefu_phone)).getText().length() > 0);
        main.findViewById(R.id.rl_myfragment_phone).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-1234", dial.getDataString());

        main.findViewById(R.id.chongzhi_zsb).performClick();
        WebViewActivity charge = next(WebViewActivity.class);
        String url = shadowOf(webView(charge)).getLastLoadedUrl();
        // Recharge opens the same safety-centre address with the same encrypted username and token
        // as the safety row.
        assertEquals(SECURITY_CENTRE + "?data=" + ZSSecret.encrypt("username=zhangsan&token=" + token), url);
        bridge(charge).recharge();
        // The page's recharge call starts another page on the URL the current page was opened
        // with.
        assertEquals(url, shadowOf(charge).getNextStartedActivity().getStringExtra(WebViewActivity.URL_EXTRA));
        bridge(charge).contactShop("0571-88886666");
        // contactShop is expected to dial the number the page passes, prefixed with "tel:".
        assertEquals("tel:0571-88886666", shadowOf(charge).getNextStartedActivity().getDataString());
    }
}
