/*
 * Drives the screen for picking a friendly trivia opponent. User actions go out through request,
 * which sends WebSocket messages and returns an id, and server replies come back through the
 * Trivia and Market callbacks. requestId holds the id of the one outstanding request: most
 * callbacks drop replies whose id doesn't match, and resetting it to 0 lets the next page load
 * start. isInProgress tracks only the first-page load, so restoreViewState can put the spinner
 * back after the view is recreated. The view is held weakly, so UI calls are skipped once it is
 * gone.
 */
package com.drarotor.pasaj.games.trivia.game.friendly

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Market
import com.drarotor.pasaj.messaging.request.model.Trivia
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUser
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUsers
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameExtensionPlans
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameResult
import com.drarotor.pasaj.model.games.trivia.TriviaUpdatedGame
import java.lang.ref.WeakReference

class TriviaFriendlyGameUsersPresenter(view: TriviaFriendlyGameUsersContract.View) : WebSocketBasePresenter(view), TriviaFriendlyGameUsersContract.Presenter, Trivia.Presenter, Market.Presenter {
    private val request: TriviaFriendlyGameUsersRequest = TriviaFriendlyGameUsersRequest(this)
    override fun getRequest(): TriviaFriendlyGameUsersRequest = request

    private val viewWeakReference: WeakReference<TriviaFriendlyGameUsersContract.View> = view.getWeak()

    private var isInProgress = false
    private var requestId = 0L
    private lateinit var selectedUser: TriviaFriendlyGameUser

    /**
     * Doesn't check the id, and hides both the first-page and load-more spinners because it can't
     * tell which load failed.
     */
    override fun failedToLoadTriviaCandidOpponents(id: Long) {
        requestId = 0
        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
        runBlockingOnUiThread(viewWeakReference.get()?.hideLoadMoreProgress())
    }

    override fun failedToStartNewTriviaGame(id: Long) {
        if (id != requestId) return
        requestId = 0L

        runBlockingOnUiThread(viewWeakReference.get()?.hideNewGameStartingProgress())
    }

    override fun getMoreUsers(users: TriviaFriendlyGameUsers) {
        // A page is fetched only when nothing is outstanding and the list isn't ended, so repeated
        // scroll triggers send one request. It expects nextObject to be set on any list that isn't
        // ended, or the !! throws.
        if (requestId == 0L && !users.isEnded()) {
            runBlockingOnUiThread(viewWeakReference.get()?.showLoadMoreProgress())
            users.isSearching()
            requestId = request.getUsers(json = users.nextObject!!.json)
        }
    }

    override fun getUsers(search: String?) {
        // A null search loads the default list. A shorter term is ignored: "ab" or "" sends
        // nothing, while "abc" sends a request.
        if (search != null && search.length < 3) return
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
        // Overwriting requestId makes replies to any earlier pending request fail the id checks.
        requestId = request.getUsers(search)
    }

    override fun handleNewTriviaGame(id: Long, gameInfo: TriviaGameInfo) {
        if (id != requestId) return

        runBlockingOnUiThread(viewWeakReference.get()?.hideNewGameStartingProgress())
        runBlockingOnUiThread(viewWeakReference.get()?.onFriendlyGameRequestSent())
    }

    override fun handleNewTriviaGameResult(id: Long, result: TriviaNewGameResult) {
        if (id != requestId) return
        requestId = 0L

        runBlockingOnUiThread(viewWeakReference.get()?.hideNewGameStartingProgress())
        // selectedUser was set in startNewGame before the matching request went out, so it is
        // initialised here.
        runBlockingOnUiThread(viewWeakReference.get()?.showNoFreeSlotsToStartFriendlyGame(result, selectedUser))
    }

    override fun loadMoreTriviaCandidOpponents(id: Long, users: TriviaFriendlyGameMoreUsers) {
        if (id != requestId) return

        requestId = 0L
        runBlockingOnUiThread(viewWeakReference.get()?.showMoreUsers(users))
        runBlockingOnUiThread(viewWeakReference.get()?.hideLoadMoreProgress())
    }

    override fun loadTriviaCandidOpponents(id: Long, users: TriviaFriendlyGameUsers) {
        isInProgress = false
        requestId = 0L
        runBlockingOnUiThread(viewWeakReference.get()?.showUsers(users))
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    fun restoreViewState() {
        // Only the first-page spinner is restored. Load-more and new-game progress are not
        // tracked.
        runBlockingOnUiThread(viewWeakReference.get()?.let { when {
            isInProgress -> it.showProgress()
            else -> it.hideProgress()
        } })
    }

    override fun startNewGame(user: TriviaFriendlyGameUser, plan: TriviaNewGameExtensionPlans) {
        // Stored before sending so the no-free-slots reply can name the chosen opponent.
        selectedUser = user
        runBlockingOnUiThread(viewWeakReference.get()?.showNewGameStartingProgress())
        requestId = request.startNewGame(user.sId, plan)
    }

    override fun updateTriviaGame(id: Long, updatedGame: TriviaUpdatedGame) {
        if (id != requestId) return

        runBlockingOnUiThread(viewWeakReference.get()?.hideNewGameStartingProgress())
        runBlockingOnUiThread(viewWeakReference.get()?.onFriendlyGameRequestSent())
    }
}
