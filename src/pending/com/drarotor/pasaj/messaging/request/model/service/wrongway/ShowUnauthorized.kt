package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService.unauthorized

/**
 * Emits a one-shot signal that the session is no longer authorized.
 */
internal suspend fun showUnauthorized() {
    // The value is always true; subscribers react to the emission itself, so a second emit of true
    // is still delivered.
    unauthorized.emit(true)
}
