/*
 * Declares the miner screen's contracts on top of the coin-purchase ones: the presenter loads
 * info, withdraws balance and toggles progress, and the view receives info and loading state.
 */
package com.drarotor.pasaj.games.miner

import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseContract
import com.drarotor.pasaj.model.games.miner.MinerInfo

interface MinerContract {
    interface Presenter : CoinPurchaseContract.Presenter {
        fun getInfo(animate: Boolean = true)
        fun withdrawBalance()
        fun showProgress()
        fun hideProgress()
    }

    interface View : CoinPurchaseContract.View {
        fun loadInfo(info: MinerInfo)
        fun updateLoading(isLoading:Boolean,info:MinerInfo?=null,animate: Boolean = true)
        fun showActivityProgress()
        fun hideActivityProgress()
    }
}
