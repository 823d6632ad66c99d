package com.norbeno.frameworklib.widget.tab;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.ColorRes;

public class TabItemView extends LinearLayout {
    private TextView titleView;
    private int index;
    private TabSelectionCallback listener;

    public int getIndex() {
        return index;
    }

    /**
     * Changes the title color and notifies the listener. titleView and listener must both be set
     * first, or this throws NullPointerException.
     */
    public void setSelectedStatus(boolean selected) {
        if (selected) {
            titleView.setTextColor(getResources().getColor(ColorRes.colorTabLight));
            this.listener.onSelected();
            return;
        }
        titleView.setTextColor(getResources().getColor(ColorRes.colorTab));
        this.listener.onUnselected();
    }

    protected TabItemView() {
        super(null);
    }
}
