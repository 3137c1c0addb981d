/*
 * Clips a video message's view to a rectangle whose top corners are rounded by 5 dp, or to a plain
 * rectangle when there is no message or it has a top container.
 */
package com.drarotor.pasaj.messaging.chat

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.drarotor.pasaj.util.Config

class VideoMessageOutlineProvider(private val holder: ConversationAdapter<*>.VideoMessageViewHolder, private val imageView: ImageView) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = holder.message?.takeUnless { holder.hasTopContainer(it) }?.let {
            Config.convertDpToPx(imageView.context, 5f)
        } ?: 0

        // The rect runs radius pixels below the view, so only the top corners show rounding; a
        // 200x100 view with a radius of 10 px gives a rect of 0,0,200,110.
        outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
    }
}
