/*
 * Sends a start-game request to the hub and suspends until the pending callback gets an answer
 * carrying that request's id, returning its success flag.
 */
package com.drarotor.pasaj.messaging.request.model.service.bingo

import com.drarotor.pasaj.messaging.request.model.Bingo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONArray

suspend fun startGame(classId: Int, opponents: IntArray?, gameRequestId: Long?): Boolean {
    val wsRequest = Bingo.startGame(classId, opponents?.let { JSONArray(it.toList()) }, gameRequestId)
    // Suspends until the hub answers this request's id
    return suspendCoroutine { continuation ->
        DefaultBingoHubService.pendingStartGameCallback = { id: Long, success: Boolean ->
            if (wsRequest.id == id) {
                continuation.resume(success)
                // Clearing the callback after resuming stops a second answer with this id from
                // resuming again.
                DefaultBingoHubService.pendingStartGameCallback = null
            }
        }
        // The callback is set before sending, so an early answer is not lost.
        DefaultBingoHubService.request.send(wsRequest)
    }
}
