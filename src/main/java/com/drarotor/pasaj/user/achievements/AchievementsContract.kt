/*
 * Pairs the presenter and view sides of the achievements screen: the presenter receives load
 * results and errors, and the view renders progress, the failure banner, the list or messages.
 */
package com.drarotor.pasaj.user.achievements

import com.drarotor.pasaj.model.user.achievements.ProfileAchievements
import org.json.JSONObject

interface AchievementsContract {
    interface Presenter {
        fun getAchievements()
        fun hideProgress()
        fun parseAchievements(response: JSONObject)
        fun showErrorMessage(message: Any?)
        fun showNetworkFailed()
        fun showUnauthorized()
    }

    interface View {
        fun hideNetworkFailed()
        fun hideProgress()
        /**
         * Lets the presenter skip view calls while the view is not attached.
         */
        fun isAdded(): Boolean
        fun showAchievements(achievements: ProfileAchievements)
        fun showErrorMessage(message: Any?)
        fun showNetworkFailed()
        fun showProgress()
        fun showUnauthorized()
    }
}
