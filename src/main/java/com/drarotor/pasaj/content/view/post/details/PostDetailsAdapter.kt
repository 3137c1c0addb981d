package com.drarotor.pasaj.content.view.post.details

import androidx.annotation.Keep
import com.drarotor.pasaj.component.fragment.timeline.TimelineAdapter
import com.drarotor.pasaj.model.timeline.PostDetailsTimeline

/**
 * A class uses to create post details timeline adapter.
 *
 * @param listener to be used as the adapter's listener.
 * @see TimelineAdapter see timeline adapter for other details.
 */
@Keep
class PostDetailsAdapter(listener: Listener) : TimelineAdapter<PostDetailsTimeline, PostDetailsAdapter.Listener>(listener) {

    /**
     * Position 0 is taken by a leading item, so the first indexed item sits at adapter position 1.
     */
    override val indexedItemsPositionShift: Int get() {
        // The indexed items are shifted by 1
        return 1
    }

    /**
     * Inverse of getPosition: position 1 maps to index 0, and position 0 gives -1, which is not an
     * indexed item.
     */
    override fun getIndex(position: Int): Int {
        return position - indexedItemsPositionShift
    }

    override fun getPosition(index: Int): Int {
        return indexedItemsPositionShift + index
    }

    /**
     * An interface uses to create  post details timeline listeners' interface.
     * @see TimelineAdapter.Listener see listener for the details.
     */
    @Keep
    interface Listener : TimelineAdapter.Listener
}
