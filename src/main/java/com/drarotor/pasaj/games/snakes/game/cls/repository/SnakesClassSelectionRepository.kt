/*
 * Contract for loading SnakesClasses for optional opponents, along with a stream of error messages
 * and an unauthorized flag.
 */
package com.drarotor.pasaj.games.snakes.game.cls.repository

import com.drarotor.pasaj.model.games.snakes.SnakesClasses
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SnakesClassSelectionRepository {
    val errorMessage: Flow<Any>
    val unauthorized: StateFlow<Boolean>

    suspend fun getClasses(opponents: IntArray?): Flow<SnakesClasses>
}
