/*
 * Sends a signed surrender request to the hub without awaiting any reply.
 */
package com.drarotor.pasaj.messaging.request.model.service.bingo

import com.drarotor.pasaj.messaging.request.model.Bingo
import org.json.JSONObject

suspend fun surrender(payload: JSONObject, signature: String) {
    DefaultBingoHubService.request.send(Bingo.surrender(payload, signature))
}
