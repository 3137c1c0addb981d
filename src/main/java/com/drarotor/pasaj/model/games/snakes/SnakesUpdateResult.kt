/*
 * Records what one game update changed (token moves, dice, turn and per-player changes), with null
 * marking any part that did not happen. The flags below derive from those nulls, are skipped when
 * parcelling, and are recomputed when the constructor runs on unparcel.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SnakesUpdateResult(
    val tokensTraversalInfo: HashMap<Int, TokenTraversalInfo?>? = null,
    val longestTraversalIndex: Int? = null,
    val oldDice: ArrayList<Int>? = null,
    val isHelperUsed: Boolean = false,
    val oldTurn: SnakesGameTurns? = null,
    val playerChanges: HashMap<Int, PlayerUpdateResult?>? = null,
) : Parcelable {
    @Parcelize
    data class PlayerUpdateResult(val livesChanged: Boolean, val hasLeft: Boolean) : Parcelable

    @IgnoredOnParcel
    @Transient
    val hasMovedAnyToken = tokensTraversalInfo != null

    @IgnoredOnParcel
    @Transient
    val isDiceRolled = oldDice != null

    @IgnoredOnParcel
    @Transient
    val isTurnChanged = oldTurn != null
    /**
     * Has no backing field, so it reads oldTurn on each access and is null whenever no turn change
     * was recorded.
     */
    val oldTurnIndex get() = oldTurn?.playerIndex

    @IgnoredOnParcel
    @Transient
    val hasAnyPlayerChanges = playerChanges != null
}
