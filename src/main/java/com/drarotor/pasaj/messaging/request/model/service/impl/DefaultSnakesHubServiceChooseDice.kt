package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.messaging.request.model.Snakes
import org.json.JSONObject

/**
 * Chooses dice with [index] for `SnakesHub` with the [payload] and [signature].
 */
internal suspend fun DefaultSnakesHubService.chooseDice(index: Int, payload: JSONObject, signature: String) {
    val request = Snakes.chooseDice(index, payload, signature)
    // The request is sent before its id is stored, so a reply is matched against whatever id was
    // stored before this line runs.
    this.request.send(request)
    // Only the latest dice request id is kept, so a newer call replaces the earlier one as the
    // pending game update.
    pendingGameUpdateRequestId = request.id
}
