/*
 * Request sender for group chats; removeGroupMembers sends one user id, wrapped in a JSONArray,
 * for removal.
 */
package com.drarotor.pasaj.messaging.chat.group

import com.drarotor.pasaj.messaging.chat.ConversationRequest
import com.drarotor.pasaj.messaging.request.model.Group
import org.json.JSONArray

class GroupRequest(presenter: GroupContract.Presenter) : ConversationRequest(presenter) {

    fun removeGroupMembers(groupId: Long, userSId: Int, block: Boolean) {
        send(Group.removeMembers(groupId, null, JSONArray(listOf(userSId)), block))
    }
}
