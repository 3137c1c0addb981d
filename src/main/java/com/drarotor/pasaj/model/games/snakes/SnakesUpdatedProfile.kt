/*
 * Parcelable profile update whose free-game flag, under JSON key "fga", stays null when the update
 * omits it.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SnakesUpdatedProfile(
    @SerializedName("fga") var freeGameAvailable: Boolean? = null,
) : Parcelable
