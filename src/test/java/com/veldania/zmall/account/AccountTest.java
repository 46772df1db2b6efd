/*
 * Drives the login, registration, password recovery and logout screens end to end against the
 * server started by MallTestCase, typing into views, tapping them and reading toasts as a user
 * would. Robolectric records started activities without launching them, so each flow starts the
 * next screen itself from the intent the previous one queued. Results meant for MainActivity are
 * handed back by hand with receiveResult. SMS codes are read from the server's printed log through
 * smsCode. Every network wait goes through waitFor, which runs the main looper until Volley's
 * replies land.
 */
package com.veldania.zmall.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.TabHost;
import android.widget.TextView;

import com.veldania.zmall.MallTestCase;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.config.Constants;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.MainActivity;
import com.veldania.zmall.ui.activity.login.FindPasswordActivity;
import com.veldania.zmall.ui.activity.login.FindPasswordCommitActivity;
import com.veldania.zmall.ui.activity.login.LoginActivity;
import com.veldania.zmall.ui.activity.login.LoginByMsgActivity;
import com.veldania.zmall.ui.activity.login.LoginSendMsgActivity;
import com.veldania.zmall.ui.activity.login.RegisterActivity;
import com.veldania.zmall.ui.activity.login.RegisterCommitActivity;
import com.veldania.zmall.ui.fragment.home.MyFragment;
import com.veldania.zmall.ui.fragment.home.ScartFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: log in (password, SMS code), register, find password, log out. */
public class AccountTest extends MallTestCase {

    /**
     * Counts how many of the given views are visible; used for the My tab's order badges, where at
     * least one is expected after login and none after logout.
     */
    private static int visibleCount(Activity a, int[] ids) {
        int n = 0;
        for (int id : ids) {
            n += a.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    /**
     * Waits instead of asserting at once, because the toast appears only after the server's reply
     * is delivered on the main looper.
     */
    private static void awaitToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the cart tab while logged out: the gate asks LoginActivity for LOGIN_FROM_TAB_SCART. */
    private static IntentForResult tapCart(MainActivity main) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        // While logged out the cart tab does not switch; it starts LoginActivity for a result, and
        // the request code is what later sends a successful result to the cart tab.
        IntentForResult gate = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Constants.RequestCode.LOGIN_FROM_TAB_SCART, gate.requestCode);
        assertEquals(LoginActivity.class.getName(), gate.intent.getComponent().getClassName());
        return gate;
    }

    /**
     * Fills both fields and taps login; the request is asynchronous, so callers then wait for a
     * toast or for the screen to finish.
     */
    private static void passwordLogin(LoginActivity login, String user, String pwd) {
        type(login, R.id.et_login_username, user);
        type(login, R.id.et_login_pwd, pwd);
        click(login, R.id.btn_login_login);
    }

    @Test
    public void passwordLoginFromTheCartTab() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        IntentForResult gate = tapCart(main);
        LoginActivity login = start(LoginActivity.class, gate.intent);
        // Empty fields are rejected on the spot with no request, so this toast can be asserted
        // without waiting.
        click(login, R.id.btn_login_login);
        assertEquals("用户名,密码不能为空", ShadowToast.getTextOfLatestToast());
        // A wrong password gets the server's refusal text and leaves the user logged out.
        passwordLogin(login, "lisi", "wrong");
        awaitToast("用户名或密码错误");
        assertFalse(AppControler.getContext().isLogin(login));

