/*
 * Declares both sides of the About screen's update check: the presenter starts the check and
 * relays results, and the view shows progress, errors, an unauthorized state or the available
 * update.
 */
package com.drarotor.pasaj.profile.options.setting.about

import com.drarotor.pasaj.model.AvailableUpdate

interface AboutContract {
    interface View {
        fun isAdded(): Boolean
        fun showErrorMessage(message: Any?)
        fun showUnauthorized()
        fun showUpdateAvailable(availableUpdate: AvailableUpdate)
        fun showProgress()
        fun hideProgress()
    }

    interface Presenter {
        fun checkForUpdate()
        fun onUpdateCheckFailed(message: Any)
        fun showErrorMessage(message: Any?)
        fun showUnauthorized()
        fun showUpdateAvailable(availableUpdate: AvailableUpdate)
    }
}
