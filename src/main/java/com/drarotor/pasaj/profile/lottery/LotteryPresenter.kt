/*
 * Loads lottery data through LotteryRequest and hands results to the view as Runnables run on the
 * UI thread. A request id makes the presenter ignore all but the latest response, and a progress
 * flag lets a recreated view return to the same progress state. The view is held weakly, so once
 * it is collected the calls pass null instead of work.
 */
package com.drarotor.pasaj.profile.lottery

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Profile
import com.drarotor.pasaj.model.profile.lottery.Lottery
import com.drarotor.pasaj.model.profile.lottery.UpdatedLottery
import java.lang.ref.WeakReference

class LotteryPresenter(view: LotteryContract.View) : WebSocketBasePresenter(view), LotteryContract.Presenter, Profile.Presenter {

    private val request: LotteryRequest
    override fun getRequest(): LotteryRequest = request
    /**
     * Id of the latest lottery request; responses with other ids are ignored.
     */
    private var requestId = 0L
    private val viewWeakReference: WeakReference<LotteryContract.View> = getWeak(view)
    private var isShowingProgress = false

    init {
        request = LotteryRequest(this)
    }

    override fun getLotteryInfo() {
        showProgress()
        requestId = request.getLotteryInfo()
    }

    override fun loadLotteryInfo(requestId: Long, lottery: Lottery) {
        if (requestId != this.requestId) return

        hideProgress()
        runBlockingOnUiThread(viewWeakReference.get()?.showLotteryInfo(lottery))
    }

    /**
     * Updates carry no id and are always forwarded.
     */
    override fun updateLotteryInfo(updatedLottery: UpdatedLottery) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateLotteryInfo(updatedLottery))
    }


    private fun showProgress() {
        isShowingProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
    }

    private fun hideProgress() {
        isShowingProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    fun restoreViewState() {
        // Called from onViewCreated to repeat the last progress call on the new view.
        if (isShowingProgress) showProgress() else hideProgress()
    }
}
