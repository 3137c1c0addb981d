package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.model.Quoridor
import com.drarotor.pasaj.model.games.wrongway.WrongWayFriendlyUsers
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/**
 * Requests the candidate opponents matching [searchTerm] and suspends until the reply arrives.
 */
suspend fun
DefaultWrongWayHubService.getFriendlyUsers(searchTerm: String): WrongWayFriendlyUsers {
    val wsRequest = Quoridor.getCandidOpponents(search = searchTerm)
    request.send(wsRequest)
    // The flag is made per request, so an earlier request's callback cannot mark this one as
    // resumed.
    return suspendCoroutine { continuation ->
        val resumed = Ref.BooleanRef()
        // The request is sent before this callback is registered; only the latest registered
        // callback receives replies.
        pendingCandidCallback = FriendlyUsersCallback(wsRequest, resumed, continuation)
    }
}
