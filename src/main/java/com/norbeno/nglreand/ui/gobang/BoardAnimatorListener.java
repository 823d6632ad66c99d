/*
 * Tells the game activity to show its game-over display, passing false and 0, once the board
 * animation this listener is attached to ends.
 */
package com.norbeno.nglreand.ui.gobang;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 棋盘动画
 */
class BoardAnimatorListener extends AnimatorListenerAdapter {
    final GobangActivity activity;

    BoardAnimatorListener(GobangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.showGameOver(false, 0);
    }
}
