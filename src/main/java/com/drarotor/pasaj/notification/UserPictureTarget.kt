/*
 * Glide target that caches a user's square bitmap in NotificationCenter by user id and then
 * triggers the redraw that matches notificationType. Clearing the load removes the cached bitmap.
 */
package com.drarotor.pasaj.notification

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.drarotor.pasaj.notification.PriorityRunnable.Priority
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class UserPictureTarget(size: Int, private val userId: String, private val notificationType: Int) : CustomTarget<Bitmap>(size, size) {
    override fun onResourceReady(largeIcon: Bitmap, transition: Transition<in Bitmap>?) {
        NotificationCenter.userPicturesMapper[userId] = largeIcon
        // Type 0 only raises the new-messages flag, and 1 queues a join-requests refresh. Type 2
        // updates the in-call notification directly, and 3 queues a calls refresh. Any other value
        // just caches the bitmap.
        when (notificationType) {
            0 -> NotificationCenter.newMessagesPictureLoaded = true
            1 -> NotificationExecutors.general.submit(UserPictureJoinRequestsRunnable(Priority.LOW))
            2 -> NotificationCenter.updateInCallNotification(true)
            3 -> NotificationExecutors.general.submit(UserPictureCallsRunnable(Priority.LOW))
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        NotificationCenter.userPicturesMapper.remove(userId)
    }
}
