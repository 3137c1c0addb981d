/*
 * Conversation adapter for event lists that maps indexes and positions one to one and takes its
 * item count from the message list.
 */
package com.drarotor.pasaj.messaging.chat.events

import androidx.annotation.Keep
import com.drarotor.pasaj.messaging.chat.ConversationAdapter
import com.drarotor.pasaj.model.im.Message

@Keep
class ConversationEventsAdapter(listener: Listener, dataProvider: ArrayList<Message>) :
    ConversationAdapter<ConversationEventsAdapter.Listener>(listener, dataProvider) {
    override fun getIndex(index: Int) = index
    /**
     * A base count of 0 or 1 is kept as is; any larger count, such as 5, is replaced by the
     * message list size.
     */
    override fun getItemCount() = super.getItemCount().takeUnless { it > 1 } ?: dataProvider.size
    override fun getPosition(position: Int) = position

    @Keep
    interface Listener : ConversationAdapter.Listener
}
