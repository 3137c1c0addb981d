/*
 * Makes the story fragment's touch overlay clickable while the animator runs forward and
 * unclickable while it runs in reverse. The flag is set at both the start and the end of each run.
 */
package com.drarotor.pasaj.content.view.story.set

import com.drarotor.pasaj.util.ControlledValueAnimator

class TouchOverlayAnimatorListener(private val fragment: StoryFragment) : ControlledValueAnimator.Listener<Float>() {
    private fun updateClickableStatus(visibility: Boolean) {
        // binding may be null, and then the call does nothing.
        fragment.binding?.overlay?.isClickable = !visibility
    }

    override fun onAnimationEnd(animator: ControlledValueAnimator<Float>, reverse: Boolean, fromCurrent: Boolean) {
        updateClickableStatus(reverse)
    }

    override fun onAnimationStart(animator: ControlledValueAnimator<Float>, reverse: Boolean, fromCurrent: Boolean) {
        updateClickableStatus(reverse)
    }
}
