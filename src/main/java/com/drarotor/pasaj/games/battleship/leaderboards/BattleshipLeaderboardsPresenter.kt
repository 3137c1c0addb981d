/*
 * Loads battleship leaderboards through a websocket request and keeps only the response to the
 * latest request id. It tracks isInProgress so restoreViewState can put the progress UI back after
 * the view is recreated. The view is held through a weak reference, and each Runnable it returns
 * is run with runBlockingOnUiThread.
 */
package com.drarotor.pasaj.games.battleship.leaderboards

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Battleship
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import java.lang.ref.WeakReference

class BattleshipLeaderboardsPresenter(view: BattleshipLeaderboardsContract.View) : WebSocketBasePresenter(view), BattleshipLeaderboardsContract.Presenter, Battleship.Presenter {
    private val viewWeakReference: WeakReference<BattleshipLeaderboardsContract.View> = getWeak(view)
    private val request = BattleshipLeaderboardsRequest(this)
    override fun getRequest() = request
    /**
     * Starts at 0; any response whose id differs from the last one issued is ignored.
     */
    private var requestId = 0L
    private var isInProgress = false

    override fun getLeaderboards() {
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
        // Reading this property issues the request; its id replaces the previous one, so earlier
        // replies become stale.
        requestId = request.leaderboards
    }

    override fun loadBattleshipLeaderboards(requestId: Long, leaderboards: ArrayList<TriviaLeaderboardDigest>) {
        if (requestId != this.requestId) return
        isInProgress = false
        // The list is delivered before progress is hidden, so refresh is re-enabled only once the
        // new rows are in place.
        runBlockingOnUiThread(viewWeakReference.get()?.onLeaderboardsLoaded(leaderboards))
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun failedToLoadBattleshipLeaderboards(requestId: Long) {
        if (requestId != this.requestId) return
        // A failure only clears the progress state and leaves the rows shown before unchanged.
        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    fun restoreViewState() {
        viewWeakReference.get()?.run {
            if (isInProgress) runBlockingOnUiThread(showProgress())
            else runBlockingOnUiThread(hideProgress())
        }
    }
}
