/*
 * Builds Volley JSON requests for the profile header, a user's stories, the next page of posts and
 * post deletion, queues them through RequestHelper, and sends attack commands over the websocket
 * base. Every result goes back to the presenter held weakly, so a collected presenter just
 * receives nothing. The info and delete requests use this object as their auth listener, while the
 * story and paging requests carry their own listeners so an auth retry resends that exact request.
 * nextPostsUrl is the shared paging cursor: setNextPostsUrl seeds it, each page response advances
 * it, and null means no pages remain. isLoadingNextPosts keeps page loads from overlapping.
 */
package com.drarotor.pasaj.profile.inventory

import android.net.Uri
import android.util.Log
import com.android.volley.NetworkError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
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
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.util.HashSet

/**
 * Runs profile, story and paging requests over HTTP, and sends attack commands through the
 * websocket base; this object is also the auth-failure listener for the profile requests.
 */
class InventoryRequest(presenter: InventoryContract.Presenter) : WebSocketBaseRequest(presenter), UnAuthorizeListener {

    /**
     * Held weakly so pending requests do not keep the presenter alive; each callback reads it and
     * does nothing once it is cleared.
     */
    private val presenterWeakReference: WeakReference<InventoryContract.Presenter> = getWeak(presenter)

    private var request: JsonObjReq? = null
    private var isLoadingNextPosts = false
    private var moreRequest: JsonObjReq? = null
    private var deletePostsRequest: JsonObjReq? = null

    /**
     * Null means the server reported no further page; any non-null value, including this initial
     * empty string, lets getMorePosts send a request.
     */
    private var nextPostsUrl: String? = ""

    /**
     * The header JSON goes straight to the presenter; if paging has already finished, the
     * presenter is also told the posts ended. Errors hide the progress bar, and only network and
     * timeout errors show the header message.
     */
    fun profileInfoRequest() {
        request = JsonObjReq(this, Request.Method.GET, Endpoints.PROFILE.INFO, null,
            Response.Listener { res: JSONObject ->
                Logger.log(Logger.Level.D, InventoryRequest::class.java, "Get info response: $res")
                Log.w("PrfileHEaderDebugTest" ,"*****************response*********************")
                Log.w("PrfileHEaderDebugTest" ,"response:$res")
                Log.w("PrfileHEaderDebugTest" ,"*****************response*********************")
                presenterWeakReference.get()?.showProfileInfo(res)
                if (nextPostsUrl == null)
                    presenterWeakReference.get()?.endedPosts()
            }, Response.ErrorListener { error: VolleyError ->
                presenterWeakReference.get()?.hideProgressBar()
                if (error is NetworkError || error is TimeoutError) {
                    presenterWeakReference.get()?.showNetworkFailedHeaderMessage()
                }
            })
        // 10000 ms timeout with 3 retries; with Volley's default multiplier of 1 each retry
        // doubles the timeout, giving attempts of 10 s, 20 s, 40 s and 80 s.
        request!!.retryPolicy = DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        // Kept in a field because authorizedFailedRetryReq resends this same request after an auth
        // retry.
        RequestHelper.add(this, request!!)
    }

    /**
     * Story loads have their own listener, so an auth retry resends the story request itself.
     */
    fun loadStory(id: String) {
        // Declared before the listener so the listener's retry can capture it; it is assigned just
        // below, before the request is queued.
        var storyRequest: JsonObjReq? = null
        // Network, auth and error callbacks forward to the class's own handlers; only the retry
        // differs, resending the story request instead of the info request.
        val storyListener = object : UnAuthorizeListener {
            override fun networkFailed() = this@InventoryRequest.networkFailed()
            override fun authorizeFailed() = this@InventoryRequest.authorizeFailed()
            override fun authorizedFailedRetryReq() {
                RequestHelper.add(this, storyRequest)
            }
            override fun onErrorMessage(o: Any) = this@InventoryRequest.onErrorMessage(o)
        }
        storyRequest = JsonObjReq(storyListener, Request.Method.GET, Endpoints.USER.STORIES + "?id=$id", null,
            Response.Listener { response: JSONObject ->
                Logger.log(Logger.Level.D, InventoryRequest::class.java, "Stories response: $response")
                presenterWeakReference.get()?.onStoryLoaded(response)
            }, Response.ErrorListener { error: VolleyError ->
                presenterWeakReference.get()?.failedToLoadUserStory()
                if (error is NetworkError || error is TimeoutError) {
                    presenterWeakReference.get()?.showNetworkFailedHeaderMessage()
                }
            })
        storyRequest!!.retryPolicy = DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        RequestHelper.add(storyListener, storyRequest!!)
    }


    override fun networkFailed() {
        presenterWeakReference.get()?.showNetworkFailedHeaderMessage()
    }

