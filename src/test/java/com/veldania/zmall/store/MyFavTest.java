/*
 * Logs in a seeded account that already has one goods favourite, adds a shop favourite over HTTP,
 * then opens the favourites screen from the My tab. It removes the goods entry and then the shop
 * entry through each row's long-press menu. After every removal it checks both lists in the app,
 * and at the end checks both lists on the server through serverRows. It also shows that the shops
 * tab does not consume a menu item that belongs to the goods tab.
 */
package com.veldania.zmall.store;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.veldania.zmall.MallTestCase;
import com.veldania.zmall.R;
import com.veldania.zmall.bean.Goods;
import com.veldania.zmall.bean.Store;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.activity.MainActivity;
import com.veldania.zmall.ui.fragment.setting.MyFavShopsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My favourite goods and shops, removed by long press and "删除". */
public class MyFavTest extends MallTestCase {

    @Test
    public void favouritesListAndRemove() throws Exception {
        // lisi 收藏了商品 2（种子数据），再收藏店铺 1
        String token = loginAs("lisi", "abc123").getBody().getToken();
        // The shop favourite is added straight through the API, with the login token sent as a
        // cookie, so the screen finds it when it first loads.
        HttpURLConnection add = (HttpURLConnection) new URL(String.format(UrlConfig.API_STORE_COLLECTION, 1)).openConnection();
        add.setRequestMethod("POST");
        add.setRequestProperty("Cookie", "token=" + token);
        assertEquals(200, add.getResponseCode());

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.TAB_INDEX_EXTRA, 4)).setup().get();
        // Waits until the My tab's favourites entry exists before clicking it.
        waitFor(() -> main.findViewById(R.id.my_collection) != null);
        main.findViewById(R.id.my_collection).performClick();
        CommonActivity fav = next(CommonActivity.class);
        ViewPager pager = (ViewPager) fav.findViewById(R.id.pager);
        ListView goods = (ListView) pager.getChildAt(0).findViewById(R.id.loadmore_lv);
        ListView shops = (ListView) pager.getChildAt(1).findViewById(R.id.loadmore_lv);
        // Each tab is waited on until it lists exactly one favourite: goods 2 and shop 1.
        waitFor(() -> rows(goods) == 1 && rows(shops) == 1);
        assertEquals("2", ((Goods) goods.getAdapter().getItem(0)).getGd_id());
        assertEquals(1, ((Store) shops.getAdapter().getItem(0)).getShop_id());

        // the goods tab's 删除 is left alone by the shops tab, even when it is asked first
        goods.getChildAt(0).performLongClick();
        // The long press opens the context menu as an AlertDialog whose list items are the menu
        // items.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        Fragment tabs = fav.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof MyFavShopsFragment) {
                // Offered the goods tab's first item, the shops fragment must return false,
                // leaving the item for the goods tab.
                assertFalse(f.onContextItemSelected((MenuItem) menu.getListView().getAdapter().getItem(0)));
            }
        }
        // Picking the item in the goods menu removes only the goods favourite; the shops list
        // keeps its row.
        shadowOf(menu).clickOnItem(0);
        waitFor(() -> rows(goods) == 0);
        assertEquals(1, rows(shops));
        shops.getChildAt(0).performLongClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        waitFor(() -> rows(shops) == 0);
        assertEquals(0, serverRows(UrlConfig.API_MYFAVORITE_GOODS, token));
        assertEquals(0, serverRows(UrlConfig.API_MYFAVORITE_SHOPS, token));
    }

    /**
     * Formats the list URL with page 1, sends the token as a cookie and returns the size of the
     * response's body array.
     */
    private static int serverRows(String list, String token) throws Exception {
        URLConnection c = new URL(String.format(list, 1)).openConnection();
        c.setRequestProperty("Cookie", "token=" + token);
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8"))
                .getAsJsonObject().getAsJsonArray("body").size();
    }

}
