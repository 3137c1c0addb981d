/*
 * Drives the game-round ready screen. startRound sends a start request for the stored game and
 * subject ids, and each reply callback forwards the result to the view only when
 * processRoundStartingResult accepts the reply id.
 */
package com.drarotor.pasaj.games.trivia.ready.game

import com.drarotor.pasaj.games.trivia.ready.TriviaReadyPresenter
import com.drarotor.pasaj.messaging.request.model.Trivia
import com.drarotor.pasaj.model.games.trivia.TriviaRound

class TriviaGameReadyPresenter(
    view: TriviaGameReadyContract.View,
    private val gameId: Long,
    private val subjectId: Int
) : TriviaReadyPresenter<TriviaGameReadyContract.View, TriviaGameReadyRequest>(view), TriviaGameReadyContract.Presenter,
    Trivia.Presenter {
    override fun getRequestInstance(): TriviaGameReadyRequest = TriviaGameReadyRequest(this)
    override fun startRound(): Long = getRequestInstance().start(gameId, subjectId)
    override fun onTriviaRoundStarted(id: Long, round: TriviaRound) {
        if (!processRoundStartingResult(id)) return
        // The view is held weakly, so if it is gone, a null Runnable is passed on.
        runBlockingOnUiThread(viewWeakReference.get()?.onRoundStarted(round))
    }

    override fun failedToStartTriviaRound(id: Long) {
        if (!processRoundStartingResult(id)) return
        runBlockingOnUiThread(viewWeakReference.get()?.failedToStartRound())
    }
}
