/*
 * Wraps a response whose body is a list of Goods entries.
 */
package com.veldania.zmall.bean;

import java.util.List;

/**
 * List of goods.
 */
public class GoodList {
    private List<Goods> body;

    public List<Goods> getBody() {
        return body;
    }
}
