/*
 * A settings screen with two preference toggles, a version label and rows for feedback, the about
 * page and an update check. onCreate reads both stored flags, restores the toggles and then
 * attaches listeners, so later changes are written back to the same preference keys. The update
 * row shows the base progress wheel, asks Umeng for an update check and reports the result with a
 * dialog or a toast, hiding the wheel when the result arrives.
 */
package com.veldania.zmall.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.InjectView;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.veldania.zmall.R;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.fragment.setting.FeedBackFragment;
import com.veldania.zmall.utils.PreferenceUtils;
import com.veldania.zmall.utils.VersionUtils;

public class SettingsActivity extends BaseActivity implements View.OnClickListener{


    @InjectView(R.id.tog_wifi) ToggleButton mTbWifi;
    @InjectView(R.id.tog_receivenews) ToggleButton mTbReceiverNews;
    @InjectView(R.id.rl_setting_about) RelativeLayout mRlAbout;
    @InjectView(R.id.rl_setting_update) RelativeLayout mRlUpdate;
    @InjectView(R.id.rl_setting_feedback) RelativeLayout mRlFeedback;
    @InjectView(R.id.versionName) TextView versionName;
    /**
     * Stored value of the "isWifi" preference, default false.
     */
    private boolean isWifi;
    /**
     * Stored value of the "isRecNews" preference, default false.
     */
    private boolean isRecNews;
    @Override protected int getLayoutResource() {
        return R.layout.activity_settings;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        isWifi = PreferenceUtils.getPrefBoolean(context, "isWifi", false);
        isRecNews = PreferenceUtils.getPrefBoolean(context, "isRecNews", false);
        initEvent();
        // Shown as "v" followed by the installed version name.
        versionName.setText("版本号:v"+VersionUtils.getVersionName(context));
    }

    void initEvent() {
        // Toggles start unchecked, so only true values need restoring. The listeners are attached
        // afterwards, so this restore does not write the preferences back.
        if (isWifi){
            mTbWifi.setChecked(isWifi);
        }
        if (isRecNews){
            mTbReceiverNews.setChecked(isRecNews);
        }
        mRlFeedback.setOnClickListener(this);
        mRlAbout.setOnClickListener(this);
        mRlUpdate.setOnClickListener(this);
        mTbWifi.setOnCheckedChangeListener(listener);
        mTbReceiverNews.setOnCheckedChangeListener(listener);
    }

    @Override public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_setting_feedback:
                CommonActivity.launch(context, "意见反馈", FeedBackFragment.class);
                break;
            case R.id.rl_setting_about:
                WebViewActivity.launch(context, UrlConfig.H5_ABOUT);
                break;
            case R.id.rl_setting_update:
                update();
                break;
        }
    }

    /**
     * One listener serves both toggles and picks the preference key from the view id.
     */
    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton view, boolean isChecked) {
            switch (view.getId()){
                case R.id.tog_wifi:
                    PreferenceUtils.setPrefBoolean(context,"isWifi",isChecked);
                    break;
                case R.id.tog_receivenews:
                    PreferenceUtils.setPrefBoolean(context, "isRecNews", isChecked);
                    break;
            }
        }
    };

    private void update() {
        mMProgressWheel.setVisibility(View.VISIBLE);
        // Auto popup is turned off, so the update dialog appears only from the listener's
        // has-update case.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                switch (updateStatus) {
                    case 0: // has update
                        UmengUpdateAgent.showUpdateDialog(context, updateInfo);
                        break;
                    case 1: // has no update
                        Toast.makeText(context, "当前版本为最新版本!", Toast.LENGTH_SHORT).show();
                        break;
                    case 2: // none wifi
                        Toast.makeText(context, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                        break;
                    case 3: // time out
                        Toast.makeText(context, "超时", Toast.LENGTH_SHORT).show();
                        break;
                }
                // Hidden for every status, including ones the switch does not match.
                mMProgressWheel.setVisibility(View.GONE);
            }
        });
        // Requests a check now, started from the settings row.
        UmengUpdateAgent.forceUpdate(this);
    }
}