        passwordLogin(login, "lisi", "abc123");
        waitFor(login::isFinishing);
        assertEquals(Constants.ResponseCode.SUCCESS, shadowOf(login).getResultCode());
        // Robolectric does not deliver the result, so the test passes LoginActivity's result and
        // intent to MainActivity itself, using the original request.
        shadowOf(main).receiveResult(gate.intent, Constants.ResponseCode.SUCCESS, shadowOf(login).getResultIntent());
        waitFor(() -> shownTab(main) instanceof ScartFragment);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        // The My tab (index 4) must show the display name loaded for lisi.
        waitFor(() -> shownTab(main) instanceof MyFragment);
        assertEquals("李四", ((TextView) main.findViewById(R.id.tv_my_name)).getText().toString());
    }

    @Test
    public void loginGateKeepsTheTabUnlessLoginSucceeds() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // Waits until a tab fragment shows, so the reference taken next is the home one.
        waitFor(() -> shownTab(main) != null);
        Fragment home = shownTab(main);
        IntentForResult gate = tapCart(main);
        // A cancelled login must keep tab 0 selected and the very same home fragment instance
        // shown, not a new one.
        shadowOf(main).receiveResult(gate.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertSame(home, shownTab(main));

        // Once logged in through the helper, tapping the cart tab starts nothing for a result and
        // switches directly.
        loginAs("lisi", "abc123");
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        waitFor(() -> shownTab(main) instanceof ScartFragment);
    }

    @Test
    public void smsLoginFromTheCartTab() throws Exception {
        String phone = "13800000002";
        MainActivity main = start(MainActivity.class, null);
        IntentForResult gate = tapCart(main);
        LoginActivity login = start(LoginActivity.class, gate.intent);
        // Switching to SMS login finishes LoginActivity and passes FLAG_ACTIVITY_FORWARD_RESULT
        // on, so the last screen's result goes to MainActivity, which started the first one.
        click(login, R.id.tv_msg_login);
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        LoginSendMsgActivity send = start(LoginSendMsgActivity.class, next);
        type(send, R.id.et_phone, phone);
        click(send, R.id.btn_send);
        // A successful send finishes this screen and queues LoginByMsgActivity, again with the
        // forward flag.
        waitFor(send::isFinishing);
        next = shadowOf(send).getNextStartedActivity();
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        LoginByMsgActivity byMsg = start(LoginByMsgActivity.class, next);

        View resend = byMsg.findViewById(R.id.btn_resend);
        // The resend button starts disabled by the 60-second countdown; advancing the looper clock
        // 61 seconds, one past the timer, lets it finish and enable the button again.
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        resend.performClick();
        awaitToast("已发送到: " + phone);
        // Read after the resend, so it is the newest code, because smsCode returns the last match
        // in the log.
        String code = smsCode(phone);

        // A leading 0 makes the code differ from the one issued, so the server refuses it.
        type(byMsg, R.id.et_login_validte_code, "0" + code);
        click(byMsg, R.id.btn_login_complete);
        awaitToast("验证码错误");
        assertFalse(AppControler.getContext().isLogin(byMsg));

        type(byMsg, R.id.et_login_validte_code, code);
        click(byMsg, R.id.btn_login_complete);
        waitFor(byMsg::isFinishing);
        assertEquals("李四", AppControler.getContext().getUserInfo().getName());
        // The cart page fetched with the WebView's cookie must show the logged-in empty cart,
        // which shows the session reached web pages.
        assertTrue(cartPageOfTheSession().contains("购物车是空的"));
        // Forwarded on both hops, the result reaches MainActivity, which asked for the login.
        shadowOf(main).receiveResult(gate.intent, shadowOf(byMsg).getResultCode(), shadowOf(byMsg).getResultIntent());
        waitFor(() -> shownTab(main) instanceof ScartFragment);
    }

    @Test
    public void registerANewUser() throws Exception {
        String phone = "13900066001";
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.btn_login_register);
        RegisterActivity reg = start(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        ((CheckBox) reg.findViewById(R.id.cb_privacy_agree)).setChecked(true);
        // With the privacy box ticked but no phone, the empty check fires before any request.
        click(reg, R.id.btn_send);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_phone, phone);
        click(reg, R.id.btn_send);
        // A successful send finishes RegisterActivity and queues RegisterCommitActivity.
        waitFor(reg::isFinishing);

        RegisterCommitActivity commit = start(RegisterCommitActivity.class, shadowOf(reg).getNextStartedActivity());
        type(commit, R.id.et_login_validte_code, smsCode(phone));
        type(commit, R.id.et_login_validte_nicheng, "小六");
        click(commit, R.id.btn_login_complete);
        waitFor(commit::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(cartPageOfTheSession().contains("购物车是空的"));
        // After registering, the commit screen queues MainActivity; started from that intent, it
        // must land on the My tab and show the new nickname.
        MainActivity main = start(MainActivity.class, shadowOf(commit).getNextStartedActivity());
        waitFor(() -> shownTab(main) instanceof MyFragment);
        assertEquals("小六", ((TextView) main.findViewById(R.id.tv_my_name)).getText().toString());
    }

    @Test
    public void findPasswordThenLogInWithTheNewOne() throws Exception {
        String phone = "13800000003";
        LoginActivity login = start(LoginActivity.class, null);
        // launch() is called directly on the login screen, which queues FindPasswordActivity.
        FindPasswordActivity.launch(login);
        FindPasswordActivity find = start(FindPasswordActivity.class, shadowOf(login).getNextStartedActivity());
        type(find, R.id.et_phone, phone);
        click(find, R.id.btn_send);
        waitFor(find::isFinishing);

        FindPasswordCommitActivity commit = start(FindPasswordCommitActivity.class, shadowOf(find).getNextStartedActivity());
        // A code with a leading 0 is refused first, and the commit screen must then stay open.
        type(commit, R.id.et_login_validte_code, "0" + smsCode(phone));
        // typed as is: '+' must reach the server as a plus, not a space
        type(commit, R.id.et_login_validte_nicheng, "Tian+5");
        click(commit, R.id.btn_login_complete);
        awaitToast("验证码错误");
        assertFalse(commit.isFinishing());
        type(commit, R.id.et_login_validte_code, smsCode(phone));
        click(commit, R.id.btn_login_complete);
        waitFor(commit::isFinishing);
        assertEquals("找回成功", ShadowToast.getTextOfLatestToast());
        // the code and the new password go in the form body, not in an address the server logs
        assertFalse(serverLog.toString().contains("Tian"));

        // The old password must now fail and the new one, plus sign included, succeed for the same
        // account.
        passwordLogin(login, "wangwu", "wang555");
        awaitToast("用户名或密码错误");
        passwordLogin(login, "wangwu", "Tian+5");
        waitFor(login::isFinishing);
        assertEquals("王五", AppControler.getContext().getUserInfo().getName());
    }

    @Test
    public void logoutFromTheMyTab() throws Exception {
        // Logs in over HTTP so the test starts logged in; TAB_INDEX_EXTRA 4 opens the My tab.
        loginAs("zhangsan", "123456");
        MainActivity main = start(MainActivity.class, new Intent().putExtra(MainActivity.TAB_INDEX_EXTRA, 4));
        int[] badges = {R.id.tv_my_wait_pay_num, R.id.tv_my_wait_receive_num, R.id.tv_my_wait_comment_num};
        // Waits for both the order badges and the balance 1280, since both arrive asynchronously.
        waitFor(() -> visibleCount(main, badges) > 0 && "1280".equals(text(main.getWindow().getDecorView(), R.id.my_zsb)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_login_view).getVisibility());

        click(main, R.id.loginout);
        // Logout asks for confirmation; pressing the positive button and idling the looper lets
        // the logout run.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppControler.getContext().isLogin(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_logout_view).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.my_login_view).getVisibility());
        assertEquals(0, visibleCount(main, badges));
        // Logout must also drop the WebView's token cookie; the cart page fetched without it asks
        // the user to log in.
        assertNull(CookieManager.getInstance().getCookie(UrlConfig.H5_SCART));
        assertTrue(new String(new URL(UrlConfig.H5_SCART).openStream().readAllBytes(), "UTF-8").contains("请先登录"));
        // The balance falls back to 0 asynchronously, hence the wait.
        waitFor(() -> "0".equals(text(main.getWindow().getDecorView(), R.id.my_zsb)));

        // A fresh MainActivity must also show the logged-out view, so the logout outlives the old
        // screen.
        MainActivity again = start(MainActivity.class, new Intent().putExtra(MainActivity.TAB_INDEX_EXTRA, 4));
        waitFor(() -> shownTab(again) instanceof MyFragment);
        assertEquals(View.VISIBLE, again.findViewById(R.id.my_logout_view).getVisibility());
    }

    /** A refusal in the head (non-200 status) shows the server's text; a network failure shows a toast. */
    @Test
    public void refusalsAndNetworkErrorsAreToasted() throws Exception {
        RegisterActivity reg = start(RegisterActivity.class, null);
        ((CheckBox) reg.findViewById(R.id.cb_privacy_agree)).setChecked(true);
        type(reg, R.id.et_phone, "13800000001");
        click(reg, R.id.btn_send);
        // The server refuses an already registered phone with a non-200 status and a message; the
        // screen shows that text and stays open.
        awaitToast("该手机号已注册");
        assertFalse(reg.isFinishing());

        // Inside offline every connection goes to a closed port, so the login request cannot
        // connect and the network-failure message is shown.
        offline(() -> {
            LoginActivity login = start(LoginActivity.class, null);
            passwordLogin(login, "lisi", "abc123");
            awaitToast("网络连接失败，请检查网络设置");
            // After the failure the progress wheel must be hidden again and the screen left open
            // for another try.
            assertEquals(View.GONE, login.findViewById(R.id.m_progress_wheel).getVisibility());
            assertFalse(login.isFinishing());
        });
    }
}
