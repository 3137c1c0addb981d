package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.messaging.request.model.Snakes
import com.drarotor.pasaj.model.games.snakes.SnakesChat
import com.drarotor.pasaj.model.games.snakes.SnakesFinishedGameResult
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameResult
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameResults
import com.drarotor.pasaj.model.games.snakes.SnakesProfile
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Pending callbacks are matched to replies by request id, and each kind of request has a single
 * shared slot.
 */
object DefaultSnakesHubService {

    //region Internal Variables
    var pendingProfileCallback: ((requestId: Long, result: Result<SnakesProfile>) -> Unit)? = null
    /**
     * Each slot holds one callback, so a newer request replaces the older one and the older caller
     * is no longer notified.
     */
    var pendingStartGameCallback: ((requestId: Long, sentToRemote: Boolean) -> Unit)? = null
    var pendingCancelNewGameCallback: ((requestId: Long, result: Result<Boolean>) -> Unit)? = null
    var pendingMoreCandidOpponentsCallback: ((requestId: Long, result: Result<SnakesFriendlyGameMoreUsers>) -> Unit)? =
        null
    //endregion

    fun onConnectionEstablished() {
        // Every event is emitted from its own IO coroutine, so callers return at once and
        // emissions are not ordered relative to each other.
        CoroutineScope(Dispatchers.IO).launch {
            connectionState.emit(true)
        }
    }

    fun onConnectionClosed() {
        CoroutineScope(Dispatchers.IO).launch {
            connectionState.emit(false)
        }
    }

    fun handleNewSnakesGame(info: SnakesGameInfo) {
        CoroutineScope(Dispatchers.IO).launch {
            newGame.emit(info)
        }
    }

    fun handleNewSnakesGameResult(
        result: SnakesNewGameResult,
        requestId: Long,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // A cancelled result completes any pending cancel request first; the start callback
            // and the flow still receive it afterwards.
            if (result.results == SnakesNewGameResults.CANCELLED)
                pendingCancelNewGameCallback?.invoke(requestId, kotlin.Result.success(true))
            pendingStartGameCallback?.invoke(requestId, true)
            newGameResult.emit(result)
        }
    }

    fun handleFinishedSnakesGame(result: SnakesFinishedGameResult) {
        CoroutineScope(Dispatchers.IO).launch {
            gameResultFlow.emit(result)
        }
    }

    fun handleSnakesChat(chat: SnakesChat) {
        CoroutineScope(Dispatchers.IO).launch {
            chatFlow.emit(chat)
        }
    }

    suspend fun getState(
        payload: JSONObject?,
        signature: String?,
    ) {
        withContext(Dispatchers.IO) {
            request.send(Snakes.getState(payload, signature))
        }
    }

    suspend fun getProfile(): SnakesProfile = withContext(Dispatchers.IO) {
        Snakes
            .getProfile()
            .let { profileRequest ->
                request.send(profileRequest)
                // The request is sent before this callback is installed, so a reply that arrives
                // first finds no matching callback and this call never resumes.
                suspendCoroutine { continuation ->
                    pendingProfileCallback = { requestId, result ->
                        if (profileRequest.id == requestId) continuation.resumeWith(result)
                    }
                }
            }
    }

    suspend fun getMoreFriendlyGameUsers(
        nextObject: JSONObject?,
    ): SnakesFriendlyGameMoreUsers = withContext(Dispatchers.IO) {
        Snakes
            .getCandidOpponents(nextObject = nextObject)
            .let { candidOpponentsRequest ->
                request.send(candidOpponentsRequest)
                // Only a reply whose id matches this request resumes the call; the callback is
                // cleared right after so a later reply cannot resume a finished continuation.
                suspendCoroutine { continuation ->
                    pendingMoreCandidOpponentsCallback = { requestId, result ->
                        if (candidOpponentsRequest.id == requestId) {
                            continuation.resumeWith(result)
                            pendingMoreCandidOpponentsCallback = null
                        }
                    }
                }
            }
    }
}
