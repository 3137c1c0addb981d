/*
 * Backs the single-leaderboard contract with the bingo hub service. Errors and the unauthorized
 * state come straight from the hub, and the fetch runs on the IO dispatcher.
 */
package com.drarotor.pasaj.games.bingo.leaderboards.details.repository

import com.drarotor.pasaj.messaging.request.model.service.bingo.BingoHubService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DefaultBingoLeaderboardRepository @Inject constructor(private val hub: BingoHubService) : BingoLeaderboardRepository {

    /**
     * Null error values from the hub are dropped, so collectors only receive non-null messages.
     */
    override val errorMessage = hub.errorMessage.filterNotNull()
    override val unauthorized = hub.unauthorized

    override suspend fun getLeaderboard(id: Int) = flow {
        // The flow is cold, so each collection calls the hub again. A null result ends it with no
        // emission, so collectors get zero or one leaderboard.
        hub.getLeaderboard(id)?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

}
