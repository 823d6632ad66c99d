/*
 * Each time the animation it listens to repeats, it calls refreshView on the activity's
 * mViewOtherOne, so every new round of the slide shows refreshed content.
 */
package com.norbeno.nglreand.ui.rq.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 其他玩家提醒的滑动动画：每滑过一轮换一位玩家
 */
class ChildAnimatorListener extends AnimatorListenerAdapter {
    final MainChildActivity activity;

    ChildAnimatorListener(MainChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        activity.mViewOtherOne.refreshView();
    }
}
