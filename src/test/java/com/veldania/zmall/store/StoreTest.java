/*
 * Covers the store list reached through the home page's script bridge, a store page with its goods
 * grid, the full goods list with sorting, and favouriting a store. homePage returns the bridge
 * object, which LimitTimeBuyingTest also uses; open builds StoreActivity for a shop id;
 * storeFavourite asks the server for the favourite flag. The sorting test also checks that a
 * reopened list starts in default order and that recreating it keeps one list fragment.
 */
package com.veldania.zmall.store;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.veldania.zmall.MallTestCase;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.Commodity;
import com.veldania.zmall.bean.Goods;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.CommodityListActivity;
import com.veldania.zmall.ui.activity.MainActivity;
import com.veldania.zmall.ui.activity.StoreActivity;
import com.veldania.zmall.ui.activity.StoreListActivity;
import com.veldania.zmall.ui.activity.login.LoginActivity;
import com.veldania.zmall.ui.fragment.home.HomeFragment;
import com.veldania.zmall.ui.view.webview.JavascriptInterfaceImpl;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store list, a store's page and its full goods list, favouriting a store. */
public class StoreTest extends MallTestCase {

    /** The bridge of the home tab's page, as its links call it. */
    static JavascriptInterfaceImpl homePage(MainActivity main) throws Exception {
        // The home fragment is waited for first, since the web view lives inside it.
        waitFor(() -> shownTab(main) instanceof HomeFragment);
        View webView = shownTab(main).getView()
                .findViewById(R.id.webview);
        // Returns the object the web view registered under the name zmall, so tests can call its
        // methods as the page would.
        return (JavascriptInterfaceImpl) shadowOf((android.webkit.WebView) webView).getJavascriptInterface("zmall");
    }

    @Test
    public void storeListFromHomeOpensStore() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        homePage(main).redirectShopList();
        StoreListActivity list = next(StoreListActivity.class);
        ListView lv = (ListView) list.findViewById(R.id.loadmore_lv);
        // The store list shows 3 stores; row 1 is the store whose id is 2.
        waitFor(() -> rows(lv) == 3);
        assertEquals("青木服饰", text(lv.getChildAt(1), R.id.tv_store_list_title));
        assertEquals("简单舒适的每日穿搭", text(lv.getChildAt(1), R.id.tv_store_list_des));

        shadowOf(lv).performItemClick(1);
        Intent store = shadowOf(list).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        // The StoreActivity intent carries the shop id as an int extra, and 0 here would mean it
        // is missing.
        assertEquals(2, store.getIntExtra(StoreActivity.SHOP_ID, 0));
    }

    @Test
    public void storePageShowsGoodsAndOpensFullSortedList() throws Exception {
        StoreActivity store = open(3);
        assertEquals("山野食品铺", ((TextView) store.findViewById(R.id.tv_store_name)).getText().toString());
        // With no one logged in, the favourite button is not selected.
        assertFalse(store.findViewById(R.id.btn_store_share).isSelected());
        GridView gv = (GridView) store.findViewById(R.id.gv_store);
        int first = gv.getNumColumns(); // the header fills the first row
        // The header takes position 0 to numColumns minus 1, so the first goods cell sits at
        // position numColumns; with 2 columns that is position 2, goods 22.
        assertEquals("22", ((Goods) gv.getAdapter().getItem(first)).getGd_id());
        gv.performItemClick(null, first, 0);
        assertEquals(String.format(UrlConfig.H5_COMMODITY_DETAIL, "22"), nextUrl(store));

        // Scrolling to the last cell makes the grid create the row with the more button, which is
        // then waited for.
        gv.setSelection(gv.getAdapter().getCount() - 1);
        waitFor(() -> store.findViewById(R.id.btn_store_more) != null);
        store.findViewById(R.id.btn_store_more).performClick();
        CommodityListActivity more = next(CommodityListActivity.class);
        ListView lv = (ListView) more.findViewById(R.id.loadmore_lv);
        // The full list starts in default order, ids 20 to 25, and tapping the price header
        // reorders it by price.
        waitFor(() -> "20,21,22,23,24,25".equals(gdIds(lv)));
        more.findViewById(R.id.tv_commodity_price).performClick();
        waitFor(() -> "22,25,21,20,24,23".equals(gdIds(lv)));
        shadowOf(lv).performItemClick(0);
        assertEquals(String.format(UrlConfig.H5_COMMODITY_DETAIL, 22), nextUrl(more));

        // 再次打开：默认排序（与高亮的“默认”一致），不沿用上一个列表的排序
        store.findViewById(R.id.btn_store_more).performClick();
        // The intent is taken from the shadow of the application context, not of the store page,
        // and built into a screen whose controller can recreate it.
        ActivityController<CommodityListActivity> screen = Robolectric.buildActivity(CommodityListActivity.class,
                shadowOf(AppControler.getContext()).getNextStartedActivity()).setup();
        ListView again = (ListView) screen.get().findViewById(R.id.loadmore_lv);
        waitFor(() -> "20,21,22,23,24,25".equals(gdIds(again)));
        // recreated (as on rotation), the screen keeps one list
        screen.recreate();
        // After recreate, fl_list holds exactly one fragment.
        assertEquals(1, fragmentsIn(screen.get(), R.id.fl_list));
    }

    /**
     * Joins the gd ids of the data rows in adapter order, for example "20,21,22"; rows(lv) limits
     * it to data rows.
     */
    static String gdIds(ListView lv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows(lv); i++) {
            sb.append(i == 0 ? "" : ",").append(((Commodity) lv.getAdapter().getItem(i)).getGd_id());
        }
        return sb.toString();
    }

    @Test
    public void favouriteStoreAndUndo() throws Exception {
        loginAs("lisi", "abc123");
        StoreActivity store = open(2);
        View fav = store.findViewById(R.id.btn_store_share);
        assertFalse(fav.isSelected());

        // Each tap toggles the favourite: the button's selected state, the toast and the server's
        // flag are all checked after adding and again after removing.
        fav.performClick();
        waitFor(fav::isSelected);
        assertEquals("添加收藏成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(storeFavourite(2));

        fav.performClick();
        waitFor(() -> !fav.isSelected());
        assertEquals("移除收藏夹成功", ShadowToast.getTextOfLatestToast());
        assertFalse(storeFavourite(2));

        // 未登录：先去登录
        AppControler.getContext().loginOut();
        StoreActivity guest = open(2);
        guest.findViewById(R.id.btn_store_share).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A store page with the intent StoreActivity.launch(context, shopId) gives, as a finger opens it:
     * in touch mode, where the grid selects no cell (a selected header row would select its button).
     */
    static StoreActivity open(int shopId) throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class,
                new Intent().putExtra(StoreActivity.SHOP_ID, shopId)).setup().get();
        // Waits until the header with the favourite button has been created.
        waitFor(() -> store.findViewById(R.id.btn_store_share) != null);
        return store;
    }

    /** Whether the server holds the shop as the logged-in user's favourite (the store page's own flag). */
    private static boolean storeFavourite(int shopId) throws Exception {
        URLConnection c = new URL(String.format(UrlConfig.API_STORE, shopId, "")).openConnection();
        // The cookie carries the token of the user logged in at the time, so the flag read back is
        // that user's.
        c.setRequestProperty("Cookie", "token=" + AppControler.getContext().getUserInfo().getToken());
        // The result is body.shop.favorite from the JSON response, read as a boolean.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject()
                .getAsJsonObject("body").getAsJsonObject("shop").get("favorite").getAsBoolean();
    }
}
