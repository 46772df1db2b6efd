/*
 * Connects a MyFavGoodsListAdapter to the views of one row. inject looks up three required ids in
 * the source and stores them in the adapter's fields, and reset clears those fields again.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class MyFavGoodsListAdapter$$ViewInjector {
    /**
     * Each lookup fails with the quoted field description if its id is missing from source, so the
     * row must contain all three views.
     */
    public static void inject(ButterKnife.Finder finder, final MyFavGoodsListAdapter target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_store, "field 'mIvStore'");
        target.mIvStore = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_store_title, "field 'mTvStoreTitle'");
        target.mTvStoreTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_favtime, "field 'mTvFavtime'");
        target.mTvFavtime = (TextView) view;
    }

    public static void reset(MyFavGoodsListAdapter target) {
        target.mIvStore = null;
        target.mTvStoreTitle = null;
        target.mTvFavtime = null;
    }
}
