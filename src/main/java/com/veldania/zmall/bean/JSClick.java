package com.veldania.zmall.bean;

/**
 * A request a web page sends through onJSClick: type says what the page wants ("encrypt" to get
 * content encrypted, "getUser" to get the logged-in user), callback names the JavaScript function
 * that receives the answer. The flags are not parsed; init() derives them from type.
 */
public class JSClick {
    private String type;
    private String content;
    private String callback;
    /**
     * Gson skips transient fields, so both flags stay false until init() runs.
     */
    private transient boolean encrypt;
    private transient boolean getUser;

    public void init() {
        // An exact, case-sensitive match; any other type leaves both flags false.
        encrypt = "encrypt".equals(type);
        getUser = "getUser".equals(type);
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public boolean isGetUser() {
        return getUser;
    }

    public String getContent() {
        return content;
    }

    public String getCallback() {
        return callback;
    }
}
