/*
 * Defines what the castle game screen and its presenter expect of each other, on top of the coin
 * purchase contracts. The presenter starts the info, resell and take-back requests and toggles
 * progress. The view receives the loaded info, loading state changes, and invader and soldier
 * updates.
 */
package com.drarotor.pasaj.games.castle.game

import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseContract
import com.drarotor.pasaj.model.games.castle.CastleInfo
import com.drarotor.pasaj.model.games.castle.UpdateCastleInvaderModel
import com.drarotor.pasaj.model.games.castle.UpdateCastleSoldiersModel

interface CastleGameContract
{
    interface View : CoinPurchaseContract.View
    {

        fun loadInfo(info: CastleInfo)

        fun hideActivityProgress()

        fun showActivityProgress()

        // info and showProgressDialog default to null and true, so a bare call only flips the
        // loading state.
        fun updateLoading(isLoading:Boolean, info: CastleInfo? = null, showProgressDialog: Boolean = true)

        fun updateInvader(updateInvader: UpdateCastleInvaderModel)

        fun updateSoldiers(updateSoldiers: UpdateCastleSoldiersModel)

    }
    interface Presenter : CoinPurchaseContract.Presenter {
        fun getInfo(withProgress: Boolean = true)

        fun resellSoldiers(soldiersCount: Int)

        fun showProgress()

        fun hideProgress()

        fun takeBack()
    }
}
