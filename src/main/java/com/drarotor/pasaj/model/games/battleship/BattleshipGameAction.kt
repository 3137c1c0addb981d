/*
 * A parcelable, Gson-mapped record of one move on the board: a cell given as y and x, an action
 * type that defaults to SHOOT, and an id. When no id is passed, generateId makes one. Actions are
 * ordered by id alone, and BattleshipGameInfo.postProcess sorts the turn actions this way.
 */
package com.drarotor.pasaj.model.games.battleship

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.concurrent.atomic.AtomicLong

@Parcelize
data class BattleshipGameAction(
    @SerializedName("y") var y: Int = 0,
    @SerializedName("x") var x: Int = 0,
    @SerializedName("t") var type: BattleshipTurnActions = BattleshipTurnActions.SHOOT,
    @SerializedName("i") val id: Long = generateId()
) : Parcelable, Comparable<BattleshipGameAction> {
    companion object {
        private val lastTimeMillis = AtomicLong()

        /** Returns a unique, strictly increasing id based on the current time.*/
        @JvmStatic
        fun generateId(): Long {
            var current = System.currentTimeMillis()
            // If two calls land in the same millisecond 1000, the first stores 1000. The second
            // sees previous 1000 >= 1000 and takes 1001. A failed compareAndSet retries without
            // resetting current, so the value only grows.
            do {
                val previous = lastTimeMillis.get()
                if (previous >= current) current = previous + 1
            } while (!lastTimeMillis.compareAndSet(previous, current))
            return current
        }
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is BattleshipGameAction -> y == other.y && x == other.x && type == other.type && id == other.id
            else -> false
        }
    }

    override fun hashCode(): Int {
        return 31 * (31 * (31 * y + x) + type.hashCode()) + id.hashCode()
    }

    /**
     * Only id counts here, so two actions with one id but different cells compare as 0 even though
     * equals is false.
     */
    override fun compareTo(other: BattleshipGameAction) =
        if (id < other.id) -1
        else if (id == other.id) 0
        else 1
}
