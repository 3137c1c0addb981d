/*
 * Builds and queues Volley JSON requests that list, page, post, edit, vote on and delete comments,
 * and passes each response or error back to a presenter held through a weak reference. If that
 * presenter has been collected, the result is dropped. Every request goes to RequestHelper.add
 * along with an UnAuthorizeListener. For most calls that listener is this object; paging comments
 * or replies uses its own anonymous listener, so failures on those calls are reported against that
 * page. Requests that change data get a 30 s timeout with no retries, while reads get 10 s with up
 * to 3 retries.
 */
package com.drarotor.pasaj.comment

import android.net.Uri
import com.android.volley.NetworkError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.DefaultRetryPolicy
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.JSONObjectBuilder
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.model.content.comment.Comment
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * Implements UnAuthorizeListener so it can be handed to RequestHelper.add as the listener for its
 * own delete, edit, list, send and vote requests.
 */
class CommentsRequest(presenter: CommentsContract.Presenter) : UnAuthorizeListener {
    /**
     * Every callback reads this reference through get() and does nothing when it returns null, so
     * a pending request never keeps the presenter alive.
     */
    private val presenterWeakReference: WeakReference<CommentsContract.Presenter> = getWeak(presenter)
    /**
     * Holds only the latest list request from getAllComments; authorizedFailedRetryReq re-queues
     * this one.
     */
    private var request: JsonObjReq? = null
    private var moreCommentsRequest: JsonObjReq? = null
    /**
     * Kept so that sendComment can cancel a send that is still in flight before it queues a new
     * one.
     */
    private var postCommentRequest: JsonObjReq? = null
    private var voteCommentRequest: JsonObjReq? = null

    override fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    /**
     * Re-queues the stored list request. Delete, edit, send and vote requests also use this
     * listener but are not stored in request.
     */
    override fun authorizedFailedRetryReq() {
        RequestHelper.add(this, request)
    }

    fun deleteComment(comment: Comment) {
        // Gives the DELETE endpoint with the comment id as a query parameter, e.g. id=42.
        val url = Uri.parse(Endpoints.COMMENT.DELETE)
                .buildUpon()
                .appendQueryParameter("id", comment.id.toString())
                .build()

        // method 3: DELETE
        val req = JsonObjReq(
            this, 3, url.toString(), null,
            { response -> onDeleteCommentResponse(this, comment, response) },
            { error -> onDeleteCommentError(this, comment, error) }
        )
        // With zero retries, a timed-out delete is sent only once, and the error callback handles
        // the failure.
        req.retryPolicy = DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        RequestHelper.add(this, req)
    }

    fun editComment(comment: Comment, text: String) {
        val body = JSONObject()
        val builder = JSONObjectBuilder(body)
        // The into infix is used inside with(builder) so that it resolves against the builder.
        with(builder) { comment.id into "id" }
        with(builder) { text into "text" }
        // The request sends body, the same JSONObject that was handed to the builder.
        builder.build()

        // method 2: PUT
        val req = JsonObjReq(
            this, 2, Endpoints.COMMENT.EDIT, body,
            { response -> onEditCommentResponse(this, comment, response) },
            { error -> onEditCommentError(this, error) }
        )
        req.retryPolicy = DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        RequestHelper.add(this, req)
    }

    fun getAllComments(postId: Long) {
        val url = Uri.parse(Endpoints.COMMENT.LIST)
            .buildUpon()
            .appendQueryParameter("postId", postId.toString())
            .build()
        // method 0: GET
        val req = JsonObjReq(
            this, 0, url.toString(), null,
            { response -> onAllCommentsResponse(this, response) },
            { error -> onAllCommentsError(this, error) }
        )
        // Reads allow up to 3 retries after a 10 s timeout, and each retry lengthens the timeout
        // by the default backoff multiplier.
        req.retryPolicy = DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        RequestHelper.add(this, req)
        // Stored after queueing so that an authorization retry can queue the same request again.
        request = req
    }

