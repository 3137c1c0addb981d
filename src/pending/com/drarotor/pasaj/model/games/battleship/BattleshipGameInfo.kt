package com.drarotor.pasaj.model.games.battleship

/**
 * The player index is the turn's value, matching the indexes of the payload lists.
 */
fun BattleshipGameTurns.getPlayerIndex() = value()
