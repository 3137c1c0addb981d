/*
 * Connects the notifications screen to a websocket request object and the local database. User
 * actions go out through NotificationsRequest, and server responses come back as callbacks. Each
 * response is parsed with Gson and sorted, then shown at once or first written to the database,
 * depending on the stored loading policy. The view is held weakly, and the header state,
 * reply-sending flag and paging flags live here so that restoreViewState can redraw the view after
 * it is recreated. The inspector unseen count is also cached here and pushed to the view whenever
 * it changes.
 */
package com.drarotor.pasaj.notification.fragment

import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.component.gson.PostProcessingEnabler
import com.drarotor.pasaj.component.isTrue
import com.drarotor.pasaj.component.singleton.AdvertsSingleton
import com.drarotor.pasaj.data.DB
import com.drarotor.pasaj.data.PatoghDB
import com.drarotor.pasaj.data.messaging.daos.KeyValuesDao
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Common
import com.drarotor.pasaj.messaging.request.model.Inspector
import com.drarotor.pasaj.messaging.request.model.Profile
import com.drarotor.pasaj.model.market.ad.AdLocation
import com.drarotor.pasaj.model.market.ad.Adverts
import com.drarotor.pasaj.model.notification.FollowRequest
import com.drarotor.pasaj.model.notification.Notification
import com.drarotor.pasaj.model.notification.NotificationAction
import com.drarotor.pasaj.model.notification.Notifications
import com.drarotor.pasaj.model.token.NotificationsLoadingPolicy
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet
import javax.inject.Inject
import org.json.JSONObject

class NotificationsPresenter @Inject constructor(view: NotificationsContract.View) : WebSocketBasePresenter(view), NotificationsContract.Presenter, Profile.Presenter, Common.Presenter, Inspector.Presenter, KeyValuesDao.InspectorUnseenCountPresenter {
    /**
     * Held weakly so the presenter never keeps a destroyed view alive, which is why every view
     * call goes through get() with a null check.
     */
    private val viewWeakReference: WeakReference<NotificationsContract.View> = view.getWeak()
    private val request = NotificationsRequest(this)
    override fun getRequest() = request
    /**
     * One of the three companion constants, replayed by restoreViewState.
     * getNotificationsFromServer sets it to header progress, showNetworkFailedHeaderMessage sets
     * it to failed, and hideHeaderProgressBar or showNotificationsData set it back to NORMAL.
     */
    private var state: Int = NORMAL
    /**
     * True from postReply until postReplyResponse, so a recreated view can show the send button
     * spinner again.
     */
    private var isSendingReply = false

    /**
     * Paging guards that stop a second load-more request while one is running. They are cleared
     * when data is shown or loading fails: onNotificationsFailedToLoad for notifications,
     * showFollowRequestsFailed for follow requests.
     */
    private var requestedMoreNotifications = false
    private var mRequestedMoreFollowRequests = false

    /**
     * Raw count kept even when the in-app indicator is off, so turning the setting on later shows
     * the real value.
     */
    private var inspectorUnseenCount = 0

    /**
     * The request is sent before the state and view change, so a response that arrives early can
     * still override the header state.
     */
    override fun getNotificationsFromServer() {
        request.getNotificationsInfo()
        state = STATE_HEADER_PROGRESS
        viewWeakReference.get()?.let {
            it.showHeaderProgressPar()
            it.hideFailedNetworkHeaderMessage()
        }
    }

    override fun setInspectorUnseenCount(inspectorUnseenCount: Int) {
        this.inspectorUnseenCount = inspectorUnseenCount
        updateInspectorUnseenCount()
    }

    override fun clearAllNotifications() {
        request.clearAllNotifications()
    }

    override fun deleteNotification(notification: Notification) {
        request.deleteNotifications(notification)
    }

    override fun failedToClearNotifications() {
        runBlockingOnUiThread(viewWeakReference.get()?.failedToClearNotifications())
    }

    override fun failedToDeleteNotification(notification: Notification) {
        runBlockingOnUiThread(viewWeakReference.get()?.failedToDeleteNotification(notification))
    }

    override fun failedToSetFollowRequestStatus(followRequest: FollowRequest) {
        if (isViewAvailable()) viewWeakReference.get()?.failedToSendFollowStatus(followRequest)
    }

    override fun followUser(notification: Notification, position: Int) {
        request.followUser(notification, position)
    }

    /**
     * Actions are re-enabled whatever the outcome. Only on success is the pending action cleared
     * to NONE and the row written back to the database on a background thread.
     */
    override fun followUserResponse(success: Boolean, notification: Notification, position: Int) {
        notification.areActionsDisabled = false
        if (success) {
            notification.action = NotificationAction.NONE
            if (PatoghDB.areDatabaseOperationsAllowed())
                DB.getInstance().executeOnNonUiThread { DB.getInstance().notificationsDao().update(notification) }
        }
        if (isViewAvailable()) viewWeakReference.get()?.notifyFollowUserResponse(position)
    }

