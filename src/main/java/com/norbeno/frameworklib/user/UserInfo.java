package com.norbeno.frameworklib.user;

/**
 * The logged-in user as the server registers it; systime is the server's clock at login.
 */
public class UserInfo {
    private String openId;
    private String nickname;
    private String avatar;
    /**
     * Only openId has a setter; nickname, avatar and systime can only come from deserialisation.
     */
    private long systime;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getSystime() {
        return systime;
    }
}
