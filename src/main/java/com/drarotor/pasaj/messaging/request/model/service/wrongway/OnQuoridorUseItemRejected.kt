package com.drarotor.pasaj.messaging.request.model.service.wrongway

/**
 * Refetches the authoritative board state from the server after an item
 * use was rejected.
 */
@Suppress("FunctionName", "NOTHING_TO_INLINE")
internal suspend inline fun DefaultWrongWayHubService.OnQuoridorUseItemRejected() {
    // Without a signed payload there is no game to refetch, so nothing is sent.
    if (signedPayload() != null) getState()
}
