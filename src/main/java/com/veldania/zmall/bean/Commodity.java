/*
 * Plain holder for one product's listing data: name, three image paths, two prices, id, comment
 * count and stock, with only getters and setters. Prices are BigDecimal, so decimal amounts are
 * kept exactly rather than rounded as with float or double.
 */
package com.veldania.zmall.bean;

import java.math.BigDecimal;

public class Commodity {
	private String gd_name;
	private String gd_img;
	private BigDecimal gd_price;
	private BigDecimal act_price;
	private int gd_id;
	/**
	 * Held as a String, so the comment count is passed on as text and never parsed or checked as a
	 * number here.
	 */
	private String comment_num;
	private int stock;//库存
	/**
	 * The small and big image paths are separate fields from gd_img; nothing here keeps the three
	 * in step.
	 */
	private String gd_img_small;
	private String gd_img_big;

	public String getGd_img_big() {
		return gd_img_big;
	}

	public void setGd_img_big(String gd_img_big) {
		this.gd_img_big = gd_img_big;
	}

	public String getGd_img_small() {
		return gd_img_small;
	}

	public void setGd_img_small(String gd_img_small) {
		this.gd_img_small = gd_img_small;
	}

	public int getStock() {
		return stock;
	}
	public void setStock(int stock) {
		this.stock = stock;
	}
	public String getComment_num() {
		return comment_num;
	}
	public void setComment_num(String comment_num) {
		this.comment_num = comment_num;
	}
	public int getGd_id() {
		return gd_id;
	}
	public void setGd_id(int gd_id) {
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
	public BigDecimal getGd_price() {
		return gd_price;
	}
	public void setGd_price(BigDecimal gd_price) {
		this.gd_price = gd_price;
	}
	public BigDecimal getAct_price() {
		return act_price;
	}
	public void setAct_price(BigDecimal act_price) {
		this.act_price = act_price;
	}

}
