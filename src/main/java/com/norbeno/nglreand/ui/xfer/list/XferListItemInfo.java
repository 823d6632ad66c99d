/*
 * A LitePal-stored record for one level: its number, unique with a default of 0, and whether it
 * has been passed; getId exposes LitePal's base object id.
 */
package com.norbeno.nglreand.ui.xfer.list;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class XferListItemInfo extends LitePalSupport {

    @Column(unique = true, defaultValue = "0")
    private int level;

    private boolean isSuccess;

    public long getId() {
        return getBaseObjId();
    }

    public int getLevel() {
        return level;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
