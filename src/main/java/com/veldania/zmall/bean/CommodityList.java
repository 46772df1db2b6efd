/*
 * Wraps a response whose body is a list of Commodity entries.
 */
package com.veldania.zmall.bean;

import java.util.List;

/**
 * List of commodities.
 */
public class CommodityList {
    private List<Commodity> body;

    public List<Commodity> getBody() {
        return body;
    }
}
