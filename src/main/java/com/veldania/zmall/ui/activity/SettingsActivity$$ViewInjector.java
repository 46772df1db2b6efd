/*
 * Binds the settings screen's views into the activity's fields and clears them again. inject fills
 * the base activity's fields first, then looks up two toggles, three clickable rows and the
 * version label by id and casts each into its field. reset nulls the base fields and then these
 * six.
 */
package com.veldania.zmall.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.veldania.zmall.R;

public class SettingsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.activity.SettingsActivity target, Object source) {
    // A view missing from the shared part of the layout fails here before any settings view is
    // looked up.
    BaseActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // The quoted text names the field in the error raised when no view with this id exists.
    view = finder.findRequiredView(source, R.id.tog_wifi, "field 'mTbWifi'");
    target.mTbWifi = (ToggleButton) view;
    view = finder.findRequiredView(source, R.id.tog_receivenews, "field 'mTbReceiverNews'");
    target.mTbReceiverNews = (ToggleButton) view;
    view = finder.findRequiredView(source, R.id.rl_setting_about, "field 'mRlAbout'");
    target.mRlAbout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_setting_update, "field 'mRlUpdate'");
    target.mRlUpdate = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_setting_feedback, "field 'mRlFeedback'");
    target.mRlFeedback = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.versionName, "field 'versionName'");
    target.versionName = (TextView) view;
  }

  public static void reset(com.veldania.zmall.ui.activity.SettingsActivity target) {
    BaseActivity$$ViewInjector.reset(target);
    // Drops the activity's references to every view bound by inject.
    target.mTbWifi = null;
    target.mTbReceiverNews = null;
    target.mRlAbout = null;
    target.mRlUpdate = null;
    target.mRlFeedback = null;
    target.versionName = null;
  }
}
