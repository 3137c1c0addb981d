/*
 * Sends the main screen's requests. Four short methods push preference, conversation, call and
 * inspector messages through the inherited send, while story details are fetched over REST through
 * Volley. Every result and failure reaches the presenter only through a weak reference, so once
 * the presenter is collected, nothing is delivered. Only the newest story request stays live, and
 * it is kept so an authorization retry can queue it again.
 */
package com.drarotor.pasaj.component.activity.main

import com.android.volley.DefaultRetryPolicy
import android.net.Uri
import com.android.volley.NetworkError
import com.android.volley.Response
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Call
import com.drarotor.pasaj.messaging.request.model.Conversation
import com.drarotor.pasaj.messaging.request.model.Inspector
import com.drarotor.pasaj.messaging.request.model.Preferences
import com.drarotor.pasaj.model.call.CallCompat
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import org.json.JSONObject
import java.lang.ref.WeakReference

class MainRequest(presenter: MainContract.Presenter) : WebSocketBaseRequest(presenter), UnAuthorizeListener {
    /**
     * Latest story details request, replaced on each getStoryDetails call and re-queued by
     * authorizedFailedRetryReq. It is null until the first call.
     */
    private var storyDetailsRequest: JsonObjReq? = null

    /**
     * Held weakly so this request does not keep the presenter alive. Each use calls get() again,
     * so consecutive calls can see different results.
     */
    private val presenterWeakReference: WeakReference<MainContract.Presenter> = presenter.getWeak()

    fun notifyLanguageChange(language: String) {
        send(Preferences.setLanguage(language))
    }

    fun getUnseenCount() {
        send(Conversation.getUnseenCount())
    }

    fun setCallCompatibility(status: CallCompat) {
        send(Call.setCompatibility(status))
    }

    fun getInspectorOverview() {
        send(Inspector.getOverview())
    }

    fun getStoryDetails(id: Long) {
        // Method 0 is Volley's GET, and the id goes in as a query parameter, so id 42 appends
        // ?id=42 to the story details endpoint.
        val jsonRequest = JsonObjReq(
            this, 0,
            Uri.parse(Endpoints.STORY.DETAILS).buildUpon().appendQueryParameter("id", id.toString()).build().toString(),
            null,
            CoinPurchaseCallback(id, this) as Response.Listener<JSONObject>,
            MainActivityCallbacks(this)
        )
        // The first try has a 10000 ms timeout and is followed by up to 3 retries, with Volley
        // growing the timeout by the default backoff multiplier on each retry.
        jsonRequest.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        // Cancelling the previous request before queuing the new one means only the response for
        // the newest id is delivered.
        storyDetailsRequest?.cancel()
        RequestHelper.add(this, jsonRequest)
        // Stored after queuing so that authorizedFailedRetryReq resends this exact request.
        storyDetailsRequest = jsonRequest
    }

    /**
     * Each failure path below first ends the story load through failedToLoadStoryDetails, then
     * shows its own message.
     */
    override fun onErrorMessage(message: Any) {
        presenterWeakReference.get()?.failedToLoadStoryDetails()
        presenterWeakReference.get()?.showRestErrorMessage(message)
    }

    override fun networkFailed() {
        presenterWeakReference.get()?.failedToLoadStoryDetails()
        presenterWeakReference.get()?.showRestErrorMessage(R.string.error_in_internet_connection)
    }

    /**
     * Re-queues the most recent story request once authorization has been retried.
     */
    override fun authorizedFailedRetryReq() = RequestHelper.add(this, storyDetailsRequest)

    override fun authorizeFailed() {
        presenterWeakReference.get()?.failedToLoadStoryDetails()
        presenterWeakReference.get()?.showUnauthorized()
    }

    companion object {
        @JvmStatic
        fun onStoryDetailsResponse(request: MainRequest, id: Long, response: JSONObject) {
            request.presenterWeakReference.get()?.loadStoryDetails(response, id)
        }

        @JvmStatic
        fun onStoryDetailsError(request: MainRequest, error: VolleyError) {
            // Every error ends the load, but only network and timeout errors show the connection
            // message, and other Volley errors show nothing here.
            request.presenterWeakReference.get()?.failedToLoadStoryDetails()
            if (error is NetworkError || error is TimeoutError)
                request.presenterWeakReference.get()?.showRestErrorMessage(R.string.error_in_internet_connection)
        }
    }
}
