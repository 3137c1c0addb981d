/*
 * Contract for finding Snakes opponents: callers observe new-game results, created games, error
 * messages and an unauthorized state, and start or cancel a search through two suspend calls that
 * each return a Boolean.
 */
package com.drarotor.pasaj.games.snakes.game.find.repository

import com.drarotor.pasaj.model.games.snakes.SnakesClass
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SnakesFindOpponentsRepository {
    val newGameResult: Flow<SnakesNewGameResult?>
    val newGame: Flow<SnakesGameInfo?>
    val errorMessage: Flow<Any?>
    val unauthorized: StateFlow<Boolean>

    suspend fun startGame(sc: SnakesClass, ids: IntArray?, opponentId: Long?): Boolean
    suspend fun cancelNewGame(): Boolean
}
