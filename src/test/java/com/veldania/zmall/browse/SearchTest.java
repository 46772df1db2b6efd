/*
 * Robolectric tests for the search tab and the search results screen. The package-level helpers
 * here (enter, search, loaded, goods, firstId) are also used by the other browse tests; search
 * builds a results screen for a word and waits for its refresh to end. Recent words are read back
 * from shared preferences and parsed as a JSON list, so tests compare against that list's text
 * form. The result tests cover recent and hot words, paging that stops after a short page,
 * toggling the price sort, the two-column layout, the filter drawer, and the request parameters
 * the filter choices produce.
 */
package com.veldania.zmall.browse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.veldania.zmall.MallTestCase;
import com.veldania.zmall.R;
import com.veldania.zmall.bean.Commodity;
import com.veldania.zmall.bean.FilterItem;
import com.veldania.zmall.config.Constants;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.manager.RequestManager;
import com.veldania.zmall.ui.activity.MainActivity;
import com.veldania.zmall.ui.activity.SearchListActivity;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search tab (recent and hot words) and the search results: sort, columns, paging, filters. */
public class SearchTest extends MallTestCase {

    static void enter(View view) {
        // A down event and an up event make a full Enter press, so a listener that acts on either
        // one sees it.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    static SearchListActivity search(String word) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class).putExtra("word", word);
        SearchListActivity activity = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        // Waiting here means callers always receive a screen whose first page is already in the
        // list.
        loaded(activity);
        return activity;
    }

