/*
 * Wraps the hub service behind SnakesProfileRepository. The hub's event streams are passed on with
 * null values dropped, and unauthorized is exposed as the same StateFlow. declineRequest and
 * getProfile return cold flows, so the hub is called again on each collection, on the IO
 * dispatcher.
 */
package com.drarotor.pasaj.games.snakes.profile.repository

import com.drarotor.pasaj.messaging.request.model.service.SnakesHubService
import com.drarotor.pasaj.model.games.snakes.SnakesGameRequest
import com.drarotor.pasaj.model.games.snakes.SnakesProfile
import com.drarotor.pasaj.model.games.snakes.SnakesUpdatedProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class DefaultSnakesProfileRepository @Inject constructor(
    private val hub: SnakesHubService
) : SnakesProfileRepository {
    override val profileUpdatesFlow: Flow<SnakesUpdatedProfile> = hub.profileUpdatesFlow.filterNotNull()
    override val addedGameRequestsFlow: Flow<SnakesGameRequest> = hub.addedGameRequestsFlow.filterNotNull()
    override val removedGameRequestsFlow: Flow<Long> = hub.removedGameRequestsFlow.filterNotNull()
    override val errorMessage: Flow<Any> = hub.errorMessage.filterNotNull()
    override val unauthorized: StateFlow<Boolean> = hub.unauthorized
    override suspend fun declineRequest(id: Long): Flow<Boolean> = flow {
        // A null reply from the hub is emitted as false, so collectors always get exactly one
        // Boolean.
        emit(hub.declineRequest(id) ?: false)
    }.flowOn(Dispatchers.IO)

    override suspend fun getProfile(): Flow<SnakesProfile> = flow {
        // If the hub returns null, the flow completes without emitting anything.
        hub.getProfile()?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * Runs on the caller's dispatcher rather than IO, with -1 and two nulls as the start
     * arguments; a null reply counts as false.
     */
    override suspend fun startFreeGame(): Boolean = hub.startGame(-1, null, null) ?: false
}
