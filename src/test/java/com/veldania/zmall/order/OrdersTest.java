/*
 * Drives the My tab of MainActivity under Robolectric, with a seeded account logged in or not, and
 * follows its entries into the order lists, the comment screen and the return screens. Each test
 * asserts rows, statuses, buttons, toasts and the URL or activity that each tap starts. openMyTab
 * stores the activity in the main field, which tapMy and my read, so every test calls it first.
 * tapMy and start turn the intent that a click leaves on the shadow into a set-up activity of the
 * class the intent names, and shownRows, tabList, rowWith and recordRow find lists and rows inside
 * those screens. Tests that change server data (a deleted order, a new comment, a return) then
 * pause and resume or reopen a screen to see the list loaded again.
 */
package com.veldania.zmall.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.veldania.zmall.MallTestCase;
import com.veldania.zmall.R;
import com.veldania.zmall.bean.BackGoodsRecords;
import com.veldania.zmall.bean.Comment;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.MainActivity;
import com.veldania.zmall.ui.activity.login.LoginActivity;
import com.veldania.zmall.ui.fragment.home.MyFragment;
import com.veldania.zmall.ui.fragment.other.AfterThreeFragment;
import com.veldania.zmall.ui.fragment.other.RecentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The My tab's page, orders, comments and returns, as zhangsan (orders in every status in the seed). */
@Config(qualifiers = "w360dp-h3000dp")
public class OrdersTest extends MallTestCase {

    /**
     * Set by openMyTab and read by tapMy and my; it stays null until openMyTab runs, so calling
     * either helper first throws NullPointerException.
     */
    private MainActivity main;

    /** Opens the My tab, logged in as zhangsan or not. */
    private MainActivity openMyTab(boolean login) throws Exception {
        // The login happens before the activity is built, so the My tab binds its logged-in state
        // on its first setup.
        if (login) {
            loginAs("zhangsan", "123456");
        }
        // Tab index 4 in the extra selects the My tab; the application context is used because no
        // activity exists yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.TAB_INDEX_EXTRA, 4);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The tab fragment is not checked right after setup(); the wait lasts until a MyFragment
        // is the tab shown, so its views can be looked up.
        waitFor(() -> shownTab(main) instanceof MyFragment);
        return main;
    }

    /** Taps an entry of the My tab and starts the screen it asks for. */
    private ActivityController<Activity> tapMy(int id) throws Exception {
        // The click only records the intent on the activity's shadow; nothing is launched until
        // start builds it.
        main.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap is read once; if the
        // click started nothing it returns null and start fails at getComponent().
        return start(shadowOf(main).getNextStartedActivity());
    }

    /**
     * The cast of the class loaded by name cannot be checked at compile time, which is why the
     * warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> start(Intent intent) throws Exception {
        // The activity class is loaded by reflection from the intent's component name, so any
        // screen the app starts can be built without naming its class here.
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views and lists
        // exist when it is returned.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Waits until the list shows n rows (its footer aside) and returns it. */
    private static ListView shownRows(View parent, int n) throws Exception {
        ListView list = (ListView) parent.findViewById(R.id.loadmore_lv);
        // Besides n data rows, the list must hold more than n child views, the extra one being the
        // footer; for n = 2 this needs at least 3 children, so the wait ends only once the footer
        // is attached as well.
        waitFor(() -> rows(list) == n && list.getChildCount() > n);
        return list;
    }

    private String my(int id) {
        // Looks the id up in main's whole decor view, so views outside the tab fragment are found
        // too.
        return text(main.getWindow().getDecorView(), id);
    }

