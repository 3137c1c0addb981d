/*
 * Forwards each received profile update onto the hub's profile updates flow.
 */
package com.drarotor.pasaj.messaging.request.model.service.bingo

import com.drarotor.pasaj.model.games.bingo.BingoUpdatedProfile

suspend fun updateBingoProfile(updatedProfile: BingoUpdatedProfile) {
    DefaultBingoHubService.profileUpdatesFlow.emit(updatedProfile)
}
