/*
 * Implements the bingo profile repository by delegating to BingoHubService. Hub streams are passed
 * straight through, except that nulls are dropped from the profile update and game request
 * streams. The single hub calls are wrapped in flows or given a false default.
 */
package com.drarotor.pasaj.games.bingo.profile.repository

import kotlinx.coroutines.flow.Flow
import com.drarotor.pasaj.messaging.request.model.service.bingo.BingoHubService
import com.drarotor.pasaj.model.games.bingo.BingoGameRequest
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DefaultBingoProfileRepository @Inject constructor(
    private val hub: BingoHubService
) : BingoProfileRepository {


    /**
     * filterNotNull drops null hub updates, so collectors only receive real updates.
     */
    override val profileUpdatesFlow = hub.profileUpdatesFlow.filterNotNull()


    override val addedGameRequestsFlow: Flow<BingoGameRequest> = hub.addedGameRequestsFlow.filterNotNull()
    override val removedGameRequestsFlow: Flow<Long> = hub.removedGameRequestsFlow.filterNotNull()
    override val errorMessage = hub.errorMessage
    override val unauthorized = hub.unauthorized


    /**
     * The hub call runs only when the flow is collected, and it runs on the IO dispatcher; a null
     * hub result is emitted as false.
     */
    override suspend fun declineRequest(id: Long) = flow { emit(hub.declineRequest(id) ?: false) }.flowOn(Dispatchers.IO)

    /**
     * Unlike declineRequest, a null profile from the hub is emitted as is.
     */
    override suspend fun getProfile() = flow { emit(hub.getProfile()) }.flowOn(Dispatchers.IO)

    /**
     * This runs in the caller's coroutine context, not on IO, and a null hub result is reported as
     * false.
     */
    override suspend fun startFreeGame() = hub.startGame(-1, null, null) ?: false

}
