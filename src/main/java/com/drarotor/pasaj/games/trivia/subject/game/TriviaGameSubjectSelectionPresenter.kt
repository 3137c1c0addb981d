/*
 * Sends a trivia game's subject-change request, tracks it until a reply arrives, and watches game
 * updates for the end of the subject round. The failure and success callbacks act only on the
 * reply whose id matches the last request sent. Each clears the in-progress flag and hides
 * progress. restoreViewState replays that flag onto a recreated view.
 */
package com.drarotor.pasaj.games.trivia.subject.game

import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Trivia
import com.drarotor.pasaj.model.games.trivia.TriviaGameState
import com.drarotor.pasaj.model.games.trivia.TriviaLoadedGameSubjects
import com.drarotor.pasaj.model.games.trivia.TriviaUpdatedGame

class TriviaGameSubjectSelectionPresenter(view: TriviaGameSubjectSelectionContract.View, private val gameId: Long) :
    WebSocketBasePresenter(view),
    TriviaGameSubjectSelectionContract.Presenter,
    Trivia.Presenter {
    private val viewWeakReference = view.weak
    private val request = TriviaGameSubjectSelectionRequest(this)
    /**
     * Holds the id returned by the last changeSubjects call. If that call runs twice, a late reply
     * to the first request is dropped.
     */
    private var requestId: Long = 0
    private var isInProgress = false
    override fun getRequest() = request

    override fun changeSubjects() {
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
        requestId = request.changeSubjects(gameId)
    }

    override fun failedToChangeTriviaGameSubjects(id: Long) {
        if (id != requestId) return

        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun loadTriviaGameSubjects(id: Long, subjects: TriviaLoadedGameSubjects) {
        if (id != requestId) return

        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.showChangedSubjects(subjects))
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    fun restoreViewState() {
        runBlockingOnUiThread(viewWeakReference.get()?.run {
            if (isInProgress) showProgress() else hideProgress()
        })
    }

    /**
     * Updates are not filtered by requestId. A null state is ignored, and any state other than
     * picking a subject or playing ends the round.
     */
    override fun updateTriviaGame(id: Long, updatedGame: TriviaUpdatedGame) { updatedGame.state?.let {
        if (!it.`is`(TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT, TriviaGameState.PLAYERS_TURN_TO_PLAY))
            runBlockingOnUiThread(viewWeakReference.get()?.onRoundFinished())
    } }
}
