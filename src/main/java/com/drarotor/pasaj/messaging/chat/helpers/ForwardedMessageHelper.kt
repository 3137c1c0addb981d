/*
 * Shows a "forwarded from" label on a message row and makes it open the original sender's profile.
 * The click handlers are set once at construction and read the holder's current message when
 * tapped, so they keep working after the row is rebound to another message. bindView sets the
 * label text and visibility. The inbound and outbound binds pick a contrast color against the
 * matching bubble color.
 */
package com.drarotor.pasaj.messaging.chat.helpers

import android.widget.TextView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.messaging.chat.ConversationAdapter
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.util.Config
import java.util.ArrayList

/**
 * A forwarded message view binder.
 */
internal class ForwardedMessageHelper(viewHolder: ConversationAdapter<*>.MessageViewHolder) :
    MessageHelper(viewHolder) {
    private val forwardedText: TextView = itemView.findViewById(R.id.forwarded_text)

    init {
        forwardedText.apply {
            // opens the profile of the user the message was forwarded from
            setOnClickListener {
                // A null message makes the tap do nothing. The two nulls fill the listener's
                // middle parameters, and the sender is identified only by forwardedFromSId and
                // forwardedFromName.
                message?.let { listener.onUserClicked(it.forwardedFromSId, null, null, it.forwardedFromName) }
            }
            setOnLongClickListener { onMessageLongClicked() }
        }
    }

    override fun bindInboundView(payloads: ArrayList<String>?, message: Message, payloadsEmpty: Boolean) {
        startBindingLog()
        super.bindInboundView(payloads, message, payloadsEmpty)

        // applying the proper forwarded text style if this was a forwarded message
        if (message.isForwarded) {
            // The color is only changed for forwarded messages; for other messages bindView hides
            // the label, so a stale color left from a previous message is never visible.
            forwardedText.setTextColor(Config.getSurfaceContrastColor(inboundBubbleColor))
        }
        logBindingPerformance(payloads)
    }

    override fun bindOutboundView(payloads: ArrayList<String>?, message: Message, payloadsEmpty: Boolean) {
        startBindingLog()
        super.bindOutboundView(payloads, message, payloadsEmpty)

        // applying the proper forwarded text style if this was a forwarded message
        if (message.isForwarded) {
            forwardedText.setTextColor(Config.getSurfaceContrastColor(outboundBubbleColor))
        }
        logBindingPerformance(payloads)
    }

    override fun bindView(payloads: ArrayList<String>?, message: Message, payloadsEmpty: Boolean) {
        startBindingLog()
        super.bindView(payloads, message, payloadsEmpty)

        if (message.isForwarded) {
            // The sender's name is inserted into the forwarded_from_text format string.
            forwardedText.text = string(R.string.forwarded_from_text, message.forwardedFromName)
            forwardedText.show()
        } else {
            forwardedText.hide()
        }

        logBindingPerformance(payloads)
    }
}
