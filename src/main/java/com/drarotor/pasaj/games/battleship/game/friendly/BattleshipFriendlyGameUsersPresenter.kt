/*
 * Tracks the single outstanding websocket request for the opponent list and routes its replies to
 * the view. getUsers and getMoreUsers send through the request object and store the returned id in
 * requestId. The reply callbacks accept only a matching id and reset it to 0. isInProgress
 * remembers whether the full-list progress is showing, so restoreViewState can reapply it. The
 * view is held weakly, so calls made after it is gone do nothing.
 */
package com.drarotor.pasaj.games.battleship.game.friendly

import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Battleship
import com.drarotor.pasaj.messaging.request.model.Market
import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameUsers
import java.lang.ref.WeakReference

class BattleshipFriendlyGameUsersPresenter(view: BattleshipFriendlyGameUsersContract.View) : WebSocketBasePresenter(view), BattleshipFriendlyGameUsersContract.Presenter,
    Battleship.Presenter, Market.Presenter {
    private val viewWeakReference: WeakReference<BattleshipFriendlyGameUsersContract.View> = view.weak
    private val request = BattleshipFriendlyGameUsersRequest(this)
    override fun getRequest() = request

    private var isInProgress: Boolean = false
    /**
     * 0 means that no request is pending.
     */
    private var requestId = 0L

    override fun getUsers(searchTerm: String?) {
        // Search terms shorter than three characters are ignored
        if (searchTerm != null && searchTerm.length < 3) return
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
        // This overwrites any pending id, so the reply to an earlier request is later dropped by
        // the id check.
        requestId = request.getUsers(searchTerm)
    }

    override fun getMoreUsers(users: BattleshipFriendlyGameUsers) {
        // A page is requested only when nothing is pending and the list has not ended; for
        // example, during a full reload requestId is nonzero, so the request is skipped. The
        // list's nextObject JSON is sent as the paging input.
        if (requestId == 0L && !users.isEnded) {
            runBlockingOnUiThread(viewWeakReference.get()?.showLoadMoreProgress())
            requestId = request.getUsers(json = users.nextObject!!.json)
        }
    }

    /**
     * Only the reply to the latest request is used, so a late reply cannot replace a newer one.
     */
    override fun loadBattleshipCandidOpponents(id: Long, users: BattleshipFriendlyGameUsers) {
        if (id != requestId) return
        isInProgress = false
        requestId = 0L
        runBlockingOnUiThread(viewWeakReference.get()?.showUsers(users))
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun loadMoreBattleshipCandidOpponents(id: Long, users: BattleshipFriendlyGameMoreUsers) {
        // A page reply with a stale id is ignored without touching the progress.
        if (id == requestId) {
            requestId = 0L
            runBlockingOnUiThread(viewWeakReference.get()?.showMoreUsers(users))
            runBlockingOnUiThread(viewWeakReference.get()?.hideLoadMoreProgress())
        }
    }

    /**
     * Failures are not matched by id; both progress indicators are cleared and any pending id is
     * dropped.
     */
    override fun failedToLoadBattleshipCandidOpponents(id: Long) {
        isInProgress = false
        requestId = 0L
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
        runBlockingOnUiThread(viewWeakReference.get()?.hideLoadMoreProgress())
    }

    fun restoreViewState() {
        // Picks the showProgress or hideProgress Runnable from the remembered flag.
        runBlockingOnUiThread(viewWeakReference.get()?.run { if (isInProgress) showProgress() else hideProgress() })
    }
}
