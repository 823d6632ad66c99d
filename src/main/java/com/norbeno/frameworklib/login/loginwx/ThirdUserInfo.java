/*
 * Carries one signed-in user's open id, nickname, avatar address and sex, set through the setters.
 */
package com.norbeno.frameworklib.login.loginwx;

/**
 * A user signed in through WeChat or QQ, as handed on with EventMessage 10001.
 */
public class ThirdUserInfo {
    private String openId;
    private String nickName;
    private String avatarUrl;
    private String sex;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * sex has a setter but no getter, so code outside this class cannot read it back.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }
}
