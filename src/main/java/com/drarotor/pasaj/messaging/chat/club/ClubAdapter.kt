/*
 * Club conversation adapter: it reuses ConversationAdapter unchanged, under a club-specific
 * listener type.
 */
package com.drarotor.pasaj.messaging.chat.club

import com.drarotor.pasaj.messaging.chat.ConversationAdapter
import com.drarotor.pasaj.model.im.Message

class ClubAdapter(listener: Listener, dataProvider: ArrayList<Message>) : ConversationAdapter<ClubAdapter.Listener>(listener, dataProvider) {
    interface Listener : ConversationAdapter.Listener
}
