/*
 * Sends the notification screen's HTTP requests through Volley and passes each result to a
 * presenter that is held only weakly. Each public HTTP method builds a JsonObjReq with its own
 * success and error lambdas, sets a retry policy and queues it through RequestHelper. The lambdas
 * call the companion handlers, which look up the presenter when the response arrives and drop the
 * result if the presenter is gone. Deleting and clearing notifications go out through the
 * inherited send instead. The last GET or follow-request-status call is kept in `request` so that
 * authorizedFailedRetryReq can queue it again, and replies are tracked in sendReplyRequest so a
 * new reply cancels the previous one.
 */
package com.drarotor.pasaj.notification.fragment

import com.android.volley.DefaultRetryPolicy
import android.net.Uri
import com.android.volley.NetworkError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Profile
import com.drarotor.pasaj.model.notification.FollowRequest
import com.drarotor.pasaj.model.notification.Notification
import com.drarotor.pasaj.network.JsonObjReq
import com.drarotor.pasaj.network.RequestHelper
import com.drarotor.pasaj.network.UnAuthorizeListener
import java.lang.ref.WeakReference
import org.json.JSONObject

class NotificationsRequest(presenter: NotificationsContract.Presenter) : WebSocketBaseRequest(presenter), UnAuthorizeListener {
    /**
     * Holds the latest request from getNotificationsInfo, getMoreFollowRequests,
     * getMoreNotifications or setFollowRequestStatus. Each of those calls overwrites it.
     * voteComment, followUser and postReply never store here. It stays null until one of the four
     * runs.
     */
    private var request: JsonObjReq? = null
    /**
     * Holds only the pending reply, so postReply can cancel it before it sends the next reply.
     */
    private var sendReplyRequest: JsonObjReq? = null
    /**
     * Weak so that a queued request does not keep the presenter alive. Every callback calls get()
     * and does nothing when the result is null.
     */
    private val presenterWeakReference: WeakReference<NotificationsContract.Presenter> = presenter.getWeak()

    override fun networkFailed() {
        presenterWeakReference.get()?.showNetworkFailedHeaderMessage()
    }

    override fun authorizeFailed() {
        presenterWeakReference.get()?.showUnauthorized()
    }

    override fun authorizedFailedRetryReq() {
        // Queues whatever `request` holds at this moment. That is the most recently stored call,
        // which may not be the call that hit the authorization failure.
        RequestHelper.add(this, request)
    }

    override fun onErrorMessage(errorMessage: Any) {
        // Both calls run inside one presenter lookup, so the progress bar is hidden exactly when
        // the message is shown.
        presenterWeakReference.get()?.run {
            showErrorMessage(errorMessage)
            hideHeaderProgressBar()
        }
    }

