/*
 * Binds the four views of the return-progress screen onto BackGoodsProgFragment after
 * BaseFragment's own bindings, and reset undoes both in the same order. Each lookup uses
 * findRequiredView, which fails, naming the field in its message, if the layout lacks that id. The
 * order of the four lookups does not matter, since each writes a separate field.
 */
package com.veldania.zmall.ui.fragment.other;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector;

public class BackGoodsProgFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.fragment.other.BackGoodsProgFragment target, Object source) {
    BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reson, "field 'mTvReson'");
    target.mTvReson = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.showronot, "field 'mLlShow'");
    target.mLlShow = (LinearLayout) view;
  }

  /**
   * Calling the base reset first clears the parent's bindings as well as the four fields below.
   */
  public static void reset(com.veldania.zmall.ui.fragment.other.BackGoodsProgFragment target) {
    BaseFragment$$ViewInjector.reset(target);
    target.mTvState = null;
    target.mTvReson = null;
    target.mTvDesc = null;
    target.mLlShow = null;
  }
}
