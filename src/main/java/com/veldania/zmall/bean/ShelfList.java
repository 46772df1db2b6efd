/*
 * Wraps a response whose body is a list of Shelf categories.
 */
package com.veldania.zmall.bean;

import java.util.List;

/**
 * List of categories.
 */
public class ShelfList {
    private List<Shelf> body;

    public List<Shelf> getBody() {
        return body;
    }
}
