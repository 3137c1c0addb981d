/*
 * Builds and queues Volley JSON requests for a user screen: profile info, follow, block, story
 * muting, post endorsement, stories and paged posts. It also sends castle and call messages
 * through the inherited websocket send. Every response and error goes to the presenter through a
 * weak reference, so callbacks do nothing once the presenter is gone. The class is its own
 * UnAuthorizeListener, and its retry hook re-queues whichever request was stored last. Paging runs
 * through getMorePosts, which has its own listener and moreRequest field, while nextPostsUrl, read
 * from the "np" field of the info and page responses, decides whether more pages exist.
 */
package com.drarotor.pasaj.user

import com.google.gson.GsonBuilder

import android.net.Uri
import com.android.volley.NetworkError
import com.android.volley.Request
import com.android.volley.TimeoutError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.JSONObjectBuilder
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.isNullOrEmpty
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Call
import com.drarotor.pasaj.messaging.request.model.Castle
import com.drarotor.pasaj.model.user.UserInfo
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import org.json.JSONObject
import java.net.HttpURLConnection

class UserRequest(presenter: UserContract.Presenter) : WebSocketBaseRequest(presenter),
    UnAuthorizeListener {
    /**
     * Each new request overwrites this field, so authorizedFailedRetryReq re-queues only the most
     * recent non-paging request.
     */
    private var request: JsonObjReq? = null
    /**
     * Kept apart from request so the paging listener retries the page fetch, not the last profile
     * or action call.
     */
    private var moreRequest: JsonObjReq? = null
    private val presenterWeakReference = getWeak(presenter)
    /**
     * Stays empty until the info response arrives. The literal string "null" (what optString gives
     * for a JSON null) is treated as no further pages.
     */
    private var nextPostsUrl = ""
    /**
     * Stops getMorePosts from queuing a second page while one is still in flight.
     */
    private var isLoadingNextPosts = false

    /**
     * If sId, id and username are all missing, this reports an_error_occurred instead of sending
     * anything.
     */
    fun userInfoRequest(id: String?, sId: Int, username: String?) {
        val isIdNullOrEmpty = id.isNullOrEmpty()
        val shouldLoadBySId = sId > 0
        if (!isIdNullOrEmpty || shouldLoadBySId || !username.isNullOrEmpty()) {
            val builder = Uri.parse(Endpoints.USER.INFO).buildUpon()
            // sId wins whenever it is positive, and username is used only when id is null or
            // empty. For example, id "7" with sId 0 gives ?id=7, while id "" with sId 0 uses the
            // username.
            when {
                shouldLoadBySId -> builder.appendQueryParameter("sId", sId.toString())
                isIdNullOrEmpty -> builder.appendQueryParameter("username", username)
                else -> builder.appendQueryParameter("id", id)
            }
            val req = JsonObjReq(this, Request.Method.GET, builder.build().toString(), null, { response ->
                Logger.log(Logger.Level.D, UserRequest::class.java, "Get info response: $response")
                // The cursor is stored before loadUserData, so endedPosts, when sent, arrives
                // after the data.
                nextPostsUrl = response.optString("np")
                presenterWeakReference.get()?.loadUserData(response)
                if (nextPostsUrl == "null") presenterWeakReference.get()?.endedPosts()
            }, { error ->
                presenterWeakReference.get()?.hideProgressBar()
                // The progress bar is hidden on any error, but the header appears only for
                // connection and timeout failures.
                if (error is NetworkError || error is TimeoutError) {
                    presenterWeakReference.get()?.showNetworkFailedHeaderMessage()
                }
            })
            // Uses a 10 s timeout and up to 3 retries with default backoff, unlike the 30 s,
            // zero-retry policy of the PUT and POST calls below.
            req.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
            RequestHelper.add(this, req)
            // Stored so authorizedFailedRetryReq can queue it again.
            request = req
        } else onErrorMessage(R.string.an_error_occurred)
    }

    //Show unauthorize page if retry is failed
    override fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    //Retry the last request
    override fun authorizedFailedRetryReq() {
        RequestHelper.add(this, request)
    }

    fun sendFollowUserRequest(id: String, follow: Boolean) {
        // An empty id is reported as a network failure through networkFailed, which hides the
        // progress bar and shows the header.
        if (id.isNullOrEmpty())
            networkFailed()
        else {
            val params = JSONObject()
            JSONObjectBuilder(params).apply {
                id into "userId"
                follow into "follow"
                build()
            }
            val req = JsonObjReq(this, Request.Method.PUT, Endpoints.USER.FOLLOW, params, { response ->
                Logger.log(Logger.Level.D, UserRequest::class.java, "Follow response: $response")
                // The whole response is parsed by Gson into a UserInfo and passed to the
                // presenter.
                presenterWeakReference.get()?.onFollowRequestSuccess(GsonBuilder().create().fromJson(response.toString(), UserInfo::class.java))
            }, { error ->
                presenterWeakReference.get()?.failedToCompleteFollowRequest()
                if (error is NetworkError || error is TimeoutError) {
                    presenterWeakReference.get()?.showErrorMessage(R.string.error_in_internet_connection)
                }
            })
            // Allows 30 s and no retries, so a slow server answer is not followed by a repeated
            // PUT from Volley.
            req.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
            RequestHelper.add(this, req)
            request = req
        }
    }

    fun blockUserRequest(id: String, block: Boolean) {
        if (id.isNullOrEmpty())
            networkFailed()
        else {
            val params = JSONObject()
            JSONObjectBuilder(params).apply {
                id into "userId"
                block into "block"
                build()
            }
            val req = JsonObjReq(this, Request.Method.PUT, Endpoints.USER.BLOCK, params, { response ->
                Logger.log(Logger.Level.D, UserRequest::class.java, "Block response: $response")
                presenterWeakReference.get()?.onBlockRequestSuccess(GsonBuilder().create().fromJson(response.toString(), UserInfo::class.java))
            }, { error ->
                if (error is NetworkError || error is TimeoutError) {
                    presenterWeakReference.get()?.failedToCompleteFollowRequest()
                }
            })
            req.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
            RequestHelper.add(this, req)
            request = req
        }
    }

    fun muteStories(id: String, mute: Boolean) {
        if (id.isNullOrEmpty())
            networkFailed()
        else {
            val params = JSONObject()
            JSONObjectBuilder(params).apply {
                id into "id"
                mute into "mute"
                build()
            }
            val req = JsonObjReq(this, Request.Method.PUT, Endpoints.USER.MUTE_STORIES, params, { response ->
                Logger.log(Logger.Level.D, UserRequest::class.java, "Mute stories response: $response")
                presenterWeakReference.get()?.onMuteStoriesSuccess()
            }, { error ->
                presenterWeakReference.get()?.failedToMuteStories()
                if (error is NetworkError || error is TimeoutError) {
                    // Goes through this class's onErrorMessage, which also hides the progress bar.
                    onErrorMessage(R.string.error_in_internet_connection)
                }
            })
            req.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
            RequestHelper.add(this, req)
            request = req
        }
    }

    /**
     * Unlike the follow, block and mute calls, this one sends even when id is empty.
     */
    fun endorsePosts(id: String) {
        val params = JSONObject()
        JSONObjectBuilder(params).apply {
            id into "userId"
            build()
        }

        val req = JsonObjReq(this, Request.Method.POST, Endpoints.ADMIN.ENDORSE_USER_POSTS, params, { response ->
            Logger.log(Logger.Level.D, UserRequest::class.java, "Mute stories response: $response")
            presenterWeakReference.get()?.onPostsEndorsedSuccessfully()
        }, { error ->
            presenterWeakReference.get()?.failedToEndorsePosts()
            if (error is NetworkError || error is TimeoutError)
                onErrorMessage(R.string.error_in_internet_connection)
        })
        req.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, req)
        request = req
    }

    /**
     * Three outcomes: a "null" cursor reports endedPosts, a page already loading makes the call do
     * nothing, and otherwise the next page is fetched.
     */
    fun getMorePosts(userInfo : UserInfo) {
        if (nextPostsUrl == "null")
            presenterWeakReference.get()?.endedPosts()
        else if (!isLoadingNextPosts){
            isLoadingNextPosts = true
            // This listener routes authorization retries to moreRequest, and routes network
            // failures to failedLoadMorePosts instead of the header message used by the class
            // itself.
            val listener = object : UnAuthorizeListener {
                override fun authorizeFailed() {
                    presenterWeakReference.get()?.showUnauthorized()
                }

                override fun authorizedFailedRetryReq() {
                    // Inside the object, this is the anonymous listener, so the retried page keeps
                    // reporting through it.
                    RequestHelper.add(this, moreRequest)
                }

                override fun networkFailed() {
                    presenterWeakReference.get()?.failedLoadMorePosts()
                }

                override fun onErrorMessage(errorMessage: Any) {
                    presenterWeakReference.get()?.showErrorMessage(errorMessage)
                    presenterWeakReference.get()?.hideProgressBar()
                }
            }
            // The stored cursor is turned into the request URL by bindContent.
            val req = JsonObjReq(listener, Request.Method.GET, Endpoints.bindContent(nextPostsUrl), null, { response ->
                Logger.log(Logger.Level.D, UserRequest::class.java, "Get more posts response: $response")
                nextPostsUrl = response.optString("np")
                // userInfo is passed back unchanged along with the page.
                this.presenterWeakReference.get()?.loadedMorePosts(userInfo, response)
                if (nextPostsUrl == "null") this.presenterWeakReference.get()?.endedPosts()
                // Cleared last, after the cursor is updated, so the next call reads the new
                // cursor.
                isLoadingNextPosts = false
            }, { error ->
                if (error is NetworkError || error is TimeoutError) {
                    presenterWeakReference.get()?.hidePostsProgressBar()
                    presenterWeakReference.get()?.failedLoadMorePosts()
                }
                // A rejected token sends the page again through the listener, so it is still loading.
                if (error.networkResponse?.statusCode != HttpURLConnection.HTTP_UNAUTHORIZED) isLoadingNextPosts = false
            })
            // Same 10 s, 3-retry policy as the info request, since this fetch is a GET as well.
            req.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
            RequestHelper.add(listener, req)
            moreRequest = req
        }
    }

    fun loadStory(id: String) {
        val req = JsonObjReq(this, Request.Method.GET, "${Endpoints.USER.STORIES}?id=$id", null, { response ->
            Logger.log(Logger.Level.D, UserRequest::class.java, "Stories response: $response")
            // The id is handed back with the response so the presenter receives it together with
            // the stories.
            presenterWeakReference.get()?.loadStory(response, id)
        }, { error ->
            presenterWeakReference.get()?.failedToLoadUserStory()
            if (error is NetworkError || error is TimeoutError) {
                presenterWeakReference.get()?.showNetworkFailedHeaderMessage()
            }
        })
        req.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, req)
        request = req
    }

    fun withdrawSoldiers(castleId: Int, soldierCount: Int) : Long {
        // Builds the castle message, sends it over the websocket, and returns that message's id.
        return Castle.withdrawSoldiers(castleId, soldierCount).also { send(it) }.id
    }

    fun attack(castleId: Int, soldierCount: Int) : Long {
        return Castle.attack(castleId, soldierCount).also { send(it) }.id
    }

    fun acceptCallRequest(userId: String) {
        // The true argument is passed to Call.setRequestStatus along with the userId, and the
        // result is sent.
        send(Call.setRequestStatus(userId, true))
    }

    /**
     * Also called directly when the follow, block or mute methods get an empty id.
     */
    override fun networkFailed() {
        this.presenterWeakReference.get()?.hideProgressBar()
        this.presenterWeakReference.get()?.showNetworkFailedHeaderMessage()
    }

    /**
     * errorMessage is passed through untouched, whether it is a string resource id such as
     * an_error_occurred or any other value.
     */
    override fun onErrorMessage(errorMessage: Any) {
        presenterWeakReference.get()?.showErrorMessage(errorMessage)
        presenterWeakReference.get()?.hideProgressBar()
    }
}
