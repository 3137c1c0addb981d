/*
 * Binds the author name label on received messages and routes its taps to the user click handler
 * and its long presses to the message long-click handler. Only the inbound bind is overridden, so
 * nothing here sets or hides this label on outbound rows.
 */
package com.drarotor.pasaj.messaging.chat.helpers

import android.widget.TextView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.textColor
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.messaging.chat.ConversationAdapter
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.user.UserFlags
import java.util.ArrayList

/**
 * A message author name view binder.
 */
internal class MessageAuthorNameHelper(viewHolder: ConversationAdapter<*>.MessageViewHolder) :
    MessageHelper(viewHolder) {
    private val authorText: TextView = itemView.findViewById(R.id.author_text)

    init {
        authorText.setOnClickListener { onUserClicked() }
        authorText.setOnLongClickListener { onMessageLongClicked() }
    }

    override fun bindInboundView(payloads: ArrayList<String>?, message: Message, payloadsEmpty: Boolean) {
        startBindingLog()
        super.bindInboundView(payloads, message, payloadsEmpty)

        // The label is filled and shown unless the conversation answers true to is(0), in which
        // case it is hidden. For example, a message with userNameColor 0 from a sender without the
        // gold flag gets whatever getRandomColorBasedOnInt returns for its userSId.
        if (!listener.conversation.`is`(0)) {
            // bind the author name
            authorText.text = message.userName
            // a zero name color means none was set, so a gold or user-based color is used instead
            authorText.textColor = message.userNameColor.takeIf { color -> color != 0 }
                ?: if (message.userFlags.has(UserFlags.MESSAGING_GOLD_BUBBLE)) R.color.chat_gold_bubble_bg.toColorInt(authorText.context)
                else ConversationAdapter.getRandomColorBasedOnInt(message.userSId)
            authorText.show()
        } else {
            authorText.hide()
        }

        logBindingPerformance(payloads)
    }
}
