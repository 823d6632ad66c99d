/*
 * Gives RecyclerView grid items their gaps: every item gets bottomSpacing below it. The side gaps
 * depend on the column, found from the 1-based adapter position modulo spanCount.
 */
package com.norbeno.frameworklib.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int bottomSpacing;
    private int spanCount;

    /**
     * @param spacing       间距
     * @param bottomSpacing 底部间距
     * @param spanCount     每行显示数量
     */
    public SpaceItemDecoration(int spacing, int bottomSpacing, int spanCount) {
        this.spacing = spacing;
        this.bottomSpacing = bottomSpacing;
        this.spanCount = spanCount;
        if (spanCount == 2) {
            // With two columns the spacing is cut to three quarters, e.g. 40 becomes 30.
            this.spacing = spacing * 3 / 4;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = bottomSpacing;
        int index = parent.getChildAdapterPosition(view) + 1;
        // Integer division is used, e.g. spanCount 3 and spacing 30 give the first column right
        // 20, the middle left and right 10, and the last column left 20. With spanCount 1 every
        // item takes this first branch.
        if (index % spanCount == 0) {
            //整除spanCount的在右侧
            outRect.right = 0;
            outRect.left = spacing / 3 * 2;
        } else if (index % spanCount == 1) {
            //整除spanCount余1的在左侧
            outRect.left = 0;
            outRect.right = spacing / 3 * 2;
        } else {
            outRect.left = spacing / 3;
            outRect.right = spacing / 3;
        }
    }
}
