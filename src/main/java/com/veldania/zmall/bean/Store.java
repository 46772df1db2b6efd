/*
 * Describes one shop in a list: its numeric id, name, promotional text, logo reference and
 * creation time as a long, exposed through getters only.
 */
package com.veldania.zmall.bean;

/**
 * A shop in a list.
 */
public class Store {
    private int shop_id;
    private String shop_name;
    private String shop_propaganda;
    private String shop_logo;
    private long creat_time;

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_propaganda() {
        return shop_propaganda;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public long getCreat_time() {
        return creat_time;
    }
}
