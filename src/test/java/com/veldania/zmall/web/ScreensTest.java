/*
 * Checks screens opened from the More Services page, and screens CommonActivity hosts given only a
 * title and a fragment class. For each it asserts the toolbar title, the type of the fragment in
 * R.id.container, or a piece of text inside the fragment. For the category filter it checks the
 * two linked lists, top categories and their sub-categories. Helpers flatten what they read into
 * counts or strings, so each check is a single assertEquals.
 */
package com.veldania.zmall.web;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.veldania.zmall.MallTestCase;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.Shelf;
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.activity.MainActivity;
import com.veldania.zmall.ui.activity.MoreServiceActivity;
import com.veldania.zmall.ui.fragment.goods.BackGoodsRecordsFragment;
import com.veldania.zmall.ui.fragment.home.FilterFragment;
import com.veldania.zmall.ui.fragment.setting.AboutFragment;
import com.veldania.zmall.ui.fragment.setting.SafetyAccountFragment;
import com.veldania.zmall.ui.fragment.store.NoticesListFragment;

import org.junit.Test;

import java.util.ArrayList;

import static com.veldania.zmall.web.WebPagesTest.bridge;
import static com.veldania.zmall.web.WebPagesTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** More services, and the screens that only CommonActivity hosts by class. */
public class ScreensTest extends MallTestCase {

    static Fragment hosted(CommonActivity host) {
        // CommonActivity is expected to attach the launched screen in R.id.container, so this is
        // the screen the test reads.
        return host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static int shown(Fragment screen, String text) {
        ArrayList<View> found = new ArrayList<View>();
        screen.getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText with FIND_VIEWS_WITH_TEXT collects views whose displayed text matches.
        // A result of 1 means exactly one view in the fragment shows it, and 0 means none.
        return found.size();
    }

    static String names(AdapterView<?> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every adapter item must be a Shelf or the cast fails. Each name is followed by '|',
            // so three items give "a|b|c|" and an empty adapter gives "".
            sb.append(((Shelf) list.getAdapter().getItem(i)).getShelf_name()).append('|');
        }
        return sb.toString();
    }

    @Test
    public void moreServicesOpenReturnRecordsAndMallNews() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(AppControler.getContext(), MainActivity.class));
        waitFor(() -> main.findViewById(R.id.webview) != null);
        // The home page's bridge call opens the More Services screen. Its rows each start a
        // CommonActivity, read here in the order clicked.
        bridge(main).redirectMoreModule();
        MoreServiceActivity more = next(MoreServiceActivity.class);
        more.findViewById(R.id.backgoodsrecords).performClick();
        CommonActivity records = next(CommonActivity.class);
        assertEquals("退货记录", title(records));
        assertTrue(hosted(records) instanceof BackGoodsRecordsFragment);
        more.findViewById(R.id.kuaixun).performClick();
        CommonActivity news = next(CommonActivity.class);
        assertEquals("商城快讯", title(news));
        assertTrue(hosted(news) instanceof NoticesListFragment);
    }

    @Test
    public void screensOnlyCommonActivityHostsShowTheirContent() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(AppControler.getContext(), MainActivity.class));
        CommonActivity.launch(main, "关于我们", AboutFragment.class);
        // Each launch starts a new CommonActivity from main. next reads it back, and the
        // fragment's text proves which screen it hosts.
        assertEquals(1, shown(hosted(next(CommonActivity.class)), "掌上条码商城"));
        CommonActivity.launch(main, "安全账号", SafetyAccountFragment.class);
        assertEquals(1, shown(hosted(next(CommonActivity.class)), "账户安全"));

        CommonActivity.launch(main, "分类", FilterFragment.class);
        final CommonActivity filter = next(CommonActivity.class);
        final ListView cats = (ListView) filter.findViewById(R.id.shelfCatList);
        final AdapterView<?> detail = (AdapterView<?>) filter.findViewById(R.id.shelfDetailList);
        // Both lists fill after a server request, so the test waits for the sub-category list
        // before comparing names.
        waitFor(() -> detail.getAdapter().getCount() > 0);
        assertEquals("数码|服饰|食品|", names(cats));
        assertEquals("手机|耳机音箱|电脑配件|", names(detail));
        // The loading view is expected to be hidden once data has arrived.
        assertEquals(View.GONE, filter.findViewById(R.id.ll_loading).getVisibility());
        // A click with a null view at position 1 and id 1 selects the second category. The
        // sub-category list reloads, hence the wait for its first name to change.
        cats.performItemClick(null, 1, 1);
        waitFor(() -> names(detail).startsWith("男装"));
        assertEquals("男装|女装|鞋靴|", names(detail));
    }
}
