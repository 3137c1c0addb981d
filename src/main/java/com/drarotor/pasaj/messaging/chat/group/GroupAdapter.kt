/*
 * Group chat form of the conversation adapter that adds only its own Listener type for the base
 * adapter's listener slot.
 */
package com.drarotor.pasaj.messaging.chat.group

import androidx.annotation.Keep
import com.drarotor.pasaj.messaging.chat.ConversationAdapter
import com.drarotor.pasaj.model.im.Message

@Keep
class GroupAdapter(listener: Listener, dataProvider: ArrayList<Message>) :
    ConversationAdapter<GroupAdapter.Listener>(listener, dataProvider) {

    @Keep
    interface Listener : ConversationAdapter.Listener
}
