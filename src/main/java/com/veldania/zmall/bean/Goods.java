/*
 * Serializable record of one purchased line, carrying goods, SKU, order and item ids, quantity,
 * sale attributes, creation time and a telephone. Most fields are stored and returned as set; only
 * the price is changed on the way out, since it is kept as raw text and formatted when read.
 */
package com.veldania.zmall.bean;

import java.io.Serializable;

public class Goods implements Serializable{
    private String gd_id;
    private String sku_id;
    private String gd_name;
    private String gd_img;
    /**
     * Stored exactly as given to setGd_price; the getter does not return this text unchanged.
     */
    private String gd_price;
    private int gd_num;
    /**
     * A long with no unit fixed here; code that fills it and code that reads it must agree on one.
     */
    private long create_time;
    private String order_sn;
    private long order_id;
    private long item_id;
    private String saleAttrs;
    /**
     * The telephone sits on each line item rather than on a separate order object.
     */
    private String telephone;
    public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
    

	public long getOrder_id() {
		return order_id;
	}

	public void setOrder_id(long order_id) {
		this.order_id = order_id;
	}

	public int getGd_num() {
        return gd_num;
    }

    public String getSaleAttrs() {
        return saleAttrs;
    }

    public void setSaleAttrs(String saleAttrs) {
        this.saleAttrs = saleAttrs;
    }

    public void setGd_num(int gd_num) {
        this.gd_num = gd_num;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public long getItem_id() {
        return item_id;
    }

    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getGd_id() {
        return gd_id;
    }

    public void setGd_id(String gd_id) {
        this.gd_id = gd_id;
    }

    public String getGd_img() {
        return gd_img;
    }

    public void setGd_img(String gd_img) {
        this.gd_img = gd_img;
    }

    public String getGd_name() {
        return gd_name;
    }

    public void setGd_name(String gd_name) {
        this.gd_name = gd_name;
    }

    /**
     * Parses the stored text as a Float and formats it with two decimals in the default locale:
     * "12.5" gives "12.50" and "3.456" gives "3.46". A null price throws NullPointerException and
     * non-numeric text throws NumberFormatException.
     */
    public String getGd_price() {
        return String.format("%.2f",Float.valueOf(gd_price));
    }

    public void setGd_price(String gd_price) {
        this.gd_price = gd_price;
    }
}
