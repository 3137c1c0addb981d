/*
 * Ties the WebSocket request base to a bingo hub service, adding no behavior of its own.
 */
package com.drarotor.pasaj.messaging.request.model.service.bingo

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import androidx.annotation.Keep

@Keep
class DefaultBingoHubServiceRequest(service: DefaultBingoHubService) :
    WebSocketBaseRequest(service)
