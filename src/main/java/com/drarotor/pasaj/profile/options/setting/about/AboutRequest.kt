/*
 * Sends the user-initiated latest-version request and reports its outcome to the About presenter,
 * which it holds only weakly. checkForUpdate builds the GET request and keeps it in a field, so
 * the unauthorized-retry callback can resubmit that same request. Successful responses are parsed
 * with Gson into an AvailableUpdate. Network and timeout errors, other errors and the
 * UnAuthorizeListener callbacks each lead to a different presenter call.
 */
package com.drarotor.pasaj.profile.options.setting.about

import com.google.gson.GsonBuilder

import android.net.Uri
import android.os.Build
import com.android.volley.NetworkError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.AvailableUpdate
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import com.drarotor.pasaj.util.Config
import org.json.JSONObject
import java.lang.ref.WeakReference

class AboutRequest(presenter: AboutContract.Presenter) : UnAuthorizeListener {
    val presenterWeakReference: WeakReference<AboutContract.Presenter>
    var request: JsonObjReq? = null
    override fun authorizeFailed() {
        val presenter = presenterWeakReference.get()
        presenter?.showUnauthorized()
    }

    override fun authorizedFailedRetryReq() {
        // Resubmits the stored request unchanged, so it relies on checkForUpdate having run first.
        RequestHelper.add(this, request)
    }

    override fun networkFailed() {
        val presenter = presenterWeakReference.get()
        presenter?.onUpdateCheckFailed(R.string.error_in_internet_connection)
    }

    override fun onErrorMessage(message: Any) {
        val presenter = presenterWeakReference.get()
        presenter?.showErrorMessage(message)
    }

    fun checkForUpdate() {
        // Query parameters carry the referred flavor id and mark the check as started by the user.
        val url = Uri.parse(Endpoints.ACCOUNT.LATEST_VERSION).buildUpon()
                .appendQueryParameter("flavor", Config.referredFlavorId.toString())
                .appendQueryParameter("userInitiated", "true")
                .build()
                .toString()
        // Method 0 is Volley's GET, sent with no body; both callbacks go through companion
        // functions that receive this request object explicitly.
        request = object : JsonObjReq(
            this@AboutRequest,
            0,
            url,
            null,
            { response: JSONObject -> onCheckForUpdateResponse(this@AboutRequest, response) },
            { error: VolleyError -> onCheckForUpdateError(this@AboutRequest, error) }
        ) {
            override fun getHeaders(): Map<String, String> {
                val headers = super.getHeaders()
                // Adds the platform SDK level to the base headers, for example Android-33 on API
                // level 33.
                headers["X-Device-OS"] = "Android-" + Build.VERSION.SDK_INT
                return headers
            }
        }.apply {
            // Each attempt times out after 10000 ms and is retried up to 3 times with the default
            // backoff multiplier.
            setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        }
        RequestHelper.add(this, request)
    }

    companion object {
        private fun onCheckForUpdateError(request: AboutRequest, error: VolleyError) {
            // Connection and timeout failures get the internet-connection message and any other
            // error gets the generic one; both go through onUpdateCheckFailed, so progress is
            // hidden.
            if (error is NetworkError || error is TimeoutError) {
                val presenter = request.presenterWeakReference.get()
                presenter?.onUpdateCheckFailed(R.string.error_in_internet_connection)
            } else {
                val presenter = request.presenterWeakReference.get()
                presenter?.onUpdateCheckFailed(R.string.an_error_occurred)
            }
        }

        private fun onCheckForUpdateResponse(request: AboutRequest, response: JSONObject) {
            Logger.log(CHECK_FOR_UPDATE, response.toString())
            // If the presenter has been collected, the response is only logged and never parsed.
            val presenter: AboutContract.Presenter = request.presenterWeakReference.get() ?: return

            // Every successful response is passed on as an update, whatever fields it contains.
            val availableUpdate = GsonBuilder().create().fromJson(response.toString(), AvailableUpdate::class.java)
            presenter.showUpdateAvailable(availableUpdate)
        }

        private const val CHECK_FOR_UPDATE = "updateCheckerResponse"
    }

    init {
        presenterWeakReference = presenter.getWeak()
    }
}
