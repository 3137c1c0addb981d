/*
 * Sends a signed surrender request without waiting for or tracking any response.
 */
package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.messaging.request.model.Snakes

import org.json.JSONObject

internal suspend fun DefaultSnakesHubService.surrender(payload: JSONObject, signature: String) {
    request.send(Snakes.surrender(payload, signature))
}
