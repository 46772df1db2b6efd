package com.veldania.zmall.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.veldania.zmall.application.AppControler;

/**
 * Toasts on the application context. A call from another thread (the JS bridge) is posted to the
 * main thread.
 */
public class ToastUtils {

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        // Toasts must be made on a Looper thread; calls from other threads are posted to the main
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The application context lets the toast outlive the screen that asked for it.
            Toast.makeText(AppControler.getContext(), msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppControler.getContext(), msg, duration).show();
                }
            });
        }
    }
}
