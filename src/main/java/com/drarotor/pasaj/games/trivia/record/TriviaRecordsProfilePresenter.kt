/*
 * Loads the trivia record profile through a websocket request and hands each result to the view as
 * a Runnable run on the UI thread. getProfileInfo records the id of the latest request, so load
 * and failure callbacks with any other id are dropped. mIsInProgress tracks a pending load so
 * restoreViewState can redraw the progress state, and the view is held weakly.
 */
package com.drarotor.pasaj.games.trivia.record

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Trivia
import com.drarotor.pasaj.model.games.trivia.TriviaRecordProfile
import com.drarotor.pasaj.model.games.trivia.UpdatedTriviaRecordProfile

internal class TriviaRecordsProfilePresenter(view: TriviaRecordsProfileContract.View) : WebSocketBasePresenter(view), TriviaRecordsProfileContract.Presenter, Trivia.Presenter
{
    override fun getRequest() = mRequest
    override fun loadTriviaRecordProfile(id: Long, profile: TriviaRecordProfile) {
        // A response to an older request is ignored, so it can't overwrite the result of a newer
        // refresh.
        if (id != currentRequestId) return

        mIsInProgress = false

        val view = mView.get()
        runBlockingOnUiThread(view?.showProfileInfo(profile))
        runBlockingOnUiThread(mView.get()?.hideProgress())
    }
    // Unlike load and failure, pushed updates are not checked against the request id, so every one
    // is applied.
    override fun updateTriviaRecord(id: Long, updatedProfile: UpdatedTriviaRecordProfile) {
        val view = mView.get()
        runBlockingOnUiThread(view?.updateProfile(updatedProfile))
    }
    override fun failedToLoadTriviaRecordProfile(id: Long) {
        if (id != currentRequestId) return

        mIsInProgress = false

        val view = mView.get()
        runBlockingOnUiThread(view?.hideProgress())
    }

    override fun getProfileInfo() {
        mIsInProgress = true

        val view = mView.get()
        runBlockingOnUiThread(view?.showProgress())
        currentRequestId = mRequest.getProfileInfo()
    }

    fun restoreViewState() {
        val view = mView.get()
        // Reapplies whichever progress state matches the pending flag to a freshly restored view.
        runBlockingOnUiThread(view?.let { if (mIsInProgress) it.showProgress() else it.hideProgress() })
    }

    private val mRequest = TriviaRecordsProfileRequest(this)
    private val mView = getWeak(view)
    private var currentRequestId = 0L
    private var mIsInProgress = false
}
