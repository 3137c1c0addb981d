/*
 * Defines the two sides of the app lock settings screen: the View, which shows results and errors,
 * and the Presenter, which changes the lock settings.
 */
package com.drarotor.pasaj.component.fragment.lock.settings

interface AppLockSettingsContract {
    interface View {
        fun isAdded(): Boolean
        fun onAutoLockPeriodUpdated()
        fun onAppLockDisabled()
        fun showErrorMessage(error: Any?)

        fun showUnauthorized()
    }

    interface Presenter {
        fun disableAppLock()
        fun toggleFingerprintAuthentication(isChecked: Boolean)
        fun setAutoLockPeriod(period: Int)
        fun showErrorMessage(error: Any?)
        fun showUnauthorized()
    }
}
