/*
 * Carries a player's ring, weekly rank and free-game flag from short JSON keys; each field stays
 * null when its key is absent.
 */
package com.drarotor.pasaj.model.games.battleship

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class BattleshipUpdatedProfile(
    @SerializedName("r")
    var ring: String? = null,
    @SerializedName("wr")
    var weeklyRank: Int? = null,
    @SerializedName("fga")
    var freeGameAvailable: Boolean? = null
)
