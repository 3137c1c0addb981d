/*
 * Turns app events into Android notifications for messages, personal notifications and follow
 * requests, club join requests, calls, the live call, offers, video composing and service status.
 * Callbacks and dismiss methods change per-kind stacks in runnables on NotificationExecutors, then
 * call a scheduleFor…Update method that only stores a deadline. A checker thread started at
 * initialization polls the deadlines each second and submits the matching update, which rebuilds
 * or cancels that kind's notifications from its stack. From Android 8 on, updates first make sure
 * their channel group and channel exist, replacing a channel under a new counted id when the
 * sound, vibration or LED settings change.
 */
package com.drarotor.pasaj.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.LongSparseArray
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.IconCompat
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.drarotor.pasaj.R
import com.drarotor.pasaj.call.CallActivity
import com.drarotor.pasaj.call.receiver.CallNotificationActionsReceiver
import com.drarotor.pasaj.component.activity.splash.SplashActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.data.DB
import com.drarotor.pasaj.data.PatoghDB
import com.drarotor.pasaj.data.calls.entities.CallRequest
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Call
import com.drarotor.pasaj.messaging.request.model.Club
import com.drarotor.pasaj.messaging.request.model.Common
import com.drarotor.pasaj.messaging.request.model.Conversation
import com.drarotor.pasaj.messaging.request.model.Market
import com.drarotor.pasaj.messaging.request.model.Message
import com.drarotor.pasaj.messaging.request.model.Profile
import com.drarotor.pasaj.model.call.CallBundle
import com.drarotor.pasaj.model.call.CallStatus
import com.drarotor.pasaj.model.content.video.VideoComposeBundle
import com.drarotor.pasaj.model.im.EditedMessage
import com.drarotor.pasaj.model.im.MessageNotification
import com.drarotor.pasaj.model.im.MessageType
import com.drarotor.pasaj.model.im.UnseenCounts
import com.drarotor.pasaj.model.im.club.join.requests.UpdateJoinRequests
import com.drarotor.pasaj.model.market.offer.PersonalizedOffers
import com.drarotor.pasaj.model.notification.DeviceNotification
import com.drarotor.pasaj.model.notification.DisplayNotification
import com.drarotor.pasaj.model.notification.FollowRequest
import com.drarotor.pasaj.model.notification.Notifications
import com.drarotor.pasaj.notification.PriorityRunnable.Priority.IMMEDIATE
import com.drarotor.pasaj.util.AccentManager
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.ContentType
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.google.firebase.messaging.RemoteMessage
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.min

/**
 * A Kotlin object, so the stacks, caches and deadlines below exist once per process, and the init
 * block at the end of the body starts the deadline checker the first time anything touches
 * NotificationCenter. It implements the presenter callbacks so that the request layer's results
 * reach it, and it answers them by changing stacks and scheduling updates rather than touching a
 * screen.
 */