    fun getNotificationsInfo() {
        // method 0: GET
        val notificationsRequest = JsonObjReq(this, 0, Endpoints.PROFILE.NOTIFICATIONS, null,
            { response -> getNotificationsInfoSucceeded(this, response) },
            { error -> getNotificationsInfoFailed(this, error) }
        )
        // Sets a 10 s first timeout and up to 3 retries. Volley adds timeout × multiplier after
        // each attempt, so with the default multiplier of 1 the timeouts are 10, 20, 40 and 80 s.
        notificationsRequest.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this@NotificationsRequest, notificationsRequest)
        // Stored after queuing so an authorization retry can resend this same object.
        request = notificationsRequest
    }

    fun getMoreFollowRequests(last: Long) {
        // For last = 42 the URL becomes FOLLOW_REQUESTS with ?last=42 appended. The same paging
        // pattern is used in getMoreNotifications.
        val uri = Uri.parse(Endpoints.PROFILE.FOLLOW_REQUESTS).buildUpon()
            .appendQueryParameter("last", java.lang.Long.toString(last))
            .build()
        // method 0: GET
        val followRequestsRequest = JsonObjReq(this, 0, uri.toString(), null,
            { response -> getMoreFollowRequestsSucceeded(this, response) },
            { error -> getMoreFollowRequestsFailed(this, error) }
        )
        followRequestsRequest.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this@NotificationsRequest, followRequestsRequest)
        request = followRequestsRequest
    }

    fun getMoreNotifications(last: Long) {
        val uri = Uri.parse(Endpoints.PROFILE.USER_NOTIFICATIONS).buildUpon()
            .appendQueryParameter("last", java.lang.Long.toString(last))
            .build()
        // method 0: GET
        val notificationsRequest = JsonObjReq(this, 0, uri.toString(), null,
            { response -> getMoreNotificationsSucceeded(this, response) },
            { error -> getMoreNotificationsFailed(this, error) }
        )
        notificationsRequest.setRetryPolicy(DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this@NotificationsRequest, notificationsRequest)
        request = notificationsRequest
    }

    fun postReply(requestId: Long, text: String, inReplyTo: Long) {
        // A LinkedHashMap keeps insertion order, so the JSON body lists requestId, text and then,
        // when present, inReplyTo.
        val postMap: MutableMap<String, Any> = LinkedHashMap()
        postMap["requestId"] = requestId
        postMap["text"] = text
        // An inReplyTo of 0 means there is no parent, so the key is left out of the body entirely.
        if (inReplyTo != 0L) postMap["inReplyTo"] = inReplyTo
        // Cancelling in Volley stops the old reply's callbacks from being delivered, so only the
        // newest reply reports back to the presenter.
        sendReplyRequest?.cancel()
        // method 1: POST
        val sendReplyRequest = JsonObjReq(this, 1, Endpoints.COMMENT.POST, JSONObject(postMap),
            { response -> postReplySucceeded(this, response) },
            { error -> postReplyFailed(this, error) }
        )
        // Sets a 30 s timeout with zero retries, so Volley never resends this write on a timeout.
        // The same policy is used for votes, follow-request status and follows.
        sendReplyRequest.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this@NotificationsRequest, sendReplyRequest)
        this.sendReplyRequest = sendReplyRequest
    }

    fun deleteNotifications(notification: Notification) {
        // This goes through the inherited send rather than Volley, so none of this class's error
        // handlers or retry policies apply to it.
        send(Profile.deleteNotification(notification))
    }

    fun clearAllNotifications() {
        send(Profile.clearNotifications())
    }

    /**
     * The notification and index are not sent to the server. They are only carried through to the
     * callback so the presenter knows which row the vote belongs to.
     */
    fun voteComment(commentId: Long, vote: Byte, notification: Notification, index: Int) {
        // method 2: PUT
        val voteRequest = JsonObjReq(this, 2, Endpoints.COMMENT.VOTE, JSONObject(mapOf<String, Any>("commentId" to commentId, "vote" to vote)),
            { response -> voteCommentSucceeded(this, vote, notification, index, response) },
            { error -> voteCommentFailed(this, vote, notification, index, error) }
        )
        voteRequest.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this@NotificationsRequest, voteRequest)
    }

    fun setFollowRequestStatus(followRequest: FollowRequest, approved: Boolean) {
        val id = followRequest.id
        // method 1: POST
        val setFollowRequestStatusReq = JsonObjReq(this, 1, Endpoints.PROFILE.FOLLOW_REQUEST_STATUS, JSONObject(
            mapOf<String, Any>("id" to id, "isAccepted" to approved)),
            { response -> setFollowRequestStatusSucceeded(this, followRequest, response) },
            { error -> setFollowRequestStatusFailed(this, followRequest, error) }
        )
        setFollowRequestStatusReq.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this@NotificationsRequest, setFollowRequestStatusReq)
        // Unlike the other write calls, this one is stored in `request`, so an authorization retry
        // resends the status change.
        request = setFollowRequestStatusReq
    }

    fun followUser(notification: Notification, index: Int) {
        val targetId = notification.subjectId
        // method 2: PUT
        val followReq = JsonObjReq(this, 2, Endpoints.USER.FOLLOW, JSONObject(mapOf<String, Any?>("userId" to targetId, "follow" to true)),
            { response -> followUserSucceeded(this, notification, index, response) },
            { error -> followUserFailed(this, notification, index, error) })
        followReq.setRetryPolicy(DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
        RequestHelper.add(this@NotificationsRequest, followReq)
    }

    companion object {
        /**
         * Each handler takes the request explicitly and reads the presenter at delivery time, so a
         * response that arrives after the presenter is collected is ignored.
         */
        private fun getNotificationsInfoSucceeded(request: NotificationsRequest, response: JSONObject) {
            request.presenterWeakReference.get()?.loadNotificationsData(response)
        }

        private fun getNotificationsInfoFailed(request: NotificationsRequest, error: VolleyError) {
            // Only network, timeout and server errors produce the header message. Any other
            // VolleyError from the first load shows nothing.
            if (error is NetworkError || (error is TimeoutError || error is ServerError)) request.presenterWeakReference.get()?.showNetworkFailedHeaderMessage()
        }

        private fun getMoreFollowRequestsSucceeded(request: NotificationsRequest, response: JSONObject) {
            request.presenterWeakReference.get()?.loadMoreFollowRequest(response)
        }

        private fun getMoreFollowRequestsFailed(request: NotificationsRequest, error: VolleyError) {
            request.presenterWeakReference.get()?.showFollowRequestsFailed()
        }

        private fun getMoreNotificationsSucceeded(request: NotificationsRequest, response: JSONObject) {
            request.presenterWeakReference.get()?.loadMoreNotificationsData(response)
        }

        private fun getMoreNotificationsFailed(request: NotificationsRequest, error: VolleyError) {
            // onNotificationsFailedToLoad runs for every error. The extra message is shown only
            // for network or timeout errors, and a ServerError does not trigger it here, unlike
            // the first load.
            request.presenterWeakReference.get()?.onNotificationsFailedToLoad()
            if (error is NetworkError || error is TimeoutError) request.presenterWeakReference.get()?.showNotificationsFailed()
        }

        private fun postReplySucceeded(request: NotificationsRequest, response: JSONObject) {
            request.presenterWeakReference.get()?.postReplyResponse(true)
        }

        private fun postReplyFailed(request: NotificationsRequest, error: VolleyError) {
            // The false result is reported first, and the connection message follows only when the
            // failure was a network error or a timeout.
            request.presenterWeakReference.get()?.postReplyResponse(false)
            if (error is NetworkError || error is TimeoutError) request.presenterWeakReference.get()?.showErrorMessage(R.string.error_in_internet_connection)
        }

        private fun voteCommentSucceeded(
            request: NotificationsRequest,
            vote: Byte,
            notification: Notification,
            position: Int,
            response: JSONObject
        ) {
            request.presenterWeakReference.get()
                ?.voteCommentResponse(true, vote, notification, position)
        }

        private fun voteCommentFailed(
            request: NotificationsRequest,
            vote: Byte,
            notification: Notification,
            position: Int,
            error: VolleyError
        ) {
            request.presenterWeakReference.get()
                ?.voteCommentResponse(false, vote, notification, position)
            if (error is NetworkError || error is TimeoutError) request.presenterWeakReference.get()?.showErrorMessage(R.string.error_in_internet_connection)
        }

        private fun setFollowRequestStatusSucceeded(request: NotificationsRequest, followRequest: FollowRequest, response: JSONObject) {
            // Runs for both accepting and rejecting, because the approved flag is not passed to
            // this handler.
            request.presenterWeakReference.get()?.onRemoveFollowRequest(followRequest)
        }

        private fun setFollowRequestStatusFailed(request: NotificationsRequest, followRequest: FollowRequest, error: VolleyError) {
            // The follow request itself is passed back so the presenter can tell which entry
            // failed. As in the other handlers, the connection message follows only for network or
            // timeout errors.
            request.presenterWeakReference.get()?.failedToSetFollowRequestStatus(followRequest)
            if (error is NetworkError || error is TimeoutError) request.presenterWeakReference.get()?.showErrorMessage(R.string.error_in_internet_connection)
        }

        private fun followUserSucceeded(request: NotificationsRequest, notification: Notification, position: Int, response: JSONObject) {
            request.presenterWeakReference.get()?.followUserResponse(true, notification, position)
        }

        private fun followUserFailed(request: NotificationsRequest, notification: Notification, position: Int, error: VolleyError) {
            // Reports failure for the same notification and position before the connection message
            // is shown.
            request.presenterWeakReference.get()?.followUserResponse(false, notification, position)
            if (error is NetworkError || error is TimeoutError) request.presenterWeakReference.get()?.showErrorMessage(R.string.error_in_internet_connection)
        }
    }
}
