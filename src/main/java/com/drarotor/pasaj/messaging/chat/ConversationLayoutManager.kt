package com.drarotor.pasaj.messaging.chat

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.component.list.sticky.StickyHeadersLinearLayoutManager

/** A reversed vertical [StickyHeadersLinearLayoutManager] that logs and swallows any
 * [IndexOutOfBoundsException] thrown while laying out its children. */
class ConversationLayoutManager(context: Context) :
    StickyHeadersLinearLayoutManager<ConversationAdapter<*>>(
        context,
        RecyclerView.VERTICAL,
        true
    ) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // An IndexOutOfBoundsException from the super layout is logged and dropped instead of
        // crashing, which can leave that pass partly laid out.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