@SuppressLint("UseSparseArrays")
object NotificationCenter : WebSocketBasePresenter(
    object : NotificationCenterContract.View {
        /**
         * The view handed to the base presenter has no screen behind it: it reports itself neither
         * added nor available, and it drops unauthorized and error callbacks, so none of those
         * outcomes surface anywhere from this presenter.
         */
        override fun isAdded() = false
        override fun isAvailable() = false
        override fun showUnauthorized() {}
        override fun showErrorMessage(`object`: Any?) {}
    }
), NotificationCenterContract.Presenter, Message.Presenter, Message.NotificationOnlyPresenter,
    Conversation.Presenter, Profile.Presenter, Profile.NotificationOnlyPresenter, Call.Presenter, Market.Presenter,
    Market.NotificationOnlyPresenter, Call.NotificationOnlyPresenter, Common.Presenter, Club.Presenter,
    Club.NotificationOnlyPresenter {

    // Delay between a non-forced scheduling call and the update it causes: none in the background,
    // two seconds in the foreground so that bursts of events fold into one rebuild.
    // getNotifyingUpdateInterval returns the same two values, written as literals.
    private const val BACKGROUND_NOTIFYING_UPDATE_INTERVAL = 0L
    private const val FOREGROUND_NOTIFYING_UPDATE_INTERVAL = 2000L
    // Sleep between passes of runTimeChecker, so a deadline that falls due is acted on up to about
    // one second late.
    private const val UPDATING_TIME_CHECK_INTERVAL = 1000L
    // Deadline value that means nothing is pending. runTimeChecker sets a deadline back to this
    // before it submits the update, and the scheduleFor… methods treat it as free to overwrite.
    private const val NOTIFY_MILLIS_UNSET = Long.MAX_VALUE

    // Channel group ids. The update methods pass equal string literals when they look up or create
    // the personal, messaging, join request and calls groups.
    private const val PERSONAL_NOTIFICATION_CHANNEL_GROUP_ID = "personal"
    private const val MESSAGING_NOTIFICATION_CHANNEL_GROUP_ID = "messaging"
    private const val JOIN_REQUESTS_NOTIFICATION_CHANNEL_GROUP_ID = "join_requests"
    private const val CALLS_NOTIFICATION_CHANNEL_GROUP_ID = "calls"

    // Channel base ids. Those ending in an underscore get an entity id appended, so conversation
    // 42 gives conversation_42, and getChannelId adds a _N suffix once a channel has been
    // recreated N times.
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
    // Fixed notification ids, counted down from Int.MAX_VALUE. The update methods pass them as
    // literals; for example 2147483641 is Int.MAX_VALUE - 6, the unsuccessful calls id. Most are
    // posted together with a tag, and the system tells notifications apart by the tag and id pair.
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
    // Tags paired with the fixed ids and with the per-conversation and per-club ids, so a
    // conversation id and a club id with the same value never refer to the same notification.
    const val PERSONAL_NOTIFICATION_TAG = "personal"
    const val MESSAGING_NOTIFICATION_TAG = "messaging"
    const val DISPLAY_NOTIFICATIONS_TAG = "display_notifications"
    const val JOIN_REQUESTS_NOTIFICATION_TAG = "join_requests"
    const val CALLS_NOTIFICATION_TAG = "calls"

    /* Notification Actions */
    const val ACTION_UPLOAD_NOTIFICATION = "com.drarotor.pasaj.UPLOAD_NOTIFICATION"
    // Intent actions set on the SplashActivity content intents, one per notification kind. The
    // builders below write equal string literals, so a change here has to be mirrored at each of
    // those places.
    const val ACTION_VIDEO_COMPOSE_NOTIFICATION = "com.drarotor.pasaj.VIDEO_COMPOSE_NOTIFICATION"
    const val ACTION_PERSONAL_NOTIFICATION = "com.drarotor.pasaj.PERSONAL_NOTIFICATION"
    const val ACTION_MESSAGING_NOTIFICATION = "com.drarotor.pasaj.MESSAGING_NOTIFICATION"
    const val ACTION_JOIN_REQUEST_NOTIFICATION = "com.drarotor.pasaj.JOIN_REQUEST_NOTIFICATION"
    const val ACTION_CALL_NOTIFICATION = "com.drarotor.pasaj.CALL_NOTIFICATION"
    const val ACTION_PERSONALIZED_OFFER_NOTIFICATION = "com.drarotor.pasaj.PERSONALIZED_OFFER_NOTIFICATION"
    const val ACTION_NOTIFICATION_DISMISSED = "com.drarotor.pasaj.NOTIFICATION_DISMISSED"

    /* Notification Extras */
    const val EXTRA_OPEN_PROFILE_TAB = "open_profile_tab"
    // Extra keys. The open-tab flags, the conversation and the club go to SplashActivity, while
    // the dismissed notification id and tag ride on the delete intents sent to
    // NotificationDismissedReceiver.
    const val EXTRA_OPEN_NOTIFICATION_TAB = "open_notification_tab"
    const val EXTRA_OPEN_MESSAGING_TAB = "open_messaging_tab"
    const val EXTRA_CONVERSATION = "conversation"
    const val EXTRA_CONVERSATION_ID = "conversationId"
    const val EXTRA_CLUB = "club"
    const val EXTRA_DISMISSED_NOTIFICATION_ID = "notificationId"
    const val EXTRA_DISMISSED_NOTIFICATION_TAG = "notificationTag"

    private const val INTENSIVE_NOTIFICATION_VIBRATION_MILLIS = 1000 // 1 sec
    private const val MODERATE_NOTIFICATION_VIBRATION_MILLIS = 300 // 0.3 sec
    // Both are assigned in the init block: five visible sender pictures and three image previews
    // from Android 9 on, and zero below it. Zero switches off the other-user pictures and the
    // message previews in every MessagingStyle built in this object.
    private val MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT: Int
    private val MESSAGING_STYLE_CONVERSATION_VISIBLE_MESSAGE_PREVIEWS_COUNT: Int
    private const val MESSAGING_STYLE_CONVERSATION_SHOW_PREVIEW_CAPTIONS = true
    private const val PICTURE_LOADING_TIMEOUT_MILLIS = 8 * 1000

    // Per-kind deadlines in epoch milliseconds, set by the scheduleFor… methods and read and reset
    // by runTimeChecker. Starting at 0 makes each deadline already past, so the first checker pass
    // runs each of the five updates once.
    private var personalNotifyMillis: Long = 0L
    private var messagingNotifyMillis: Long = 0L
    private var joinRequestsNotifyMillis: Long = 0L
    private var callsNotifyMillis: Long = 0L
    private var personalizedOfferNotifyMillis: Long = 0L

    // Receives raw payload strings from notify and notifyCollected, and getRequest returns it as
    // this presenter's request.
    private val request: NotificationRequestDelegate = NotificationRequestDelegate(this)

    /* Conversation and user picture caches */
    @JvmField
    internal val conversationPicturesMapper: HashMap<Long, Bitmap?> = HashMap()
    // Both picture caches fill on the main thread from Glide callbacks. A key mapped to null means
    // a load was started and has not delivered yet; a load that fails leaves that null in place,
    // so the async getters keep returning null for that key.
    @JvmField
    internal val userPicturesMapper: HashMap<String, Bitmap?> = HashMap()

    /* Visibility of each conversation */
    private val conversationsVisibilityMapper: LongSparseArray<Boolean> = LongSparseArray()

    // Pending club join requests keyed by club id. They are changed by runnables on
    // NotificationExecutors.general, the executor the checker also uses for
    // updateUnseenJoinRequestNotifications, which drops clubs whose request list is empty.
    @JvmField
    internal val joinRequestNotificationsStack: LongSparseArray<UpdateJoinRequests> = LongSparseArray()

    // Personal notifications and follow requests. The clear methods null out either list, and
    // updatePersonalNotifications posts one notification per non-empty list plus a summary when
    // both have items. Work on it runs through NotificationExecutors.personalAndFollowRequests.
    @JvmField
    internal val personalNotificationsStack = Notifications()

    // The offer currently shown. updatePersonalizedOffer posts it while it is non-null and cancels
    // the offer notification when it is null.
    @JvmField
    internal var personalizedOffers: PersonalizedOffers? = null

    @JvmField
    internal var newMessagesPictureLoaded = false

    // Unseen message notifications keyed by conversation id. Null means init or
    // loadMessageNotificationsStack has not yet stored the database copy, and the message
    // callbacks and dismiss methods return early until it is loaded.
    @JvmField
    internal var messageNotificationsStack: LongSparseArray<MessageNotification>? = null

    // Missed and rejected calls, shown together in one MessagingStyle notification. Like the call
    // request list below, it is changed on NotificationExecutors.general.
    @JvmField
    internal var unsuccessfulCallsStack = ArrayList<com.drarotor.pasaj.model.call.Call>()

    @JvmField
    internal var callRequestsStack = ArrayList<CallRequest>()

    // Video compositions in progress, keyed by compose id. An entry here is what lets
    // setComposingPercentage store progress and updateVideoComposeNotification post anything.
    private val composingVideoBundles = HashMap<Int, VideoComposeBundle>()

    // Last reported percentage for each compose id. A missing entry is shown as an indeterminate
    // bar.
    private val composingPercentages = HashMap<Int, Int>()

    // Gate for updateCallsNotification: when this is false, all three call notification ids get
    // cancelled.
    @JvmStatic
    fun areThereAnyCallNotificationsRemaining() = unsuccessfulCallsStack.isNotEmpty() || callRequestsStack.isNotEmpty()

    @JvmStatic
    fun areThereAnyFollowRequestsRemaining() = personalNotificationsStack.hasFollowRequests()

    // True when either personal list has items. When it is false, updatePersonalNotifications
    // cancels the notifications, follow request and summary ids together.
    @JvmStatic
    fun areThereAnyPersonalNotificationsAndFollowRequestsRemaining() = personalNotificationsStack.let {
        it.hasNotifications() || it.hasFollowRequests()
    }

    @JvmStatic
    fun areThereAnyPersonalNotificationsRemaining() = personalNotificationsStack.hasNotifications()

    // Empties the call request list and removes its notification and the calls summary on the
    // general executor. It then forces a calls update, so a remaining unsuccessful calls
    // notification is rebuilt on its own.
    @JvmStatic
    fun clearCallRequests() {
        Logger.log(NotificationManagerCompat::class.java, "Dismissing call request notifications...")
        Logger.dLogStackTrace(NotificationManagerCompat::class.java)
        NotificationExecutors.general.submit(object : PriorityRunnable(IMMEDIATE) {
            override fun run() {
                callRequestsStack.clear()
                NotificationManagerCompat.from(MainApplication.getAppContext()).apply {
                    cancel(CALLS_NOTIFICATION_TAG, CALL_REQUESTS_NOTIFICATION_ID)
                    cancel(CALLS_NOTIFICATION_TAG, CALLS_GROUP_NOTIFICATION_ID)
                }
                // Forced, so runTimeChecker submits updateCallsNotification on its next pass
                // instead of waiting out the foreground delay.
                scheduleForCallsUpdate(true)
            }
        })
    }

    // Same pattern as clearCallRequests, for follow requests: clear the list, cancel the follow
    // request notification and the personal summary, then force a personal update that reposts any
    // remaining notifications without a summary.
    @JvmStatic
    fun clearFollowRequests() {
        Logger.log(NotificationCenter::class.java, "Dismissing follow request notifications...")
        Logger.dLogStackTrace(NotificationCenter::class.java)
        NotificationExecutors.personalAndFollowRequests.submit(object : PriorityRunnable(IMMEDIATE) {
            override fun run() {
                personalNotificationsStack.followRequests = null
                NotificationManagerCompat.from(MainApplication.getAppContext()).apply {
                    cancel(PERSONAL_NOTIFICATION_TAG, FOLLOW_REQUEST_NOTIFICATION_ID)
                    cancel(PERSONAL_NOTIFICATION_TAG, PERSONAL_GROUP_NOTIFICATION_ID)
                }
                scheduleForPersonalUpdate(true)
            }
        })
    }

    // Counterpart of clearFollowRequests for the notification list. The forced update reposts any
    // remaining follow requests without a summary.
    @JvmStatic
    fun clearPersonalNotifications() {
        Logger.log(NotificationCenter::class.java, "Dismissing personal notifications...")
        Logger.dLogStackTrace(NotificationCenter::class.java)
        NotificationExecutors.personalAndFollowRequests.submit(object : PriorityRunnable(IMMEDIATE) {
            override fun run() {
                personalNotificationsStack.notifications = null
                NotificationManagerCompat.from(MainApplication.getAppContext()).apply {
                    cancel(PERSONAL_NOTIFICATION_TAG, PERSONAL_NOTIFICATION_ID)
                    cancel(PERSONAL_NOTIFICATION_TAG, PERSONAL_GROUP_NOTIFICATION_ID)
                }
                scheduleForPersonalUpdate(true)
            }
        })
    }

    // Unlike the single-list clears, this cancels nothing directly. With both lists null, the
    // forced updatePersonalNotifications finds nothing remaining and cancels the notifications,
    // follow request and summary ids itself.
    @JvmStatic
    fun clearPersonalNotificationsAndFollowRequests() {
        Logger.log(NotificationCenter::class.java, "Dismissing personal and follow request notifications...")
        Logger.dLogStackTrace(NotificationCenter::class.java)
        NotificationExecutors.personalAndFollowRequests.submit(object : PriorityRunnable(IMMEDIATE) {
            override fun run() {
                personalNotificationsStack.notifications = null
                personalNotificationsStack.followRequests = null
                scheduleForPersonalUpdate(true)
            }
        })
    }

    // Clears the missed and rejected calls, cancels their notification and the calls summary, and
    // forces an update that keeps any call requests on screen.
    @JvmStatic
    fun clearUnsuccessfulCalls() {
        Logger.log(NotificationCenter::class.java, "Dismissing unsuccessful calls...")
        Logger.dLogStackTrace(NotificationCenter::class.java)
        NotificationExecutors.general.submit(object : PriorityRunnable(IMMEDIATE) {
            override fun run() {
                unsuccessfulCallsStack.clear()
                NotificationManagerCompat.from(MainApplication.getAppContext()).apply {
                    cancel(CALLS_NOTIFICATION_TAG, UNSUCCESSFUL_CALLS_NOTIFICATION_ID)
                    cancel(CALLS_NOTIFICATION_TAG, CALLS_GROUP_NOTIFICATION_ID)
                }
                scheduleForCallsUpdate(true)
            }
        })
    }

    // Drops every compose bundle and percentage, then cancels each notification that was tracked.
    // The maps are cleared before the loop because updateVideoComposeNotification only cancels an
    // id whose bundle is gone; with the bundle still present it would post the notification again.
    @JvmStatic
    fun clearComposingVideos() {
        val composingVideoBundles = composingVideoBundles
        val composingPercentages = composingPercentages
        // Copy the ids, the key set is a live view that the clearing below would empty
        val keys: Set<Int> = composingVideoBundles.keys.toSet()
        composingVideoBundles.clear()
        composingPercentages.clear()

        Logger.logWithServer(true, Logger.Level.I, NotificationCenter::class.java, "All composing notifications cleared, cancelling: $keys")
        // Each call finds no bundle and, because showing is true, cancels the untagged
        // notification that has this id.
        for (key in keys) updateVideoComposeNotification(key, true)
    }

    // Runs forever on NotificationExecutors.timeChecker. Each pass compares the five deadlines
    // with the clock. A deadline that has passed is reset to NOTIFY_MILLIS_UNSET before its update
    // is submitted, so one schedule produces one update, and scheduling calls made during that
    // update set a fresh deadline. Every update submitted from here runs with silent set to false.
    private fun runTimeChecker() {
        while (true) {
            val now = System.currentTimeMillis()
            // The test is strictly earlier than now. A forced schedule stores the current time, so
            // it is acted on in the next pass, up to a second later. Example: a deadline of 10000
            // seen at 10500 is reset and the personal update is submitted; seen at 9800 it waits
            // for another pass.
            if (personalNotifyMillis < now) {
                personalNotifyMillis = NOTIFY_MILLIS_UNSET
                NotificationExecutors.personalAndFollowRequests.submit(object : PriorityRunnable(IMMEDIATE) {
                    override fun run() {
                        updatePersonalNotifications(false)
                    }
                })
            }
            // Messaging updates go to their own executor, the same one the message dismiss methods
            // and message callback runnables use, so changes to the stack and rebuilds from it go
            // through one executor.
            if (messagingNotifyMillis < now) {
                messagingNotifyMillis = NOTIFY_MILLIS_UNSET
                NotificationExecutors.messaging.submit(object : PriorityRunnable(IMMEDIATE) {
                    override fun run() {
                        updateUnseenMessagesNotification(false)
                    }
                })
            }
            // Join requests, calls and the offer all use the general executor, the one where their
            // stacks and the offer are changed.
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
            // Sleeps on the executor thread. An InterruptedException here leaves runTimeChecker,
            // and after that no deadline is checked again.
            Thread.sleep(UPDATING_TIME_CHECK_INTERVAL)
        }
    }

    // Fetches a message attachment into Glide's disk cache and returns a content URI for the
    // cached file through FileProvider, so that MessagingStyle can show it as an image. Null
    // input, SVG attachments, download errors, interruption and the eight second timeout all give
    // null. In the background only files already in the cache are used, so an uncached preview
    // also gives null there.
    private fun getMessagePreviewUri(context: Context, messagePreview: String?): Uri? {
        if (messagePreview != null && !Config.isSvg(messagePreview)) {
            try {
                Glide.with(context).downloadOnly().load(messagePreview)
                    .onlyRetrieveFromCache(!MainApplication.isAppInForeground())
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get(8000, TimeUnit.MILLISECONDS)?.let {
                        // The authority has to match a FileProvider that covers the cached file's
                        // location. Otherwise getUriForFile throws IllegalArgumentException, which
                        // is not among the exceptions caught below.
                        return FileProvider.getUriForFile(context, "com.drarotor.pasaj.provider", it)
                    }
            } catch (ignore: ExecutionException) {
            } catch (ignore: InterruptedException) {
            } catch (ignore: TimeoutException) {}
        }
        return null
    }




    // Channel id for one club's join requests: join_request_ plus the club id, with any recreation
    // suffix. The summary passes join_requests_miscellaneous as the author, which gives
    // join_request_join_requests_miscellaneous.
    private fun getJoinRequestsChannelId(author: Any?) = getChannelId("join_request_", author)

    private fun increaseNumberOfJoinRequestsChannelRecreations(author: Any?) = increaseNumberOfChannelRecreations("join_request_", author)

    // Blocking load of a 40 dp circle-cropped user picture, for when a picture is needed in the
    // notification being built right now. It returns null for a null URL, a failed load, an
    // uncached picture in the background, interruption or a wait longer than eight seconds. Glide
    // refuses a blocking get on the main thread, so the callers run on the executors.
    private fun getUserPictureBitmap(context: Context, url: String?): Bitmap? = url?.run {
        val pictureSize = Config.convertDpToPx(context, 40f)
        try {
            Glide.with(context).`as`(Bitmap::class.java).load(this).transform(CircleCrop()).onlyRetrieveFromCache(!MainApplication.isAppInForeground())
                .submit(pictureSize, pictureSize).get(8000, TimeUnit.MILLISECONDS)
        } catch (ignore: ExecutionException) {
            null
        } catch (ignore: InterruptedException) {
            null
        } catch (ignore: TimeoutException) {
            null
        }
    }

    // The same blocking load as getUserPictureBitmap, for a conversation or club picture used as a
    // large icon. It does not consult conversationPicturesMapper, so each call goes through Glide
    // again.
    private fun getConversationPicture(context: Context, url: String?): Bitmap? = url?.run {
        val pictureSize = Config.convertDpToPx(context, 40f)
        try {
            Glide.with(context).`as`(Bitmap::class.java).load(this).transform(CircleCrop()).onlyRetrieveFromCache(!MainApplication.isAppInForeground())
                .submit(pictureSize, pictureSize).get(8000, TimeUnit.MILLISECONDS)
        } catch (ignore: ExecutionException) {
            null
        } catch (ignore: InterruptedException) {
            null
        } catch (ignore: TimeoutException) {
            null
        }
    }

    // Returns the cached picture, or starts loading it on the main thread and returns null meanwhile
    private fun getConversationPictureAsync(context: Context, conversationId: Long, url: String?, forceUpdate: Boolean): Bitmap? = url?.let {
        // First request for this conversation: store null so later calls do not start a second
        // load, then start the load on the main thread and return null. The notification is built
        // without a picture in the meantime.
        if (!conversationPicturesMapper.containsKey(conversationId)) {
            conversationPicturesMapper[conversationId] = null
            val pictureSize = Config.convertDpToPx(context, 40f)
            val target = object : CustomTarget<Bitmap>(pictureSize, pictureSize) {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // When the bitmap arrives it replaces the null placeholder, and a messaging
                    // update is scheduled, forced if the original caller asked for it, so the
                    // notification is rebuilt with the picture.
                    conversationPicturesMapper[conversationId] = resource
                    scheduleForMessagingUpdate(forceUpdate)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            }
            // Glide's into() must be called on the main thread, so the request is posted there
            // instead of running on the calling executor.
            NotificationExecutors.mainThread.execute {
                Glide.with(context).`as`(Bitmap::class.java).load(url).transform(CircleCrop()).into(target)
            }
            null
        } else conversationPicturesMapper[conversationId]
    }

    // Wraps the blocking user picture in an IconCompat for Person.setIcon, or returns null when no
    // picture came back.
    private fun getUserPictureIcon(context: Context, url: String?): IconCompat? = getUserPictureBitmap(context, url)?.let(IconCompat::createWithBitmap)

    // Async counterpart of getUserPictureIcon: it returns null until a bitmap has been cached
    // under the key.
    private fun getUserPictureIconAsync(context: Context, key: String, url: String?, index: Int): IconCompat? = getUserPictureBitmapAsync(context, key, url, index)?.let(IconCompat::createWithBitmap)

    // Returns the cached picture, or starts loading it on the main thread and returns null meanwhile
    private fun getUserPictureBitmapAsync(context: Context, key: String, url: String?, index: Int): Bitmap? = url?.let {
        // Same placeholder scheme as getConversationPictureAsync, keyed by a string. Arrival
        // always schedules a non-forced messaging update, whichever notification asked for the
        // picture. updateInCallNotification uses the caller id as the key, so the call's large
        // icon appears only when that notification is built again after the picture is cached.
        if (!userPicturesMapper.containsKey(key)) {
            userPicturesMapper[key] = null
            val pictureSize = Config.convertDpToPx(context, 40f)
            val target = object : CustomTarget<Bitmap>(pictureSize, pictureSize) {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    userPicturesMapper[key] = resource
                    scheduleForMessagingUpdate(false)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            }
            NotificationExecutors.mainThread.execute {
                Glide.with(context).`as`(Bitmap::class.java).load(url).transform(CircleCrop()).into(target)
            }
            null
        } else userPicturesMapper[key]
    }

    // Service PendingIntent. From Android 8 on it starts the service as a foreground service,
    // because background service starts are restricted there; below that it uses a plain service
    // start.
    private fun getForegroundServicePendingIntent(context: Context, requestCode: Int, intent: Intent): PendingIntent {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent.getForegroundService(context, requestCode, intent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)
        } else {
            PendingIntent.getService(context, requestCode, intent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)
        }
    }

    // Content intent that opens SplashActivity on the messaging tab with the given conversation.
    // Extras do not make PendingIntents distinct, so the request code does:
    // updateUnseenMessagesNotification passes each conversation's notification id, and the summary
    // passes 2147483644 with an empty Conversation.
    @JvmStatic
    fun getMessagingPendingIntent(context: Context?, requestCode: Int, conversation: com.drarotor.pasaj.model.im.Conversation?): PendingIntent {
        val intent = Intent(context, SplashActivity::class.java).apply {
            action = "com.drarotor.pasaj.MESSAGING_NOTIFICATION"
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("open_messaging_tab", true)
            putExtra("conversation", conversation)
        }
        return PendingIntent.getActivity(context, requestCode, intent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)
    }

    // Two seconds while isInForeground() holds and zero otherwise, the values of FOREGROUND_ and
    // BACKGROUND_NOTIFYING_UPDATE_INTERVAL.
    private fun getNotifyingUpdateInterval(): Long = if (isInForeground()) 2000L else 0L

    // Builds the low-priority ongoing notification of the updates collector and returns it without
    // posting it. The channel is created when it is missing, and created again when its name no
    // longer matches the current localized string, which createNotificationChannel can change in
    // place.
    @JvmStatic
    fun getUpdatesCollectorNotification(): Notification {
        val context = MainApplication.getAppContext()

        val intent = Intent(context, SplashActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP // to prevent from launching SplashActivity again if it's already running
        }
        // The request code equals UPDATES_COLLECTOR_NOTIFICATION_ID (Int.MAX_VALUE - 10), which
        // notifyResults also uses. Both build the same Intent, so they share one PendingIntent.
        val contentIntent = PendingIntent.getActivity(context, Int.MAX_VALUE - 10, intent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)

        // creating notification channel for SDK >= Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelId = "updates_collector"
            val channelName = context.getString(R.string.updating_notifications)

            if (notificationManager.getNotificationChannel(channelId)?.name != channelName) {
                val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW).apply {
                    enableVibration(false)
                    enableLights(false)
                    setSound(null, null)
                    lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                }
                notificationManager.createNotificationChannel(channel)
            }
        }

        // Sound and vibration are cleared on the builder as well as on the channel, because the
        // builder values are what apply below Android 8, where channels do not exist.
        return NotificationCompat.Builder(context, "updates_collector")
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setSmallIcon(R.drawable.ic_notif)
            .setContentTitle(context.getString(R.string.patogh))
            .setContentText(context.getString(R.string.checking_for_new_notifications))
            .setOngoing(true)
            .setAutoCancel(false)
            .setOnlyAlertOnce(false)
            .setColor(Color.RED)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentIntent(contentIntent)
            .setVibrate(null)
            .setSound(null, AudioManager.STREAM_NOTIFICATION)
            .build()
    }

    // Removes one club's join request notification and its entry on the general executor, then
    // forces an update. When that club was the only one, it had been posted under the shared id
    // 2147483643, which this cancel does not reach; the forced update then finds the stack empty
    // and cancels that id.
    @JvmStatic
    fun dismissJoinRequest(conversationId: Long) {
        Logger.log(NotificationCenter::class.java, "Dismissing conversation (id=$conversationId) join requests notification...")
        Logger.dLogStackTrace(NotificationCenter::class.java)

        NotificationExecutors.general.submit(object : PriorityRunnable(PriorityRunnable.Priority.IMMEDIATE) {

            override fun run() {
                val context = MainApplication.getAppContext()

                // dismissing the notification
                NotificationManagerCompat.from(context).cancel("join_requests", (conversationId % Int.MAX_VALUE).toInt())
                joinRequestNotificationsStack.remove(conversationId)

                val dLog1Tag = NotificationCenter::class.java
                val dLog1Message = "JoinRequest stack size after removal: ${joinRequestNotificationsStack.size()}"
                Logger.dLog(dLog1Tag, dLog1Message)

                scheduleForJoinRequestsUpdate(true)
            }
        })
    }

    // Cancels each club's own-id notification, empties the stack and forces an update. On the
    // empty stack that update cancels the shared summary id 2147483643.
    @JvmStatic
    fun dismissJoinRequests() {
        Logger.log(NotificationCenter::class.java, "Dismissing all conversation (size=${joinRequestNotificationsStack.size()}) join request notifications...")
        Logger.dLogStackTrace(NotificationCenter::class.java)

        NotificationExecutors.general.submit(object : PriorityRunnable(PriorityRunnable.Priority.IMMEDIATE) {

            override fun run() {
                val notificationManagerCompat = NotificationManagerCompat.from(MainApplication.getAppContext())
                var i = 0
                var size = joinRequestNotificationsStack.size()
                while (i < size) {
                    val key = joinRequestNotificationsStack.keyAt(i)
                    notificationManagerCompat.cancel("join_requests", (key % Int.MAX_VALUE).toInt())
                    i++
                }
                joinRequestNotificationsStack.clear()

                scheduleForJoinRequestsUpdate(true)
            }
        })
    }

    // Returns at once while the message stack is not loaded. Otherwise it cancels the
    // conversation's own-id notification, drops its entry and forces a messaging update. If this
    // was the last conversation, the update finds the stack empty and cancels the shared id
    // 2147483644 it had been posted under.
    @JvmStatic
    fun dismissNotification(conversationId: Long) {
        Logger.dLogStackTrace(NotificationCenter::class.java)
        if (messageNotificationsStack == null) return
        Logger.log(NotificationCenter::class.java, "Dismissing conversation (id=$conversationId) messaging notification...")

        NotificationExecutors.messaging.submit(object : PriorityRunnable(PriorityRunnable.Priority.IMMEDIATE) {

            override fun run() {
                val context = MainApplication.getAppContext()

                // dismissing the notification
                NotificationManagerCompat.from(context).cancel("messaging", (conversationId % Int.MAX_VALUE).toInt())
                messageNotificationsStack!!.remove(conversationId)

                Logger.dLog(NotificationCenter::class.java, "Notification stack size after removal: ${messageNotificationsStack!!.size()}")

                scheduleForMessagingUpdate(true)
            }
        })
    }

    // Cancels every conversation's own-id notification, empties the stack and forces an update,
    // which cancels the summary on the now empty stack.
    @JvmStatic
    fun dismissNotifications() {
        Logger.dLogStackTrace(NotificationCenter::class.java)
        if (messageNotificationsStack == null) return
        Logger.log(NotificationCenter::class.java, "Dismissing all conversation (size=${messageNotificationsStack!!.size()}) messaging notifications...")

        NotificationExecutors.messaging.submit(object : PriorityRunnable(PriorityRunnable.Priority.IMMEDIATE) {

            override fun run() {
                val notificationManagerCompat = NotificationManagerCompat.from(MainApplication.getAppContext())
                var i = 0
                val size = messageNotificationsStack!!.size()
                while (i < size) {
                    val key = messageNotificationsStack!!.keyAt(i)
                    notificationManagerCompat.cancel("messaging", (key % Int.MAX_VALUE).toInt())
                    i++
                }
                messageNotificationsStack!!.clear()

                scheduleForMessagingUpdate(true)
            }
        })
    }

    // Withdraws the offer that is currently stored. With no offer stored, a null id goes to
    // WithdrawPersonalizedOfferRunnable.
    @JvmStatic
    fun dismissPersonalizedOffer() {
        withdrawPersonalizedOfferInternal(personalizedOffers?.id)
    }

    // Clears both call lists without cancelling anything here. The forced calls update finds
    // neither list populated and cancels all three call notifications.
    @JvmStatic
    fun clearUnsuccessfulCallsAndCallRequests() {
        Logger.log(NotificationCenter::class.java, "Dismissing unsuccessful call and call request notifications...")
        Logger.dLogStackTrace(NotificationCenter::class.java)

        NotificationExecutors.general.submit(object : PriorityRunnable(PriorityRunnable.Priority.IMMEDIATE) {

            override fun run() {
                unsuccessfulCallsStack.clear()
                callRequestsStack.clear()

                scheduleForCallsUpdate(true)
            }
        })
    }



    private fun getCallsChannelId(author: Any?) = getChannelId("calls_", author)

    // Channel id helpers. The ones with an empty prefix take the whole base id as the author, so
    // getPersonalChannelId("follow_request") gives follow_request or follow_request_N. Each getter
    // is paired with an increase… helper that uses the same prefix, which keeps the counter key
    // and the id in step.
    private fun getPersonalChannelId(author: Any?) = getChannelId("", author)

    private fun getOngoingCallsChannelId() = getChannelId("", "ongoing_calls")

    private fun getUnsuccessfulCallsChannelId(author: Any?) = getChannelId("", author)

    private fun getMessagingChannelId(author: Any?) = getChannelId("conversation_", author)

    private fun getPersonalizedOfferChannelId(author: Any?) = getChannelId("", author)

    // Reads how many times this base id has been recreated and appends that count: no suffix for
    // zero, otherwise an underscore and the count. Example: prefix conversation_ and author 42
    // with a stored count of 2 give conversation_42_2. A channel's sound, vibration and lights
    // cannot be changed once it exists, so a changed setting is applied by deleting the channel
    // and creating one under the next id.
    private fun getChannelId(prefix: String, author: Any?): String {
        val baseId = prefix + author
        val numberOfRecreatedChannels = SharedPreference.NotificationSettings.getInstance().getNumberOfRecreatedChannels(baseId, 0)
        return baseId + (if (numberOfRecreatedChannels == 0) "" else "_$numberOfRecreatedChannels")
    }

    private fun increaseNumberOfCallsChannelRecreations(author: Any?) = increaseNumberOfChannelRecreations("calls_", author)

    private fun increaseNumberOfMessagingChannelRecreations(author: Any?) = increaseNumberOfChannelRecreations("conversation_", author)

    // Raises and stores the recreation count for the base id and returns the new id, the same one
    // getChannelId gives afterwards. Example: a count of 2 for conversation_42 becomes 3, and
    // conversation_42_3 is returned.
    private fun increaseNumberOfChannelRecreations(prefix: String, author: Any?): String {
        val baseId = prefix + author
        val settings = SharedPreference.NotificationSettings.getInstance()
        val numberOfRecreatedChannels = settings.getNumberOfRecreatedChannels(baseId, 0) + 1
        settings.setNumberOfRecreatedChannels(baseId, numberOfRecreatedChannels).apply()
        return "${baseId}_$numberOfRecreatedChannels"
    }

    // The LED color for channels and builders is the current accent color.
    private fun getLedColor(context: Context?): Int = AccentManager.getAccentColor(context)

    private fun increaseNumberOfOngoingCallsChannelRecreations(): String =
        increaseNumberOfChannelRecreations("", "ongoing_calls")

    private fun increaseNumberOfPersonalChannelRecreations(suffix: Any): String =
        increaseNumberOfChannelRecreations("", suffix)

    private fun increaseNumberOfPersonalizedOfferChannelRecreations(suffix: Any): String =
        increaseNumberOfChannelRecreations("", suffix)

    private fun increaseNumberOfUnsuccessfulCallsChannelRecreations(suffix: Any): String =
        increaseNumberOfChannelRecreations("", suffix)

    // Starts loading the message notification stack from the database while it is still null and
    // database work is allowed. It returns true when a load was started and false otherwise. With
    // wait set, the loaded list goes to InitMessagesRunnable on the messaging executor; otherwise
    // the database thread stores it straight into the field.
    @JvmStatic
    fun init(wait: Boolean): Boolean {
        val messageNotificationsStack = messageNotificationsStack
        if (messageNotificationsStack == null && PatoghDB.areDatabaseOperationsAllowed()) {
            DB.getInstance().executeOnNonUiThread {
                val start = System.currentTimeMillis()
                val latestMessages = DB.getInstance().messageNotificationsDao().latestMessages
                val end = System.currentTimeMillis()
                Logger.log(
                    NotificationCenter::class.java,
                    "Retrieving message notifications took ${end - start}ms."
                )
                if (wait) NotificationExecutors.messaging.submit(
                    InitMessagesRunnable(
                        latestMessages,
                        PriorityRunnable.Priority.LOW
                    )
                )
                else NotificationCenter.messageNotificationsStack = latestMessages
            }
            // True means the load was queued, not that it finished, so the stack can still be null
            // when the caller carries on.
            return true
        }
        return false
    }


    // Returns the bundle's cached cover when it has one. Otherwise it starts a Glide load into a
    // CoverPictureTarget on the main thread and returns null, so the compose notification has no
    // large icon until a later call. While no cover is cached, each call starts another load.
    private fun loadCoverPictureAsync(context: Context, bundle: VideoComposeBundle?): Bitmap? {
        bundle?.let {
            bundle.cachedCover?.let { return bundle.cachedCover }

            val borderSize = Config.convertDpToPx(context, 40f)
            val target = CoverPictureTarget(borderSize, bundle)
            NotificationExecutors.mainThread.execute {
                Glide.with(context).`as`(Bitmap::class.java).load(it.coverUri).into(target)
            }
        }

        return null
    }

    // Reloads the stack on the database thread and overwrites the field, whatever it held before.
    // Nothing happens while database work is not allowed.
    private fun loadMessageNotificationsStack() {
        if (!PatoghDB.areDatabaseOperationsAllowed()) return
        DB.getInstance().executeOnDbThread {
            val start = System.currentTimeMillis()
            messageNotificationsStack = DB.getInstance().messageNotificationsDao().latestMessages
            val end = System.currentTimeMillis()
            Logger.log(
                NotificationCenter::class.java,
                "Retrieving message notifications took ${end - start}ms."
            )
        }
    }



    // Entry point for a push message. The data map must hold a payload entry, since a missing one
    // throws NullPointerException, and the string goes to the request delegate. Nothing is done
    // while database work is not allowed.
    @JvmStatic
    fun notify(remoteMessage: RemoteMessage) {
        if (!PatoghDB.areDatabaseOperationsAllowed()) return
        request.notifyMessage(remoteMessage.data["payload"]!!)
    }

    // Handles notifications collected elsewhere. Payload items go to the request delegate like
    // pushes, display items are posted directly, and other types are skipped. The payload or
    // display object has to be present for its type, because both are dereferenced with !!.
    @JvmStatic
    fun notifyCollected(notifications: ArrayList<DeviceNotification>) {
        if (!PatoghDB.areDatabaseOperationsAllowed()) return
        for (item in notifications) {
            when (item.type) {
                DeviceNotification.Type.WITH_PAYLOAD ->
                    request.notifyMessage(item.payload!!)

                DeviceNotification.Type.DISPLAY_NOTIFICATION ->
                    showDisplayNotification(item.displayNotification!!)

                else -> {
                    /* do nothing */
                }
            }
        }
    }

    // Queues new call requests only while notifications are enabled for setting key 111. The
    // runnable gets the list and runs on the general executor, where the call stacks are changed.
    private fun notifyNewCallRequests(newRequests: ArrayList<CallRequest>) {
        val appSettings = SharedPreference.NotificationSettings.getInstance()
        if (!appSettings.areNotificationsEnabledFor(111))
            return

        NotificationExecutors.general.submit(
            NotifyNewCallRequestsRunnable(
                newRequests,
                PriorityRunnable.Priority.MEDIUM
            )
        )
    }

    // Unlike call requests, no setting is checked here; the settings object goes to
    // NotifyNewCallsRunnable together with the calls.
    private fun notifyNewCalls(newCalls: ArrayList<com.drarotor.pasaj.model.call.Call>) {
        val appSettings = SharedPreference.NotificationSettings.getInstance()
        NotificationExecutors.general.submit(
            NotifyNewCallsRunnable(
                newCalls, appSettings,
                PriorityRunnable.Priority.MEDIUM
            )
        )
    }

    private fun notifyRemovedCallRequests(requestIds: HashSet<String>) {
        NotificationExecutors.general.submit(
            NotifyRemovedCallRequestsRunnable(
                requestIds, PriorityRunnable.Priority.MEDIUM
            )
        )
    }

    // Posts a status report under the updates collector id, Int.MAX_VALUE - 10, with no tag,
    // showing the full status.toString() through BigTextStyle. It reuses the updates_collector
    // channel, creating it when missing or renamed. Unlike the collector notification it is not
    // ongoing.
    @JvmStatic
    fun notifyResults(status: Any) {
        val context = MainApplication.getAppContext()

        val intent = Intent(context, SplashActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        val PENDING_INTENT_REQUEST_CODE = Int.MAX_VALUE - 10
        val pendingIntent = PendingIntent.getActivity(
            context, PENDING_INTENT_REQUEST_CODE, intent,
            MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG
        )

        val notificationStyle = NotificationCompat.BigTextStyle()
        val title = context.getString(R.string.checking_for_new_notifications)
        val content = status.toString()
        notificationStyle.setBigContentTitle(title)
        notificationStyle.bigText(content)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = notificationManager.getNotificationChannel("updates_collector")
            val channelName = context.getString(R.string.updating_notifications)
            if (notificationChannel == null || notificationChannel.name != channelName) {
                (NotificationChannel(
                    "updates_collector",
                    channelName,
                    NotificationManager.IMPORTANCE_LOW
                )).run {
                    enableVibration(false)
                    enableLights(false)
                    setSound(null, null)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    notificationManager.createNotificationChannel(this)
                }
            }
        }

        // Posting with no tag under this id replaces any notification already shown under
        // Int.MAX_VALUE - 10 without a tag.
        NotificationManagerCompat.from(context).notify(
            Int.MAX_VALUE - 10,
            NotificationCompat.Builder(context, "updates_collector")
                .setPriority(Notification.PRIORITY_LOW)
                .setSmallIcon(R.drawable.ic_notif)
                .setContentTitle(title)
                .setContentText(content)
                .setOngoing(false)
                .setAutoCancel(false)
                .setOnlyAlertOnce(false)
                .setColor(0xffff0000.toInt())
                .setCategory(Notification.CATEGORY_SERVICE)
                .setStyle(notificationStyle)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent).setVibrate(null)
                .setSound(null, AudioManager.STREAM_NOTIFICATION)
                .build()
        )
    }

    // Forgets a finished composition's bundle and progress. It does not cancel the notification; a
    // later updateVideoComposeNotification(id, true) does that once the bundle is gone.
    @JvmStatic
    fun onComposingFinished(id: Int) {
        composingVideoBundles.remove(id)
        composingPercentages.remove(id)
        Logger.logWithServer(
            true, Logger.Level.D, NotificationCenter::class.java,
            "Removed compose notification from map: $id"
        )
    }

    // Registers a composition so that progress can be stored and its notification built. Progress
    // starts out absent, which shows as an indeterminate bar.
    @JvmStatic
    fun onComposingStarted(composeBundle: VideoComposeBundle) {
        composingVideoBundles[composeBundle.id] = composeBundle
        Logger.logWithServer(
            true, Logger.Level.D, NotificationCenter::class.java,
            "Added compose notification to map: ${composeBundle.id}"
        )
    }

    // Schedules a personal update. A forced call sets the deadline to now, so the checker acts on
    // it in its next pass. Other calls set a deadline only when none is pending or the pending one
    // has passed, so repeated events collapse: in the foreground, calls at t, t+500 and t+1500
    // leave a single deadline at t+2000. In the background the interval is zero, so the update
    // follows within a checker pass.
    internal fun scheduleForPersonalUpdate(force: Boolean = false) {
        val moment = System.currentTimeMillis()
        if (force) personalNotifyMillis = moment
        else {
            // A pending deadline that has passed, but that the checker has not reached yet, is
            // moved forward by the interval here.
            if (personalNotifyMillis == Long.MAX_VALUE || personalNotifyMillis < moment)
                personalNotifyMillis = moment + getNotifyingUpdateInterval()
        }
    }

    // Same rules as scheduleForPersonalUpdate, for the calls deadline.
    internal fun scheduleForCallsUpdate(force: Boolean = false) {
        val moment = System.currentTimeMillis()
        if (force) callsNotifyMillis = moment
        else {
            if (callsNotifyMillis == Long.MAX_VALUE || callsNotifyMillis < moment)
                callsNotifyMillis = moment + getNotifyingUpdateInterval()
        }
    }

    // Same rules, for the join request deadline; dismissJoinRequest and dismissJoinRequests always
    // force it.
    internal fun scheduleForJoinRequestsUpdate(force: Boolean = false) {
        val moment = System.currentTimeMillis()
        if (force) joinRequestsNotifyMillis = moment
        else {
            if (joinRequestsNotifyMillis == Long.MAX_VALUE || joinRequestsNotifyMillis < moment)
                joinRequestsNotifyMillis = moment + getNotifyingUpdateInterval()
        }
    }

    // Same rules, for the messaging deadline. The picture callbacks also call this when a cached
    // bitmap arrives.
    internal fun scheduleForMessagingUpdate(force: Boolean = false) {
        val moment = System.currentTimeMillis()
        if (force) messagingNotifyMillis = moment
        else {
            if (messagingNotifyMillis == Long.MAX_VALUE || messagingNotifyMillis < moment)
                messagingNotifyMillis = moment + getNotifyingUpdateInterval()
        }
    }

    // Same rules, for the personalized offer deadline.
    internal fun scheduleForPersonalizedOfferUpdate(force: Boolean = false) {
        val moment = System.currentTimeMillis()
        if (force) personalizedOfferNotifyMillis = moment
        else {
            if (personalizedOfferNotifyMillis == Long.MAX_VALUE
                || personalizedOfferNotifyMillis < moment
            ) personalizedOfferNotifyMillis =
                moment + getNotifyingUpdateInterval()
        }
    }

    // Stores a new percentage only for a registered composition, and only when it differs from the
    // stored one. It does not rebuild the notification, which shows the value the next time
    // updateVideoComposeNotification runs.
    @JvmStatic
    fun setComposingPercentage(message: Int, percentage: Int) {
        if (composingVideoBundles.containsKey(message)) {
            val oldPercentage = composingPercentages[message]
            if (oldPercentage == null || oldPercentage != percentage) {
                composingPercentages[message] = percentage
                // Logs to the server only at multiples of ten, so 0, 10 and up to 100 are
                // reported, while values such as 37 are stored without a log entry.
                if (percentage % 10 == 0) Logger.logWithServer(
                    true,
                    Logger.Level.I,
                    NotificationCenter::class.java,
                    "Updating compose notification ($message) progress to: $percentage"
                )
            }
        }
    }

    // Records whether a conversation's notifications are hidden. True suppresses new inbound
    // message notifications and club join request updates for that id. Ids that were never set
    // read as visible through the false default.
    @JvmStatic
    fun setConversationVisibility(chatId: Long, isHidden: Boolean) {
        val status = if (isHidden) "disabled" else "enabled"
        Logger.log(
            NotificationCenter::class.java,
            "Notifications for conversation id=$chatId are $status"
        )
        conversationsVisibilityMapper.put(chatId, isHidden)
    }

    // Posts a notice sent by the server under its own id and the display_notifications tag, so
    // notices with different ids stay separate and a repeated id replaces the earlier notice.
    private fun showDisplayNotification(notification: DisplayNotification) {
        val notificationString = notification.toString()
        Logger.dLogStackTrace(
            NotificationCenter::class.java,
            "showDisplayNotification($notificationString)"
        )

        val context = MainApplication.getAppContext()

        val manager = NotificationManagerCompat.from(context)

        val linkFull = notification.linkFull
        val intent = Intent(context, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // A notice with a link opens it through ACTION_VIEW on SplashActivity, with the parsed
            // URI as data; without a link the activity is simply launched.
            action = if (linkFull != null) Intent.ACTION_VIEW else Intent.ACTION_MAIN
            data = if (linkFull != null) Uri.parse(linkFull) else null
        }
        // The notice id doubles as the request code, so notices with different ids keep separate
        // PendingIntents.
        val pendingIntent = PendingIntent.getActivity(
            context, notification.id, intent,
            MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG
        )

        val notificationStyle = NotificationCompat.BigTextStyle()
        // A right-to-left mark, U+200F, starts both title and body, which makes the text lay out
        // right to left.
        val title = String.format(Locale.getDefault(), "\u200F%s", notification.title)
        val content = String.format(
            Locale.getDefault(),
            "\u200F%s", notification.body.toLocalized()
        )
        notificationStyle.setBigContentTitle(title)
        notificationStyle.bigText(content)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel =
                notificationManager.getNotificationChannel("display_notifications")
            val channelName = context.getString(R.string.system_notice)
            if (notificationChannel == null || notificationChannel.name != channelName) {
                (NotificationChannel(
                    "display_notifications",
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH
                )).run {
                    enableVibration(true)
                    enableLights(true)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    notificationManager.createNotificationChannel(this)
                }
            }
        }

        // High importance channel with vibration and lights. On the builder the pattern waits 0 ms
        // and then vibrates for 1000 ms, and the default sound plays.
        manager.notify(
            "display_notifications", notification.id,
            NotificationCompat.Builder(context, "display_notifications")
                .setSmallIcon(R.drawable.ic_notif).setContentTitle(title).setContentText(content)
                .setAutoCancel(true).setOnlyAlertOnce(false).setColor(0xffff0000.toInt())
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setCategory(Notification.CATEGORY_RECOMMENDATION).setStyle(notificationStyle)
                .setContentIntent(pendingIntent).setVibrate(longArrayOf(0L, 1000L))
                .setLights(getLedColor(context), 1000, 1000)
                .setDefaults(Notification.DEFAULT_SOUND).build()
        )
    }

    /**
     * Updates or cancels calls and call request notifications using the current stacks. If [silent] is true, the
     * notifications are posted without sound or vibration.
     */
    private fun updateCallsNotification(silent: Boolean) {
        // Runs from runTimeChecker on the general executor, where the call lists are changed. It
        // posts up to three notifications under the calls tag: unsuccessful calls at 2147483641,
        // call requests at 2147483640 and, when both lists have items, a group summary at
        // 2147483639, which are Int.MAX_VALUE minus 6, 7 and 8.
        val unsuccessfulCallsStack = unsuccessfulCallsStack
        val callRequestsStack = callRequestsStack
        Logger.dLogStackTrace(NotificationCenter::class.java, "updateCallsNotification(silent:$silent), " +
            "mUnsuccessfulCallsStack: " + unsuccessfulCallsStack.toString() +
            ", mCallRequestsStack: " + callRequestsStack.toString())
        val context = MainApplication.getAppContext()

        val settings = SharedPreference.NotificationSettings.getInstance()
        val nm = NotificationManagerCompat.from(context)

        if (areThereAnyCallNotificationsRemaining()) {
            val intent = Intent(context, SplashActivity::class.java).apply {
                action = "com.drarotor.pasaj.CALL_NOTIFICATION"
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("open_messaging_tab", true)
            }
            // One content intent, opening the messaging tab, serves all three call notifications.
            // Its request code matches the unsuccessful calls id.
            val pending = PendingIntent.getActivity(context, 2147483641, intent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)

            // Both loops below add one line per call or request to it, and only the summary uses
            // it.
            val inboxStyle = NotificationCompat.InboxStyle()

            // building missed and rejected calls notifications
            if (unsuccessfulCallsStack.isNotEmpty()) {
                // initializing the styles
                val me = Person.Builder()
                        .setName(context.getString(R.string.you))
                        .setIcon(getUserPictureIcon(context, SharedPreference.Default.getInstance().userPictureFull))
                        .setKey(MainApplication.getUserSId().toString())
                        .build()

                // MessagingStyle needs a Person for the device user. The conversation title
                // carries the count through a plural, so a quantity of 3 picks the form for three
                // calls.
                val unsuccessfulCallsStyle = NotificationCompat.MessagingStyle(me).apply<NotificationCompat.MessagingStyle> {
                    conversationTitle = context.resources.getQuantityString(R.plurals.you_have_new_unsuccessful_calls_count, unsuccessfulCallsStack.size, unsuccessfulCallsStack.size)
                    isGroupConversation = true
                }

                // adding the call messages to the following styles
                val guestSIds = HashSet<Int>()

                unsuccessfulCallsStack.forEach { callModel ->
                    val guestPicture = callModel.userPictureFull
                    val guestSId = callModel.userSId
                    // A caller picture is attached only on Android 9 and later, and only while the
                    // set holds five callers or fewer, or when this caller is already in it. The
                    // check comes before the add, so up to six callers get a picture. Each picture
                    // is a blocking load of up to eight seconds.
                    val iconCompat = if (MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT > 0 && guestPicture != null && (guestSIds.size <= MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT || guestSIds.contains(guestSId))) {
                        guestSIds.add(guestSId)
                        getUserPictureIcon(context, guestPicture)
                    } else {
                        null
                    }

                    // A rejected call reads as rejected; every other status reads as missed.
                    val callActionExplanation = context.getString(if (callModel.status.`is`(CallStatus.REJECTED)) R.string.rejected_call else R.string.missed_call)
                    val message = "\u200F$callActionExplanation"
                    unsuccessfulCallsStyle.addMessage(
                            NotificationCompat.MessagingStyle.Message(message, callModel.dateInMillis, Person.Builder()
                                    .setName(callModel.userName)
                                    .setIcon(iconCompat)
                                    .setKey(callModel.userSId.toString())
                                    .build()))

                    // The summary line holds the caller name, a colon and the explanation, led by
                    // U+200F so it stays right to left.
                    inboxStyle.addLine(String.format(Locale.getDefault(), "\u200F%s: %s", callModel.userName, callActionExplanation))
                }

                // creating the notification channel
                var channelId = getUnsuccessfulCallsChannelId("unsuccessful_calls")
                // On Android 8 and later, the calls group and the unsuccessful calls channel are
                // made to match the current settings before posting.
                val systemNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    var group: NotificationChannelGroup? = null
                    for (notificationChannelGroup in systemNotificationManager.notificationChannelGroups) {
                        if (notificationChannelGroup.id == "calls") {
                            group = notificationChannelGroup
                            break
                        }
                    }

                    val groupName = context.getString(R.string.calls)
                    // Creating a group with an id that already exists renames it, so this also
                    // picks up a change of language.
                    if (group == null || groupName != group.name)
                        systemNotificationManager.createNotificationChannelGroup(NotificationChannelGroup("calls", groupName))

                    val channelName = context.getString(R.string.profile)
                    val channel = systemNotificationManager.getNotificationChannel(channelId)
                    // A null sound setting gives a channel with no sound.
                    val soundUriAsString = settings.soundUri
                    val soundUri = soundUriAsString?.let { Uri.parse(it) }
                    val vibrationEnabled = settings.isVibrationEnabled
                    val ledEnabled = settings.isLedEnabled
                    // An existing channel counts as vibrating only if its pattern has a second
                    // entry above zero, since this code turns vibration off with the single-zero
                    // pattern while leaving vibration enabled. A missing channel counts as
                    // vibrating and lit, so recreation is also flagged before first creation when
                    // the settings have vibration or LED off, or a sound set.
                    var channelRequiresRecreation = soundUri != channel?.sound || vibrationEnabled != (channel == null || (channel.shouldVibrate() && channel.vibrationPattern.size > 1 && channel.vibrationPattern[1] > 0))
                    channelRequiresRecreation = channelRequiresRecreation || ledEnabled != (channel == null || channel.shouldShowLights())

                    // creating a new id for the notification channel if the sound, vibration or led settings changed
                    if (channelRequiresRecreation) {
                        // Android keeps a channel's sound, vibration and lights once it is
                        // created, so a mismatch deletes the channel and moves on to the next
                        // counted id.
                        systemNotificationManager.deleteNotificationChannel(channelId)
                        channelId = increaseNumberOfUnsuccessfulCallsChannelRecreations("unsuccessful_calls")
                    }

                    // Created under the id that may just have changed. An unchanged channel whose
                    // name differs is renamed in place under the same id.
                    if (channel == null || channel.name != channelName || channelRequiresRecreation) {
                        val mChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT).apply {
                            setGroup("calls")
                            enableVibration(true)
                            // Vibration is enabled with the single-zero pattern when it is off in
                            // the settings, which the pattern test above reads back as off.
                            vibrationPattern = if (vibrationEnabled) longArrayOf(0, 300) else longArrayOf(0)
                            if (ledEnabled) {
                                enableLights(true)
                                lightColor = getLedColor(context)
                            } else enableLights(false)
                            if (soundUri != null) {
                                setSound(soundUri, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                            } else setSound(null, null)
                            // Private visibility hides the content on a secure lock screen.
                            lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE
                        }

                        // registering the notification channel
                        systemNotificationManager.createNotificationChannel(mChannel)
                    }
                }

                // The builder's sound, vibration and lights below apply before Android 8; from
                // Android 8 on, the channel decides.
                val builder = NotificationCompat.Builder(context, channelId).apply {
                    setSmallIcon(R.drawable.ic_notif)
                    setContentTitle(context.getString(R.string.patogh_calls))
                    setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                    // The content text is the first call's toString(), while the MessagingStyle
                    // lists every call.
                    setContentText(unsuccessfulCallsStack[0].toString())
                    setAutoCancel(true)
                    setOnlyAlertOnce(true)
                    setColor(Color.RED)
                    setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                    setNumber(unsuccessfulCallsStack.size)
                    setCategory(NotificationCompat.CATEGORY_SOCIAL)
                    setStyle(unsuccessfulCallsStyle)
                    setGroup("calls")
                    setContentIntent(pending)

                    // Swiping this away sends NotificationDismissedReceiver the calls tag and this
                    // id. The id is also the request code, which keeps this delete intent apart
                    // from the request and summary delete intents, since those intents differ only
                    // in extras.
                    val dismissIntent = Intent(context, NotificationDismissedReceiver::class.java).apply {
                        putExtra("notificationTag", "calls")
                        putExtra("notificationId", 2147483641)
                    }
                    setDeleteIntent(PendingIntent.getBroadcast(context, 2147483641, dismissIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG))
                }

                // Silent updates still post, but without sound or vibration. With
                // setOnlyAlertOnce, a notification that is already showing does not alert again in
                // either case.
                if (!silent) {
                    builder.setVibrate(if (settings.isVibrationEnabled) longArrayOf(0, 300) else null)
                    if (settings.isLedEnabled) {
                        builder.setLights(getLedColor(context), 1000, 1000)
                    }
                    // A null sound setting passes null, so the builder plays nothing.
                    builder.setSound(settings.soundUri?.let { Uri.parse(it) })
                } else {
                    builder.setVibrate(null)
                    builder.setSound(null)
                }

                // Posted or replaced under the calls tag at Int.MAX_VALUE - 6; when there are no
                // unsuccessful calls left it is cancelled instead.
                nm.notify("calls", 2147483641, builder.build())
            } else nm.cancel("calls", 2147483641)

            // building call requests notifications
            if (callRequestsStack.isNotEmpty()) {
                // initializing the styles
                val me = Person.Builder()
                        .setName(context.getString(R.string.you))
                        .setIcon(getUserPictureIcon(context, SharedPreference.Default.getInstance().userPictureFull))
                        .setKey(MainApplication.getUserId_2())
                        .build()

                // Same layout for call requests, with a plural count of requests as the
                // conversation title.
                val callRequestsStyle = NotificationCompat.MessagingStyle(me).apply<NotificationCompat.MessagingStyle> {
                    conversationTitle = context.resources.getQuantityString(R.plurals.you_have_count_new_call_requests, callRequestsStack.size, callRequestsStack.size)
                    isGroupConversation = true
                }

                // adding the call messages to the following styles
                val guestSIds = HashSet<String>()
                callRequestsStack.forEach { callModel ->
                    val guestPicture = callModel.pictureFull
                    val guestSId = callModel.id
                    // Same picture rule as above, keyed by request id instead of caller id.
                    val iconCompat = if (MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT > 0 && guestPicture != null && (guestSIds.size <= MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT || guestSIds.contains(guestSId))) {
                        guestSIds.add(guestSId)
                        getUserPictureIcon(context, guestPicture)
                    } else {
                        null
                    }

                    val message = "\u200F" + context.getString(R.string.wants_to_call_you)
                    callRequestsStyle.addMessage(
                            NotificationCompat.MessagingStyle.Message(message, callModel.dateInMillis, Person.Builder()
                                    .setName(callModel.name)
                                    .setIcon(iconCompat)
                                    .setKey(callModel.id)
                                    .build()))

                    inboxStyle.addLine(context.getString(R.string.person_wants_to_call_you, callModel.name))
                }

                // creating notification channel
                var channelId = getUnsuccessfulCallsChannelId("call_request")
                val systemNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    var group: NotificationChannelGroup? = null
                    for (notificationChannelGroup in systemNotificationManager.notificationChannelGroups) {
                        if (notificationChannelGroup.id == "calls") {
                            group = notificationChannelGroup
                            break
                        }
                    }

                    val groupName = context.getString(R.string.calls)
                    if (group == null || groupName != group.name)
                        systemNotificationManager.createNotificationChannelGroup(NotificationChannelGroup("calls", groupName))

                    val channelName = context.getString(R.string.call_request)
                    val channel = systemNotificationManager.getNotificationChannel(channelId)
                    val soundUriAsString = settings.soundUri
                    val soundUri = soundUriAsString?.let { Uri.parse(it) }
                    val vibrationEnabled = settings.isVibrationEnabled
                    val ledEnabled = settings.isLedEnabled
                    var channelRequiresRecreation = soundUri != channel?.sound || vibrationEnabled != (channel == null || (channel.shouldVibrate() && channel.vibrationPattern.size > 1 && channel.vibrationPattern[1] > 0))
                    channelRequiresRecreation = channelRequiresRecreation || ledEnabled != (channel == null || channel.shouldShowLights())

                    // creating a new id for the notification channel if the sound, vibration or led settings changed
                    if (channelRequiresRecreation) {
                        // Recreation for the call_request base id. getUnsuccessfulCallsChannelId
                        // and its increase helper use an empty prefix, so the id is call_request
                        // or call_request_N.
                        systemNotificationManager.deleteNotificationChannel(channelId)
                        channelId = increaseNumberOfUnsuccessfulCallsChannelRecreations("call_request")
                    }

                    if (channel == null || channel.name != channelName || channelRequiresRecreation) {
                        val mChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT).apply {
                            setGroup("calls")
                            enableVibration(true)
                            vibrationPattern = if (vibrationEnabled) longArrayOf(0, 300) else longArrayOf(0)
                            if (ledEnabled) {
                                enableLights(true)
                                lightColor = getLedColor(context)
                            } else enableLights(false)
                            if (soundUri != null) {
                                setSound(soundUri, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                            } else setSound(null, null)
                            lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE
                        }

                        // registering the notification channel
                        systemNotificationManager.createNotificationChannel(mChannel)
                    }
                }

                // finalizing notification data
                val builder = NotificationCompat.Builder(context, channelId).apply {
                    setSmallIcon(R.drawable.ic_notif)
                    setContentTitle(context.getString(R.string.patogh_call_requests))
                    setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                    setAutoCancel(true)
                    setOnlyAlertOnce(true)
                    setContentText(callRequestsStack[0].toString())
                    setColor(Color.RED)
                    setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                    setNumber(callRequestsStack.size)
                    setCategory(NotificationCompat.CATEGORY_SOCIAL)
                    setStyle(callRequestsStyle)
                    setGroup("calls")
                    setContentIntent(pending)

                    val dismissIntent = Intent(context, NotificationDismissedReceiver::class.java).also {
                        it.putExtra("notificationTag", "calls")
                        it.putExtra("notificationId", 2147483640)
                    }

                    // Request code 2147483640 keeps this delete intent apart from the other two.
                    setDeleteIntent(PendingIntent.getBroadcast(context, 2147483640, dismissIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG))
                }

                if (!silent) {
                    builder.setVibrate(if (settings.isVibrationEnabled) longArrayOf(0, 300) else null)
                    if (settings.isLedEnabled) {
                        builder.setLights(getLedColor(context), 1000, 1000)
                    }
                    builder.setSound(settings.soundUri?.let { Uri.parse(it) })
                } else {
                    builder.setVibrate(null)
                    builder.setSound(null)
                }

                // applying the finalized build
                nm.notify("calls", 2147483640, builder.build())
            } else nm.cancel("calls", 2147483640)

            // building the group summary notification when both kinds of call notifications exist
            if (unsuccessfulCallsStack.isNotEmpty() && callRequestsStack.isNotEmpty()) {
                // The summary text joins two plurals through the count_and_count format, for
                // example 2 calls and 3 requests.
                val summary = context.getString(R.string.count_and_count, context.resources.getQuantityString(R.plurals.new_calls_count, unsuccessfulCallsStack.size, unsuccessfulCallsStack.size), context.resources.getQuantityString(R.plurals.call_requests_count, callRequestsStack.size, callRequestsStack.size))

                val notificationDismissedIntent = Intent(context, NotificationDismissedReceiver::class.java).also {
                    it.putExtra("notificationTag", "calls")
                }
                // The summary's delete intent carries only the tag, without an id, and uses
                // request code 2147483639.
                val dismissPending = PendingIntent.getBroadcast(context, 2147483639, notificationDismissedIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)

                // creating the notification channel
                var channelId = getUnsuccessfulCallsChannelId("calls_miscellaneous")
                val systemNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    var group: NotificationChannelGroup? = null
                    for (notificationChannelGroup in systemNotificationManager.notificationChannelGroups) {
                        if (notificationChannelGroup.id == "calls") {
                            group = notificationChannelGroup
                            break
                        }
                    }

                    val groupName = context.getString(R.string.calls)
                    if (group == null || groupName != group.name)
                        systemNotificationManager.createNotificationChannelGroup(NotificationChannelGroup("calls", groupName))

                    val channelName = context.getString(R.string.miscellaneous)
                    val channel = systemNotificationManager.getNotificationChannel(channelId)
                    val soundUriAsString = settings.soundUri
                    val soundUri = soundUriAsString?.let { Uri.parse(it) }
                    val vibrationEnabled = settings.isVibrationEnabled
                    val ledEnabled = settings.isLedEnabled
                    var channelRequiresRecreation = soundUri != channel?.sound || vibrationEnabled != (channel == null || (channel.shouldVibrate() && channel.vibrationPattern.size > 1 && channel.vibrationPattern[1] > 0))
                    channelRequiresRecreation = channelRequiresRecreation || ledEnabled != (channel == null || channel.shouldShowLights())

                    // creating a new id for the notification channel if the sound, vibration or led settings changed
                    if (channelRequiresRecreation) {
                        systemNotificationManager.deleteNotificationChannel(channelId)
                        channelId = increaseNumberOfUnsuccessfulCallsChannelRecreations("calls_miscellaneous")
                    }

                    if (channel == null || channel.name != channelName || channelRequiresRecreation) {
                        val mChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT).apply {
                            setGroup("calls")
                            enableVibration(true)
                            vibrationPattern = if (vibrationEnabled) longArrayOf(0, 300) else longArrayOf(0)
                            if (ledEnabled) {
                                enableLights(true)
                                lightColor = getLedColor(context)
                            } else enableLights(false)
                            if (soundUri != null) {
                                setSound(soundUri, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                            } else setSound(null, null)
                            lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE
                        }

                        // registering the notification channel
                        systemNotificationManager.createNotificationChannel(mChannel)
                    }
                }

                val builder = NotificationCompat.Builder(context, channelId).apply {
                    setSmallIcon(R.drawable.ic_notif)
                    setContentTitle(context.getString(R.string.patogh_calls))
                    setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                    setSubText(summary)
                    setAutoCancel(false)
                    setOnlyAlertOnce(true)
                    setColor(Color.RED)
                    // The badge number is the total of both lists, for example 2 + 3 = 5.
                    setNumber(unsuccessfulCallsStack.size + callRequestsStack.size)
                    setCategory(NotificationCompat.CATEGORY_SOCIAL)
                    setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                    setStyle(inboxStyle)
                    setGroup("calls")
                    // As group summary it stands for the calls group. It is not auto-cancelled, so
                    // tapping it opens the app without removing it.
                    setGroupSummary(true)
                    setContentIntent(pending)
                    setDeleteIntent(dismissPending)
                }

                if (!silent) {
                    builder.setVibrate(if (settings.isVibrationEnabled) longArrayOf(0, 300) else null)
                    if (settings.isLedEnabled) {
                        builder.setLights(getLedColor(context), 1000, 1000)
                    }
                    builder.setSound(settings.soundUri?.let { Uri.parse(it) })
                } else {
                    builder.setVibrate(null)
                    builder.setSound(null)
                }

                // applying the finalized build
                nm.notify("calls", 2147483639, builder.build())
            } else nm.cancel("calls", 2147483639)
        } else {
            // No call notifications remain, so all three ids are cancelled; cancelling an id that
            // is not showing does nothing.
            nm.cancel("calls", 2147483641)
            nm.cancel("calls", 2147483640)
            nm.cancel("calls", 2147483639)
        }
    }

    // Builds the in-call notification from the current CallBundle and returns it.
    // cancelIfNotInCall controls both posting and cancelling: when true, an active call is posted
    // under 2147483642 (Int.MAX_VALUE - 5) without a tag, and an absent call cancels that id. When
    // false, nothing is posted or cancelled, and the caller gets only the notification, or null
    // when no call exists.
    @JvmStatic
    fun updateInCallNotification(cancelIfNotInCall: Boolean): Notification? {
        Logger.dLogStackTrace(NotificationCenter::class.java, "updateInCallNotification()")

        val context = MainApplication.getAppContext()
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        val callId: Int
        if (CallBundle.hasInstance()) {
            // get()!! relies on hasInstance() having just returned true; each of these reads goes
            // back to CallBundle.get().
            val callerInfo = CallBundle.get()!!.callerInfo
            val isAnswered = CallBundle.get()!!.isAnswered
            // An answered call always counts as silenced, so it uses the quiet ongoing channel.
            val isSilenceRequested = isAnswered || CallBundle.get()!!.isSilenceRequested
            val settings = SharedPreference.NotificationSettings.getInstance()
            // The caller's sId is the key for the per-caller channel and for the async picture
            // cache.
            callId = callerInfo.sId
            val callerName = "\u200F" + callerInfo.name
            // A call this user started, or any answered call, counts as outgoing and gets ongoing
            // text with a hang-up action. All other calls are incoming and get answer and decline
            // actions.
            val isOutGoing = callerInfo.isCallInitiator || isAnswered
            val notificationText = context.getString(
                if (isOutGoing) {
                    R.string.ongoing_call
                } else {
                    R.string.incoming_call
                }
            )
            // The same id is used for the content intent and for the notification itself
            val fullScreenPendingIntent = PendingIntent.getActivity(
                context,
                2147483642,
                Intent(context, CallActivity::class.java),
                MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG
            )
            // Outgoing or silenced calls share the ongoing_calls channel. Each incoming caller
            // gets calls_ plus their id, so ringtone channels stay separate per caller.
            var callChannelId = if (isOutGoing || isSilenceRequested) {
                getOngoingCallsChannelId()
            } else {
                getCallsChannelId(callId)
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var notificationGroup: NotificationChannelGroup?
                try {
                    // Reading the groups can throw NullPointerException here; that case is treated
                    // as a missing group, and the group is created.
                    notificationGroup = notificationManager.notificationChannelGroups.firstOrNull { it.id == "calls" }
                } catch (e: NullPointerException) {
                    notificationGroup = null
                    e.printStackTrace()
                }

                val groupName = context.getString(R.string.calls)
                if (notificationGroup == null) {
                    notificationManager.createNotificationChannelGroup(NotificationChannelGroup("calls", groupName))
                } else if (!groupName.contentEquals(notificationGroup.name)) {
                    notificationManager.createNotificationChannelGroup(NotificationChannelGroup("calls", groupName))
                }
                var notificationChannel = notificationManager.getNotificationChannel(callChannelId)
                // Channel name: the ongoing calls label for the shared channel, or a name
                // formatted with the caller's name for a per-caller channel.
                val channelName = context.getString(
                    if (isOutGoing || isSilenceRequested) {
                        R.string.ongoing_calls
                    } else {
                        R.string.call_to_person
                    },
                    callerInfo.name
                )
                // Incoming ringing: the channel is recreated when the custom ringtone or the
                // vibration setting differs from it. LEDs are not compared, since this channel
                // always has lights off.
                if (!isOutGoing && !isSilenceRequested) {
                    val incomingCallRingtoneUri = settings.callsSoundUri

                    var customUri: Uri? = null
                    if (incomingCallRingtoneUri != null) {
                        customUri = Uri.parse(incomingCallRingtoneUri)
                    }
                    // A null custom URI and a null channel sound count as the same.
                    val isSameSound = customUri == notificationChannel?.sound
                    val isVibrationOnPreferred = settings.isCallsVibrationEnabled
                    // Vibration on writes the pattern 0, 1000, 600, whose second entry 1000 is
                    // above zero; vibration off writes the single-zero pattern.
                    val isVibrationChanged = isVibrationOnPreferred != (notificationChannel == null || notificationChannel.shouldVibrate() && notificationChannel.vibrationPattern.size > 1 && notificationChannel.vibrationPattern[1] > 0)
                    val shouldRecreateChannel = !isSameSound || isVibrationChanged

                    // The channel is replaced by one with a new id when its sound or vibration no longer matches the settings
                    if (shouldRecreateChannel) {
                        notificationManager.deleteNotificationChannel(callChannelId)
                        callChannelId = increaseNumberOfCallsChannelRecreations(callId)
                    }

                    if (notificationChannel == null || notificationChannel.name != channelName || shouldRecreateChannel) {
                        // High importance, so the incoming call shows as a heads-up. The audio
                        // attributes route the ringtone as voice communication on the ring stream.
                        notificationChannel = NotificationChannel(callChannelId, channelName, NotificationManager.IMPORTANCE_HIGH)
                        notificationChannel.group = "calls"
                        notificationChannel.enableVibration(true)
                        if (isVibrationOnPreferred) {
                            notificationChannel.vibrationPattern = longArrayOf(0, 1000, 600)
                        } else {
                            notificationChannel.vibrationPattern = longArrayOf(0)
                        }
                        notificationChannel.enableLights(false)
                        val audioAttributes = AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                            .setLegacyStreamType(AudioManager.STREAM_RING)
                            .build()

                        if (customUri != null) {
                            notificationChannel.setSound(customUri, audioAttributes)
                        } else {
                            notificationChannel.setSound(null, audioAttributes)
                        }
                        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                        notificationManager.createNotificationChannel(notificationChannel)
                    }
                } else {
                    // Ongoing or silenced: the expected sound is the beep resource, as an
                    // android.resource URI built from the package name and resource id, unless
                    // silence was requested, in which case there is none.
                    var incomingSound: Uri? = null
                    if (!isSilenceRequested) {
                        incomingSound = Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/${R.raw.beep_beep}")
                    }
                    val currentSound = notificationChannel?.sound

                    // When both sounds exist, the URIs are compared. Otherwise one side is turned
                    // into text, so null against null counts as equal, while a URI against null,
                    // either way round, counts as changed.
                    var incomingSoundChanged = if (incomingSound != null && currentSound != null) {
                        incomingSound != currentSound
                    } else {
                        (incomingSound?.toString() ?: "") != (currentSound ?: "")
                    }

                    // Switching between silenced and beeping changes the sound, so each switch
                    // deletes the ongoing channel and raises its counter. If the delete throws,
                    // the old id is kept and no new channel is made unless the name differs.
                    if (incomingSoundChanged) {
                        try {
                            notificationManager.deleteNotificationChannel(callChannelId)
                            callChannelId = increaseNumberOfOngoingCallsChannelRecreations()
                        } catch (exception: Exception) {
                            incomingSoundChanged = false
                        }
                    }

                    if (notificationChannel == null || notificationChannel.name != channelName || incomingSoundChanged) {
                        // A silenced call gets a low importance channel, which makes no sound and
                        // shows no heads-up.
                        val importance = if (isSilenceRequested) {
                            NotificationManager.IMPORTANCE_LOW
                        } else {
                            NotificationManager.IMPORTANCE_HIGH
                        }
                        notificationChannel = NotificationChannel(callChannelId, channelName, importance)
                        notificationChannel.group = "calls"
                        // The ongoing channel neither vibrates nor shows lights.
                        notificationChannel.enableVibration(false)
                        notificationChannel.enableLights(false)
                        val audioAttributes = AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setLegacyStreamType(0)
                            .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                            .build()

                        if (incomingSound == null) {
                            notificationChannel.setSound(null, audioAttributes)
                        } else {
                            notificationChannel.setSound(incomingSound, audioAttributes)
                        }
                        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                        notificationManager.createNotificationChannel(notificationChannel)
                    }
                }
            }
            val builder: NotificationCompat.Builder

            // Priority is MIN once answered and MAX before that, for Android below 8. The
            // full-screen intent opens CallActivity and is flagged high priority only while
            // unanswered. The large icon comes from the async cache, so it is missing until a
            // later rebuild finds the caller's picture cached.
            builder = NotificationCompat.Builder(context, callChannelId)
                .setPriority(if (isAnswered) {
                    NotificationCompat.PRIORITY_MIN
                } else {
                    NotificationCompat.PRIORITY_MAX
                })
                .setSmallIcon(R.drawable.ic_notif)
                .setContentTitle(callerName)
                .setLargeIcon(getUserPictureBitmapAsync(context, callId.toString(), callerInfo.pictureFull, 2))
                .setContentText(notificationText)
                .setOngoing(true)
                .setAutoCancel(false)
                .setOnlyAlertOnce(false)
                .setColor(Color.RED)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(fullScreenPendingIntent)
                .setFullScreenIntent(fullScreenPendingIntent, !isAnswered)

            // Builder sound for each case, again for Android below 8: the beep on the voice call
            // stream for outgoing calls, the custom ringtone and optional vibration on the ring
            // stream for incoming calls, and nothing when silenced.
            if (!isSilenceRequested) {
                if (isOutGoing) {
                    builder.setVibrate(null)
                    builder.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.raw.beep_beep), AudioManager.STREAM_VOICE_CALL)
                } else {
                    val vibrate = if (settings.isCallsVibrationEnabled) longArrayOf(
                        0,
                        1000,
                        600
                    ) else null
                    builder.setVibrate(vibrate)
                    val incomingCallRingtoneUri = settings.callsSoundUri
                    var customUri: Uri? = null
                    if (incomingCallRingtoneUri != null) {
                        customUri = Uri.parse(incomingCallRingtoneUri)
                    }
                    builder.setSound(customUri, AudioManager.STREAM_RING)
                }
            } else {
                builder.setVibrate(null)
                builder.setSound(null, AudioManager.STREAM_VOICE_CALL)
            }

            // Each action broadcasts to CallNotificationActionsReceiver with its own action string
            // and request code, and only answer is marked as showing user interface. Label colors
            // are set through a font tag parsed by HtmlCompat.
            if (isOutGoing) {
                builder.addAction(
                    NotificationCompat.Action.Builder(
                        0,
                        HtmlCompat.fromHtml(
                            "<font color=\"${Color.RED}\">${context.getString(R.string.hangup)}</font>",
                            HtmlCompat.FROM_HTML_MODE_LEGACY,
                        ),
                        PendingIntent.getBroadcast(
                            context,
                            0,
                            Intent(context, CallNotificationActionsReceiver::class.java).setAction("com.drarotor.pasaj.call.HANGUP"),
                            MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG
                        )
                    ).setShowsUserInterface(false).build()
                )
            } else {
                builder.addAction(
                    NotificationCompat.Action.Builder(
                        0,
                        HtmlCompat.fromHtml(
                            "<font color=\"${Config.getColor(
                                context,
                                R.color.green
                            )}\">${context.getString(R.string.answer_call)}</font>",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        ),
                        PendingIntent.getBroadcast(
                            context,
                            1,
                            Intent(context, CallNotificationActionsReceiver::class.java).setAction("com.drarotor.pasaj.call.ANSWER"),
                            MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG
                        )
                    ).setShowsUserInterface(true).build()
                )
                builder.addAction(
                    NotificationCompat.Action.Builder(
                        0,
                        HtmlCompat.fromHtml(
                            "<font color=\"${Color.RED}\">${context.getString(R.string.decline)}</font>",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        ),
                        PendingIntent.getBroadcast(
                            context,
                            2,
                            Intent(context, CallNotificationActionsReceiver::class.java).setAction("com.drarotor.pasaj.call.DECLINE"),
                            MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG
                        )
                    ).setShowsUserInterface(false).build()
                )
            }

            val notification = builder.build()
            // FLAG_INSISTENT repeats the sound until the notification is cancelled or the shade is
            // opened. It is cleared when silenced, so a rebuilt notification stops repeating.
            if (!isSilenceRequested) {
                notification.flags = notification.flags or Notification.FLAG_INSISTENT
            } else {
                notification.flags = notification.flags and Notification.FLAG_INSISTENT.inv()
            }

            if (cancelIfNotInCall) {
                notificationManagerCompat.notify(2147483642, notification)
            }
            return notification
        } else {
            if (cancelIfNotInCall) {
                notificationManagerCompat.cancel(2147483642)
            }
        }
        return null
    }

    /**
     * Updates the personal notifications and follow requests by putting all the available
     * notifications and follow requests in the currently available groups while cancelling
     * groups without any notifications or follow requests.
     *
     * @param silent Whether or not the notifications should be silent (no sound or vibration)
     */
    private fun updatePersonalNotifications(silent: Boolean) {
        Logger.dLogStackTrace(NotificationCenter::class.java, "updatePersonalNotifications(silent:$silent), mPersonalNotificationsStack: $personalNotificationsStack")
        val context = MainApplication.getAppContext()
        val notificationSettings = SharedPreference.NotificationSettings.getInstance()
        val notificationManager = NotificationManagerCompat.from(context)
        // Runs on the personalAndFollowRequests executor. It manages three notifications under the
        // personal tag: notifications at Int.MAX_VALUE, follow requests at 2147483646, and a
        // summary at 2147483645 while both lists have items.
        if (areThereAnyPersonalNotificationsAndFollowRequestsRemaining()) {
            /* Opens the app on the notifications tab when tapped. */
            val intent = Intent(context, SplashActivity::class.java).apply {
                action = "com.drarotor.pasaj.PERSONAL_NOTIFICATION"
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("open_notification_tab", true)
            }
            // One content intent, opening the notifications tab with request code Int.MAX_VALUE,
            // serves all three.
            val pendingIntent = PendingIntent.getActivity(context, Int.MAX_VALUE, intent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)

            if (personalNotificationsStack.hasNotifications()) {
                val notificationsBigTextStyle = NotificationCompat.BigTextStyle().apply<NotificationCompat.BigTextStyle> {
                    setBigContentTitle(context.getString(R.string.patogh_notifications))
                    setSummaryText(context.resources.getQuantityString(R.plurals.you_have_new_notifications_count, personalNotificationsStack.notifications.size, personalNotificationsStack.notifications.size))
                    // The expanded text lists every notification's toString(), one per line; the
                    // content text below shows only the first.
                    bigText(TextUtils.join("\n", personalNotificationsStack.notifications.toTypedArray()))
                }
                // Resolves to personal, or personal_N after recreations, and the channel is placed
                // in the personal group.
                var channelId = getPersonalChannelId("personal")
                val notificationManagerNative = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= 26) {
                    /* Create or update the notification channel group. */
                    var notificationChannelGroup: NotificationChannelGroup? = null
                    for (tempNotificationChannelGroup in notificationManagerNative.notificationChannelGroups) {
                        if (tempNotificationChannelGroup.id == "personal") {
                            notificationChannelGroup = tempNotificationChannelGroup
                            break
                        }
                    }
                    val personalChannelGroupName = context.getString(R.string.notifications)
                    if (notificationChannelGroup == null || personalChannelGroupName != notificationChannelGroup.name)
                        notificationManagerNative.createNotificationChannelGroup(NotificationChannelGroup("personal", personalChannelGroupName))

                    /* Create or update the notification channel if it's needed. */
                    var notificationChannel = notificationManagerNative.getNotificationChannel(channelId)
                    val personalChannelName = context.getString(R.string.profile)
                    val newSoundUri = notificationSettings.soundUri?.let { Uri.parse(it) }
                    // Sound, vibration and LED are compared with the channel as in the other
                    // updates; xor on two booleans is the same test as not-equal.
                    val soundGotChanged = newSoundUri != notificationChannel?.sound
                    val vibrationEnabled = notificationSettings.isVibrationEnabled
                    val vibrationGotChanged = vibrationEnabled xor
                            (notificationChannel == null || notificationChannel.shouldVibrate() && notificationChannel.vibrationPattern.size > 1 && notificationChannel.vibrationPattern[1] > 0)
                    val ledEnabled = notificationSettings.isLedEnabled
                    val ledGotChanged = ledEnabled xor
                            (notificationChannel == null || notificationChannel.shouldShowLights())
                    val notificationNeedsUpdate = soundGotChanged || vibrationGotChanged || ledGotChanged
                    if (notificationNeedsUpdate) {
                        notificationManagerNative.deleteNotificationChannel(channelId)
                        channelId = increaseNumberOfPersonalChannelRecreations("personal")
                    }
                    if (notificationChannel == null || notificationChannel.name != personalChannelName || notificationNeedsUpdate) {
                        notificationChannel = NotificationChannel(channelId, personalChannelName, NotificationManager.IMPORTANCE_DEFAULT)
                        notificationChannel.apply {
                            group = "personal"
                            enableVibration(true)
                            if (vibrationEnabled) vibrationPattern = longArrayOf(0, 300) else vibrationPattern = longArrayOf(0)
                            if (ledEnabled) {
                                enableLights(true)
                                lightColor = getLedColor(context)
                            } else enableLights(false)
                            if (newSoundUri != null) setSound(newSoundUri, AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build()) else setSound(null, null)
                            lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE
                        }
                        notificationManagerNative.createNotificationChannel(notificationChannel)
                    }
                }

                /* Create the notification itself. */
                val builder = NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.ic_notif)
                        .setContentTitle(context.getString(R.string.patogh_notifications))
                        .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                        .setContentText(personalNotificationsStack.notifications[0].toString())
                        .setAutoCancel(true)
                        .setOnlyAlertOnce(true)
                        .setColor(Color.RED)
                        .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                        .setNumber(personalNotificationsStack.notifications.size)
                        .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                        .setStyle(notificationsBigTextStyle)
                        .setGroup("personal")
                        .setContentIntent(pendingIntent)
                // The delete intent tells NotificationDismissedReceiver the personal tag and id
                // Int.MAX_VALUE. Its request code matches the id, so the three personal delete
                // intents stay distinct.
                val cancelNotificationIntent = Intent(context, NotificationDismissedReceiver::class.java).apply {
                    putExtra("notificationTag", "personal")
                    putExtra("notificationId", Int.MAX_VALUE)
                }
                builder.setDeleteIntent(PendingIntent.getBroadcast(context, Int.MAX_VALUE, cancelNotificationIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG))
                // Sound, vibration and lights follow the same silent rule as the calls update.
                if (!silent) {
                    builder.setVibrate(if (notificationSettings.isVibrationEnabled) longArrayOf(0, 300) else null)
                    if (notificationSettings.isLedEnabled) builder.setLights(getLedColor(context), 1000, 1000)
                    builder.setSound(notificationSettings.soundUri?.let { Uri.parse(it) })
                } else {
                    builder.setVibrate(null)
                    builder.setSound(null)
                }
                notificationManager.notify("personal", Int.MAX_VALUE, builder.build())
            } else notificationManager.cancel("personal", Int.MAX_VALUE)
            if (personalNotificationsStack.hasFollowRequests()) {
                val followRequestsBigTextStyle = NotificationCompat.BigTextStyle().apply<NotificationCompat.BigTextStyle> {
                    setBigContentTitle(context.getString(R.string.patogh_follow_requests))
                    setSummaryText(context.resources.getQuantityString(R.plurals.you_have_count_new_follow_requests, personalNotificationsStack.followRequests.size, personalNotificationsStack.followRequests.size))
                    bigText(TextUtils.join("\n", personalNotificationsStack.followRequests.toTypedArray()))
                }
                // Follow requests use the follow_request channel in the same personal group.
                var channelId = getPersonalChannelId("follow_request")
                val notificationManagerNative = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= 26) {
                    /* Create or update the notification channel group. */
                    var notificationChannelGroup: NotificationChannelGroup? = null
                    for (tempNotificationChannelGroup in notificationManagerNative.notificationChannelGroups) {
                        if (tempNotificationChannelGroup.id == "personal") {
                            notificationChannelGroup = tempNotificationChannelGroup
                            break
                        }
                    }
                    val personalChannelGroupName = context.getString(R.string.notifications)
                    if (notificationChannelGroup == null || personalChannelGroupName != notificationChannelGroup.name)
                        notificationManagerNative.createNotificationChannelGroup(NotificationChannelGroup("personal", personalChannelGroupName))

                    /* Create or update the notification channel if it's needed. */
                    var notificationChannel = notificationManagerNative.getNotificationChannel(channelId)
                    val personalChannelName = context.getString(R.string.follow_requests)
                    val newSoundUri = notificationSettings.soundUri?.let { Uri.parse(it) }
                    val soundGotChanged = newSoundUri != notificationChannel?.sound
                    val vibrationEnabled = notificationSettings.isVibrationEnabled
                    val vibrationGotChanged = vibrationEnabled xor
                            (notificationChannel == null || notificationChannel.shouldVibrate() && notificationChannel.vibrationPattern.size > 1 && notificationChannel.vibrationPattern[1] > 0)
                    val ledEnabled = notificationSettings.isLedEnabled
                    val ledGotChanged = ledEnabled xor
                            (notificationChannel == null || notificationChannel.shouldShowLights())
                    val notificationNeedsUpdate = soundGotChanged || vibrationGotChanged || ledGotChanged
                    if (notificationNeedsUpdate) {
                        notificationManagerNative.deleteNotificationChannel(channelId)
                        channelId = increaseNumberOfPersonalChannelRecreations("follow_request")
                    }
                    if (notificationChannel == null || notificationChannel.name != personalChannelName || notificationNeedsUpdate) {
                        notificationChannel = NotificationChannel(channelId, personalChannelName, NotificationManager.IMPORTANCE_DEFAULT)
                        notificationChannel.apply {
                            group = "personal"
                            enableVibration(true)
                            if (vibrationEnabled) vibrationPattern = longArrayOf(0, 300) else vibrationPattern = longArrayOf(0)
                            if (ledEnabled) {
                                enableLights(true)
                                lightColor = getLedColor(context)
                            } else enableLights(false)
                            if (newSoundUri != null) setSound(newSoundUri, AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build()) else setSound(null, null)
                            lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE
                        }
                        notificationManagerNative.createNotificationChannel(notificationChannel)
                    }
                }

                /* Create the notification itself. */
                val builder = NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.ic_notif)
                        .setContentTitle(context.getString(R.string.patogh_follow_requests))
                        .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                        .setContentText(personalNotificationsStack.followRequests[0].toString())
                        .setAutoCancel(true)
                        .setOnlyAlertOnce(true)
                        .setColor(Color.RED)
                        .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                        .setNumber(personalNotificationsStack.followRequests.size)
                        .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                        .setStyle(followRequestsBigTextStyle)
                        .setGroup("personal")
                        .setContentIntent(pendingIntent)
                val cancelNotificationIntent = Intent(context, NotificationDismissedReceiver::class.java).apply {
                    putExtra("notificationTag", "personal")
                    putExtra("notificationId", 2147483646)
                }
                builder.setDeleteIntent(PendingIntent.getBroadcast(context, 2147483646, cancelNotificationIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG))
                if (!silent) {
                    builder.setVibrate(if (notificationSettings.isVibrationEnabled) longArrayOf(0, 300) else null)
                    if (notificationSettings.isLedEnabled) builder.setLights(getLedColor(context), 1000, 1000)
                    builder.setSound(notificationSettings.soundUri?.let { Uri.parse(it) })
                } else {
                    builder.setVibrate(null)
                    builder.setSound(null)
                }
                notificationManager.notify("personal", 2147483646, builder.build())
            } else notificationManager.cancel("personal", 2147483646)
            // The summary appears only while both lists have items. Its subtext joins two plural
            // counts, for example 3 notifications and 2 follow requests.
            if (personalNotificationsStack.hasNotifications() && personalNotificationsStack.hasFollowRequests()) {
                val subtext = context.getString(R.string.count_and_count,
                        context.resources.getQuantityString(R.plurals.new_notifications_count, personalNotificationsStack.notifications.size, personalNotificationsStack.notifications.size),
                        context.resources.getQuantityString(R.plurals.follow_requests_count, personalNotificationsStack.followRequests.size, personalNotificationsStack.followRequests.size))
                val summaryBigTextStyle = NotificationCompat.BigTextStyle().apply<NotificationCompat.BigTextStyle> {
                    setBigContentTitle(context.getString(R.string.patogh_notifications))
                    setSummaryText(subtext)
                    // The summary's expanded text lists the notifications followed by the follow
                    // requests, one toString() per line.
                    bigText(TextUtils.join("\n", arrayOf(TextUtils.join("\n", personalNotificationsStack.notifications.toTypedArray()), TextUtils.join("\n", personalNotificationsStack.followRequests.toTypedArray()))))
                }
                val cancelNotificationIntent = Intent(context, NotificationDismissedReceiver::class.java).apply {
                    putExtra("notificationTag", "personal")
                }
                // The summary delete intent carries only the tag and uses request code 2147483645.
                val cancelNotificationPendingIntent = PendingIntent.getBroadcast(context, 2147483645, cancelNotificationIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)
                // Channel personal_miscellaneous, with a _N suffix after recreations.
                var mChannelId = getPersonalChannelId("personal_miscellaneous")
                val notificationManagerNative = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= 26) {
                    /* Create or update the notification channel group. */
                    var notificationChannelGroup: NotificationChannelGroup? = null
                    for (tempNotificationChannelGroup in notificationManagerNative.notificationChannelGroups) {
                        if (tempNotificationChannelGroup.id == "personal") {
                            notificationChannelGroup = tempNotificationChannelGroup
                            break
                        }
                    }
                    val personalChannelGroupName = context.getString(R.string.notifications)
                    if (notificationChannelGroup == null || personalChannelGroupName != notificationChannelGroup.name)
                        notificationManagerNative.createNotificationChannelGroup(NotificationChannelGroup("personal", personalChannelGroupName))

                    /* Create or update the notification channel if it's needed. */
                    var notificationChannel = notificationManagerNative.getNotificationChannel(mChannelId)
                    val personalChannelName = context.getString(R.string.miscellaneous)
                    val newSoundUri = notificationSettings.soundUri?.let { Uri.parse(it) }
                    val soundGotChanged = newSoundUri != notificationChannel?.sound
                    val vibrationEnabled = notificationSettings.isVibrationEnabled
                    val vibrationGotChanged = vibrationEnabled xor
                            (notificationChannel == null || notificationChannel.shouldVibrate() && notificationChannel.vibrationPattern.size > 1 && notificationChannel.vibrationPattern[1] > 0)
                    val ledEnabled = notificationSettings.isLedEnabled
                    val ledGotChanged = ledEnabled xor
                            (notificationChannel == null || notificationChannel.shouldShowLights())
                    val notificationNeedsUpdate = soundGotChanged || vibrationGotChanged || ledGotChanged
                    if (notificationNeedsUpdate) {
                        notificationManagerNative.deleteNotificationChannel(mChannelId)
                        mChannelId = increaseNumberOfPersonalChannelRecreations("personal_miscellaneous")
                    }
                    if (notificationChannel == null || notificationChannel.name != personalChannelName || notificationNeedsUpdate) {
                        notificationChannel = NotificationChannel(mChannelId, personalChannelName, NotificationManager.IMPORTANCE_DEFAULT)
                        notificationChannel.apply {
                            group = "personal"
                            enableVibration(true)
                            if (vibrationEnabled) vibrationPattern = longArrayOf(0, 300) else vibrationPattern = longArrayOf(0)
                            if (ledEnabled) {
                                enableLights(true)
                                lightColor = getLedColor(context)
                            } else enableLights(false)
                            if (newSoundUri != null) setSound(newSoundUri, AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build()) else setSound(null, null)
                            lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE
                        }
                        notificationManagerNative.createNotificationChannel(notificationChannel)
                    }
                }

                /* Create the notification itself. */
                val builder = NotificationCompat.Builder(context, mChannelId)
                        .setSmallIcon(R.drawable.ic_notif)
                        .setContentTitle(context.getString(R.string.patogh_notifications))
                        .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                        .setSubText(subtext)
                        .setAutoCancel(false)
                        .setOnlyAlertOnce(true)
                        .setColor(Color.RED)
                        .setNumber(personalNotificationsStack.notifications.size + personalNotificationsStack.followRequests.size)
                        .setCategory(NotificationCompat.CATEGORY_SOCIAL)
                        .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                        .setStyle(summaryBigTextStyle)
                        .setGroup("personal")
                        .setGroupSummary(true)
                        .setContentIntent(pendingIntent)
                        .setDeleteIntent(cancelNotificationPendingIntent)
                if (!silent) {
                    builder.setVibrate(if (notificationSettings.isVibrationEnabled) longArrayOf(0, 300) else null)
                    if (notificationSettings.isLedEnabled) builder.setLights(getLedColor(context), 1000, 1000)
                    builder.setSound(notificationSettings.soundUri?.let { Uri.parse(it) })
                } else {
                    builder.setVibrate(null)
                    builder.setSound(null)
                }
                // Posted under the summary id 2147483645. When the two lists are not both
                // non-empty, the summary is cancelled and the remaining single notification stands
                // alone.
                notificationManager.notify("personal", 2147483645, builder.build())
            } else notificationManager.cancel("personal", 2147483645)
        } else {
            // Both lists are empty or null, so all three personal ids are cancelled.
            notificationManager.cancel("personal", Int.MAX_VALUE)
            notificationManager.cancel("personal", 2147483646)
            notificationManager.cancel("personal", 2147483645)
        }
    }

    /**
     * Updates personalized offer notification.
     */
    private fun updatePersonalizedOffer(silent: Boolean) {
        Logger.dLogStackTrace(NotificationCenter::class.java, "updatePersonalizedOffer(silent:$silent)")

        val context = MainApplication.getAppContext()
        val settings = SharedPreference.NotificationSettings.getInstance()
        val notificationManager = NotificationManagerCompat.from(context)
        // Runs on the general executor. A stored offer is posted under the personalized_offer tag
        // at 2147483638, which is Int.MAX_VALUE - 9; a null offer cancels it.
        if (personalizedOffers != null) {
            val notificationIntent = Intent(context, SplashActivity::class.java)
            notificationIntent.action = "com.drarotor.pasaj.PERSONALIZED_OFFER_NOTIFICATION"
            notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            val pendingIntent = PendingIntent.getActivity(context, 2147483638, notificationIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)

            val bigTextStyle = NotificationCompat.BigTextStyle()
            // U+200F starts both header and description, as in the display notices.
            val header = String.format(Locale.getDefault(), "\u200f%s", personalizedOffers!!.header)
            val description = String.format(Locale.getDefault(), "\u200f%s", personalizedOffers!!.description.toLocalized())

            bigTextStyle.setBigContentTitle(header)
            bigTextStyle.bigText(description)

            // The channel id comes from an empty prefix and the base personal. The channel is
            // created in the personal group under the special offers name.
            var channelId = getPersonalizedOfferChannelId("personal")
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var group: NotificationChannelGroup? = null
                for (g in nm.notificationChannelGroups)
                    if ("personal" == g?.id) {
                        group = g
                        break
                    }
                val groupName = context.getString(R.string.notifications)
                if (group == null || groupName != group.name) nm.createNotificationChannelGroup(NotificationChannelGroup("personal", groupName))

                val channel = nm.getNotificationChannel(channelId)
                val channelName = context.getString(R.string.special_offers)
                val soundUri = settings.soundUri?.toUri()
                val s = channel?.sound
                // The same three comparisons as the other channels, gathered into one flag.
                var needsReset = (soundUri != s)
                val vibrate = settings.isVibrationEnabled
                needsReset = needsReset || (vibrate != (channel == null || channel.shouldVibrate() && channel.vibrationPattern.size > 1 && channel.vibrationPattern[1] > 0))
                val led = settings.isLedEnabled
                needsReset = needsReset || (led != (channel == null || channel.shouldShowLights()))

                if (needsReset) {
                    nm.deleteNotificationChannel(channelId)
                    channelId = increaseNumberOfPersonalizedOfferChannelRecreations("personal")
                }
                if (channel == null || channel.name != channelName || needsReset) {
                    val messageChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                    messageChannel.group = "personal"
                    messageChannel.enableVibration(true)
                    if (vibrate) messageChannel.vibrationPattern = longArrayOf(0, 300) else messageChannel.vibrationPattern = longArrayOf(0)
                    if (led) {
                        messageChannel.enableLights(true)
                        messageChannel.lightColor = getLedColor(context)
                    } else messageChannel.enableLights(false)
                    if (soundUri != null) {
                        val audioAttributes = AudioAttributes

                                .Builder()

                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)

                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .build()
                        messageChannel.setSound(soundUri, audioAttributes)
                    } else messageChannel.setSound(null, null)
                    // Unlike the other personal channels, this one shows full content on the lock
                    // screen, matching the public visibility on the builder.
                    messageChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    nm.createNotificationChannel(messageChannel)
                }
            }

            // setOnlyAlertOnce keeps an offer that is replaced while showing from alerting again.
            val builder = NotificationCompat
                .Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notif)
                .setContentTitle(header)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                .setContentText(description)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true) //alert only the first time, not on updates
                .setColor(Color.RED)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
                .setStyle(bigTextStyle)
                .setContentIntent(pendingIntent)

            val intent = Intent(context, NotificationDismissedReceiver::class.java)
            intent.putExtra("notificationTag", "personalized_offer")
            intent.putExtra("notificationId", 2147483638)
            // The delete intent and the content intent share request code 2147483638 but target a
            // receiver and an activity, so they stay separate PendingIntents.
            val deleteIntent = PendingIntent.getBroadcast(context, 2147483638, intent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)
            builder.setDeleteIntent(deleteIntent)

            if (!silent) {
                builder.setVibrate(if (settings.isVibrationEnabled) longArrayOf(0, 300) else null)
                if (settings.isLedEnabled) builder.setLights(getLedColor(context), 1000, 1000)
                val soundUri = settings.soundUri?.toUri()
                builder.setSound(soundUri)
            } else {
                builder.setVibrate(null)
                builder.setSound(null)
            }

            notificationManager.notify("personalized_offer", 2147483638, builder.build())
        } else notificationManager.cancel("personalized_offer", 2147483638)
    }

    /**
     * Updates the messages notification based on the stored ones in the stack
     */
    private fun updateUnseenMessagesNotification(silent: Boolean) {
        // Runs on the messaging executor. While one conversation is left, its notification is
        // itself the group summary under 2147483644, which is Int.MAX_VALUE - 3. With more, each
        // conversation has its own id and a separate summary takes 2147483644.
        Logger.dLogStackTrace(NotificationCenter::class.java, "updateUnseenMessagesNotification(silent:$silent), mNotificationsStack: ${messageNotificationsStack.toString()}")

        val context = MainApplication.getAppContext()
        val manager = NotificationManagerCompat.from(context)
        // If the stack is not loaded or is empty, the shared id 2147483644 is cancelled and
        // nothing else is built.
        if (messageNotificationsStack == null || messageNotificationsStack!!.size() == 0) {
            manager.cancel("messaging", 2147483644)
            return
        }

        val sharedPrefs = SharedPreference.NotificationSettings.getInstance()
        val summaryStyle = NotificationCompat.InboxStyle()
        var summaryNumberOfMessages = 0
        // Walks from the last index down, so removeAt(i) only shifts entries that have already
        // been handled.
        for (i in messageNotificationsStack!!.size() - 1 downTo 0) {
            val conversationId = messageNotificationsStack!!.keyAt(i)
            val stack = messageNotificationsStack!!.get(conversationId, null)
            val messages = stack.messages
            val hasMessages = messages != null && messages.isNotEmpty()
            if (!hasMessages) {
                // Once only one conversation is left, its notification is posted under the shared
                // id 2147483644 rather than its own id. Cancelling here therefore follows the same
                // rule, measured on the size before the removal.
                manager.cancel("messaging", if (messageNotificationsStack!!.size() > 1) (conversationId % Int.MAX_VALUE).toInt() else 2147483644)
                messageNotificationsStack!!.removeAt(i)
                continue
            }

            val conversation = stack.linkedConversation
            val messagesCount = messages.size
            // messages holds the loaded messages, while messagesCount is the count used in the
            // title, the badge and the summary total.
            val messageLimit = stack.messagesCount
            // At most 25 messages are put into the style; 40 loaded messages give 25.
            val shownMessagesCount = min(messagesCount, 25)
            // The summary total adds messagesCount for conversations that still have messages,
            // since emptied ones are removed before this line.
            summaryNumberOfMessages += messageLimit


            //Intent for when the notification is dismissed
            val dismissIntent = Intent(context, NotificationDismissedReceiver::class.java)
                .putExtra("notificationTag", "messaging")
                .putExtra("conversationId", conversationId)
            // Per-conversation notification id and request code: the conversation id modulo
            // Int.MAX_VALUE, so 5000000000 gives 705032706.
            val notificationId = (conversationId % Int.MAX_VALUE).toInt()
            // The request code is the notification id, so each conversation keeps its own delete
            // intent even though the intents differ only in extras.
            val dismissPendingIntent = PendingIntent.getBroadcast(context, notificationId, dismissIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)

            val sender = Person.Builder()
                .setName(context.getString(R.string.you))
                .setIcon(getUserPictureIcon(context, SharedPreference.Default.getInstance().userPictureFull))
                .setKey(MainApplication.getUserSId().toString()) // id's are the same as keys
                .build()
            val messagingStyle = NotificationCompat.MessagingStyle(sender)
            val senders = HashSet<Int>() // ids of the senders that have a picture
            var uri: Uri? = null
            val images = HashMap<Long, Uri>()
            // Pre-pass, on Android 9 and later only, over the last shownMessagesCount messages. It
            // collects the ids of senders that have a picture, and for stickers, photos and games
            // a content URI of the attachment. It stops once there are at least five senders and
            // three images; until then every sender with a picture is added, so the set can hold
            // more than five.
            if (MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT > 0 || MESSAGING_STYLE_CONVERSATION_VISIBLE_MESSAGE_PREVIEWS_COUNT > 0) {
                for (j in messagesCount - shownMessagesCount until messagesCount) {
                    if (senders.size >= MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT && images.size >= MESSAGING_STYLE_CONVERSATION_VISIBLE_MESSAGE_PREVIEWS_COUNT) break

                    val message = messages[j]
                    val pictureUrl = message.userPictureFull
                    val senderId = message.userSId
                    if (pictureUrl != null) senders.add(senderId)

                    // The preview URI is assigned through also and kept only when non-null. Each
                    // lookup can block for up to eight seconds.
                    if (message.`is`(MessageType.STICKER, MessageType.PHOTO, MessageType.GAME) && getMessagePreviewUri(context, message.attachmentFull).also { uri = it } != null) images[message.id] = uri!!
                }
            }

            // Main loop, from index shownMessagesCount - 1 down to 0. latestMessagesTime and
            // summaryLine come from the first message of type 0, 1 or 2 that it handles.
            var latestMessagesTime = 0L
            val repeatedMessageTexts = HashSet<Long>()
            var summaryLine: String? = null
            var j = shownMessagesCount - 1
            while (j >= 0) {
                val message = messages[j]
                // A repeated message is the second pass over an image message, which shows the
                // copyable text instead of the display text.
                val wasRepeated = repeatedMessageTexts.contains(message.id)
                val pictureUrl = message.userPictureFull
                var pictureIcon: IconCompat? = null
                // Only senders found in the pre-pass get a picture, and each picture is a blocking
                // load.
                if (senders.contains(message.userSId)) pictureIcon = getUserPictureIcon(context, pictureUrl)
                val text = "\u200F" + (if (wasRepeated) message.copyableText else message.getDisplayText(context, false)) // right-to-left mark at the start of the text
                val time = message.dateInMillis
                var senderName: String? = null
                val isEvent = message.`is`(MessageType.CONVERSATION_EVENT)
                if (isEvent) senderName = "\u200B" // zero-width space as the sender name of events
                else if (!message.isOwn(false)) senderName = message.userName

                val sender = Person.Builder()
                    .setName(senderName)
                    .setIcon(pictureIcon)
                    .setKey(message.userSId.toString()) // id's are the same as keys
                    .build()
                val newMessage = NotificationCompat.MessagingStyle.Message(text, time, sender)
                uri = images[message.id]
                // An image message gets its preview as data. If it also has copyable text, the j++
                // undoes the j-- below, so the same index runs again as a repeat: at j = 3 the
                // image entry goes in first, then a second entry with the text, and the loop moves
                // on to 2.
                if (uri != null && !wasRepeated) {
                    newMessage.setData("image/*", uri)
                    if (message.isCopyable) {
                        repeatedMessageTexts.add(message.id)
                        j++ // that's what you call a do while kinda loop
                    }
                }
                // Type 0 builds a one-to-one style without a title, and types 1 and 2 build a
                // group style titled with the conversation name. Messages of any other type are
                // added to neither style.
                when (conversation.type.toInt()) {
                    0 -> {
                        if (summaryLine == null) summaryLine = message.getDisplayText(context, false).toString()
                        if (latestMessagesTime == 0L) latestMessagesTime = message.dateInMillis
                        messagingStyle.setGroupConversation(false)
                        messagingStyle.addMessage(newMessage)
                        summaryStyle.addLine(message.getDisplayText(context, true))
                    }
                    1, 2 -> {
                        if (summaryLine == null) summaryLine = message.getDisplayText(context, true).toString()
                        if (latestMessagesTime == 0L) latestMessagesTime = message.dateInMillis
                        messagingStyle.setConversationTitle(conversation.name)
                        messagingStyle.setGroupConversation(true)
                        messagingStyle.addMessage(newMessage)

                        summaryStyle.addLine(message.getDisplayText(context, true))
                    }
                }
                j--
            }
            //Intent for when a messaging notification is clicked
            val pendingIntent = getMessagingPendingIntent(context, notificationId, conversation)
            // Per-conversation channel conversation_<id>, with a _N suffix after recreations, in
            // the messaging group.
            var messagingChannelId = getMessagingChannelId(conversationId)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val messagingGroupExists = notificationManager.notificationChannelGroups.firstOrNull {
                    "messaging" == it.id
                }
                val groupName = context.getString(R.string.chats)
                if (messagingGroupExists == null || !groupName.contentEquals(messagingGroupExists.name)) notificationManager.createNotificationChannelGroup(NotificationChannelGroup(
                    "messaging", groupName))

                val oldChannel = notificationManager.getNotificationChannel(messagingChannelId)
                // The channel carries the conversation name, so a renamed conversation renames its
                // channel in place.
                val channelName = conversation.name

                val newSound = sharedPrefs.soundUri?.let { Uri.parse(it) }
                val recreateSound = newSound != (oldChannel?.sound)
                val vibrationEnabled = sharedPrefs.isVibrationEnabled
                val recreateVibration = vibrationEnabled != (oldChannel == null || oldChannel.shouldVibrate() && oldChannel.vibrationPattern.size > 1 && oldChannel.vibrationPattern[1] > 0L) // if it should vibrate but the vibration is just a pause and it's at the start of array
                val ledEnabled = sharedPrefs.isLedEnabled
                val recreateLed = ledEnabled != (oldChannel == null || oldChannel.shouldShowLights())
                var recreateChannel = recreateSound || recreateVibration || recreateLed
                if (recreateChannel) {
                    notificationManager.deleteNotificationChannel(messagingChannelId)
                    messagingChannelId = increaseNumberOfMessagingChannelRecreations(conversationId)
                }
                if (oldChannel == null || oldChannel.name != channelName || recreateChannel) {
                    // Type 0 conversations get high importance, which allows heads-up display;
                    // other types get default importance.
                    val messagingChannel = NotificationChannel(messagingChannelId,
                        channelName, if (conversation.type == 0.toByte()) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT)
                    messagingChannel.group = "messaging"
                    messagingChannel.enableVibration(true)
                    messagingChannel.vibrationPattern = if (vibrationEnabled) longArrayOf(0L, 300L) else longArrayOf(0L)
                    if (ledEnabled) {
                        messagingChannel.enableLights(true)
                        messagingChannel.lightColor = getLedColor(context)
                    } else messagingChannel.enableLights(false)

                    if (newSound != null) messagingChannel.setSound(newSound,
                        AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()
                    )
                    else messagingChannel.setSound(null, null)
                    messagingChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

                    notificationManager.createNotificationChannel(messagingChannel)
                }
            }
            // The title comes from a plural of messageLimit with the conversation name. The large
            // icon is a blocking picture load, and the time shown is that of the latest handled
            // message, or now when none was handled.
            val messagingBuilder = NotificationCompat.Builder(context, messagingChannelId)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_notif)
                .setContentTitle(context.resources.getQuantityString(R.plurals.new_messages_from_conversation, messageLimit, conversation.name, messageLimit))
                .setLargeIcon(getConversationPicture(context, conversation.pictureFull))
                .setContentText(summaryLine)
                .setWhen(if (latestMessagesTime != 0L) latestMessagesTime else System.currentTimeMillis()).setAutoCancel(true).setOnlyAlertOnce(true)
                .setColor(-0x10000)
                .setNumber(messageLimit)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setStyle(messagingStyle)
                .setGroup("messaging").setGroupSummary(messageNotificationsStack!!.size() <= 1).setContentIntent(pendingIntent).setDeleteIntent(dismissPendingIntent)
            if (!silent) {
                messagingBuilder.setVibrate(if (sharedPrefs.isVibrationEnabled) longArrayOf(0L, 300L) else null)
                if (sharedPrefs.isLedEnabled) messagingBuilder.setLights(getLedColor(context), 1000, 1000)
                messagingBuilder.setSound(sharedPrefs.soundUri?.let { Uri.parse(it) })
            } else {
                messagingBuilder.setVibrate(null)
                messagingBuilder.setSound(null)
            }
            // A lone conversation is posted under 2147483644 as its own group summary. With more
            // than one, it uses its own id and the summary below takes 2147483644.
            manager.notify("messaging", if (messageNotificationsStack!!.size() > 1) notificationId else 2147483644, messagingBuilder.build())
        }


        // Summary for several conversations. Its content intent opens the messaging tab with an
        // empty Conversation, and both of its intents use request code 2147483644.
        if (messageNotificationsStack!!.size() > 1) {
            val conversationId = 2147483644
            val pendingIntent = getMessagingPendingIntent(context, conversationId, com.drarotor.pasaj.model.im.Conversation())
            val dismissIntent = Intent(context, NotificationDismissedReceiver::class.java).putExtra("notificationTag", "messaging")
            val dismissPendingIntent = PendingIntent.getBroadcast(context, conversationId, dismissIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)

            // Channel conversation_messaging_miscellaneous, since getMessagingChannelId puts the
            // conversation_ prefix in front of the author text.
            var messagingChannelId = getMessagingChannelId("messaging_miscellaneous")
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val messagingGroupExists = notificationManager.notificationChannelGroups.firstOrNull {
                    "messaging" == it.id
                }
                val groupName = context.getString(R.string.chats)
                if (messagingGroupExists == null || !groupName.contentEquals(messagingGroupExists.name)) {
                    notificationManager.createNotificationChannelGroup(NotificationChannelGroup("messaging", groupName))
                }
                val oldChannel = notificationManager.getNotificationChannel(messagingChannelId)
                val channelName = context.getString(R.string.miscellaneous)
                val newSound = sharedPrefs.soundUri?.let { Uri.parse(it) }

                val recreateSound = newSound != oldChannel?.sound
                val vibrationEnabled = sharedPrefs.isVibrationEnabled
                val recreateVibration = vibrationEnabled xor (oldChannel == null || (oldChannel.shouldVibrate() && oldChannel.vibrationPattern.size > 1 && oldChannel.vibrationPattern[1] > 0L)) // if it should vibrate but the vibration is just a pause and it's at the start of array
                val ledEnabled = sharedPrefs.isLedEnabled
                val recreateLed = ledEnabled xor (oldChannel == null || oldChannel.shouldShowLights())
                var recreateChannel = recreateSound || recreateVibration || recreateLed
                if (recreateChannel) {
                    notificationManager.deleteNotificationChannel(messagingChannelId)
                    messagingChannelId = increaseNumberOfMessagingChannelRecreations("messaging_miscellaneous")
                }
                if (oldChannel == null || oldChannel.name != channelName || recreateChannel) {
                    val messagingChannel = NotificationChannel(
                        messagingChannelId,
                        channelName,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    messagingChannel.group = "messaging"
                    messagingChannel.enableVibration(true)
                    messagingChannel.vibrationPattern = if (vibrationEnabled) longArrayOf(
                        0L,
                        300L
                    ) else longArrayOf(0L)
                    if (ledEnabled) {
                        messagingChannel.enableLights(true)
                        messagingChannel.lightColor = getLedColor(context)
                    } else messagingChannel.enableLights(false)

                    if (newSound != null) messagingChannel.setSound(
                        newSound,
                        AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                    )
                    else messagingChannel.setSound(null, null)
                    messagingChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

                    notificationManager.createNotificationChannel(messagingChannel)
                }
            }

            // The subtext joins two plurals, the messages summed over all conversations and the
            // number of conversations, for example 7 messages from 3 conversations.
            val summaryBuilder = NotificationCompat.Builder(context, messagingChannelId)
                .setSmallIcon(R.drawable.ic_notif)
                .setContentTitle(context.getString(R.string.patogh_unread_messages))
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                .setSubText(
                    context.getString(
                        R.string.count_from_count,
                        context.resources.getQuantityString(
                            R.plurals.count_new_messages, summaryNumberOfMessages, summaryNumberOfMessages),
                        context.resources.getQuantityString(
                            R.plurals.count_conversations, messageNotificationsStack!!.size(), messageNotificationsStack!!.size()
                        )))
                .setAutoCancel(false).setOnlyAlertOnce(true)
                .setColor(-0x10000)
                .setNumber(summaryNumberOfMessages)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setStyle(summaryStyle)
                .setGroup("messaging").setGroupSummary(true).setContentIntent(pendingIntent).setDeleteIntent(dismissPendingIntent)
            if (!silent) {
                summaryBuilder.setVibrate(if (sharedPrefs.isVibrationEnabled) longArrayOf(0L, 300L) else null)
                if (sharedPrefs.isLedEnabled) summaryBuilder.setLights(getLedColor(context), 1000, 1000)
                summaryBuilder.setSound(sharedPrefs.soundUri?.let { Uri.parse(it) })
            } else {
                summaryBuilder.setVibrate(null)
                summaryBuilder.setSound(null)
            }
            manager.notify("messaging", 2147483644, summaryBuilder.build())
        }
    }

    // Builds the progress notification for a composition and returns it; showing decides whether
    // it is also posted. Posting and cancelling use the compose id without a tag. Without a
    // registered bundle it returns null and, when showing is true, cancels that id.
    @JvmStatic
    fun updateVideoComposeNotification(id: Int, showing: Boolean): Notification? {
        val context = MainApplication.getAppContext()
        val nm = NotificationManagerCompat.from(context)
        val bundle = composingVideoBundles[id]
        if (bundle != null) {
            // No stored percentage reads as 0, which gives an indeterminate bar and no text; 45
            // gives a bar at 45 of 100 and the text 45%.
            val progress = composingPercentages[id] ?: 0
            val i = Intent(context, SplashActivity::class.java)
            i.action = "com.drarotor.pasaj.VIDEO_COMPOSE_NOTIFICATION"
            i.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            when {
                // Message compositions open the messaging tab; every other content type opens the
                // profile tab.
                ContentType.MESSAGE.`is`(bundle.postingContentType) -> {
                    i.putExtra("open_messaging_tab", true)
                    val recipient = request.getComposingVideoMediaRecipients(id)
                    val r = recipient?.get(0)
                    // A Conversation is built from the first recipient only when there is a single
                    // recipient with a valid conversation type and idType 0; otherwise an empty
                    // Conversation is passed.
                    i.putExtra(
                        "conversation",
                        if (recipient != null && recipient.size <= 1 && r!!.isConversationTypeValid && r.idType.toInt() == 0)
                            com.drarotor.pasaj.model.im.Conversation(r)
                        else com.drarotor.pasaj.model.im.Conversation()
                    )
                }
                else -> {
                    i.putExtra("open_profile_tab", true)
                }
            }
            // The compose id is the request code, so each composition keeps its own content
            // intent.
            val pi = PendingIntent.getActivity(
                context,
                id,
                i,
                MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                val channelName = context.getString(R.string.compose_video)
                // The video_compose channel has no sound, vibration or lights, and it is created
                // again only when missing or renamed.
                var mChannel = mNotificationManager.getNotificationChannel("video_compose")

                // check if the channel exists and its name matches
                if (mChannel == null || mChannel.name != channelName) {
                    mChannel = NotificationChannel(
                        "video_compose",
                        channelName,
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    mChannel.enableVibration(false)
                    mChannel.enableLights(false)
                    mChannel.setSound(null, null)
                    mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    // Create the channel
                    mNotificationManager.createNotificationChannel(mChannel)
                }
            }
            // Marked ongoing and not auto-cancelled. The large icon is the video cover, which
            // stays null until it is cached on the bundle.
            val b: NotificationCompat.Builder = NotificationCompat.Builder(context, "video_compose")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.ic_notif).setContentTitle(context.getString(R.string.composing_video))
                .setProgress(100, progress, progress <= 0)
                .setLargeIcon(loadCoverPictureAsync(context, bundle))
                .setContentText(if (progress > 0) String.format(Locale.getDefault(), "%d%%", progress) else null)
                .setOngoing(true).setAutoCancel(false).setOnlyAlertOnce(false)
                .setColor(Color.RED).setCategory(NotificationCompat.CATEGORY_PROGRESS)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pi).setVibrate(null).setSound(null, AudioManager.STREAM_NOTIFICATION)
            val notification = b.build()

            // The notification is returned whether or not it was posted.
            if (showing) nm.notify(id, notification)
            return notification
        } else if (showing) nm.cancel(id)
        return null
    }


    // Both withdrawal paths run WithdrawPersonalizedOfferRunnable on the general executor at
    // immediate priority.
    private fun withdrawPersonalizedOfferInternal(offerId: String?) {
        Logger.log(NotificationCenter::class.java, "Withdrawing personalized offer...")
        NotificationExecutors.general.submit(WithdrawPersonalizedOfferRunnable(offerId,
            PriorityRunnable.Priority.IMMEDIATE))
    }

    // Deleted messages are applied by DeleteMessagesSuccessfulRunnable on the messaging executor,
    // and only once the stack is loaded.
    override fun deleteMessagesSuccessful(conversationId: Long, notification: MessageNotification) {
        Logger.dLogStackTrace(NotificationCenter::class.java)
        if (messageNotificationsStack == null) return
        NotificationExecutors.messaging.submit(DeleteMessagesSuccessfulRunnable(notification, conversationId,
            PriorityRunnable.Priority.HIGH))
    }

    // A deleted conversation simply has its notification dismissed.
    override fun deleteConversationSuccessful(updateId: Long, conversationId: Long, isChannel: Boolean, stickerId: Int, unseenCounts: UnseenCounts?) {
        Logger.dLogStackTrace(NotificationCenter::class.java)
        dismissNotification(conversationId)
    }

    // Edits are applied on the messaging executor, and only once the stack is loaded.
    override fun editMessages(conversationId: Long, updateId: Long, edits: LongSparseArray<EditedMessage>) {
        Logger.dLogStackTrace(NotificationCenter::class.java)
        if (messageNotificationsStack == null) return
        NotificationExecutors.messaging.submit(EditMessagesRunnable(conversationId, edits,
            PriorityRunnable.Priority.MEDIUM))
    }

    // Calls, call requests, follow requests, personal notifications and offers are notified only
    // while the app is in the background; in the foreground these callbacks return at once.
    override fun handleCallRequests(callRequests: ArrayList<CallRequest>) {
        if (MainApplication.isAppInForeground()) return
        notifyNewCallRequests(callRequests)
    }
    override fun handleCalls(calls: ArrayList<com.drarotor.pasaj.model.call.Call>) {
        if (MainApplication.isAppInForeground()) return
        notifyNewCalls(calls)
    }
    // Follow requests also need notifications enabled for setting key 101.
    override fun handleFollowRequests(followRequests: ArrayList<FollowRequest>) {
        if (MainApplication.isAppInForeground() ||
            !SharedPreference.NotificationSettings.getInstance().areNotificationsEnabledFor(101))
            return
        NotificationExecutors.personalAndFollowRequests.submit(HandleFollowRequestsRunnable(followRequests,
            PriorityRunnable.Priority.MEDIUM))
    }

    override fun handleNotifications(notifications: ArrayList<com.drarotor.pasaj.model.notification.Notification>) {
        if (MainApplication.isAppInForeground()) return

        val sp = SharedPreference.NotificationSettings.getInstance()
        NotificationExecutors.personalAndFollowRequests.submit(HandleNotificationsRunnable(notifications, sp,
            PriorityRunnable.Priority.MEDIUM))
    }

    // Seen conversations go to MarkConversationAsSeenRunnable at high priority, the same level as
    // message deletions.
    override fun markConversationAsSeen(conversationId: Long, notification: MessageNotification) {
        Logger.dLogStackTrace(NotificationCenter::class.java)
        if (messageNotificationsStack == null) return
        NotificationExecutors.messaging.submit(MarkConversationAsSeenRunnable(notification, conversationId,
            PriorityRunnable.Priority.HIGH))
    }

    // A null set of removed call ids is replaced by an empty set before it is queued.
    override fun onCallHistoriesDeleted(removedCallIds: HashSet<String>?) {
        NotificationExecutors.general.submit(OnCallHistoriesDeletedRunnable(removedCallIds ?: HashSet(), PriorityRunnable.Priority.MEDIUM))
    }

    // Clearing the call history also clears the unsuccessful calls notification.
    override fun onCallsHistoryCleared() = clearUnsuccessfulCalls()

    // New messages are dropped when the stack is not loaded, the batch is empty, or the
    // conversation was hidden through setConversationVisibility.
    override fun onNewInboundMessages(notification: MessageNotification) {
        Logger.dLogStackTrace(NotificationCenter::class.java)
        if (messageNotificationsStack == null ||
            notification.messages.isEmpty() ||
            conversationsVisibilityMapper.get(notification.linkedConversation.id, false)) return
        NotificationExecutors.messaging.submit(OnNewInboundMessagesRunnable(notification,
            PriorityRunnable.Priority.MEDIUM))
    }

    override fun onNotificationDeleted(notification: com.drarotor.pasaj.model.notification.Notification) {
        NotificationExecutors.personalAndFollowRequests.submit(OnNotificationDeletedRunnable(notification,
            PriorityRunnable.Priority.MEDIUM))
    }

    override fun onNotificationsCleared() = clearPersonalNotifications()

    override fun removeCallRequests(removedCallRequestIds: HashSet<String>) = notifyRemovedCallRequests(removedCallRequestIds)

    override fun removeFollowRequests(removedFollowRequestIds: HashSet<String>) {
        NotificationExecutors.personalAndFollowRequests.submit(RemoveFollowRequestsRunnable(removedFollowRequestIds,
            PriorityRunnable.Priority.MEDIUM))
    }

    override fun showPersonalizedOffer(personalizedOffer: PersonalizedOffers) {
        if (MainApplication.isAppInForeground()) return
        Logger.log(NotificationCenter::class.java, "Showing personalized offer...")
        NotificationExecutors.general.submit(ShowPersonalizedOfferRunnable(personalizedOffer,
            PriorityRunnable.Priority.MEDIUM))
    }

    // A replacement is queued at high priority, where showPersonalizedOffer uses medium.
    override fun replacePersonalizedOffer(offer: PersonalizedOffers) {
        if (MainApplication.isAppInForeground()) return
        Logger.log(NotificationCenter::class.java, "Replacing personalized offer...")
        NotificationExecutors.general.submit(ReplacePersonalizedOfferRunnable(offer,
            PriorityRunnable.Priority.HIGH))
    }

    // Join request updates are queued only when notifications are enabled for setting key 1003,
    // the club is not muted and the club was not hidden through setConversationVisibility.
    override fun updateClubJoinRequests(updateJoinRequests: UpdateJoinRequests) {
        if (SharedPreference.NotificationSettings.getInstance().areNotificationsEnabledFor(1003)
            && !updateJoinRequests.isMuted
            && !conversationsVisibilityMapper.get(updateJoinRequests.club.id, false))
            NotificationExecutors.general.submit(UpdateClubJoinRequestsRunnable(updateJoinRequests, PriorityRunnable.Priority.MEDIUM))
    }

    // Runs on the general executor from the checker. As with messages, a single club is posted
    // under the shared id 2147483643, which is Int.MAX_VALUE - 4, as its own group summary. With
    // several clubs, each uses its club id modulo Int.MAX_VALUE, and a separate summary takes
    // 2147483643.
    fun updateUnseenJoinRequestNotifications(silent: Boolean) {
        Logger.dLogStackTrace(
            NotificationCenter::class.java,
            "updateUnseenJoinRequestNotifications(silent:$silent), mJoinRequestNotificationsStack: $joinRequestNotificationsStack"
        )
        val context = MainApplication.getAppContext()
        val manager = NotificationManagerCompat.from(context)
        if (joinRequestNotificationsStack.size() == 0) {
            manager.cancel("join_requests", 2147483643)
        } else {
            val settings = SharedPreference.NotificationSettings.getInstance()
            val style = NotificationCompat.InboxStyle()
            var totalJoinRequests = 0
            // Descending walk, so removing a club at index i does not move entries not yet
            // visited.
            for (i in joinRequestNotificationsStack.size() - 1 downTo 0) {
                val clubId = joinRequestNotificationsStack.keyAt(i)
                // The !! holds for any key taken from keyAt, unless a null value was stored for
                // it.
                val data = joinRequestNotificationsStack.get(clubId, null)!!
                val requests = data.addedRequests
                // A club whose added requests are null or empty is not drawn; the else branch
                // below cancels it and removes it from the stack.
                if (requests != null && requests.isNotEmpty()) {
                    val club = data.club
                    val requestsCount = requests.size
                    totalJoinRequests += requestsCount
                    val conversationTitle = "\u200F" + context.getString(R.string.join_requests_from_club_name, club.title)
                    val creationDate = data.creationDate
                    val notificationDismissIntent = Intent(context, NotificationDismissedReceiver::class.java)
                    notificationDismissIntent.putExtra("notificationTag", "join_requests")
                    notificationDismissIntent.putExtra("conversationId", clubId)
                    // Club notification id: the club id modulo Int.MAX_VALUE, kept as a Long here
                    // and narrowed to Int when posting.
                    val clubNotificationId = clubId % Int.MAX_VALUE
                    // The request code is the negated id. A club's delete intent goes to the same
                    // receiver as a conversation's, so with equal ids they would resolve to one
                    // PendingIntent: club 42 uses -42 while conversation 42 uses 42.
                    val requestCode = (-clubNotificationId).toInt()
                    val clubNotificationDismissPendingIntent = PendingIntent.getBroadcast(context, requestCode, notificationDismissIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)
                    val self = Person.Builder()
                        .setName(context.getString(R.string.you))
                        .setIcon(getUserPictureIcon(context, SharedPreference.Default.getInstance().userPictureFull))
                        .setKey(MainApplication.getUserId_2())
                        .build()
                    val messagingStyle = NotificationCompat.MessagingStyle(self)
                    messagingStyle.conversationTitle = conversationTitle
                    messagingStyle.isGroupConversation = true
                    // The picture quota is checked before adding, so up to six users with pictures
                    // are marked; this is skipped below Android 9.
                    val visibleUsers = HashSet<Int>()
                    if (MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT > 0) {
                        for (j in 0 until requestsCount) {
                            val m = requests[j]
                            val pictureFull = m.pictureFull
                            val userId = m.sId
                            if (pictureFull != null && visibleUsers.size <= MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT) visibleUsers.add(userId)
                        }
                    }
                    var firstUserName: String? = null
                    // Requests are added from the last index to the first, so firstUserName, the
                    // content text, is the name on the last request in the list.
                    for (j in requests.indices.reversed()) {
                        val m = requests[j]
                        val pictureFull = m.pictureFull
                        val userPicture =
                            if (visibleUsers.contains(m.sId)) getUserPictureIcon(context, pictureFull)
                            else null
                        // Each entry's text is the user's reputation through a plural. The
                        // quantity is reputation.toInt(), and the number shown is shortened by
                        // Config.getMinimizedTextForNumber.
                        val text =
                            "\u200F" + context.resources.getQuantityString(
                                R.plurals.reputation_count,
                                m.reputation.toInt(),
                                Config.getMinimizedTextForNumber(Locale.ENGLISH, m.reputation)
                            )
                        // Every entry carries the notification's creation date as its time.
                        val notificationCreationDate = data.creationDate
                        val user = Person.Builder()
                            .setName(m.name)
                            .setIcon(userPicture)
                            .setKey(m.sId.toString())
                            .build()
                        messagingStyle.addMessage(
                            NotificationCompat.MessagingStyle.Message(
                                text,
                                notificationCreationDate,
                                user
                            )
                        )
                        if (firstUserName == null) firstUserName = m.name
                        style.addLine(
                            String.format(
                                Locale.getDefault(),
                                "\u200F%s: %s",
                                club.title,
                                m.name
                            )
                        )
                    }
                    // Tapping opens the messaging tab with this club, and the negative request
                    // code keeps each club's content intent separate.
                    val clubNotificationIntent = Intent(context, SplashActivity::class.java)
                    clubNotificationIntent.action = "com.drarotor.pasaj.JOIN_REQUEST_NOTIFICATION"
                    clubNotificationIntent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    clubNotificationIntent.putExtra("open_messaging_tab", true)
                    clubNotificationIntent.putExtra("club", com.drarotor.pasaj.model.im.Conversation(club))
                    val clubNotificationPendingIntent = PendingIntent.getActivity(context, requestCode, clubNotificationIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)
                    // One channel per club, join_request_<club id>, named with the club title
                    // text, so a title change renames the channel in place.
                    var clubJoinRequestsChannelId = getJoinRequestsChannelId(clubId)
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // create/recreate notification group and channel for this club.
                        val clubJoinRequestsChannelGroup = notificationManager.notificationChannelGroups.firstOrNull {
                            it.id == "join_requests"
                        }
                        val clubJoinRequestsChannelGroupName = context.getString(R.string.join_requests)
                        if (clubJoinRequestsChannelGroup == null || !clubJoinRequestsChannelGroupName.contentEquals(
                                clubJoinRequestsChannelGroup.name
                            )
                        ) {
                            // our channel group is not there or with a different name, so create our channel group
                            notificationManager.createNotificationChannelGroup(
                                NotificationChannelGroup(
                                    "join_requests",
                                    clubJoinRequestsChannelGroupName
                                )
                            )
                        }
                        var clubJoinRequestsChannel: NotificationChannel? =
                            notificationManager.getNotificationChannel(
                                clubJoinRequestsChannelId
                            )
                        val notificationSound = settings.soundUri
                        val notificationSoundUri =
                            if (notificationSound != null) Uri.parse(
                                notificationSound
                            ) else null
                        val soundChanged: Boolean =
                            notificationSoundUri != clubJoinRequestsChannel?.sound

                        val isVibrationEnabledInSettings = settings.isVibrationEnabled
                        val vibrationChanged: Boolean = isVibrationEnabledInSettings != (
                                clubJoinRequestsChannel == null || clubJoinRequestsChannel.shouldVibrate()
                                        && clubJoinRequestsChannel.vibrationPattern.size > 1 && clubJoinRequestsChannel.vibrationPattern[1] > 0
                                )
                        val isLightEnabledInSettings = settings.isLedEnabled
                        val lightChanged: Boolean = isLightEnabledInSettings != (
                                clubJoinRequestsChannel == null || clubJoinRequestsChannel.shouldShowLights()
                                )
                        // if need to change the channel settings
                        val recreateChannel: Boolean = soundChanged || vibrationChanged || lightChanged

                        if (recreateChannel) {
                            notificationManager.deleteNotificationChannel(clubJoinRequestsChannelId)
                            // the recreated channel gets a new id
                            clubJoinRequestsChannelId = increaseNumberOfJoinRequestsChannelRecreations(clubId)
                        }
                        if (clubJoinRequestsChannel == null || clubJoinRequestsChannel.name != conversationTitle || recreateChannel) {
                            clubJoinRequestsChannel =
                                NotificationChannel(
                                    clubJoinRequestsChannelId,
                                    conversationTitle,
                                    NotificationManager.IMPORTANCE_DEFAULT
                                )
                            clubJoinRequestsChannel.group = "join_requests"
                            clubJoinRequestsChannel.enableVibration(true)
                            if (isVibrationEnabledInSettings) {
                                clubJoinRequestsChannel.vibrationPattern =
                                    longArrayOf(0, 300)
                            } else {
                                clubJoinRequestsChannel.vibrationPattern = longArrayOf(0)
                            }
                            if (isLightEnabledInSettings) {
                                clubJoinRequestsChannel.enableLights(true)
                                clubJoinRequestsChannel.lightColor =
                                    getLedColor(context)
                            } else {
                                clubJoinRequestsChannel.enableLights(false)
                            }
                            if (notificationSoundUri != null) {
                                clubJoinRequestsChannel.setSound(notificationSoundUri, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                            } else {
                                clubJoinRequestsChannel.setSound(null, null)
                            }
                            clubJoinRequestsChannel.lockscreenVisibility =
                                Notification.VISIBILITY_PRIVATE

                            notificationManager.createNotificationChannel(clubJoinRequestsChannel)
                        }
                    }
                    val notificationBuilder = NotificationCompat.Builder(context, clubJoinRequestsChannelId)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setSmallIcon(R.drawable.ic_notif)
                        .setContentTitle(
                            context.resources.getQuantityString(
                                R.plurals.new_requests_from_club,
                                requestsCount,
                                club.title,
                                requestsCount
                            )
                        )
                        .setLargeIcon(
                            getConversationPicture(
                                context,
                                com.drarotor.pasaj.model.im.Conversation(club).pictureFull
                            )
                        )
                        .setContentText(firstUserName)
                    // A creation date of 0 is shown as the current time.
                    if (creationDate == 0L) notificationBuilder.setWhen(System.currentTimeMillis()) else notificationBuilder.setWhen(
                        creationDate
                    )
                    // Group summary only while a single club is in the stack, the same size rule
                    // that chooses the posting id below.
                    notificationBuilder.setAutoCancel(true)
                        .setOnlyAlertOnce(true)
                        .setColor(Color.RED)
                        .setNumber(requestsCount)
                        .setCategory(Notification.CATEGORY_MESSAGE)
                        .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                        .setStyle(messagingStyle)
                        .setGroup("join_requests")
                        .setGroupSummary(joinRequestNotificationsStack.size() <= 1)
                        .setContentIntent(clubNotificationPendingIntent)
                        .setDeleteIntent(clubNotificationDismissPendingIntent)
                    if (!silent) {
                        notificationBuilder.setVibrate(if (settings.isVibrationEnabled) longArrayOf(
                            0,
                            300
                        ) else null)
                        if (settings.isLedEnabled) {
                            notificationBuilder.setLights(getLedColor(context), 1000, 1000)
                        }
                        notificationBuilder.setSound(
                            settings.soundUri?.let { Uri.parse(it) }
                        )
                    } else {
                        notificationBuilder.setVibrate(null)
                        notificationBuilder.setSound(null)
                    }
                    manager.notify(
                        "join_requests",
                        if (joinRequestNotificationsStack.size() > 1) clubNotificationId.toInt() else 2147483643,
                        notificationBuilder.build()
                    )
                } else {
                    // A club with no pending requests is dropped from the stack, and its
                    // notification is cancelled. The id chosen here follows the same size rule as
                    // notify() below, and it is evaluated before the entry is removed.
                    manager.cancel(
                        "join_requests",
                        if (joinRequestNotificationsStack.size() > 1) (clubId % Int.MAX_VALUE).toInt() else 2147483643
                    )
                    joinRequestNotificationsStack.removeAt(i)
                }
            }
            // If more than one club is left after the walk, the summary is posted with its own
            // intents under 2147483643.
            if (joinRequestNotificationsStack.size() > 1) {
                val joinRequestsNotificationIntent = Intent(context, SplashActivity::class.java)
                joinRequestsNotificationIntent.action = "com.drarotor.pasaj.JOIN_REQUEST_NOTIFICATION"
                joinRequestsNotificationIntent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // opens the MESSAGING tab
                joinRequestsNotificationIntent.putExtra(
                    "open_messaging_tab",
                    true
                )
                // if represents a summary notification, create an empty conversation object
                joinRequestsNotificationIntent.putExtra("club", com.drarotor.pasaj.model.im.Conversation())
                // The content and delete intents share request code 2147483643 but target
                // different components, so they stay distinct.
                val joinRequestsPendingIntent =
                    PendingIntent.getActivity(context, 2147483643, joinRequestsNotificationIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)
                val notificationDismissIntent = Intent(context, NotificationDismissedReceiver::class.java)
                notificationDismissIntent.putExtra("notificationTag", "join_requests")
                val pendingIntent =
                    PendingIntent.getBroadcast(context, 2147483643, notificationDismissIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)
                // Summary channel join_request_join_requests_miscellaneous, with a _N suffix after
                // recreations.
                var clubJoinRequestsChannelId = getJoinRequestsChannelId("join_requests_miscellaneous")
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // create/recreate notification group and the miscellaneous channel.
                    val clubJoinRequestsChannelGroup = notificationManager.notificationChannelGroups.firstOrNull {
                        it.id == "join_requests"
                    }
                    val clubJoinRequestsChannelGroupName = context.getString(R.string.join_requests)
                    if (clubJoinRequestsChannelGroup == null || !clubJoinRequestsChannelGroupName.contentEquals(
                            clubJoinRequestsChannelGroup.name
                        )
                    ) {
                        // our channel group is not there or with a different name, so create our channel group
                        notificationManager.createNotificationChannelGroup(
                            NotificationChannelGroup(
                                "join_requests",
                                clubJoinRequestsChannelGroupName
                            )
                        )
                    }
                    var clubJoinRequestsChannel: NotificationChannel? =
                        notificationManager.getNotificationChannel(
                            clubJoinRequestsChannelId
                        )

                    val miscellaneousNamePosfix: String = context.getString(R.string.miscellaneous)
                    val notificationSound = settings.soundUri
                    val notificationSoundUri =
                        if (notificationSound != null) Uri.parse(
                            notificationSound
                        ) else null
                    val soundChanged: Boolean =
                        notificationSoundUri != clubJoinRequestsChannel?.sound

                    val isVibrationEnabledInSettings = settings.isVibrationEnabled
                    val vibrationChanged: Boolean = isVibrationEnabledInSettings != (
                            clubJoinRequestsChannel == null || clubJoinRequestsChannel.shouldVibrate()
                                    && clubJoinRequestsChannel.vibrationPattern.size > 1 && clubJoinRequestsChannel.vibrationPattern[1] > 0
                            )
                    val isLightEnabledInSettings = settings.isLedEnabled
                    val lightChanged: Boolean = isLightEnabledInSettings != (
                            clubJoinRequestsChannel == null || clubJoinRequestsChannel.shouldShowLights())

                    // if need to change the channel settings
                    val recreateChannel: Boolean = soundChanged || vibrationChanged || lightChanged

                    if (recreateChannel) {
                        notificationManager.deleteNotificationChannel(clubJoinRequestsChannelId)
                        // the recreated channel gets a new id
                        clubJoinRequestsChannelId = increaseNumberOfJoinRequestsChannelRecreations("join_requests_miscellaneous")
                    }
                    if (clubJoinRequestsChannel == null || clubJoinRequestsChannel.name != miscellaneousNamePosfix || recreateChannel) {
                        clubJoinRequestsChannel =
                            NotificationChannel(
                                clubJoinRequestsChannelId,
                                miscellaneousNamePosfix,
                                NotificationManager.IMPORTANCE_DEFAULT
                            )
                        clubJoinRequestsChannel.group = "join_requests"
                        clubJoinRequestsChannel.enableVibration(true)
                        if (isVibrationEnabledInSettings) {
                            clubJoinRequestsChannel.vibrationPattern =
                                longArrayOf(0, 300)
                        } else {
                            clubJoinRequestsChannel.vibrationPattern = longArrayOf(0)
                        }
                        if (isLightEnabledInSettings) {
                            clubJoinRequestsChannel.enableLights(true)
                            clubJoinRequestsChannel.lightColor =
                                getLedColor(context)
                        } else {
                            clubJoinRequestsChannel.enableLights(false)
                        }
                        if (notificationSoundUri != null) {
                            clubJoinRequestsChannel.setSound(notificationSoundUri, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                        } else {
                            clubJoinRequestsChannel.setSound(null, null)
                        }
                        clubJoinRequestsChannel.lockscreenVisibility =
                            Notification.VISIBILITY_PRIVATE

                        notificationManager.createNotificationChannel(clubJoinRequestsChannel)
                    }
                }
                // The subtext nests two plurals, the total number of requests and a clubs count,
                // for example 5 requests from 2 clubs.
                val notificationBuilder = NotificationCompat.Builder(context, clubJoinRequestsChannelId)
                    .setSmallIcon(R.drawable.ic_notif)
                    .setContentTitle(context.getString(R.string.patogh_join_requests))
                    .setLargeIcon(
                        BitmapFactory.decodeResource(
                            context.resources, R.mipmap.ic_launcher
                        )
                    )
                    .setSubText(
                        context.resources.getQuantityString(
                            R.plurals.new_requests_from_clubs,
                            totalJoinRequests,
                            totalJoinRequests, context.resources.getQuantityString(
                                R.plurals.clubs_count,
                                joinRequestNotificationsStack.size(),
                                joinRequestNotificationsStack.size()
                            )
                        )
                    )
                    .setAutoCancel(false)
                    .setOnlyAlertOnce(true)
                    .setColor(Color.RED)
                    .setNumber(totalJoinRequests)
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                    .setStyle(style)
                    .setGroup("join_requests")
                    .setGroupSummary(true)
                    .setContentIntent(joinRequestsPendingIntent)
                    .setDeleteIntent(pendingIntent)
                if (!silent) {
                    notificationBuilder.setVibrate(if (settings.isVibrationEnabled) longArrayOf(
                        0,
                        300
                    ) else null)
                    if (settings.isLedEnabled) notificationBuilder.setLights(
                        getLedColor(context),
                        1000,
                        1000
                    )
                    notificationBuilder.setSound(
                        settings.soundUri?.let { Uri.parse(it) }
                    )
                } else {
                    notificationBuilder.setVibrate(null)
                    notificationBuilder.setSound(null)
                }
                manager.notify("join_requests", 2147483643, notificationBuilder.build())
            }
        }
    }

    override fun withdrawPersonalizedOffer(offerId: String) {
        withdrawPersonalizedOfferInternal(offerId)
    }


    // The request delegate doubles as this presenter's request object.
    override fun getRequest(): WebSocketBaseRequest = request

    // Comes last in the body, so it runs after every property initializer. The two counts are
    // assigned before the checker is submitted, so no update reads them unset.
    init {
        MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 5 else 0
        MESSAGING_STYLE_CONVERSATION_VISIBLE_MESSAGE_PREVIEWS_COUNT = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 3 else 0
        // The checker holds a timeChecker thread for the life of the process, since runTimeChecker
        // returns only if its sleep is interrupted.
        NotificationExecutors.timeChecker.submit(Runnable { runTimeChecker() })
    }
}
