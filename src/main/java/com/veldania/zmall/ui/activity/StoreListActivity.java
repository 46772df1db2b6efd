/*
 * Opens a screen titled as a shop list using the activity_store_list layout; apart from setting
 * the title it has no logic, and launch starts it from any Context.
 */
package com.veldania.zmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldania.zmall.R;

public class StoreListActivity extends BaseActivity {
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_store_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("店铺列表");
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context,StoreListActivity.class);
        context.startActivity(intent);
    }
}
