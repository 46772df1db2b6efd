package com.veldania.zmall.bean;

/**
 * Login response and the session user at once. The token answer carries the user in its body;
 * the registration answer carries the user fields at the top level too (see AppControler.login).
 * The token is sent back with every request of the session.
 */
public class UserInfo {
    private Head head;
    /**
     * Set on the token answer; AppControler.login then keeps only this body and drops the head.
     */
    private UserInfo body;
    /**
     * The top-level fields are used directly when body is null, as with the registration answer.
     */
    private String userId;
    private String userName;
    private String name;
    private String image;
    private String token;

    public Head getHead() {
        return head;
    }

    public UserInfo getBody() {
        return body;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getToken() {
        return token;
    }
}
