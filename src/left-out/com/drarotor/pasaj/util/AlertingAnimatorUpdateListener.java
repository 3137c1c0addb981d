/*
 * Routes each frame of a ValueAnimator to one of two static update handlers on AlertingAnimator,
 * passing the stored target along. Kind 0 picks the primary handler; any other value, negative
 * ones included, picks the secondary one.
 */
package com.drarotor.pasaj.util;

import android.animation.ValueAnimator;

public final class AlertingAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AlertingAnimator target;
    public final int kind;

    public AlertingAnimatorUpdateListener(AlertingAnimator animator, int i) {
        this.kind = i;
        this.target = animator;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch(this.kind) {
            case 0:
                AlertingAnimator.onPrimaryAnimationUpdate(this.target, valueAnimator);
                return;
            default:
                AlertingAnimator.onSecondaryAnimationUpdate(this.target, valueAnimator);
                return;
        }
    }
}
