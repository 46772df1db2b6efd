package com.veldania.zmall.bean;

/**
 * First login step: the head says whether the account was accepted, the body carries the code
 * exchanged for the user.
 */
public class Code {
    private CodeHead head;
    /**
     * Only the body's code field holds the code to exchange.
     */
    private Code body;
    private String code;

    public CodeHead getHead() {
        return head;
    }

    public Code getBody() {
        return body;
    }

    public String getCode() {
        return code;
    }

    public static class CodeHead {
        /**
         * A status value, unrelated to Code.code.
         */
        private int code;
        private String desc;

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }
}
