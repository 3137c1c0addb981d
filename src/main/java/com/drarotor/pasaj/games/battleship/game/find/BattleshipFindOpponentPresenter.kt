/*
 * Runs an opponent search for one chosen class, optionally aimed at a given opponent or game
 * request. startGame sends the start message through the request and keeps its id. Server events
 * then arrive on the Battleship.Presenter callbacks and go to the view through
 * runBlockingOnUiThread. The last arrangement info is kept so restoreViewState can refill a
 * recreated view.
 */
package com.drarotor.pasaj.games.battleship.game.find

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Battleship
import com.drarotor.pasaj.model.games.battleship.BattleshipArrangementInfo
import com.drarotor.pasaj.model.games.battleship.BattleshipClass
import com.drarotor.pasaj.model.games.battleship.BattleshipNewGameResult
import com.drarotor.pasaj.model.games.battleship.BattleshipNewGameResults

class BattleshipFindOpponentPresenter(
    view: BattleshipFindOpponentContract.View,
    private val selectedClass: BattleshipClass,
    /**
     * The specific opponent to invite, if any
     */
    private val opponent: Int?,
    /**
     * The related game request id, if any
     */
    private val gameRequestId: Long?,
) : WebSocketBasePresenter(view), BattleshipFindOpponentContract.Presenter, Battleship.Presenter {
    /**
     * Each callback reads the view anew, so a view that is gone gives a null Runnable.
     */
    private val viewWeakReference = view.getWeak()

    private var arrangementInfo: BattleshipArrangementInfo? = null
    /**
     * Id of the last start message, 0 until startGame runs, and used to ignore start failures for
     * other requests.
     */
    private var requestId: Long = 0

    private val request = BattleshipFindOpponentRequest(this)

    override fun getRequest() = request

    override fun startGame() {
        requestId = request.start(selectedClass.id, opponent = opponent, gameRequestId = gameRequestId)
    }

    override fun cancelSearch() = request.cancel()

    override fun handleNewBattleshipArrangement(id: Long, info: BattleshipArrangementInfo) {
        arrangementInfo = info
        runBlockingOnUiThread(viewWeakReference.get()?.updateOpponentInfo(info))
        runBlockingOnUiThread(viewWeakReference.get()?.onArrangementStarted(info))
    }

    override fun handleNewBattleshipGameResult(id: Long, result: BattleshipNewGameResult) {
        // Only these three outcomes reach the view; SEARCHING_FOR_OPPONENTS carries the countdown
        // for updateTimer.
        when (result.results) {
            BattleshipNewGameResults.SEARCHING_FOR_OPPONENTS -> runBlockingOnUiThread(viewWeakReference.get()?.updateTimer(result.remainingTimeout))
            BattleshipNewGameResults.SEARCH_TIMED_OUT -> runBlockingOnUiThread(viewWeakReference.get()?.onSearchTimedOut())
            BattleshipNewGameResults.CANCELLED -> runBlockingOnUiThread(viewWeakReference.get()?.onSearchCanceled())
        }
    }

    override fun failedToCancelNewTriviaGame(id: Long) {
        runBlockingOnUiThread(viewWeakReference.get()?.failedToCancelSearch())
    }

    override fun failedToStartNewBattleshipGame(id: Long) {
        // A failure with a different id, such as one for an earlier search, is dropped; a matching
        // one shows as a cancelled search.
        if (requestId == id) runBlockingOnUiThread(viewWeakReference.get()?.onSearchCanceled())
    }

    fun restoreViewState() {
        // Passes null if no arrangement has arrived yet.
        runBlockingOnUiThread(viewWeakReference.get()?.updateOpponentInfo(arrangementInfo))
    }
}
