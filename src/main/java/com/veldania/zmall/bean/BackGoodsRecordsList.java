package com.veldania.zmall.bean;

import java.util.List;

/**
 * List of return records or orders.
 */
public class BackGoodsRecordsList {
    /**
     * There is no setter; it is filled from the answer and is null when the answer has none.
     */
    private List<BackGoodsRecords> body;

    public List<BackGoodsRecords> getBody() {
        return body;
    }
}
