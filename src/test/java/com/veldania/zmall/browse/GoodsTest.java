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
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.activity.ImageViewActivity;
import com.veldania.zmall.ui.activity.SearchListActivity;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.view.webview.JavascriptInterfaceImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail page and its sections, the comments with their replies, the image viewer. */
public class GoodsTest extends MallTestCase {

    private static WebViewActivity goodsPage(int gdId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.URL_EXTRA, String.format(UrlConfig.H5_COMMODITY_DETAIL, gdId));
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static JavascriptInterfaceImpl bridge(WebViewActivity page) {
        return (JavascriptInterfaceImpl) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("zmall");
    }

    /** Builds the screen the page's bridge call started. */
    private static CommonActivity opened(WebViewActivity page) {
        return Robolectric.buildActivity(CommonActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    private static ViewGroup tabStrip(CommonActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
    }

    private static String tabTitles(CommonActivity activity) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabStrip(activity).getChildCount(); i++) {
            sb.append(((TextView) tabStrip(activity).getChildAt(i)).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    /** The list of the tab at the given position of a tabbed fragment. */
    private static ListView tabList(Fragment tabs, int position) {
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f != null && f.getTargetRequestCode() == position && f.getView() != null) {
                return (ListView) f.getView().findViewById(R.id.loadmore_lv);
            }
        }
        return null;
    }

    private static int stars(View row) {
        int[] ids = {R.id.cb_comment1, R.id.cb_comment2, R.id.cb_comment3, R.id.cb_comment4, R.id.cb_comment5};
        int n = 0;
        for (int id : ids) {
            n += ((CheckBox) row.findViewById(id)).isChecked() ? 1 : 0;
        }
        return n;
    }

    @Test
    public void goodsTapOpensDetailAndItsSections() throws Exception {
        SearchListActivity results = SearchTest.search("手机");
        ListView list = SearchTest.goods(results);
        int gdId = SearchTest.firstId(list);
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(results).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, detail).setup().get();
        assertEquals(String.format(UrlConfig.H5_COMMODITY_DETAIL, gdId),
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        bridge(page).redirectGoodsDetail(String.valueOf(gdId), false);
        CommonActivity sections = opened(page);
        assertEquals("商品介绍 规格参数 包装售后", tabTitles(sections));
        tabStrip(sections).getChildAt(2).performClick();
        Fragment tabs = sections.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> tabs.getChildFragmentManager().getFragments().size() == 3);
        // tab n shows section n + 1 of the goods
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            assertEquals(String.format(UrlConfig.H5_COMMODITY_DETALL2, gdId, f.getTargetRequestCode() + 1),
                    shadowOf((WebView) f.getView().findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void commentsTabsCountsStarsAndReplies() throws Exception {
        WebViewActivity page = goodsPage(1);
        bridge(page).redirectCommentList("1");
        CommonActivity comments = opened(page);
        assertEquals("商品评价", ((TextView) comments.findViewById(R.id.toolbar_title)).getText().toString());
        Fragment tabs = comments.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> tabTitles(comments).equals("全部(11) 好评(7) 中评(2) 差评(2)"));

        ListView all = tabList(tabs, 0);
        waitFor(() -> rows(all) == 10);
        shadowOf(all).populateItems();
        View first = all.getChildAt(0);
        assertEquals(5, stars(first));
        assertEquals("感谢您的支持，祝您使用愉快！", text(first, R.id.tv_comment_des2));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_comment_more).getVisibility());
        View second = all.getChildAt(1);
        assertEquals(4, stars(second));
        assertEquals(View.GONE, second.findViewById(R.id.ll_comment_reply).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_comment_more).getVisibility());

        tabStrip(comments).getChildAt(3).performClick();
        waitFor(() -> tabList(tabs, 3) != null && rows(tabList(tabs, 3)) == 2);
        ListView poor = tabList(tabs, 3);
        shadowOf(poor).populateItems();
        assertEquals(2, stars(poor.getChildAt(0)));
        assertEquals(1, stars(poor.getChildAt(1)));

        first.findViewById(R.id.tv_comment_more).performClick();
        CommonActivity replies = Robolectric.buildActivity(CommonActivity.class,
                shadowOf(comments).getNextStartedActivity()).setup().get();
        ListView list = (ListView) replies.findViewById(R.id.loadmore_lv);
        waitFor(() -> rows(list) == 3);
        shadowOf(list).populateItems();
        assertEquals("手机很流畅，电池很耐用。", text(list.getChildAt(0), R.id.tv_comment_des));
        assertEquals(5, stars(list.getChildAt(0)));
        assertEquals("客服回复很快，赞。", text(list.getChildAt(2), R.id.tv_comment_des2));
    }

    @Test
    public void imageViewerPagesFromTheGivenIndex() throws Exception {
        WebViewActivity page = goodsPage(2);
        String[] urls = new String[3];
        for (int i = 0; i < 3; i++) {
            urls[i] = UrlConfig.HOST + "/img/goods/2.png?size=" + (100 + i);
        }
        bridge(page).showImagesAndIndex("[\"" + urls[0] + "\",\"" + urls[1] + "\",\"" + urls[2] + "\"]", 1);
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        TextView position = (TextView) viewer.findViewById(R.id.position);
        assertEquals("2", position.getText().toString());
        assertEquals("3", ((TextView) viewer.findViewById(R.id.sum)).getText().toString());
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
        waitFor(() -> ((ImageView) pager.getChildAt(0).findViewById(R.id.iv_big_image)).getDrawable() instanceof BitmapDrawable);
        pager.setCurrentItem(2);
        assertEquals("3", position.getText().toString());
    }
}
