/*
 * Sends the inspector list queries as WebSocket messages and the unfollow call as an HTTP request
 * through Volley, and reports results to a presenter. Each list getter builds a message with the
 * Inspector helper, sends it and returns its id. sendUnfollowRequest queues a PUT and also stores
 * it in the request field, which authorizedFailedRetryReq adds to the queue again. Every presenter
 * call goes through a weak reference, so once the presenter has been collected the callbacks do
 * nothing.
 */
package com.drarotor.pasaj.user.inspector.list

import com.android.volley.NetworkError
import com.android.volley.TimeoutError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.JSONObjectBuilder
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Inspector
import com.drarotor.pasaj.model.user.inspector.InspectorUser
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import org.json.JSONObject
import java.lang.ref.WeakReference

class InspectorListRequest(presenter: InspectorListContract.Presenter) : WebSocketBaseRequest(presenter), UnAuthorizeListener {
    /* Presenter */
    private val presenterWeakReference: WeakReference<InspectorListContract.Presenter> = getWeak(presenter)
    /**
     * Holds the last unfollow request so authorizedFailedRetryReq can add it again; it stays null
     * until sendUnfollowRequest has run once.
     */
    private var request: JsonObjReq? = null

    /**
     * To get blockers.
     */
    fun getBlockers(json: JSONObject? = null): Long {
        val request = Inspector.getBlockers(json)
        send(request)
        // Returns the id carried by the built message; the other getters follow the same build,
        // send, return-id steps.
        return request.id
    }

    /**
     * To get celebrities.
     */
    fun getCelebrities(json: JSONObject? = null): Long {
        val request = Inspector.getCelebrities(json)
        send(request)
        return request.id
    }

    /**
     * To get profile views.
     */
    fun getProfileViews(latestId: Long, json: JSONObject? = null): Long {
        // latestId goes to the message builder together with the optional extra json.
        val request = Inspector.getProfileViews(latestId, json)
        send(request)
        return request.id
    }

    /**
     * To get followers who hasn't followed back.
     */
    fun getUnfollowers(json: JSONObject? = null): Long {
        val request = Inspector.getUnfollowers(json)
        send(request)
        return request.id
    }

    fun sendUnfollowRequest(user: InspectorUser) {
        val json = JSONObject()
        // Builds the body {"userId": user.id, "follow": false}.
        JSONObjectBuilder(json).apply {
            user.id into "userId"
            false into "follow"
        }.build()

        // Method 2 is Volley's PUT
        val req = JsonObjReq(this, 2, Endpoints.USER.FOLLOW, json, {
            presenterWeakReference.get()?.onUnfollowRequestSuccess(user)
        }) { error ->
            presenterWeakReference.get()?.failedToCompleteUnfollowRequest(user)
            if (error is NetworkError || error is TimeoutError)
                presenterWeakReference.get()?.showErrorMessage(R.string.error_in_internet_connection)
        }
        // 30000 ms timeout with 0 retries, so Volley sends the PUT at most once per queueing.
        req.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, req)
        // Overwritten on every call, so only the most recent unfollow request can be queued again.
        request = req
    }

    override fun networkFailed() {
        onErrorMessage(R.string.error_in_internet_connection)
    }

    override fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    override fun authorizedFailedRetryReq() {
        RequestHelper.add(this, request)
    }

    override fun onErrorMessage(message: Any) {
        presenterWeakReference.get()?.showErrorMessage(message)
    }
}
