/*
 * Drives the miner screen. getInfo and withdrawBalance put the view into loading and send a socket
 * request. loadInfo ends loading, caches the info and hands it to the view. The view is held
 * weakly, so each view call is skipped once it is gone. restoreViewState replays the cached info
 * after the view is rebuilt.
 */
package com.drarotor.pasaj.games.miner

import android.util.Log
import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.market.coin.purchase.CoinPurchasePresenter
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.messaging.request.model.Mining
import com.drarotor.pasaj.model.games.miner.MinerInfo
import java.lang.ref.WeakReference
import javax.inject.Inject

class MinerPresenter @Inject constructor(view: MinerContract.View) :
    CoinPurchasePresenter(view), Mining.Presenter, MinerContract.Presenter {

    private val request: MinerRequest = MinerRequest(this)

    override fun getRequest(): MinerRequest = request

    private val viewWeakReference: WeakReference<MinerContract.View> = view.weak

    /**
     * True only when the view is still referenced and reports isAdded. The progress methods check
     * it before touching the view.
     */
    private fun isViewAvailable(): Boolean {
        val view: WebSocketBaseContract.View? = viewWeakReference.get()
        return view != null && view.isAdded()
    }


    override fun getInfo(animate: Boolean) {
        viewWeakReference.get()?.updateLoading(true, animate = animate)
        request.getInfo()
    }

    override fun withdrawBalance() {
        // Withdrawal always starts loading without animation, whatever the caller wants.
        viewWeakReference.get()?.updateLoading(true, animate = false)
        request.withdrawBalance()
    }


    /**
     * Holds the last info received, so restoreViewState can show it again.
     */
    var infoRestore :MinerInfo?=null
    /**
     * requestId is not compared here, so every info reply is applied and replaces infoRestore.
     */
    override fun loadInfo(requestId: Long, info: MinerInfo) {
        Log.i("LOADING_CASTLE_DEBUG", "updateAttacks: CALLED in CastkePresenter info=${info}\n\n view=${viewWeakReference.get()}")
        infoRestore = info
        viewWeakReference.get()?.updateLoading(false, info)
        viewWeakReference.get()?.loadInfo(info)
    }

    override fun failedToLoadInfo(requestId: Long) {

    }

    override fun failedToWithdraw(requestId: Long) {

    }


    //region MinerContract.Presenter
    override fun showProgress() {
        if (isViewAvailable()) viewWeakReference.get()?.showActivityProgress()
    }

    override fun hideProgress() {
        if (isViewAvailable()) viewWeakReference.get()?.hideActivityProgress()
    }
    //endregion


    override fun showErrorMessage(textResOrMessage: Any?) {
        // Loading is cleared before the error is shown, so the view does not stay in its loading
        // state after a failure.
        viewWeakReference.get()?.updateLoading(false)
        viewWeakReference.get()?.showErrorMessage(textResOrMessage)
    }


    //region Offline state saving
    fun restoreViewState() {
        // Does nothing until a first loadInfo has arrived. Only the info is restored, not the
        // loading state.
        infoRestore?.let {
            viewWeakReference.get()?.loadInfo(it)
        }
    }
    //endregion
}
