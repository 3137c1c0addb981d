/*
 * Loads candidate opponents for the fragment over a web-socket request and pushes results to the
 * view as Runnables run on the UI thread. The first page is fetched by an optional name, and later
 * pages from the list's nextObject. requestId holds the id of the one pending request, or 0 when
 * idle; replies carry an id, and only the matching one is applied. isInProgress tracks whether a
 * first-page load is running, so restoreViewState can reshow the right progress state.
 */
package com.drarotor.pasaj.games.ludo.game.friendly

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Ludo
import com.drarotor.pasaj.messaging.request.model.Market
import com.drarotor.pasaj.model.games.ludo.LudoFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.ludo.LudoFriendlyGameUsers

class LudoFriendlyGameUsersPresenter(view: LudoFriendlyGameUsersContract.View) : WebSocketBasePresenter(view), LudoFriendlyGameUsersContract.Presenter, Ludo.Presenter, Market.Presenter {
    private var requestId: Long = 0
    private var isInProgress = false
    private val viewWeakReference = view.getWeak()
    private val request = LudoFriendlyGameUsersRequest(this)
    override fun getRequest() = request

    override fun getUsers(name: String?) {
        name?.let {
            // A non-null term under three characters, including an empty one, sends nothing and
            // leaves state unchanged; null means the unfiltered list.
            if (it.length < 3)
                return
        }
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
        // Overwrites any pending id, so a page reply still in flight is then dropped by its id
        // check.
        requestId = request.getUsers(name)
    }

    override fun getMoreUsers(users: LudoFriendlyGameUsers) {
        // Skips when any request is pending or no pages remain, so repeated calls send one page
        // request.
        if (requestId == 0L && !users.isEnded) {
            runBlockingOnUiThread(viewWeakReference.get()?.showLoadMoreProgress())
            users.isSearching
            requestId = request.getUsers(params = users.nextObject!!.json)
        }
    }

    override fun loadLudoCandidOpponents(id: Long, users: LudoFriendlyGameUsers) {
        // Only the reply to the latest request is used, so a late reply cannot replace a newer one.
        if (id != requestId) return
        isInProgress = false
        requestId = 0L
        runBlockingOnUiThread(viewWeakReference.get()?.showUsers(users))
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun loadMoreLudoCandidOpponents(id: Long, users: LudoFriendlyGameMoreUsers) {
        if (id != requestId)
            return
        requestId = 0L
        runBlockingOnUiThread(viewWeakReference.get()?.showMoreUsers(users))
        runBlockingOnUiThread(viewWeakReference.get()?.hideLoadMoreProgress())
    }

    override fun failedToLoadLudoCandidOpponents(id: Long) {
        // No id check here: any failure resets both flags and hides both progress indicators.
        isInProgress = false
        requestId = 0L
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
        runBlockingOnUiThread(viewWeakReference.get()?.hideLoadMoreProgress())
    }

    fun restoreViewState() {
        runBlockingOnUiThread(viewWeakReference.get()?.let { if (isInProgress) it.showProgress() else it.hideProgress() })
    }
}
