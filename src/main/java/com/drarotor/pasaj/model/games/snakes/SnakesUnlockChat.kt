/*
 * A Parcelable pairing of a pack id and a game id, read by Gson from the keys i and gi.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SnakesUnlockChat(
    @SerializedName("i")
    var packId: Int = 0,
    @SerializedName("gi")
    var gameId: Long = 0,
) : Parcelable
