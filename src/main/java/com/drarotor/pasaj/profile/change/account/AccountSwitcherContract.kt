/*
 * Defines both sides of account switching: the presenter receives switch requests and their
 * outcomes, and the view shows progress, success, failure, errors and logout.
 */
package com.drarotor.pasaj.profile.change.account

import com.drarotor.pasaj.model.profile.sessions.AccountInfo

interface AccountSwitcherContract {
    interface View {
        fun showUnauthorized()
        /**
         * The presenter checks this before every view call, so a detached fragment is skipped.
         */
        fun isAdded(): Boolean
        fun showSwitchProgress(account: AccountInfo)
        fun hideSwitchProgress()
        fun showAccountSwitchFailed()
        fun showSwitchedAccount()
        fun showErrorMessage(message: Any?)
    }

    interface Presenter {
        fun switch(account: AccountInfo)
        fun showUnauthorized()
        fun onAccountSwitchFailed(message: Any)
        fun onAccountSwitchSuccessful()
        fun showErrorMessage(message: Any?)
    }
}
