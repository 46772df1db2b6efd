package com.veldania.zmall.bean;

import java.util.List;

/**
 * List of filter groups.
 */
public class FilterList {
    /**
     * There is no setter; it is null when the answer has no body.
     */
    private List<Filter> body;

    public List<Filter> getBody() {
        return body;
    }
}
