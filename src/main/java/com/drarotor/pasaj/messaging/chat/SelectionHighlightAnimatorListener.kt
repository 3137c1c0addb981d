/*
 * Tracks a highlight animation on a selection view holder, marking it as started, then clearing
 * the adapter's highlighting when it ends.
 */
package com.drarotor.pasaj.messaging.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SelectionHighlightAnimatorListener(private val holder: ConversationAdapter<*>.SelectionViewHolder, private val adapter: ConversationAdapter<*>) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        holder.highlightAnimationStarted = true
    }

    override fun onAnimationEnd(animation: Animator) {
        // If the holder now shows another position, the highlight is left in place and
        // highlightAnimationStarted stays true.
        if (holder.adapterPosition != adapter.highlightPosition) return
        adapter.clearHighlighting()
        holder.highlightAnimationStarted = false
    }
}
