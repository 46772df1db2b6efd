/*
 * Opens the mall notices and the help centre from the My tab and checks the list order, the pinned
 * and new marks, and the detail URL that a tap opens. myTab builds MainActivity on tab index 4 and
 * waits for its entries, and visibility reads one mark of one row. The notices test resumes the
 * screen after the tap to see the tapped notice marked as read.
 */
package com.veldania.zmall.store;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.veldania.zmall.MallTestCase;
import com.veldania.zmall.R;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The help centre and the mall notices, opened from the My tab. */
public class NoticesHelpTest extends MallTestCase {

    private static MainActivity myTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TAB_INDEX_EXTRA, 4)).setup().get();
        // Waits until the help centre entry exists, which shows the My tab's views are in place.
        waitFor(() -> main.findViewById(R.id.help_center) != null);
        return main;
    }

    private static int visibility(ListView list, int row, int id) {
        return list.getChildAt(row).findViewById(id).getVisibility();
    }

    @Test
    public void noticesShowMarksAndTapMarksRead() throws Exception {
        MainActivity main = myTab();
        main.findViewById(R.id.shangcheng_news).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The controller is kept so the notices screen can be paused and resumed after a notice is
        // opened.
        ActivityController<CommonActivity> controller = Robolectric.buildActivity(CommonActivity.class, intent).setup();
        CommonActivity notices = controller.get();
        ListView list = (ListView) notices.findViewById(R.id.loadmore_lv);
        waitFor(() -> rows(list) == 5);
        // 置顶的在前，其余按发布时间倒序
        assertEquals("春节期间发货安排通知", text(list.getChildAt(0), R.id.tv_notices_title));
        assertEquals("限时抢购每天两场", text(list.getChildAt(2), R.id.tv_notices_title));
        // Row 1 is pinned; row 2 is not pinned but carries the new mark.
        assertEquals(View.VISIBLE, visibility(list, 1, R.id.iv_is_top));
        assertEquals(View.GONE, visibility(list, 2, R.id.iv_is_top));
        assertEquals(View.VISIBLE, visibility(list, 2, R.id.iv_is_new));

        shadowOf(list).performItemClick(2);
        assertEquals(String.format(UrlConfig.H5_NOTICES_DETAIL, "3"), nextUrl(notices));
        // Resuming reloads the list, and the wait ends when row 2's new mark is gone.
        controller.pause().resume();
        waitFor(() -> visibility(list, 2, R.id.iv_is_new) == View.GONE);
        // Row 1 keeps its new mark, so only the notice that was opened is marked as read.
        assertEquals(View.VISIBLE, visibility(list, 1, R.id.iv_is_new));
    }

    @Test
    public void helpCentreOpensArticle() throws Exception {
        MainActivity main = myTab();
        main.findViewById(R.id.help_center).performClick();
        CommonActivity help = next(CommonActivity.class);
        ListView list = (ListView) help.findViewById(R.id.loadmore_lv);
        waitFor(() -> rows(list) == 5);
        assertEquals("如何下单购买", text(list.getChildAt(1), R.id.help_title));
        // The row's own click opens the article; row 1 opens help article 2.
        list.getChildAt(1).performClick();
        assertEquals(String.format(UrlConfig.H5_HELP_DETALL, 2), nextUrl(help));
    }
}
