package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.model.Quoridor
import com.drarotor.pasaj.model.games.wrongway.WrongWayFriendlyUsers
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

/** Requests the next page of candidate opponents described by [nextObject]. */
suspend fun DefaultWrongWayHubService.getMoreFriendlyUsers(nextObject: JSONObject): WrongWayFriendlyUsers {
    val wsRequest = Quoridor.getCandidOpponents(next = nextObject)
    request.send(wsRequest)
    // The next-page object is passed through unchanged; a newer page request overwrites this
    // pending callback.
    return suspendCoroutine { continuation -> pendingMoreCandidCallback = MoreFriendlyUsersCallback(wsRequest, continuation) }
}
