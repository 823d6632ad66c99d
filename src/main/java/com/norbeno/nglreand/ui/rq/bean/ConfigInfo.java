package com.norbeno.nglreand.ui.rq.bean;

/**
 * One server parameter: its code and its value.
 */
public class ConfigInfo
{
    /**
     * paramcode has no getter; only paramvalue is read through this class.
     */
    private String paramcode;
    private String paramvalue;

    public String getParamvalue()
    {
        return paramvalue;
    }
}
