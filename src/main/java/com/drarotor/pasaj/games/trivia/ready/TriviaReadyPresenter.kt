/*
 * Drives the ready screen through a weakly held view. start marks the round as in progress, runs
 * the view's progress Runnable on the UI thread and stores the id returned by startRound.
 * processRoundStartingResult accepts a result only for that stored id and then hides the progress.
 * restoreViewState and showAdverts push the same progress and advert state back to the view.
 */
package com.drarotor.pasaj.games.trivia.ready

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.singleton.AdvertsSingleton
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Common
import com.drarotor.pasaj.model.market.ad.AdLocation
import com.drarotor.pasaj.model.market.ad.Adverts
import java.lang.ref.WeakReference

abstract class TriviaReadyPresenter<View : TriviaReadyContract.View, Request : TriviaReadyRequest<*>>(view: View) : WebSocketBasePresenter(view), TriviaReadyContract.Presenter, Common.Presenter {

    override fun getRequest(): Request = getRequestInstance()

    abstract fun getRequestInstance(): Request
    abstract fun startRound(): Long

    val viewWeakReference: WeakReference<View> = view.getWeak()

    var isInProgress: Boolean = false

    /**
     * Returns the view only while it is still added, so adverts are not pushed to a detached
     * fragment.
     */
    private fun WeakReference<View>.getIfAvailable(): View? = get()?.takeIf { it.isAdded() }

    final override fun start() {
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showStartProgress())

        // The id is stored only after the progress is shown, so a result matching it always finds
        // the in-progress state.
        requestId = startRound()
    }

    fun restoreViewState() {
        // A cleared view reference passes null, which leaves the UI thread with no work.
        runBlockingOnUiThread(viewWeakReference.get()?.let {
            if (isInProgress) it.showStartProgress() else it.hideStartProgress()
        })
        // force is false here, so an ad id already held is kept across restore.
        viewWeakReference.getIfAvailable()?.onAdvertUpdated(AdvertsSingleton.getLocation(AdLocation.TRIVIA_GAME_READY), false)
    }

    var requestId: Long = 0

    fun processRoundStartingResult(requestId: Long): Boolean {
        // Only the result of the latest start request is taken; a late one of an earlier request
        // is dropped.
        if (requestId == this.requestId) {
            isInProgress = false
            runBlockingOnUiThread(viewWeakReference.get()?.hideStartProgress())
            return true
        }
        return false
    }

    final override fun showAdverts(adverts: Adverts) {
        runBlockingOnUiThread(viewWeakReference.get()?.onAdvertUpdated(AdvertsSingleton.getLocation(AdLocation.TRIVIA_GAME_READY)))
    }
}
