/*
 * Fetches users for the batch post-like bounty list: a first page from a fixed endpoint, then
 * further pages from a next URL the caller supplies, and reports results to a presenter. One field
 * holds only the latest request. Each fetch cancels the previous request, and an authorization
 * retry resubmits whichever request was stored last. Each presenter callback reads the presenter
 * through get() and does nothing once that returns null.
 */
package com.drarotor.pasaj.content.view.post.like.users

import com.android.volley.NetworkError
import com.android.volley.Request
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import org.json.JSONObject

class BatchPostLikeBountyUsersRequest(presenter: BatchPostLikeBountyUsersPresenter) : UnAuthorizeListener {
    private var request: JsonObjReq? = null
    private val presenterWeakReference = presenter.weak

    override fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    override fun authorizedFailedRetryReq() {
        RequestHelper.add(this, request)
    }

    override fun networkFailed() {
        presenterWeakReference.get()?.failedToGetUsers()
    }

    override fun onErrorMessage(message: Any) {
        presenterWeakReference.get()?.showErrorMessage(message)
    }

    fun getUsers() {
        // Cancelling first keeps a stale response from an earlier fetch from being delivered after
        // a newer fetch starts.
        request?.cancel()
        request = JsonObjReq(
            this,
            Request.Method.GET,
            Endpoints.EXPLORE.BATCH_LIKE_BOUNTY_OFFERS,
            null,
            { onUsersResponse(this, it) },
            { onUsersError(this, it) }).apply {
            // Volley starts with a 10000 ms timeout and allows up to 3 retries. The default
            // multiplier of 1 doubles the timeout on each retry, so the waits are 10 s, 20 s, 40 s
            // and 80 s.
            setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
            RequestHelper.add(this@BatchPostLikeBountyUsersRequest, this)
        }
    }

    fun getMoreUsers(nextUrl: String) {
        request?.cancel()
        request = null
        request = JsonObjReq(
            this,
            Request.Method.GET,
            Endpoints.bindContent(nextUrl),
            null,
            { onMoreUsersResponse(this, it) },
            { onMoreUsersError(this, it) }).apply {
            setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
            RequestHelper.add(this@BatchPostLikeBountyUsersRequest, this)
        }
    }

    companion object {
        private fun onMoreUsersResponse(request: BatchPostLikeBountyUsersRequest, response: JSONObject) {
            request.presenterWeakReference.get()?.loadMoreUsers(response)
        }

        private fun onMoreUsersError(request: BatchPostLikeBountyUsersRequest, error: VolleyError) {
            // This handler passes only connection and timeout failures to the presenter. Any other
            // VolleyError makes no call here.
            if (error is NetworkError || error is TimeoutError) request.presenterWeakReference.get()?.failedToLoadMoreUsers()
        }

        private fun onUsersResponse(request: BatchPostLikeBountyUsersRequest, response: JSONObject) {
            request.presenterWeakReference.get()?.loadUsers(response)
        }

        private fun onUsersError(request: BatchPostLikeBountyUsersRequest, error: VolleyError) {
            if (error is NetworkError || error is TimeoutError) request.presenterWeakReference.get()?.failedToGetUsers()
        }
    }
}
