/*
 * Carries a move's outcome: a success flag, the new game state when one is sent, and an error
 * value defaulting to zero.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class WrongWayMoveResult(
    @SerializedName("ok")
    val success: Boolean = false,
    @SerializedName("st")
    val state: WrongWayGameState? = null,
    @SerializedName("er")
    val errorRes: Int = 0
) : Parcelable
