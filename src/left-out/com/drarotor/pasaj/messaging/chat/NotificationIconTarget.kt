/*
 * Glide target for the music notification's large icon. A loaded bitmap is cached on the
 * DescriptionAdapter and passed with the BitmapCallback to the adapter's loadBitmap; a cleared
 * load removes both.
 */
package com.drarotor.pasaj.messaging.chat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ui.PlayerNotificationManager

class NotificationIconTarget(private val adapter: ConversationAdapter<*>, private val callback: PlayerNotificationManager.BitmapCallback, private val descriptionAdapter: ConversationAdapter<*>.MusicMessageViewHolder.DescriptionAdapter): CustomTarget<Bitmap>() {
    override fun onResourceReady(largeIcon: Bitmap, transition: Transition<in Bitmap>?) {
        descriptionAdapter.notificationLargeIcon = largeIcon
        adapter.loadBitmap(callback, largeIcon)

    }

    /**
     * Glide calls this when the request is cleared, and the bitmap must not be used after that, so
     * the cached icon and the notification's icon are both set to null.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        descriptionAdapter.notificationLargeIcon = null
        adapter.loadBitmap(callback, null)
    }
}
