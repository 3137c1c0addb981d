/*
 * Carries a pack id and a game id as a Parcelable, serialized by Gson under short keys.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LudoUnlockChat(
    @SerializedName("i")
    var packId: Int = 0,

    @SerializedName("gi")
    var gameId: Long = 0L,
) : Parcelable
