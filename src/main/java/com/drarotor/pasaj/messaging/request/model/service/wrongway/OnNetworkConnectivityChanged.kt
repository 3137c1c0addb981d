/*
 * Emits a disconnected state when the device goes offline; regaining connectivity emits nothing
 * here.
 */
package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.util.Config

@Suppress("FunctionName", "NOTHING_TO_INLINE")
internal suspend inline fun DefaultWrongWayHubService.OnNetworkConnectivityChanged() {
    if (!Config.isOnline()) connectionState.emit(false)
}
