/*
 * Drives the cart and checkout journey: a cart tab press that needs a login, the JS bridge calls a
 * cart page makes to open checkout, then the address list, the created-order page and payment,
 * plus the address manager reached from the My tab. Each hand-off is checked the same way. A
 * helper pops the next activity started for a result and checks its class and request code. The
 * test starts that Intent itself, and later feeds the child's result back to the parent with
 * receiveResult. So a child must finish before its result is delivered. url, finished and cartPage
 * are also used statically by other test classes in the package.
 */
package com.veldania.zmall.web;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.veldania.zmall.MallTestCase;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.config.Constants;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.activity.MainActivity;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.activity.login.LoginActivity;
import com.veldania.zmall.ui.fragment.home.ScartFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static com.veldania.zmall.web.WebPagesTest.bridge;
import static com.veldania.zmall.web.WebPagesTest.myTab;
import static com.veldania.zmall.web.WebPagesTest.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart (tab and JS bridge), checkout with an address picked from the address pages, order created, pay. */
public class CartCheckoutTest extends MallTestCase {

    /**
     * Robolectric only records activities started for a result and does not launch them. This pops
     * the oldest such record from the parent's shadow and fails unless both the component class
     * and the request code match. The record's Intent is what the caller then starts with
     * start(...).
     */
    static IntentForResult nextForResult(Activity from, Class<?> cls, int requestCode) {
        IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /**
     * The shadow records loadUrl calls instead of rendering. The value can therefore be a page
     * address or a javascript: callback the activity pushed into the page, whichever was loaded
     * last.
     */
    static String url(Activity page) {
        return shadowOf(webView(page)).getLastLoadedUrl();
    }

    /**
     * The child must already be finishing. Its result code and result Intent, as its shadow
     * recorded them, go to the parent with the child's own Intent as the request. The parent then
     * runs onActivityResult as if the system had returned.
     */
    static void finished(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The cart fragment shows its own page and title, whoever hosts it. */
    static WebView cartPage(Fragment cart) {
        assertEquals("购物车", ((TextView) cart.getView().findViewById(R.id.toolbar_title)).getText().toString());
        WebView web = (WebView) cart.getView().findViewById(R.id.webview);
        // The WebView is returned so the caller can reach the page's bridge through
        // WebPagesTest.bridgeOf.
        assertEquals(UrlConfig.H5_SCART, shadowOf(web).getLastLoadedUrl());
        return web;
    }

    @Test
    public void cartTabAfterLoginChecksOutWithAChosenAddressAndPays() throws Exception {
        final MainActivity main = start(MainActivity.class, new Intent(AppControler.getContext(), MainActivity.class));
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        // With no session, pressing the tab at index 3 is expected to start LoginActivity for a
        // result with the cart-tab request code instead of switching tabs.
        IntentForResult login = nextForResult(main, LoginActivity.class, Constants.RequestCode.LOGIN_FROM_TAB_SCART);
        LoginActivity screen = start(LoginActivity.class, login.intent);
        type(screen, R.id.et_login_username, "zhangsan");
        type(screen, R.id.et_login_pwd, "123456");
        click(screen, R.id.btn_login_login);
        // The login screen closes itself only after its request completes, so the test waits for
        // it before reading the session's cart.
        waitFor(screen::isFinishing);
        String page = cartPageOfTheSession();
        // The page text is also the assertion message, so a failure prints what the cart actually
        // held.
        assertTrue(page, page.contains("华星 便携蓝牙音箱") && page.contains("小满 格子衬衫 男"));
        // The login result is delivered by hand with SUCCESS, reusing the request Intent as data.
        // The tab switch happens only after this, which is why the next line waits.
        shadowOf(main).receiveResult(login.intent, Constants.ResponseCode.SUCCESS, login.intent);
        waitFor(() -> shownTab(main) instanceof ScartFragment);
        WebView cart = cartPage(shownTab(main));

        // The cart page asks to check out the comma list "5,6". That list is formatted straight
        // into the submit-orders URL of a new plain WebViewActivity.
        WebPagesTest.bridgeOf(cart).redirectCheckPage("5,6");
        WebViewActivity checkout = next(WebViewActivity.class);
        assertEquals(String.format(UrlConfig.H5_SUBMIT_ORDERS, "5,6"), url(checkout));
        bridge(checkout).redirectAddressList("1");
        // The checkout page opens the address manager for a result with ADDRESSLIST2SUBMIT, and
        // its "1" goes into the manager URL.
        WebViewActivity addresses = start(WebViewActivity.class, nextForResult(checkout, WebViewActivity.class, Constants.RequestCode.ADDRESSLIST2SUBMIT).intent);
        assertEquals(String.format(UrlConfig.H5_ADDRESS_MANAGER, "1"), url(addresses));
        bridge(addresses).back2CheckPage("42");
        // Choosing address "42" finishes the list. Only when its result reaches checkout is the
        // page called back, with the id unquoted in the javascript: URL.
        finished(checkout, addresses);
        assertEquals("javascript:redirectAddressListCallBack(42)", url(checkout));

        // Creating the order finishes checkout. The next page gets the ids "[7]" in a postUrl
        // extra prefixed with "&data=", not inside its URL.
        bridge(checkout).redirectCreateOrderSuccess("[7]");
        assertTrue(checkout.isFinishing());
        WebViewActivity created = next(WebViewActivity.class);
        assertEquals(UrlConfig.H5_SUBMIT_ORDERS_SUCCESS, created.getIntent().getStringExtra(WebViewActivity.URL_EXTRA));
        assertEquals("&data=[7]", created.getIntent().getStringExtra("postUrl"));
        bridge(created).redirectToPay("[7]");
        // Paying opens one more page, this time with the same ids formatted into the order-commit
        // URL.
        assertEquals(String.format(UrlConfig.H5_ORDER_COMMIT, "[7]"), url(next(WebViewActivity.class)));
        // the close icon leaves for the My tab
        ((Toolbar) created.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_menu, 0);
        // The close action finishes the success page and starts MainActivity with TAB_INDEX_EXTRA
        // set to 4. Because the read defaults to 0, a missing extra fails the check.
        assertTrue(created.isFinishing());
        assertEquals(4, next(MainActivity.class).getIntent().getIntExtra(MainActivity.TAB_INDEX_EXTRA, 0));
    }

    @Test
    public void bridgeCartLogsInFirstThenCallsTheGoodsPageBack() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(AppControler.getContext(), MainActivity.class));
        // The home page's WebView exists only once its fragment has been created, so the bridge
        // can't be looked up before this wait.
        waitFor(() -> main.findViewById(R.id.webview) != null);
        bridge(main).redirectGoods(3);
        WebViewActivity goods = next(WebViewActivity.class);
        bridge(goods).redirectCart();
        // A logged-out cart request from a goods page goes to login first, with COMMODITY2LOGIN as
        // the request code.
        IntentForResult login = nextForResult(goods, LoginActivity.class, Constants.RequestCode.COMMODITY2LOGIN);
        // The session comes from the shared loginAs helper, not from typing into the started login
        // screen.
        loginAs("zhangsan", "123456");
        shadowOf(goods).receiveResult(login.intent, Constants.ResponseCode.SUCCESS, login.intent);
        // After the login result the goods page continues to the cart, hosted by CommonActivity
        // under COMMODITY2SCART.
        IntentForResult cart = nextForResult(goods, CommonActivity.class, Constants.RequestCode.COMMODITY2SCART);
        CommonActivity host = start(CommonActivity.class, cart.intent);
        // The host's own toolbar is hidden because the cart fragment shows its own title, which
        // cartPage checks next.
        assertEquals(View.GONE, host.findViewById(R.id.toolbar).getVisibility());
        cartPage(host.getSupportFragmentManager().findFragmentById(R.id.container));
        shadowOf(goods).receiveResult(cart.intent, Activity.RESULT_CANCELED, null);
        // Even a cancelled cart result calls goodsCallBack() on the goods page.
        assertEquals("javascript:goodsCallBack()", url(goods));

        bridge(goods).redirectCart();
        // With a session now present, a second cart request goes straight to the cart, and no
        // login is started.
        nextForResult(goods, CommonActivity.class, Constants.RequestCode.COMMODITY2SCART);
    }

