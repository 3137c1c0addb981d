/*
 * Wraps the wrong-way hub service as a repository: its error and unauthorized streams pass
 * through, and one leaderboard is fetched by id.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards.details.repository

import com.drarotor.pasaj.messaging.request.model.service.wrongway.WrongWayHubService
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class DefaultWrongWayLeaderboardRepository @Inject constructor(
    private val hub: WrongWayHubService
) : WrongWayLeaderboardRepository {

    /**
     * Nulls are filtered out, so collectors see only real errors.
     */
    override val errorMessage: Flow<Any> = hub.errorMessage.filterNotNull()
    override val unauthorized: Flow<Boolean> = hub.unauthorized

    override suspend fun getLeaderboard(id: Int): Flow<TriviaLeaderboard> = flow {
        // A null result completes the flow with nothing emitted, and the hub call runs on IO.
        hub.getLeaderboard(id)?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
