package com.drarotor.pasaj.user.dialog.violation

import com.android.volley.NetworkError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.JSONObjectBuilder
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.model.content.post.PostDigest
import com.drarotor.pasaj.model.user.violation.PostValidationAssessments
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the presenter weakly; responses that arrive after it is collected are dropped.
 */
class UserViolationConfirmationRequest(presenter: UserViolationConfirmationContract.Presenter) : UnAuthorizeListener {
    /**
     * The [UserViolationConfirmationContract.Presenter] listening to this request
     */
    private val presenterWeakReference = presenter.getWeak()

    /**
     * Initiates the request for deleting the [ids] with the given [assessment]
     *
     * @param userSId The [com.drarotor.pasaj.model.user.User.getSId] that the reported violated posts belong to
     * @param ids The [PostDigest] objects violating the content policies, sent by their ids
     * @param assessment The [PostValidationAssessments] of the reported violations
     */
    fun deletePosts(userSId: Int, ids: ArrayList<PostDigest>, assessment: PostValidationAssessments) {
        val jsonObject = JSONObject()
        JSONObjectBuilder(jsonObject).apply {
            userSId into "userSId"
            // Only post ids go into the body, not the full PostDigest objects.
            JSONArray(ids.map { it.id }) into "posts"
            assessment into "assessment"
        }
        // Method 1 is a POST request
        val jsonObjReq = JsonObjReq(this, 1, Endpoints.ADMIN.DELETE_POSTS, jsonObject, {
            presenterWeakReference.get()?.requestSent()
        }, { error: VolleyError ->
            // Only connection problems are reported here as a failed request
            if (error is NetworkError || error is TimeoutError) presenterWeakReference.get()?.onRequestFailed()
        })
        // 30000 ms timeout with 0 retries, so a delete command is never resent automatically.
        jsonObjReq.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, jsonObjReq)
    }

    override fun onErrorMessage(message: Any) {
        presenterWeakReference.get()?.showErrorMessage(message)
    }

    /**
     * Left empty, so a request that failed authorization is not retried.
     */
    override fun authorizedFailedRetryReq() {}
    override fun networkFailed() {
        presenterWeakReference.get()?.onRequestFailed()
    }

    /**
     * Routed to the presenter, which shows the unauthorized notice.
     */
    override fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }
}
