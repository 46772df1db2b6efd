// Stand-in for the Umeng update SDK's UmengUpdateAgent (com.umeng.update), which no registry serves.
// There is no update service behind it: every check answers "no update" (status 1).
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Update checks. The result goes to the listener set by {@link #setUpdateListener}, posted to the
 * main thread; without a listener a check shows nothing.
 */
public class UmengUpdateAgent {

    /** Status passed to the listener when there is no newer version. */
    private static final int STATUS_NO_UPDATE = 1;

    private static boolean sUpdateOnlyWifi = true;
    private static boolean sUpdateAutoPopup = true;
    private static UmengUpdateListener sUpdateListener;

    /**
     * Restores the default settings: check on Wi-Fi only, SDK popup on, no listener.
     */
    public static void setDefault() {
        sUpdateOnlyWifi = true;
        sUpdateAutoPopup = true;
        sUpdateListener = null;
    }

    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
        sUpdateOnlyWifi = updateOnlyWifi;
    }

    public static void setUpdateAutoPopup(boolean updateAutoPopup) {
        sUpdateAutoPopup = updateAutoPopup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        sUpdateListener = listener;
    }

    /**
     * Checks for an update. With no update to offer, the popup has nothing to show.
     */
    public static void update(Context context) {
        // Ignores the Wi-Fi and popup settings; the Umeng SDK can report status 2 off Wi-Fi, but
        // this always reports 1.
        check();
    }

    /**
     * Checks for an update regardless of the Wi-Fi setting.
     */
    public static void forceUpdate(Context context) {
        check();
    }

    /**
     * No update service exists behind this stand-in, so there is no dialog to show.
     */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }

    private static void check() {
        final UmengUpdateListener listener = sUpdateListener;
        if (listener == null) {
            return;
        }
        final UpdateResponse response = new UpdateResponse();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                listener.onUpdateReturned(STATUS_NO_UPDATE, response);
            }
        });
    }
}
