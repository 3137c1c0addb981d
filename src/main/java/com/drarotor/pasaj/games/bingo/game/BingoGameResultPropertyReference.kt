/*
 * Reads and writes the view model's nullable result live through get and set calls.
 */
package com.drarotor.pasaj.games.bingo.game

import com.drarotor.pasaj.model.games.bingo.BingoFinishedGameResult

class BingoGameResultPropertyReference(private val receiver: BingoGameViewModel) {
    fun get() = receiver.result
    fun set(value: BingoFinishedGameResult?) {
        receiver.result = value
    }
}
