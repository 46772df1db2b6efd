/*
 * Wraps a response whose body is a list of Store entries.
 */
package com.veldania.zmall.bean;

import java.util.List;

/**
 * List of shops.
 */
public class ShopList {
    private List<Store> body;

    public List<Store> getBody() {
        return body;
    }
}
