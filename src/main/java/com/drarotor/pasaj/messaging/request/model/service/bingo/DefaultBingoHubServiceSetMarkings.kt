/*
 * Builds a set-markings message from the markings, payload and signature and sends it, registering
 * no callback for a reply.
 */
package com.drarotor.pasaj.messaging.request.model.service.bingo

import com.drarotor.pasaj.messaging.request.model.Bingo
import org.json.JSONArray
import org.json.JSONObject

suspend fun DefaultBingoHubService.setMarkings(
    markings: JSONArray,
    payload: JSONObject,
    signature: String,
) {
    val message = Bingo.setMarkings(markings, payload, signature)
    request.send(message)
}
