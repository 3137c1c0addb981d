/*
 * Declares the data source for finding bingo opponents: suspend calls that start or cancel a new
 * game search, and flows of results, new game info, errors and unauthorized signals.
 */
package com.drarotor.pasaj.games.bingo.game.find.repository

import com.drarotor.pasaj.model.games.bingo.BingoClass
import com.drarotor.pasaj.model.games.bingo.BingoGameInfo
import com.drarotor.pasaj.model.games.bingo.BingoNewGameResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface BingoFindOpponentsRepository {
    val newGameResult: Flow<BingoNewGameResult>
    val newGame: Flow<BingoGameInfo>
    val errorMessage: Flow<Any?>
    val unauthorized: SharedFlow<Boolean>

    suspend fun startGame(game: BingoClass, opponentsIds: IntArray?, friendInvitationId: Long?): Boolean?
    suspend fun cancelNewGame(): Boolean?
}
