/*
 * Read-only holder of the nickname, avatar address and gender from QQ's profile reply. Each getter
 * returns null until its field is filled.
 */
package com.norbeno.frameworklib.login.loginqq;

/**
 * QQ's user profile reply.
 */
public class QQUserInfo {
    private String nickname;
    private String figureurl_qq;
    private String gender;

    public String getFigureurl_qq() {
        return figureurl_qq;
    }

    public String getNickName() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }
}
