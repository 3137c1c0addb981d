package com.drarotor.pasaj.games.snakes.game

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class EndRotationReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    SnakesGameViewModel::class.java,
    "endRotation",
    "getEndRotation()[I",
    0
) {
    override fun get(): Any? {
        return (this.receiver as SnakesGameViewModel).endRotation
    }

    /**
     * A value other than an IntArray fails the cast.
     */
    override fun set(value: Any?) {
        (this.receiver as SnakesGameViewModel).endRotation = value as IntArray
    }
}
