package com.veldania.zmall.bean;

/**
 * Badge counts of the orders waiting for a comment, a payment and receipt.
 */
public class MyNums {
    /**
     * The outer object holds only the body; read the counts from body.
     */
    private MyNums body;
    private int waitComment;
    private int waitPay;
    /**
     * Spelled as the answer's key; renaming it leaves the count 0.
     */
    private int waitRecevie;

    public MyNums getBody() {
        return body;
    }

    public int getWaitComment() {
        return waitComment;
    }

    public int getWaitPay() {
        return waitPay;
    }

    public int getWaitRecevie() {
        return waitRecevie;
    }
}
