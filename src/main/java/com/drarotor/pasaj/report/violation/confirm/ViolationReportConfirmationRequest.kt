package com.drarotor.pasaj.report.violation.confirm

import com.android.volley.NetworkError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.JSONObjectBuilder
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.model.UsernameTypes
import com.drarotor.pasaj.model.violation.ViolationReason
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import com.drarotor.pasaj.report.violation.confirm.ViolationReportConfirmationContract.Presenter
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * The presenter is held weakly; every callback does nothing once it has been collected.
 */
class ViolationReportConfirmationRequest(presenter: Presenter) : UnAuthorizeListener {
    /** The weak reference for presenter of the request  */
    private val presenterWeakReference: WeakReference<Presenter> = presenter.getWeak()

    /**
     * Sends the violation report request.
     *
     * @param type       The type for the violation made
     * @param id         The id of the entity for the violation made
     * @param reason     The reason for the violation made
     * @param shouldBlock A bool value indicating whether the entity should be blocked after report
     */
    fun sendViolationReport(type: UsernameTypes, id: String, reason: ViolationReason, shouldBlock: Boolean) {
        val parcel = JSONObject()
        JSONObjectBuilder(parcel).apply {
            type into "type"
            // For comments and posts, an id like "12,34" is sent as id 12 with notificationId 34;
            // any further parts are ignored.
            if ((type == UsernameTypes.COMMENT || type == UsernameTypes.POST) && id.contains(",")) {
                val ids = id.split(",").toTypedArray()
                ids[0] into "id"
                ids[1] into "notificationId"
            } else {
                id into "id"
            }

            // Filtering violations go to the server as INAPPROPRIATE with filtering set to true.
            if (reason != ViolationReason.FILTERING_VIOLATION) reason into "reason"
            else {
                ViolationReason.INAPPROPRIATE into "reason"
                true into "filtering"
            }

            shouldBlock into "block"
        }.build()

        val request = JsonObjReq(
            this,
            1, // POST
            Endpoints.PROFILE.REPORT_VIOLATION,
            parcel,
            { response: JSONObject -> handleSentResponse(this, response) },
            { error: VolleyError -> handleErrorResponse(this, error) }
        )
        // Allows 30000 ms before timing out; the 0 is passed as the retry count, so a failed call
        // is not resent.
        request.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, request)
    }

    override fun authorizeFailed() {
        val presenter = presenterWeakReference.get()
        presenter?.showUnauthorized()
    }

    /**
     * Left empty, so after an authorization failure this request is not sent again.
     */
    override fun authorizedFailedRetryReq() {}
    override fun networkFailed() {
        val presenter = presenterWeakReference.get()
        presenter?.onRequestFailed()
    }

    override fun onErrorMessage(message: Any) {
        val presenter = presenterWeakReference.get()
        presenter?.showErrorMessage(message)
    }

    companion object {
        /**
         * Notifies the presenter that the report was sent.
         *
         * @param request The request helper which made the network call
         * @param response The returned json object from the network call
         */
        private fun handleSentResponse(request: ViolationReportConfirmationRequest, response: JSONObject) {
            val presenter = request.presenterWeakReference.get()
            presenter?.requestSent()
        }

        /**
         * Handles errors occurred in the request.
         *
         * @param request The request helper which made the network call
         * @param error   The error that occurred
         */
        private fun handleErrorResponse(request: ViolationReportConfirmationRequest, error: VolleyError) {
            // Only network and timeout errors report failure here; other error types do not call
            // the presenter from this handler.
            if (error is NetworkError || error is TimeoutError) {
                val presenter = request.presenterWeakReference.get()
                presenter?.onRequestFailed()
            }
        }
    }
}
