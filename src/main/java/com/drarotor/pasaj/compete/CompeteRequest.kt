/*
 * Performs the network work for the competition screen. Competition info is fetched over HTTP
 * through a JsonObjReq, while daily rank and rewarded-video validation go out as messages through
 * the inherited send. Results and failures are passed back to a weakly held presenter, which maps
 * them to view states. The last HTTP request is kept so an authorization retry can submit it
 * again.
 */
package com.drarotor.pasaj.compete

import com.android.volley.NetworkError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Profile
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import org.json.JSONObject

class CompeteRequest(presenter: CompeteContract.Presenter) : WebSocketBaseRequest(presenter), UnAuthorizeListener {

    private val presenterWeakReference = presenter.getWeak()
    /**
     * The last competition-info request, kept so authorizedFailedRetryReq can resubmit the same
     * request object.
     */
    private var request: JsonObjReq? = null

    override fun authorizedFailedRetryReq() {
        RequestHelper.add(this, request)
    }

    override fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    override fun networkFailed() {
        presenterWeakReference.get()?.showNetworkFailed()
    }

    override fun onErrorMessage(message: Any) {
        presenterWeakReference.get()?.showErrorMessage(message)
    }

    fun getCompetitionInfo() {
        // The error handler maps timeouts and network errors to the failure panel, server errors
        // to a server-error message and anything else to a generic error.
        request = JsonObjReq(this, Request.Method.GET, Endpoints.PROFILE.COMPETITION, null, { response: JSONObject ->
            Logger.log(Logger.Level.D, CompeteRequest::class.java, "response: $response")
            presenterWeakReference.get()?.parseCompetitionInfo(response)
        }, { error: VolleyError ->
            when (error) {
                is TimeoutError, is NetworkError -> presenterWeakReference.get()?.showNetworkFailed()
                is ServerError -> presenterWeakReference.get()?.showErrorMessage(R.string.server_error_please_try_again_later)
                else -> presenterWeakReference.get()?.showErrorMessage(R.string.an_error_occurred)
            }
        }).apply {
            // A 10000 ms timeout with 3 retries, each using Volley's default backoff multiplier to
            // lengthen the timeout.
            retryPolicy = DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            RequestHelper.add(this@CompeteRequest, this)
        }
    }

    /**
     * Builds the daily-rank message, sends it and returns its id so the presenter can remember
     * which request it made.
     */
    fun getDailyRank(): Long = Profile.getDailyRank().also { send(it) }.id

    /**
     * Uses the id the presenter generated, so the reply can be matched against
     * validateAdRequestId.
     */
    fun validateVideoAd(requestId: Long, payload: String) {
        send(Profile.validateRewardedVideo(requestId, payload))
    }
}
