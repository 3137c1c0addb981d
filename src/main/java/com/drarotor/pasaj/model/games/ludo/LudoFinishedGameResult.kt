/*
 * Holds a finished Ludo game's outcome, read from short Gson keys and passed between Android
 * components as a Parcelable. The derived properties compare player sIds with the current user's
 * sId to find the winner, to tell a win from a leave, and to choose the class offered next.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.util.Config
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class LudoFinishedGameResult(
    @SerializedName("i") var gameId: Long = 0,
    @SerializedName("w") var winnerSId: Int = 0,
    @SerializedName("p") var players: ArrayList<Player> = arrayListOf(),
    @SerializedName("cc") var currentClass: LudoClass = LudoClass(),
    @SerializedName("hc") var highClass: LudoClass = LudoClass()
) : Parcelable {
    /**
     * Computed once on first access, so later changes to players or winnerSId don't update it;
     * null when no player matches.
     */
    @IgnoredOnParcel val winner: Player? by lazy { players.firstOrNull { it.sId == winnerSId } }
    /**
     * A winnerSId of 0, which is also the default, counts as the game being left.
     */
    val isLeft: Boolean get() = winnerSId == 0
    val isWon: Boolean get() = winnerSId == MainApplication.getUserSId()
    /**
     * True only when the user won, the high class differs from the current one, and the high class
     * is either not VIP-only or the membership hasn't expired.
     */
    val canPlayHigherClass: Boolean get() = isWon && currentClass != highClass && (!highClass.vipMandatory || !Config.isMembershipExpired())
    val nextClass: LudoClass get() = if (canPlayHigherClass) highClass else currentClass

    val otherPlayers: List<Player>
        get() = ArrayList<Player>().apply { for (player in players) if (player.sId != MainApplication.getUserSId()) add(player) }

    @Parcelize
    data class Player(
        @SerializedName("si") var sId: Int = 0,
        @SerializedName("n") var name: String = "",
        @SerializedName("p") var picture: String? = null,
        @SerializedName("iv") var isVip: Boolean = false,
        @SerializedName("it") var isTop: Boolean = false,
        @SerializedName("r") var rank: Int = 0,
        @SerializedName("ar") var awardedReputation: Int = 0,
        @SerializedName("ac") var awardedCoins: Int = 0,
        @SerializedName("am") var awardedMembership: Int = 0,
    ) : Parcelable {
        val isOwn: Boolean get() = sId == MainApplication.getUserSId()
        /**
         * Passes the stored picture through Endpoints.bindContent on every read.
         */
        val pictureFull: String? get() = Endpoints.bindContent(picture)
    }
}
