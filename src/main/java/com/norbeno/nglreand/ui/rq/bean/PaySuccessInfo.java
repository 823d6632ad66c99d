/*
 * Plain holder for a finished payment's two amounts, a type string and a description, with no
 * checks on any value.
 */
package com.norbeno.nglreand.ui.rq.bean;

/**
 * 支付成功
 * */
public class PaySuccessInfo
{
    /**
     * money and price are separate fields, each set on its own, and nothing here relates one to
     * the other.
     */
    private float money;
    private float price;
    private String type;
    private String desc;

    public float getMoney()
    {
        return money;
    }

    public void setMoney(float money)
    {
        this.money = money;
    }

    public float getPrice()
    {
        return price;
    }

    public void setPrice(float price)
    {
        this.price = price;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getDesc()
    {
        return desc;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }
}
