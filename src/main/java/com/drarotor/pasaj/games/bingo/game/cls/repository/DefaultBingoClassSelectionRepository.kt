/*
 * Implements class selection by delegating to the bingo hub service. Errors pass through with
 * nulls removed, and each getClasses call returns a flow that makes one hub request when
 * collected.
 */
package com.drarotor.pasaj.games.bingo.game.cls.repository

import com.drarotor.pasaj.messaging.request.model.service.bingo.BingoHubService
import com.drarotor.pasaj.model.games.bingo.BingoClasses
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class DefaultBingoClassSelectionRepository @Inject constructor(
    private val hub: BingoHubService
) : BingoClassSelectionRepository {
    override val errorMessage = hub.errorMessage.filterNotNull()
    override val unauthorized = hub.unauthorized

    override suspend fun getClasses(opponents: IntArray?): Flow<BingoClasses> =
        flow {
            // Emits at most one value: a null hub result completes the flow empty. flowOn moves
            // this request onto the Default dispatcher.
            hub.getClasses(opponents)?.let { emit(it) }
        }.flowOn(Dispatchers.Default)
}
