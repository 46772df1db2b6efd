package com.veldania.zmall.bean;

import java.util.List;

/**
 * A search filter group; the type names the parameter its selected items are sent under.
 */
public class Filter {
    private long attr_id;
    private String attr_name;
    /**
     * The request parameter name under which this group's selected items are sent.
     */
    private String type;
    /**
     * Whether several items of the group may be selected together.
     */
    private boolean multiChoice;
    /**
     * Null when the answer lists no items.
     */
    private List<FilterItem> filterItems;

    public long getAttr_id() {
        return attr_id;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public String getType() {
        return type;
    }

    public boolean isMultiChoice() {
        return multiChoice;
    }

    public List<FilterItem> getFilterItems() {
        return filterItems;
    }
}
