/*
 * Holds one filter option, an attribute value id with its display name and a selected flag, plus
 * an independent low and high price pair.
 */
package com.veldania.zmall.bean;

public class FilterItem {
	private long attr_val_id;
	private String attr_val_name;
	private boolean isSelected;

	/**
	 * An int id is widened into the long field; a call with an int argument picks this overload
	 * over the long one.
	 */
	public void setAttr_val_id(int attr_val_id) {
		this.attr_val_id = attr_val_id;
	}

	public String getAttr_val_name() {
		return attr_val_name;
	}

	public void setAttr_val_name(String attr_val_name) {
		this.attr_val_name = attr_val_name;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public FilterItem() {
	}

	public FilterItem(int attr_val_id) {
		this.attr_val_id = attr_val_id;
	}

	public long getAttr_val_id() {
		return attr_val_id;
	}

	public void setAttr_val_id(long attr_val_id) {
		this.attr_val_id = attr_val_id;
	}

	/**
	 * Nothing here checks that lowPrice is at most hightPrice, or ties them to the attribute
	 * fields.
	 */
	private int lowPrice;
	private int hightPrice;

	public int getLowPrice() {
		return lowPrice;
	}

	public void setLowPrice(int lowPrice) {
		this.lowPrice = lowPrice;
	}

	public int getHightPrice() {
		return hightPrice;
	}

	public void setHightPrice(int hightPrice) {
		this.hightPrice = hightPrice;
	}

}
