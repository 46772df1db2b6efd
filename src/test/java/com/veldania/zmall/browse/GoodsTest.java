/*
 * Robolectric tests that drive the goods detail web page through its JavaScript bridge and then
 * build each screen the bridge starts from the intent it recorded. The helpers at the top find the
 * bridge registered as "zmall", build the next started CommonActivity, and read tab titles from
 * the strip inside the tabs view. They also pick a tab's fragment by its target request code. The
 * comment tests go from the tab counts down to row stars and replies, then check which page each
 * queued Volley reply lands on. The last test checks that the image viewer starts at a given
 * index.
 */
package com.veldania.zmall.browse;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veldania.zmall.MallTestCase;
import com.veldania.zmall.R;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.manager.RequestManager;
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.activity.ImageViewActivity;
import com.veldania.zmall.ui.activity.SearchListActivity;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.fragment.BasePageListFragment;
import com.veldania.zmall.ui.view.webview.JavascriptInterfaceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail page and its sections, the comments with their replies, the image viewer. */
public class GoodsTest extends MallTestCase {

    /**
     * Builds and sets up a WebViewActivity whose URL extra is the detail template formatted with
     * the goods id, so tests can reach the bridge without going through search first.
     */
    private static WebViewActivity goodsPage(int gdId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.URL_EXTRA, String.format(UrlConfig.H5_COMMODITY_DETAIL, gdId));
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static JavascriptInterfaceImpl bridge(WebViewActivity page) {
        // Robolectric's shadow keeps the objects added to the web view; the one named "zmall" is
        // cast to its implementation so tests can call its methods directly, as the page script
        // would.
        return (JavascriptInterfaceImpl) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("zmall");
    }

