/*
 * Declares the subject-selection screen's view and presenter roles. Every view method returns a
 * Runnable instead of acting at once, so the UI work happens only when the caller runs it.
 */
package com.drarotor.pasaj.games.trivia.subject.game

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.trivia.TriviaLoadedGameSubjects

interface TriviaGameSubjectSelectionContract {
    interface View : WebSocketBaseContract.View {
        fun showProgress(): Runnable
        fun hideProgress(): Runnable
        fun showChangedSubjects(updatedSubjects: TriviaLoadedGameSubjects): Runnable
        fun onRoundFinished(): Runnable
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun changeSubjects()
    }
}
