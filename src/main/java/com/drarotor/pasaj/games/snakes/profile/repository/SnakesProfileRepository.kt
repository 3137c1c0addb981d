/*
 * Defines the contract for Snakes profile data. It has streams of profile updates, added requests,
 * removed request ids, errors and authorization state. It also has suspending calls to decline a
 * request, load the profile and start a free game.
 */
package com.drarotor.pasaj.games.snakes.profile.repository

import com.drarotor.pasaj.model.games.snakes.SnakesGameRequest
import com.drarotor.pasaj.model.games.snakes.SnakesProfile
import com.drarotor.pasaj.model.games.snakes.SnakesUpdatedProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface SnakesProfileRepository {
    val profileUpdatesFlow: Flow<SnakesUpdatedProfile>
    val addedGameRequestsFlow: Flow<SnakesGameRequest>
    val removedGameRequestsFlow: Flow<Long>

    val errorMessage: Flow<Any>
    val unauthorized: StateFlow<Boolean>

    /**
     * Returns a flow rather than a plain value; the default implementation emits one Boolean for
     * each collection.
     */
    suspend fun declineRequest(id: Long): Flow<Boolean>
    suspend fun getProfile(): Flow<SnakesProfile>
    suspend fun startFreeGame(): Boolean
}
