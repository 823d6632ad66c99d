package com.norbeno.nglreand.ui.rq.bean;

/**
 * One recharge choice: the number of diamonds it buys.
 */
public class RechargeItemInfo
{
    /**
     * A float, so a choice may buy a fractional number of diamonds.
     */
    private float count;

    public RechargeItemInfo(float count)
    {
        this.count = count;
    }

    public float getCount()
    {
        return count;
    }
}
