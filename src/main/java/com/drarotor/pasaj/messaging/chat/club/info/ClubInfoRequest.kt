/*
 * Wraps the Club request builders. Each method builds one request, sends it through the WebSocket
 * base request and, where the presenter tracks replies, returns that request's id for the
 * presenter to match callbacks against. setClubRole and removeClubMembers return nothing, so the
 * presenter cannot match their replies by id.
 */
package com.drarotor.pasaj.messaging.chat.club.info

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Club

import org.json.JSONArray
import org.json.JSONObject

class ClubInfoRequest(presenter: ClubInfoContract.Presenter) : WebSocketBaseRequest(presenter) {
    /**
     * Besides plain info lookups by id, the presenter uses this overload for member paging, with
     * id 0 and params, and for member searches, with a query.
     */
    fun getClubInfo(conversationId: Long, params: JSONObject?, query: String?): Long {
        val request = Club.getInfo(conversationId, params, query)
        send(request)
        return request.id
    }

    fun getClubInfo(clubUsername: String): Long {
        val request = Club.getInfo(clubUsername)
        send(request)
        return request.id
    }

    fun joinClub(conversationId: Long, autoAccept: Boolean): Long {
        val request = Club.join(conversationId, autoAccept)
        send(request)
        return request.id
    }

    fun setClubRole(conversationId: Long, userId: String, role: String?, shouldNotify: Boolean) {
        val request = Club.setRole(conversationId, userId, role, shouldNotify)
        send(request)
    }

    fun deleteClub(conversationId: Long): Long {
        val request = Club.delete(conversationId, 0)
        send(request)
        return request.id
    }

    fun removeClubMembers(conversationId: Long, memberIds: JSONArray, shouldBlock: Boolean) {
        val request = Club.removeMembers(conversationId, memberIds, null, shouldBlock)
        send(request)
    }

    fun collectClubBonus(conversationId: Long): Long {
        val request = Club.collectBonus(conversationId)
        send(request)
        return request.id
    }
}
