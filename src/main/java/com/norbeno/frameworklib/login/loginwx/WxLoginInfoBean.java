/*
 * Read-only holder of the nickname, avatar address and sex from WeChat's profile reply; sex is
 * kept as a string.
 */
package com.norbeno.frameworklib.login.loginwx;

/**
 * WeChat's user profile reply.
 */
public class WxLoginInfoBean {
    private String nickname;
    private String headimgurl;
    private String sex;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getSex() {
        return sex;
    }
}
