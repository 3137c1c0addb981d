/*
 * Exposes the hub's error and unauthorized streams unchanged and fetches one leaderboard by id
 * from SnakesHubService.
 */
package com.drarotor.pasaj.games.snakes.leaderboards.details.repository

import com.drarotor.pasaj.messaging.request.model.service.SnakesHubService
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class DefaultSnakesLeaderboardRepository @Inject constructor(
    private val hub: SnakesHubService,
) : SnakesLeaderboardRepository {
    override val errorMessage: Flow<Any?> = hub.errorMessage
    override val unauthorized: StateFlow<Boolean> = hub.unauthorized

    /**
     * Cold flow run on Dispatchers.IO, so each collection calls the hub again off the collector's
     * thread.
     */
    override suspend fun getLeaderboard(id: Int): Flow<TriviaLeaderboard> = flow {
        // A null hub result completes the flow without emitting.
        hub.getLeaderboard(id)?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
