/*
 * Smoothly scrolls a list or grid view back to its first item.
 */
package com.veldania.zmall.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.AbsListView;

public class ListViewUtils {

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void smoothScrollListViewToTop(AbsListView listView) {
        // Position 0 with offset 0 leaves the first item flush with the top edge.
        listView.smoothScrollToPositionFromTop(0, 0);
    }
}
