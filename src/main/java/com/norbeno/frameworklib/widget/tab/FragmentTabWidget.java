/*
 * Horizontal strip of TabItemView children in which setCurrentTab, given a child index, deselects
 * the previous tab and selects the new one.
 */
package com.norbeno.frameworklib.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class FragmentTabWidget extends LinearLayout {
    /**
     * Index of the selected child, -1 until the first setCurrentTab call.
     */
    private int currentTab;


    public FragmentTabWidget(Context context) {
        this(context, null);
    }

    public FragmentTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentTab = -1;
        setHorizontalScrollBarEnabled(false);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(HORIZONTAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setCurrentTab(int index) {
        if (index == currentTab) {
            return;
        } else {
            // Before any selection, child 0 is treated as the old tab, so the first call deselects
            // it; a first setCurrentTab(0) deselects child 0 and then reselects it. Every child
            // must be a TabItemView for the casts. If the old slot has no child, the method
            // returns early with currentTab left at 0 or unchanged.
            if (currentTab < 0) {
                currentTab = 0;
            }
            TabItemView old = (TabItemView) getChildAt(currentTab);
            if (old == null) {
                return;
            }
            old.setSelectedStatus(false);
            // An index with no child is still recorded as current.
            TabItemView tab = (TabItemView) getChildAt(index);
            if (tab != null) {
                tab.setSelectedStatus(true);
            }
            currentTab = index;
            return;
        }
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
    }

    public interface OnTabReselectedListener {
    }


}
