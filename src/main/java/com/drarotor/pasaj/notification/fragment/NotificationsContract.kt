/*
 * Declares the two sides of the notifications screen, a View and a Presenter, on top of the
 * WebSocket base contract. The Presenter turns server JSON into lists and passes them to View
 * methods such as showNotificationsInfo and showLoadedMoreNotifications. Requests and their
 * results are paired and carry the same arguments along. For example, voteComment and
 * voteCommentResponse share the notification and position, which end in
 * notifyVoteCommentResponse(position). followUser follows the same pattern through
 * followUserResponse to notifyFollowUserResponse. Several View methods return a Runnable instead
 * of acting directly, which leaves it to the caller to decide when the change is applied.
 */
package com.drarotor.pasaj.notification.fragment

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.market.ad.Advert
import com.drarotor.pasaj.model.notification.FollowRequest
import com.drarotor.pasaj.model.notification.Notification

import java.util.ArrayList
import java.util.HashSet

import org.json.JSONObject

interface NotificationsContract {
    interface View : WebSocketBaseContract.View {
        /**
         * The returned Runnable performs the update, and the contract does not fix when it is run.
         */
        fun updateInspectorUnseenCount(count: Int): Runnable
        fun updateAdverts(advert: Advert?): Runnable
        fun showSendButtonProgress()
        fun hideSendButtonProgress()
        fun postReplyResponse(isSuccess: Boolean)
        fun notifyVoteCommentResponse(position: Int)

        fun showNotificationsProgressBar()
        fun showNotificationsFailed()
        fun showNetworkFailedHeaderMessage()
        fun hideHeaderProgressBar()
        fun hideFailedNetworkHeaderMessage()
        fun showHeaderProgressPar()
        fun showNotificationsEnded()
        /**
         * hasHeader is passed through unchanged from showNotificationsData.
         */
        fun showNotificationsInfo(
            notifications: ArrayList<Notification>,
            followRequests: ArrayList<FollowRequest>,
            hasHeader: Boolean
        )
        fun failedToDeleteNotification(notification: Notification): Runnable
        fun onNotificationDeleted(notification: Notification): Runnable
        fun failedToClearNotifications(): Runnable
        fun onNotificationsCleared(): Runnable
        fun showFollowRequestsProgressBar()
        fun showFollowRequestsFailed()
        fun showFollowRequestsEnded()
        fun showMoreFollowRequests(followRequests: ArrayList<FollowRequest>)
        /**
         * These two return a nullable Runnable, so callers must handle the case where there is
         * nothing to run.
         */
        fun addNewFollowRequests(follow_requests: ArrayList<FollowRequest>): Runnable?
        fun addNewNotifications(notifications: ArrayList<Notification>): Runnable?
        fun hideFollowRequestsProgressBar()
        fun showLoadedMoreNotifications(notifications: ArrayList<Notification>)
        fun onRemoveFollowRequest(followRequest: FollowRequest)
        /**
         * Removes follow requests by a set of String ids, whereas onRemoveFollowRequest takes a
         * single FollowRequest object.
         */
        fun removeFollowRequests(ids: HashSet<String>): Runnable
        fun notifyFollowUserResponse(position: Int)
        fun failedToSendFollowStatus(followRequest: FollowRequest)
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun getInspectorUnseenCount()
        fun postReplyResponse(isSuccess: Boolean)
        /**
         * vote is the same Byte that was sent with voteComment. position identifies the slot to
         * refresh in the view.
         */
        fun voteCommentResponse(success: Boolean, vote: Byte, notification: Notification, position: Int)
        fun getNotifications()
        fun getNotificationsFromServer()
        fun hideHeaderProgressBar()

        fun loadNotificationsData(json: JSONObject)
        fun loadMoreNotificationsData(json: JSONObject)
        /**
         * Notification paging uses firstItemId here but lastItemId in requestMoreNotifications.
         */
        fun getMoreNotificationsFromServer(firstItemId: Long)
        fun requestMoreNotifications(lastItemId: Long)
        fun deleteNotification(notification: Notification)
        fun showNetworkFailedHeaderMessage()
        /**
         * Two separate flags record whether more notifications and more follow requests can still
         * be loaded.
         */
        fun showNotificationsData(notifications: ArrayList<Notification>, follow_requests: ArrayList<FollowRequest>, hasMore: Boolean, hasMoreFollowRequests: Boolean, hasHeader: Boolean)
        fun onNotificationsFailedToLoad()
        fun showNotificationsFailed()
        fun getLastInspectorCount(): Int
        fun clearAllNotifications()
        fun showMoreNotificationsData(notifications: ArrayList<Notification>, hasAnyReplies: Boolean)
        fun voteComment(commentId: Long, vote: Byte, notification: Notification, position: Int)
        fun postReply(postId: Long, comment: String, commentId: Long)
        fun followUser(notification: Notification, position: Int)
        /**
         * On failure, failedToSetFollowRequestStatus receives the same FollowRequest, which is
         * then passed on to the View's failedToSendFollowStatus.
         */
        fun setFollowRequestStatus(
            followRequest: FollowRequest,
            status: Boolean
        )

        fun requestMoreFollowRequest(firstItemId: Long)
        fun loadMoreFollowRequest(json: JSONObject)
        fun getMoreFollowRequestsFromServer(firstItemId: Long)
        /**
         * isSuccess decides the outcome, and position carries over from followUser.
         */
        fun followUserResponse(isSuccess: Boolean, notification: Notification, position: Int)
        fun failedToSetFollowRequestStatus(followRequest: FollowRequest)
        fun onRemoveFollowRequest(followRequest: FollowRequest)
        fun showFollowRequestsFailed()
        fun showMoreFollowRequestsData(follow_requests: ArrayList<FollowRequest>, hasAnyRequests: Boolean)
    }
}
