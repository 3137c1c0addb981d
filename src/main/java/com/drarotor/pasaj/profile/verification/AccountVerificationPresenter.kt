package com.drarotor.pasaj.profile.verification

import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Profile
import com.drarotor.pasaj.model.profile.verification.AccountVerification
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * The presenter of the [AccountVerificationFragment]
 */
class AccountVerificationPresenter @Inject constructor(view: AccountVerificationContract.View): WebSocketBasePresenter(view), AccountVerificationContract.Presenter, Profile.Presenter
{
    /**
     * Weak reference to the view of this presenter
     */
    private val viewWeakReference: WeakReference<AccountVerificationContract.View> = view.weak

    /**
     * The official request of this presenter for communicating directly with the webservice
     */
    private val request = AccountVerificationRequest(this)

    /**
     * The official request of this presenter to handle the account verification requests
     */
    override fun getRequest() = request

    /**
     * If the fetching of the account verification is in progress
     */
    var isInProgress = false

    /**
     * The id of the last account verification status request
     */
    var requestId = 0L

    /**
     * Returns whether the view is still attached
     */
    private fun isViewAvailable(): Boolean
    {
        // The view is held weakly, so a destroyed fragment isn't kept alive by a request that is
        // still pending.
        val view: WebSocketBaseContract.View? = viewWeakReference.get()
        return view != null && view.isAdded()
    }

    /**
     * Gets the account verification status
     */
    override fun getAccountVerificationStatus()
    {
        showProgress()
        requestId = request.getAccountVerificationInfo()
    }

    /**
     * Loads the account verification status
     */
    override fun loadAccountVerificationStatus(id: Long, accountVerification: AccountVerification)
    {
        // Replies to anything but the latest request are dropped, so an earlier response can't
        // overwrite a newer retry or hide its progress.
        if (id != requestId) return
        hideProgress()
        runBlockingOnUiThread(viewWeakReference.get()?.loadAccountVerificationStatus(accountVerification))
    }

    /**
     * Shows the progress bar of the loading
     */
    private fun showProgress()
    {
        // The flag is kept so restoreViewState can show the progress again on a recreated view.
        isInProgress = true
        runBlockingOnUiThread(viewWeakReference.get()?.showProgress())
    }

    /**
     * Hides the progress bar of the loading
     */
    private fun hideProgress()
    {
        isInProgress = false
        runBlockingOnUiThread(viewWeakReference.get()?.hideProgress())
    }

    /**
     * Restores the progress state of the view
     */
    fun restoreViewState()
    {
        if (!isViewAvailable()) return
        // This re-sends the current state to the view. It starts no new request.
        if (isInProgress) showProgress() else hideProgress()
    }
}
