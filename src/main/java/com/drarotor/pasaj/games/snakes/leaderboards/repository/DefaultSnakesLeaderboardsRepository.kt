/*
 * Exposes the hub's error and unauthorized streams unchanged and fetches SnakesLeaderboards from
 * SnakesHubService.
 */
package com.drarotor.pasaj.games.snakes.leaderboards.repository

import com.drarotor.pasaj.messaging.request.model.service.SnakesHubService
import com.drarotor.pasaj.model.games.snakes.SnakesLeaderboards
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class DefaultSnakesLeaderboardsRepository @Inject constructor(
    private val hub: SnakesHubService,
) : SnakesLeaderboardsRepository {
    override val errorMessage: Flow<Any?> = hub.errorMessage
    override val unauthorized: StateFlow<Boolean> = hub.unauthorized

    /**
     * Cold flow run on Dispatchers.IO, so the hub call happens off the collector's thread on every
     * collection.
     */
    override suspend fun getLeaderboards(): Flow<SnakesLeaderboards> = flow {
        // A null hub result completes the flow with no value.
        hub.getLeaderboards()?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
