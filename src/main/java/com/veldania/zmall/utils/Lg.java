/*
 * Sends info and error messages to the Android log under one shared tag.
 */
package com.veldania.zmall.utils;

import android.util.Log;

/**
 * Log with the app's tag.
 */
public class Lg {

    private static final String TAG = "zmall";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(Throwable e) {
        // The throwable is passed as well, so the stack trace is logged and not only its message.
        Log.e(TAG, e.getMessage(), e);
    }
}
