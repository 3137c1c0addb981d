/*
 * Sits between the view and AccountSwitcherRequest: switch shows progress and then fires the
 * request, and the request reports its outcome through the other Presenter methods. The view is
 * held through a WeakReference, so a pending request does not keep it reachable. Every call to the
 * view first checks isViewAvailable.
 */
package com.drarotor.pasaj.profile.change.account

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.model.profile.sessions.AccountInfo

import java.lang.ref.WeakReference

class AccountSwitcherPresenter(view: AccountSwitcherContract.View): AccountSwitcherContract.Presenter {
    //region Variables
    private val viewWeakReference: WeakReference<AccountSwitcherContract.View> = view.getWeak()
    /**
     * The request receives this presenter as the target of its callbacks.
     */
    private val request: AccountSwitcherRequest = AccountSwitcherRequest(this)
    //endregion

    //region Presenter utilities
    private val isViewAvailable: Boolean
        get() = (viewWeakReference.get()?.isAdded() ?: false)
    //endregion

    //region Presenter implementation
    override fun switch(account: AccountInfo) {
        if(isViewAvailable)
            viewWeakReference.get()?.showSwitchProgress(account)
        // The request is sent even when the view is unavailable.
        request.switch(account)
    }

    override fun showErrorMessage(message: Any?) {
        if(isViewAvailable) {
            viewWeakReference.get()?.showErrorMessage(message)
        }
    }

    override fun showUnauthorized() {
        if(isViewAvailable) {
            viewWeakReference.get()?.showUnauthorized()
        }
    }

    override fun onAccountSwitchFailed(message: Any) {
        if(isViewAvailable) {
            viewWeakReference.get()?.apply {
                hideSwitchProgress()
                showAccountSwitchFailed()
            }
        }
        // Runs after progress is hidden. showErrorMessage repeats its own availability check.
        showErrorMessage(message)
    }

    override fun onAccountSwitchSuccessful() {
        if(isViewAvailable) {
            viewWeakReference.get()?.showSwitchedAccount()
        }
    }
    //endregion
}
