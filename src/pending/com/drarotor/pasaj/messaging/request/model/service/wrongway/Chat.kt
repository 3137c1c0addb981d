package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.model.Quoridor

fun
DefaultWrongWayHubService.chat(text: String) {
    // Without a signed payload nothing is sent.
    val signedPayload = signedPayload() ?: return
    // Falls back to 120 characters when no state gives a limit; the blank check runs after
    // truncation.
    val message = text.take(currentState?.maxChatLength ?: 120)
    if (message.isBlank()) return
    request.send(Quoridor.chat(message, signedPayload.first, signedPayload.second))
}
