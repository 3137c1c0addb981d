/*
 * Presenter for the trivia record result screen. It keeps its view only through a weak reference
 * and answers getRequest with one TriviaRecordResultRequest built around itself.
 */
package com.drarotor.pasaj.games.trivia.record.result

import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Trivia
import com.drarotor.pasaj.model.games.trivia.UpdatedTriviaRecordProfile
import java.lang.ref.WeakReference

class TriviaRecordResultPresenter(view: TriviaRecordResultContract.View) : WebSocketBasePresenter(view), TriviaRecordResultContract.Presenter, Trivia.Presenter {
    private val viewWeakReference: WeakReference<TriviaRecordResultContract.View> = view.weak
    private val request = TriviaRecordResultRequest(this)
    override fun getRequest() = request

    fun restoreViewState() {
    }

    override fun updateTriviaRecord(gameId: Long, updatedProfile: UpdatedTriviaRecordProfile) {
        // updateProfile runs right away, as the argument. Its result, or null once the view is
        // collected, is what runBlockingOnUiThread receives.
        runBlockingOnUiThread(viewWeakReference.get()?.updateProfile(updatedProfile))
    }
}
