/*
 * Each public method builds one request from a model helper and passes it to the inherited send.
 * Every call therefore leads to exactly one send, and this class does nothing with the response.
 */
package com.drarotor.pasaj.messaging

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Club
import com.drarotor.pasaj.messaging.request.model.Conversation
import com.drarotor.pasaj.messaging.request.model.Group
import com.drarotor.pasaj.messaging.request.model.N

import org.json.JSONArray

/**
 * Keeps no state of its own and passes the presenter straight to the superclass constructor.
 */
class MessagingRequest(presenter: MessagingContract.Presenter) : WebSocketBaseRequest(presenter) {

    //region Messages
    fun getConversations(id: Long, offset: Long) {
        send(Conversation.getList(id, offset))
    }
    fun deleteConversation(conversationId: Long) {
        send(Conversation.delete(conversationId))
    }
    fun muteConversation(conversationId: Long, mute: Boolean) {
        send(Conversation.mute(conversationId, mute))
    }
    //endregion

    //region Groups
    fun leaveGroup(id: Long, userId: String) {
         // Leaving a group is a member removal whose list holds only the caller's own userId.
         send(Group.removeMembers(id, JSONArray(listOf(userId)), null, false))
    }
    //endregion

    //region Clubs
    fun leaveClub(id: Long, userId: String) {
         // Same single-member removal as leaveGroup, built by Club instead of Group.
         send(Club.removeMembers(id, JSONArray(listOf(userId)), null, false))
    }
    //endregion

    //region Notification
    fun markPromotedClubAdAsViewed(clubId: Long) {
        send(N.markPromotedClubAdAsViewed(clubId))
    }
    //endregion
}
