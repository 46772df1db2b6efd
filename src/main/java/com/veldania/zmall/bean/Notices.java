package com.veldania.zmall.bean;

import java.util.List;

/**
 * Notices; the same class is the list and its items. is_top is 1 for a pinned notice.
 */
public class Notices {
    /**
     * Set only on the outer object; items leave it null.
     */
    private List<Notices> body;
    private String notice_id;
    private String notice_title;
    private long public_time;
    /**
     * An int flag: 1 pins the notice, and any other value does not.
     */
    private int is_top;

    public List<Notices> getBody() {
        return body;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public long getPublic_time() {
        return public_time;
    }

    public int getIs_top() {
        return is_top;
    }
}
