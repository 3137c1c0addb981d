/*
 * Adds a chat delete operation to ConversationRequest, sending a delete message built from the
 * conversation id.
 */
package com.drarotor.pasaj.messaging.chat.pv

import com.drarotor.pasaj.messaging.chat.ConversationRequest
import com.drarotor.pasaj.messaging.request.model.Conversation

class ChatRequest(presenter: ChatContract.Presenter) : ConversationRequest(presenter) {
    fun deleteConversation(conversationId: Long) {
        send(Conversation.delete(conversationId))
    }
}
