/*
 * Opens the limited-time sale through the home page's script bridge and checks its two pager tabs:
 * their titles, the running tab's prices, discount and sold-out mark, and both countdowns. time
 * reads a tab's countdown label and seconds turns it into a number of seconds, so the two
 * countdowns can be compared and the reload at zero can be seen.
 */
package com.veldania.zmall.store;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.veldania.zmall.MallTestCase;
import com.veldania.zmall.R;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Limited-time buying: its two tabs, prices, discount, sold-out mark and countdown. */
public class LimitTimeBuyingTest extends MallTestCase {

    @Test
    public void runningAndUpcomingSalesCountDown() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Calls the bridge method directly, as the home page's link would, and next picks up the
        // screen it starts.
        StoreTest.homePage(main).redirectScarebuyList();
        CommonActivity sale = next(CommonActivity.class);
        ViewPager pager = (ViewPager) sale.findViewById(R.id.pager);
        assertEquals("正在抢购", pager.getAdapter().getPageTitle(0));
        assertEquals("即将开始", pager.getAdapter().getPageTitle(1));
        View running = pager.getChildAt(0);
        View upcoming = pager.getChildAt(1);
        ListView list = (ListView) running.findViewById(R.id.loadmore_lv);
        // The running tab lists 3 goods and the upcoming tab 2.
        waitFor(() -> rows(list) == 3 && rows((ListView) upcoming.findViewById(R.id.loadmore_lv)) == 2);

        View row = list.getChildAt(0);
        assertEquals("远山 青春版手机", text(row, R.id.tv_commodity_name));
        assertEquals("￥699.00", text(row, R.id.tv_commodity_price));
        assertEquals("￥899.00", text(row, R.id.tv_panic_price));
        // The discount is the sale price over the original price: 699 / 899 ≈ 0.7775, or 7.78 on a
        // scale of ten, shown as 7.8.
        assertEquals("7.8折", text(row, R.id.tv_allowance));
        assertEquals(View.GONE, row.findViewById(R.id.tv_oversell).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.tv_oversell).getVisibility());

        // Running the main looper one second forward lets each countdown tick once and write its
        // label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("正在抢购", text(running, R.id.tv_status));
        assertEquals("即将开始", text(upcoming, R.id.tv_status));
        // 本场在服务器启动后 120 分钟结束，下一场 180 分钟开始：两个倒计时相差一小时
        long ends = seconds(time(running), "距结束");
        long starts = seconds(time(upcoming), "距开始");
        // The running sale ends within 7200 seconds (two hours), and the upcoming one starts about
        // 3600 seconds after that, with 5 seconds allowed for the gap between the two labels.
        assertTrue(ends > 0 && ends <= 7200);
        assertTrue(Math.abs(starts - ends - 3600) <= 5);

        // Tapping the first running item opens the sale page URL built with 3.
        shadowOf(list).performItemClick(0);
        assertEquals(String.format(UrlConfig.H5_LIMIT_TIME_BUY, 3), nextUrl(sale));

        // 倒计时到 0：重新加载第 1 页（"加载中"），按新的剩余时间再倒计时
        ShadowSystemClock.advanceBy(Duration.ofSeconds(ends + 1));
        // Once the clock passes the end, the running tab must show a fresh countdown longer than
        // half the old one; for example, with ends = 7190 it must show more than 3595 seconds,
        // which a stopped or zeroed timer cannot.
        waitFor(() -> time(running).startsWith("距结束") && seconds(time(running), "距结束") > ends / 2);
    }

    /** "距结束01时59分58秒" as seconds. */
    private static long seconds(String text, String prefix) {
        // Each field must be exactly two digits, so the label must be the prefix followed by
        // hours, minutes and seconds with nothing else.
        Matcher m = Pattern.compile(prefix + "(\\d\\d)时(\\d\\d)分(\\d\\d)秒").matcher(text);
        // The label is the failure message, so a mismatch shows what was displayed.
        assertTrue(text, m.matches());
        // For 01, 59 and 58 this gives 3600 + 3540 + 58 = 7198.
        return Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60 + Long.parseLong(m.group(3));
    }

    private static String time(View tab) {
        return ((TextView) tab.findViewById(R.id.tv_comment_time)).getText().toString();
    }
}
