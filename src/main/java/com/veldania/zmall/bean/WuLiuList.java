package com.veldania.zmall.bean;

/**
 * Progress of an order or a return.
 */
public class WuLiuList {
    /**
     * There is no setter; it is null when the answer has no body.
     */
    private WuLiu body;

    public WuLiu getBody() {
        return body;
    }
}
