/*
 * Drives the leaderboards screen. getLeaderboards shows progress and stores the id of a new
 * request, and replies come back through failedToLoadLudoLeaderboards or loadLudoLeaderboards. A
 * reply whose id is not the latest one is dropped. The view is held weakly, and isInProgress lets
 * restoreViewState apply the right progress state again.
 */
package com.drarotor.pasaj.games.ludo.leaderboards

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Ludo
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import java.lang.ref.WeakReference

class LudoLeaderboardsPresenter(view: LudoLeaderboardsContract.View) : WebSocketBasePresenter(view), LudoLeaderboardsContract.Presenter, Ludo.Presenter {
    private val viewWeakReference: WeakReference<LudoLeaderboardsContract.View> = view.getWeak()
    private val request = LudoLeaderboardsRequest(this)

    private var requestId: Long = 0L
    private var isInProgress = false

    override fun getLeaderboards() {
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
        requestId = request.leaderboards
    }

    override fun failedToLoadLudoLeaderboards(requestId: Long) {
        // Example: if getLeaderboards runs twice, a failure carrying the first id is ignored while
        // the second request is still pending.
        if (requestId != this.requestId) return

        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun loadLudoLeaderboards(requestId: Long, leaderboards: ArrayList<TriviaLeaderboardDigest>) {
        if (requestId != this.requestId) return

        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.onLeaderboardsLoaded(leaderboards))
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    fun restoreViewState() {
        viewWeakReference.get()?.apply {
            runBlockingOnUiThread(if (isInProgress) showProgress() else hideProgress())
        }
    }

    override fun getRequest() = request
}
