/*
 * Marks the hub connection as down by emitting false on connectionState.
 */
package com.drarotor.pasaj.messaging.request.model.service.wrongway

@Suppress("FunctionName", "NOTHING_TO_INLINE")
internal suspend inline fun DefaultWrongWayHubService.OnConnectionClosed() {
    connectionState.emit(false)
}
