/*
 * Marks the connection as down by emitting false on connectionState.
 */
package com.drarotor.pasaj.messaging.request.model.service.bingo

suspend fun DefaultBingoHubService.onConnectionClosed() {
    connectionState.emit(false)
}
