/*
 * Defines the presenter and view sides of the trivia record profile screen, extending the
 * WebSocket base contract. The presenter requests the profile through getProfileInfo. Each view
 * method returns a Runnable instead of acting at once, so its receiver decides when to run the
 * update.
 */
package com.drarotor.pasaj.games.trivia.record

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.trivia.TriviaRecordProfile
import com.drarotor.pasaj.model.games.trivia.UpdatedTriviaRecordProfile

interface TriviaRecordsProfileContract {
    interface Presenter : WebSocketBaseContract.Presenter {
        fun getProfileInfo()
    }

    interface View : WebSocketBaseContract.View {
        fun showProfileInfo(info: TriviaRecordProfile): Runnable
        fun updateProfile(update: UpdatedTriviaRecordProfile): Runnable
        fun showProgress(): Runnable
        fun hideProgress(): Runnable
    }
}