    override fun getInspectorUnseenCount() {
        if (PatoghDB.areDatabaseOperationsAllowed())
            DB.getInstance().keyValuesDao().getInspectorUnseenCount(this)
    }

    /**
     * Returns the cached value without reading the database, so it is 0 until
     * getInspectorUnseenCount's callback or an update event has set it.
     */
    override fun getLastInspectorCount(): Int {
        return inspectorUnseenCount
    }

    override fun getMoreFollowRequestsFromServer(timestamp: Long) {
        request.getMoreFollowRequests(timestamp)
        if (isViewAvailable()) viewWeakReference.get()?.showFollowRequestsProgressBar()
    }

    override fun getMoreNotificationsFromServer(timestamp: Long) {
        request.getMoreNotifications(timestamp)
        if (isViewAvailable()) viewWeakReference.get()?.showNotificationsProgressBar()
    }

    override fun getNotifications() {
        if (PatoghDB.areDatabaseOperationsAllowed())
            DB.getInstance().notificationsDao().get(this)
    }

    override fun handleFollowRequests(followRequests: ArrayList<FollowRequest>) {
        // The list is passed through unchanged, unlike handleNotifications below, which hands the
        // view a new ArrayList holding the same elements.
        runBlockingOnUiThread(viewWeakReference.get()?.addNewFollowRequests(followRequests))
    }

    override fun handleNotifications(notifications: ArrayList<Notification>) {
        runBlockingOnUiThread(viewWeakReference.get()?.addNewNotifications(ArrayList(notifications)))
    }

    override fun hideHeaderProgressBar() {
        state = NORMAL
        if (isViewAvailable()) viewWeakReference.get()?.hideHeaderProgressBar()
    }

    /**
     * Guards view calls that should be skipped once the fragment is not attached.
     */
    private fun isViewAvailable(): Boolean {
        return viewWeakReference.get()?.isAdded.isTrue()
    }

    /**
     * Sends the view 0 when the inspector in-app indicator is disabled. For example, with a count
     * of 4 and the indicator off the view shows 0, while the field stays 4.
     */
    private fun updateInspectorUnseenCount() {
        runBlockingOnUiThread(viewWeakReference.get()?.updateInspectorUnseenCount(
                if (SharedPreference.NotificationSettings.getInstance().isInspectorInAppIndicatorEnabled) inspectorUnseenCount else 0))
    }

    /**
     * Parses a page of follow requests and sorts it in place. Under FROM_SERVER the page goes
     * straight to the view. Otherwise it is stored on a background thread and then posted to the
     * main handler, so the view sees it only after the insert. If database operations are not
     * allowed under the DB policy, nothing reaches the view and the paging flag is not cleared
     * here.
     */
    override fun loadMoreFollowRequest(response: JSONObject) {
        val notifications = GsonBuilder().registerTypeAdapterFactory(PostProcessingEnabler())
                .create()
                .fromJson(response.toString(), Notifications::class.java)
        val followRequests = notifications.followRequests
        followRequests.sort()
        if (NotificationsLoadingPolicy.FROM_SERVER.equals(SharedPreference.Default.getInstance().getNotificationsLoadingPolicy())) {
            // reachEnd is true when the response reports no follow requests, which tells the view
            // to stop paging.
            showMoreFollowRequestsData(notifications.followRequests, notifications.hasFollowRequests().not())
        } else if (PatoghDB.areDatabaseOperationsAllowed())
            DB.getInstance().executeOnNonUiThread { mainHandler ->
                DB.getInstance().followRequestsDao().insertAll(notifications)
                mainHandler.post { showMoreFollowRequestsData(notifications.followRequests, notifications.hasFollowRequests().not()) }
            }
    }

    /**
     * Same flow as loadMoreFollowRequest, but for notifications. The extra true argument passed to
     * insertAll is forwarded to the notifications DAO unchanged.
     */
    override fun loadMoreNotificationsData(response: JSONObject) {
        val notifications = GsonBuilder().registerTypeAdapterFactory(PostProcessingEnabler())
                .create()
                .fromJson(response.toString(), Notifications::class.java)
        val notificationsList = notifications.notifications
        notificationsList.sort()
        if (NotificationsLoadingPolicy.FROM_SERVER.equals(SharedPreference.Default.getInstance().getNotificationsLoadingPolicy())) {
            showMoreNotificationsData(notifications.notifications, notifications.hasNotifications().not())
        } else if (PatoghDB.areDatabaseOperationsAllowed())
            DB.getInstance().executeOnNonUiThread { mainHandler ->
                DB.getInstance().notificationsDao().insertAll(notifications, true)
                mainHandler.post { showMoreNotificationsData(notifications.notifications, notifications.hasNotifications().not()) }
            }
    }

