/*
 * Reads and writes the view model's info live through get and set calls.
 */
package com.drarotor.pasaj.games.bingo.game

import com.drarotor.pasaj.model.games.bingo.BingoGameInfo

class BingoGameInfoPropertyReference(private val receiver: BingoGameViewModel) {
    fun get() = receiver.info
    fun set(value: BingoGameInfo) {
        receiver.info = value
    }
}
