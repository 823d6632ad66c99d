/*
 * Read-only holder of the openid, access token and expiry from QQ's sign-in reply. expires_in is
 * kept as a string, not a number.
 */
package com.norbeno.frameworklib.login.loginqq;

/**
 * QQ's sign-in reply.
 */
public class QQLoginInfo {
    private String openid;
    private String access_token;
    private String expires_in;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }
}
