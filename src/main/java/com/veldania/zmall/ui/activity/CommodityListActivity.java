/*
 * Shows a store's commodity list inside a fragment, titled with the shop name. launch packs the
 * shop name and shop id into the intent. onCreate sets the title and, on a first start only, adds
 * a CommodityListFragment built with the store commodity list URL into the fl_list container.
 */
package com.veldania.zmall.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.fragment.store.CommodityListFragment;

/**
 * 品类列表
 */
@SuppressLint("NewApi")
public class CommodityListActivity extends BaseActivity {

    @InjectView(R.id.fl_list)
    FrameLayout mFlList;

    private CommodityListFragment mFragment;

    /**
     * Extra key shared by launch, which writes the shop name, and onCreate, which reads it back as
     * the title.
     */
    private static final String SHOP_NAME = "shopName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(SHOP_NAME));
        // A recreated screen gets its list back from the fragment manager.
        if (savedInstanceState == null) {
            initList();
        }
    }

    private void initList(){
        // The same fragment class is reused for other lists; here it gets the store commodity
        // endpoint and a false flag.
        mFragment = CommodityListFragment.newInstance(UrlConfig.API_STORE_COMMODITY_LIST, false);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_list,mFragment).commit();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_commodity_list;
    }

    /**
     * The only way this screen receives its title. The shop id travels as an int extra under the
     * key "shopId".
     */
    public static void launch(Context context, String shopName, int shopId) {
        Intent intent = new Intent(context, CommodityListActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra(SHOP_NAME, shopName);
        context.startActivity(intent);
    }

}
