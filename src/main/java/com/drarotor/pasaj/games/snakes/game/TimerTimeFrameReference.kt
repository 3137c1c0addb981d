/*
 * Binds SnakesGameViewModel.timerTimeFrame to one receiver as a mutable LongRange property, and
 * get and set cast the receiver on each call.
 */
package com.drarotor.pasaj.games.snakes.game

import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.ranges.LongRange

private class TimerTimeFrameReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    SnakesGameViewModel::class.java,
    "timerTimeFrame",
    "getTimerTimeFrame()Lkotlin/ranges/LongRange;",
    0
) {
    override fun get(): Any? {
        return (this.receiver as SnakesGameViewModel).timerTimeFrame
    }

    /**
     * A value other than a LongRange fails the cast.
     */
    override fun set(value: Any?) {
        (this.receiver as SnakesGameViewModel).timerTimeFrame = value as LongRange
    }
}
