package com.drarotor.pasaj.games.snakes.game

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class EndDiceReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    SnakesGameViewModel::class.java,
    "endDice",
    "getEndDice()[I",
    0
) {
    override fun get(): Any? {
        return (this.receiver as SnakesGameViewModel).endDice
    }

    /**
     * Any value that isn't an IntArray fails the cast.
     */
    override fun set(value: Any?) {
        (this.receiver as SnakesGameViewModel).endDice = value as IntArray
    }
}
