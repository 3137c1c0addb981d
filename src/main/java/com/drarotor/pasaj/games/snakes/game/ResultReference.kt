/*
 * Binds SnakesGameViewModel.result to one receiver as a mutable property typed
 * SnakesFinishedGameResult, and get and set cast the receiver on each call.
 */
package com.drarotor.pasaj.games.snakes.game

import com.drarotor.pasaj.model.games.snakes.SnakesFinishedGameResult
import kotlin.jvm.internal.MutablePropertyReference0Impl

private class ResultReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    SnakesGameViewModel::class.java,
    "result",
    "getResult()Lcom/drarotor/pasaj/model/games/snakes/SnakesFinishedGameResult;",
    0
) {
    override fun get(): Any? {
        return (this.receiver as SnakesGameViewModel).result
    }

    /**
     * A value that isn't a SnakesFinishedGameResult, null included, fails the cast.
     */
    override fun set(value: Any?) {
        (this.receiver as SnakesGameViewModel).result = value as SnakesFinishedGameResult
    }
}
