/*
 * Static helpers that build and start property animations on a View for fades, scales, shakes and
 * moves toward a target point. Each call starts its animation at once. Several first reset alpha
 * or scale, so the motion always begins from a known value. The helpers that return an AnimatorSet
 * hand it back so the caller can cancel or end it.
 */
package app.audio;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class ViewAnimations {

    public static void fadeIn(View view, int delay, int duration, AnimatorListenerAdapter listener) {
        // Forcing alpha to 0 first means the single-value animator always runs from 0 to 1, and
        // the view stays transparent during the start delay.
        view.setAlpha(0f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 1f);
        if (listener != null) {
            fadeIn.addListener(listener);
        }
        fadeIn.setDuration(duration);
        fadeIn.setStartDelay(delay);
        fadeIn.start();

        // Visibility is set only after the animator is already running from alpha 0, so showing
        // the view causes no flash.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void fadeInNoDelay(View view, int duration, AnimatorListenerAdapter listener) {
        fadeIn(view, 0, duration, listener);
    }

    public static void fadeOutNoDelay(View view, int duration, AnimatorListenerAdapter listener) {
        fadeOut(view, 0, duration, listener);
    }

    public static void fadeOut(View view, int delay, int duration, AnimatorListenerAdapter listener) {
        // Unlike fadeIn, visibility is left alone, so after the fade the view is still VISIBLE at
        // alpha 0 unless the listener hides it.
        view.setAlpha(1f);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 0f);
        if (listener != null) {
            fadeOut.addListener(listener);
        }
        fadeOut.setDuration(duration);
        fadeOut.setStartDelay(delay);
        fadeOut.start();
    }

    /**
     * Grows both axes from 0 to targetScale together under the set's duration; targetScale is a
     * whole number, e.g. 1 for normal size.
     */
    public static void scaleTo(View view, int targetScale, int duration, AnimatorListenerAdapter listener) {
        view.setScaleX(0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", targetScale);
        view.setScaleY(0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", targetScale);

        AnimatorSet set = new AnimatorSet();
        if (listener != null) {
            set.addListener(listener);
        }
        set.setDuration(duration);
        set.play(scaleX).with(scaleY);
        set.start();
    }

    public static void rotateShake(View view, int duration, int delay) {
        if (view != null) {
            // The seven keyframes are spread evenly over duration, so with 600 ms each swing (0 to
            // 40, back to 0, then to -40 and so on) takes 100 ms; a null view is ignored.
            ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation",
                    0f, 40f, 0f, -40f, 0f, 20f, 0f);
            rotate.setDuration(duration);
            rotate.setStartDelay(delay);
            rotate.start();
        }
    }

    public static AnimatorSet moveAndShrink(View view, int[] from, int[] to, int duration, AnimatorListenerAdapter listener) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

        // First phase: a 200 ms linear squash to half size and back, before any movement.
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.5f, 1f);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(view, "scaleY", 1, 0.5f, 1f);
        scaleX1.setDuration(200);
        scaleX1.setInterpolator(new LinearInterpolator());
        scaleY1.setDuration(200);
        scaleY1.setInterpolator(new LinearInterpolator());

        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.5f);
        scaleX2.setDuration(duration);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.5f);
        scaleY2.setDuration(duration);

        // Offsets are target minus start, e.g. from (100, 300) to (400, 200) gives translationX
        // 300 and translationY -100. They animate from the view's current translation, so from
        // should be where the view sits at translation 0.
        int offsetX = to[0] - from[0];
        int offsetY = to[1] - from[1];
        ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", offsetX);
        translateX.setDuration(duration);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "translationY", offsetY);
        translateY.setDuration(duration);

        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.play(scaleX2).with(scaleY2).with(translateX).with(translateY);
        animatorSet2.setInterpolator(new AccelerateInterpolator());

        AnimatorSet animatorFinal = new AnimatorSet();
        // The squash runs first and the move-and-shrink follows, so the whole animation lasts 200
        // ms plus duration.
        animatorFinal.play(scaleX1).with(scaleY1).before(animatorSet2);
        animatorFinal.start();
        // The listener is attached only after start, so it hears only callbacks fired from then
        // on, such as the end.
        animatorFinal.addListener(listener);

        return animatorFinal;
    }

    public static AnimatorSet moveAndGrow(View view, int[] from, int[] to, int duration, AnimatorListenerAdapter listener) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

        // Grows linearly to 1.5 times its size while moving; scale and movement share one duration
        // and end together.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.5f);
        scaleX.setDuration(duration);
        scaleX.setInterpolator(new LinearInterpolator());

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.5f);
        scaleY.setDuration(duration);
        scaleY.setInterpolator(new LinearInterpolator());

        int offsetX = to[0] - from[0];
        int offsetY = to[1] - from[1];

        ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", offsetX);
        translateX.setDuration(duration);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "translationY", offsetY);
        translateY.setDuration(duration);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY).with(translateX).with(translateY);
        animatorSet.start();
        animatorSet.addListener(listener);

        return animatorSet;
    }

    /**
     * Shrinks to nothing while moving, with all four animators sharing the set's duration.
     * Visibility is left unchanged, so the view ends VISIBLE at scale 0.
     */
    public static void shrinkAndMove(View view, int[] fromPos, int[] toPos, int duration,
                                     AnimatorListenerAdapter listener) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);

        int offsetX = toPos[0] - fromPos[0];
        int offsetY = toPos[1] - fromPos[1];
        ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", offsetX);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "translationY", offsetY);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, translateX, translateY);
        set.setDuration(duration);

        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }

    public static void scaleAnimate(View view, int duration, AnimatorListenerAdapter listener, float... values) {
        // Scale is reset to 1, so a single value animates from 1, while several values act as
        // keyframes; e.g. 1, 1.2, 1 gives a pop that returns to normal size.
        view.setScaleX(1f);
        view.setScaleY(1f);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", values);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", values);

        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        set.setDuration(duration);
        set.setInterpolator(new DecelerateInterpolator());

        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }

    public static void scaleFadeOut(View view, int targetScale, int duration,
                                     AnimatorListenerAdapter listener) {
        // Starts from full size and opacity, then scales to targetScale while fading to 0 over the
        // same duration; e.g. 2 doubles the view as it vanishes.
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", targetScale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", targetScale);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f);

        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY).with(alpha);
        set.setDuration(duration);
        set.setInterpolator(new DecelerateInterpolator());

        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }

    public static AnimatorSet pulseScale(View view, float peakScale, float mediumScale, int duration,
                                         AnimatorListenerAdapter listener) {
        // The view is made transparent and fades in as the pulse begins.
        view.setAlpha(0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f);
        alpha.setDuration(200);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX",
                peakScale, mediumScale, peakScale);
        // Both scale animators repeat forever; e.g. peak 1.2 and medium 1.0 breathe from 1.2 to
        // 1.0 and back in each cycle of duration. The set therefore never ends by itself: the
        // returned set must be cancelled or ended to stop it and to deliver the listener's end
        // callback.
        scaleX.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",
                peakScale, mediumScale, peakScale);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet set = new AnimatorSet();
        if (listener != null) {
            set.addListener(listener);
        }
        set.setDuration(duration);
        set.play(alpha).with(scaleX).with(scaleY);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();

        return set;
    }
}
