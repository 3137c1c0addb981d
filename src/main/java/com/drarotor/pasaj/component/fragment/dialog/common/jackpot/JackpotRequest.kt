/*
 * Sends jackpot spin requests and routes their outcomes to the presenter. Both public entry points
 * funnel into the private spin, which builds the paid, mode and payload body. It posts that body
 * with a single-attempt retry policy and forwards the response or connectivity errors. The
 * UnAuthorizeListener callbacks carry auth and other failures. The presenter is held weakly, so
 * results that arrive after it is collected are dropped.
 */
package com.drarotor.pasaj.component.fragment.dialog.common.jackpot

import com.android.volley.NetworkError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.JSONObjectBuilder
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotContract.Presenter
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.JackpotResult
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import java.lang.ref.WeakReference
import org.json.JSONObject

class JackpotRequest(presenter: Presenter) : UnAuthorizeListener {
    private val presenterWeakReference: WeakReference<Presenter> = getWeak(presenter)
    override fun authorizeFailed() {
        presenterWeakReference.get()?.let { it.showUnauthorized() }
    }

    override fun networkFailed() {
        presenterWeakReference.get()?.let { it.hideProgressBar() }
    }

    override fun onErrorMessage(message: Any) {
        presenterWeakReference.get()?.let { it.showErrorMessage(message) }
    }

    override fun authorizedFailedRetryReq() {}

    /**
     * Single spin: mode 0, with paid as given.
     */
    fun spin(paid: Boolean) {
        spin(paid, false)
    }

    /**
     * A ten-times spin is always paid and sent as mode 1; a previous result's respinPayload
     * continues a run.
     */
    fun spin10x(payload: JackpotResult? = null) {
        spin(true, true, payload)
    }

    private fun spin(paid: Boolean, enhanced: Boolean, payload: JackpotResult? = null) {
        val params = JSONObject()
        val paramsBuilder = JSONObjectBuilder(params)
        with(paramsBuilder) {
            paid into "paid"
            (if (enhanced) 1 else 0) into "mode"
            payload?.respinPayload into "payload"
            build()
        }
        // Method 1 is POST
        val req = JsonObjReq(
            this, 1, Endpoints.PROFILE.SPIN_JACKPOT, params,
            { response: JSONObject ->
                Logger.log(
                    JackpotRequest::class.java,
                    "Jackpot response: $response"
                )
                presenterWeakReference.get()?.let { it.showJackpotSpinResult(response) }
            },
            { error: VolleyError ->
                if (error is NetworkError || error is TimeoutError) {
                    presenterWeakReference.get()?.let {
                        it.hideProgressBar()
                        it.showErrorMessage(R.string.error_in_internet_connection)
                    }
                }
            }
        )
        // A 30-second timeout with zero retries means the spin is sent once, and a slow server
        // ends in TimeoutError rather than a second spin.
        req.retryPolicy = DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        RequestHelper.add(this, req)
    }
}
