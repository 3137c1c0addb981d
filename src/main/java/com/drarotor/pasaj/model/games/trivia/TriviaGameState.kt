/*
 * Defines the fixed trivia game states as shared instances of an Int-backed Enum subclass, each
 * with a @SerializedName string that repeats its constructor value. Codes 0 to 6 and 63 are
 * player-side states. Each opponent-side state is the player-side code plus 64:
 * PLAYERS_TURN_TO_PLAY 1 pairs with OPPONENTS_TURN_TO_PLAY 65, and PLAYER_CANCELLED_REQUEST 63
 * pairs with OPPONENT_CANCELLED_REQUEST 127.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.Enum
import kotlinx.parcelize.Parcelize

/**
 * Gson is pointed at this same class as its adapter, so through its Enum base the class has to be
 * one of the adapter kinds Gson accepts.
 */
@JsonAdapter(TriviaGameState::class)
@Parcelize
class TriviaGameState(private val value: Int) : Enum<TriviaGameState>(value), Parcelable {
    companion object {
        @JvmField
        @SerializedName("0")
        val PLAYERS_TURN_TO_PICK_SUBJECT = TriviaGameState(0)

        @JvmField
        @SerializedName("1")
        val PLAYERS_TURN_TO_PLAY = TriviaGameState(1)

        @JvmField
        @SerializedName("2")
        val PLAYER_WON = TriviaGameState(2)

        @JvmField
        @SerializedName("3")
        val PLAYER_SURRENDERED = TriviaGameState(3)

        @JvmField
        @SerializedName("4")
        val PLAYER_TIMEOUT = TriviaGameState(4)

        @JvmField
        @SerializedName("5")
        val PLAYER_TIE = TriviaGameState(5)

        @JvmField
        @SerializedName("6")
        val WAITING_FOR_PLAYER_TO_ACCEPT_REQUEST = TriviaGameState(6)

        @JvmField
        @SerializedName("63")
        val PLAYER_CANCELLED_REQUEST = TriviaGameState(63)

        @JvmField
        @SerializedName("64")
        val OPPONENTS_TURN_TO_PICK_SUBJECT = TriviaGameState(64)

        @JvmField
        @SerializedName("65")
        val OPPONENTS_TURN_TO_PLAY = TriviaGameState(65)

        @JvmField
        @SerializedName("66")
        val OPPONENT_WON = TriviaGameState(66)

        @JvmField
        @SerializedName("67")
        val OPPONENT_SURRENDERED = TriviaGameState(67)

        @JvmField
        @SerializedName("68")
        val OPPONENT_TIMEOUT = TriviaGameState(68)

        @JvmField
        @SerializedName("69")
        val OPPONENT_TIE = TriviaGameState(69)

        @JvmField
        @SerializedName("70")
        val WAITING_FOR_OPPONENT_TO_ACCEPT_REQUEST = TriviaGameState(70)

        @JvmField
        @SerializedName("127")
        val OPPONENT_CANCELLED_REQUEST = TriviaGameState(127)
    }
}
