/*
 * Resumes a waiting caller with friendly users when a reply's id matches the request, at most once
 * because of the passed-in flag.
 */
package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.model.games.wrongway.WrongWayFriendlyUsers
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class FriendlyUsersCallback(
    private val wsRequest: WebSocketRequest,
    private val resumed: Ref.BooleanRef,
    private val continuation: Continuation<WrongWayFriendlyUsers>,
) : (Long, Result<WrongWayFriendlyUsers>) -> Unit {
    override fun invoke(id: Long, result: Result<WrongWayFriendlyUsers>) {
        if (wsRequest.id == id && !resumed.element) {
            // The flag is set and the pending slot cleared before resuming, so a repeated reply
            // with this id is dropped.
            resumed.element = true
            DefaultWrongWayHubService.pendingCandidCallback = null
            continuation.resumeWith(result)
        }
    }
}
