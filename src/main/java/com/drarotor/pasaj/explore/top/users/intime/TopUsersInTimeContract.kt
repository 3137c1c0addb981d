/*
 * Pairs the top users screen's view and presenter in an MVP split. The presenter loads and
 * retries, and drives the view through progress, failure, error, unauthorized and result states.
 */
package com.drarotor.pasaj.explore.top.users.intime

import com.drarotor.pasaj.model.explore.top.users.TopUsers
import org.json.JSONObject

interface TopUsersInTimeContract {
    interface View {
        fun showProgressBar()
        fun showNetworkFailedMessage()
        fun hideNetworkFailedMessage()
        fun showErrorMessage(message: Any?)
        fun hideProgress()
        fun showReputableUsers(topUsers: TopUsers)
        fun showUnauthorized()
        fun isAdded(): Boolean
    }

    interface Presenter {
        fun showErrorMessage(error: Any?)
        fun hideProgress()
        fun showNetworkFailed()
        fun showUnauthorized()
        fun getReputableUsers()
        /**
         * Takes the raw JSONObject, while the view's showReputableUsers takes TopUsers.
         */
        fun showReputableUsers(response: JSONObject)
        fun retry()
    }
}
