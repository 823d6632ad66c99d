/*
 * Builds a MagicIndicator tab strip for a ViewPager from an array of titles. initNavigator creates
 * a CommonNavigator whose adapter supplies one IndicatorTitleView per title and a short
 * fixed-width underline, then attaches it to the indicator. The navigator attached is that new
 * instance, not this object. Passing invokeNavigator as false defers the build until initNavigator
 * is called, so the public fields can be changed first.
 */
package com.norbeno.nglreand.ui.game.view;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.norbeno.frameworklib.widget.text.support.util.ScreenUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class PagerIndicatorHelper extends CommonNavigator {
    private int normalTextSize = 16;
    private int selectedTextSize = 24;
    private int horizontalPaddingStart = 15;
    private int horizontalPaddingEnd = 10;
    public MagicIndicator indicator;
    public ViewPager viewPager;
    public String[] titles;

    public PagerIndicatorHelper(Context context, String[] titles, ViewPager viewPager,
                                MagicIndicator indicator) {
        this(context, titles, viewPager, indicator, true);
    }

    public PagerIndicatorHelper(Context context, String[] titles, ViewPager viewPager,
                                MagicIndicator indicator, boolean invokeNavigator) {
        super(context);
        this.titles = titles;
        this.viewPager = viewPager;
        this.indicator = indicator;
        if (invokeNavigator) {
            initNavigator();
        }
    }

    /**
     * The adapter reads titles, the sizes and viewPager through this object each time it is asked,
     * so titles must be non-null, and its length sets the tab count.
     */
    public void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // This local indicator shadows the field; MODE_EXACTLY makes the line exactly the
                // 6 dp width set below.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(ScreenUtil.dp2px(3.0F));
                indicator.setLineWidth(ScreenUtil.dp2px(6.0F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                IndicatorTitleView titleView = new IndicatorTitleView(context);
                titleView.setBottomPaddingDp(3);

                // The left and right padding of 15 dp and 10 dp stay in place, because
                // IndicatorTitleView later resets only top and bottom padding on selection
                // changes.
                titleView.setPadding(UIUtil.dip2px(context, horizontalPaddingStart), 0,
                        UIUtil.dip2px(context, horizontalPaddingEnd), 0);

                titleView.setTextSizes(normalTextSize, selectedTextSize);
                titleView.setText(titles[index]);
                // A tap on a title switches the pager to the page with the same index.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }
        });
        indicator.setNavigator(commonNavigator);
    }
}
