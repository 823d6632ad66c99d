/*
 * Single tab made of a TextView title. setSelectedStatus switches the title between the selected
 * and normal tab colors and calls back the TabSelectionCallback given at construction.
 */
package com.norbeno.frameworklib.widget.tab;

import android.content.Context;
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
     * Changes the title color and notifies the listener.
     */
    public void setSelectedStatus(boolean selected) {
        // The listener must not be null, since both branches call it without a check.
        if (selected) {
            titleView.setTextColor(getResources().getColor(ColorRes.colorTabLight));
            this.listener.onSelected();
            return;
        }
        titleView.setTextColor(getResources().getColor(ColorRes.colorTab));
        this.listener.onUnselected();
    }

    /**
     * index is stored only for getIndex, and the title view is the only child this constructor
     * adds.
     */
    protected TabItemView(Context context, CharSequence title, int index, TabSelectionCallback listener) {
        super(context);
        this.index = index;
        this.listener = listener;
        titleView = new TextView(context);
        titleView.setText(title);
        addView(titleView);
    }
}
