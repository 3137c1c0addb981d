/*
 * Defines the presenter–view pair for the top-clubs screen. The presenter fetches the data, or
 * retries, and receives the raw JSON reply. It hands the view a parsed TopClubs, and passes
 * failure, unauthorized and error states through to the matching view calls.
 */
package com.drarotor.pasaj.explore.top.clubs.intime

import com.drarotor.pasaj.model.explore.top.clubs.TopClubs
import org.json.JSONObject

interface TopClubsInTimeContract {
    interface Presenter {

        /**
         * request the data provider
         */
        fun getTopClubs()

        fun retry()

        /**
         * Receives the raw reply; the view gets the parsed TopClubs instead.
         */
        fun showTopClubs(upcoming: JSONObject)

        fun showNetworkFailed()

        fun showUnauthorized()

        fun showErrorMessage(response: Any?)

        fun hideProgress()
    }

    interface View {
        /**
         * Lets the presenter check the screen is still attached before it updates the view.
         */
        fun isAdded(): Boolean
        fun showProgressBar()
        fun showTopClubs(topClubs: TopClubs)
        fun showNetworkFailedMessage()
        fun hideNetworkFailedMessage()
        fun showUnauthorized()
        fun showErrorMessage(response: Any?)
        fun hideProgress()
    }
}
