package com.veldania.zmall.bean;

import java.util.List;

/**
 * List of items waiting for a comment.
 */
public class CommentList {
    /**
     * There is no setter; it is null when the answer has no body.
     */
    private List<Comment> body;

    public List<Comment> getBody() {
        return body;
    }
}
