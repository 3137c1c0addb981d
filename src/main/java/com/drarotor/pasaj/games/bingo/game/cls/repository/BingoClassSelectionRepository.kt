/*
 * Declares how bingo classes are fetched for a set of opponents, alongside error and unauthorized
 * state streams.
 */
package com.drarotor.pasaj.games.bingo.game.cls.repository

import com.drarotor.pasaj.model.games.bingo.BingoClasses
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface BingoClassSelectionRepository {
    val errorMessage: Flow<Any>
    val unauthorized: StateFlow<Boolean>

    suspend fun getClasses(opponents: IntArray?): Flow<BingoClasses>
}
