/*
 * Binds ShelfFragment's four view fields to their views by id, after the base class's own
 * bindings, and reset clears them again in the same order. findRequiredView fails when an id is
 * missing from the layout and puts the quoted field name in its message. Each view is cast to its
 * field's type, so the layout must use those widget types.
 */
package com.veldania.zmall.ui.fragment.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector;

public class ShelfFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShelfFragment target, Object source) {
    BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.shelfCatList, "field 'mShelfCatList'");
    target.mShelfCatList = (ListView) view;
    view = finder.findRequiredView(source, R.id.shelfDetailList, "field 'mShelfDetailList'");
    target.mShelfDetailList = (GridView) view;
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'mLlLoading'");
    target.mLlLoading = (RelativeLayout) view;
  }

  public static void reset(ShelfFragment target) {
    BaseFragment$$ViewInjector.reset(target);
    target.mShelfCatList = null;
    target.mShelfDetailList = null;
    target.mEmpty = null;
    target.mLlLoading = null;
  }
}
