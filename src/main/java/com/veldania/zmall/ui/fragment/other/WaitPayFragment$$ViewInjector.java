/*
 * Binds WaitPayFragment's three annotated view fields for ButterKnife. inject lets the
 * BaseFragment injector bind the inherited fields first, then looks up each required view by id in
 * source and casts it to the field's type. reset undoes both levels, so the fragment holds no
 * views after teardown.
 */
package com.veldania.zmall.ui.fragment.other;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector;

public class WaitPayFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.veldania.zmall.ui.fragment.other.WaitPayFragment target, Object source) {
    com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.rl_footer, "field 'mRlFooter'");
    target.mRlFooter = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.all_cb_select, "field 'mCbAllSelected'");
    target.mCbAllSelected = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ll_pay_now, "field 'mLlPayNow'");
    target.mLlPayNow = (LinearLayout) view;
  }

  public static void reset(com.veldania.zmall.ui.fragment.other.WaitPayFragment target) {
    com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector.reset(target);
    target.mRlFooter = null;
    target.mCbAllSelected = null;
    target.mLlPayNow = null;
  }
}
