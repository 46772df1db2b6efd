/*
 * Looks up the seven buttons of MoreServiceActivity's layout in the source and assigns them to its
 * fields, and reset sets those fields back to null; both methods call BaseActivity's injector
 * before touching these fields.
 */
package com.veldania.zmall.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class MoreServiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.activity.MoreServiceActivity target, Object source) {
    // Base-class bindings come first, so they are already set even if one of the lookups below
    // fails.
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // Each lookup uses findRequiredView, which throws and names the quoted field when the id is
    // missing, so the layout must contain all seven ids.
    view = finder.findRequiredView(source, R.id.wuliu, "field 'mBtnWuLiu'");
    target.mBtnWuLiu = (Button) view;
    view = finder.findRequiredView(source, R.id.backgoodsrecords, "field 'mBtnBackGoodsRec'");
    target.mBtnBackGoodsRec = (Button) view;
    view = finder.findRequiredView(source, R.id.helpcenter, "field 'mBtnHelp'");
    target.mBtnHelp = (Button) view;
    view = finder.findRequiredView(source, R.id.kuaixun, "field 'mBtnKuaiXun'");
    target.mBtnKuaiXun = (Button) view;
    view = finder.findRequiredView(source, R.id.mycolection, "field 'mBtnMyCole'");
    target.mBtnMyCole = (Button) view;
    view = finder.findRequiredView(source, R.id.lianxikefu, "field 'mBtnLianXi'");
    target.mBtnLianXi = (Button) view;
    view = finder.findRequiredView(source, R.id.advices, "field 'mBtnAdvices'");
    target.mBtnAdvices = (Button) view;
  }

  public static void reset(com.veldania.zmall.ui.activity.MoreServiceActivity target) {
    // Resets the base-class fields first, in the same order that inject binds them.
    BaseActivity$$ViewInjector.reset(target);
    // Dropping these references stops the activity from holding onto views of a layout that is no
    // longer in use.
    target.mBtnWuLiu = null;
    target.mBtnBackGoodsRec = null;
    target.mBtnHelp = null;
    target.mBtnKuaiXun = null;
    target.mBtnMyCole = null;
    target.mBtnLianXi = null;
    target.mBtnAdvices = null;
  }
}
