/*
 * Posts a trivia game round's answers and sends round completion back to the view. answer first
 * notifies that the round has finished. It then builds one JSON entry per question from the
 * answers stored in TriviaAnswersSingleton, sends them, and marks them as posted in the singleton.
 * onRoundFinished forwards to the view only while the weak reference still resolves.
 */
package com.drarotor.pasaj.games.trivia.round.game

import com.drarotor.pasaj.component.singleton.trivia.TriviaAnswersSingleton
import com.drarotor.pasaj.games.trivia.round.TriviaRoundPresenter
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionInfo
import com.drarotor.pasaj.model.games.trivia.TriviaRound
import com.drarotor.pasaj.model.games.trivia.TriviaSubject
import org.json.JSONArray

class TriviaGameRoundPresenter(view: TriviaGameRoundContract.View, gameId: Long, roundNumber: Int) :
    TriviaRoundPresenter<TriviaGameRoundContract.View, TriviaRound, TriviaGameRoundRequest>(view, gameId, roundNumber),
    TriviaGameRoundContract.Presenter {
    /**
     * Created once per presenter and returned by every getRequestInstance call.
     */
    private val requestInstance = TriviaGameRoundRequest(this)
    override fun getRequestInstance() = requestInstance

    private fun notifyFinishedRound(gameInfo: TriviaGameInfo, round: TriviaRound, subject: TriviaSubject) {
        request.notifyFinishedRound(gameInfo, round, subject)
    }

    override fun answer(game: TriviaGameInfo, round: TriviaRound, subject: TriviaSubject) {
        notifyFinishedRound(game, round, subject)
        // Throws if no answers are stored for this game and round. The bundle must have at least
        // one answer per question, because it is indexed by question position.
        val answerBundle = TriviaAnswersSingleton.getAnswer(game.id, round.roundNumber)!!
        // One entry per question: the chosen choice text, or null when not answered
        request.answer(game.id, round.roundNumber, JSONArray(round.questions.mapIndexed { i, question -> answerBundle.answers[i].run { if (this == TriviaQuestionInfo.Answer.ANSWERED) question.choices[question.toIndex(answer)] else null } }))
        // Marks the answers as posted only after the request call has returned.
        TriviaAnswersSingleton.onAnswersPosted(game.id, round.roundNumber)
    }

    override fun onRoundFinished(round: TriviaRound) {
        // Does nothing if the view is no longer available.
        viewWeakReference.getIfAvailable()?.onRoundFinished()
    }
}
