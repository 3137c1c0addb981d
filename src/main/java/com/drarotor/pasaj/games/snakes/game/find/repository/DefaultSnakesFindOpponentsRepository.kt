/*
 * Implements the opponent-finding repository over SnakesHubService. The four flows come straight
 * from the hub, and the two suspend calls forward to it, turning a null hub result into false.
 */
package com.drarotor.pasaj.games.snakes.game.find.repository

import com.drarotor.pasaj.messaging.request.model.service.SnakesHubService
import com.drarotor.pasaj.model.games.snakes.SnakesClass

import javax.inject.Inject

class DefaultSnakesFindOpponentsRepository @Inject constructor(private val hub: SnakesHubService) :
    SnakesFindOpponentsRepository {
    override val newGameResult = hub.newGameResult
    override val newGame = hub.newGame
    override val errorMessage = hub.errorMessage
    override val unauthorized = hub.unauthorized

    /**
     * Only the class id of the SnakesClass is sent to the hub; ids and opponentId go through
     * unchanged.
     */
    override suspend fun startGame(sc: SnakesClass, ids: IntArray?, opponentId: Long?) =
        hub.startGame(sc.id, ids, opponentId) ?: false

    override suspend fun cancelNewGame() =
        hub.cancelNewGame() ?: false
}
