/*
 * Binds WebviewFragment's mWebview to the view with id webview, after the base class's bindings,
 * and casts it to CustomWebView. reset undoes both in the same order.
 */
package com.veldania.zmall.ui.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector;

public class WebviewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.fragment.home.WebviewFragment target, Object source) {
    BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // Fails if the layout has no such id, naming the field in the message.
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = (com.veldania.zmall.componet.CustomWebView) view;
  }

  public static void reset(com.veldania.zmall.ui.fragment.home.WebviewFragment target) {
    BaseFragment$$ViewInjector.reset(target);
    target.mWebview = null;
  }
}
