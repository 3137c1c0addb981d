/*
 * Drives the battleship profile screen: view actions go out through a BattleshipProfileRequest,
 * and server callbacks from the Battleship and Market presenter interfaces come back here to
 * update the view. A profile load sets isInProgress and shows progress, and only the load or
 * failure callback clears it, so restoreViewState can reapply the matching progress state later.
 * The view is held weakly and every view call is null-safe, so callbacks with no live view do
 * nothing.
 */
package com.drarotor.pasaj.games.battleship

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Battleship
import com.drarotor.pasaj.messaging.request.model.Market
import com.drarotor.pasaj.model.games.battleship.BattleshipGameRequest
import com.drarotor.pasaj.model.games.battleship.BattleshipProfile
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdatedProfile
import java.lang.ref.WeakReference

class BattleshipProfilePresenter(view: BattleshipProfileContract.View) : WebSocketBasePresenter(view), BattleshipProfileContract.Presenter, Battleship.Presenter, Market.Presenter {
    /**
     * Each use calls get() again instead of keeping the view, so once the view is collected the
     * call becomes a no-op.
     */
    private val viewWeakReference: WeakReference<BattleshipProfileContract.View> = getWeak(view)
    private val request: BattleshipProfileRequest = BattleshipProfileRequest(this)
    override fun getRequest(): BattleshipProfileRequest = request
    /**
     * True from getProfileInfo until loadBattleshipProfile or failedToLoadBattleshipProfile; no
     * other request changes it.
     */
    private var isInProgress = false

    fun restoreViewState() {
        runBlockingOnUiThread(viewWeakReference.get()?.run { if (isInProgress) showProgress() else hideProgress() })
    }

    override fun getProfileInfo() {
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
        request.getProfileInfo()
    }

    override fun loadBattleshipProfile(profile: BattleshipProfile) {
        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.showProfileInfo(profile))
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun failedToLoadBattleshipProfile() {
        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun updateBattleshipProfile(profile: BattleshipUpdatedProfile) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateProfileInfo(profile))
    }

    override fun onBattleshipNewGameRequestAdded(request: BattleshipGameRequest) {
        runBlockingOnUiThread(viewWeakReference.get()?.onGameRequestAdded(request))
    }

    /**
     * Marks the request row busy before sending the reject; failedToRejectBattleshipGameRequest or
     * onBattleshipGameRequestRemoved later sets it back to false.
     */
    override fun declineRequest(request: BattleshipGameRequest) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateRemoveRequestProgress(request.id, true))
        this.request.rejectRequest(request.id)
    }

    override fun failedToRejectBattleshipGameRequest(requestId: Long) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateRemoveRequestProgress(requestId, false))
    }

    override fun onBattleshipGameRequestRemoved(requestId: Long) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateRemoveRequestProgress(requestId, false))
        runBlockingOnUiThread(viewWeakReference.get()?.onGameRequestRemoved(requestId))
    }

    override fun startFreeGame() {
        request.startFreeGame()
    }

    /**
     * All market values are ignored; any market update only asks the view to refresh its coins.
     */
    override fun setMarketCoins(quantity: Long, price: Long, volume: Int, time: Int?) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateCoins())
    }
}
