/*
 * Contract for loading SnakesLeaderboards without arguments, with error and unauthorized streams
 * observed apart from the returned flow.
 */
package com.drarotor.pasaj.games.snakes.leaderboards.repository

import com.drarotor.pasaj.model.games.snakes.SnakesLeaderboards
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SnakesLeaderboardsRepository {

    val unauthorized: StateFlow<Boolean>
    val errorMessage: Flow<Any?>

    suspend fun getLeaderboards(): Flow<SnakesLeaderboards>
}
