/*
 * Wraps a response whose body is a list of Comments entries.
 */
package com.veldania.zmall.bean;

import java.util.List;

/**
 * List of comments.
 */
public class CommentsList {
    private List<Comments> body;

    public List<Comments> getBody() {
        return body;
    }
}
