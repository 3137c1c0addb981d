/*
 * Declares the lottery screen's contract on top of the websocket base contracts: the presenter
 * fetches lottery info, and each view method returns a Runnable for showing progress, hiding it,
 * showing lottery info or applying an update.
 */
package com.drarotor.pasaj.profile.lottery

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.profile.lottery.Lottery
import com.drarotor.pasaj.model.profile.lottery.UpdatedLottery

interface LotteryContract {
    interface Presenter : WebSocketBaseContract.Presenter {
        fun getLotteryInfo()
    }

    interface View : WebSocketBaseContract.View {
        /* UI */
        fun showProgress(): Runnable

        fun hideProgress(): Runnable

        /* Functions */
        fun showLotteryInfo(lottery: Lottery): Runnable

        fun updateLotteryInfo(updatedLottery: UpdatedLottery): Runnable
    }
}
