package com.veldania.zmall.bean;

/**
 * One kind of points and its amount.
 */
public class Score {
    private String type;
    /**
     * The amount for this kind; 0 when the answer omits it.
     */
    private int num;

    public String getType() {
        return type;
    }

    public int getNum() {
        return num;
    }
}
