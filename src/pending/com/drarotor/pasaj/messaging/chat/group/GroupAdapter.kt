package com.drarotor.pasaj.messaging.chat.group

import annotation.CreatorAnnotation
import com.drarotor.pasaj.messaging.chat.ConversationAdapter
import com.drarotor.pasaj.model.im.Message

/**
 * Group chat adapter that keeps the inherited behaviour and only narrows the listener type.
 */
@CreatorAnnotation
class GroupAdapter(listener: Listener, dataProvider: ArrayList<Message>) :
    ConversationAdapter<GroupAdapter.Listener>(listener, dataProvider) {

    @CreatorAnnotation
    interface Listener : ConversationAdapter.Listener
}
