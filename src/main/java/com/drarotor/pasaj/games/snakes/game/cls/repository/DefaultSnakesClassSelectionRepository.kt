/*
 * Adapts the injected SnakesHubService to SnakesClassSelectionRepository. Error messages pass
 * through with nulls dropped, and the unauthorized state is shared as is. Each getClasses call
 * returns a cold flow that queries the hub on the IO dispatcher.
 */
package com.drarotor.pasaj.games.snakes.game.cls.repository

import com.drarotor.pasaj.messaging.request.model.service.SnakesHubService
import com.drarotor.pasaj.model.games.snakes.SnakesClasses
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DefaultSnakesClassSelectionRepository @Inject constructor(
    private val hub: SnakesHubService,
) : SnakesClassSelectionRepository {
    override val errorMessage: Flow<Any> = hub.errorMessage.filterNotNull()
    override val unauthorized: StateFlow<Boolean> = hub.unauthorized

    override suspend fun getClasses(opponents: IntArray?): Flow<SnakesClasses> = flow {
        // A null result from the hub completes the flow without emitting anything.
        hub.getClasses(opponents)?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