    @Test
    public void addressManagerAddsAndEditsThroughItsPages() throws Exception {
        loginAs("zhangsan", "123456");
        myTab().findViewById(R.id.my_goods_address).performClick();
        WebViewActivity list = next(WebViewActivity.class);
        // The address row of the My tab opens the manager with 0 in its URL instead of a chosen
        // address id.
        assertEquals(String.format(UrlConfig.H5_ADDRESS_MANAGER, 0), url(list));
        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_menu, 0);
        // The list's toolbar action opens the edit page for a result, and an add puts 0 where an
        // address id would go.
        WebViewActivity edit = start(WebViewActivity.class, nextForResult(list, WebViewActivity.class, Constants.RequestCode.ADD_ADDRESS_TO_ADDRESS_LIST).intent);
        assertEquals(String.format(UrlConfig.H5_ADDRESS_edit, 0), url(edit));
        bridge(edit).back2AddressList();
        finished(list, edit);
        // Returning from the edit page makes the list reload its WebView exactly once.
        assertEquals(1, shadowOf(webView(list)).getReloadInvocations());

        bridge(list).editAddress("42");
        // Editing "42" uses the same request code as adding. Here only the started Intent's URL
        // extra is checked, and the page is never started.
        assertEquals(String.format(UrlConfig.H5_ADDRESS_edit, "42"),
                nextForResult(list, WebViewActivity.class, Constants.RequestCode.ADD_ADDRESS_TO_ADDRESS_LIST).intent.getStringExtra(WebViewActivity.URL_EXTRA));
    }
}
