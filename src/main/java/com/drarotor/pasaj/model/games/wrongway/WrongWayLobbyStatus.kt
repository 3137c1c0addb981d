/*
 * Defines the lobby states as fixed instances on a shared Enum base, each holding an integer code,
 * and makes them Parcelable so they can pass between Android components.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum

import kotlinx.parcelize.Parcelize

@JsonAdapter(WrongWayLobbyStatus::class)
@Parcelize
class WrongWayLobbyStatus(private val value: Int) : Enum<WrongWayLobbyStatus>(value), Parcelable {

    /**
     * Codes run 0 to 4 in declaration order, and each constant's serialized name is the text form
     * of its own code.
     */
    companion object {
        @JvmField
        @SerializedName("0")
        val SEARCHING = WrongWayLobbyStatus(0)

        @JvmField
        @SerializedName("1")
        val READY = WrongWayLobbyStatus(1)

        @JvmField
        @SerializedName("2")
        val VERSUS = WrongWayLobbyStatus(2)

        @JvmField
        @SerializedName("3")
        val STARTED = WrongWayLobbyStatus(3)

        @JvmField
        @SerializedName("4")
        val CANCELLED = WrongWayLobbyStatus(4)
    }
}
