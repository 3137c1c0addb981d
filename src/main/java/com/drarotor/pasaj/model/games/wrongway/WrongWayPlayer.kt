/*
 * Describes one game player decoded from compact JSON keys, with team, pawn index and flags for
 * top rank, VIP and the local user. Helpers derive bot status from the id, expand the picture path
 * through Endpoints, and set the own flag on a copy.
 */
package com.drarotor.pasaj.model.games.wrongway

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication

import kotlinx.parcelize.Parcelize

@Parcelize
data class WrongWayPlayer(
    @SerializedName("si")
    val sId: Int = 0,
    @SerializedName("n")
    val name: String = "",
    @SerializedName("p")
    val picture: String? = null,
    @SerializedName("de")
    val decoration: String? = null,
    @SerializedName("tm")
    val team: WrongWayTeam = WrongWayTeam.BLUE,
    @SerializedName("pi")
    val pawnIndex: Int = 0,
    @SerializedName("it")
    val isTop: Boolean = false,
    @SerializedName("iv")
    val isVip: Boolean = false,
    @SerializedName("_io")
    val isOwn: Boolean = false
) : Parcelable {

    /**
     * A negative sId marks a bot, so zero and positive ids count as people.
     */
    fun isBot() = sId < 0

    /**
     * Null when no picture is stored; otherwise Endpoints builds the full URL.
     */
    val pictureFull: String? get() = picture?.let { Endpoints.toFullContentUrl(it) }

    // Returns a copy whose isOwn flag tells whether this player is the given user
    fun withOwnFlag(userSId: Int = MainApplication.getUserSId()) = copy(isOwn = sId == userSId)
}
