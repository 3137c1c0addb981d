/*
 * Contract for a castle game hub: suspend actions on x, y coordinates, nullable list fetches, and
 * flows exposing connection, error and authorization state.
 */
package com.drarotor.pasaj.messaging.request.model.service.castle

import com.drarotor.pasaj.model.games.castle.AttackListModel
import com.drarotor.pasaj.model.games.castle.InvasionsListModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface CastleHubService {
    suspend fun attack(x: Int, y: Int)

    suspend fun withdrawSoldiers(x: Int, y: Int)

    suspend fun getAttacks(): AttackListModel?

    suspend fun getInvasions(): InvasionsListModel?

    val connectionState: Flow<Boolean?>

    val errorMessage: Flow<Any?>

    /**
     * As a StateFlow it always holds a current value, unlike the two plain Flow properties above.
     */
    val unauthorized: StateFlow<Boolean>
}
