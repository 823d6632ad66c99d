/*
 * Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator, not served):
 * the mark under the selected title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /** The title views, left to right, whose laid-out bounds the mark follows. */
    void onTitlesLaidOut(List<View> titleViews);

    void onPageSelected(int position);
}
