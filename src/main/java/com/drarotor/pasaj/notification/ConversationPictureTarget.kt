/*
 * Glide target that receives a square bitmap for one conversation and caches it in
 * NotificationCenter under the conversation id. It then signals that a redraw is due. For a
 * message picture it only raises the new-messages flag. For any other picture it queues a
 * join-requests refresh on the general executor.
 */
package com.drarotor.pasaj.notification

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.drarotor.pasaj.notification.PriorityRunnable.Priority
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class ConversationPictureTarget(size: Int, private val conversationId: Long, private val isMessage: Boolean) : CustomTarget<Bitmap>(size, size) {
    override fun onResourceReady(largeIcon: Bitmap, transition: Transition<in Bitmap>?) {
        NotificationCenter.conversationPicturesMapper.put(conversationId, largeIcon)
        if (isMessage)
            NotificationCenter.newMessagesPictureLoaded = true
        else
            NotificationExecutors.general.submit(ConversationPictureLoadedRunnable(Priority.MEDIUM))
    }

    /**
     * Once Glide clears the load, the bitmap must no longer be used, so it is dropped from the
     * cache.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        NotificationCenter.conversationPicturesMapper.remove(conversationId)
    }
}
