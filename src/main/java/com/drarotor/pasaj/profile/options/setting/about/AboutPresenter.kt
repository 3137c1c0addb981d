/*
 * Relays the About screen's update check between the fragment and AboutRequest. It holds the
 * fragment only weakly and drops any view call when the fragment is gone or no longer added.
 */
package com.drarotor.pasaj.profile.options.setting.about

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.model.AvailableUpdate

class AboutPresenter(view: AboutContract.View) : AboutContract.Presenter {
    private val view = view.getWeak()
    private val request = AboutRequest(this)
    private val isViewAvailable: Boolean
        private get() {
            val view = view.get()
            return view != null && view.isAdded()
        }

    /**
     * Progress is shown only to a live view, but the request is sent either way.
     */
    override fun checkForUpdate() {
        if (isViewAvailable)
            view.get()?.showProgress()
        request.checkForUpdate()
    }

    override fun onUpdateCheckFailed(message: Any) {
        if (isViewAvailable)
            view.get()?.hideProgress()
        showErrorMessage(message)
    }

    override fun showErrorMessage(message: Any?) {
        if (isViewAvailable) view.get()?.showErrorMessage(message)
    }

    override fun showUnauthorized() {
        if (isViewAvailable) view.get()?.showUnauthorized()
    }

    /**
     * Progress is hidden before the update is shown, so the update button is enabled again.
     */
    override fun showUpdateAvailable(availableUpdate: AvailableUpdate) {
        if (isViewAvailable) view.get()?.apply {
            hideProgress()
            showUpdateAvailable(availableUpdate)
        }
    }
}
