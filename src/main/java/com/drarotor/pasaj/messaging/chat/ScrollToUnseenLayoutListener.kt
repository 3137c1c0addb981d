/*
 * Scrolls the conversation list once, after the next layout pass, to the position of the
 * unseen-messages marker.
 */
package com.drarotor.pasaj.messaging.chat

import android.view.View
import android.view.ViewTreeObserver
import com.drarotor.pasaj.databinding.ChatLayoutBinding
import com.drarotor.pasaj.util.Config

/** A class for scrolling to the unseen messages object. */
class ScrollToUnseenLayoutListener(
    private val view: View,
    private val fragment: ConversationFragment<*, *>,
    private val binding: ChatLayoutBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing itself first makes the listener one-shot, so later layouts do not jump back to
        // the marker.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // The offset is the recycler's measured height minus 30sp, which is only valid after
        // layout.
        fragment.layoutManager?.scrollToPositionWithOffset(
            fragment.adapter.getPosition(fragment.unseenMessagesObjectIndex),
            binding.recycler.measuredHeight - Config.convertSpToPx(view.context, 30F)
        )
    }
}
