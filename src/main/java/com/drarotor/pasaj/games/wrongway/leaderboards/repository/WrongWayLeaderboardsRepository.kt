/*
 * Contract for fetching all leaderboards as a flow, plus error and unauthorized streams.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards.repository

import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards
import kotlinx.coroutines.flow.Flow

interface WrongWayLeaderboardsRepository {
    val errorMessage: Flow<Any>
    val unauthorized: Flow<Boolean>

    suspend fun getLeaderboards(): Flow<BingoLeaderboards>
}
