/*
 * Names the three states of an opponent search, still searching, timed out and cancelled, as
 * instances of the shared Enum base with Gson using the class itself as its adapter.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonAdapter(LudoNewGameResults::class)
class LudoNewGameResults(private val value: Int) : Enum<LudoNewGameResults>(value), Parcelable {

    companion object {
        @JvmField
        @SerializedName("0")
        val SEARCHING_FOR_OPPONENTS = LudoNewGameResults(0)

        @JvmField
        @SerializedName("1")
        val SEARCH_TIMED_OUT = LudoNewGameResults(1)

        @JvmField
        @SerializedName("2")
        val CANCELLED = LudoNewGameResults(2)
    }
}
