/*
 * Binds the web page screen's CustomWebView field after the base activity's own bindings, and
 * nulls it again in reset.
 */
package com.veldania.zmall.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

// Generated code from Butter Knife. Do not modify!
public class BaseWebViewActivity$$ViewInjector {
  /**
   * The layout must contain R.id.webview as a CustomWebView, or the lookup or the cast fails here.
   */
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.activity.BaseWebViewActivity target, Object source) {
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = (com.veldania.zmall.componet.CustomWebView) view;
  }

  public static void reset(BaseWebViewActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    target.mWebview = null;
  }
}
