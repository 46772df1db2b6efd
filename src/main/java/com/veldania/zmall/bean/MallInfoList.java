package com.veldania.zmall.bean;

/**
 * Mall information; a single object despite the name.
 */
public class MallInfoList {
    /**
     * The outer object holds only the body; read the phone from body.
     */
    private MallInfoList body;
    private String customer_service_tel;

    public MallInfoList getBody() {
        return body;
    }

    public String getCustomer_service_tel() {
        return customer_service_tel;
    }
}
