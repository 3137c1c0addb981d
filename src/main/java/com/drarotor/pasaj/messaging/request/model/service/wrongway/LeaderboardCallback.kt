/*
 * Resumes a suspended caller with a trivia leaderboard, passing success or failure through, when a
 * reply carries the wrapped request's id.
 */
package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import kotlin.coroutines.Continuation

class LeaderboardCallback(
    private val wsRequest: WebSocketRequest,
    private val continuation: Continuation<TriviaLeaderboard>,
) : (Long, Result<TriviaLeaderboard>) -> Unit {
    override fun invoke(id: Long, result: Result<TriviaLeaderboard>) {
        // Replies with other ids leave the caller waiting.
        if (wsRequest.id == id) {
            continuation.resumeWith(result)
        }
    }
}
