/*
 * A request class tied to DefaultSnakesHubService, adding nothing to WebSocketBaseRequest.
 */
package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest

internal class DefaultSnakesHubServiceRequest(service: DefaultSnakesHubService) :
    WebSocketBaseRequest(service)
