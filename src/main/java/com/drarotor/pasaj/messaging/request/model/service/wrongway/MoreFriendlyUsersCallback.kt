/*
 * Resumes a waiting caller with more friendly users on a reply matching the request id, then
 * empties the service's pending slot.
 */
package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.model.games.wrongway.WrongWayFriendlyUsers
import kotlin.coroutines.Continuation

class MoreFriendlyUsersCallback(
    private val wsRequest: WebSocketRequest,
    private val continuation: Continuation<WrongWayFriendlyUsers>,
) : (Long, Result<WrongWayFriendlyUsers>) -> Unit {
    override fun invoke(id: Long, result: Result<WrongWayFriendlyUsers>) {
        if (wsRequest.id == id) {
            continuation.resumeWith(result)
            // The slot is cleared only after a match, so unrelated replies leave it set.
            DefaultWrongWayHubService.pendingMoreCandidCallback = null
        }
    }
}
