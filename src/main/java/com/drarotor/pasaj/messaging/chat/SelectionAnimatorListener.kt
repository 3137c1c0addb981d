/*
 * Routes the one-argument animator callbacks to the two-argument overloads, passing the holder's
 * isSelectionReverseAnimation as the direction, so end handling lives in one place.
 */
package com.drarotor.pasaj.messaging.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

// Clears the adapter's selection side bar animation flag once the selection animation ends
class SelectionAnimatorListener(private val holder: ConversationAdapter<*>.SelectionViewHolder, private val adapter: ConversationAdapter<*>) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Newer platform levels call the two-argument overload directly, and this path brings the
        // one-argument call to the same code.
        onAnimationEnd(animation, holder.isSelectionReverseAnimation)
    }

    @Suppress("UNUSED_PARAMETER")
    override fun onAnimationStart(animation: Animator, reverse: Boolean) = Unit

    /**
     * The direction is ignored, so the flag is cleared after both forward and reverse runs.
     */
    override fun onAnimationEnd(animation: Animator, reverse: Boolean) {
        adapter.animateSelectionSideBar = false
    }

    override fun onAnimationStart(animation: Animator) {
        onAnimationStart(animation, holder.isSelectionReverseAnimation)
    }
}
