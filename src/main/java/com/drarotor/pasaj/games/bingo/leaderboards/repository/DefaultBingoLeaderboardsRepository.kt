/*
 * Backs the leaderboards-list contract with the bingo hub service. It shares the hub's
 * unauthorized state and its non-null errors, and fetches on the IO dispatcher.
 */
package com.drarotor.pasaj.games.bingo.leaderboards.repository

import com.drarotor.pasaj.messaging.request.model.service.bingo.BingoHubService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DefaultBingoLeaderboardsRepository @Inject constructor(private val hub: BingoHubService) : BingoLeaderboardsRepository {

    /**
     * Filtering nulls keeps the exposed type non-nullable for collectors.
     */
    override val errorMessage = hub.errorMessage.filterNotNull()
    override val unauthorized = hub.unauthorized

    override suspend fun getLeaderboards() = flow {
        // The hub is queried on each collection. A null response completes the flow empty instead
        // of emitting null.
        hub.getLeaderboards()?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

}
