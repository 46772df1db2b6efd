/*
 * A VolleyError that may carry a parsed Head. Only the Head constructor stores it; the other two
 * constructors leave getHead returning null.
 */
package com.veldania.zmall.exception;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.veldania.zmall.bean.Head;

public class CommmonException extends VolleyError {
    private Head head;

    public CommmonException(String info) {
        super(info);
    }

    public CommmonException(Head head) {
        // The Head's message becomes the error message, so a null head throws here.
        super(head.getMessage());
        this.head = head;
    }

    public CommmonException(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public Head getHead() {
        return head;
    }
}
