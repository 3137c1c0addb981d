/*
 * Applies each frame of a ValueAnimator to the stored view through a static handler chosen by the
 * kind code fixed at construction. Kind 0 calls LikeButtonProgress.updateViewScale; any other
 * value calls CustomToastOld.updateToastAlpha.
 */
package com.drarotor.pasaj.util;

import android.animation.ValueAnimator;
import android.view.View;

import com.drarotor.pasaj.view.CustomToastOld;

public final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;

    public ViewAnimatorUpdateListener(int i, View view) {
        this.kind = i;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch(this.kind) {
            case 0:
                LikeButtonProgress.updateViewScale(valueAnimator, this.view);
                return;
            default:
                CustomToastOld.updateToastAlpha(valueAnimator, this.view);
                return;
        }
    }
}
