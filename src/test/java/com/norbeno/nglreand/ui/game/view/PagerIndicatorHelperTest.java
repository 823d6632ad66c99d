/*
 * Builds a tab strip and a pager by hand inside a bare activity and wires them through
 * PagerIndicatorHelper and ViewPagerHelper. It then checks that titles and pages follow each other
 * in both directions. After the helper is built, the test finds the title views by walking the
 * indicator's view tree. It tells the selected title apart by a bold 24 sp font, against a regular
 * 16 sp font for the others.
 */
package com.norbeno.nglreand.ui.game.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapter.TabPagerAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home's tab strip over a pager, joined as MainChildActivity.initTabs joins it. */
@RunWith(RobolectricTestRunner.class)
public class PagerIndicatorHelperTest {

    private static final String[] TITLES = {"3-4岁", "5岁", "6岁", "7岁", "8岁", "益智专区"};

    @Test
    public void aTapOnATitleShowsItsPageAndThePagerMarksItsTitle() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        MagicIndicator indicator = new MagicIndicator(activity);
        ViewPager pager = new ViewPager(activity);
        // A pager that hosts fragments through a fragment manager needs a view id to add them to.
        pager.setId(View.generateViewId());
        // -1 is MATCH_PARENT for the width; the heights are fixed pixels so both views get a size
        // on layout.
        root.addView(indicator, new LinearLayout.LayoutParams(-1, 120));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 400));
        activity.setContentView(root);

        TabPagerAdapter adapter = new TabPagerAdapter(activity.getSupportFragmentManager(), 1);
        for (String title : TITLES) {
            adapter.addFragment(new Fragment(), title);
        }
        pager.setAdapter(adapter);
        // The helper is not kept; the indicator is expected to hold one title per entry in TITLES
        // once it is built.
        new PagerIndicatorHelper(activity, TITLES, pager, indicator);
        ViewPagerHelper.bind(indicator, pager);
        // Runs layout and the posted work of both helpers before any title is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        List<IndicatorTitleView> titles = new ArrayList<>();
        collectTitles(indicator, titles);
        assertEquals(TITLES.length, titles.size());
        assertEquals(TITLES.length, adapter.getCount());
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(TITLES[i], titles.get(i).getText().toString());
        }
        assertSelected(titles, 0);

        // A click on title 3 should switch the pager, and the pager's change should then mark
        // title 3.
        titles.get(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertSelected(titles, 3);

        // In the other direction, moving the pager marks title 5, and page 5's fragment is
        // attached.
        pager.setCurrentItem(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertSelected(titles, 5);
        assertTrue(adapter.getItem(5).isAdded());
    }

    private static void assertSelected(List<IndicatorTitleView> titles, int selected) {
        // scaledDensity turns the sp sizes into the pixels getTextSize() returns, and half a pixel
        // of slack allows for rounding.
        float density = titles.get(0).getResources().getDisplayMetrics().scaledDensity;
        for (int i = 0; i < titles.size(); i++) {
            IndicatorTitleView title = titles.get(i);
            boolean bold = (title.getTypeface().getStyle() & Typeface.BOLD) != 0;
            if (i == selected) {
                assertTrue("title " + i, bold);
                assertEquals(24 * density, title.getTextSize(), 0.5f);
            } else {
                assertFalse("title " + i, bold);
                assertEquals(16 * density, title.getTextSize(), 0.5f);
            }
        }
    }

    private static void collectTitles(View view, List<IndicatorTitleView> out) {
        // Searches depth-first, children in index order, so titles come out in strip order; a
        // title's own children are not searched.
        if (view instanceof IndicatorTitleView) {
            out.add((IndicatorTitleView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTitles(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
