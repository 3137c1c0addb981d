/*
 * Marks the connection as up by emitting true on connectionState.
 */
package com.drarotor.pasaj.messaging.request.model.service.bingo

suspend fun DefaultBingoHubService.onConnectionEstablished() {
    connectionState.emit(true)
}
