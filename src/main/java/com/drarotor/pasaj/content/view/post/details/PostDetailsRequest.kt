package com.drarotor.pasaj.content.view.post.details

import android.net.Uri

import com.android.volley.NetworkError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.fragment.timeline.TimelineRequest
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.timeline.PostDetailsTimeline
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener

import java.lang.ref.WeakReference

import org.json.JSONObject

/**
 * The post details timeline component's request handling implementation
 */
class PostDetailsRequest(presenter: PostDetailsContract.Presenter) : TimelineRequest<PostDetailsTimeline>(presenter), UnAuthorizeListener {

    /**
     * Weak reference of the presenter of the latest view's implementation
     */
    private val presenterWeakReference: WeakReference<PostDetailsContract.Presenter> = presenter.getWeak()

    /**
     * A local reference of the latest fired volley request used in case of failing authorization
     */
    private var request: JsonObjReq? = null

    /**
     * Unauthorize handling. Simply relays to the presenter's unauthorized handling
     */
    override fun authorizeFailed() {
        // The presenter is held weakly, so once it has been collected this does nothing.
        presenterWeakReference.get()?.showUnauthorized()
    }

    /**
     * Retries the latest fired request
     */
    override fun authorizedFailedRetryReq() {
        // Re-adds the last built request; if getPostDetails has never run, request is still null.
        RequestHelper.add(this, request)
    }

    /**
     * Creates the request uri using the passed parameters and fires the volley request.
     */
    fun getPostDetails( fragmentType: Int, userId: String?, sponsoredIds: ArrayList<String>?, id: Long) {
        val idAsString = id.toString()
        // fragmentType picks the endpoint: 1 explore suggestions, 2 a user's posts, 3 the own
        // profile's posts, anything else a single post.
        val builder = fragmentType.run {
            when (this) {
                1 -> Uri.parse(Endpoints.EXPLORE.SUGGESTIONS_TIMELINE).buildUpon().apply {
                    // Each sponsored id is added as a separate repeated "sponsored" parameter,
                    // e.g. ids a and b give sponsored=a&sponsored=b.
                    sponsoredIds?.forEach { appendQueryParameter("sponsored", it) }
                    appendQueryParameter("firstPost", idAsString)
                }
                // userId may be null here.
                2 -> Uri.parse(Endpoints.USER.POSTS_TIMELINE).buildUpon()
                    .appendQueryParameter("id", userId)
                    .appendQueryParameter("firstId", idAsString)
                3 -> Uri.parse(Endpoints.PROFILE.POSTS_TIMELINE).buildUpon()
                    .appendQueryParameter("firstId", idAsString)
                else -> Uri.parse(Endpoints.POST.DETAILS).buildUpon()
                    .appendQueryParameter("id", idAsString)
            }
        }

        val uri = builder.build()

        // Kept in a field so authorizedFailedRetryReq can resend it; a newer call replaces it.
        request = JsonObjReq(
            this,
            0,
            uri.toString(),
            null,
            { handlePostDetailsResponse(this, it) },
            { e -> handlePostDetailsError(this, e) }
        ).apply {
            // 10000 is passed as the first argument and 3 as the second.
            setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
            RequestHelper.add(this@PostDetailsRequest, this)
        }
    }

    /**
     * Network failed handling. Relays the network failed handling to the presenter
     */
    override fun networkFailed() {
        // The header progress is hidden and refresh re-enabled here too, so a failed request never
        // leaves the loader stuck.
        presenterWeakReference.get()?.apply {
            hideHeaderProgressBar()
            showNetworkFailedHeaderMessage()
            enableSwipeRefreshLayout()
        }
    }

    /**
     * Error message handling. Relays the handling to the presenter's error message handling
     */
    override fun onErrorMessage(message: Any) {
        presenterWeakReference.get()?.apply {
            showErrorMessage(message)
            hideHeaderProgressBar()
            enableSwipeRefreshLayout()
        }
    }

    companion object {
        /**
         * The callbacks are static and take the request explicitly; the presenter is reached only
         * through its weak reference.
         */
        private fun handlePostDetailsError(request: PostDetailsRequest, e: VolleyError) {
            request.presenterWeakReference.get()?.apply {
                // The network-failed header is shown only for connectivity and timeout errors;
                // other errors just stop the loader.
                if (e is NetworkError || e is TimeoutError) {
                    showNetworkFailedHeaderMessage()
                }
                hideHeaderProgressBar()
                enableSwipeRefreshLayout()
            }
        }

        /**
         * If the presenter has been collected, the response is logged but otherwise dropped.
         */
        private fun handlePostDetailsResponse(request: PostDetailsRequest, response: JSONObject) {
            // Logging the response received for postDetails request
            Logger.log(Logger.Level.D, PostDetailsRequest::class.java, "Post details response: $response")

            // Asking the presenter to construct timeline info data using the received response
            request.presenterWeakReference.get()?.loadTimelineInfo(response)
        }
    }
}
