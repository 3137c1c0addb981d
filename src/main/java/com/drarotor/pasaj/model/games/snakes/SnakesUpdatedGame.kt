/*
 * Parcelable game update read from JSON under short keys: a payload, an immutable payload string,
 * a signature and a turn-reset flag, each with an empty default.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SnakesUpdatedGame(
    @SerializedName("p") var payload: SnakesGamePayload = SnakesGamePayload(),
    @SerializedName("_immutablePayload") var immutablePayload: String = "",
    @SerializedName("s") var signature: String = "",
    @SerializedName("rt") var resetTurn: Boolean = false
) : Parcelable
