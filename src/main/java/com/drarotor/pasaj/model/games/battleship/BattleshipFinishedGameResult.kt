/*
 * Holds the result of a finished battleship game, read through Gson's short serialized keys and
 * passed between Android components as a Parcelable. The winner, looser and own player are derived
 * lazily from players and winnerSId on first access and then cached. They are left out of both the
 * parcel and Gson serialization. Win, leave and next-class checks compare against the current
 * user's id from MainApplication.
 */
package com.drarotor.pasaj.model.games.battleship

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.util.Config
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class BattleshipFinishedGameResult(
    @SerializedName("i") var gameId: Long = 0,
    @SerializedName("w") var winnerSId: Int = 0,
    @SerializedName("p") var players: ArrayList<Player> = arrayListOf(),
    @SerializedName("cc") var currentClass: BattleshipClass = BattleshipClass(),
    @SerializedName("hc") var highClass: BattleshipClass = BattleshipClass()
) : Parcelable {

    /**
     * Each lazy value is cached on its first read, so later changes to players or winnerSId are
     * not reflected. After unparceling, the values are computed again.
     */
    @IgnoredOnParcel
    @delegate:Transient val winner: Player? by lazy { findWinner() }
    @IgnoredOnParcel
    @delegate:Transient val looser: Player by lazy { findLooser() }
    /**
     * Throws NoSuchElementException if no player has the current user's id. The looser lookup also
     * throws when no player matches.
     */
    @IgnoredOnParcel
    @delegate:Transient val me: Player by lazy { findOwnPlayer() }

    // A winner id of 0 means the game was left
    val isLeft: Boolean get() = winnerSId == 0
    val isWon: Boolean get() = winnerSId == MainApplication.getUserSId()

    /**
     * For example, a won game whose high class differs and is not VIP-only yields true, so
     * nextClass returns highClass.
     */
    val canPlayHigherClass: Boolean
        get() = isWon && currentClass != highClass && (!highClass.vipMandatory || !Config.isMembershipExpired())

    val nextClass: BattleshipClass get() = if (canPlayHigherClass) highClass else currentClass

    val otherPlayers: List<Player> get() = players.filter { it.sId != MainApplication.getUserSId() }

    @Parcelize
    data class Player(
        @SerializedName("si") var sId: Int = 0,
        @SerializedName("t") var title: String = "",
        @SerializedName("n") var name: String = "",
        @SerializedName("p") var picture: String? = null,
        @SerializedName("it") var isTop: Boolean = false,
        @SerializedName("ar") var awardedReputation: Int = 0,
        @SerializedName("am") var awardedMembership: Int = 0,
        @SerializedName("ac") var awardedCoins: Int = 0
    ) : Parcelable {

        val pictureFull: String? get() = Endpoints.bindContent(picture)

        val isOwn: Boolean get() = sId == MainApplication.getUserSId()
    }

    private fun findWinner() = players.find { it.sId == winnerSId }

    // When the game was left, the own player counts as the looser
    private fun findLooser() = players.first { if (isLeft) it.isOwn else it.sId != winnerSId }

    private fun findOwnPlayer() = players.first { it.isOwn }
}