    fun getMoreComments(nextUrl: String) {
        // nextUrl is the paging link from an earlier response, resolved through
        // Endpoints.bindContent.
        val req = JsonObjReq(
            this, 0,
            Endpoints.bindContent(nextUrl), null,
            { response -> onMoreCommentsResponse(this, response) },
            { error -> onMoreCommentsError(this, error) }
        )
        req.retryPolicy = DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        // A per-call listener, so a network failure calls failedToLoadMoreComments instead of
        // showing the general network header.
        val unauthorizeListener = object : UnAuthorizeListener {
            override fun authorizeFailed() {
                presenterWeakReference.get()?.showUnauthorized()
            }

            override fun authorizedFailedRetryReq() {
                // Here this is the anonymous listener, so a retried page keeps the page-specific
                // failure handling.
                RequestHelper.add(this, req)
            }

            override fun networkFailed() {
                presenterWeakReference.get()?.failedToLoadMoreComments()
            }

            override fun onErrorMessage(message: Any) {
                presenterWeakReference.get()?.run {
                    showErrorMessage(message)
                    hideProgressBar()
                }
            }
        }
        // The anonymous listener is registered in place of this object, so the class-level network
        // and error handlers are not used for this page.
        RequestHelper.add(unauthorizeListener, req)
        moreCommentsRequest = req
    }

    /**
     * Fetches the next page of replies for one comment from its nextReplies link. The comment is
     * passed to every callback so the presenter can update that thread.
     */
    fun getMoreReplies(comment: Comment) {
        val req = JsonObjReq(
            this, 0,
            Endpoints.bindContent(comment.nextReplies), null,
            { response -> onMoreRepliesResponse(this, comment, response) },
            { error -> onMoreRepliesError(this, comment, error) }
        )
        req.retryPolicy = DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        val unauthorizeListener = object : UnAuthorizeListener {
            override fun authorizeFailed() {
                presenterWeakReference.get()?.showUnauthorized()
            }

            override fun networkFailed() {
                // Reports the failure against the specific comment whose replies were being paged.
                presenterWeakReference.get()?.failedToLoadMoreReplies(comment)
            }

            override fun authorizedFailedRetryReq() {
                RequestHelper.add(this, req)
            }

            override fun onErrorMessage(message: Any) {
                presenterWeakReference.get()?.run {
                    showErrorMessage(message)
                    hideProgressBar()
                }
            }
        }
        RequestHelper.add(unauthorizeListener, req)
    }

    /**
     * Network failure handler for requests queued with this object: it hides the progress bar and
     * shows the network header.
     */
    override fun networkFailed() {
        presenterWeakReference.get()?.hideProgressBar()
        presenterWeakReference.get()?.showNetworkFailedHeader()
    }

    /**
     * Also clears the send button progress, because sendComment queues its request with this
     * listener.
     */
    override fun onErrorMessage(message: Any) {
        presenterWeakReference.get()?.run {
            showErrorMessage(message)
            hideProgressBar()
            hideSendButtonProgress()
        }
    }

    /**
     * index is not sent. It is only passed back through onCommentSentSuccessfully so the presenter
     * can find the pending entry.
     */
    fun sendComment(requestId: Long, postId: Long, text: String, inReplyTo: Long, index: Int) {
        val body = JSONObject()
        val builder = JSONObjectBuilder(body)
        with(builder) { requestId into "requestId" }
        with(builder) { postId into "postId" }
        with(builder) { text into "text" }
        // A value of 0 means a top-level comment, so the inReplyTo field is left out of the body.
        if (inReplyTo != 0L) with(builder) { inReplyTo into "inReplyTo" }
        builder.build()

        // Only one send is in flight at a time. On the first call postCommentRequest is null and
        // nothing is cancelled.
        postCommentRequest?.cancel()
        // method 1: POST
        val req = JsonObjReq(
            this, 1, Endpoints.COMMENT.POST, body,
            { response -> onSendCommentResponse(this, index, response) },
            { error -> onSendCommentError(this, error) }
        )
        req.retryPolicy = DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        RequestHelper.add(this, req)
        postCommentRequest = req
    }

