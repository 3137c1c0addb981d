package com.drarotor.pasaj.messaging.chat

import android.view.View
import android.view.ViewTreeObserver
import com.drarotor.pasaj.component.getLastCompletelyVisiblePosition
import com.drarotor.pasaj.databinding.ChatLayoutBinding

/** A class for listening in on the global layout change to determine if the layout of the unseen messages indicator should be changed. */
class UnseenMessagesLayoutListener(
    private val view: View,
    private val fragment: ConversationFragment<*, *>,
    private val binding: ChatLayoutBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing itself first makes this a one-shot check, so later layout passes do not
        // re-evaluate and re-toggle the indicator.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val lastVisibleItem = fragment.layoutManager.getLastCompletelyVisiblePosition()
        // show the unseen messages indicator only when more items follow the visible ones
        // and the indicator lies near the visible range
        if (fragment.adapter.itemCount > lastVisibleItem + 1 && lastVisibleItem - 2 <= fragment.unseenMessagesObjectIndex) {
            // Showing the indicator inserts a row, so the scroll to it is deferred to the next
            // layout pass, when the adapter positions are settled.
            fragment.adapter.setShowUnseenMessagesObject(
                true,
                false,
                fragment.unseenMessagesObjectIndex
            )
            binding.recycler.apply {
                viewTreeObserver.addOnGlobalLayoutListener(
                    ScrollToUnseenLayoutListener(
                        this,
                        fragment,
                        binding
                    )
                )
            }
        } else {
            // With nothing below the visible items, the scroll-to-bottom button has no purpose, so
            // it is hidden along with the indicator.
            fragment.fabScrollBehavior?.forceHideFab()
            fragment.adapter.setShowUnseenMessagesObject(
                false,
                false,
                fragment.unseenMessagesObjectIndex
            )
        }
    }
}
