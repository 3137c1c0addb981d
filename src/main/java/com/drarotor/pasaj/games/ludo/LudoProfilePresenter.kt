/*
 * Drives the Ludo profile screen. It sends profile, reject and free-game requests through
 * LudoProfileRequest and turns each server callback into a View Runnable run on the UI thread. The
 * view is held weakly, so a callback skips its UI step once the view is gone. isInProgress tracks
 * only the profile load so that restoreViewState can reapply the spinner. startGameRequestId ties
 * the full-screen progress to the latest free-game start.
 */
package com.drarotor.pasaj.games.ludo

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.games.ludo.base.LudoBasePresenter
import com.drarotor.pasaj.messaging.request.model.Ludo
import com.drarotor.pasaj.messaging.request.model.Market
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo
import com.drarotor.pasaj.model.games.ludo.LudoGameRequest
import com.drarotor.pasaj.model.games.ludo.LudoNewGameResult
import com.drarotor.pasaj.model.games.ludo.LudoProfile
import com.drarotor.pasaj.model.games.ludo.LudoUpdatedProfile

import java.lang.ref.WeakReference

class LudoProfilePresenter(view: LudoProfileContract.View) : LudoBasePresenter(view),
    LudoProfileContract.Presenter,
    Ludo.Presenter,
    Market.Presenter {
    private val request: LudoProfileRequest
    override fun getRequest() = request
    private val viewWeakReference: WeakReference<LudoProfileContract.View>
    /**
     * Holds 0 until a free game is started. Only replies carrying this id hide the full-screen
     * progress.
     */
    private var startGameRequestId = 0L
    /**
     * Set when a profile load starts and cleared on success or failure. Only restoreViewState
     * reads it.
     */
    private var isInProgress = false

    init {
        viewWeakReference = view.getWeak()
        request = LudoProfileRequest(this)
    }

    override fun getProfileInfo() {
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
        request.getProfileInfo()
    }

    override fun failedToLoadLudoProfile() {
        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun loadLudoProfile(profile: LudoProfile) {
        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.showProfileInfo(profile))
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    override fun updateLudoProfile(updatedProfile: LudoUpdatedProfile) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateProfileInfo(updatedProfile))
    }

    override fun declineRequest(request: LudoGameRequest) {
        // The row is marked busy before the reject is sent. onLudoGameRequestRemoved or
        // failedToRejectLudoGameRequest later clears the mark for the same id.
        runBlockingOnUiThread(viewWeakReference.get()?.updateRemoveRequestProgress(request.id, true))
        // this.request is needed because the parameter named request shadows the field.
        this.request.rejectRequest(request.id)
    }

    override fun onLudoNewGameRequestAdded(request: LudoGameRequest) {
        runBlockingOnUiThread(viewWeakReference.get()?.onGameRequestAdded(request))
    }

    override fun onLudoGameRequestRemoved(id: Long) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateRemoveRequestProgress(id, false))
        runBlockingOnUiThread(viewWeakReference.get()?.onGameRequestRemoved(id))
    }

    override fun failedToRejectLudoGameRequest(id: Long) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateRemoveRequestProgress(id, false))
    }

    override fun setMarketCoins(coins: Long, quantity: Long, type: Int, createdAt: Int?) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateCoins())
    }

    override fun startFreeGame() {
        runBlockingOnUiThread(viewWeakReference.get()?.showFullScreenProgress())
        // The id is stored under the lock, so a reply checked meanwhile waits for the assignment
        // and then matches.
        synchronized(this) { startGameRequestId = request.startFreeGame() }
    }

    override fun handleNewLudoGame(id: Long, gameInfo: LudoGameInfo) {
        hideFullScreenProgress(id)
    }

    override fun handleNewLudoGameResult(id: Long, result: LudoNewGameResult) {
        hideFullScreenProgress(id)
    }

    override fun failedToStartNewLudoGame(id: Long) {
        hideFullScreenProgress(id)
    }

    private fun hideFullScreenProgress(id: Long) {
        // For example, if a second start stores id 8, a late reply for id 7 returns here, and the
        // progress stays up until the reply for 8 arrives.
        if (synchronized(this) { id != startGameRequestId }) return
        runBlockingOnUiThread(viewWeakReference.get()?.hideFullScreenProgress())
    }

    /**
     * Reapplies only the profile-load spinner from isInProgress. The full-screen progress is not
     * restored here.
     */
    fun restoreViewState() {
        runBlockingOnUiThread(
            viewWeakReference.get()?.let { view -> if (isInProgress) view.showProgress() else view.hideProgress() }
        )
    }
}
