/*
 * Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator, not served):
 * a row of the adapter's titles that scrolls sideways, with its indicator drawn over the row. The
 * selected page's title is told it is selected and scrolled into the middle; the others are told
 * they are not.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private final List<View> titleViews = new ArrayList<>();
    private HorizontalScrollView scrollView;
    private IPagerIndicator indicator;
    private int selected = -1;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        removeAllViews();
        titleViews.clear();
        selected = -1;
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        FrameLayout content = new FrameLayout(getContext());
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        LinearLayout titleRow = new LinearLayout(getContext());
        content.addView(titleRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < adapter.getCount(); i++) {
            View titleView = (View) adapter.getTitleView(getContext(), i);
            titleRow.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            titleViews.add(titleView);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            indicator.onTitlesLaidOut(titleViews);
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(0);
    }

    public void onPageSelected(int position) {
        if (position < 0 || position >= titleViews.size()) {
            return;
        }
        int total = titleViews.size();
        boolean leftToRight = position > selected;
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = (IPagerTitleView) titleViews.get(i);
            if (i == position) {
                title.onSelected(i, total);
                // Enter and leave always get a fixed 1f here, at the moment of selection, whereas
                // MagicIndicator's navigator passes the fraction of the page scroll as the pages
                // move.
                title.onEnter(i, total, 1f, leftToRight);
            } else {
                title.onDeselected(i, total);
                if (i == selected) {
                    title.onLeave(i, total, 1f, leftToRight);
                }
            }
        }
        selected = position;
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        final View titleView = titleViews.get(position);
        scrollView.post(() -> scrollView.smoothScrollTo(
                titleView.getLeft() - (scrollView.getWidth() - titleView.getWidth()) / 2, 0));
    }
}
