/*
 * Carries a single float balance that can be passed between Android components as a Parcelable and
 * shown through PriceScale helpers.
 */
package com.norbeno.nglreand.ui.rq.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.config.pay.PriceScale;

public class MineBalanceInfo implements Parcelable
{
    /** 余额 */
    private float balancemoney;

    /**
     * This is the only way to build an instance here. It reads the one float in the same order
     * writeToParcel writes it, so any new field must be added to both at the same position.
     */
    protected MineBalanceInfo(Parcel in)
    {
        balancemoney = in.readFloat();
    }

    public static final Creator<MineBalanceInfo> CREATOR = new Creator<MineBalanceInfo>()
    {
        @Override
        public MineBalanceInfo createFromParcel(Parcel in)
        {
            return new MineBalanceInfo(in);
        }

        @Override
        public MineBalanceInfo[] newArray(int size)
        {
            return new MineBalanceInfo[size];
        }
    };

    /**
     * Both display getters pass the raw balance to PriceScale and never change the stored value.
     */
    public float getDiamondFloat(){
        return PriceScale.scale(balancemoney);
    }

    public String getDiamond(){
        return PriceScale.formatPrice(balancemoney);
    }

    public float getBalancemoney()
    {
        return balancemoney;
    }

    public void setBalancemoney(float balancemoney)
    {
        this.balancemoney = balancemoney;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeFloat(balancemoney);
    }
}
