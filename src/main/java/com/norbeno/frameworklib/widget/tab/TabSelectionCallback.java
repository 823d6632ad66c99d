/*
 * Called when a tab becomes selected and when it stops being selected.
 */
package com.norbeno.frameworklib.widget.tab;

/**
 * 标签选中状态回调
 */
public interface TabSelectionCallback {

    void onSelected();

    void onUnselected();
}
