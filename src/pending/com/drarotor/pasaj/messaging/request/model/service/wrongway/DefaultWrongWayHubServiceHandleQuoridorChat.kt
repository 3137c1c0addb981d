package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.model.games.wrongway.WrongWayChatEvent

suspend fun DefaultWrongWayHubService.handleQuoridorChat(chat: WrongWayChatEvent) {
    // Suspends if the chat flow cannot accept the event immediately.
    _chat.emit(chat)
}
