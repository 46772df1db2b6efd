package com.veldania.zmall.bean;

/**
 * Result of the review of a return: the reason of a refusal and the phone to call.
 */
public class ShenHeResult {
    /**
     * The outer object holds only the body; read the reason and the phone from body.
     */
    private ShenHeResult body;
    private String refuse_reason;
    private String telephone;

    public ShenHeResult getBody() {
        return body;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public String getTelephone() {
        return telephone;
    }
}
