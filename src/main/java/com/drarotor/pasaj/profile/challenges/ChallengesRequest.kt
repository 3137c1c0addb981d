/*
 * Sends the challenges request through Volley and relays each outcome to the presenter through a
 * weak reference. A result is dropped if the presenter has been collected. A success hides the
 * progress bar and then delivers the JSON. Network and timeout failures show the failed header. An
 * authorization retry re-queues the last request.
 */
package com.drarotor.pasaj.profile.challenges

import com.android.volley.NetworkError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import org.json.JSONObject
import java.lang.ref.WeakReference

/** Challenges Request. */
class ChallengesRequest(presenter: ChallengesContract.Presenter) : WebSocketBaseRequest(presenter), UnAuthorizeListener {
    private val presenterWeakReference: WeakReference<ChallengesContract.Presenter> = presenter.weak
    /**
     * Kept so authorizedFailedRetryReq can queue the same request again. It stays null until
     * getChallengesInfo has run.
     */
    private var request: JsonObjReq? = null

    /** Get the challenges info. */
    fun getChallengesInfo() {
        val req = JsonObjReq(this, 0,
                Endpoints.PROFILE.CHALLENGES, null, { onChallengesResponse(this, it) }, { onChallengesError(this, it) }
        )
        // A 10000 ms initial timeout with up to 3 retries; Volley grows each retry's timeout by
        // the default backoff multiplier.
        req.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, req)
        request = req
    }

    override fun onErrorMessage(message: Any) {
        presenterWeakReference.get()?.let {
            it.showErrorMessage(message)
            it.hideProgressBar()
        }
    }

    override fun networkFailed() {
        presenterWeakReference.get()?.showNetworkFailedHeaderMessage()
    }

    override fun authorizedFailedRetryReq() {
        RequestHelper.add(this, request)
    }

    override fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    companion object {
        /**
         * Executes after receiving response of challenges info request.
         *
         * @param response The response received.
         */
        @JvmStatic
        private fun onChallengesResponse(request: ChallengesRequest, response: JSONObject) {
            Logger.log(Logger.Level.I, "challengesResponse", response.toString())
            request.presenterWeakReference.get()?.apply {
                // The progress bar is hidden before the info is shown. Both calls leave the
                // presenter's state at STATE_NONE.
                hideProgressBar()
                showChallengesInfo(response)
            }
        }

        /**
         * Executes when there is an error while requesting challenges info.
         *
         * @param error The data of the error.
         */
        @JvmStatic
        private fun onChallengesError(request: ChallengesRequest, error: VolleyError) {
            // Only network and timeout errors reach the presenter from here; other VolleyError
            // kinds get no handling in this method.
            if (error is NetworkError || error is TimeoutError) {
                request.presenterWeakReference.get()?.showNetworkFailedHeaderMessage()
            }
        }
    }
}