    @Test
    public void myPageShowsUserPointsBadgesAndPhone() throws Exception {
        openMyTab(true);
        assertEquals("张三", my(R.id.tv_my_name));
        ImageView head = (ImageView) main.findViewById(R.id.iv_my_head);
        // The avatar arrives asynchronously; the wait ends when the image loader has set a rounded
        // drawable, not merely any drawable.
        waitFor(() -> head.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_login_view).getVisibility());
        // Points and the wait-pay badge are filled in after loading, so they are waited for; the
        // wait-receive badge is then read without a wait.
        waitFor(() -> "1280".equals(my(R.id.my_zsb)));
        waitFor(() -> "2".equals(my(R.id.tv_my_wait_pay_num)));
        assertEquals("3", my(R.id.tv_my_wait_receive_num));
        // Only the visibility of the wait-comment badge is checked, not its number.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_my_wait_comment_num).getVisibility());
        waitFor(() -> "400-820-1234".equals(my(R.id.kefu_phone)));
    }

    @Test
    public void myPageLoggedOutAsksForLoginAtEachEntry() throws Exception {
        openMyTab(false);
        assertEquals(View.GONE, main.findViewById(R.id.my_login_view).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_logout_view).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_my_wait_pay_num).getVisibility());
        // Ten entries, the login row among them; each one must send a logged-out user to
        // LoginActivity.
        int[] entries = {R.id.ll_login, R.id.all_orders, R.id.my_collection, R.id.wait_payment, R.id.wait_goods,
                R.id.wait_eva, R.id.tui_huan, R.id.refund_record, R.id.my_goods_address, R.id.my_safety};
        for (int id : entries) {
            // Each click's intent is removed by getNextStartedActivity in the same iteration, so
            // every entry is checked against its own intent; an entry that starts nothing would
            // give null and fail.
            main.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void waitPayChecksOutTheChosenOrder() throws Exception {
        openMyTab(true);
        Activity pay = tapMy(R.id.wait_payment).get();
        // The wait-pay screen lists two unpaid orders, newest first: 102 in row 0 and 101 in row
        // 1.
        ListView list = shownRows(pay.findViewById(R.id.container), 2);
        View checkout = pay.findViewById(R.id.rl_footer).findViewById(R.id.ll_pay_now);
        // With no order ticked, checkout only shows a toast and starts no activity, which the null
        // check confirms.
        checkout.performClick();
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());

        // Ticking row 1 selects order 101, so checkout builds the commit URL from the id list
        // [101].
        list.getChildAt(1).findViewById(R.id.cb_select).performClick();
        checkout.performClick();
        assertEquals(String.format(UrlConfig.H5_ORDER_COMMIT, "[101]"), nextUrl(pay));

        // A tap on the row body opens order 102's detail page instead of toggling its tick.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(String.format(UrlConfig.H5_ORDER_DETALL, "102"), nextUrl(pay));
    }

    @Test
    public void waitPaySelectAllAndTicksGiveEachIdOnce() throws Exception {
        openMyTab(true);
        Activity pay = tapMy(R.id.wait_payment).get();
        ListView list = shownRows(pay.findViewById(R.id.container), 2);
        View checkout = pay.findViewById(R.id.rl_footer).findViewById(R.id.ll_pay_now);
        View all = pay.findViewById(R.id.all_cb_select);

        // Select-all ticks both rows; the commit list then holds each id once, in row order:
        // [102,101].
        all.performClick();
        waitFor(() -> true); // the rows are bound again
        checkout.performClick();
        assertEquals(String.format(UrlConfig.H5_ORDER_COMMIT, "[102,101]"), nextUrl(pay));

        // Unticking row 0 after select-all drops 102, leaving [101], so a row ticked both ways is
        // not listed twice.
        list.getChildAt(0).findViewById(R.id.cb_select).performClick();
        checkout.performClick();
        assertEquals(String.format(UrlConfig.H5_ORDER_COMMIT, "[101]"), nextUrl(pay));
    }

    @Test
    public void waitGoodsShowsStatusesThumbnailsAndLogistics() throws Exception {
        openMyTab(true);
        Activity goods = tapMy(R.id.wait_goods).get();
        // Three orders wait for goods: 103 to be shipped, and 113 and 104 to be received.
        ListView list = shownRows(goods.findViewById(R.id.container), 3);
        // 103 等待发货, 113 (two goods) and 104 等待收货, newest first
        assertEquals("等待发货", text(list.getChildAt(0), R.id.order_status));
        // An order that has not shipped shows no action button.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ll_pay_now).getVisibility());
        View twoGoods = list.getChildAt(1);
        assertEquals("等待收货", text(twoGoods, R.id.order_status));
        assertEquals(View.VISIBLE, twoGoods.findViewById(R.id.mul_pic).getVisibility());
        // The multi-goods order shows the picture strip with one child per goods item, here 2.
        assertEquals(2, ((ViewGroup) twoGoods.findViewById(R.id.waitpay_dingdan_pic_num)).getChildCount());

        // Row 2 is order 104; its button, labelled for logistics, opens the logistics query URL
        // for that id.
        list.getChildAt(2).findViewById(R.id.ll_pay_now).performClick();
        assertEquals(String.format(UrlConfig.H5_WULIU_QUERY, "104"), nextUrl(goods));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(String.format(UrlConfig.H5_ORDER_DETALL, "103"), nextUrl(goods));
    }

    /**
     * The order screen puts one fragment in R.id.container whose child fragment manager holds the
     * pager's tabs; the first fragment of the asked class is used, and shownRows waits until its
     * list shows n rows, or an AssertionError says the tab is missing.
     */
    private static ListView tabList(Activity orders, Class<?> tab, int n) throws Exception {
        Fragment all = ((FragmentActivity) orders).getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment f : all.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return shownRows(f.getView(), n);
            }
        }
        throw new AssertionError(tab + " not shown");
    }

    @Test
    public void allOrdersDeletesAFinishedOrderAndShowsACancelledOrdersProgress() throws Exception {
        openMyTab(true);
        Activity orders = tapMy(R.id.all_orders).get();
        ((ViewPager) orders.findViewById(R.id.pager)).setCurrentItem(1);
        // older than three months: 114 已完成, 110 订单已取消, 109 已完成
        ListView list = tabList(orders, AfterThreeFragment.class, 3);
        // Page 1 of the pager is the older-than-three-months tab; row 0 is finished order 114,
        // whose status text opens a delete confirmation.
        list.getChildAt(0).findViewById(R.id.order_status).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除吗？", shadowOf(confirm).getMessage().toString());
        // Confirming deletes 114, and the tab is waited on until it shows 2 rows.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        list = tabList(orders, AfterThreeFragment.class, 2);

        View cancelled = list.getChildAt(0);
        assertEquals("订单已取消", text(cancelled, R.id.order_status));
        // the row now showing 110 was 114's: tapping its status text must not offer to delete
        assertFalse(cancelled.findViewById(R.id.order_status).performClick());
        // A cancelled order offers a progress query instead of payment or logistics.
        assertEquals("进度查询", text(cancelled, R.id.tv_status_desc));
        cancelled.findViewById(R.id.ll_pay_now).performClick();
        View progress = start(shadowOf(orders).getNextStartedActivity()).get().findViewById(R.id.container);
        // The progress screen's flow list shows 4 rows, and its header shows the cancel state and
        // reason.
        shownRows(progress, 4);
        assertEquals("订单已取消", text(progress, R.id.tv_state));
        assertEquals("取消原因", text(progress, R.id.tv_desc));
        assertEquals("商品缺货，卖家取消订单", text(progress, R.id.tv_reson));
        // opened again, the list comes from the server without 114
        list = tabList(tapMy(R.id.all_orders).get(), AfterThreeFragment.class, 2);
        // In a fresh order screen loaded from the server, position 0 is order 110, so 114 is gone
        // on the server as well as in the old list.
        assertEquals("110", ((BackGoodsRecords) list.getItemAtPosition(0)).getOrder_id());
    }

    @Test
    public void allOrdersStatusesGetTheirActions() throws Exception {
        openMyTab(true);
        Activity orders = tapMy(R.id.all_orders).get();
        // last three months, newest first: 102 1, 101 1, 103 2, 113 3, 104 3, 107 5, 108 6, 105 4, 106 4
        ListView list = tabList(orders, RecentFragment.class, 9);
        // Expected status text and button label for each of the nine rows; a null label means the
        // button must be GONE.
        String[][] shown = {{"等待付款", "立即支付"}, {"等待付款", "立即支付"}, {"等待发货", null}, {"等待收货", "物流查询"},
                {"等待收货", "物流查询"}, {"锁定", null}, {"订单已取消", "进度查询"}, {"已完成", null}, {"已完成", null}};
        for (int i = 0; i < shown.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(shown[i][0], text(row, R.id.order_status));
            View button = row.findViewById(R.id.ll_pay_now);
            assertEquals(shown[i][1] == null ? View.GONE : View.VISIBLE, button.getVisibility());
            if (shown[i][1] != null) {
                assertEquals(shown[i][1], text(row, R.id.tv_status_desc));
            }
            // Only rows 7 and 8, the two finished orders, have a click listener on their status
            // text, the delete entry; every other status has none.
            assertEquals(i >= 7, row.findViewById(R.id.order_status).hasOnClickListeners());
        }
        // Row 0 is unpaid order 102, so its pay button commits the id list [102].
        list.getChildAt(0).findViewById(R.id.ll_pay_now).performClick();
        assertEquals(String.format(UrlConfig.H5_ORDER_COMMIT, "[102]"), nextUrl(orders));
        list.getChildAt(3).findViewById(R.id.ll_pay_now).performClick();
        assertEquals(String.format(UrlConfig.H5_WULIU_QUERY, "113"), nextUrl(orders));
        // Row 7 is finished order 105; its status text opens the delete confirmation.
        list.getChildAt(7).findViewById(R.id.order_status).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除吗？", shadowOf(confirm).getMessage().toString());
        // The negative button cancels; the later tap on row 2 still opens order 103's detail, so
        // the list keeps working after a cancelled delete.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(String.format(UrlConfig.H5_ORDER_DETALL, "103"), nextUrl(orders));
    }

    /**
     * Only attached child views are scanned, so the row must be on screen; children without a
     * TextView of that id, such as the footer, are skipped, and an exact text match is required.
     */
    private static View rowWith(ListView list, int id, String value) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = (TextView) list.getChildAt(i).findViewById(id);
            if (tv != null && value.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(value + " not listed");
    }

    @Test
    public void commentOnBoughtGoodsLeavesTheWaitingList() throws Exception {
        openMyTab(true);
        // The controller is kept so the waiting screen can be paused and resumed after the comment
        // is sent.
        ActivityController<Activity> waitingScreen = tapMy(R.id.wait_eva);
        Activity waiting = waitingScreen.get();
        ListView list = (ListView) waiting.findViewById(R.id.loadmore_lv);
        waitFor(() -> list.getChildCount() > 1);
        View row = rowWith(list, R.id.tv_comment_list_title, "小满 海苔脆片");
        // getCount includes the footer views, which the loop at the end subtracts.
        int n = list.getCount();
        // The child index is passed as the position, which equals the adapter position while the
        // first row sits at the top.
        list.performItemClick(row, list.indexOfChild(row), 0);
        Intent intent = shadowOf(waiting).getNextStartedActivity();
        // The tapped row's goods id, 1008, goes to the comment screen as the item_id extra.
        assertEquals("1008", intent.getStringExtra("item_id"));
        Activity comment = start(intent).get();

        View commit = comment.findViewById(R.id.btn_comment_commit);
        // Submitting checks the text before the rating: empty text gives the first toast, text
        // without stars the second.
        commit.performClick();
        assertEquals("评论内容不能为空.", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.et_comment)).setText("很脆，好吃");
        commit.performClick();
        assertEquals("请滑动星星进行评分.", ShadowToast.getTextOfLatestToast());
        ((RatingBar) comment.findViewById(R.id.rb_comment)).setRating(4);
        comment.findViewById(R.id.cb_comment).performClick();
        commit.performClick();
        // Submitting asks for confirmation; only after the positive button does the screen send
        // the comment, finish and show the success toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(comment::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming makes the waiting list load again, after which it holds one entry
        // fewer.
        waitingScreen.pause().resume();
        waitFor(() -> list.getCount() == n - 1);
        // Checks positions 0 to the new count minus the footers; for example with n = 5 and one
        // footer, the count is 4 and positions 0 to 2 are checked, none of which may be item 1008.
        for (int i = 0; i < n - 1 - list.getFooterViewsCount(); i++) {
            assertNotEquals("1008", ((Comment) list.getItemAtPosition(i)).getItem_id());
        }
    }

    /**
     * Waits for rows, finds the goods by name, taps that row's return button and returns the
     * service screen started from it.
     */
    private static Activity serviceFor(Activity returnable, String goodsName) throws Exception {
        ListView list = (ListView) returnable.findViewById(R.id.loadmore_lv);
        waitFor(() -> list.getChildCount() > 1);
        rowWith(list, R.id.backgoods_name, goodsName).findViewById(R.id.ll_backgoods).performClick();
        return start(shadowOf(returnable).getNextStartedActivity()).get();
    }

    @Test
    public void returnRequestCreatesARecord() throws Exception {
        openMyTab(true);
        Activity service = serviceFor(tapMy(R.id.tui_huan).get(), "小满 冻干柠檬片");
        assertEquals("小满 冻干柠檬片", text(service.getWindow().getDecorView(), R.id.service_gd_name));
        View submit = service.findViewById(R.id.service_tv_submit);
        // With no reason entered the request is refused, and the screen stays open.
        submit.performClick();
        assertEquals("退货原因和数量为必填项，请填写！", ShadowToast.getTextOfLatestToast());
        ((EditText) service.findViewById(R.id.back_goods_reson)).setText("包装漏气");
        // With a reason and the default quantity of 1, submitting sends the request and finishes
        // the screen.
        submit.performClick();
        waitFor(service::isFinishing);

        // The refund records screen then lists 5 records; the new one comes first, in the state of
        // waiting for the seller.
        ListView records = shownRows(tapMy(R.id.refund_record).get().findViewById(R.id.container), 5);
        BackGoodsRecords newest = (BackGoodsRecords) records.getItemAtPosition(0);
        assertEquals("小满 冻干柠檬片", newest.getItems().get(0).getGd_name());
        assertEquals("等待卖家处理", text(records.getChildAt(0), R.id.tv_dingdanstate));
    }

    @Test
    public void returnQuantityIsCappedAtTheOrderedQuantity() throws Exception {
        openMyTab(true);
        Activity service = serviceFor(tapMy(R.id.tui_huan).get(), "青木 休闲长裤 男");
        // The quantity stepper is the second child of linearLayout1; its children are decrease,
        // the count and increase, in that order.
        ViewGroup stepper = (ViewGroup) ((ViewGroup) service.findViewById(R.id.linearLayout1)).getChildAt(1);
        TextView num = (TextView) stepper.getChildAt(1);
        assertEquals("1", num.getText().toString());
        // Increase leaves the count at 1, since 1 is the quantity ordered; decrease takes it to 0.
        stepper.getChildAt(2).performClick();
        assertEquals("1", num.getText().toString());
        stepper.getChildAt(0).performClick();
        assertEquals("0", num.getText().toString());
        ((EditText) service.findViewById(R.id.back_goods_reson)).setText("尺码不合适");
        service.findViewById(R.id.service_tv_submit).performClick();
        // A quantity of 0 counts as missing, like an empty reason, so the same toast shows and the
        // screen does not finish.
        assertEquals("退货原因和数量为必填项，请填写！", ShadowToast.getTextOfLatestToast());
        assertFalse(service.isFinishing());
    }

    /**
     * Pairs adapter position i with child i, so it relies on the list being at the top with no
     * header; the instanceof check skips the footer, and an AssertionError reports a missing id.
     */
    private static View recordRow(ListView records, String id) {
        for (int i = 0; i < records.getChildCount(); i++) {
            Object item = records.getItemAtPosition(i);
            if (item instanceof BackGoodsRecords && id.equals(((BackGoodsRecords) item).getOrder_id())) {
                return records.getChildAt(i);
            }
        }
        throw new AssertionError(id + " not listed");
    }

    @Test
    public void returnRecordsOfferEachStatusItsAction() throws Exception {
        openMyTab(true);
        // The controller is kept so the records screen can be resumed to reload after the shipping
        // form is sent.
        ActivityController<Activity> recordsScreen = tapMy(R.id.refund_record);
        Activity screen = recordsScreen.get();
        ListView records = (ListView) screen.findViewById(R.id.loadmore_lv);
        waitFor(() -> records.getChildCount() > 4);
        // Records waiting for the seller and refunded records show no action bar: ll_view is GONE.
        String[][] noAction = {{"501", "等待卖家处理"}, {"504", "已退款"}};
        for (String[] record : noAction) {
            assertEquals(record[1], text(recordRow(records, record[0]), R.id.tv_dingdanstate));
            assertEquals(View.GONE, recordRow(records, record[0]).findViewById(R.id.ll_view).getVisibility());
        }

        // A refused record's action opens the review result, where the service phone arrives
        // asynchronously and the reason text is shown.
        View refused = recordRow(records, "503");
        assertEquals("审核不通过", text(refused, R.id.tv_dingdanstate));
        assertEquals("查看详情", text(refused, R.id.tv_status_bb));
        refused.findViewById(R.id.tv_status_bb).performClick();
        View review = start(shadowOf(screen).getNextStartedActivity()).get().getWindow().getDecorView();
        waitFor(() -> text(review, R.id.kefu_dianhua).equals("010-62001001"));
        assertEquals("　　已超过7天无理由退货期限，不能退货。", text(review, R.id.tv_reson));

        // A record waiting for the buyer's return offers the shipping form.
        View toShip = recordRow(records, "502");
        assertEquals("等待买家退货", text(toShip, R.id.tv_dingdanstate));
        assertEquals("填写退货信息", text(toShip, R.id.tv_status_bb));
        toShip.findViewById(R.id.tv_status_bb).performClick();
        Activity ship = start(shadowOf(screen).getNextStartedActivity()).get();
        ((EditText) ship.findViewById(R.id.wuliunum)).setText("SF2000000502");
        // The form needs both the waybill number and the freight price; with the price missing it
        // refuses and stays open.
        ship.findViewById(R.id.ll_no_rec).performClick();
        assertEquals("请填写完整的物流信息！", ShadowToast.getTextOfLatestToast());
        ((EditText) ship.findViewById(R.id.wuliuprice)).setText("12");
        ship.findViewById(R.id.ll_no_rec).performClick();
        waitFor(ship::isFinishing);
        // After the form finishes, resuming reloads the records, and 502 moves to the
        // buyer-has-returned state.
        recordsScreen.pause().resume();
        waitFor(() -> text(recordRow(records, "502"), R.id.tv_dingdanstate).equals("买家已退货"));

        recordRow(records, "502").findViewById(R.id.query_jindun).performClick();
        Intent progressIntent = shadowOf(screen).getNextStartedActivity();
        // The progress screen for a return is started with canceltype "2" as a string extra.
        assertEquals("2", progressIntent.getStringExtra("canceltype"));
        View progress = start(progressIntent).get().findViewById(R.id.container);
        // The return's flow shows 3 rows; row 0 holds the carrier and waybill entered above, and
        // the header holds the state and return reason.
        ListView flow = shownRows(progress, 3);
        assertEquals("买家已退货：顺丰速运 SF2000000502", text(flow.getChildAt(0), R.id.reson));
        assertEquals("买家已退货", text(progress, R.id.tv_state));
        assertEquals("包装破损", text(progress, R.id.tv_reson));

        View refunded = recordRow(records, "504");
        // Tapping a refunded record opens its detail page, which shows the refund amount 29.90.
        records.performItemClick(refunded, records.indexOfChild(refunded), 0);
        View detail = start(shadowOf(screen).getNextStartedActivity()).get().getWindow().getDecorView();
        assertEquals("29.90", text(detail, R.id.tuikuan_money));
    }
}
