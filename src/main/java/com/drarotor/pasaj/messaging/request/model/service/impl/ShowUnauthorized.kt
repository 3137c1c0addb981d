/*
 * Signals an unauthorized state by emitting true on unauthorized.
 */
package com.drarotor.pasaj.messaging.request.model.service.impl

internal suspend fun DefaultSnakesHubService.showUnauthorized() {
    unauthorized.emit(true)
}
