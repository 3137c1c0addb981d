/*
 * Binds SnakesGameViewModel.info to one receiver as a mutable property of type SnakesGameInfo,
 * which the descriptor string passed up names.
 */
package com.drarotor.pasaj.games.snakes.game

import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo
import kotlin.jvm.internal.MutablePropertyReference0Impl

private class InfoReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    SnakesGameViewModel::class.java,
    "info",
    "getInfo()Lcom/drarotor/pasaj/model/games/snakes/SnakesGameInfo;",
    0
) {
    override fun get(): Any? {
        return (this.receiver as SnakesGameViewModel).info
    }

    /**
     * A value that isn't a SnakesGameInfo, null included, fails the cast.
     */
    override fun set(value: Any?) {
        (this.receiver as SnakesGameViewModel).info = value as SnakesGameInfo
    }
}
