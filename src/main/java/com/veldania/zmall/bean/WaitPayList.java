/*
 * Wraps a response whose body is a list of WaitPay orders.
 */
package com.veldania.zmall.bean;

import java.util.List;

/**
 * List of orders.
 */
public class WaitPayList {
    private List<WaitPay> body;

    public List<WaitPay> getBody() {
        return body;
    }
}
