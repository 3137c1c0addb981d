/*
 * Loops the recording indicator by restarting twelve ObjectAnimators, the X, Y, alpha and
 * translate animators of three sectors, each time an animator this listener is attached to ends.
 * The animators are built and started elsewhere, and this listener only restarts them.
 */
package com.drarotor.pasaj.messaging.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

// AnimatorListenerAdapter is used to detect the cycle of animations, so when one of
// animations finished then call all animators to start play again
class RecordingSectorsLoopListener(
        private val recordingSector1AnimatorX: ObjectAnimator,
        private val recordingSector1AnimatorY: ObjectAnimator,
        private val recordingSector1AlphaAnimator: ObjectAnimator,
        private val recordingSector1TranslateAnimator: ObjectAnimator,
        private val recordingSector2AnimatorX: ObjectAnimator,
        private val recordingSector2AnimatorY: ObjectAnimator,
        private val recordingSector2AlphaAnimator: ObjectAnimator,
        private val recordingSector2TranslateAnimator: ObjectAnimator,
        private val recordingSector3AnimatorX: ObjectAnimator,
        private val recordingSector3AnimatorY: ObjectAnimator,
        private val recordingSector3AlphaAnimator: ObjectAnimator,
        private val recordingSector3TranslateAnimator: ObjectAnimator
) : AnimatorListenerAdapter() {
    /**
     * All twelve start together, so the three sectors begin each cycle in step. Animator.cancel()
     * and end() also send onAnimationEnd, so stopping the watched animator that way starts another
     * cycle unless this listener is removed first.
     */
    override fun onAnimationEnd(animation: Animator) {
        recordingSector1AnimatorX.start()
        recordingSector1AnimatorY.start()
        recordingSector1AlphaAnimator.start()
        recordingSector1TranslateAnimator.start()
        recordingSector2AnimatorX.start()
        recordingSector2AnimatorY.start()
        recordingSector2AlphaAnimator.start()
        recordingSector2TranslateAnimator.start()
        recordingSector3AnimatorX.start()
        recordingSector3AnimatorY.start()
        recordingSector3AlphaAnimator.start()
        recordingSector3TranslateAnimator.start()
    }
}
