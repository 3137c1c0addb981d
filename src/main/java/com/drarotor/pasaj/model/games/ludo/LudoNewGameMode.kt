/*
 * Lists the two ways a new game finds opponents, as instances of the shared Enum base that Gson
 * handles through the class itself and Android can parcel.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(LudoNewGameMode::class)
class LudoNewGameMode(private val value: Int) : Enum<LudoNewGameMode>(value), Parcelable {

    companion object {
        @JvmField
        @SerializedName("0")
        val RANDOM_OPPONENTS = LudoNewGameMode(0)

        @JvmField
        @SerializedName("1")
        val INVITED_OPPONENTS = LudoNewGameMode(1)
    }
}
