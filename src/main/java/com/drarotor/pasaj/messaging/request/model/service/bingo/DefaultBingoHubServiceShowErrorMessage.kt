/*
 * Passes any error value, including null, to the errorMessage flow.
 */
package com.drarotor.pasaj.messaging.request.model.service.bingo

suspend fun DefaultBingoHubService.showErrorMessage(message: Any?) {
    errorMessage.emit(message)
}
