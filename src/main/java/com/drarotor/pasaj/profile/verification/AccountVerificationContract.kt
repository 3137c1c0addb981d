package com.drarotor.pasaj.profile.verification

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.profile.verification.AccountVerification

/**
 * The base class for the contracts of the account verification
 */
interface AccountVerificationContract
{
    /**
     * The View contract for the presenter to communicate with the fragment
     */
    interface View: WebSocketBaseContract.View
    {
        /**
         * Shows the progress bar of the loading
         */
        fun showProgress(): Runnable

        /**
         * Hides the progress bar of the loading
         */
        fun hideProgress(): Runnable

        /**
         * Loads the account verification status
         */
        fun loadAccountVerificationStatus(accountVerification: AccountVerification): Runnable
    }

    /**
     * The presenter contract for the view to communicate with its presenter
     */
    interface Presenter: WebSocketBaseContract.Presenter
    {
        /**
         * Gets the account verification status
         */
        fun getAccountVerificationStatus()
    }
}
