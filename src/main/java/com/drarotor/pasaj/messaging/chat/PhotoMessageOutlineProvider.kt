/*
 * Clips a photo message's view to a rectangle whose top corners use the chat_bubble_corner_radius
 * dimension, or to plain corners when there is no message or it has a top container.
 */
package com.drarotor.pasaj.messaging.chat

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.drarotor.pasaj.R

class PhotoMessageOutlineProvider(private val holder: ConversationAdapter<*>.PhotoMessageViewHolder, private val imageView: ImageView) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = holder.message?.takeUnless { holder.hasTopContainer(it) }?.let {
            imageView.context.resources.getDimensionPixelSize(R.dimen.chat_bubble_corner_radius)
        } ?: 0

        // The rect runs radius pixels below the view, so only the top corners show rounding; a
        // 200x100 view with a radius of 12 px gives a rect of 0,0,200,112.
        outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
    }
}
