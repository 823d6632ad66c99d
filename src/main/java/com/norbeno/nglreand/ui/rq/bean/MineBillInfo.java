/*
 * Holds one bill line: a recharge flag stored as an int, the amount as a float, a description and
 * a time string.
 */
package com.norbeno.nglreand.ui.rq.bean;

public class MineBillInfo
{
    /** 1表示充值 */
    private int isRecharge;
    private float price;
    private String desc;
    private String time;

    public int getIsRecharge()
    {
        return isRecharge;
    }

    /**
     * Only the value 1 counts as a recharge; 0, negative numbers and any other value all give
     * false.
     */
    public boolean isRecharge()
    {
        return isRecharge == 1;
    }

    public void setIsRecharge(int isRecharge)
    {
        this.isRecharge = isRecharge;
    }

    public float getPrice()
    {
        return price;
    }

    public void setPrice(float price)
    {
        this.price = price;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public String getTime()
    {
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

}
