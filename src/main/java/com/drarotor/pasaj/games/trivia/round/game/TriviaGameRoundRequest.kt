/*
 * Sends a game round's answers to the server, and passes a finished round to the trivia presenters
 * inside the app without sending anything.
 */
package com.drarotor.pasaj.games.trivia.round.game

import com.drarotor.pasaj.games.trivia.round.TriviaRoundRequest
import com.drarotor.pasaj.messaging.request.model.Trivia
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo
import com.drarotor.pasaj.model.games.trivia.TriviaRound
import com.drarotor.pasaj.model.games.trivia.TriviaSubject
import org.json.JSONArray

class TriviaGameRoundRequest(presenter: TriviaGameRoundContract.Presenter) : TriviaRoundRequest<TriviaGameRoundContract.Presenter>(presenter) {
    /**
     * Hands the finished round to the trivia presenters locally, as a game update with id 0.
     */
    fun notifyFinishedRound(gameInfo: TriviaGameInfo, round: TriviaRound, subject: TriviaSubject) {
        runOnPresenters(Trivia::class.java, Trivia.notifyFinishedRound(gameInfo, round, subject))
    }

    /**
     * The answers go as one JSON array, sent together with the game id and the round number.
     */
    fun answer(gameId: Long, roundNumber: Int, answers: JSONArray) {
        send(Trivia.answerRound(gameId, roundNumber, answers))
    }
}
