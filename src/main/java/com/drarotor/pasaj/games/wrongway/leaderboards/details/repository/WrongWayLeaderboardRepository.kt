/*
 * Contract for reading one leaderboard by id, alongside error and unauthorized streams from the
 * same source.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards.details.repository

import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import kotlinx.coroutines.flow.Flow

interface WrongWayLeaderboardRepository {
    val errorMessage: Flow<Any>
    val unauthorized: Flow<Boolean>

    suspend fun getLeaderboard(id: Int): Flow<TriviaLeaderboard>
}
