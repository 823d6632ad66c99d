/*
 * Plays a win animation. The title image stretches in horizontally, then the love0, love1 and
 * love2 images grow in one after another, and love2 then pulses. playAnimation chains all of this
 * in one sequential AnimatorSet and then makes the view visible. It relies on bindViews having
 * found the four images first.
 */
package com.norbeno.nglreand.ui.gobang.view2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.norbeno.nglreand.R;
import com.norbeno.nglreand.ui.game.view.BaseLayoutView;

public class GobangSuccessView extends BaseLayoutView {

    private ImageView titleView, love0View, love1View, love2View;

    public GobangSuccessView(Context context) {
        super(context);
    }

    public GobangSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gobagn_success;
    }

    @Override
    protected void bindViews() {
        titleView = (ImageView) this.findViewById(R.id.iv_gobang_success_text);
        love0View = (ImageView) this.findViewById(R.id.iv_gobang_success_love0);
        love1View = (ImageView) this.findViewById(R.id.iv_gobang_success_love1);
        love2View = (ImageView) this.findViewById(R.id.iv_gobang_success_love2);
    }

    public void playAnimation() {
        // Scales are zeroed before starting, so images waiting their turn in the sequence stay
        // hidden rather than showing at full size.
        titleView.setScaleX(0);
        ObjectAnimator titleAnim = ObjectAnimator.ofFloat(titleView, "scaleX", new float[]{0.0f, 1.0f});
        // A pivot at a tenth of the width, using integer division, makes the title grow outward
        // from near its left edge.
        titleView.setPivotX(titleView.getWidth() / 10);
        titleAnim.setDuration(1000);

        love0View.setScaleX(0);
        love0View.setScaleY(0);
        ObjectAnimator love0X = ObjectAnimator.ofFloat(love0View, "scaleX", new float[]{0.0f, 1.0f});
        ObjectAnimator love0Y = ObjectAnimator.ofFloat(love0View, "scaleY", new float[]{0.0f, 1.0f});
        AnimatorSet love0Anim = new AnimatorSet();
        love0Anim.setDuration(500);
        love0Anim.play(love0X).with(love0Y);

        love1View.setScaleX(0);
        love1View.setScaleY(0);
        ObjectAnimator love1X = ObjectAnimator.ofFloat(love1View, "scaleX", new float[]{0.0f, 1.0f});
        ObjectAnimator love1Y = ObjectAnimator.ofFloat(love1View, "scaleY", new float[]{0.0f, 1.0f});
        AnimatorSet love1Anim = new AnimatorSet();
        love1Anim.setDuration(800);
        love1Anim.play(love1X).with(love1Y);

        love2View.setScaleX(0);
        love2View.setScaleY(0);
        ObjectAnimator love2X = ObjectAnimator.ofFloat(love2View, "scaleX", new float[]{0.0f, 1.0f});
        ObjectAnimator love2Y = ObjectAnimator.ofFloat(love2View, "scaleY", new float[]{0.0f, 1.0f});
        AnimatorSet love2Anim = new AnimatorSet();
        love2Anim.setDuration(800);
        love2Anim.play(love2X).with(love2Y);

        // The pulse runs 11 times (1 + setRepeatCount(10)), each going 1 → 0.9 → 1. The set's
        // 2000ms duration applies to each child, so the pulse lasts about 22s.
        ObjectAnimator pulseX = ObjectAnimator.ofFloat(love2View, "scaleX", new float[]{1f, 0.9f, 1f});
        pulseX.setRepeatCount(10);
        ObjectAnimator pulseY = ObjectAnimator.ofFloat(love2View, "scaleY", new float[]{1f, 0.9f, 1f});
        pulseY.setRepeatCount(10);
        AnimatorSet shakeAnim = new AnimatorSet();
        shakeAnim.setDuration(2000);
        shakeAnim.setInterpolator(new LinearInterpolator());
        shakeAnim.play(pulseX).with(pulseY);

        AnimatorSet loveAnimSet = new AnimatorSet();
        // Played one after another, the entries take 1000 + 500 + 800 + 800 = 3100ms before the
        // pulse begins.
        loveAnimSet.playSequentially(titleAnim, love0Anim, love1Anim, love2Anim, shakeAnim);
        loveAnimSet.start();
        // Visibility is set after start; the zeroed scales keep each image hidden until its turn
        // either way.
        this.setVisibility(View.VISIBLE);
    }
}
