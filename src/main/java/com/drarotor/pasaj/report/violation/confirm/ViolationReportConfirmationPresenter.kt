package com.drarotor.pasaj.report.violation.confirm

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.model.UsernameTypes
import com.drarotor.pasaj.model.violation.ViolationReason
import com.drarotor.pasaj.report.violation.confirm.ViolationReportConfirmationContract.Presenter
import com.drarotor.pasaj.report.violation.confirm.ViolationReportConfirmationContract.View
import java.lang.ref.WeakReference

/**
 * The view is held weakly so a pending network call cannot keep a closed dialog alive.
 */
class ViolationReportConfirmationPresenter(view: View) : Presenter {
    /** The weak reference for the view associated with this presenter  */
    private val viewWeakReference: WeakReference<View> = view.getWeak()

    /** The implemented request helper for the presenter  */
    private val request: ViolationReportConfirmationRequest = ViolationReportConfirmationRequest(this)

    /**
     * Checks the availability of the view for the presenter.
     *
     * @return True if the view is available and false otherwise
     */
    private val isViewAvailable: Boolean
        get() {
            val view = viewWeakReference.get()
            // A view that is still referenced but detached is treated as unavailable, so no UI
            // call reaches it.
            return view != null && view.isAdded()
        }

    /**
     * Notifies the view that the last request has failed.
     */
    override fun onRequestFailed() {
        if (isViewAvailable) viewWeakReference.get()?.onRequestFailed()
    }

    /**
     * Requests/silently sends the report for violation made.
     *
     * @param type       The type for the violation made
     * @param id         The id of the entity for the violation made
     * @param reason     The reason for the violation made
     * @param shouldBlock A bool value indicating whether the entity should be blocked after report
     */
    override fun reportViolation(type: UsernameTypes, id: String, reason: ViolationReason, shouldBlock: Boolean) {
        // The result arrives later through requestSent, onRequestFailed, showErrorMessage or
        // showUnauthorized.
        request.sendViolationReport(type, id, reason, shouldBlock)
    }

    override fun requestSent() {
        if (isViewAvailable) viewWeakReference.get()?.onRequestSent()
    }

    override fun showErrorMessage(resId: Any?) {
        if (isViewAvailable) viewWeakReference.get()?.showErrorMessage(resId)
    }

    override fun showUnauthorized() {
        // The report was not accepted, so the success path does not run.
        if (isViewAvailable) {
            viewWeakReference.get()?.showUnauthorized()
        }
    }
}
