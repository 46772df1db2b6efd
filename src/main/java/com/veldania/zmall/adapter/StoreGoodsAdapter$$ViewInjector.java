/*
 * Links a StoreGoodsAdapter to a goods row. inject takes the image, name and price views from the
 * source into the adapter's fields, and reset sets all three back to null.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class StoreGoodsAdapter$$ViewInjector {
  /**
   * If any of the three ids is missing from source, injection ends with that id's quoted
   * description.
   */
  public static void inject(ButterKnife.Finder finder, final StoreGoodsAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.siv_goods, "field 'mSivGoods'");
      target.mSivGoods = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
      target.mTvGoodsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
      target.mTvGoodsPrice = (TextView) view;
  }

  public static void reset(StoreGoodsAdapter target) {
      target.mSivGoods = null;
      target.mTvGoodsName = null;
      target.mTvGoodsPrice = null;
  }
}
