package com.drarotor.pasaj.messaging.request.model.service.wrongway

import com.drarotor.pasaj.model.games.wrongway.WrongWayEndedGame

suspend fun DefaultWrongWayHubService.handleQuoridorEndedGame(result: WrongWayEndedGame) {
    lastEndedGame = result
    // Only a game without a winner gets one; an already decided state keeps its winner.
    result.winningTeam?.let { team ->
        currentState?.takeIf { it.winnerTeam == null }
            ?.copy(winnerTeam = team)
            ?.let { winnerState ->
                currentState = winnerState
                _gameState.value = winnerState
            }
    }
    // Emitted after the state update so collectors see the winner already applied.
    _endedGame.emit(result)
}
