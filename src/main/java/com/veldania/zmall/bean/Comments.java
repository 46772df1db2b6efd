package com.veldania.zmall.bean;

import java.io.Serializable;

/**
 * A goods comment with its latest reply; create_time is milliseconds as text, score "1" to "5".
 */
public class Comments implements Serializable {
    private String comment_id;
    private String username;
    private String content;
    private String sku_info;
    /**
     * Milliseconds as text; parse it before formatting a date.
     */
    private String create_time;
    /**
     * Also text; parse it to get the rating from 1 to 5.
     */
    private String score;
    /**
     * Only the latest reply; has_more says whether there are others.
     */
    private Reply reply;

    public String getComment_id() {
        return comment_id;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public String getSku_info() {
        return sku_info;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getScore() {
        return score;
    }

    public Reply getReply() {
        return reply;
    }

    /**
     * The reply under a comment; has_more is 1 when there are more replies to load.
     */
    public static class Reply implements Serializable {
        /**
         * Must stay Serializable, or serializing a comment that has a reply fails.
         */
        private String username;
        private String content;
        private String create_time;
        /**
         * An int, not a boolean: 1 means more, and any other value means none.
         */
        private int has_more;

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getHas_more() {
            return has_more;
        }
    }
}
