/*
 * Runs the trivia profile screen. User actions become web socket messages sent through
 * TriviaProfileRequest, and server replies arrive through the Trivia and Market callbacks. Each
 * view call builds a Runnable that is handed to runBlockingOnUiThread. The view is held only
 * weakly, so once it is gone each call passes null. The ids returned when start and reject
 * messages are sent are kept, so later callbacks can be matched to this screen's own requests.
 */
package com.drarotor.pasaj.games.trivia

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Market
import com.drarotor.pasaj.messaging.request.model.Trivia
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUser
import com.drarotor.pasaj.model.games.trivia.TriviaGameDigest
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo
import com.drarotor.pasaj.model.games.trivia.TriviaGameState
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameExtensionPlans
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameResult
import com.drarotor.pasaj.model.games.trivia.TriviaProfile
import com.drarotor.pasaj.model.games.trivia.TriviaUpdatedGame

import java.lang.ref.WeakReference

//region TriviaProfilePresenter
class TriviaProfilePresenter(view: TriviaProfileContract.View) :
    WebSocketBasePresenter(view),
    Trivia.Presenter,
    TriviaProfileContract.Presenter,
    Market.Presenter {
    //region Variables
    private val viewWeakReference: WeakReference<TriviaProfileContract.View> = getWeak(view)
    /**
     * The request is built with this presenter and is also exposed through getRequest.
     */
    private val request = TriviaProfileRequest(this)
    override fun getRequest() = request
    /**
     * Set only while a profile load is outstanding, so restoreViewState can show or hide the
     * progress indicator again.
     */
    private var isInProgress = false
    /**
     * Id of the latest start-new-game message. Start results and failures carrying any other id
     * are ignored.
     */
    private var requestId = 0L
    /**
     * Id of the latest reject message. Only the most recent one is kept.
     */
    private var rejectRequestId = 0L

    /**
     * Kept from startNewGame so it can be passed back to the view with the start result.
     */
    private var selectedUser: TriviaFriendlyGameUser? = null
    //endregion

    /** Restores the view state  */
    fun restoreViewState() {
        // Shows the progress indicator if a profile load is still running, otherwise hides it.
        runBlockingOnUiThread(viewWeakReference.get()?.let {
            if (isInProgress) it.showProgress() else it.hideProgress()
        })
    }

    //region View/UserInterface callbacks
    override fun getProfileInfo() {
        // The flag is set before the request is sent. loadTriviaProfile or
        // failedToLoadTriviaProfile clears it again.
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
        request.getProfileInfo()
    }

    override fun clearHistory() {
        runBlockingOnUiThread(viewWeakReference.get()?.updateClearHistoryProgress(true))
        request.clearHistory()
    }

    override fun startNewGame(plan: TriviaNewGameExtensionPlans, selectedUser: TriviaFriendlyGameUser?) {
        this.selectedUser = selectedUser
        runBlockingOnUiThread(viewWeakReference.get()?.showNewGameStartingProgress())
        // When no user is selected, 0 is sent as the user id.
        requestId = request.startNewGame(plan, selectedUser?.sId ?: 0)
    }

    override fun acceptGameRequest(request: TriviaGameDigest) {
        // Accepting is a new-game start with the requester as the selected user and the plan left
        // at NONE.
        startNewGame(selectedUser = TriviaFriendlyGameUser(request))
    }

    override fun rejectGameRequest(gameRequest: TriviaGameDigest, block: Boolean) {
        runBlockingOnUiThread(viewWeakReference.get()?.showGameRequestProgress(gameRequest))
        // The returned id is matched in updateTriviaGame to hide this request's progress
        // indicator.
        rejectRequestId = request.rejectRequest(gameRequest.opponentSId, block)
    }
    //endregion

    //region Trivia web socket callbacks
    override fun onTriviaHistoryCleared() {
        runBlockingOnUiThread(viewWeakReference.get()?.showHistoryCleared())
    }

    override fun failedToClearTriviaHistory() {
        runBlockingOnUiThread(viewWeakReference.get()?.updateClearHistoryProgress(false))
    }

    override fun loadTriviaProfile(profile: TriviaProfile) {
        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.showProfileInfo(profile))
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun failedToLoadTriviaProfile() {
        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun failedToStartNewTriviaGame(id: Long) {
        // Example: if requestId is 7, a failure with id 3 leaves the progress indicator showing.
        if (id != requestId) return
        runBlockingOnUiThread(viewWeakReference.get()?.hideNewGameStartingProgress())
    }

    /**
     * Not filtered by requestId. Any new game first hides the start progress and drops the pending
     * request that has this game's id.
     */
    override fun handleNewTriviaGame(id: Long, gameInfo: TriviaGameInfo) {
        runBlockingOnUiThread(viewWeakReference.get()?.hideNewGameStartingProgress())
        runBlockingOnUiThread(viewWeakReference.get()?.onGameRequestRemoved(gameInfo.id))
        with(TriviaGameDigest(gameInfo)) {
            // A game still waiting for acceptance is shown as an incoming request. Any other state
            // is shown as a started game.
            if (gameInfo.state == TriviaGameState.WAITING_FOR_PLAYER_TO_ACCEPT_REQUEST)
                runBlockingOnUiThread(viewWeakReference.get()?.onNewGameRequestReceived(this))
            else
                runBlockingOnUiThread(viewWeakReference.get()?.onNewGameStarted(this))
        }
        // The callback's id is passed on together with the full game info.
        runBlockingOnUiThread(viewWeakReference.get()?.notifyOpponentFound(id, gameInfo))
    }

    override fun handleNewTriviaGameResult(id: Long, result: TriviaNewGameResult) {
        // Results for other requests are ignored, so the stored selectedUser is only reported with
        // this screen's own start.
        if (id != requestId) return
        runBlockingOnUiThread(viewWeakReference.get()?.hideNewGameStartingProgress())
        runBlockingOnUiThread(
            viewWeakReference.get()?.onStartNewGameResult(
                id,
                result,
                selectedUser
            )
        )
    }

    override fun updateTriviaGame(id: Long, updatedGame: TriviaUpdatedGame) {
        // The id decides which progress indicator to hide. The game itself is handled below either
        // way.
        if (id == requestId) {
            runBlockingOnUiThread(viewWeakReference.get()?.hideNewGameStartingProgress())
        } else if (id == rejectRequestId) {
            runBlockingOnUiThread(viewWeakReference.get()?.hideGameRequestProgress(updatedGame.id))
        }
        // A cancel by either side removes the game from both the request list and the ongoing
        // list. Any other state updates it in place.
        if (updatedGame.state == TriviaGameState.PLAYER_CANCELLED_REQUEST ||
            updatedGame.state == TriviaGameState.OPPONENT_CANCELLED_REQUEST
        ) {
            runBlockingOnUiThread(viewWeakReference.get()?.onGameRequestRemoved(updatedGame.id))
            runBlockingOnUiThread(viewWeakReference.get()?.onOngoingGameRemoved(updatedGame.id))
        } else
            runBlockingOnUiThread(viewWeakReference.get()?.updateGame(updatedGame))
    }
    //endregion

    //region Market web socket callbacks
    override fun setMarketCoins(userId: Long, coins: Long, type: Int, action: Int?) {
        // The arguments are ignored. The view only refreshes its coin display.
        runBlockingOnUiThread(viewWeakReference.get()?.updateCoins())
    }
    //endregion
}
//endregion
