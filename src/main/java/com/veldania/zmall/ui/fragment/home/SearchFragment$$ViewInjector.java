/*
 * Binds the layout's search EditText to SearchFragment.mEtSearch after the parent tab fragment's
 * views are bound, and clears it on reset.
 */
package com.veldania.zmall.ui.fragment.home;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.fragment.TabPageFragment$$ViewInjector;

public class SearchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.fragment.home.SearchFragment target, Object source) {
    TabPageFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails with the quoted field name if the layout has no R.id.search view.
    view = finder.findRequiredView(source, R.id.search, "field 'mEtSearch'");
    target.mEtSearch = (EditText) view;
  }

  public static void reset(com.veldania.zmall.ui.fragment.home.SearchFragment target) {
    TabPageFragment$$ViewInjector.reset(target);
    target.mEtSearch = null;
  }
}
