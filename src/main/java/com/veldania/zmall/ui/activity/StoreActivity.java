/*
 * Shows one shop's page. onCreate reads the shop id from the intent, and loadData fetches
 * StoreInfo from a URL that carries the encoded username when logged in, or an empty segment when
 * not. The response drives initGridView, which inflates and attaches the header and footer, fills
 * the grid with the shop's goods, fills the header and sets the favourite button from the shop's
 * flag. The header button then toggles the favourite through add or remove POST requests, and each
 * success flips its selected state. The parallax background's sensor is registered in onResume and
 * unregistered in onPause, but only once the header exists.
 */
package com.veldania.zmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.veldania.zmall.R;
import com.veldania.zmall.adapter.StoreGoodsAdapter;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.Goods;
import com.veldania.zmall.bean.StatusMessage;
import com.veldania.zmall.bean.StoreInfo;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.manager.ImageCacheManager;
import com.veldania.zmall.ui.activity.login.LoginActivity;
import com.veldania.zmall.ui.view.GridViewWithHeaderAndFooter;
import com.veldania.zmall.ui.view.motion.ParallaxImageView;
import com.veldania.zmall.utils.ToastUtils;
import com.veldania.zmall.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

public class StoreActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the shop id; getIntentData falls back to 0 when it is absent.
     */
    public static final String SHOP_ID = "shopId";
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.gv_store)
    GridViewWithHeaderAndFooter mGvGoods;
    private View footerView;
    private View headerView;
    Button mBtShare;
    ImageView mSivLogo;
    ParallaxImageView mSivTitleBg;
    TextView mTvName;
    private StoreGoodsAdapter mAdapter;
    private UserInfo uinfo;
    private int shopId;
    private String userId;
    /**
     * Copied from the shop data in initSiv, and only used to set the button's first selected
     * state.
     */
    private boolean isFavorite;
    /**
     * Refreshed both in loadData and in onResume, so a click after returning from the login screen
     * sees the new state.
     */
    private boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData(getIntent());
        loadData();
        setTitle("优质店铺");
    }

    private void loadData() {
        isLogin = AppControler.getContext().isLogin(context);
        if (isLogin) {
            uinfo = AppControler.getContext().getUserInfo();
            userId = uinfo.getUserId();
            // The username is URL-encoded before it goes into the formatted store URL.
            loadData(String.format(UrlConfig.API_STORE,shopId, UrlUtils.encode(uinfo.getUserName())));
        } else {
            loadData(String.format(UrlConfig.API_STORE,shopId, ""));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mSivTitleBg is null until the first response has built the header, so the first onResume
        // skips this.
        if (mSivTitleBg != null) {
            mSivTitleBg.registerSensorManager();
        }
        uinfo = AppControler.getContext().getUserInfo();
        // userId is refreshed only when it was already set, which loadData does only for a
        // logged-in user.
        if (!TextUtils.isEmpty(userId)) {
            userId = uinfo.getUserId();
        }
        isLogin = AppControler.getContext().isLogin(context);
    }

    private void getIntentData(Intent data) {
        shopId = data.getIntExtra(SHOP_ID, 0);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_store_gv;
    }

    /**
     * Steps depend on each other: initSiv looks up views inside the freshly inflated header, and
     * isBiaoXing reads the isFavorite value that initSiv just set.
     */
    private void initGridView(StoreInfo response) {
        LayoutInflater inflater = LayoutInflater.from(this);
        headerView = inflater.inflate(R.layout.activity_store_header, null);
        footerView = inflater.inflate(R.layout.activity_store_footer, null);
        footerView.findViewById(R.id.btn_store_more).setOnClickListener(this);
        mGvGoods.addHeaderView(headerView);
        mGvGoods.addFooterView(footerView);
        // This header button is the favourite toggle that onClick handles.
        mBtShare = (Button) headerView.findViewById(R.id.btn_store_share);
        mBtShare.setOnClickListener(this);
        onClickGvItem(mGvGoods);
        mAdapter = new StoreGoodsAdapter(this, response.getGoods());
        mGvGoods.setAdapter(mAdapter);
        initSiv(response);
        isBiaoXing();
    }

    /**
     * Copies isFavorite into the button's selected state, which onClick later uses to choose
     * between add and remove.
     */
    private void isBiaoXing(){
        if (isFavorite)
            mBtShare.setSelected(true);
        else
            mBtShare.setSelected(false);
    }

    private void onClickGvItem(GridViewWithHeaderAndFooter mGv) {
        mGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // The tapped goods is read from the grid's own adapter, and its id fills the
                // detail-page URL opened in WebViewActivity.
                Goods item = (Goods) mGvGoods.getAdapter().getItem(position);
                WebViewActivity.launch(context, String.format(UrlConfig.H5_COMMODITY_DETAIL, item.getGd_id()));
            }
        });
    }

    public void loadData(String url) {
        executeRequest(url, StoreInfo.class, new Response.Listener<StoreInfo>() {
            @Override
            public void onResponse(StoreInfo response) {
                // mPbHelper comes from the base activity and may be null, so the loading indicator
                // is hidden only when it exists.
                if (mPbHelper != null) {
                    mPbHelper.goneLoading();
                }
                initGridView(response.getBody());
            }
        }, errorListener());
    }

    private void initSiv(StoreInfo info) {
        mSivLogo = (ImageView) headerView.findViewById(R.id.siv_store_logo);
        mSivTitleBg = (ParallaxImageView) headerView.findViewById(R.id.siv_store_title_bg);
        mTvName = (TextView) headerView.findViewById(R.id.tv_store_name);

        mTvName.setText(info.getShop().getShop_name());

        ImageCacheManager.getInstance().getImage(info.getShop().getShop_bg_img_url(),
                ImageLoader.getImageListener(mSivTitleBg, R.drawable.ic_default, R.drawable.ic_default));
        ImageCacheManager.getInstance().getImage(info.getShop().getShop_logo(),
                ImageLoader.getImageListener(mSivLogo, R.drawable.ic_default, R.drawable.ic_default));
        isFavorite = info.getShop().isFavorite();
        // Registered here as well because onResume ran before the header existed.
        mSivTitleBg.registerSensorManager();
        //调用该方法设成0不会有晃动效果
        mSivTitleBg.setTiltSensitivity(0.0f);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_store_more:
                // Opens the shop's goods list, passing the shop name shown in the header and the
                // shop id.
                CommodityListActivity.launch(this,mTvName.getText().toString(),shopId);
                break;
            case R.id.btn_store_share:
                if (isLogin) {
                    // The button's selected state decides the action: selected means remove,
                    // otherwise add.
                    if (mBtShare.isSelected()) {
                        removefromcollection();
                    } else {
                        add2collection();
                    }
                } else {
                    // Not logged in opens the login screen, and the refresh in onResume picks up
                    // the new state on return.
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    private void removefromcollection() {
        String url = String.format(UrlConfig.API_STORE_RECOLLECTION, shopId);
        executeRequest(Request.Method.POST, url, StatusMessage.class, getParamMap(),
                new Response.Listener<StatusMessage>() {
                    @Override
                    public void onResponse(StatusMessage response) {
                        // The button changes only on a successful response; errorListener leaves
                        // it as it was.
                        mBtShare.setSelected(false);
                        ToastUtils.showShort("移除收藏夹成功");
                    }
                }, errorListener());
    }


    private void add2collection() {
        String url = String.format(UrlConfig.API_STORE_COLLECTION, shopId);
        executeRequest(Request.Method.POST, url, StatusMessage.class, getParamMap(),
                new Response.Listener<StatusMessage>() {
                    @Override
                    public void onResponse(StatusMessage response) {
                        // On success the button becomes selected, so the next tap sends a remove
                        // request.
                        mBtShare.setSelected(true);
                        ToastUtils.showShort("添加收藏成功！");
                    }
                }, errorListener());
    }

    /**
     * Reads the username from the current user info each time a request is built, and posts it as
     * the only parameter.
     */
    protected Map<String, String> getParamMap() {
        String username = AppControler.getContext().getUserInfo().getUserName();
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        return params;
    }

    /**
     * Starts the page without a shop id, so getIntentData falls back to 0.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, StoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void clickRefresh() {
        super.clickRefresh();
        // The retry path runs the same login check and fetch as onCreate.
        loadData();
    }

    @Override
    protected void onPause() {
        // the header view only exists once the store data has loaded
        if (mSivTitleBg != null) {
            mSivTitleBg.unregisterSensorManager();
        }
        super.onPause();
    }

    /**
     * Passes the shop id under SHOP_ID, which getIntentData reads back.
     */
    public static void launch(Context context, int shopId) {
        Intent intent = new Intent(context, StoreActivity.class);
        intent.putExtra(SHOP_ID, shopId);
        context.startActivity(intent);
    }
}
