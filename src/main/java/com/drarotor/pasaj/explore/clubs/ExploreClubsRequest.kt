/*
 * Sends the clubs showcase request through Volley and turns each outcome into a presenter
 * callback. Success passes the raw JSONObject to loadClubs. Timeouts and network errors become
 * showNetworkFailed, while server errors and all other errors become showErrorMessage with a
 * string resource. The class is also the UnAuthorizeListener given to JsonObjReq and
 * RequestHelper, and its hooks resend the saved request or forward the failures. Because the
 * presenter is held weakly, callbacks that arrive after it is collected are dropped.
 */
package com.drarotor.pasaj.explore.clubs

import com.android.volley.NetworkError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import org.json.JSONObject
import java.lang.ref.WeakReference

class ExploreClubsRequest(presenter: ExploreClubsContract.Presenter) : UnAuthorizeListener {
    private val presenterWeakReference: WeakReference<ExploreClubsContract.Presenter?> = getWeak(presenter)

    fun getClubs() {
        val req = JsonObjReq(this, 0, Endpoints.EXPLORE.CLUBS_SHOWCASE, null,
                { response: JSONObject ->
                    Logger.log(Logger.Level.D, ExploreClubsRequest::class.java, "response: $response")
                    presenterWeakReference.get()?.loadClubs(response)
                },
                { error: VolleyError ->
                    when (error) {
                        is TimeoutError, is NetworkError -> presenterWeakReference.get()?.showNetworkFailed()
                        is ServerError -> presenterWeakReference.get()?.showErrorMessage(R.string.server_error_please_try_again_later)
                        else -> presenterWeakReference.get()?.showErrorMessage(R.string.an_error_occurred)
                    }
                })
        // 10000 ms first timeout with up to 3 retries at multiplier 1f, which adds the current
        // timeout each time: 10000, 20000, 40000, 80000 ms, so there are at most four attempts.
        req.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, req)
        // Kept so that authorizedFailedRetryReq can resend this same request object.
        request = req
    }

    override fun networkFailed() {
        presenterWeakReference.get()?.showNetworkFailed()
    }

    override fun authorizedFailedRetryReq() {
        RequestHelper.add(this, request)
    }

    override fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    override fun onErrorMessage(message: Any) {
        presenterWeakReference.get()?.showErrorMessage(message)
    }

    /**
     * Each getClubs call overwrites it with the latest request.
     */
    private var request: JsonObjReq? = null
}
