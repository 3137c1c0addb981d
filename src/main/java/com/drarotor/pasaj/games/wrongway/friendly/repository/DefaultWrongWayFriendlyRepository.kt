/*
 * Wraps the hub service as the friendly-users repository. Error messages pass through with null
 * values dropped, and the unauthorized flow is exposed unchanged. Each user lookup runs on the IO
 * dispatcher.
 */
package com.drarotor.pasaj.games.wrongway.friendly.repository

import com.drarotor.pasaj.messaging.request.model.service.wrongway.WrongWayHubService
import com.drarotor.pasaj.model.games.wrongway.WrongWayFriendlyUsers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class DefaultWrongWayFriendlyRepository @Inject constructor(private val hub: WrongWayHubService) : WrongWayFriendlyRepository {
    override val errorMessage: Flow<Any> = hub.errorMessage.filterNotNull()
    override val unauthorized: Flow<Boolean> = hub.unauthorized

    override suspend fun getUsers(searchTerm: String?): Flow<WrongWayFriendlyUsers> = flow {
        // A null result from the hub emits nothing, so collectors get an empty flow instead of a
        // null value.
        hub.getFriendlyUsers(searchTerm)?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
