/*
 * Describes one goods category with a numeric id, a display name and an image reference, exposed
 * through getters only.
 */
package com.veldania.zmall.bean;

/**
 * A goods category.
 */
public class Shelf {
    private int shelf_id;
    private String shelf_name;
    private String shelf_img;

    public int getShelf_id() {
        return shelf_id;
    }

    public String getShelf_name() {
        return shelf_name;
    }

    public String getShelf_img() {
        return shelf_img;
    }
}
