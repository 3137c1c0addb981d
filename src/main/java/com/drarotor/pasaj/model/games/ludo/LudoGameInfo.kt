/*
 * Keeps the client copy of a Ludo game: the signed payload with its signature, the players, and
 * table assets whose relative paths are expanded to full URLs on read. update diffs an incoming
 * LudoUpdatedGame against the stored payload, clears departed players, then swaps in the new
 * payload, immutable payload and signature and returns what changed as a LudoUpdateResult. Two
 * extensions map a turn value to its seat index and tell roll turns from move turns.
 */
package com.drarotor.pasaj.model.games.ludo

import com.drarotor.pasaj.model.games.ludo.LudoGameTurns.Companion.P1_TURN_TO_MOVE
import com.drarotor.pasaj.model.games.ludo.LudoGameTurns.Companion.P1_TURN_TO_ROLL
import com.drarotor.pasaj.model.games.ludo.LudoGameTurns.Companion.P2_TURN_TO_MOVE
import com.drarotor.pasaj.model.games.ludo.LudoGameTurns.Companion.P2_TURN_TO_ROLL
import com.drarotor.pasaj.model.games.ludo.LudoGameTurns.Companion.P3_TURN_TO_MOVE
import com.drarotor.pasaj.model.games.ludo.LudoGameTurns.Companion.P3_TURN_TO_ROLL
import com.drarotor.pasaj.model.games.ludo.LudoGameTurns.Companion.P4_TURN_TO_ROLL
import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.ColorInt
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.games.ludo.game.LudoGameTable
import kotlinx.parcelize.Parcelize

/**
 * P1 to P3 roll or move turns map to 0 to 2; every other value, P4 turns included, falls through
 * to 3.
 */
inline val LudoGameTurns.playerIndex: Int
    get() = when (this) {
        P1_TURN_TO_ROLL, P1_TURN_TO_MOVE -> 0
        P2_TURN_TO_ROLL, P2_TURN_TO_MOVE -> 1
        P3_TURN_TO_ROLL, P3_TURN_TO_MOVE -> 2
        else -> 3
    }

/**
 * Move turns yield false; only the four roll turns yield true.
 */
inline val LudoGameTurns.isTurnToRoll get() = this == P1_TURN_TO_ROLL || this == P2_TURN_TO_ROLL || this == P3_TURN_TO_ROLL || this == P4_TURN_TO_ROLL

