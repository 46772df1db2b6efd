package com.veldania.zmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.veldania.mallserver.MallServer;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.Code;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.utils.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in mall server on loopback, and a wait that runs the main
 * looper while Volley's replies come in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MallTestCase {

    @BeforeClass
    public static void startMallServer() throws Exception {
        // UrlConfig reads the address once, so one server serves the whole run.
        if (System.getProperty("zmall.host") == null) {
            // Port 0 takes any free port; a property already set, by an earlier test class or the
            // command line, is kept.
            System.setProperty("zmall.host", MallServer.start(0).getBaseUrl());
        }
    }

    /** What the stand-in server printed during the test (SMS codes it issued, feedback it kept). */
    protected final StringBuffer serverLog = new StringBuffer();
    private PrintStream stdout;

    @Before
    public void readServerLog() {
        stdout = System.out;
        // An autoflushing wrapper over the real stdout: each println(String) is copied into
        // serverLog and still printed; other print forms are not captured.
        System.setOut(new PrintStream(stdout, true) {
            @Override
            public void println(String line) {
                serverLog.append(line).append('\n');
                super.println(line);
            }
        });
    }

    @After
    public void restoreStdout() {
        // Put back after each test, so the next test wraps the real stream and not this wrapper.
        System.setOut(stdout);
    }

    /** The last SMS code that the server printed for the phone. */
    protected String smsCode(String phone) {
        // phone is used as regex text, so it must hold digits only; the whole log is scanned and
        // the last match kept, so a resent code wins, and null means none was printed.
        Matcher m = Pattern.compile("phone=" + phone + " purpose=\\S+ code=(\\d+)").matcher(serverLog);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity that a tap or a bridge call started last, started the way the app starts it. */
    protected static <T extends Activity> T next(Class<T> cls) {
        // The intent is consumed, so each call moves on to the next start; if nothing was started,
        // this throws a NullPointerException.
        Intent intent = shadowOf(AppControler.getContext()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** The address of the web page that the last tap opened. */
    protected static String nextUrl(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(WebViewActivity.URL_EXTRA);
    }

    /** Rows of a list, without its headers and load-more footer. */
    protected static int rows(ListView list) {
        // The wrapping adapter counts headers and footer, so they are subtracted; with no adapter,
        // the count is 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        // performClick runs the listener without checking isEnabled, so tests check enablement
        // themselves.
        a.findViewById(id).performClick();
    }

    /**
     * The cart page as the WebView fetches it, with the cookies that the WebView's CookieManager
     * holds for it; first checks that they are the logged-in user's session.
     */
    protected static String cartPageOfTheSession() throws Exception {
        String cookies = CookieManager.getInstance().getCookie(UrlConfig.H5_SCART);
        // The whole cookie string must match, so any extra cookie for the cart address fails too.
        assertEquals("token=" + AppControler.getContext().getUserInfo().getToken(), cookies);
        URLConnection c = new URL(UrlConfig.H5_SCART).openConnection();
        // URLConnection does not read the WebView store, so the cookie header is copied by hand.
        c.setRequestProperty("Cookie", cookies);
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** The fragments that a screen holds in the given container. */
    protected static int fragmentsIn(FragmentActivity activity, int containerId) {
        int n = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            n += fragment != null && fragment.getId() == containerId ? 1 : 0;
        }
        return n;
    }

    protected interface Step {
        void run() throws Exception;
    }

    /** Runs the step with every connection sent to a closed port, as when the network is down. */
    protected static void offline(Step step) throws Exception {
        // A port just bound and released has no listener, so connections are refused at once
        // instead of timing out.
        ServerSocket closed = new ServerSocket(0);
        final int deadPort = closed.getLocalPort();
        closed.close();
        ProxySelector saved = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every address, loopback included, goes through this proxy, so the local server
                // is out of reach as well.
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", deadPort)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            step.run();
        } finally {
            // Restored even if the step throws, so later tests reach the server again.
            ProxySelector.setDefault(saved);
        }
    }

    /** The fragment that the main screen's tab host shows now (the others are hidden). */
    protected static Fragment shownTab(FragmentActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // The tab that is not hidden in main_content is the current one; the result is null
            // before any tab fragment is attached.
            if (fragment != null && fragment.getId() == R.id.main_content && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 15 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each round advances the looper 10 ms, then sleeps 10 ms of real time so network threads
        // can answer; 1500 rounds give 15 s on each clock.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in time");
    }

    /**
     * Logs in as the login screens do (ZMALL_LOGIN, then ZMALL_GET_TOKEN) and hands the user to
     * AppControler, for tests whose job starts logged in.
     */
    protected static UserInfo loginAs(String userName, String password) throws Exception {
        HttpURLConnection login = (HttpURLConnection) new URL(UrlConfig.ZMALL_LOGIN).openConnection();
        login.setDoOutput(true);
        OutputStream out = login.getOutputStream();
        // The password goes as its MD5 hex and the user name URL-encoded.
        out.write(("loginType=0&userName=" + URLEncoder.encode(userName, "UTF-8")
                + "&passWord=" + MD5Util.MD5(password)).getBytes("UTF-8"));
        out.close();
        Gson gson = new Gson();
        Code code = gson.fromJson(new InputStreamReader(login.getInputStream(), "UTF-8"), Code.class);
        // The code from the login reply fills the format placeholder of ZMALL_GET_TOKEN.
        URL token = new URL(String.format(UrlConfig.ZMALL_GET_TOKEN, code.getBody().getCode()));
        UserInfo user = gson.fromJson(new InputStreamReader(token.openStream(), "UTF-8"), UserInfo.class);
        // Set before any screen starts, so screens see the user from their first read.
        AppControler.getContext().login(user);
        return user;
    }
}
