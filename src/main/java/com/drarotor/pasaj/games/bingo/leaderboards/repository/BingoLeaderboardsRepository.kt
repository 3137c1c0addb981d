/*
 * Defines how the bingo leaderboards list is loaded as a flow, alongside hub error messages and an
 * unauthorized flag.
 */
package com.drarotor.pasaj.games.bingo.leaderboards.repository

import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface BingoLeaderboardsRepository {

    val errorMessage: Flow<Any>
    val unauthorized: StateFlow<Boolean>

    suspend fun getLeaderboards(): Flow<BingoLeaderboards>

}
