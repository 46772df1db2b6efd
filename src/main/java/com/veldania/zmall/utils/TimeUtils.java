package com.veldania.zmall.utils;

import android.os.CountDownTimer;
import android.widget.Button;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * Epoch milliseconds as text in the given SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm".
     */
    public static String long2string(long time, String pattern) {
        // A new formatter on each call, in the default time zone and locale.
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * 验证码重发倒计时: the button is disabled for 60 seconds and shows the seconds left, then gets
     * its text back.
     */
    public static void setTimer(final Button button) {
        final CharSequence text = button.getText();
        button.setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up so the label counts 60 down to 1: 59,400 ms left shows 60.
                button.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
            }
        }.start();
    }
}
