package com.veldania.zmall.bean;

/**
 * Plain acknowledgement; on failure the body holds the text shown to the user.
 */
public class StatusMessage {
    private Head head;
    /**
     * An Object because its JSON type varies; a text body parses to a String.
     */
    private Object body;

    public Head getHead() {
        return head;
    }

    public Object getBody() {
        return body;
    }
}
