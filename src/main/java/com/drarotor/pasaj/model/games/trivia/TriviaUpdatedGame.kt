/*
 * Builds partial updates for a trivia game, carried by Gson under short keys and passed between
 * components as a Parcelable. Only id is required, so each instance holds just the fields a
 * factory sets. One factory marks a new round as started and carries its next subjects and
 * subject-change price. The other turns a finished round into a digest of answers, adds the
 * correct answers to the score, and picks the resulting game state. It also derives the reputation
 * change from that state and stamps the time.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch
import com.drarotor.pasaj.util.prefs.SharedPreference

import kotlinx.parcelize.Parcelize

@Parcelize
data class TriviaUpdatedGame(
    @SerializedName("i") var id: Long,
    @SerializedName("osi") var opponentSId: Int? = null,
    @SerializedName("on") var opponentName: String? = null,
    @SerializedName("op") var opponentPicture: String? = null,
    @SerializedName("ps") var playerScore: Int? = null,
    @SerializedName("_psc") var playerScoreChange: Int? = null,
    @SerializedName("os") var opponentScore: Int? = null,
    @SerializedName("pit") var playerIsTop: Boolean? = null,
    @SerializedName("oit") var opponentIsTop: Boolean? = null,
    @SerializedName("ds") var dailyScore: Int? = null,
    @SerializedName("ws") var weeklyScore: Int? = null,
    @SerializedName("ts") var totalScore: Int? = null,
    @SerializedName("r") var record: Int? = null,
    @SerializedName("ugt") var unlimitedGamesTill: RemainingSecondsEpoch? = null,
    @SerializedName("s") var state: TriviaGameState? = null,
    @SerializedName("cr") var changedRounds: ArrayList<TriviaRoundDigest>? = null,
    @SerializedName("d") var date: Long? = null,
    @SerializedName("rc") var reputationChange: Int? = null,
    @SerializedName("nrs") var nextRoundSubjects: ArrayList<TriviaSubject>? = null,
    @SerializedName("scp") var subjectChangePrice: TriviaGameSubjectChangePrice? = null,
) : Parcelable {
    companion object {
        @JvmStatic
        fun withStartedRound(id: Long, round: TriviaRound): TriviaUpdatedGame {
            // Starts from an id-only instance, so every field it does not set stays null.
            val game = TriviaUpdatedGame(id)
            game.state = TriviaGameState.PLAYERS_TURN_TO_PLAY
            game.nextRoundSubjects = round.nextRoundSubjects
            game.subjectChangePrice = round.nextSubjectChangePrice
            return game
        }

        @JvmStatic
        fun withFinishedRound(game: TriviaGameInfo, round: TriviaRound, subject: TriviaSubject): TriviaUpdatedGame {
            val updatedGame = TriviaUpdatedGame(game.id)

            val roundDigest = TriviaRoundDigest(round, subject)
            var playerCorrectAnswersCount = 0
            // Each question adds exactly one player answer and counts toward the score only when
            // answered correctly.
            round.questions.forEach {
                val answerCorrect = it.isAnswerCorrect
                if (answerCorrect) playerCorrectAnswersCount++
                roundDigest.playerAnswers.add(TriviaRoundDigestAnswer(answerCorrect))
                // An opponent answer is added only when the check against NOT_ANSWERED or ANSWERED
                // passes, so the opponent list can be shorter than the player list.
                if (it.opponentsAnswer.`is`(TriviaQuestionInfo.Answer.NOT_ANSWERED, TriviaQuestionInfo.Answer.ANSWERED))
                    roundDigest.opponentAnswers.add(TriviaRoundDigestAnswer(it.isOpponentAnswerCorrect))
            }
            updatedGame.changedRounds = arrayListOf(roundDigest)

            // With a stored score of 7 and 3 correct answers, this gives 10, and the change is 3.
            val playerScore = game.playerScore + playerCorrectAnswersCount
            updatedGame.playerScoreChange = playerCorrectAnswersCount
            updatedGame.opponentScore = game.opponentScore
            // This is false when no stored round has this round number or that round's
            // opponentAnswers is null or empty, and the state then becomes OPPONENTS_TURN_TO_PLAY.
            val opponentAnsweredRound = game.rounds.find { it.roundNumber == round.roundNumber }?.opponentAnswers?.isEmpty() == false
            updatedGame.state = if (opponentAnsweredRound) {
                // The game counts as ended once the stored round count reaches roundCount. The new
                // player score is compared with the unchanged opponent score, so 10 against 9
                // gives PLAYER_WON.
                if (game.rounds.size == game.roundCount) {
                    // game has just ended
                    if (playerScore > game.opponentScore) TriviaGameState.PLAYER_WON
                    else if (playerScore < game.opponentScore) TriviaGameState.OPPONENT_WON
                    else TriviaGameState.PLAYER_TIE
                } else TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT
            } else TriviaGameState.OPPONENTS_TURN_TO_PLAY
            updatedGame.playerScore = playerScore

            val activeReputationMultiplier = SharedPreference.Default.getInstance().getActiveReputationMultiplier()
            // Win and draw rewards are scaled by the stored multiplier, but the timeout value is
            // not, and any other state gives null. For example, winReputation 5 with multiplier 2
            // gives 10.
            updatedGame.reputationChange = when (updatedGame.state) {
                TriviaGameState.PLAYER_WON,
                TriviaGameState.OPPONENT_TIMEOUT,
                TriviaGameState.OPPONENT_SURRENDERED -> game.winReputation * activeReputationMultiplier
                TriviaGameState.PLAYER_TIE,
                TriviaGameState.OPPONENT_TIE -> game.drawReputation * activeReputationMultiplier
                TriviaGameState.PLAYER_TIMEOUT -> game.timeoutReputation
                else -> null
            }

            // Integer division turns milliseconds into whole epoch seconds.
            updatedGame.date = System.currentTimeMillis() / 1000

            return updatedGame
        }
    }
}
