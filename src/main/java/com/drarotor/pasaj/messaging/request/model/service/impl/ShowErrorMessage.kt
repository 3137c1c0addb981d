/*
 * Publishes an error message of any type on errorMessage.
 */
package com.drarotor.pasaj.messaging.request.model.service.impl

internal suspend fun DefaultSnakesHubService.showErrorMessage(message: Any) {
    errorMessage.emit(message)
}
