/*
 * A pager tab title that grows and turns bold when selected and shrinks back to normal weight when
 * not, keeping its text at the bottom edge. Sizes and extra bottom padding are set through
 * chainable setters before the indicator selects or deselects it.
 */
package com.norbeno.nglreand.ui.game.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import com.norbeno.frameworklib.widget.text.support.util.ScreenUtil;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class IndicatorTitleView extends SimplePagerTitleView {
    private int normalSize = 16;
    private int selectedSize = 24;
    private int bottomPadding = 0;

    public IndicatorTitleView(Context context) {
        super(context);
        // Normal and selected colors are the same, so the blend in onEnter leaves the color
        // unchanged.
        mSelectedColor = 0xff212121;
        mNormalColor = 0xff212121;
        setTextColor(mNormalColor);
        setGravity(Gravity.BOTTOM);
    }

    public IndicatorTitleView setBottomPaddingDp(float padding) {
        this.bottomPadding = ScreenUtil.dp2px(padding);
        return this;
    }

    public IndicatorTitleView setTextSizes(int normalSize, int selectedSize) {
        this.normalSize = normalSize;
        this.selectedSize = selectedSize;
        return this;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Integer division of the sp gap, then used as dp: with 16 and 24, (24 - 16) / 5 = 1, so
        // the smaller text gets 1 dp more bottom padding, which lifts it off the bottom edge.
        int diff = (selectedSize - normalSize) / 5;
        setPadding(getPaddingLeft(), 0, getPaddingRight(), bottomPadding + ScreenUtil.dp2px(diff));
        setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        setTextSize(normalSize);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int index, int totalCount) {
        setPadding(getPaddingLeft(), 0, getPaddingRight(), bottomPadding);
        setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        setTextSize(selectedSize);
    }
}
