/*
 * Fetches the user's special offers over Volley and reports the result to a presenter held through
 * a reference that may return null, in which case the result is dropped. getOffers builds and
 * queues the request and keeps it, so the unauthorized-retry callback can queue that same request
 * again. Success hands the raw JSON to the presenter, while failures become either a
 * network-failure call or a string-resource error message.
 */
package com.drarotor.pasaj.market.offer.special

import androidx.annotation.StringRes
import com.android.volley.NetworkError
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import org.json.JSONObject

class SpecialOffersRequest(presenter: SpecialOffersContract.Presenter) : UnAuthorizeListener {
    private val presenterWeakReference = presenter.getWeak<SpecialOffersContract.Presenter>()
    private var request: JsonObjReq? = null

    override fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    /**
     * Re-queues the request last built by getOffers, so the retry keeps its endpoint, listeners
     * and retry policy.
     */
    override fun authorizedFailedRetryReq() {
        RequestHelper.add(this, request)
    }

    override fun networkFailed() {
        presenterWeakReference.get()?.showNetworkFailed()
    }

    override fun onErrorMessage(errorMessage: Any) {
        presenterWeakReference.get()?.showErrorMessage(errorMessage)
    }

    fun getOffers() {
        // Method 0 is a Volley GET with no body; the policy allows a 10-second timeout, three
        // retries and the default backoff multiplier.
        val request = JsonObjReq(
            this,
            0,
            Endpoints.PROFILE.SPECIAL_OFFERS,
            null,
            onOffersResponse,
            onOffersError
        ).also { it.retryPolicy = DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT) }
        RequestHelper.add(this, request)
        this.request = request
    }

    private val onOffersResponse =
        Response.Listener<JSONObject> { response ->
            Logger.log(Logger.Level.D, SpecialOffersRequest::class.java, "response: $response")
            presenterWeakReference.get()?.showOffers(response)
        }

    private val onOffersError =
        Response.ErrorListener { error ->
            @StringRes val messageResId = when (error) {
                is TimeoutError, is NetworkError -> {
                    presenterWeakReference.get()?.showNetworkFailed()
                    return@ErrorListener
                }
                is ServerError -> R.string.server_error_please_try_again_later
                else -> R.string.an_error_occurred
            }

            presenterWeakReference.get()?.showErrorMessage(messageResId)
        }
}
