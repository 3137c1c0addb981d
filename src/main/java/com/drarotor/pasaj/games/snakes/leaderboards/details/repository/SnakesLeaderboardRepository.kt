/*
 * Contract for loading one leaderboard by id, with error and unauthorized streams that callers
 * observe apart from the returned flow.
 */
package com.drarotor.pasaj.games.snakes.leaderboards.details.repository

import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SnakesLeaderboardRepository {

    val unauthorized: StateFlow<Boolean>
    val errorMessage: Flow<Any?>

    suspend fun getLeaderboard(id: Int): Flow<TriviaLeaderboard>
}
