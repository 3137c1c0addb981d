/*
 * Contract for a bingo profile data source: live streams of authorization state, errors, profile
 * updates and game requests, plus suspend calls to load the profile, decline a request and start a
 * free game.
 */
package com.drarotor.pasaj.games.bingo.profile.repository

import com.drarotor.pasaj.model.games.bingo.BingoGameRequest
import com.drarotor.pasaj.model.games.bingo.BingoProfile
import com.drarotor.pasaj.model.games.bingo.BingoUpdatedProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface BingoProfileRepository {
    val unauthorized: StateFlow<Boolean>
    val errorMessage: Flow<Any?>

    val profileUpdatesFlow: Flow<BingoUpdatedProfile>

    val addedGameRequestsFlow: Flow<BingoGameRequest>
    /**
     * Removals carry only the request's Long id.
     */
    val removedGameRequestsFlow: Flow<Long>

    suspend fun getProfile(): Flow<BingoProfile?>

    suspend fun declineRequest(id: Long): Flow<Boolean>

    suspend fun startFreeGame(): Boolean
}
