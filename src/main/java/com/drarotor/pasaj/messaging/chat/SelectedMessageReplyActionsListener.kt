package com.drarotor.pasaj.messaging.chat

import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.util.ControlledValueAnimator

/**
 * A listener on the selected message reply animation that updates the reply button when
 * either the revealing or the hiding animation starts and ends.
 */
class SelectedMessageReplyActionsListener(private val fragment: ConversationFragment<*, *>) :
    ControlledValueAnimator.Listener<Float>() {
    override fun onAnimationStart(
        animator: ControlledValueAnimator<Float>,
        wasReversed: Boolean,
        isInIdleState: Boolean
    ) {
        fragment.binding?.let {
            // The button is shown but disabled for the whole animation, so it cannot be tapped
            // mid-transition.
            it.replyButton?.apply {
                show()
                isEnabled = false
            }
        }
    }

    override fun onAnimationEnd(
        animator: ControlledValueAnimator<Float>,
        wasReversed: Boolean,
        wasCancelled: Boolean
    ) {
        fragment.binding?.let {
            it.replyButton?.apply {
                // Hidden only when the animation was reversed; after a forward run it becomes
                // tappable.
                if (wasReversed) hide() else isEnabled = true
            }
        }
    }
}