    override fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    /**
     * Resends the profile info request held in request.
     */
    override fun authorizedFailedRetryReq() {
        RequestHelper.add(this, request)
    }

    /**
     * The progress bar is hidden together with the message so a failed load does not leave a
     * spinner running.
     */
    override fun onErrorMessage(errorMessage: Any) {
        presenterWeakReference.get()?.let {
            it.showErrorMessage(errorMessage)
            it.hideProgressBar()
        }
    }


    /**
     * With a null cursor the presenter is told the posts ended and nothing is sent; a call made
     * while a page is already loading returns silently.
     */
    fun getMorePosts(profile: Profile?) {
        if(nextPostsUrl == null) {
            presenterWeakReference.get()?.endedPosts()
            return
        }

        if (isLoadingNextPosts) return
        isLoadingNextPosts = true
        // Only networkFailed clears the loading flag here; the other callbacks leave it to the
        // response and error listeners.
        val moreListener = object : UnAuthorizeListener {
            override fun networkFailed() {
                isLoadingNextPosts = false
                presenterWeakReference.get()?.failedLoadMorePosts()
            }

            override fun authorizeFailed() {
                presenterWeakReference.get()?.showUnauthorized()
            }

            override fun authorizedFailedRetryReq() {
                RequestHelper.add(this, moreRequest)
            }

            override fun onErrorMessage(o: Any) {
                presenterWeakReference.get()?.let {
                    it.showErrorMessage(o)
                    it.hideProgressBar()
                }
            }
        }
        moreRequest = JsonObjReq(moreListener, Request.Method.GET, Endpoints.bindContent(nextPostsUrl!!), null,
            Response.Listener { response: JSONObject ->
                try {
                    // org.json's isNull is true for a missing key as well as JSON null, so {"np":
                    // null, "po": [...]} delivers the page and then calls endedPosts.
                    nextPostsUrl = if (!response.isNull("np")) response.getString("np") else null
                    // profile must be non-null by the time the page arrives. A missing "po" throws
                    // into the catch below, but the cursor has already been advanced.
                    presenterWeakReference.get()?.let { it.loadedMorePosts(profile!!, response.getJSONArray("po"), nextPostsUrl) }
                    if (nextPostsUrl == null)
                        presenterWeakReference.get()?.endedPosts()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // Cleared after both a parsed page and a parse failure, so the next scroll can
                // request again.
                isLoadingNextPosts = false
            }, Response.ErrorListener { error: VolleyError ->
                // A rejected token sends the page again through moreListener, so it is still loading.
                if (error.networkResponse?.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) return@ErrorListener
                // The page spinner is hidden for every error except 401; failedLoadMorePosts is
                // reported only for network and timeout errors.
                presenterWeakReference.get()?.hidePostsProgressBar()
                if (error is NetworkError || error is TimeoutError) {
                    presenterWeakReference.get()?.let {
                        it.failedLoadMorePosts()
                    }
                }

                // The flag is cleared for every error so that later page loads can run.
                isLoadingNextPosts = false
            })
        moreRequest!!.retryPolicy = DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        RequestHelper.add(moreListener, moreRequest!!)
    }

    fun deletePosts(postIds: HashSet<Long>) {
        // One repeated "id" parameter per post, e.g. {3, 7} gives ?id=3&id=7 in the set's
        // iteration order; an empty set adds no parameters.
        val uri = Uri.parse(Endpoints.POST.DELETE).buildUpon()
        for (id in postIds)
            uri.appendQueryParameter("id", id.toString())

        // Both the success and the failure callback hand the same set back, so the presenter knows
        // which posts the result concerns.
        deletePostsRequest = JsonObjReq(this, Request.Method.DELETE, uri.build().toString(), null,
            Response.Listener { presenterWeakReference.get()?.postsDeletedSuccessfully(postIds) },
            Response.ErrorListener { error: VolleyError ->
                presenterWeakReference.get()?.failedToDeletePosts(postIds)

                if (error is NetworkError || error is TimeoutError) {
                    presenterWeakReference.get()?.showNetworkFailedHeaderMessage()
                }
            })
        // A single attempt with a 30000 ms timeout; with 0 retries Volley never resends a delete.
        deletePostsRequest!!.retryPolicy = DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        RequestHelper.add(this, deletePostsRequest!!)
    }

    /**
     * The attack message is built by Castle and sent through the websocket base; its id is
     * returned to the caller.
     */
    fun attack(id: Int, sspin: Int): Long {
        val attackReq = Castle.attack(id, sspin)
        send(attackReq)
        return attackReq.getId()
    }

    /**
     * Passing null marks the posts as ended, so the next getMorePosts only calls endedPosts.
     */
    fun setNextPostsUrl(nextPostsUrl: String?) {
        this.nextPostsUrl = nextPostsUrl
    }

}
