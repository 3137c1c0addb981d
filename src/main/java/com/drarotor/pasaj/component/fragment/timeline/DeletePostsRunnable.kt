/*
 * Removes photo and video posts whose ids are in the given set from a timeline list, queuing every
 * removal on the main thread.
 */
package com.drarotor.pasaj.component.fragment.timeline

import android.os.Handler
import android.os.Looper

import com.drarotor.pasaj.model.content.MediaType
import com.drarotor.pasaj.model.content.post.Post

internal class DeletePostsRunnable(
    private val list: ArrayList<Post>,
    private val view: TimelineView<*, *, *, *, *>,
    private val set: HashSet<Long>,
) : Runnable {
    override fun run() {
        // Walks backwards so that the queued removals keep their indices valid
        for (i in list.indices.reversed()) {
            val post = list[i]
            // The removals run after this loop ends, highest index first, so each removeAt leaves
            // the lower indices still queued in place.
            if (post.`is`(MediaType.PHOTO, MediaType.VIDEO) && set.contains(post.id)) Handler(Looper.getMainLooper()).post {
                list.removeAt(i)
                view.adapter.deletePostAt(i)

                if (list.isEmpty()) view.repopulateList(view.timeline!!)
            }
        }
    }
}
