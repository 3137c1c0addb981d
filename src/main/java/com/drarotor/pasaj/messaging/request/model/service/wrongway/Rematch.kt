package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.model.Quoridor
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Suppress("FunctionName")
internal suspend inline fun DefaultWrongWayHubService.Rematch() {
    suppressGameEvents = false
    // Re-entering matchmaking via "play again" — opt into auto-resume
    // (see [onConnectionEstablished]).
    lobbySearchActive = true
    // These flags are set before the payload check, so they change even when no rematch is sent.
    lobbyMatchLocked = false
    // Play-again re-enters the public queue, not the friends-only one.
    lobbyWithFriends = false
    val (signed, sig) = signedPayload() ?: return
    // Reset the per-game state before searching for a new partner.
    lastEndedGame = null
    // Per-game state is cleared only once a signed payload exists, so a failed check keeps the old
    // board.
    currentState = null
    _gameState.value = null
    dropTrackedSearchRequests()
    // Drop any stale pending-lobby marker from a prior match before
    // arming the search for the new rematch.
    clearPendingLobbyResume()
    // Stored so OnConnectionEstablished can resend this rematch with the same credentials after a
    // reconnect.
    pendingRematchSigned = signed to sig
    pendingIsRematch = true
    pendingLobbyConfig = null
    val wsRequest = com.drarotor.pasaj.messaging.request.model.Quoridor
        .rematch(signed, sig)
    // Tracked before sending so a fast reply for this id is still recognised.
    trackSearchRequest(wsRequest.id)
    // Resume once the start callback arrives for this request or for the
    // pending lobby request.
    suspendCoroutine { continuation ->
        pendingRematchCallback = { requestId, _ ->
            if (wsRequest.id == requestId || pendingLobbyRequestId == requestId) {
                // Callbacks matching neither id leave the rematch suspended.
                continuation.resume(Unit)
                // Drop the callback ref so the captured continuation
                // can be GC'd once it's fired.
                pendingRematchCallback = null
            }
        }
        request.send(wsRequest)
    }
}
