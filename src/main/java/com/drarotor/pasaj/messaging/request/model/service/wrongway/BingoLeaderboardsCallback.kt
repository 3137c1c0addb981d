/*
 * Resumes a suspended caller with a bingo leaderboard result once a reply carrying the matching
 * request id arrives.
 */
package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards
import kotlin.coroutines.Continuation

class BingoLeaderboardsCallback(
    private val wsRequest: WebSocketRequest,
    private val continuation: Continuation<BingoLeaderboards>,
) : (Long, Result<BingoLeaderboards>) -> Unit {
    override fun invoke(id: Long, result: Result<BingoLeaderboards>) {
        // Replies with other ids are ignored, so the caller keeps waiting.
        if (wsRequest.id == id) {
            continuation.resumeWith(result)
        }
    }
}