@Parcelize
data class LudoGameInfo(
    @SerializedName("p") var payload: LudoGamePayload = LudoGamePayload(),
    @SerializedName("_immutablePayload") var immutablePayload: String = "",
    @SerializedName("s") var signature: String = "",
    @SerializedName("pl") var players: ArrayList<Player> = arrayListOf(),
    @SerializedName("b") var background: String = "",
    @SerializedName("c") var color: String = "#00000000",
    @SerializedName("ts") var tableSkin: String = "",
    @SerializedName("m") var music: String? = null,
    @SerializedName("t") var time: Int = 0,
    @SerializedName("cc") var chatPacks: ArrayList<LudoChatPack> = arrayListOf(),
    @SerializedName("_selectedChatPack") var selectedChatPack: LudoChatPack? = null,
) : Parcelable {

    val backgroundFull: String
        get() = Endpoints.toFullContentUrl(background)

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse; the default
     * is fully transparent.
     */
    @get:ColorInt
    val colorInt: Int
        get() = Color.parseColor(color)

    val tableSkinFull: String
        get() = Endpoints.toFullContentUrl(tableSkin)

    val musicFull: String?
        get() = music?.let { Endpoints.toFullContentUrl(it) }

    /**
     * Seconds to milliseconds in Int arithmetic, e.g. 30 becomes 30000.
     */
    val timeMillis: Int
        get() = time * 1000

    /**
     * Builds a fresh list on every read, one User per Player.
     */
    val users: ArrayList<LudoNewGameResult.User>
        get() = ArrayList(players.map(LudoNewGameResult::User))

    val hasChatPackSelection: Boolean
        get() = selectedChatPack != null

    fun LudoChatPack.isSelected() = selectedChatPack == this

    fun isYourTurn() = currentTurnPlayer.isOwn
    /**
     * Indexes players by the payload's turn index, so it throws if that index is past the list's
     * end.
     */
    val currentTurnPlayer: Player
        get() = players[payload.currentTurnIndex]

    /**
     * Updates the current [LudoGameInfo] data with the new given [LudoUpdatedGame]
     * Returns a [LudoUpdateResult] object containing the information needed to update the local games state
     */
    fun update(updatedGame: LudoUpdatedGame): LudoUpdateResult {
        // Every comparison below reads the old payload, so the swap at the end must stay last.
        var isTokenLocationsChanged = false
        // One slot per token index 0 to 15; only tokens that moved get their old location, the
        // rest stay null.
        val oldTokenLocations = arrayOfNulls<Int>(16)
        var openedToken: Int? = null

        for (i in 0 until 16) {
            val oldLocation = payload.tokenLocations[i]
            val updatedLocation = updatedGame.payload.tokenLocations[i]
            if (updatedLocation != oldLocation) {
                oldTokenLocations[i] = oldLocation
                isTokenLocationsChanged = true
                // A token that lands on the first cell of its route counts as opened; if several
                // do, the highest index wins.
                if (updatedLocation == LudoGameTable.routes[i][0])
                    openedToken = i

                // Keep the token's previous location in the updated payload so its movement can be calculated later
                updatedGame.payload.movedTokensPrevLocations[i] = oldLocation
            }
        }

        val hasTurnChanged = payload.currentTurn != updatedGame.payload.currentTurn
        val hasRolledDice = payload.rolledCount != updatedGame.payload.rolledCount
        val resetTurn = updatedGame.resetTurn
        // Taken from the payload still in place: rolledCount 3 to 4 with an unchanged turn index
        // yields the stored currentDice, while a changed turn index yields null.
        val newRoll =
            payload.currentDice.takeIf { hasRolledDice && payload.currentTurnIndex == updatedGame.payload.currentTurnIndex }
        // Also read from the stored payload, and non-null if the turn, the roll count or resetTurn
        // changed.
        val newTurnIndex =
            payload.currentTurn.takeIf { hasTurnChanged || hasRolledDice || resetTurn }

        // One slot per seat; a slot stays null when that seat's lives and presence did not change.
        var playersUpdateResults = arrayOfNulls<LudoUpdateResult.PlayerUpdateResult>(4)
        var isPlayersChanged = false
        updatedGame.payload.playerSIds.forEachIndexed { index, otherPlayerSId ->
            val isLivesChanged = payload.lives[index] != updatedGame.payload.lives[index]
            // A seat counts as left when its sId goes from positive to zero or below, e.g. 57 to
            // 0; the local Player is cleared at once.
            val isPlayerLeft = payload.playerSIds[index] > 0 && otherPlayerSId <= 0
            if (isPlayerLeft) players[index].markAsLeft()
            if (isLivesChanged || isPlayerLeft) {
                isPlayersChanged = true
                playersUpdateResults[index] = LudoUpdateResult.PlayerUpdateResult(isLivesChanged, isPlayerLeft)
            }
        }

        payload = updatedGame.payload
        immutablePayload = updatedGame.immutablePayload
        signature = updatedGame.signature

        // Each array is passed only when at least one entry changed, otherwise null.
        return LudoUpdateResult(
            oldTokenLocations.takeIf { isTokenLocationsChanged },
            openedToken,
            newRoll,
            newTurnIndex,
            playersUpdateResults.takeIf { isPlayersChanged }
        )
    }

    @Parcelize
    data class Player(
        @SerializedName("si") var sId: Int = 0,
        @SerializedName("n") var name: String? = null,
        @SerializedName("p") var picture: String? = null,
        @SerializedName("ts") var tokenSkin: String? = null,
        @SerializedName("ds") var diceSkin: String? = null,
        @SerializedName("_chat") var chat: LudoChat? = null,
    ) : Parcelable {

        val pictureFull: String?
            get() = picture?.let { Endpoints.toFullContentUrl(it) }

        val tokenSkinFull: String?
            get() = tokenSkin?.let { Endpoints.toFullContentUrl(it) }

        val diceSkinFull: String?
            get() = diceSkin?.let { Endpoints.toFullContentUrl(it) }

        val hasCustomDice: Boolean
            get() = diceSkin != null

        /**
         * markAsLeft sets sId to 0, so a departed player reads as invalid and never as own.
         */
        val isValid: Boolean
            get() = sId > 0

        val isOwn: Boolean
            get() = sId == MainApplication.getUserSId()

        /**
         * Clears identity and skins but keeps chat.
         */
        fun markAsLeft() {
            sId = 0
            name = null
            picture = null
            tokenSkin = null
            diceSkin = null
        }
    }

    companion object {
        /**
         * Match the SerializedName keys of payload and signature.
         */
        const val PAYLOAD_KEY = "p"
        const val SIGNATURE_KEY = "s"
    }
}
