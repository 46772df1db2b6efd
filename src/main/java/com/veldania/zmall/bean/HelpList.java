package com.veldania.zmall.bean;

import java.util.List;

/**
 * Help topics; the same class is the list and its items.
 */
public class HelpList {
    /**
     * Only the outer object has a body; items carry id and title, and their body is null.
     */
    private List<HelpList> body;
    private int id;
    private String title;

    public List<HelpList> getBody() {
        return body;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
