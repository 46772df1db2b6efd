package com.veldania.zmall.bean;

import java.util.List;

/**
 * Search result: the filters that apply, the commodities, and the time left in milliseconds.
 */
public class SearchList {
    /**
     * The outer object holds only the body; read the lists and the time from body.
     */
    private SearchList body;
    private List<Filter> filterList;
    private List<Commodity> commodityList;
    /**
     * Milliseconds as a long; 0 when absent.
     */
    private long remainderTime;

    public SearchList getBody() {
        return body;
    }

    public List<Filter> getFilterList() {
        return filterList;
    }

    public List<Commodity> getCommodityList() {
        return commodityList;
    }

    public long getRemainderTime() {
        return remainderTime;
    }
}
