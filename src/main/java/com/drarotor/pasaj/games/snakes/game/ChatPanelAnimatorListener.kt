/*
 * Keeps a ConstraintLayout shown for the whole run of a ControlledValueAnimator in either
 * direction, and hides it only after a reverse run ends.
 */
package com.drarotor.pasaj.games.snakes.game

import androidx.constraintlayout.widget.ConstraintLayout
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.util.ControlledValueAnimator

private class ChatPanelAnimatorListener(private val layout: ConstraintLayout) : ControlledValueAnimator.Listener<Float>() {
    override fun onAnimationStart(animator: ControlledValueAnimator<Float>, isReverse: Boolean, isEnd: Boolean) {
        layout.show()
        // The layout is clickable only while expanding, and a reverse start turns clicks off.
        layout.isClickable = !isReverse
    }

    override fun onAnimationEnd(animator: ControlledValueAnimator<Float>, isReverse: Boolean, isEnd: Boolean) {
        if (isReverse) layout.hide()
    }
}
