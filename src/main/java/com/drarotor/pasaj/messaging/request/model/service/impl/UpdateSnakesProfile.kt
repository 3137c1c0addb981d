/*
 * Publishes each updated snakes profile to profileUpdatesFlow for its collectors.
 */
package com.drarotor.pasaj.messaging.request.model.service.impl

import com.drarotor.pasaj.model.games.snakes.SnakesUpdatedProfile

internal suspend fun DefaultSnakesHubService.updateSnakesProfile(updatedProfile: SnakesUpdatedProfile) {
    profileUpdatesFlow.emit(updatedProfile)
}
