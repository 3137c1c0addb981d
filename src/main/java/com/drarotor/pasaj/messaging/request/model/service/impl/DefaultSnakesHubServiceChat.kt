package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.messaging.request.model.Snakes
import org.json.JSONObject

/**
 * Sends the phrase with [phraseId] in `SnakesHub` with the [payload] and [signature].
 */
internal suspend fun DefaultSnakesHubService.chat(phraseId: Int, payload: JSONObject, signature: String) {
    // Fire-and-forget send: nothing waits for a reply here, so no pending callback is registered
    // for this request.
    request.send(Snakes.chat(phraseId, payload, signature))
}
