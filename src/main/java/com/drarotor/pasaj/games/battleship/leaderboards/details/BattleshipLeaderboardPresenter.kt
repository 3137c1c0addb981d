package com.drarotor.pasaj.games.battleship.leaderboards.details

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Battleship
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import java.lang.ref.WeakReference

class BattleshipLeaderboardPresenter(
    view: BattleshipLeaderboardContract.View,
    private val leaderboardId: Int,
) : WebSocketBasePresenter(view), BattleshipLeaderboardContract.Presenter, Battleship.Presenter {
    /**
     * Used to reference the View and manipulate it
     */
    private val viewWeakReference: WeakReference<BattleshipLeaderboardContract.View> = view.getWeak()

    /**
     * Request using the web socket API
     */
    private val request: BattleshipLeaderboardRequest = BattleshipLeaderboardRequest(this)
    override fun getRequest(): BattleshipLeaderboardRequest = request

    /**
     * The request ID which is used to verify the loaded data belongs to the last request or is the response of a canceled request
     */
    private var requestId = 0L

    /**
     * Indicates whether or not a request is in progress
     */
    private var isInProgress = false

    /**
     * Each call replaces requestId, so a reply to any earlier call is ignored.
     */
    override fun getLeaderboard() {
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
        requestId = request.getLeaderboard(leaderboardId)
    }

    override fun loadBattleshipLeaderboard(requestId: Long, leaderboard: TriviaLeaderboard) {
        // The leaderboard is handed to the view before progress is hidden, so the refresh control
        // comes back only with data in place.
        if (requestId != this.requestId) // Return if this response belongs to a canceled request
            return

        isInProgress = false

        runBlockingOnUiThread(viewWeakReference.get()?.onLeaderboardLoaded(leaderboard))

        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun failedToLoadBattleshipLeaderboard(requestId: Long) {
        if (requestId != this.requestId) // Return if this request belongs to a canceled request
            return

        isInProgress = false

        // On failure the current data stays; only the progress indicator is cleared.
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    /**
     * Restores view state as needed
     */
    fun restoreViewState() {
        // Does nothing if the view is gone, since only a weak reference is kept.
        viewWeakReference.get()?.let { view ->
            runBlockingOnUiThread(if (isInProgress) view.showProgress() else view.hideProgress())
        }
    }
}
