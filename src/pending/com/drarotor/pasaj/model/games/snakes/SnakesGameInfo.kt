package com.drarotor.pasaj.model.games.snakes

val SnakesGameTurns.isTurnToRoll: Boolean get() = true

val SnakesGameTurns.playerIndex: Int get() = value()
