/*
 * Holds a finished snakes game's result, read from short JSON keys and passed on as a Parcelable;
 * derived properties compare player ids with the current user's id to find the winner, the user's
 * own entry and the next class to offer.
 */
package com.drarotor.pasaj.model.games.snakes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.util.Config
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SnakesFinishedGameResult(
    @SerializedName("i") var gameId: Long = 0,
    @SerializedName("w") var winnerSId: Int = 0,
    @SerializedName("p") var players: ArrayList<Player> = arrayListOf(),
    @SerializedName("cc") var currentClass: SnakesClass = SnakesClass(),
    @SerializedName("hc") var highClass: SnakesClass = SnakesClass()
) : Parcelable {
    /**
     * Worked out on first read and kept out of both Gson and the parcel, so later changes to
     * players are not seen; null when no player id matches.
     */
    @IgnoredOnParcel
    @delegate:Transient
    val winner: Player? by lazy { players.firstOrNull { it.sId == winnerSId } }

    /**
     * Throws if no player carries the current user's id.
     */
    @IgnoredOnParcel
    @delegate:Transient
    val me: Player by lazy { players.first { it.isOwn } }

    /**
     * Example: a won game whose higher class is VIP-only while membership has expired gives false,
     * so nextClass stays currentClass.
     */
    val canPlayHigherClass: Boolean
        get() = isWon && currentClass != highClass && (!highClass.vipMandatory || !Config.isMembershipExpired())

    val nextClass: SnakesClass
        get() = if (canPlayHigherClass) highClass else currentClass

    val otherPlayers: List<Player>
        get() = players.filter { it.sId != MainApplication.getUserSId() }

    // A winner id of 0 means the game was left.
    val isLeft
        get() = winnerSId == 0

    val isWon
        get() = winnerSId == MainApplication.getUserSId()

    @Parcelize
    data class Player(
        @SerializedName("si") var sId: Int = 0,
        @SerializedName("n") var name: String = "",
        @SerializedName("p") var picture: String? = null,
        @SerializedName("it") var isTop: Boolean = false,
        @SerializedName("ar") var awardedReputation: Int = 0,
        @SerializedName("am") var awardedMembership: Int = 0,
        @SerializedName("ac") var awardedCoins: Int = 0
    ) : Parcelable {
        val pictureFull: String?
            get() = Endpoints.bindContent(picture)

        // Checked again on every read, unlike the cached me.
        val isOwn
            get() = sId == MainApplication.getUserSId()
    }
}
