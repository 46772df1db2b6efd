/*
 * Robolectric tests for MainActivity's bottom tabs, the home tab's web page and its bridge calls,
 * and the shelf tab. Tab switching is checked by clicking tab views and waiting for the shown
 * fragment's class. Relaunching with a tab index is fed back through newIntent. The home test
 * calls each bridge method on the object registered as "zmall" and checks the intent it starts.
 * The shelf test picks a category and a sub-shelf and checks which goods the results screen lists.
 */
package com.veldania.zmall.browse;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabWidget;

import com.veldania.zmall.MallTestCase;
import com.veldania.zmall.R;
import com.veldania.zmall.bean.Commodity;
import com.veldania.zmall.bean.Shelf;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.MainActivity;
import com.veldania.zmall.ui.activity.MoreServiceActivity;
import com.veldania.zmall.ui.activity.SearchListActivity;
import com.veldania.zmall.ui.activity.StoreListActivity;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.fragment.home.HomeFragment;
import com.veldania.zmall.ui.fragment.home.MyFragment;
import com.veldania.zmall.ui.fragment.home.SearchFragment;
import com.veldania.zmall.ui.fragment.home.ShelfFragment;
import com.veldania.zmall.ui.fragment.store.NoticesListFragment;
import com.veldania.zmall.ui.fragment.store.TabLimitBuyingFragment;
import com.veldania.zmall.ui.view.webview.JavascriptInterfaceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and tabs, the home tab's page and its bridge calls, the shelf tab. */
public class TabsHomeShelfTest extends MallTestCase {

    @Test
    public void tabsSwitchAndLaunchSelectsTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TabWidget tabs = (TabWidget) activity.findViewById(android.R.id.tabs);
        // the cart tab (3) asks for a login first
        Class[] screens = {HomeFragment.class, ShelfFragment.class, SearchFragment.class, null, MyFragment.class};
        // Visits tabs 1, 2 and 4 and ends back on home (0), waiting after each click for that
        // tab's fragment class.
        for (int tab : new int[]{1, 2, 4, 0}) {
            tabs.getChildTabViewAt(tab).performClick();
            waitFor(() -> screens[tab].isInstance(shownTab(activity)));
        }
        // The relaunch intent is delivered to the same activity through newIntent, so the switch
        // to the search tab must come from intent handling rather than a fresh start.
        MainActivity.launch(activity, 2);
        controller.newIntent(shadowOf(activity).getNextStartedActivity());
        waitFor(() -> shownTab(activity) instanceof SearchFragment);
    }

    @Test
    public void homePageBridgeOpensScreens() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitFor(() -> shownTab(activity) instanceof HomeFragment);
        WebView webView = (WebView) shownTab(activity).getView().findViewById(R.id.webview);
        // The home tab must load the home page URL.
        assertEquals(UrlConfig.H5_HOME, shadowOf(webView).getLastLoadedUrl());
        JavascriptInterfaceImpl page = (JavascriptInterfaceImpl) shadowOf(webView).getJavascriptInterface("zmall");

        // Each bridge call is checked through the intent it starts: goods 7 opens the detail URL
        // formatted with 7.
        page.redirectGoods(7);
        assertEquals(String.format(UrlConfig.H5_COMMODITY_DETAIL, 7),
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.URL_EXTRA));
        page.redirectGoodsList(3);
        // A goods list call passes the shelf id as an int extra, 3 here.
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("shelfId", 0));
        page.redirectShopList();
        // next is given the screen class the shop list call is expected to start.
        next(StoreListActivity.class);
        page.redirectMoreModule();
        next(MoreServiceActivity.class);
        page.redirectScarebuyList();
        // The "clas" extra carries the fragment class the generic screen is expected to host.
        assertEquals(TabLimitBuyingFragment.class, shadowOf(activity).getNextStartedActivity().getSerializableExtra("clas"));
        page.redirectNoticeList();
        assertEquals(NoticesListFragment.class, shadowOf(activity).getNextStartedActivity().getSerializableExtra("clas"));
        page.redirectShelfList();
        // The shelf list call starts MainActivity again; fed through newIntent, it must switch to
        // the shelf tab.
        controller.newIntent(shadowOf(activity).getNextStartedActivity());
        waitFor(() -> shownTab(activity) instanceof ShelfFragment);
    }

    @Test
    public void shelfTabShowsSubShelvesAndTheirGoods() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.TAB_INDEX_EXTRA, 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        ListView categories = (ListView) activity.findViewById(R.id.shelfCatList);
        GridView subShelves = (GridView) activity.findViewById(R.id.shelfDetailList);
        // The first of the three categories is shown, with its three sub-shelves, "手机" first.
        waitFor(() -> categories.getCount() == 3 && subShelves.getCount() == 3);
        assertEquals("手机", ((Shelf) subShelves.getItemAtPosition(0)).getShelf_name());

        // Clicking position 1 picks the second category; its sub-shelves replace the first
        // category's, so the first name becomes "男装".
        categories.performItemClick(null, 1, 1);
        waitFor(() -> "男装".equals(((Shelf) subShelves.getItemAtPosition(0)).getShelf_name()));
        shadowOf(categories).populateItems();
        // populateItems creates the row views, so the selected state can be read: only the clicked
        // category's name is selected.
        assertTrue(categories.getChildAt(1).findViewById(R.id.cate_name).isSelected());
        assertFalse(categories.getChildAt(0).findViewById(R.id.cate_name).isSelected());

        // Tapping the second sub-shelf opens results whose three goods must all have ids from 14
        // to 16.
        subShelves.performItemClick(null, 1, 1);
        SearchListActivity results = Robolectric.buildActivity(SearchListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView goods = SearchTest.goods(results);
        waitFor(() -> rows(goods) == 3);
        for (int i = 0; i < 3; i++) {
            int id = ((Commodity) goods.getItemAtPosition(i)).getGd_id();
            assertTrue(id >= 14 && id <= 16);
        }
    }
}
