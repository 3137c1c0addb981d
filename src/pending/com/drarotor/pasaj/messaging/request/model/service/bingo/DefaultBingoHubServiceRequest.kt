package com.drarotor.pasaj.messaging.request.model.service.bingo

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import rb.s_2

/**
 * Sends its messages through the given service via the base socket request.
 */
@s_2
class DefaultBingoHubServiceRequest(service: DefaultBingoHubService) :
    WebSocketBaseRequest(service)
