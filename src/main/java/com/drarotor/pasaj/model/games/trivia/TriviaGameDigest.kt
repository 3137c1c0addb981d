/*
 * Summarizes one trivia game for a list: its state, opponent, date and reputation change. A digest
 * can be built from a TriviaGameInfo and then patched field by field from TriviaUpdatedGame
 * values. compareTo sorts digests by a state group first and then by date. The sort direction of
 * the date differs per group.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.isOneOf
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlin.math.sign

@Parcelize
data class TriviaGameDigest(
    @SerializedName("i") var id: Long,
    @SerializedName("s") var state: TriviaGameState,
    @SerializedName("o") var opponentSId: Int,
    @SerializedName("n") var name: String?,
    @SerializedName("p") var picture: String?,
    @SerializedName("d") var date: Long,
    @SerializedName("rc") var reputationChange: Int
) : Parcelable, Comparable<TriviaGameDigest> {

    /**
     * Not written to the parcel, so it is false again after the object is restored.
     */
    @IgnoredOnParcel
    var isSendingRequest = false

    /**
     * Stamps the digest with the current time in whole seconds (milliseconds / 1000) and a
     * reputation change of zero.
     */
    constructor(game: TriviaGameInfo): this(game.id, game.state, game.opponentSId, game.opponentName, game.opponentPicture, System.currentTimeMillis() / 1000, 0)

    /**
     * Computed through Endpoints.bindContent on every read. Nothing is cached.
     */
    val pictureFull: String?
        get() = Endpoints.bindContent(picture)

    /**
     * Any id of zero or below counts, e.g. 0 or -1.
     */
    val isRandomOpponent
        get() = opponentSId <= 0

    // compareTo orders by this group first: waiting requests, active games, then the rest.
    private val sortGroup
        get() = when (state) {
            TriviaGameState.WAITING_FOR_PLAYER_TO_ACCEPT_REQUEST -> 0
            TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT,
            TriviaGameState.PLAYERS_TURN_TO_PLAY,
            TriviaGameState.OPPONENTS_TURN_TO_PICK_SUBJECT,
            TriviaGameState.OPPONENTS_TURN_TO_PLAY,
            TriviaGameState.WAITING_FOR_OPPONENT_TO_ACCEPT_REQUEST -> 1
            else -> 2
        }

    fun update(updatedGame: TriviaUpdatedGame) {
        updatedGame.state?.let { state = it }
        // Only non-null update fields are applied. Name and picture are replaced together with the
        // opponent id, even when they arrive as null.
        updatedGame.opponentSId?.let {
            opponentSId = it.toInt()
            name = updatedGame.opponentName
            picture = updatedGame.opponentPicture
        }
        // Both values are converted with toLong/toInt, so the update's field types need not match
        // the digest's.
        updatedGame.date?.let { date = it.toLong() }
        updatedGame.reputationChange?.let { reputationChange = it.toInt() }
    }

    /**
     * Requests waiting for the player's answer come first, then active games, then every other
     * state. Waiting requests sort oldest first. Active games put the player's own turns ahead of
     * the other active states, then oldest first. Every other state sorts newest first.
     */
    override fun compareTo(other: TriviaGameDigest): Int {
        // sign keeps the result in -1..1. For example, groups 0 and 2 give (0 - 2).sign = -1, so
        // the waiting request sorts first.
        if (sortGroup != other.sortGroup) return (sortGroup - other.sortGroup).sign
        // Both games are in group 0 here, so the smaller (older) date comes first.
        if (state == TriviaGameState.WAITING_FOR_PLAYER_TO_ACCEPT_REQUEST) return (date - other.date).sign
        // Each side scores 1 when it is the player's turn. The other's score minus this one's is
        // -1 when only this game is the player's turn. For example, PLAYERS_TURN_TO_PLAY against
        // OPPONENTS_TURN_TO_PLAY gives 0 - 1 = -1. In the fallback branch the operands are
        // swapped, so newer dates come first.
        return if (state in arrayOf(
                TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT,
                TriviaGameState.PLAYERS_TURN_TO_PLAY,
                TriviaGameState.OPPONENTS_TURN_TO_PICK_SUBJECT,
                TriviaGameState.OPPONENTS_TURN_TO_PLAY,
                TriviaGameState.WAITING_FOR_OPPONENT_TO_ACCEPT_REQUEST,
            )) {
            ((if (other.state.isOneOf(TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT, TriviaGameState.PLAYERS_TURN_TO_PLAY)) 1 else 0) - (if (state.isOneOf(TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT, TriviaGameState.PLAYERS_TURN_TO_PLAY)) 1 else 0)).sign.let {
                // Equal turn scores fall back to oldest date first.
                if (it == 0) (date - other.date).sign else it
            }
        } else (other.date - date).sign
    }
}
