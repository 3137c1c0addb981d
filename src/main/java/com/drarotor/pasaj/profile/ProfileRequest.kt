/*
 * Issues the profile screen's network calls and reports each outcome to a presenter held through a
 * weak reference, so every callback re-reads that reference and does nothing once the presenter is
 * gone. Most HTTP calls are queued through RequestHelper with this object as the
 * UnAuthorizeListener. The last info or story request is kept in request so
 * authorizedFailedRetryReq can queue it again. Post paging follows nextPostsUrl, which each page
 * response updates, while isLoadingNextPosts allows only one page load at a time. The castle
 * attack goes out through the inherited send instead of HTTP.
 */
package com.drarotor.pasaj.profile

import android.net.Uri
import android.util.Log
import com.android.volley.NetworkError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.TimeoutError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Castle
import com.drarotor.pasaj.model.profile.Profile
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

class ProfileRequest(presenter: ProfileContract.Presenter) : WebSocketBaseRequest(presenter), UnAuthorizeListener {
    /**
     * A null value means the server reported no further page, and getMorePosts and
     * profileInfoRequest then call endedPosts. It starts as an empty string rather than null, so
     * the first getMorePosts call issues a request.
     */
    var nextPostsUrl: String? = ""
    private val presenterWeakReference: WeakReference<ProfileContract.Presenter> = getWeak(presenter)
    /**
     * Set when a page request is queued and cleared in both its success and error listeners, so
     * calls made while a page is pending are ignored.
     */
    private var isLoadingNextPosts = false
    private var moreRequest: JsonObjReq? = null
    private var deletePostsRequest: JsonObjReq? = null
    /**
     * Holds whichever of loadStory or profileInfoRequest ran last; only that request is queued
     * again after an authorization failure.
     */
    private var request: JsonObjReq? = null
    /**
     * Returns the id of the sent message, so the caller can match a later reply to this attack.
     */
    fun attack(castleId: Int, targetId: Int): Long {
        val req = Castle.attack(castleId, targetId)
        send(req)
        return req.id
    }

    override fun authorizeFailed() {
        val presenter = presenterWeakReference.get()
        presenter?.showUnauthorized()
    }

    /**
     * Queues the stored info or story request again; the delete and page requests are not covered
     * by this method.
     */
    override fun authorizedFailedRetryReq() {
        RequestHelper.add(this, request)
    }

    fun deletePosts(postIds: HashSet<Long>) {
        val builder = Uri.parse(Endpoints.POST.DELETE).buildUpon()
        // Each id becomes its own id parameter, so ids 3 and 7 give ?id=3&id=7, in whatever order
        // the HashSet yields them.
        for (id in postIds) builder.appendQueryParameter("id", id.toString())
        val deletePostsRequest = JsonObjReq(
                this, Request.Method.DELETE, builder.build().toString(), null,
                Response.Listener<JSONObject> {
                    val presenter = presenterWeakReference.get()
                    presenter?.postsDeletedSuccessfully(postIds)
                },
                Response.ErrorListener { error ->
                    val presenter = presenterWeakReference.get()
                    presenter?.failedToDeletePosts(postIds)
                    // failedToDeletePosts runs for every error, while the header banner is shown
                    // only for connectivity and timeout errors.
                    if (error is NetworkError || error is TimeoutError) {
                        val presenter1 = presenterWeakReference.get()
                        presenter1?.showNetworkFailedHeaderMessage()
                    }
                })
        // A 30-second timeout with zero retries means Volley sends the delete at most once.
        deletePostsRequest.retryPolicy = DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        RequestHelper.add(this, deletePostsRequest)
        this.deletePostsRequest = deletePostsRequest
    }

