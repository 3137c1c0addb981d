/*
 * Forwards any message, including null, to the errorMessage flow for observers.
 */
package com.drarotor.pasaj.messaging.request.model.service.wrongway

@Suppress("FunctionName", "NOTHING_TO_INLINE")
internal suspend inline fun DefaultWrongWayHubService.ShowErrorMessage(message: Any?) {
    errorMessage.emit(message)
}
