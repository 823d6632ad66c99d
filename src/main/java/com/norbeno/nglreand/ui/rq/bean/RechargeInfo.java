package com.norbeno.nglreand.ui.rq.bean;

/**
 * A WeChat prepay order made by the server: the fields a WeChat PayReq is sent with.
 */
public class RechargeInfo
{
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Named packageValue, as in WeChat's PayReq, because package is a Java keyword.
     */
    private String packageValue;
    private String noncestr;
    private String timestamp;
    /**
     * sign covers the other fields, so they must reach PayReq unchanged.
     */
    private String sign;

    public String getAppid()
    {
        return appid;
    }

    public String getPartnerid()
    {
        return partnerid;
    }

    public String getPrepayid()
    {
        return prepayid;
    }

    public String getPackageValue()
    {
        return packageValue;
    }

    public String getNoncestr()
    {
        return noncestr;
    }

    public String getTimestamp()
    {
        return timestamp;
    }

    public String getSign()
    {
        return sign;
    }
}