    fun getMorePosts(profile: Profile?) {
        // A null here means the previous page response carried no usable np value.
        if (nextPostsUrl == null) {
            val presenter = presenterWeakReference.get()
            presenter?.endedPosts()
        } else if (!isLoadingNextPosts) {
            isLoadingNextPosts = true
            // A separate listener, so an authorization retry queues moreRequest, the page request,
            // again instead of the class's request field; inside this object, this refers to the
            // listener itself.
            val unAuthorizeListener: UnAuthorizeListener = object : UnAuthorizeListener {
                override fun authorizeFailed() {
                    val presenter = presenterWeakReference.get()
                    presenter?.showUnauthorized()
                }

                override fun authorizedFailedRetryReq() {
                    RequestHelper.add(this, moreRequest)
                }

                override fun networkFailed() {
                    val presenter = presenterWeakReference.get()
                    presenter?.failedLoadMorePosts()
                }

                override fun onErrorMessage(message: Any) {
                    val presenter = presenterWeakReference.get()
                    if (presenter != null) {
                        presenter.showErrorMessage(message)
                        presenter.hideProgressBar()
                    }
                }
            }
            val morePostsRequest = JsonObjReq(
                    unAuthorizeListener, Request.Method.GET, Endpoints.bindContent(nextPostsUrl!!), null,
                    Response.Listener<JSONObject> { response ->
                        try {
                            // JSONObject.isNull is true for a missing key as well as a JSON null,
                            // and either case sets nextPostsUrl to null and ends paging.
                            nextPostsUrl = if (response.isNull("np")) null else response.getString("np")
                            val presenter = presenterWeakReference.get()
                            // The presenter receives the po array together with the new next URL,
                            // and endedPosts follows only after this last page has been handed
                            // over.
                            presenter?.loadedMorePosts(profile!!, response.getJSONArray("po"), nextPostsUrl)
                            if (nextPostsUrl == null) {
                                val presenter1 = presenterWeakReference.get()
                                presenter1?.endedPosts()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        // This reset sits outside the try, so a malformed response still allows
                        // later page loads.
                        isLoadingNextPosts = false
                    },
                    Response.ErrorListener { error ->
                        isLoadingNextPosts = false
                        // Only network failures are handled further here
                        if (error !is NetworkError && error !is TimeoutError) return@ErrorListener
                        val presenter = presenterWeakReference.get()
                        if (presenter != null) {
                            presenter.hidePostsProgressBar()
                            presenter.failedLoadMorePosts()
                        }
                        isLoadingNextPosts = false
                    })
            // A 10-second timeout with 3 retries, the same policy that loadStory and
            // profileInfoRequest use.
            morePostsRequest.retryPolicy = DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            RequestHelper.add(unAuthorizeListener, morePostsRequest)
            // Stored so the listener's authorizedFailedRetryReq can send the same page request
            // again.
            moreRequest = morePostsRequest
        }
    }

    fun loadStory(id: String) {
        // The id is concatenated into the query string as given, without the Uri builder used in
        // deletePosts.
        val storiesRequest = JsonObjReq(this, Request.Method.GET, Endpoints.USER.STORIES + "?id=" + id,
                null,
                Response.Listener<JSONObject> { response ->
                    Logger.log(Logger.Level.D, ProfileRequest::class.java, "Stories response: $response")
                    val presenter = presenterWeakReference.get()
                    presenter?.onStoryLoaded(response)
                },
                Response.ErrorListener { error ->
                    val presenter = presenterWeakReference.get()
                    presenter?.failedToLoadUserStory()
                    if (error is NetworkError || error is TimeoutError) {
                        val presenter1 = presenterWeakReference.get()
                        presenter1?.showNetworkFailedHeaderMessage()
                    }
                })
        storiesRequest.retryPolicy = DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        RequestHelper.add(this, storiesRequest)
        // Replaces any stored info request, so an authorization retry sends this story request
        // again.
        request = storiesRequest
    }

    /**
     * Listener callback shared by the delete, story and info requests queued with this object; its
     * only reaction is the header banner.
     */
    override fun networkFailed() {
        val presenter = presenterWeakReference.get()
        presenter?.showNetworkFailedHeaderMessage()
    }

    /**
     * Handles errors the same way as the page listener's onErrorMessage: it shows the message,
     * then hides the main progress bar.
     */
    override fun onErrorMessage(message: Any) {
        val presenter = presenterWeakReference.get()
        if (presenter != null) {
            presenter.showErrorMessage(message)
            presenter.hideProgressBar()
        }
    }

    fun profileInfoRequest() {
        val getInfoRequest = JsonObjReq(
                this, Request.Method.GET, Endpoints.PROFILE.INFO, null,
                Response.Listener<JSONObject> { response ->
                    Logger.log(Logger.Level.D, ProfileRequest::class.java, "Get info response: $response")
                    Log.w("PrfileHEaderDebugTest", "*****************response*********************")
                    Log.w("PrfileHEaderDebugTest", "response:$response")
                    Log.w("PrfileHEaderDebugTest", "*****************response*********************")
                    val presenter = presenterWeakReference.get()
                    presenter?.showProfileInfo(response)
                    // Reports that posts have ended when no next page URL is known at the moment
                    // the info arrives, for example after a page response without np.
                    if (nextPostsUrl == null) {
                        val presenter1 = presenterWeakReference.get()
                        presenter1?.endedPosts()
                    }
                },
                Response.ErrorListener { error ->
                    val presenter = presenterWeakReference.get()
                    // Any error hides the progress bar, and connectivity and timeout errors also
                    // show the banner.
                    presenter?.hideProgressBar()
                    if (error is NetworkError || error is TimeoutError) {
                        val presenter1 = presenterWeakReference.get()
                        presenter1?.showNetworkFailedHeaderMessage()
                    }
                })
        getInfoRequest.retryPolicy = DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        RequestHelper.add(this, getInfoRequest)
        // Overwrites request, so an authorization retry sends the info request again.
        request = getInfoRequest
    }
}
