/*
 * Holds the full state of one battleship game as a mutable, parcelable value that Gson reads and
 * writes under short JSON keys. Per-player grids such as positions and shots are nested lists
 * indexed by player, then row y, then column x. A move is applied by calling onBlockShot or
 * onHelperUsed on a payload from copy(). Those methods replace the lists they write to instead of
 * mutating them, so the earlier payload keeps its old contents. equals and hashCode cover every
 * constructor property.
 */
package com.drarotor.pasaj.model.games.battleship

import android.graphics.Point
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BattleshipGamePayload(
    @SerializedName("i")
    var gameId: Long = 0,
    @SerializedName("_p")
    var positions: ArrayList<ArrayList<ArrayList<Int>>> = ArrayList(2),
    @SerializedName("ct")
    var currentTurn: BattleshipGameTurns = BattleshipGameTurns.P1,
    @SerializedName("m")
    var maps: ArrayList<String> = ArrayList(),
    @SerializedName("sr")
    var shipsRotation: ArrayList<ArrayList<Int>> = ArrayList(),
    @SerializedName("s")
    var shots: ArrayList<ArrayList<ArrayList<Int>>> = ArrayList(),
    @SerializedName("ta")
    var turnActions: ArrayList<BattleshipGameAction> = ArrayList(),
    @SerializedName("luh")
    var lastUsedHelper: BattleshipGameAction? = null,
    @SerializedName("uh")
    var usedHelpers: ArrayList<ArrayList<Int>> = ArrayList(),
    @SerializedName("l")
    var lives: ArrayList<Int> = ArrayList(),
    @SerializedName("ml")
    var maxLives: ArrayList<Int> = ArrayList(),
    @SerializedName("p")
    var playerSIds: ArrayList<Int> = ArrayList(),
    @SerializedName("_states")
    var states: ArrayList<ArrayList<BattleshipEntityState>> = ArrayList(2),
    @SerializedName("_waitingForTurnChange")
    var waitingForTurnChange: Boolean = false
) :
    Parcelable {
    val currentTurnIndex get() = currentTurn.getPlayerIndex()

    /**
     * Only the outer shots list is duplicated. Its per-player grids and every other property stay
     * shared with this payload, which is why onBlockShot copies shots[index] and the row before
     * writing.
     */
    fun copy(): BattleshipGamePayload = copy(shots = ArrayList(shots))

    /**
     * Takes the positions and states list references from oldPayload without copying them, so
     * later changes made through either payload show in both.
     */
    internal fun extract(oldPayload: BattleshipGamePayload) {
        positions = oldPayload.positions
        states = oldPayload.states
    }

    fun onBlockShot(index: Int, otherIndex: Int, block: Point) {
        val x = block.x
        val y = block.y
        // Fresh copies of the player grid and of the row keep this write from reaching lists
        // shared with an earlier copy().
        shots[index] = ArrayList(shots[index])
        shots[index][y] = ArrayList(shots[index][y])
        shots[index][y][x] = 1
        turnActions = ArrayList(turnActions).apply { add(BattleshipGameAction(y, x, BattleshipTurnActions.SHOOT)) }
        // Cell codes above zero select ENTITIES[code - 1], and zero or less yields null. Hitting a
        // MINE also marks the same cell in shots[otherIndex] and leaves waitingForTurnChange as it
        // was. Otherwise waitingForTurnChange becomes true on an empty cell and false on any other
        // entity. For example, code 0 gives null, so waitingForTurnChange becomes true.
        positions[index][y][x].takeIf { it > 0 }
            ?.let { BattleshipEntity.ENTITIES[it - 1] }
            .let {
                if (it == BattleshipEntity.MINE) {
                    shots[otherIndex] = ArrayList(shots[otherIndex])
                    shots[otherIndex][y] = ArrayList(shots[otherIndex][y])
                    shots[otherIndex][y][x] = 1
                } else waitingForTurnChange = it == null
            }
    }

    fun onHelperUsed(index: Int, otherIndex: Int, helper: BattleshipHelper, startingBlock: Point) {
        val x = startingBlock.x
        val y = startingBlock.y
        turnActions =
            ArrayList(turnActions).apply {
                // The !! throws if this helper has no corresponding turn action. The action is
                // recorded at the starting block, and shots are left unchanged.
                add(BattleshipGameAction(y, x, helper.correspondingTurnAction!!))
            }
        waitingForTurnChange = false
    }

    override fun describeContents() = 0

    /**
     * Compares the same fourteen properties the constructor declares; list properties compare
     * element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BattleshipGamePayload) return false
        if (gameId != other.gameId) return false
        if (positions != other.positions) return false
        if (currentTurn != other.currentTurn) return false
        if (maps != other.maps) return false
        if (shipsRotation != other.shipsRotation) return false
        if (shots != other.shots) return false
        if (turnActions != other.turnActions) return false
        if (lastUsedHelper != other.lastUsedHelper) return false
        if (usedHelpers != other.usedHelpers) return false
        if (lives != other.lives) return false
        if (maxLives != other.maxLives) return false
        if (playerSIds != other.playerSIds) return false
        if (states != other.states) return false
        if (waitingForTurnChange != other.waitingForTurnChange) return false
        return true
    }

    /**
     * Combines the same properties equals compares, in the same order, so equal payloads get equal
     * hash codes.
     */
    override fun hashCode(): Int {
        var result = gameId.hashCode()
        result = result * 31 + positions.hashCode()
        result = result * 31 + currentTurn.hashCode()
        result = result * 31 + maps.hashCode()
        result = result * 31 + shipsRotation.hashCode()
        result = result * 31 + shots.hashCode()
        result = result * 31 + turnActions.hashCode()
        result = result * 31 + (lastUsedHelper?.hashCode() ?: 0)
        result = result * 31 + usedHelpers.hashCode()
        result = result * 31 + lives.hashCode()
        result = result * 31 + maxLives.hashCode()
        result = result * 31 + playerSIds.hashCode()
        result = result * 31 + states.hashCode()
        result = result * 31 + waitingForTurnChange.hashCode()
        return result
    }
}