    fun voteComment(comment: Comment, vote: Byte) {
        val body = JSONObject()
        val builder = JSONObjectBuilder(body)
        with(builder) { comment.id into "commentId" }
        with(builder) { vote into "vote" }
        builder.build()

        // method 2: PUT
        val req = JsonObjReq(
            this, 2, Endpoints.COMMENT.VOTE, body,
            { response -> onVoteCommentResponse(this, comment, response) },
            { error -> onVoteCommentError(this, comment, error) }
        )
        // Assigned before the retry policy is set; the same object is queued just below.
        voteCommentRequest = req
        req.retryPolicy = DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        RequestHelper.add(this, req)
    }

    /**
     * The callbacks take the CommentsRequest explicitly, so each lambda captures it and reaches
     * the presenter through its weak reference.
     */
    companion object {
        private fun onAllCommentsResponse(request: CommentsRequest, response: JSONObject) {
            request.presenterWeakReference.get()?.loadComments(response)
        }

        private fun onVoteCommentResponse(
            request: CommentsRequest, comment: Comment, response: JSONObject
        ) {
            request.presenterWeakReference.get()?.onCommentVotingSuccessful(response, comment)
        }

        private fun onVoteCommentError(
            request: CommentsRequest, comment: Comment, error: VolleyError
        ) {
            // Only NetworkError and TimeoutError reach failedToVoteComment; any other VolleyError
            // makes no presenter call here.
            if (error is NetworkError || error is TimeoutError)
                request.presenterWeakReference.get()?.failedToVoteComment(comment)
        }

        private fun onSendCommentResponse(request: CommentsRequest, index: Int, response: JSONObject) {
            request.presenterWeakReference.get()?.onCommentSentSuccessfully(response, index)
        }

        private fun onSendCommentError(request: CommentsRequest, error: VolleyError) {
            if (error is NetworkError || error is TimeoutError)
                request.presenterWeakReference.get()?.failedToSendComment()
        }

        private fun onAllCommentsError(request: CommentsRequest, error: VolleyError) {
            // The progress bar is hidden for every error, but the network header appears only for
            // a network or timeout failure.
            request.presenterWeakReference.get()?.hideProgressBar()
            if (error is NetworkError || error is TimeoutError)
                request.presenterWeakReference.get()?.showNetworkFailedHeader()
        }

        private fun onMoreCommentsResponse(request: CommentsRequest, response: JSONObject) {
            request.presenterWeakReference.get()?.loadMoreComments(response)
        }

        private fun onMoreCommentsError(request: CommentsRequest, error: VolleyError) {
            if (request.presenterWeakReference.get() != null && (error is NetworkError || error is TimeoutError))
                request.presenterWeakReference.get()?.failedToLoadMoreComments()
        }

        private fun onEditCommentResponse(
            request: CommentsRequest, comment: Comment, response: JSONObject
        ) {
            request.presenterWeakReference.get()?.onCommentEditedSuccessfully(response, comment)
        }

        private fun onEditCommentError(request: CommentsRequest, error: VolleyError) {
            // Unlike delete, send and vote, an edit failure is reported to the presenter for every
            // error type. The network header is added for connectivity errors.
            request.presenterWeakReference.get()?.failedToEditComment()
            if ((error is NetworkError || error is TimeoutError))
                request.presenterWeakReference.get()?.showNetworkFailedHeader()
        }

        private fun onDeleteCommentResponse(
            request: CommentsRequest, comment: Comment, response: JSONObject
        ) {
            request.presenterWeakReference.get()?.onCommentDeletedSuccessfully(response, comment)
        }

        private fun onDeleteCommentError(
            request: CommentsRequest, comment: Comment, error: VolleyError
        ) {
            if ((error is NetworkError || error is TimeoutError))
                request.presenterWeakReference.get()?.failedToDeleteComment(comment)
        }

        private fun onMoreRepliesResponse(
            request: CommentsRequest, comment: Comment, response: JSONObject
        ) {
            request.presenterWeakReference.get()?.loadMoreReplies(response, comment)
        }

        private fun onMoreRepliesError(
            request: CommentsRequest, comment: Comment, error: VolleyError
        ) {
            // The replies spinner for this comment is hidden on any error, and
            // failedToLoadMoreReplies runs only for a network or timeout failure.
            request.presenterWeakReference.get()?.run {
                hideRepliesProgressBar(comment)
                if (error is NetworkError || error is TimeoutError)
                    failedToLoadMoreReplies(comment)
            }
        }
    }
}
