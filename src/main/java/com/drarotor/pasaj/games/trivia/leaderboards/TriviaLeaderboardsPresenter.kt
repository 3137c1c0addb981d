/*
 * Requests the trivia leagues through the web socket presenter base and passes the results to the
 * view as Runnables run on the UI thread. Replies are matched against the latest request id. The
 * loading flag lets a recreated view get the right progress state back.
 */
package com.drarotor.pasaj.games.trivia.leaderboards

import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Trivia
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import java.lang.ref.WeakReference

/**
 * Loads the trivia leagues, or the record leagues when [isRecord] is set.
 */
class TriviaLeaderboardsPresenter(view: TriviaLeaderboardsContract.View, private val isRecord: Boolean) : WebSocketBasePresenter(view), TriviaLeaderboardsContract.Presenter, Trivia.Presenter {
    /**
     * The view is held weakly, so the presenter never keeps a destroyed fragment alive.
     */
    private val viewWeakReference: WeakReference<TriviaLeaderboardsContract.View> = view.weak
    private val request = TriviaLeaderboardsRequest(this)
    override fun getRequest() = request

    /**
     * Id of the latest request; replies to older ones are dropped.
     */
    private var requestId = 0L
    private var isInProgress = false

    override fun getLeaderboards() {
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
        // A new call replaces the id, so any reply to the previous call is ignored.
        requestId = request.getLeaderboards(isRecord)
    }

    override fun loadTriviaLeaderboards(requestId: Long, leaderboards: ArrayList<TriviaLeaderboardDigest>) {
        if (requestId != this.requestId) return
        isInProgress = false
        // The list is shown before the progress is hidden.
        runBlockingOnUiThread(viewWeakReference.get()?.onLeaderboardsLoaded(leaderboards))
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun failedToLoadTriviaLeaderboards(requestId: Long) {
        if (requestId != this.requestId) return
        isInProgress = false
        // On failure, only the progress is hidden and the previous list stays.
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    fun restoreViewState() {
        viewWeakReference.get()?.let { view ->
            runBlockingOnUiThread(if (isInProgress) view.showProgress() else view.hideProgress())
        }
    }
}
