/*
 * Small Android helpers: open the dialer, convert dp to pixels, and hide the soft keyboard.
 */
package com.veldania.zmall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

public class Utils {

    /**
     * Opens the dialer with the number filled in; the user presses call.
     */
    public static void call(Context context, String phone) {
        // Without the check, concatenating a null phone would put the text "null" in the URI; this
        // way the dialer opens empty.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
        context.startActivity(intent);
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel; e.g. 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * density + 0.5f);
    }

    public static void hideSoft(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token is used, so no view needs focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
