/*
 * Keeps a chat pack layout visible for the whole run of its animator and hides it only after a
 * reversed run finishes.
 */
package com.drarotor.pasaj.games.ludo.game

import androidx.constraintlayout.widget.ConstraintLayout
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.util.ControlledValueAnimator

class ChatPackLayoutListener(private val layout: ConstraintLayout) :
    ControlledValueAnimator.Listener<Float>() {
    override fun onAnimationStart(
        animator: ControlledValueAnimator<Float>,
        reversed: Boolean,
        endAnimated: Boolean
    ) {
        layout.show()
        // The layout is clickable only while opening, and a closing run disables clicks from its
        // very start.
        layout.isClickable = !reversed
    }

    override fun onAnimationEnd(
        animator: ControlledValueAnimator<Float>,
        reversed: Boolean,
        endAnimated: Boolean
    ) {
        // A forward run ends with the layout left shown.
        when (reversed) {
            true -> layout.hide()
            else -> {} // nothing to be done
        }
    }
}
