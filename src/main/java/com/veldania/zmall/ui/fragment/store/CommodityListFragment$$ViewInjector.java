/*
 * Binds the views of CommodityListFragment's layout into its fields and clears them again. The
 * inject method first runs the BaseFragment binder and then looks up each required id in the
 * source. The reset method nulls the same fields in the same order, after resetting the base
 * fields. Every lookup goes through findRequiredView, so a missing id fails there, with the quoted
 * field name in the message.
 */
package com.veldania.zmall.ui.fragment.store;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector;

@SuppressWarnings("ALL")
public class CommodityListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommodityListFragment target, Object source) {
    // The base fields are bound first, so the fields inherited from BaseFragment are filled before
    // this class's own.
    BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_commodity_defualt, "field 'mTvCommodityDefualt'");
    target.mTvCommodityDefualt = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commodity_comment, "field 'mTvCommodityComment'");
    target.mTvCommodityComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commodity_price, "field 'mTvCommodityPrice'");
    target.mTvCommodityPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commodity_num, "field 'mTvCommodityNum'");
    target.mTvCommodityNum = (TextView) view;
    // The four underline views are stored without a cast because their fields are declared as
    // plain View; the layout element behind them may be of any View type.
    view = finder.findRequiredView(source, R.id.tv_commodity_defualt_bottom, "field 'mTvCommodityDefualtBottom'");
    target.mTvCommodityDefualtBottom = view;
    view = finder.findRequiredView(source, R.id.tv_commodity_comment_bottom, "field 'mTvCommodityCommentBottom'");
    target.mTvCommodityCommentBottom = view;
    view = finder.findRequiredView(source, R.id.tv_commodity_price_bottom, "field 'mTvCommodityPriceBottom'");
    target.mTvCommodityPriceBottom = view;
    view = finder.findRequiredView(source, R.id.tv_commodity_num_bottom, "field 'mTvCommodityNumBottom'");
    target.mTvCommodityNumBottom = view;
    view = finder.findRequiredView(source, R.id.iv_commodity_price, "field 'mIvCommodityPrice'");
    target.mIvCommodityPrice = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ib_commodity_change, "field 'mIbCommodityChange'");
    target.mIbCommodityChange = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.iv_commodity_change, "field 'mIvCommodityChange'");
    target.mIvCommodityChange = (ImageView) view;
  }

  public static void reset(CommodityListFragment target) {
    // This mirrors inject: the base fields are cleared first, then every field that inject set
    // here, so no view reference outlives the layout.
    BaseFragment$$ViewInjector.reset(target);
    target.mTvCommodityDefualt = null;
    target.mTvCommodityComment = null;
    target.mTvCommodityPrice = null;
    target.mTvCommodityNum = null;
    target.mTvCommodityDefualtBottom = null;
    target.mTvCommodityCommentBottom = null;
    target.mTvCommodityPriceBottom = null;
    target.mTvCommodityNumBottom = null;
    target.mIvCommodityPrice = null;
    target.mIbCommodityChange = null;
    target.mIvCommodityChange = null;
  }
}
