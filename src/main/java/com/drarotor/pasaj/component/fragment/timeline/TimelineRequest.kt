/*
 * Sends the HTTP requests behind a timeline screen through Volley and routes their results back to
 * a presenter held by a weak reference. Loading more posts is a GET with retries and an in-flight
 * guard. Liking is a PUT and deleting is a DELETE, each attempted once. The latest request of each
 * kind is stored so authorizedFailedRetryReq can queue them again. Error handlers report
 * connection and timeout errors with a generic internet error message.
 */
package com.drarotor.pasaj.component.fragment.timeline

import android.net.Uri
import com.android.volley.NetworkError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.JSONObjectBuilder
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.N
import com.drarotor.pasaj.model.content.post.Post
import com.drarotor.pasaj.model.timeline.Timeline
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import org.json.JSONObject
import java.lang.ref.WeakReference

abstract class TimelineRequest<TimelineModel : Timeline>(presenter: TimelineContract.Presenter<TimelineModel>) : WebSocketBaseRequest(presenter), UnAuthorizeListener {
    private val presenterWeakReference: WeakReference<TimelineContract.Presenter<TimelineModel>> = getWeak(presenter)

    /**
     * Each field holds only the most recent request of its kind and is overwritten by every new
     * call.
     */
    private var morePostsRequest: JsonObjReq? = null
    private var likeRequest: JsonObjReq? = null
    private var deleteRequest: JsonObjReq? = null

    /**
     * Set while a load-more request is in flight; both the response handler and the error handler
     * clear it.
     */
    private var isLoadingNextPosts: Boolean = false

    /**
     * Loads the next posts for this timeline model
     *
     * @param timeline the timeline model to load the next posts into
     */
    fun <NonNullTimelineModel : Timeline> getMorePosts(timeline: NonNullTimelineModel) {
        // A second call while a page is loading is dropped, so at most one load-more request is
        // pending.
        if (isLoadingNextPosts) return
        isLoadingNextPosts = true
        // Method 0 is a GET request
        val req = JsonObjReq(
            this, 0, Endpoints.bindContent(timeline.nextPosts), null,
            { response -> onMorePostsResponse(response, timeline) },
            { onMorePostsError(it) })
        // Volley retry policy with a 10000 ms timeout and up to 3 retries, using the default
        // backoff multiplier.
        req.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, req)
        morePostsRequest = req
    }

    private fun <NonNullTimelineModel : Timeline> onMorePostsResponse(response: JSONObject, timeline: NonNullTimelineModel) {
        isLoadingNextPosts = false
        // The timeline given to getMorePosts is passed back so the presenter merges the page into
        // that same model.
        presenterWeakReference.get()?.loadMorePosts(timeline, response)
    }

    private fun onMorePostsError(e: VolleyError) {
        isLoadingNextPosts = false
        // Only connection and timeout errors reach the presenter as a load failure; any other
        // error just releases the guard.
        if (e is NetworkError || e is TimeoutError) {
            presenterWeakReference.get()?.failedToLoadMorePosts()
        }
    }

    /**
     * Marks the post with the given id as a viewed post.
     *
     * @param postId the id of the post to be marked as viewed.
     */
    fun markPostAsViewed(postId: Long) {
        send(N.markPostAsViewed(postId))
    }

    /**
     * Sends a request to the server for liking or unliking the given post.
     *
     * @param post the target post of the request.
     */
    fun sendLikeCommand(post: Post) {
        val jsonObject = JSONObject()
        JSONObjectBuilder(jsonObject).apply {
            post.id into "postId"
            // Sends the opposite of the current state: a post that is already liked sends false,
            // which asks for an unlike.
            !post.hasLiked() into "like"
            build()
        }
        // Method 2 is a PUT request
        val req = JsonObjReq(
            this, 2, Endpoints.POST.LIKE, jsonObject,
            { onLikeResponse(this, post, it) },
            { onLikeError(this, post, it) })
        // 30000 ms timeout with zero retries, so each call sends the like once.
        req.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, req)
        likeRequest = req
    }

    /**
     * Sends a request to the server to delete the given post
     *
     * @param post: the post to be deleted
     */
    fun deletePost(post: Post) {
        // The post id is sent as a query parameter; for example, id 42 appends ?id=42 to the
        // delete endpoint.
        val uri = Uri.parse(Endpoints.POST.DELETE).buildUpon()
            .appendQueryParameter("id", post.id.toString())
            .build()
        // Method 3 is a DELETE request
        val req = JsonObjReq(
            this, 3, uri.toString(), null,
            { onDeletePostResponse(this, post, it) },
            { onDeletePostError(this, post, it) })
        req.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this, req)
        deleteRequest = req
    }

    override fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    override fun networkFailed() {
        presenterWeakReference.get()?.showErrorMessage(R.string.error_in_internet_connection)
    }

    override fun onErrorMessage(message: Any) {
        presenterWeakReference.get()?.showErrorMessage(message)
    }

    /**
     * Queues the last stored request of each kind again after authorization has been restored.
     */
    override fun authorizedFailedRetryReq() {
        RequestHelper.add(this, morePostsRequest)
        RequestHelper.add(this, likeRequest)
        RequestHelper.add(this, deleteRequest)
    }

    private companion object {
        /**
         * These handlers take the request as a parameter to reach its presenter reference.
         */
        private fun onLikeResponse(request: TimelineRequest<*>, post: Post, response: JSONObject) {
            request.presenterWeakReference.get()?.likeCommandComplete(response, post)
        }

        /**
         * The presenter always clears the like progress. The internet error message is added only
         * for network and timeout errors.
         */
        private fun onLikeError(request: TimelineRequest<*>, post: Post, e: VolleyError) {
            request.presenterWeakReference.get()?.failedToLike(post)
            if (e is NetworkError || e is TimeoutError) {
                request.presenterWeakReference.get()?.showErrorMessage(R.string.error_in_internet_connection)
            }
        }

        private fun onDeletePostResponse(request: TimelineRequest<*>, post: Post, response: JSONObject) {
            request.presenterWeakReference.get()?.deletePostCommandComplete(post)
        }

        /**
         * Same pattern as onLikeError: the presenter always learns of the failure, and connection
         * or timeout errors also show the internet error message.
         */
        private fun onDeletePostError(request: TimelineRequest<*>, post: Post, e: VolleyError) {
            request.presenterWeakReference.get()?.failedToDeletePost(post)
            if (e is NetworkError || e is TimeoutError) {
                request.presenterWeakReference.get()?.showErrorMessage(R.string.error_in_internet_connection)
            }
        }
    }
}
