/*
 * Shows or hides a countdown label on an expiring chat message row and colors it to match the
 * bubble's direction. bindView decides the label's text and visibility from the message's state
 * flags. The inbound and outbound binds apply the matching expiry color to both the text and its
 * icon. Each bind calls the parent version first and sits between the start and end logging hooks.
 */
package com.drarotor.pasaj.messaging.chat.helpers

import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toStateList
import com.drarotor.pasaj.messaging.chat.ConversationAdapter
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.util.Config
import java.util.ArrayList

/**
 * Binds the expiry text of expirable messages.
 */
internal class ExpirableMessageHelper(viewHolder: ConversationAdapter<*>.MessageViewHolder) :
    MessageHelper(viewHolder) {
    private val expiryText: TextView = itemView.findViewById(R.id.expiry_text)

    override fun bindInboundView(payloads: ArrayList<String>?, message: Message, payloadsEmpty: Boolean) {
        startBindingLog()
        super.bindInboundView(payloads, message, payloadsEmpty)

        // using the proper expiry color
        val expiryColor = getExpiryColor(true)
        expiryText.setTextColor(expiryColor)
        // The compound drawable beside the text gets the same color as a state list, so the icon
        // always matches the text.
        TextViewCompat.setCompoundDrawableTintList(expiryText, expiryColor.toStateList())
        logBindingPerformance(payloads)
    }

    override fun bindOutboundView(payloads: ArrayList<String>?, message: Message, payloadsEmpty: Boolean) {
        startBindingLog()
        super.bindOutboundView(payloads, message, payloadsEmpty)

        // using the proper expiry color
        val expiryColor = getExpiryColor(false)
        expiryText.setTextColor(expiryColor)
        TextViewCompat.setCompoundDrawableTintList(expiryText, expiryColor.toStateList())
        logBindingPerformance(payloads)
    }

    /**
     * The 59 added to secondsTillExpiry means 61 seconds left is formatted as 120 and 1 second as
     * 60, so the label never shows less time than remains.
     */
    override fun bindView(payloads: ArrayList<String>?, message: Message, payloadsEmpty: Boolean) {
        startBindingLog()
        super.bindView(payloads, message, payloadsEmpty)

        // the expiry text is only shown for settled messages that are still expirable
        if (!message.isComposing && !message.isUploading && !message.isExpired && message.isExpirable) {
            // rounding the remaining time up to the next minute
            expiryText.text = Config.getMinimizedElapsedTime(message.secondsTillExpiry + 59)
            expiryText.show()
        } else {
            // Hiding in the else branch matters because holders are reused: a row that showed a
            // countdown must not keep it for a message that is composing, uploading, expired or
            // not expirable.
            expiryText.hide()
        }

        logBindingPerformance(payloads)
    }
}
