/*
 * Parcelable summary of one trivia round, serialized by Gson under short keys, holding its number,
 * subject and per-question correctness for both player and opponent.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TriviaRoundDigest(
        @SerializedName("rn") var roundNumber: Int,
        @SerializedName("s") var subject: TriviaSubject,
        @SerializedName("pa") var playerAnswers: ArrayList<TriviaRoundDigestAnswer> = ArrayList(3),
        @SerializedName("oa") var opponentAnswers: ArrayList<TriviaRoundDigestAnswer> = ArrayList(3)
) : Parcelable {

    /**
     * Copies only the round number; both answer lists start empty with capacity 3.
     */
    constructor(round: TriviaRound, subject: TriviaSubject) : this(round.roundNumber, subject)
}
