package com.veldania.zmall.application;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.manager.RequestManager;
import com.veldania.zmall.utils.MakeCookie;
import com.veldania.zmall.utils.PreferenceUtils;

/**
 * The application. It keeps the logged-in user across starts as JSON in the default preference
 * "userinfo" (also read by the JS bridge); an empty value means nobody is logged in.
 */
public class AppControler extends Application {

    public static final String PREF_USERINFO = "userinfo";

    private static AppControler mInstance;

    private UserInfo mUser;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext() returns null until this line has run.
        mInstance = this;
        RequestManager.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static AppControler getContext() {
        return mInstance;
    }

    /**
     * The token reply passes the user itself, the registration reply passes the whole answer;
     * of an answer only the body is kept.
     */
    public void login(UserInfo userInfo) {
        mUser = userInfo.getBody() != null ? userInfo.getBody() : userInfo;
        // The unwrapped user is stored, so getUserInfo can read it back without a body.
        PreferenceUtils.setPrefString(this, PREF_USERINFO, new Gson().toJson(mUser));
        // the mall's H5 pages share the session through the WebView's token cookie
        MakeCookie.synCookies(this, UrlConfig.HOST);
    }

    public boolean isLogin(Context context) {
        // Reads the preference rather than mUser, so it holds across restarts; the empty string
        // written by loginOut counts as logged out.
        return !TextUtils.isEmpty(PreferenceUtils.getPrefString(context, PREF_USERINFO, null));
    }

    /**
     * The logged-in user, or null.
     */
    public UserInfo getUserInfo() {
        // After a restart mUser starts null and is loaded once from the preference.
        if (mUser == null) {
            String json = PreferenceUtils.getPrefString(this, PREF_USERINFO, null);
            if (!TextUtils.isEmpty(json)) {
                mUser = new Gson().fromJson(json, UserInfo.class);
            }
        }
        return mUser;
    }

    public void loginOut() {
        mUser = null;
        // Written as empty rather than removed; isLogin and getUserInfo treat empty as nobody.
        PreferenceUtils.setPrefString(this, PREF_USERINFO, "");
    }
}
