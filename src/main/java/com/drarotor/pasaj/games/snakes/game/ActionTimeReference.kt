/*
 * Binds SnakesGameViewModel.actionTime, a long per the J descriptor, to one receiver as a mutable
 * property.
 */
package com.drarotor.pasaj.games.snakes.game

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class ActionTimeReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    SnakesGameViewModel::class.java,
    "actionTime",
    "getActionTime()J",
    0
) {
    override fun get(): Any? {
        return (this.receiver as SnakesGameViewModel).actionTime
    }

    /**
     * Any Number is accepted through toLong, so an Int 5 stores 5L.
     */
    override fun set(value: Any?) {
        (this.receiver as SnakesGameViewModel).actionTime = (value as Number).toLong()
    }
}
