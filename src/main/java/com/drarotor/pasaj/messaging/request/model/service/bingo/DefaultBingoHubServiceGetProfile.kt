package com.drarotor.pasaj.messaging.request.model.service.bingo

import com.drarotor.pasaj.messaging.request.model.Bingo
import com.drarotor.pasaj.model.games.bingo.BingoProfile
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Sends the profile request and suspends until its response is delivered to the pending callback.
suspend fun DefaultBingoHubService.getProfile(): BingoProfile? {
    val message = Bingo.getProfile()
    request.send(message)
    // The callback checks the request id, so responses carrying any other id are ignored and the
    // coroutine keeps waiting.
    return suspendCoroutine<BingoProfile?> { continuation ->
        pendingProfileCallback = { requestId, profile ->
            if (requestId == message.id) {
                // Nothing here clears the callback or times out; resuming twice would throw.
                continuation.resumeWith(profile)
            }
        }
    }
}
