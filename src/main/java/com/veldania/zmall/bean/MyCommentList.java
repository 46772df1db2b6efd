/*
 * The type refers to itself through body, so one class describes both a wrapper and the page of
 * comments it carries.
 */
package com.veldania.zmall.bean;

import java.util.List;

/**
 * One page of comments with the counts of each rating.
 */
public class MyCommentList {
    private MyCommentList body;
    private List<Comments> comments;
    /**
     * The four counts are stored independently; this class derives none of them from another.
     */
    private int total_num;
    private int good_num;
    private int middle_num;
    private int poor_num;

    public MyCommentList getBody() {
        return body;
    }

    public List<Comments> getComments() {
        return comments;
    }

    public int getTotal_num() {
        return total_num;
    }

    public int getGood_num() {
        return good_num;
    }

    public int getMiddle_num() {
        return middle_num;
    }

    public int getPoor_num() {
        return poor_num;
    }
}
