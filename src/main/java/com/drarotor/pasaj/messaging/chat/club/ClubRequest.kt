/*
 * Sends club member removals through the conversation request channel, wrapping one member id in a
 * single-element JSON array.
 */
package com.drarotor.pasaj.messaging.chat.club

import com.drarotor.pasaj.messaging.chat.ConversationRequest
import com.drarotor.pasaj.messaging.request.model.Club
import org.json.JSONArray

class ClubRequest(presenter: ClubContract.Presenter) : ConversationRequest(presenter) {
    fun removeClubMembers(clubId: Long, memberId: Int, block: Boolean) {
        send(Club.removeMembers(clubId, null, JSONArray(listOf(memberId)), block))
    }
}
