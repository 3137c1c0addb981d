/*
 * Keeps the profile toolbar's controls in step with a ControlledValueAnimator. At the start every
 * control is shown. At the end, cancel and delete hide when remove is true, and options hide
 * otherwise. titleChanged decides whether the title is updated before or after the animation.
 */
package com.drarotor.pasaj.profile

import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.util.ControlledValueAnimator

class ProfileToolbarAnimatorListener(private val fragment: ProfileFragment) : ControlledValueAnimator.Listener<Float>() {
    override fun onAnimationStart(animator: ControlledValueAnimator<Float>, remove: Boolean, titleChanged: Boolean) {
        // If binding is null the controls are left alone, but the title and swipe-refresh steps
        // still run.
        fragment.binding?.apply {
            cancel.show()
            toolbarTitle.show()
            options.show()
            deleteContainer.show()
        }
        if (!titleChanged) fragment.updateToolbarTitle()
        fragment.setSwipeRefreshLayoutEnabled(remove)
    }

    override fun onAnimationEnd(animator: ControlledValueAnimator<Float>, remove: Boolean, titleChanged: Boolean) {
        if (titleChanged) fragment.updateToolbarTitle()
        fragment.binding?.apply {
            if (remove) {
                cancel.hide()
                deleteContainer.hide()
            } else options.hide()
        }
    }
}
