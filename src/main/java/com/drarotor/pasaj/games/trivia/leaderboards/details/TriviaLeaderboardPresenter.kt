/*
 * Loads one leaderboard by id through the request and drives the view through the Runnables its
 * methods return, run on the UI thread. Each load records the returned request id, and replies
 * with any other id are ignored, so only the latest load reaches the view. isInProgress lets a
 * recreated view restore its progress state.
 */
package com.drarotor.pasaj.games.trivia.leaderboards.details

import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Trivia
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import java.lang.ref.WeakReference

class TriviaLeaderboardPresenter(view: TriviaLeaderboardContract.View, private val leaderboardId: Int) : WebSocketBasePresenter(view), TriviaLeaderboardContract.Presenter, Trivia.Presenter {

    /**
     * Held weakly so the presenter does not keep the view alive; once the reference is cleared,
     * get() yields null.
     */
    private val viewWeakReference: WeakReference<TriviaLeaderboardContract.View> = view.weak
    private val request = TriviaLeaderboardRequest(this)
    override fun getRequest() = request

    private var requestId: Long = 0
    private var isInProgress: Boolean = false

    override fun getLeaderboard() {
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
        requestId = request.getLeaderboard(leaderboardId)
    }

    override fun loadTriviaLeaderboard(requestId: Long, leaderboard: TriviaLeaderboard) {
        // Example: two quick refreshes return ids A then B; the late reply for A arrives here and
        // is dropped.
        if (requestId != this.requestId) return
        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.onLeaderboardLoaded(leaderboard))
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun failedToLoadTriviaLeaderboard(requestId: Long) {
        if (requestId != this.requestId) return
        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    fun restoreViewState() {
        viewWeakReference.get()?.let { view ->
            runBlockingOnUiThread(if (isInProgress) view.showProgress() else view.hideProgress())
        }
    }
}
