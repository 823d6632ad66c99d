/*
 * Records passed levels in the LitePal table and drives the finger hint animation on the play
 * screen. animatorSet holds the single hint animation, so playHint and hideHint can end it before
 * replacing or hiding it.
 */
package com.norbeno.nglreand.ui.xfer.play.presenter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.RectF;
import android.view.View;

import app.base.BasePresenter;

import com.norbeno.nglreand.ui.xfer.list.XferListItemInfo;

import java.util.ArrayList;

public class XferAnimPresenter extends BasePresenter<XferPlayView> implements XferPlaySource {

    private AnimatorSet animatorSet;

    public XferAnimPresenter(XferPlayView view) {
        super(view);
    }

    public void markLevelSuccess(int level) {

        XferListItemInfo item = new XferListItemInfo();
        item.setSuccess(true);

        // 只更新该关卡记录的success字段
        String target = "level = ?";
        String param = level + "";

        // Updates every row whose level matches. If no row matches, nothing is inserted.
        item.updateAll(target, param);
    }

    public void hideHint(View tipsView, View fingerView) {
        // When the finger is already gone the method does nothing, so the tips view keeps its
        // current visibility.
        if (fingerView.getVisibility() != View.GONE) {

            if (animatorSet != null) {
                // end() jumps the finger to its final position before the reference is dropped.
                animatorSet.end();
                animatorSet = null;
            }

            fingerView.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
        }
    }

    /**
     * list must hold at least two rects. The finger moves from list[1]'s top-left toward list[0].
     * For example, list[1].left = 200 with width 80 and list[0].left = 50 moves x from 200 to 90.
     */
    public void playHint(View tipsView, View fingerView, ArrayList<RectF> list) {

        if (fingerView.getVisibility() != View.VISIBLE) {
            fingerView.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.VISIBLE);
        }

        if (animatorSet != null) {
            // The old set is ended here, and the field is then replaced by the new set.
            animatorSet.end();
        }

        ObjectAnimator oTranslationX = ObjectAnimator.ofFloat(fingerView, "translationX",
                new float[]{list.get(1).left, list.get(0).left + list.get(1).width() / 2});
        ObjectAnimator oTranslationY = ObjectAnimator.ofFloat(fingerView, "translationY",
                new float[]{list.get(1).top, list.get(0).top});

        // With the 3000 ms duration set below, each axis runs once and then repeats 1000 more
        // times.
        oTranslationX.setRepeatCount(1000);
        oTranslationY.setRepeatCount(1000);

        animatorSet = new AnimatorSet();
        // define them simultaneously
        animatorSet.play(oTranslationX).with(oTranslationY);
        animatorSet.setDuration(3000);
        animatorSet.start();
    }
}