    /**
     * Handles the first full load, covering notifications and follow requests together. Both lists
     * are sorted before either branch runs, so the view always gets them in their natural order.
     */
    override fun loadNotificationsData(response: JSONObject) {
        val notifications = GsonBuilder().registerTypeAdapterFactory(PostProcessingEnabler())
                .create()
                .fromJson(response.toString(), Notifications::class.java)
        val notificationsList = notifications.notifications
        val followRequestsList = notifications.followRequests
        // The !! asserts that both lists were present in the JSON. A response missing either one
        // throws here, before anything is shown or stored.
        notificationsList!!.sort()
        followRequestsList!!.sort()

        if (NotificationsLoadingPolicy.FROM_SERVER.equals(SharedPreference.Default.getInstance().getNotificationsLoadingPolicy())) {
            showNotificationsData(notificationsList, followRequestsList, notifications.hasNotifications().not(), notifications.hasFollowRequests().not(), true)
        } else if (PatoghDB.areDatabaseOperationsAllowed()) {
            val db = DB.getInstance()
            // Both DAO inserts run in sequence on the background thread, and the view is updated
            // only after both have finished.
            db.executeOnNonUiThread { mainHandler ->
                db.notificationsDao().insertAll(notifications, true)
                db.followRequestsDao().insertAll(notifications, true)
                mainHandler.post {
                    showNotificationsData(notificationsList, followRequestsList, notifications.hasNotifications().not(), notifications.hasFollowRequests().not(), true)
                }
            }
        }
    }

    override fun onInspectorUnseenCountCleared() {
        inspectorUnseenCount = 0
        updateInspectorUnseenCount()
    }

    /**
     * Adds to the cached total rather than replacing it. For example, a count of 3 followed by
     * onNewInspectorUnseen(2) gives 5.
     */
    override fun onNewInspectorUnseen(count: Int) {
        inspectorUnseenCount += count
        updateInspectorUnseenCount()
    }

    override fun onNotificationDeleted(notification: Notification) {
        runBlockingOnUiThread(viewWeakReference.get()?.onNotificationDeleted(notification))
    }

    override fun onNotificationsCleared() {
        runBlockingOnUiThread(viewWeakReference.get()?.onNotificationsCleared())
    }

    override fun onNotificationsFailedToLoad() {
        requestedMoreNotifications = false
    }

    override fun onRemoveFollowRequest(followRequest: FollowRequest) {
        if (isViewAvailable()) viewWeakReference.get()?.onRemoveFollowRequest(followRequest)
    }

    /**
     * The flag is set before the request is sent, so restoreViewState shows the spinner even if
     * the view is recreated mid-send.
     */
    override fun postReply(profileId: Long, text: String, postId: Long) {
        isSendingReply = true
        request.postReply(profileId, text, postId)
        if (isViewAvailable()) viewWeakReference.get()?.showSendButtonProgress()
    }

    override fun postReplyResponse(status: Boolean) {
        isSendingReply = false
        if (isViewAvailable()) {
            viewWeakReference.get()?.let {
                it.postReplyResponse(status)
                it.hideSendButtonProgress()
            }
        }
    }

    override fun removeFollowRequests(requestIds: HashSet<String>) {
        runBlockingOnUiThread(viewWeakReference.get()?.removeFollowRequests(requestIds))
    }

    /**
     * The keyValueId is passed to the follow-requests DAO as the paging position. Calls made while
     * a page is still pending are ignored.
     */
    override fun requestMoreFollowRequest(keyValueId: Long) {
        if (!mRequestedMoreFollowRequests) {
            mRequestedMoreFollowRequests = true
            if (PatoghDB.areDatabaseOperationsAllowed())
                DB.getInstance().followRequestsDao().getMore(this, keyValueId)
        }
    }

    override fun requestMoreNotifications(keyValueId: Long) {
        if (!requestedMoreNotifications) {
            requestedMoreNotifications = true
            if (PatoghDB.areDatabaseOperationsAllowed())
                DB.getInstance().notificationsDao().getMore(this, keyValueId)
        }
    }

    /**
     * The paging flag is cleared inside the UI block, so a new request is accepted only after the
     * previous page has been handed to the view.
     */
    override fun showMoreFollowRequestsData(followRequests: ArrayList<FollowRequest>, reachEnd: Boolean) {
        runBlockingOnUiThread {
            mRequestedMoreFollowRequests = false
            viewWeakReference.get()?.let {
                it.hideFollowRequestsProgressBar()
                it.showMoreFollowRequests(followRequests)
            }
            // The view is fetched again here, so the end marker is skipped if the view has been
            // collected in the meantime.
            if (reachEnd) viewWeakReference.get()?.showFollowRequestsEnded()
        }
    }

