/*
 * Holds one order or return record for reading: its id, order number, amount and status as text, a
 * numeric creation time, and the goods it covers.
 */
package com.veldania.zmall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order or a return record with its goods; serializable, so it travels between screens.
 */
public class BackGoodsRecords implements Serializable {
    private String order_id;
    private String order_sn;
    private String total_amount;
    private String order_status;
    /**
     * Unlike the other scalar fields, this one is a number rather than text.
     */
    private long create_time;
    private List<Goods> items;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getOrder_status() {
        return order_status;
    }

    public long getCreate_time() {
        return create_time;
    }

    /**
     * The list is returned as held, so a caller that changes it changes this record.
     */
    public List<Goods> getItems() {
        return items;
    }
}
