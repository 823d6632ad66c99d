/*
 * flip rotates a view about its Y axis from 0 to 180 degrees over 1000 ms.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimUtils {

    public static void flip(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY", 0, 180);
        animator.setDuration(1000);
        animator.start();
    }
}
