package com.veldania.zmall.bean;

/**
 * One progress step: when, what, and who handled it.
 */
public class WuLiuInfo {
    /**
     * A primitive long, so it is 0 when the answer omits the time.
     */
    private long create_time;
    private String remark;
    private String username;

    public long getCreate_time() {
        return create_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getUsername() {
        return username;
    }
}
