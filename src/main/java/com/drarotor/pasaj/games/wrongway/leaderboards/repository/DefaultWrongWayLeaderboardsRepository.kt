/*
 * Wraps the wrong-way hub service as a repository for the full leaderboards list, passing its
 * error and unauthorized streams through.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards.repository

import com.drarotor.pasaj.messaging.request.model.service.wrongway.WrongWayHubService
import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class DefaultWrongWayLeaderboardsRepository @Inject constructor(
    private val hub: WrongWayHubService
) : WrongWayLeaderboardsRepository {

    /**
     * Null errors are dropped before they reach collectors.
     */
    override val errorMessage: Flow<Any> = hub.errorMessage.filterNotNull()
    override val unauthorized: Flow<Boolean> = hub.unauthorized

    override suspend fun getLeaderboards(): Flow<BingoLeaderboards> = flow {
        // A null hub result completes the flow without emitting, and flowOn runs the call on IO.
        hub.getLeaderboards()?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
