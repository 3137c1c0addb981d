/*
 * Declares the castle game's data contract: error and authorization streams, two suspend queries
 * returning flows of lists, and two army commands.
 */
package com.drarotor.pasaj.games.castle.repository

import com.drarotor.pasaj.model.games.castle.AttackListModel
import com.drarotor.pasaj.model.games.castle.InvasionsListModel

import kotlinx.coroutines.flow.StateFlow

import kotlinx.coroutines.flow.Flow

interface CastleGameRepository {
    val errorMessage: Flow<Any>
    val unauthorized: StateFlow<Boolean>

    suspend fun getInvasions(): Flow<InvasionsListModel>
    suspend fun getAttacks(): Flow<AttackListModel>
    suspend fun attack(armyId: Int, soldiers: Int)
    suspend fun withdrawSoldiers(armyId: Int, soldiers: Int)
}
