/*
 * Logs an unauthorized notice, then emits true on the hub's unauthorized flow.
 */
package com.drarotor.pasaj.messaging.request.model.service.bingo

import android.util.Log

suspend fun showUnauthorized() {
    Log.e("BINGO_HUB_TAG", "receive: showUnauthorized ")
    DefaultBingoHubService.unauthorized.emit(true)
}
