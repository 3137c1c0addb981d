/*
 * Sends a Market extendStrangerChats message for the given plan id through the websocket base
 * class, which routes replies to the presenter it was given.
 */
package com.drarotor.pasaj.messaging.chat.dialog.payment

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Market

/**
 * Sends the stranger chat extension request
 */
class PayToChatRequest(presenter: PayToChatContract.Presenter) : WebSocketBaseRequest(presenter) {
    fun extendStrangerChats(planId: Int) {
        send(Market.extendStrangerChats(planId))
    }
}
