package com.veldania.zmall.bean;

/**
 * Response head: status 200 means success, the message explains any other status.
 */
public class Head {
    /**
     * Compare with 200; it is 0 when the answer has no status.
     */
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
