package com.drarotor.pasaj.messaging.chat

import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.util.ControlledValueAnimator

/**
 * A listener on the selection actions animation that switches between the toolbar and the
 * selection toolbar when either the revealing or the hiding animation starts and ends.
 */
class SelectedMessagesActionsListener(private val fragment: ConversationFragment<*, *>) :
    ControlledValueAnimator.Listener<Float>() {
    override fun onAnimationStart(
        animator: ControlledValueAnimator<Float>,
        wasReversed: Boolean,
        isInIdleState: Boolean
    ) {
        fragment.binding?.let {
            // Both toolbars stay visible during the animation so the cross-fade can draw them
            // together.
            it.toolbarContainer.show()
            it.selectionToolbarContainer.show()
        }
    }

    override fun onAnimationEnd(
        animator: ControlledValueAnimator<Float>,
        wasReversed: Boolean,
        wasCancelled: Boolean
    ) {
        fragment.binding?.let {
            // Once the animation finishes, only one toolbar stays visible: the normal one after
            // reversing, the selection one after revealing.
            if (wasReversed) {
                it.toolbarContainer.show()
                it.selectionToolbarContainer.hide()
            } else {
                it.toolbarContainer.hide()
                it.selectionToolbarContainer.show()
            }
        }
    }
}
