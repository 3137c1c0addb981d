/*
 * Scales a like button's view: a like snaps its scale back to 1 at once, while an unlike plays a
 * 200 ms pulse that grows it to 1.2 and then back to 1.
 */
package com.drarotor.pasaj.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class LikeButtonProgress {
    public static void animate(View view, boolean liked) {
        if (liked) animateView(view, 1);
        else {
            // The repeated 1.2 holds the peak scale through the middle third of the interpolated
            // progress before the view shrinks back.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 1.2f, 1.2f, 1);
            valueAnimator.setDuration(200);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.addUpdateListener(animation -> updateViewScale(animation, view));
            valueAnimator.start();
        }
    }

    private static void animateView(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    private static void updateViewScale(ValueAnimator animator, View view) {
        animateView(view, (float) animator.getAnimatedValue());
    }
}
