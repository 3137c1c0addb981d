/*
 * Sends a signed dice reroll request and records its id as the pending game update.
 */
package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.messaging.request.model.Snakes

import org.json.JSONObject

internal suspend fun DefaultSnakesHubService.rerollDice(payload: JSONObject, signature: String) {
    val request = Snakes.rerollDice(payload, signature)
    this.request.send(request)
    // Set after sending; updateSnakesGame resets it to 0 when the matching update arrives.
    pendingGameUpdateRequestId = request.id
}
