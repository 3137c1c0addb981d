package com.drarotor.pasaj.notification

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.util.LongSparseArray
import androidx.core.app.NotificationManagerCompat

import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.data.calls.entities.CallRequest
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Call
import com.drarotor.pasaj.messaging.request.model.Club
import com.drarotor.pasaj.messaging.request.model.Common
import com.drarotor.pasaj.messaging.request.model.Conversation
import com.drarotor.pasaj.messaging.request.model.Market
import com.drarotor.pasaj.messaging.request.model.Message
import com.drarotor.pasaj.messaging.request.model.Profile
import com.drarotor.pasaj.model.content.video.VideoComposeBundle
import com.drarotor.pasaj.model.im.MessageNotification
import com.drarotor.pasaj.model.im.club.join.requests.UpdateJoinRequests
import com.drarotor.pasaj.model.market.offer.PersonalizedOffers
import com.drarotor.pasaj.model.notification.Notifications
import com.drarotor.pasaj.notification.PriorityRunnable.Priority.IMMEDIATE

import java.util.ArrayList
import java.util.HashMap

/**
 * The lint check is suppressed because these maps are keyed by boxed Long and Int and stay plain
 * HashMaps.
 */
@SuppressLint("UseSparseArrays")
object NotificationCenter : WebSocketBasePresenter<NotificationCenterContract.View?>(
    object : NotificationCenterContract.View {
        override fun isAdded() = false
        override fun isAvailable() = false
        override fun showUnauthorized() {}
        override fun showErrorMessage(`object`: Any?) {}
    }
), NotificationCenterContract.Presenter, Message.Presenter, Message.NotificationOnlyPresenter,
    Conversation.Presenter, Profile.Presenter, Profile.NotificationOnlyPresenter, Call.Presenter, Market.Presenter,
    Market.NotificationOnlyPresenter, Call.NotificationOnlyPresenter, Common.Presenter, Club.Presenter,
    Club.NotificationOnlyPresenter {

    // These are the delays between notification refreshes. A value of 0 means the refresh is not
    // delayed. 2000 ms spaces out refreshes by two seconds.
    private const val BACKGROUND_NOTIFYING_UPDATE_INTERVAL = 0L
    private const val FOREGROUND_NOTIFYING_UPDATE_INTERVAL = 2000L
    // This is how often the checker loop wakes up. A scheduled refresh may fire up to one second
    // after its due time.
    private const val UPDATING_TIME_CHECK_INTERVAL = 1000L
    // A due time set to this value is never less than the current time, so the checker loop treats
    // it as "nothing scheduled".
    private const val NOTIFY_MILLIS_UNSET = Long.MAX_VALUE

    private const val PERSONAL_NOTIFICATION_CHANNEL_GROUP_ID = "personal"
    private const val MESSAGING_NOTIFICATION_CHANNEL_GROUP_ID = "messaging"
    private const val JOIN_REQUESTS_NOTIFICATION_CHANNEL_GROUP_ID = "join_requests"
    private const val CALLS_NOTIFICATION_CHANNEL_GROUP_ID = "calls"

    private const val PERSONALIZED_OFFER_NOTIFICATION_CHANNEL_ID = "personal"
    private const val PERSONAL_NOTIFICATION_CHANNEL_ID = "personal"
    private const val GROUPED_PERSONAL_NOTIFICATION_CHANNEL_ID = "personal_miscellaneous"
    private const val FOLLOW_REQUEST_NOTIFICATION_CHANNEL_ID = "follow_request"
    private const val MESSAGING_NOTIFICATION_CHANNEL_ID = "conversation_"
    private const val GROUPED_MESSAGING_NOTIFICATION_CHANNEL_ID = "messaging_miscellaneous"
    private const val DISPLAY_NOTIFICATIONS_NOTIFICATION_CHANNEL_ID = "display_notifications"
    private const val JOIN_REQUESTS_NOTIFICATION_CHANNEL_ID = "join_request_"
    private const val GROUPED_JOIN_REQUESTS_NOTIFICATION_CHANNEL_ID = "join_requests_miscellaneous"
    private const val CALLS_NOTIFICATION_CHANNEL_ID = "calls_"
    private const val CALL_REQUEST_NOTIFICATION_CHANNEL_ID = "call_request"
    private const val UNSUCCESSFUL_CALLS_NOTIFICATION_CHANNEL_ID = "unsuccessful_calls"
    private const val ONGOING_CALLS_NOTIFICATION_CHANNEL_ID = "ongoing_calls"
    private const val GROUPED_CALLS_NOTIFICATION_CHANNEL_ID = "calls_miscellaneous"
    private const val UPDATES_COLLECTOR_NOTIFICATION_CHANNEL_ID = "updates_collector"
    private const val VIDEO_COMPOSE_NOTIFICATION_CHANNEL_ID = "video_compose"

    /* Notification Ids */
    const val PERSONALIZED_OFFER_NOTIFICATION_ID = Int.MAX_VALUE - 9
    // Notification ids count down from Int.MAX_VALUE and every value is distinct. Each one is also
    // paired with a tag when posting or cancelling, so the same id under another tag is a
    // different notification.
    const val UPDATES_COLLECTOR_NOTIFICATION_ID = Int.MAX_VALUE - 10
    const val FOLLOW_REQUEST_NOTIFICATION_ID = Int.MAX_VALUE - 1
    const val PERSONAL_GROUP_NOTIFICATION_ID = Int.MAX_VALUE - 2
    const val PERSONAL_NOTIFICATION_ID = Int.MAX_VALUE - 0
    const val MESSAGING_NOTIFICATION_ID = Int.MAX_VALUE - 3
    const val JOIN_REQUESTS_NOTIFICATION_ID = Int.MAX_VALUE - 4
    const val UNSUCCESSFUL_CALLS_NOTIFICATION_ID = Int.MAX_VALUE - 6
    const val CALL_REQUESTS_NOTIFICATION_ID = Int.MAX_VALUE - 7
    const val CALLS_GROUP_NOTIFICATION_ID = Int.MAX_VALUE - 8
    const val CALLS_NOTIFICATION_ID = Int.MAX_VALUE - 5

    /* Notification Tags */
    const val PERSONALIZED_OFFER_TAG = "personalized_offer"
    const val PERSONAL_NOTIFICATION_TAG = "personal"
    const val MESSAGING_NOTIFICATION_TAG = "messaging"
    const val DISPLAY_NOTIFICATIONS_TAG = "display_notifications"
    const val JOIN_REQUESTS_NOTIFICATION_TAG = "join_requests"
    const val CALLS_NOTIFICATION_TAG = "calls"

    /* Notification Actions */
    const val ACTION_UPLOAD_NOTIFICATION = "com.drarotor.pasaj.UPLOAD_NOTIFICATION"
    const val ACTION_VIDEO_COMPOSE_NOTIFICATION = "com.drarotor.pasaj.VIDEO_COMPOSE_NOTIFICATION"
    const val ACTION_PERSONAL_NOTIFICATION = "com.drarotor.pasaj.PERSONAL_NOTIFICATION"
    const val ACTION_MESSAGING_NOTIFICATION = "com.drarotor.pasaj.MESSAGING_NOTIFICATION"
    const val ACTION_JOIN_REQUEST_NOTIFICATION = "com.drarotor.pasaj.JOIN_REQUEST_NOTIFICATION"
    const val ACTION_CALL_NOTIFICATION = "com.drarotor.pasaj.CALL_NOTIFICATION"
    const val ACTION_PERSONALIZED_OFFER_NOTIFICATION = "com.drarotor.pasaj.PERSONALIZED_OFFER_NOTIFICATION"
    const val ACTION_NOTIFICATION_DISMISSED = "com.drarotor.pasaj.NOTIFICATION_DISMISSED"

    /* Notification Extras */
    const val EXTRA_OPEN_PROFILE_TAB = "open_profile_tab"
    const val EXTRA_OPEN_NOTIFICATION_TAB = "open_notification_tab"
    const val EXTRA_OPEN_MESSAGING_TAB = "open_messaging_tab"
    const val EXTRA_CONVERSATION = "conversation"
    const val EXTRA_CONVERSATION_ID = "conversationId"
    const val EXTRA_CLUB = "club"
    const val EXTRA_DISMISSED_NOTIFICATION_ID = "notificationId"
    const val EXTRA_DISMISSED_NOTIFICATION_TAG = "notificationTag"

    // These values are in milliseconds. 1000 ms is one second and 300 ms is 0.3 seconds.
    private const val INTENSIVE_NOTIFICATION_VIBRATION_MILLIS = 1000 // 1 sec
    private const val MODERATE_NOTIFICATION_VIBRATION_MILLIS = 300 // 0.3 sec
    // These counts are assigned in init and depend on the platform version: 5 pictures and 3
    // previews on Android P and later, otherwise 0.
    private val MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT: Int
    private val MESSAGING_STYLE_CONVERSATION_VISIBLE_MESSAGE_PREVIEWS_COUNT: Int
    private const val MESSAGING_STYLE_CONVERSATION_SHOW_PREVIEW_CAPTIONS = true
    // 8 * 1000 gives an 8000 ms limit for loading a picture.
    private const val PICTURE_LOADING_TIMEOUT_MILLIS = 8 * 1000

    // Each value is the time, in epoch milliseconds, when the matching notification is next
    // refreshed. Starting at 0 means every category is refreshed on the checker loop's first pass.
    private var personalNotifyMillis: Long = 0L
    private var messagingNotifyMillis: Long = 0L
    private var joinRequestsNotifyMillis: Long = 0L
    private var callsNotifyMillis: Long = 0L
    private var personalizedOfferNotifyMillis: Long = 0L

    private val request: NotificationRequestDelegate = NotificationRequestDelegate(this)

    /* Conversation and user picture caches */
    @JvmField
    internal val conversationPicturesMapper: HashMap<Long, Bitmap> = HashMap()
    @JvmField
    internal val userPicturesMapper: HashMap<String, Bitmap> = HashMap()

    /* Visibility of each conversation */
    private val conversationsVisibilityMapper: LongSparseArray<Boolean> = LongSparseArray()

    @JvmField
    internal val joinRequestNotificationsStack: LongSparseArray<UpdateJoinRequests> = LongSparseArray()

    @JvmField
    internal val personalNotificationsStack = Notifications()

    @JvmField
    internal var personalizedOffers: PersonalizedOffers? = null

    @JvmField
    internal var newMessagesPictureLoaded = false

    @JvmField
    internal var messageNotificationsStack: LongSparseArray<MessageNotification>? = null

    @JvmField
    internal var unsuccessfulCallsStack = ArrayList<com.drarotor.pasaj.model.call.Call>()

    @JvmField
    internal var callRequestsStack = ArrayList<CallRequest>()

    // Both maps are keyed by the same video compose notification id, so clearComposingVideos
    // clears them together.
    private val composingVideoBundles = HashMap<Int, VideoComposeBundle>()

    private val composingPercentages = HashMap<Int, Int>()

    // True while either the missed-call list or the call-request list still holds an entry.
    @JvmStatic
    fun areThereAnyCallNotificationsRemaining() = unsuccessfulCallsStack.isNotEmpty() || callRequestsStack.isNotEmpty()

    @JvmStatic
    fun areThereAnyFollowRequestsRemaining() = personalNotificationsStack.hasFollowRequests()

    @JvmStatic
    fun areThereAnyPersonalNotificationsAndFollowRequestsRemaining() = personalNotificationsStack.let {
        it.hasNotifications() || it.hasFollowRequests()
    }

    @JvmStatic
    fun areThereAnyPersonalNotificationsRemaining() = personalNotificationsStack.hasNotifications()

    // Clearing is posted to the general executor. That is the same executor the checker loop uses
    // for call refreshes, so the clear and a pending refresh cannot interleave.
    @JvmStatic
    fun clearCallRequests() {
        Logger.log(NotificationManagerCompat::class.java, "Dismissing call request notifications...")
        Logger.dLogStackTrace(NotificationManagerCompat::class.java)
        NotificationExecutors.general.submit(object : PriorityRunnable(IMMEDIATE) {
            override fun run() {
                // The list is emptied before the notifications are cancelled and the refresh is
                // scheduled. This keeps the refresh from reposting the cleared call requests.
                callRequestsStack.clear()
                NotificationManagerCompat.from(MainApplication.getAppContext()).apply {
                    cancel(CALLS_NOTIFICATION_TAG, CALL_REQUESTS_NOTIFICATION_ID)
                    // The calls group summary is cancelled together with the call-request
                    // notification.
                    cancel(CALLS_NOTIFICATION_TAG, CALLS_GROUP_NOTIFICATION_ID)
                }
                scheduleForCallsUpdate(true)
            }
        })
    }

    @JvmStatic
    fun clearFollowRequests() {
        Logger.log(NotificationCenter::class.java, "Dismissing follow request notifications...")
        Logger.dLogStackTrace(NotificationCenter::class.java)
        // This runs on the personal executor, the one the checker loop uses for personal
        // refreshes, so it is serialized with them.
        NotificationExecutors.personalAndFollowRequests.submit(object : PriorityRunnable(IMMEDIATE) {
            override fun run() {
                // Only the follow requests are dropped; the other personal notifications stay in
                // the stack.
                personalNotificationsStack.followRequests = null
                NotificationManagerCompat.from(MainApplication.getAppContext()).apply {
                    cancel(PERSONAL_NOTIFICATION_TAG, FOLLOW_REQUEST_NOTIFICATION_ID)
                    cancel(PERSONAL_NOTIFICATION_TAG, PERSONAL_GROUP_NOTIFICATION_ID)
                }
                scheduleForPersonalUpdate(true)
            }
        })
    }

    @JvmStatic
    fun clearPersonalNotifications() {
        Logger.log(NotificationCenter::class.java, "Dismissing personal notifications...")
        Logger.dLogStackTrace(NotificationCenter::class.java)
        NotificationExecutors.personalAndFollowRequests.submit(object : PriorityRunnable(IMMEDIATE) {
            override fun run() {
                // Only the notifications are dropped; follow requests stay in the stack.
                personalNotificationsStack.notifications = null
                NotificationManagerCompat.from(MainApplication.getAppContext()).apply {
                    cancel(PERSONAL_NOTIFICATION_TAG, PERSONAL_NOTIFICATION_ID)
                    cancel(PERSONAL_NOTIFICATION_TAG, PERSONAL_GROUP_NOTIFICATION_ID)
                }
                scheduleForPersonalUpdate(true)
            }
        })
    }

    @JvmStatic
    fun clearPersonalNotificationsAndFollowRequests() {
        Logger.log(NotificationCenter::class.java, "Dismissing personal and follow request notifications...")
        Logger.dLogStackTrace(NotificationCenter::class.java)
        NotificationExecutors.personalAndFollowRequests.submit(object : PriorityRunnable(IMMEDIATE) {
            override fun run() {
                // Both parts of the stack are emptied before the refresh is scheduled, so the
                // refresh sees no personal content at all.
                personalNotificationsStack.notifications = null
                personalNotificationsStack.followRequests = null
                scheduleForPersonalUpdate(true)
            }
        })
    }

    @JvmStatic
    fun clearUnsuccessfulCalls() {
        Logger.log(NotificationCenter::class.java, "Dismissing unsuccessful calls...")
        Logger.dLogStackTrace(NotificationCenter::class.java)
        NotificationExecutors.general.submit(object : PriorityRunnable(IMMEDIATE) {
            override fun run() {
                // The unsuccessful-calls list is emptied first so the refresh that follows does
                // not repost missed calls.
                unsuccessfulCallsStack.clear()
                NotificationManagerCompat.from(MainApplication.getAppContext()).apply {
                    cancel(CALLS_NOTIFICATION_TAG, UNSUCCESSFUL_CALLS_NOTIFICATION_ID)
                    cancel(CALLS_NOTIFICATION_TAG, CALLS_GROUP_NOTIFICATION_ID)
                }
                scheduleForCallsUpdate(true)
            }
        })
    }

    @JvmStatic
    fun clearComposingVideos() {
        // The maps are copied into locals before being read, cleared and logged.
        val composingVideoBundles = composingVideoBundles
        val composingPercentages = composingPercentages
        // Copy the ids, the key set is a live view that the clearing below would empty
        val keys: Set<Int> = composingVideoBundles.keys.toSet()
        composingVideoBundles.clear()
        composingPercentages.clear()

        Logger.logWithServer(true, Logger.Level.I, NotificationCenter::class.java, "All composing notifications cleared, cancelling: $keys")
        // Each copied id is passed to the update with true after the maps are cleared. At that
        // point the update no longer finds a bundle or percentage for the id.
        for (key in keys) updateVideoComposeNotification(key, true)
    }

    // This loop runs forever on the time-checker executor and never returns, so it takes over that
    // executor's thread. Once per second it fires every category whose due time has passed.
    private fun runTimeChecker() {
        while (true) {
            val now = System.currentTimeMillis()
            if (personalNotifyMillis < now) {
                // The due time is reset before the refresh is submitted. Each scheduled time then
                // triggers exactly one refresh, even if the task has not run by the next
                // one-second tick.
                personalNotifyMillis = NOTIFY_MILLIS_UNSET
                NotificationExecutors.personalAndFollowRequests.submit(object : PriorityRunnable(IMMEDIATE) {
                    override fun run() {
                        updatePersonalNotifications(false)
                    }
                })
            }
            // Messaging refreshes go to their own executor, so a slow message build does not hold
            // up the others.
            if (messagingNotifyMillis < now) {
                messagingNotifyMillis = NOTIFY_MILLIS_UNSET
                NotificationExecutors.messaging.submit(object : PriorityRunnable(IMMEDIATE) {
                    override fun run() {
                        updateUnseenMessagesNotification(false)
                    }
                })
            }
            // Join requests, calls and offers share the general executor and run one after
            // another.
            if (joinRequestsNotifyMillis < now) {
                joinRequestsNotifyMillis = NOTIFY_MILLIS_UNSET
                NotificationExecutors.general.submit(object : PriorityRunnable(IMMEDIATE) {
                    override fun run() {
                        updateUnseenJoinRequestNotifications(false)
                    }
                })
            }
            if (callsNotifyMillis < now) {
                callsNotifyMillis = NOTIFY_MILLIS_UNSET
                NotificationExecutors.general.submit(object : PriorityRunnable(IMMEDIATE) {
                    override fun run() {
                        updateCallsNotification(false)
                    }
                })
            }
            if (personalizedOfferNotifyMillis < now) {
                personalizedOfferNotifyMillis = NOTIFY_MILLIS_UNSET
                NotificationExecutors.general.submit(object : PriorityRunnable(IMMEDIATE) {
                    override fun run() {
                        updatePersonalizedOffer(false)
                    }
                })
            }
            Thread.sleep(UPDATING_TIME_CHECK_INTERVAL)
        }
    }

    // This block is placed after every property initializer, so the checker thread only starts
    // once the stacks and maps it reaches are built.
    init {
        // Android P and later show sender pictures in conversation notifications. Below P both
        // counts are 0.
        MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 5 else 0
        MESSAGING_STYLE_CONVERSATION_VISIBLE_MESSAGE_PREVIEWS_COUNT = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 3 else 0
        NotificationExecutors.timeChecker.submit(Runnable { runTimeChecker() })
    }
}
