/*
 * Fetches one leaderboard through its socket request and passes the result to a weakly held view,
 * showing progress while the call is open. getLeaderboard stores the id that the request returns.
 * The load and failure callbacks act only when their id matches that stored id, so replies to
 * earlier calls are dropped. isInProgress mirrors the spinner, so restoreViewState can show or
 * hide it again after the view is recreated.
 */
package com.drarotor.pasaj.games.ludo.leaderboards.details

import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Ludo
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import java.lang.ref.WeakReference

class LudoLeaderboardPresenter(
    view: LudoLeaderboardContract.View,
    private val leaderboardId: Int,
) : WebSocketBasePresenter(
    view
), LudoLeaderboardContract.Presenter, Ludo.Presenter {
    private val request = LudoLeaderboardRequest(this)
    override fun getRequest() = request

    private val viewWeakReference: WeakReference<LudoLeaderboardContract.View> = view.weak
    private var isInProgress = false
    private var requestId = 0L

    override fun getLeaderboard() {
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
        // Each call overwrites the stored id, so a reply to an older call that arrives later fails
        // the id check and is ignored.
        requestId = request.getLeaderboard(leaderboardId)
    }

    override fun loadLudoLeaderboard(id: Long, leaderboard: TriviaLeaderboard) {
        if (id != requestId) return

        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.onLeaderboardLoaded(leaderboard))
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun failedToLoadLudoLeaderboard(id: Long) {
        if (id != requestId) return

        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    //region Offline state saving
    fun restoreViewState() {
        viewWeakReference.get()?.let {
            runBlockingOnUiThread(if (isInProgress) it.showProgress() else it.hideProgress())
        }
    }
    //endregion
}
