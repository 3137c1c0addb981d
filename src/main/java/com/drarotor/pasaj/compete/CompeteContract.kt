/*
 * Declares the contract between the competition screen and its presenter. The presenter fetches
 * competition info and daily rank, validates rewarded videos, and drives the view's progress and
 * network-failure indicators. Several view callbacks return a Runnable instead of acting directly,
 * so the presenter decides which thread runs them.
 */
package com.drarotor.pasaj.compete

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.compete.Competition
import com.drarotor.pasaj.model.profile.dailyrank.DailyRank
import org.json.JSONObject

interface CompeteContract {
    interface View : WebSocketBaseContract.View {
        fun showCompetitionInfo(competition: Competition)
        /**
         * Returns the update as a Runnable; CompetePresenter hands it to runBlockingOnUiThread
         * instead of running it in place.
         */
        fun updateReputation(userId: Long, rank: Int, reputation: Float): Runnable
        fun updateDailyLeague(league: DailyRank)
        fun onVideoAdValidated(message: String, competition: Competition): Runnable
        fun failedToValidateVideoAd(): Runnable
        fun showProgress()
        fun hideProgress()
        fun showNetworkFailed()
        fun hideNetworkFailed()
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun getCompetitionInfo()
        fun getDailyRank()
        /**
         * Called by CompeteRequest with the raw HTTP response; the implementation turns it into a
         * Competition for the view.
         */
        fun parseCompetitionInfo(response: JSONObject)
        fun validateVideoAd(id: String)
        fun hideProgress()
        fun showNetworkFailed()
    }
}
