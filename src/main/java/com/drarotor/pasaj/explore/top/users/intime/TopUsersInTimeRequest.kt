/*
 * Sends a GET for the top users of one time value and routes the response or errors to the
 * presenter, which it holds weakly. The last request is kept so that an authorization retry can
 * resend it. Network and timeout errors hide the progress and report a network failure.
 */
package com.drarotor.pasaj.explore.top.users.intime

import com.android.volley.NetworkError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import org.json.JSONObject
import java.lang.ref.WeakReference

class TopUsersInTimeRequest(presenter: TopUsersInTimeContract.Presenter) : UnAuthorizeListener {

    private val presenterWeakReference: WeakReference<TopUsersInTimeContract.Presenter> = getWeak(presenter)
    private var request: JsonObjReq? = null
    /**
     * Shows the message first, then hides progress, which resets the presenter state to idle.
     */
    override fun onErrorMessage(message: Any) {
        presenterWeakReference.get()?.let {
            it.showErrorMessage(message)
            it.hideProgress()
        }
    }

    override fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    override fun authorizedFailedRetryReq() {
        // Resends the stored request; this depends on getReputableUsers having run first.
        RequestHelper.add(this, request)
    }

    override fun networkFailed() {
        presenterWeakReference.get()?.showNetworkFailed()
    }

    fun getReputableUsers(time: Int) {
        // A method value of 0 is Volley's GET, and the time is sent as a query parameter.
        val req = JsonObjReq(this, 0, Endpoints.EXPLORE.TOP_USERS + "?time=$time", null,
            { response: JSONObject ->
                presenterWeakReference.get()?.showReputableUsers(response)
            },
            { error: VolleyError ->
                if (error is NetworkError || error is TimeoutError) {
                    presenterWeakReference.get()?.let {
                        it.hideProgress()
                        it.showNetworkFailed()
                    }
                }
            })
        // The first timeout is 10 seconds, with up to 3 retries, and each retry's timeout grows by
        // the default backoff multiplier.
        req.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, req)
        // The request is stored so authorizedFailedRetryReq can send it again.
        request = req
    }
}
