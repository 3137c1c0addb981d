/*
 * Swaps one photo or video post in a timeline list for a new Post built from fresh details, then
 * has the adapter redraw that position.
 */
package com.drarotor.pasaj.component.fragment.timeline

import com.drarotor.pasaj.model.content.MediaType
import com.drarotor.pasaj.model.content.post.Post
import com.drarotor.pasaj.model.content.post.PostDetails

internal class ReplacePostRunnable(
    private val list: ArrayList<Post>,
    private val view: TimelineView<*, *, *, *, *>,
    private val details: PostDetails,
) : Runnable {
    override fun run() {
        // Only the first match is replaced; an index of -1 means there is no match, and nothing
        // happens.
        list.indexOfFirst { it.`is`(MediaType.PHOTO, MediaType.VIDEO) && it.id == details.id }.takeIf { it != -1 }?.let { index ->
            list[index] = Post(details)
            // The redraw is posted to the recycler; with no recycler, the list still changes but
            // the adapter is not told.
            view.recycler?.post(UpdatePostRunnable(index, this))
        }
    }

    private class UpdatePostRunnable(
        private val index: Int,
        private val outer: ReplacePostRunnable,
    ) : Runnable {
        override fun run() {
            outer.view.adapter.updatePostAtIndex(index)
        }
    }
}
