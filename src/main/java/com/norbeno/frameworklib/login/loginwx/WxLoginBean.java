/*
 * Read-only holder of the openid and access token from WeChat's token reply.
 */
package com.norbeno.frameworklib.login.loginwx;

/**
 * WeChat's access token reply.
 */
public class WxLoginBean {
    private String openid;
    private String access_token;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }
}
