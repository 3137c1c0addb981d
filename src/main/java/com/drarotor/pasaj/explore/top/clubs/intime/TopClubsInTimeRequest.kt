/*
 * Fetches the ranking JSON for one list type from the top-clubs endpoint through Volley and
 * reports the results to the presenter. The presenter is held only weakly, so each callback is
 * dropped if the presenter is gone. The built request is kept in a field so that
 * `authorizedFailedRetryReq` can queue the same request again. Responses, connection errors and
 * authorization failures each map to one presenter method.
 */
package com.drarotor.pasaj.explore.top.clubs.intime

import android.net.Uri
import com.android.volley.NetworkError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import java.lang.ref.WeakReference
import org.json.JSONObject

class TopClubsInTimeRequest(presenter: TopClubsInTimeContract.Presenter) : UnAuthorizeListener {
    private val presenterWeakReference: WeakReference<TopClubsInTimeContract.Presenter> = getWeak(presenter)
    /**
     * Holds the last request built by getTopClubs, which is the one re-queued after
     * re-authorization.
     */
    private var request: JsonObjReq? = null

    fun getTopClubs(listType: Int) {
        // The list type is sent as the "type" query parameter, for example type=1 for reputations.
        val uri = Uri.parse(Endpoints.EXPLORE.TOP_CLUBS).buildUpon()
                .appendQueryParameter("type", listType.toString())
                .build()
        // Method 0 is Volley's GET; the response is passed to the presenter as raw JSON.
        request = JsonObjReq(this, 0, uri.toString(), null, { response: JSONObject ->
            val presenter = presenterWeakReference.get()
            presenter?.showTopClubs(response)
        }, { error: VolleyError ->
            if (error is NetworkError || error is TimeoutError) {
                val presenter = presenterWeakReference.get()
                if (presenter != null) {
                    presenter.hideProgress()
                    presenter.showNetworkFailed()
                }
            }
        })
        // 10-second timeout, up to 3 retries, with Volley's default backoff multiplier.
        request!!.retryPolicy = DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        RequestHelper.add(this, request)
    }

    override fun authorizeFailed() {
        val presenter = presenterWeakReference.get()
        presenter?.showUnauthorized()
    }

    override fun authorizedFailedRetryReq() {
        // Requires getTopClubs to have run first, since it resends the stored request.
        RequestHelper.add(this, request)
    }

    override fun networkFailed() {
        val presenter = presenterWeakReference.get()
        presenter?.showNetworkFailed()
    }

    override fun onErrorMessage(message: Any) {
        val presenter = presenterWeakReference.get()
        if (presenter != null) {
            presenter.showErrorMessage(message)
            presenter.hideProgress()
        }
    }

}
