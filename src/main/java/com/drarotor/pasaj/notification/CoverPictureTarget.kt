/*
 * Glide target that stores the loaded bitmap as the cover of one video-compose bundle and asks
 * NotificationCenter to refresh that bundle's notification by its id. Clearing the load empties
 * the cached cover again.
 */
package com.drarotor.pasaj.notification

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drarotor.pasaj.model.content.video.VideoComposeBundle

internal class CoverPictureTarget(size: Int, private val composeBundle: VideoComposeBundle) : CustomTarget<Bitmap>(size, size) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        composeBundle.cachedCover = resource
        NotificationCenter.updateVideoComposeNotification(composeBundle.id, true)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        composeBundle.cachedCover = null
    }
}