    /** Builds the screen the page's bridge call started. */
    private static CommonActivity opened(WebViewActivity page) {
        // getNextStartedActivity takes the intent off Robolectric's record, so a second call after
        // one bridge call finds nothing.
        return Robolectric.buildActivity(CommonActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    private static ViewGroup tabStrip(CommonActivity activity) {
        // The tabs view holds the strip as its first child, and the strip holds one view per tab;
        // clicks and title reads go to the strip's children.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
    }

    private static String tabTitles(CommonActivity activity) {
        StringBuilder sb = new StringBuilder();
        // Each title gets a trailing space and the last one is trimmed, so three tabs read as "A B
        // C", the form the assertions compare against.
        for (int i = 0; i < tabStrip(activity).getChildCount(); i++) {
            sb.append(((TextView) tabStrip(activity).getChildAt(i)).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    /** The fragment of the tab at the given position of a tabbed fragment, once it has its view. */
    private static Fragment tab(Fragment tabs, int position) {
        // The target request code is taken as the tab position. A match whose view does not exist
        // yet is skipped, so null is returned until that tab has been created.
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f != null && f.getTargetRequestCode() == position && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** The list of the tab at the given position of a tabbed fragment. */
    private static ListView tabList(Fragment tabs, int position) {
        Fragment f = tab(tabs, position);
        // Null is passed on rather than dereferenced, so callers can poll inside waitFor until the
        // tab exists.
        return f == null ? null : (ListView) f.getView().findViewById(R.id.loadmore_lv);
    }

    private static int stars(View row) {
        // Counts how many of the five checkboxes are checked, whichever ones they are; a row with
        // the first four checked gives 4.
        int[] ids = {R.id.cb_comment1, R.id.cb_comment2, R.id.cb_comment3, R.id.cb_comment4, R.id.cb_comment5};
        int n = 0;
        for (int id : ids) {
            n += ((CheckBox) row.findViewById(id)).isChecked() ? 1 : 0;
        }
        return n;
    }

    @Test
    public void goodsTapOpensDetailAndItsSections() throws Exception {
        // Starts from a real search so the detail intent comes from tapping a result, not from a
        // hand-built URL.
        SearchListActivity results = SearchTest.search("手机");
        ListView list = SearchTest.goods(results);
        // The id is read before the tap so the expected detail URL can be formatted from it.
        int gdId = SearchTest.firstId(list);
        // A null view at position 0 still runs the list's item listener, as a tap on the first row
        // would.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(results).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, detail).setup().get();
        assertEquals(String.format(UrlConfig.H5_COMMODITY_DETAIL, gdId),
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        bridge(page).redirectGoodsDetail(String.valueOf(gdId), false);
        CommonActivity sections = opened(page);
        assertEquals("商品介绍 规格参数 包装售后", tabTitles(sections));
        // The last tab is clicked so that the wait that follows can see all three child fragments.
        tabStrip(sections).getChildAt(2).performClick();
        Fragment tabs = sections.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> tabs.getChildFragmentManager().getFragments().size() == 3);
        // tab n shows section n + 1 of the goods
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            // The section number is the request code plus one, so the fragment at position 0 must
            // load section 1 and the one at position 2 must load section 3.
            assertEquals(String.format(UrlConfig.H5_COMMODITY_DETALL2, gdId, f.getTargetRequestCode() + 1),
                    shadowOf((WebView) f.getView().findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void commentsTabsCountsStarsAndReplies() throws Exception {
        WebViewActivity page = goodsPage(1);
        bridge(page).redirectCommentList("1");
        // The controller is kept, not just the activity, so the screen can be recreated at the
        // end.
        ActivityController<CommonActivity> screen = Robolectric.buildActivity(CommonActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        CommonActivity comments = screen.get();
        assertEquals("商品评价", ((TextView) comments.findViewById(R.id.toolbar_title)).getText().toString());
        Fragment tabs = comments.getSupportFragmentManager().findFragmentById(R.id.container);
        // The counts arrive inside the titles, 11 in all split 7, 2 and 2, so the wait compares
        // the whole string.
        waitFor(() -> tabTitles(comments).equals("全部(11) 好评(7) 中评(2) 差评(2)"));

        ListView all = tabList(tabs, 0);
        // Ten rows are the first page of the 11 comments. populateItems then makes the list create
        // row views so getChildAt can read them.
        waitFor(() -> rows(all) == 10);
        shadowOf(all).populateItems();
        View first = all.getChildAt(0);
        assertEquals(5, stars(first));
        assertEquals("感谢您的支持，祝您使用愉快！", text(first, R.id.tv_comment_des2));
        // The first row has a reply, so its "more" link shows; the second row has no reply, so
        // both its reply block and its link are gone.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_comment_more).getVisibility());
        View second = all.getChildAt(1);
        assertEquals(4, stars(second));
        assertEquals(View.GONE, second.findViewById(R.id.ll_comment_reply).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_comment_more).getVisibility());

        tabStrip(comments).getChildAt(3).performClick();
        // The poor tab's list is null until that tab is created, so the condition checks for null
        // before counting rows.
        waitFor(() -> tabList(tabs, 3) != null && rows(tabList(tabs, 3)) == 2);
        ListView poor = tabList(tabs, 3);
        shadowOf(poor).populateItems();
        assertEquals(2, stars(poor.getChildAt(0)));
        assertEquals(1, stars(poor.getChildAt(1)));

        // The row view kept from the first tab is clicked after the tab switch; the replies screen
        // is built from the intent the comments activity started.
        first.findViewById(R.id.tv_comment_more).performClick();
        CommonActivity replies = Robolectric.buildActivity(CommonActivity.class,
                shadowOf(comments).getNextStartedActivity()).setup().get();
        ListView list = (ListView) replies.findViewById(R.id.loadmore_lv);
        // Three rows: row 0 is the comment itself with its text and five stars, and row 2 carries
        // a reply text.
        waitFor(() -> rows(list) == 3);
        shadowOf(list).populateItems();
        assertEquals("手机很流畅，电池很耐用。", text(list.getChildAt(0), R.id.tv_comment_des));
        assertEquals(5, stars(list.getChildAt(0)));
        assertEquals("客服回复很快，赞。", text(list.getChildAt(2), R.id.tv_comment_des2));

        // recreated (as on rotation): one set of tabs, and the poor tab still lists the poor comments
        screen.recreate();
        // After recreation, exactly one fragment may sit in the container; a second would mean the
        // tabs were added again on top of the restored ones.
        assertEquals(1, fragmentsIn(screen.get(), R.id.container));
        Fragment restored = screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> tabList(restored, 3) != null && rows(tabList(restored, 3)) == 2);
    }

    /**
     * The comment list requests in Volley's queue; with unqueued, those whose reply is not yet
     * queued for the main thread.
     */
    private static int commentRequests(boolean unqueued) {
        // A one-element array lets the lambda add to the count. cancelAll is used only to visit
        // every queued request: the filter always returns false, so nothing is cancelled.
        int[] n = {0};
        RequestManager.getRequestQueue().cancelAll(request -> {
            // Volley marks a request as delivered when its response is posted for delivery, before
            // the main thread runs it; with unqueued set, such requests are not counted.
            n[0] += request.getUrl().contains("/api/comments?") && !(unqueued && request.hasHadResponseDelivered()) ? 1 : 0;
            return false;
        });
        return n[0];
    }

    /** Waits, with the main thread held, until every comment list reply is queued for it. */
    private static void repliesQueued() throws Exception {
        // Polls up to 1500 times at 10 ms, about 15 seconds, by sleeping rather than idling the
        // looper, so no posted reply runs in the UI meanwhile.
        for (int i = 0; i < 1500 && commentRequests(true) > 0; i++) {
            Thread.sleep(10);
        }
        if (commentRequests(true) > 0) {
            fail("no reply in time");
        }
    }

    @Test
    public void commentPagesRetryAFailedLoadAndKeepEachReplyToItsPage() throws Exception {
        WebViewActivity page = goodsPage(1);
        bridge(page).redirectCommentList("1");
        Fragment tabs = opened(page).getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> tabList(tabs, 0) != null && rows(tabList(tabs, 0)) == 10);
        ListView all = tabList(tabs, 0);

        // page 2 fails to load; the next scroll asks for page 2 again
        offline(() -> {
            // Offline, the fling to the end asks for page 2. That request fails, and the wait is
            // for the network failure toast.
            all.fling(20000);
            waitFor(() -> "网络连接失败，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
        });
        // Back online, a second fling asks for page 2 again; 11 rows means the one remaining
        // comment was added.
        all.fling(20000);
        waitFor(() -> rows(all) == 11);

        // a refresh, then a load-more asked before its reply: page 1 still replaces the list
        BasePageListFragment<?> list = (BasePageListFragment<?>) tab(tabs, 0);
        // Each call is followed by repliesQueued, so the refresh's page 1 reply is posted but not
        // yet run when the load-more is asked. Both replies then reach the main thread in that
        // order.
        list.onRefresh();
        repliesQueued();
        list.onLoadMore();
        repliesQueued();
        // Once no comment request is left, both replies have run. 11 rows means page 1 replaced
        // the list and page 2 followed it once.
        waitFor(() -> commentRequests(false) == 0);
        assertEquals(11, rows(all));
    }

    @Test
    public void imageViewerPagesFromTheGivenIndex() throws Exception {
        WebViewActivity page = goodsPage(2);
        String[] urls = new String[3];
        // The three URLs differ only in the size query, so each pager page gets its own image.
        for (int i = 0; i < 3; i++) {
            urls[i] = UrlConfig.HOST + "/img/goods/2.png?size=" + (100 + i);
        }
        // The JSON array is built by hand; index 1 asks the viewer to open at the second image.
        bridge(page).showImagesAndIndex("[\"" + urls[0] + "\",\"" + urls[1] + "\",\"" + urls[2] + "\"]", 1);
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        TextView position = (TextView) viewer.findViewById(R.id.position);
        // The position label is one-based, so index 1 shows "2", and the sum shows the 3 URLs.
        assertEquals("2", position.getText().toString());
        assertEquals("3", ((TextView) viewer.findViewById(R.id.sum)).getText().toString());
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
        // The wait is for the pager's first child view to hold a BitmapDrawable, meaning its image
        // has loaded.
        waitFor(() -> ((ImageView) pager.getChildAt(0).findViewById(R.id.iv_big_image)).getDrawable() instanceof BitmapDrawable);
        // Moving to item 2 must update the label to "3" without any further wait.
        pager.setCurrentItem(2);
        assertEquals("3", position.getText().toString());
    }
}
