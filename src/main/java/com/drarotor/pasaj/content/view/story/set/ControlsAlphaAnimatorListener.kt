/*
 * Clears the fragment's isControlsAnimationRunning flag whenever the controls animation ends,
 * whatever its direction or starting point.
 */
package com.drarotor.pasaj.content.view.story.set

import com.drarotor.pasaj.util.ControlledValueAnimator

class ControlsAlphaAnimatorListener(private val fragment: StoryFragment) : ControlledValueAnimator.Listener<Float>() {
    override fun onAnimationEnd(animator: ControlledValueAnimator<Float>, reverse: Boolean, fromCurrent: Boolean) {
        fragment.isControlsAnimationRunning = false
    }
}
