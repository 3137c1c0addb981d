/*
 * Implements the repository by forwarding to the injected bingo hub service. filterNotNull drops
 * null emissions, so newGameResult and newGame carry only values. The error and unauthorized flows
 * pass through unchanged, and startGame sends only the game class id.
 */
package com.drarotor.pasaj.games.bingo.game.find.repository

import kotlinx.coroutines.flow.filterNotNull
import com.drarotor.pasaj.messaging.request.model.service.bingo.BingoHubService
import com.drarotor.pasaj.model.games.bingo.BingoClass
import javax.inject.Inject

class DefaultBingoFindOpponentsRepository @Inject constructor(private val hub: BingoHubService): BingoFindOpponentsRepository {
    override val newGameResult = hub.newGameResult.filterNotNull()
    override val newGame = hub.newGame.filterNotNull()
    override val errorMessage = hub.errorMessage
    override val unauthorized = hub.unauthorized

    override suspend fun startGame(game: BingoClass, opponentsIds: IntArray?, friendInvitationId: Long?) = hub.startGame(game.id, opponentsIds, friendInvitationId)
    override suspend fun cancelNewGame() = hub.cancelNewGame()
}
