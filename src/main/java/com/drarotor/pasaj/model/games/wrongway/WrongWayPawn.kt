/*
 * Places one player's pawn by row and column; both are var so the position can change in place.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class WrongWayPawn(
    @SerializedName("pi")
    val playerIndex: Int = 0,
    @SerializedName("r")
    var row: Int = 0,
    @SerializedName("c")
    var col: Int = 0
) : Parcelable
