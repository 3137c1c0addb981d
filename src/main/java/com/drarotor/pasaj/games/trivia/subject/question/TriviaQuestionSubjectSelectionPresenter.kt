/*
 * Connects the question subject view to its request object through the base presenter. It sends
 * nothing itself, and restoreViewState has no state to replay.
 */
package com.drarotor.pasaj.games.trivia.subject.question

import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Trivia

class TriviaQuestionSubjectSelectionPresenter(view: TriviaQuestionSubjectSelectionContract.View) :
    WebSocketBasePresenter(view),
    TriviaQuestionSubjectSelectionContract.Presenter,
    Trivia.Presenter {
    private val viewWeakReference = view.weak
    private val request = TriviaQuestionSubjectSelectionRequest(this)
    override fun getRequest() = request

    fun restoreViewState() {}
}
