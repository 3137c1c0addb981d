package com.drarotor.pasaj.profile.rankperks

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.profile.rankperks.RankPerks

/**
 * The rank perks screen: the presenter loads the perks of each rank and configures the chosen
 * perk of a rank; the view answers with runnables the presenter runs on the UI thread.
 */
interface RankPerksContract {
    interface View : WebSocketBaseContract.View {
        fun showProgress(): Runnable
        fun hideProgress(): Runnable
        fun showPerksInfo(perks: RankPerks): Runnable
        fun onRankPerkConfigured(rank: Int, perk: Int): Runnable
        fun onRankPerkConfigureFailed(rank: Int, perk: Int): Runnable
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun getPerksInfo()
        fun configureRankPerk(rank: Int, perk: Int)
    }
}
