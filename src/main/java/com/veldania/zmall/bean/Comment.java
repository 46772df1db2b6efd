package com.veldania.zmall.bean;

/**
 * A bought item waiting for its comment.
 */
public class Comment {
    /**
     * Field names are the answer's keys; renaming one leaves it null.
     */
    private String item_id;
    private String gd_name;
    private String gd_img;

    public String getItem_id() {
        return item_id;
    }

    public String getGd_name() {
        return gd_name;
    }

    public String getGd_img() {
        return gd_img;
    }
}
