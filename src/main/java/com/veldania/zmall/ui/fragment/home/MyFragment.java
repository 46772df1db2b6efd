/*
 * Shows the account page of the mall app: login state, nickname and avatar, the zsb balance,
 * badges for pending orders, the customer service number, and entries to the order, favourite,
 * refund, help and security screens. onResume reads the login state and user info from
 * AppControler, and initEvent switches the views between the logged-in and logged-out layouts,
 * starting the balance and counter requests only when logged in. Server replies arrive through
 * executeRequest callbacks that write straight into the injected views. onClick routes taps and
 * sends any account-only entry to LoginActivity while isLogin is false; logout and
 * refreshLoginStatus reset the views and clear the session and cookies.
 */
package com.veldania.zmall.ui.fragment.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.MallInfoList;
import com.veldania.zmall.bean.MyNums;
import com.veldania.zmall.bean.Score;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.bean.Zsb;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.listener.OnFragmentInteractionListener;
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.activity.SettingsActivity;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.activity.login.LoginActivity;
import com.veldania.zmall.ui.fragment.BaseFragment;
import com.veldania.zmall.ui.fragment.comment.WaitCommentListFragment;
import com.veldania.zmall.ui.fragment.goods.BackGoodsFragment;
import com.veldania.zmall.ui.fragment.goods.BackGoodsRecordsFragment;
import com.veldania.zmall.ui.fragment.other.AllOrderFragment;
import com.veldania.zmall.ui.fragment.other.HelpCenterFragment;
import com.veldania.zmall.ui.fragment.other.WaitGoodsFragment;
import com.veldania.zmall.ui.fragment.other.WaitPayFragment;
import com.veldania.zmall.ui.fragment.setting.MyFavFragment;
import com.veldania.zmall.ui.fragment.store.NoticesListFragment;
import com.veldania.zmall.ui.view.motion.ParallaxImageView;
import com.veldania.zmall.ui.view.risenumber.RiseNumberTextView;
import com.veldania.zmall.utils.IntentUtils;
import com.veldania.zmall.utils.MakeCookie;
import com.veldania.zmall.utils.UrlUtils;
import com.veldania.zmall.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Host activity, cast in onAttach and cleared in onDetach; onButtonPressed forwards to it only
     * while it is set.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * 返回的用户信息
     */
    private UserInfo userinfo;
    /**
     * Built once in onCreate and reused for every avatar load.
     */
    private DisplayImageOptions options;
    private Chronometer crono;
    private ImageLoader imgloader;

    /**
     * Filled by MyFragment$$ViewInjector.inject from the layout named in getContentViewResId, and
     * set back to null by its reset.
     */
    @InjectView(R.id.iv_my_title_bg)
    ParallaxImageView mIvMyTitleBg;
    @InjectView(R.id.my_logout_view)
    LinearLayout mLlogout;
    @InjectView(R.id.my_login_view)
    LinearLayout mLlogin;
    @InjectView(R.id.ll_login)
    TextView mLllogin;
    @InjectView(R.id.iv_my_head)
    ImageView mImHead;
    @InjectView(R.id.tv_my_name)
    TextView mTvNickName;
    @InjectView(R.id.my_goods_address)
    RelativeLayout mLLGoodsAddress;
    @InjectView(R.id.my_zsb)
    RiseNumberTextView mTvZsb;
    @InjectView(R.id.wait_payment)
    RelativeLayout mRlWaitPay;
    @InjectView(R.id.wait_goods)
    RelativeLayout mRlWaitGoods;
    @InjectView(R.id.wait_eva)
    RelativeLayout mRlWaitEva;
    @InjectView(R.id.all_orders)
    RelativeLayout mRlAllOrder;
    @InjectView(R.id.my_collection)
    RelativeLayout mRlCollection;
    @InjectView(R.id.my_safety)
    RelativeLayout mRlSafety;
    @InjectView(R.id.tui_huan)
    RelativeLayout mRlTuiHuan;
    @InjectView(R.id.refund_record)
    RelativeLayout mRlRRecord;
    @InjectView(R.id.shangcheng_news)
    RelativeLayout mRlSCNews;
    @InjectView(R.id.help_center)
    RelativeLayout mRlHelp;
    @InjectView(R.id.rl_myfragment_phone)
    RelativeLayout mRlPhone;
    @InjectView(R.id.kefu_phone)
    TextView mTvKFPhone;
    @InjectView(R.id.rl_login)
    RelativeLayout mRlLoginLogout;
    @InjectView(R.id.loginout)
    Button mBtnLogin;
    @InjectView(R.id.chongzhi_zsb)
    LinearLayout mLLzsb;
    @InjectView(R.id.tv_my_wait_comment_num)
    TextView mTvCommentNum;
    @InjectView(R.id.tv_my_wait_receive_num)
    TextView mTvReceiveNum;
    @InjectView(R.id.tv_my_wait_pay_num)
    TextView mTvPayNum;
    @InjectView(R.id.tv_my_notice_num)
    TextView mTvNoticeNum;

    /**
     * Number shown in mTvKFPhone and dialled by the phone row; it stays null until the mall info
     * reply arrives.
     */
    private String mallPhone;
    /**
     * Cached login flag, refreshed in every onResume and cleared by logout; onClick checks this
     * flag rather than asking AppControler again.
     */
    private boolean isLogin;
    /**
     * Reused by the settings menu item; only the most recently launched intent is kept.
     */
    private Intent intent;

    public MyFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imgloader = ImageLoader.getInstance();
        // Avatar options: cached in memory and on disk, the view is cleared before each load so
        // the previous picture is not shown meanwhile, ic_default appears while loading, and
        // corners are rounded with radius 100.
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(100))
                .showImageOnLoading(R.drawable.ic_default)
                .build();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty title leaves only the settings icon visible in the toolbar.
        setTitle("");
        mToolbar.inflateMenu(R.menu.menu_main);
        MenuItem menuItem = mToolbar.getMenu().findItem(R.id.action_menu);
        menuItem.setIcon(R.drawable.icon_setup);
        menuItem.setVisible(true);
        // Every item click returns true, so the toolbar treats it as handled; only action_menu
        // starts SettingsActivity.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_menu:
                        intent = new Intent(getActivity(), SettingsActivity.class);
                        startActivity(intent);
                        break;
                }

                return true;
            }
        });
        // Requested once per view creation, not on each resume, so the service number is fetched
        // again only when the view is rebuilt.
        getMallInfo();

    }


    /**
     * 获取账户的信息
     */

    public void getZsb() {
        // Posts getParamMap() to the zsb endpoint. Only a head stat of 200 is used: the score list
        // is scanned in order and the first entry whose type is exactly "zsb" drives the
        // animation, e.g. scores [points 5, zsb 120] animate to 120. With no matching entry the
        // counter keeps its current value.
        executeRequest(Request.Method.POST, UrlConfig.SOUYUE_ZSB, Zsb.class,
                getParamMap(), new Response.Listener<Zsb>() {
                    @Override
                    public void onResponse(Zsb response) {
                        if (response.getHead().getStat() == 200) {

                            List<Score> scores = response.getBody().getScore();
                            for (Score score : scores) {
                                if (score.getType().equals("zsb")) {
                                    int zsb = score.getNum();
                                    mTvZsb.withNumber(zsb).start();//累加动画
                                    break;
                                }
                            }

                        }
                    }

                }, errorListener());
    }

    /**
     * Builds a separate map with the given url, a fixed method of "set", and state, which is
     * getSimState's result turned into text.
     */
    public Map<String, String> getParamMap(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        params.put("method", "set");
        params.put("state", getSimState(context) + "");
        return params;
    }

    /**
     * 返回SIM卡状态
     */
    public static int getSimState(Context mContext) {
        // 0 is TelephonyManager.SIM_STATE_UNKNOWN, so a failed lookup cannot be told apart from an
        // unknown SIM state.
        int ret = 0;
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);

            ret = mTelephonyManager.getSimState();

        } catch (Exception e) {
            // 获取失败时返回 0
        }
        return ret;
    }


    // 开始计时
    public void startCrono() {
        // Setting the base to the current elapsed time makes the chronometer count from zero.
        crono.setBase(SystemClock.elapsedRealtime());
        crono.start();
    }


    /**
     * Does nothing once onDetach has cleared mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onPause() {
        // 解除传感器注册
        mIvMyTitleBg.unregisterSensorManager();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 重新注册重力感应器
        mIvMyTitleBg.registerSensorManager();
        // Login state and user info are read again on every resume, so returning from
        // LoginActivity or SettingsActivity updates the page without rebuilding it.
        userinfo = AppControler.getContext().getUserInfo();
        isLogin = AppControler.getContext().isLogin(context);
        initEvent();
    }

    /**
     * 适配界面的情求登入退出的情况
     */
    void initEvent() {
        // The logged-in branch shows the profile views and the logout row, then starts the zsb and
        // counter requests; their replies fill the views later.
        if (isLogin) {
            mRlLoginLogout.setVisibility(View.VISIBLE);
            mLlogin.setVisibility(View.VISIBLE);
            mLlogout.setVisibility(View.GONE);
            mBtnLogin.setText("退出登录");
            // userinfo is dereferenced only when isLogin is true. This assumes getUserInfo never
            // returns null while logged in.
            mTvNickName.setText(userinfo.getName());
            imgloader.displayImage(userinfo.getImage(), mImHead, options);
            getZsb();
            getNum();

        } else {
            mLlogin.setVisibility(View.GONE);
            mLlogout.setVisibility(View.VISIBLE);
            mBtnLogin.setText("登录");
            mRlLoginLogout.setVisibility(View.GONE);

            // Passing 0 hides all three order badges while logged out.
            resetNum();
        }
        // Listeners are set again on every resume; setOnClickListener replaces the previous
        // listener, so repeated calls do not stack.
        mLllogin.setOnClickListener(this);
        mRlSCNews.setOnClickListener(this);
        mRlCollection.setOnClickListener(this);
        mRlWaitPay.setOnClickListener(this);
        mRlWaitGoods.setOnClickListener(this);
        mRlPhone.setOnClickListener(this);
        mRlWaitEva.setOnClickListener(this);
        mRlRRecord.setOnClickListener(this);
        mRlTuiHuan.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mLLGoodsAddress.setOnClickListener(this);
        mRlAllOrder.setOnClickListener(this);
        mRlSafety.setOnClickListener(this);
        mRlHelp.setOnClickListener(this);
        mLLzsb.setOnClickListener(this);

    }

    private void getNum() {
        // Each count goes through tvNumDisplay, so a count of zero hides its badge; mTvNoticeNum
        // is not touched by this reply.
        executeRequest(UrlConfig.API_MY_NUM, MyNums.class, new Response.Listener<MyNums>() {
            @Override
            public void onResponse(MyNums response) {
                MyNums body = response.getBody();
                long waitComment = body.getWaitComment();
                long waitPay = body.getWaitPay();
                long waitRecevie = body.getWaitRecevie();
                tvNumDisplay(mTvCommentNum, waitComment);
                tvNumDisplay(mTvReceiveNum, waitRecevie);
                tvNumDisplay(mTvPayNum, waitPay);
            }
        }, errorListener());
    }


    /**
     * Shows num as a badge capped at 99 and hides the badge for zero or less. For example, 7 shows
     * 7; 150 first sets 150 and then overwrites it with 99; 0 or -3 hides the view.
     */
    private void tvNumDisplay(TextView tv, long num) {
        if (num > 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(String.valueOf(num));
            if (num > 99) {
                tv.setText("99");
            }
        } else {
            tv.setVisibility(View.GONE);
        }

    }

    /**
     * 电话号
     */
    private void getMallInfo() {
        // The reply's service phone replaces mallPhone. TextUtils.isEmpty also covers null, and in
        // that case the fixed fallback number is shown and dialled.
        executeRequest(UrlConfig.API_MALL_INFO, MallInfoList.class,
                new Response.Listener<MallInfoList>() {
                    @Override
                    public void onResponse(MallInfoList response) {
                        MallInfoList mallinfo = response.getBody();
                        String phone = mallinfo.getCustomer_service_tel();
                        if (TextUtils.isEmpty(phone)) {
                            mallPhone = "400-000-0000";
                        } else {
                            mallPhone = phone;
                        }
                        mTvKFPhone.setText(mallPhone);
                    }
                }, errorListener());
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast when the host does not implement OnFragmentInteractionListener, rethrowing
        // with the activity named in the message.
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment no longer refers to its old activity.
        mListener = null;
    }


    @Override
    public void onClick(View v) {
        // News, help, phone and the login text work in either state; every other id falls to the
        // default branch, which requires isLogin.
        switch (v.getId()) {
            case R.id.shangcheng_news:
                CommonActivity.launch(context, "商城快讯", NoticesListFragment.class);
                break;
            case R.id.help_center:
                CommonActivity.launch(context, "帮助中心", HelpCenterFragment.class);
                break;
            case R.id.rl_myfragment_phone:
                // Dials whatever mallPhone holds at the moment of the tap.
                Utils.call(context, mallPhone);
                break;
            case R.id.ll_login://点击登录
                login();
                break;
            default:
                // For example, tapping all_orders while logged out opens LoginActivity instead of
                // the order list; an id not listed inside is ignored while logged in.
                if (isLogin) {
                    switch (v.getId()) {
                        case R.id.all_orders:// 全部订单
                            CommonActivity.launch(context, "全部订单", AllOrderFragment.class);
                            break;
                        case R.id.my_collection: // 我的收藏
                            CommonActivity.launch(context, "我的收藏", MyFavFragment.class);
                            break;
                        case R.id.my_safety: // 安全中心
                            safetyCenter();
                            break;
                        case R.id.my_goods_address:// 我的地址
                            // The address page gets 0 formatted into the H5 address URL, and a
                            // button selector resource is passed along to WebViewActivity.
                            WebViewActivity.launch(context, String.format(UrlConfig.H5_ADDRESS_MANAGER, 0), R.drawable.address_add_button_selector);
                            break;
                        case R.id.tui_huan:// 退换货
                            CommonActivity.launch(context, "退货-订单列表", BackGoodsFragment.class);
                            break;
                        case R.id.refund_record:// 退款记录
                            CommonActivity.launch(context, "退货/退款记录", BackGoodsRecordsFragment.class);
                            break;
                        case R.id.loginout:// 登出
                            // The logout button shares the default branch, and its row is visible
                            // only while logged in.
                            clickLogout();
                            break;
                        case R.id.chongzhi_zsb:// 充值
                            IntentUtils.charge(context);
                            break;
                        case R.id.wait_payment:// 待付款
                            CommonActivity.launch(context, "待付款订单", WaitPayFragment.class);
                            break;
                        case R.id.wait_goods:// 待收货
                            CommonActivity.launch(context, "待收货订单", WaitGoodsFragment.class);
                            break;
                        case R.id.wait_eva:// 待评价
                            CommonActivity.launch(context, "商品评价", WaitCommentListFragment.class);
                            break;
                    }
                } else {
                    login();
                }
                break;
        }
    }

    private void clickLogout() {
        // Only the positive button logs out; the negative button's empty listener just lets the
        // dialog close.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("退出");
        builder.setMessage("是否退出悦商城");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        logout();
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                    }
                }).create().show();
    }

    private void logout() {
        // 登出事件
        mBtnLogin.setText("登录");
        mLlogin.setVisibility(View.GONE);
        mLlogout.setVisibility(View.VISIBLE);
        AppControler.getContext().loginOut();
        isLogin = false;
        // Removing all WebView cookies also drops those that safetyCenter synced for its page.
        CookieManager.getInstance().removeAllCookie();
        mRlLoginLogout.setVisibility(View.GONE);
        resetNum();
        // The zsb counter is animated down to 0 rather than hidden.
        mTvZsb.withNumber(0).start();
    }

    private void resetNum() {
        // Zero hides each badge through tvNumDisplay.
        tvNumDisplay(mTvCommentNum, 0);
        tvNumDisplay(mTvReceiveNum, 0);
        tvNumDisplay(mTvPayNum, 0);
    }

    private void safetyCenter() {
        // webview 加载安全中心地址
        String url = "https://security.example/SecurityCenter/index";
        // User parameters are appended to the base URL and the combined string goes through
        // encryptWebUrl; cookies are synced for the plain base URL before the page is launched.
        StringBuilder sb = UrlUtils.builderUserParams(context, url);
        String encryptWebUrl = UrlUtils.encryptWebUrl(url + sb);
        MakeCookie.synCookies(getActivity(), url);
        WebViewActivity.launch(context, encryptWebUrl);
    }

    private void login() {
        LoginActivity.launch(context);
    }

    @Override
    protected int getContentViewResId() {
        // Layout that must hold every id bound in MyFragment$$ViewInjector.
        return R.layout.fragment_my;
    }

    @Override
    protected Map<String, String> getParamMap() {
        // Parameters for getZsb's POST: the app id and key plus the current user's user name.
        // getZsb runs only from initEvent's logged-in branch.
        String appid = "YOUR_APP_ID";
        String appkey = "YOUR_APP_KEY";
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("appkey", appkey);
        map.put("username", AppControler.getContext().getUserInfo().getUserName());

        return map;
    }

    /**
     * 登录状态刷新时执行登出
     */
    @Override
    public void refreshLoginStatus() {
        // Any login status refresh routed here ends in a full logout, after the base class has run
        // its own handling.
        super.refreshLoginStatus();
        logout();
    }
}
