/*
 * Loads the posts that carry a bounty and sends the response or failure back to the timeline
 * presenter. The network-failure, error-message and Volley-error paths each hide the header
 * progress bar and re-enable swipe-to-refresh, so the user can try again. authorizeFailed only
 * reports the unauthorized state. The last created request is stored so that an authorization
 * retry can resubmit it.
 */
package com.drarotor.pasaj.content.view.post.rewarding

import com.android.volley.NetworkError
import com.android.volley.Request
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.fragment.timeline.TimelineRequest
import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.model.timeline.RewardingPostsTimeline
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import org.json.JSONObject

class RewardingPostsRequest(presenter: RewardingPostsContract.Presenter) : TimelineRequest<RewardingPostsTimeline>(presenter), UnAuthorizeListener {

    private var request: JsonObjReq? = null
    private val presenterWeakReference = presenter.weak

    override fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    override fun authorizedFailedRetryReq() {
        RequestHelper.add(this, request)
    }

    override fun networkFailed() {
        // The presenter is read through get(), and a null result skips all three UI steps.
        presenterWeakReference.get()?.apply {
            hideHeaderProgressBar()
            showNetworkFailedHeaderMessage()
            enableSwipeRefreshLayout()
        }
    }

    override fun onErrorMessage(message: Any) {
        presenterWeakReference.get()?.apply {
            showErrorMessage(message)
            hideHeaderProgressBar()
            enableSwipeRefreshLayout()
        }
    }

    fun getRewardingPosts() {
        request = JsonObjReq(
            this,
            Request.Method.GET,
            Endpoints.EXPLORE.POSTS_WITH_BOUNTY,
            null,
            { onRewardingPostsResponse(this, it) },
            { onRewardingPostsError(this, it) }).apply {
            // Starts with a 10000 ms timeout and allows 3 retries. The default multiplier of 1
            // doubles the timeout on each retry: 10 s, 20 s, 40 s, 80 s.
            setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
            RequestHelper.add(this@RewardingPostsRequest, this)
        }
    }

    companion object {
        private fun onRewardingPostsResponse(request: RewardingPostsRequest, response: JSONObject) {
            request.presenterWeakReference.get()?.loadTimelineInfo(response)
        }

        private fun onRewardingPostsError(request: RewardingPostsRequest, error: VolleyError) {
            request.presenterWeakReference.get()?.apply {
                // Other VolleyError types skip the header message but still hide the progress bar
                // and re-enable refresh.
                if (error is NetworkError || error is TimeoutError) showNetworkFailedHeaderMessage()
                hideHeaderProgressBar()
                enableSwipeRefreshLayout()
            }
        }
    }
}
