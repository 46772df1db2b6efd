package com.veldania.zmall.manager;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley queue. Requests are tagged with their screen so that the screen can cancel
 * all of its own requests when it goes away.
 */
public class RequestManager {

    private static RequestQueue mRequestQueue;

    private RequestManager() {
    }

    /**
     * Called once from AppControler.onCreate; a queue made by an earlier call is stopped.
     */
    public static void init(Context context) {
        if (mRequestQueue != null) {
            // Stops the dispatcher threads of the earlier queue.
            mRequestQueue.stop();
        }
        mRequestQueue = Volley.newRequestQueue(context);
    }

    public static RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public static void addToRequestQueue(Request<?> request, Object tag) {
        request.setTag(tag);
        // init must have run first; while mRequestQueue is null this throws NullPointerException.
        mRequestQueue.add(request);
    }

    public static void cancelPendingRequests(Object tag) {
        // Matches requests by tag. A cancelled request delivers neither its response nor its
        // error.
        mRequestQueue.cancelAll(tag);
    }
}