    override fun showMoreNotificationsData(notifications: ArrayList<Notification>, reachEnd: Boolean) {
        runBlockingOnUiThread {
            requestedMoreNotifications = false
            viewWeakReference.get()?.let {
                it.showNotificationsProgressBar()
                it.showLoadedMoreNotifications(notifications)
                if (reachEnd) it.showNotificationsEnded()
            }
        }
    }

    override fun showNetworkFailedHeaderMessage() {
        state = STATE_HEADER_FAILED
        if (isViewAvailable()) {
            viewWeakReference.get()?.let {
                it.showNetworkFailedHeaderMessage()
                it.hideHeaderProgressBar()
            }
        }
    }

    /**
     * The header state is set back to NORMAL before the UI work, so a later restoreViewState hides
     * both the progress bar and the failure message. The advert slot for the notifications
     * location is refreshed in a separate call after the lists are shown.
     */
    override fun showNotificationsData(notifications: ArrayList<Notification>, followRequests: ArrayList<FollowRequest>, reachedEndNotifications: Boolean, reachedEndFollowRequests: Boolean, storeInDb: Boolean) {
        state = NORMAL
        runBlockingOnUiThread {
            viewWeakReference.get()?.let {
                it.hideHeaderProgressBar()
                it.hideFailedNetworkHeaderMessage()
                it.showNotificationsInfo(notifications, followRequests, storeInDb)
                if (reachedEndNotifications) it.showNotificationsEnded()
                if (reachedEndFollowRequests) it.showFollowRequestsEnded()
            }
        }
        runBlockingOnUiThread(viewWeakReference.get()?.updateAdverts(AdvertsSingleton.getLocation(AdLocation.NOTIFICATIONS)))
    }

    override fun showNotificationsFailed() {
        if (isViewAvailable()) viewWeakReference.get()?.showNotificationsFailed()
    }

    override fun voteComment(postId: Long, vote: Byte, notification: Notification, position: Int) {
        request.voteComment(postId, vote, notification, position)
    }

    /**
     * On success, position 1 of the resolved action data is overwritten with the vote, then the
     * data is joined back into actionData with colons. For example, [7, 0, 3] with vote 1 becomes
     * "7:1:3". Any failure in the cast or assignment is caught and printed, and the view is still
     * notified of the position.
     */
    override fun voteCommentResponse(result: Boolean, vote: Byte, notification: Notification, position: Int) {
        notification.areActionsDisabled = false
        if (result) {
            try {
                val data = notification.resolvedActionData as Array<Number>
                data[1] = vote
                notification.actionData = TextUtils.join(":", data)
                notification.resolvedActionData = data
                if (PatoghDB.areDatabaseOperationsAllowed())
                    DB.getInstance().executeOnNonUiThread { DB.getInstance().notificationsDao().update(notification) }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (isViewAvailable()) viewWeakReference.get()?.notifyVoteCommentResponse(position)
    }

    /**
     * Redraws the header and send button from fields that outlive the view, so it is meant to be
     * called once a new view is attached. The inspector count is pushed first, whether or not the
     * view reports it is added.
     */
    fun restoreViewState() {
        updateInspectorUnseenCount()
        if (isViewAvailable()) {
            when (state) {
                STATE_HEADER_PROGRESS -> {
                    viewWeakReference.get()?.showHeaderProgressPar()
                    viewWeakReference.get()?.hideFailedNetworkHeaderMessage()
                }
                STATE_HEADER_FAILED -> {
                    viewWeakReference.get()?.hideHeaderProgressBar()
                    viewWeakReference.get()?.showNetworkFailedHeaderMessage()
                }
                NORMAL -> {
                    viewWeakReference.get()?.hideHeaderProgressBar()
                    viewWeakReference.get()?.hideFailedNetworkHeaderMessage()
                }
            }
            if (isSendingReply) viewWeakReference.get()?.showSendButtonProgress() else viewWeakReference.get()?.hideSendButtonProgress()
        }
    }

    override fun setFollowRequestStatus(followRequest: FollowRequest, status: Boolean) {
        request.setFollowRequestStatus(followRequest, status)
    }

    override fun showAdverts(adverts: Adverts) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateAdverts(AdvertsSingleton.getLocation(AdLocation.NOTIFICATIONS)))
    }

    override fun showFollowRequestsFailed() {
        mRequestedMoreFollowRequests = false
        if (isViewAvailable()) viewWeakReference.get()?.showFollowRequestsFailed()
    }

    companion object {
        /**
         * Header states stored in the state field. Only their identity matters: restoreViewState
         * switches on them.
         */
        private const val STATE_HEADER_PROGRESS = 1
        private const val NORMAL = 2
        private const val STATE_HEADER_FAILED = 3
    }
}
