/*
 * Binds the four row views that BackGoodsAdapter marks with @InjectView. inject looks up each id
 * in the given source, casts it to the widget type and stores it in the matching adapter field,
 * and reset sets those fields back to null. ButterKnife.inject(this, convertView) in the adapter
 * reaches inject with the row view as source.
 */
package com.veldania.zmall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class BackGoodsAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BackGoodsAdapter target, Object source) {
    View view;
    // findRequiredView fails when the id is not present in source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.backgoods_pic, "field 'mIvBackGoodsPic'");
    target.mIvBackGoodsPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.backgoods_name, "field 'mTvBackGoodsName'");
    target.mTvBackGoodsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_contentservice, "field 'mLlContentService'");
    target.mLlContentService = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_backgoods, "field 'mLlBackGoods'");
    target.mLlBackGoods = (LinearLayout) view;
  }

  public static void reset(BackGoodsAdapter target) {
    target.mIvBackGoodsPic = null;
    target.mTvBackGoodsName = null;
    target.mLlContentService = null;
    target.mLlBackGoods = null;
  }
}
