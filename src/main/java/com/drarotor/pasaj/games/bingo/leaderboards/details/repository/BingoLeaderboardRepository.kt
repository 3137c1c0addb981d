/*
 * Defines how the bingo leaderboard details screen loads one leaderboard by id as a flow, and
 * exposes hub error messages and an unauthorized flag beside it.
 */
package com.drarotor.pasaj.games.bingo.leaderboards.details.repository

import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface BingoLeaderboardRepository {

    val errorMessage: Flow<Any>
    val unauthorized: StateFlow<Boolean>

    suspend fun getLeaderboard(id: Int): Flow<TriviaLeaderboard>

}