    /** Waits for the list's load from the top to finish. */
    static void loaded(SearchListActivity activity) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_view);
        waitFor(() -> !swipe.isRefreshing());
    }

    static ListView goods(SearchListActivity activity) {
        return (ListView) activity.findViewById(R.id.loadmore_lv);
    }

    static int firstId(ListView list) {
        return ((Commodity) list.getItemAtPosition(0)).getGd_id();
    }

    /** The kept recent words, as a list's text. */
    private static String recent() {
        // Gson parses the stored text into a List, and String.valueOf prints it, so a stored
        // ["a","b"] reads as "[a, b]"; with nothing stored it reads "null".
        return String.valueOf(new Gson().fromJson(PreferenceUtils.getPrefString(
                RuntimeEnvironment.getApplication(), Constants.Pfef.RECENT_SEARCH_KEY, null), List.class));
    }

    @Test
    public void searchTabRecentAndHotWords() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.TAB_INDEX_EXTRA, 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, start).setup();
        MainActivity main = controller.get();
        EditText box = (EditText) main.findViewById(R.id.search);
        ListView hot = (ListView) main.findViewById(R.id.loadmore_lv);
        waitFor(() -> rows(hot) > 0);
        // The hint is expected to be the first hot word.
        assertEquals(hot.getItemAtPosition(0), box.getHint().toString());

        box.setText("耳机");
        // Pressing Enter starts the results screen with the typed word, and that word becomes the
        // only recent word.
        enter(box);
        SearchListActivity results = Robolectric.buildActivity(SearchListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> rows(goods(results)) == 3);
        assertEquals("[耳机]", recent());

        // Pausing and resuming the tab comes before reading the recent list, which must then hold
        // the one saved word.
        controller.pause().resume();
        ListView recentList = (ListView) main.findViewById(R.id.lv_recent_search);
        waitFor(() -> recentList.getCount() == 1);
        recentList.performItemClick(null, 0, 0);
        assertEquals("耳机", shadowOf(main).getNextStartedActivity().getStringExtra("word"));
        shadowOf(recentList).populateItems();
        // The row's delete button must empty both the list and the stored words, which are then
        // saved as "[]".
        recentList.getChildAt(0).findViewById(R.id.imageButton).performClick();
        assertEquals(0, recentList.getCount());
        assertEquals("[]", recent());

        box.setText("");
        enter(box);
        // With an empty box, Enter searches the first hot word instead.
        assertEquals(hot.getItemAtPosition(0), shadowOf(main).getNextStartedActivity().getStringExtra("word"));

        // recreated (as on rotation), the hot words come back as the hint
        MainActivity again = controller.recreate().get();
        ListView hotAgain = (ListView) again.findViewById(R.id.loadmore_lv);
        waitFor(() -> rows(hotAgain) > 0);
        assertEquals(hotAgain.getItemAtPosition(0), ((EditText) again.findViewById(R.id.search)).getHint().toString());
    }

    @Test
    public void resultsSortColumnsAndPaging() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<String>();
        // Every finished request's URL is recorded; the copy-on-write list lets the loop below
        // iterate while further requests finish.
        RequestManager.getRequestQueue().addRequestFinishedListener(request -> asked.add(request.getUrl()));
        // An empty word lists all goods: 10 on the first page, starting with id 1.
        SearchListActivity activity = search("");
        ListView list = goods(activity);
        assertEquals(10, rows(list));
        assertEquals(1, firstId(list));
        // Two flings give 20 and then 25 rows, so pages hold 10 items and the third page has only
        // 5.
        for (int size : new int[]{20, 25}) {
            list.fling(20000);
            waitFor(() -> rows(list) == size);
        }
        // the short third page ends the paging: a fling to the end asks for no fourth page
        list.fling(20000);
        // Thirty rounds of 20 ms looper idling and 10 ms sleeps give a page 4 request time to be
        // made and to finish, so the check below would catch it.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        for (String url : asked) {
            assertFalse(url, url.contains("pno=4"));
        }

        // The first tap on price puts id 22 first, and a second tap reverses the order so that id
        // 2 is first; each tap reloads from the top.
        activity.findViewById(R.id.tv_commodity_price).performClick();
        loaded(activity);
        assertEquals(22, firstId(list));
        activity.findViewById(R.id.tv_commodity_price).performClick();
        loaded(activity);
        assertEquals(2, firstId(list));

        // After the sort reload the list holds the 10-item first page, so showing two per row
        // gives 5 rows.
        activity.findViewById(R.id.ib_commodity_change).performClick();
        assertEquals(5, rows(list));
        shadowOf(list).populateItems();
        // The test takes the adapter's item at position 1 as the right-hand cell of the first row
        // and checks that cell's comment text and tap.
        Commodity right = (Commodity) list.getItemAtPosition(1);
        // The text has a leading space, then the count, then the fixed suffix.
        assertEquals(" " + right.getComment_num() + "人评论", text(list.getChildAt(0), R.id.tv_commodity_comment_num2));
        list.getChildAt(0).findViewById(R.id.ll_commodity_pic2).performClick();
        assertEquals(String.format(UrlConfig.H5_COMMODITY_DETAIL, right.getGd_id()),
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.URL_EXTRA));
    }

    @Test
    public void recentWordRulesAndEmptyResult() throws Exception {
        // Exactly ten words are stored, the most that are kept, so adding a new word must drop
        // one.
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), Constants.Pfef.RECENT_SEARCH_KEY,
                "[\"w1\",\"w2\",\"w3\",\"w4\",\"w5\",\"w6\",\"w7\",\"w8\",\"w9\",\"w10\"]");
        SearchListActivity activity = search("w5");
        // a word searched again moves to the front
        assertEquals("[w5, w1, w2, w3, w4, w6, w7, w8, w9, w10]", recent());
        // w5 finds nothing, so the helper view is shown with the empty-data text.
        View tip = activity.findViewById(R.id.pb_helper);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("暂无数据", ((TextView) tip.findViewById(R.id.empty)).getText().toString());

        EditText box = (EditText) activity.findViewById(R.id.search);
        box.setText("w11");
        enter(box);
        loaded(activity);
        // a new word goes first and only the ten newest are kept
        assertEquals("[w11, w5, w1, w2, w3, w4, w6, w7, w8, w9]", recent());
        // a blank word is not kept
        box.setText(" ");
        // The blank word is still searched and loads a full first page of 10, but it is not saved.
        enter(box);
        waitFor(() -> rows(goods(activity)) == 10);
        assertEquals("[w11, w5, w1, w2, w3, w4, w6, w7, w8, w9]", recent());
    }

    private static void tapChild(ExpandableListView groups, int group, int child) {
        // The group is expanded first so the child has a flat position; performItemClick needs
        // that flat index, not the packed position.
        groups.expandGroup(group);
        groups.performItemClick(null, groups.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    private static void type(EditText field, String text) {
        // Focus is taken before the text is set, so a later move of focus elsewhere is a change
        // the field's listeners can act on.
        field.requestFocus();
        field.setText(text);
    }

    private static FilterItem item(ExpandableListView groups, int group, int child) {
        return (FilterItem) groups.getExpandableListAdapter().getChild(group, child);
    }

    /** Draws the screen frame by frame, as the display would, so the drawer's slide runs. */
    private static void drawUntil(SearchListActivity activity, Callable<Boolean> condition) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size. Drawing into it on each poll runs the draw
        // pass the drawer's slide depends on.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        waitFor(() -> {
            screen.draw(new Canvas(bitmap));
            return condition.call();
        });
    }

    @Test
    public void filterDrawerNarrowsResults() throws Exception {
        SearchListActivity activity = search("耳机");
        ListView list = goods(activity);
        assertEquals(3, rows(list));
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        View panel = activity.findViewById(R.id.lv_drawer);
        // The menu item opens the filter drawer, and drawing continues until the panel is open.
        shadowOf(activity).clickMenuItem(R.id.action_menu);
        drawUntil(activity, () -> drawer.isDrawerOpen(panel));

        ExpandableListView groups = (ExpandableListView) activity.findViewById(R.id.lv_expandview);
        // The first group object is kept by reference; a different object in its place shows the
        // groups were replaced.
        Object before = groups.getExpandableListAdapter().getGroup(0);
        tapChild(groups, 0, 0);
        // the category's own filter groups replace the old ones, with the category still picked
        waitFor(() -> groups.getExpandableListAdapter().getGroup(0) != before && item(groups, 0, 0).isSelected());
        activity.findViewById(R.id.cb_select).performClick();

        groups.expandGroup(2);
        waitFor(() -> groups.findViewById(R.id.et_l_pr) != null);
        EditText low = (EditText) groups.findViewById(R.id.et_l_pr);
        EditText high = (EditText) groups.findViewById(R.id.et_r_pr);
        type(low, "500");
        // A low bound above the high bound must raise the warning toast and leave the drawer open.
        type(high, "100");
        enter(high);
        assertEquals("起始价格大于终止价格!", ShadowToast.getTextOfLatestToast());
        assertTrue(drawer.isDrawerOpen(panel));

        type(low, "150");
        type(high, "400");
        enter(high);
        // A valid range closes the drawer and reloads the list, which holds one item, id 4.
        drawUntil(activity, () -> !drawer.isDrawerOpen(panel));
        loaded(activity);
        // in stock and 150-400: not 5 (none in stock) nor 6 (129)
        assertEquals(1, rows(list));
        assertEquals(4, firstId(list));
    }

    @Test
    public void filterParametersFollowTheChoices() throws Exception {
        // Opening by shelf id with no word makes the shelf the search scope.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class).putExtra("shelfId", 1);
        ActivityController<SearchListActivity> screen = Robolectric.buildActivity(SearchListActivity.class, intent).setup();
        SearchListActivity activity = screen.get();
        loaded(activity);
        Map params = activity.getParamMap();
        // Parameters are sent as strings: inStock starts as "0" and the shelf id as "1".
        assertEquals("0", params.get("inStock"));
        assertEquals("1", params.get("shelfId"));

        ExpandableListView groups = (ExpandableListView) activity.findViewById(R.id.lv_expandview);
        // brand is multi-choice: a real brand drops the catch-all item 0, and every picked brand is sent
        tapChild(groups, 1, 0);
        tapChild(groups, 1, 1);
        tapChild(groups, 1, 2);
        // Picking brands 1 and 2 sends their ids 101 and 102, and the catch-all item 0 is no
        // longer selected.
        assertFalse(item(groups, 1, 0).isSelected());
        // price is single choice: a range sends its id
        tapChild(groups, 2, 1);
        params = activity.getParamMap();
        assertEquals("[101,102]", params.get("brand"));
        assertEquals("[202]", params.get("price"));

        // tapping the range again drops it; the low/high editor with no high bound sends "low-"
        tapChild(groups, 2, 1);
        waitFor(() -> groups.findViewById(R.id.et_l_pr) != null);
        type((EditText) groups.findViewById(R.id.et_l_pr), "100");
        // Moving focus to the high field commits the low value; the custom range is sent as a
        // quoted string, unlike the numeric ids.
        groups.findViewById(R.id.et_r_pr).requestFocus();
        assertEquals("[\"100-\"]", activity.getParamMap().get("price"));

        // a search typed in the list drops the shelf
        enter(activity.findViewById(R.id.search));
        assertFalse(activity.getParamMap().containsKey("shelfId"));

        // recreated (as on rotation), the screen keeps one list, and a typed search reloads it
        screen.recreate();
        // After recreation, fl_list must hold a single fragment, and a typed search must still
        // reload the list.
        assertEquals(1, fragmentsIn(screen.get(), R.id.fl_list));
        enter(screen.get().findViewById(R.id.search));
        loaded(screen.get());
    }
}
