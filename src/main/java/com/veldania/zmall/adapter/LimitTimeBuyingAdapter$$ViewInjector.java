/*
 * Binds LimitTimeBuyingAdapter's six view fields from a row by id each time ButterKnife.inject is
 * called on it. Every lookup is required, so a row layout that lacks any of these ids fails with
 * the named field in the message. reset sets all six fields back to null, so the adapter no longer
 * holds the views of the last row it bound. Every id maps to exactly one field.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class LimitTimeBuyingAdapter$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final LimitTimeBuyingAdapter target, Object source) {
    View iv_commodityView = finder.findRequiredView(source, R.id.iv_commodity, "field 'mIvCommodity'");
    target.mIvCommodity = (ImageView) iv_commodityView;
    View tv_commodity_nameView = finder.findRequiredView(source, R.id.tv_commodity_name, "field 'mTvCommodityName'");
    target.mTvCommodityName = (TextView) tv_commodity_nameView;
    View tv_commodity_priceView = finder.findRequiredView(source, R.id.tv_commodity_price, "field 'mTvCommodityPrice'");
    target.mTvCommodityPrice = (TextView) tv_commodity_priceView;
    View tv_panic_priceView = finder.findRequiredView(source, R.id.tv_panic_price, "field 'mTvPanicPrice'");
    target.mTvPanicPrice = (TextView) tv_panic_priceView;
    View tv_oversellView = finder.findRequiredView(source, R.id.tv_oversell, "field 'mTvOversell'");
    target.mTvOversell = (TextView) tv_oversellView;
    View tv_allowanceView = finder.findRequiredView(source, R.id.tv_allowance, "field 'mTvAllowance'");
    target.mTvAllowance = (TextView) tv_allowanceView;
  }

  public static void reset(LimitTimeBuyingAdapter target) {
    target.mIvCommodity = null;
    target.mTvCommodityName = null;
    target.mTvCommodityPrice = null;
    target.mTvPanicPrice = null;
    target.mTvOversell = null;
    target.mTvAllowance = null;
  }
}
