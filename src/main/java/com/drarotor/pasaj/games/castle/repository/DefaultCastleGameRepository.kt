/*
 * Implements the castle repository by delegating everything to CastleHubService. The error and
 * authorization streams come straight from the hub. Each query becomes a single-result flow that
 * runs on the IO dispatcher, and the commands are forwarded unchanged.
 */
package com.drarotor.pasaj.games.castle.repository

import com.drarotor.pasaj.messaging.request.model.service.castle.CastleHubService
import com.drarotor.pasaj.model.games.castle.AttackListModel
import com.drarotor.pasaj.model.games.castle.InvasionsListModel

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.StateFlow

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DefaultCastleGameRepository @Inject constructor(private val hub: CastleHubService) : CastleGameRepository {
    /**
     * Null error values from the hub are dropped, so collectors only ever receive non-null
     * messages.
     */
    override val errorMessage: Flow<Any> = hub.errorMessage.filterNotNull()
    override val unauthorized: StateFlow<Boolean> = hub.unauthorized

    override suspend fun getInvasions(): Flow<InvasionsListModel> = flow {
        // The hub is called only when the flow is collected. A null result emits nothing, so the
        // flow completes empty.
        hub.getInvasions()?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    override suspend fun getAttacks(): Flow<AttackListModel> = flow {
        // As with invasions, the hub call runs on Dispatchers.IO because of flowOn, and a null
        // result yields an empty flow.
        hub.getAttacks()?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    override suspend fun attack(armyId: Int, soldiers: Int) {
        hub.attack(armyId, soldiers)
    }

    override suspend fun withdrawSoldiers(armyId: Int, soldiers: Int) {
        hub.withdrawSoldiers(armyId, soldiers)
    }
}
