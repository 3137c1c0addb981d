/*
 * Wraps the wrong-way hub service in the shared WebSocket request base class.
 */
package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest

internal class DefaultWrongWayHubServiceRequest(service: DefaultWrongWayHubService) : WebSocketBaseRequest(service)
