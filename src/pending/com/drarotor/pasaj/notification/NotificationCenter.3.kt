package com.drarotor.pasaj.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.util.LongSparseArray
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.RemoteMessage
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.activity.splash.SplashActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.data.DB
import com.drarotor.pasaj.data.PatoghDB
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
import com.drarotor.pasaj.model.notification.DeviceNotification
import com.drarotor.pasaj.model.notification.DisplayNotification
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.util.Locale

@SuppressLint("UseSparseArrays")
object NotificationCenter : WebSocketBasePresenter(),
    NotificationCenterContract.Presenter,
    Message.Presenter, Message.NotificationOnlyPresenter,
    Conversation.Presenter,
    Profile.Presenter, Profile.NotificationOnlyPresenter,
    Call.Presenter, Market.Presenter, Market.NotificationOnlyPresenter,
    Call.NotificationOnlyPresenter,
    Common.Presenter,
    Club.Presenter, Club.NotificationOnlyPresenter {
    private var personalNotifyMillis: Long = 0
    private var messagingNotifyMillis: Long = 0
    private var joinRequestsNotifyMillis: Long = 0
    private var callsNotifyMillis: Long = 0
    private var personalizedOfferNotifyMillis: Long = 0

    private fun increaseNumberOfOngoingCallsChannelRecreations(): String =
        increaseNumberOfChannelRecreations("", "ongoing_calls")

    private fun increaseNumberOfPersonalChannelRecreations(suffix: Any): String =
        increaseNumberOfChannelRecreations("", suffix)

    private fun increaseNumberOfPersonalizedOfferChannelRecreations(suffix: Any): String =
        increaseNumberOfChannelRecreations("", suffix)

    private fun increaseNumberOfUnsuccessfulCallsChannelRecreations(suffix: Any): String =
        increaseNumberOfChannelRecreations("", suffix)

    @JvmStatic
    fun init(wait: Boolean): Boolean {
        // The local copy is read once so the null check and the decision to load are made against
        // a single snapshot of the property.
        val messageNotificationsStack = messageNotificationsStack
        // Loading happens only when the stack has never been filled and the database may be used.
        // The return value reports whether a load was started, not whether it finished, because
        // the query runs asynchronously.
        if (messageNotificationsStack == null && PatoghDB.areDatabaseOperationsAllowed()) {
            DB.getInstance().executeOnNonUiThread {
                val start = System.currentTimeMillis()
                val latestMessages = DB.getInstance().messageNotificationsDao().latestMessages
                val end = System.currentTimeMillis()
                Logger.log(
                    NotificationCenter::class.java,
                    "Retrieving message notifications took ${end - start}ms."
                )
                // When wait is true the result is handed to the messaging executor as a
                // low-priority task, so it is applied in order with other messaging work.
                // Otherwise the stack is assigned directly on the database thread.
                if (wait) NotificationExecutors.messaging.submit(
                    LatestMessagesTask(
                        latestMessages,
                        PriorityRunnable.Priority.LOW
                    )
                )
                else NotificationCenter.messageNotificationsStack = latestMessages
            }
            return true
        }
        return false
    }

    private val request = NotificationRequestDelegate()
    private val conversationsVisibilityMapper = LongSparseArray<Boolean>()

    private fun loadCoverPictureAsync(context: Context, bundle: VideoComposeBundle?): Bitmap? {
        bundle?.let {
            // A cover already cached on the bundle is returned at once. When no cover is cached, a
            // load is started and this call returns null; the bitmap arrives later through the
            // target.
            bundle.cachedCover?.let { return bundle.cachedCover }

            val borderSize = Config.convertDpToPx(context, 40f)
            val target = CoverPictureTarget(borderSize, bundle)
            // The Glide request is started on the main-thread executor, so the target's callbacks
            // are delivered there.
            NotificationExecutors.mainThread.execute {
                Glide.with(context).`as`(Bitmap::class.java).load(it.coverUri).into(target)
            }
        }

        return null
    }

    /**
     * This reloads the stack unconditionally, replacing any existing value, unlike init which
     * loads only when the stack is null.
     */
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

    private var messageNotificationsStack: LongSparseArray<MessageNotification>? = null

    private val composingVideoBundles = HashMap<Int, VideoComposeBundle>()
    private val composingPercentages = HashMap<Int, Int>()

    @JvmStatic
    fun notify(remoteMessage: RemoteMessage) {
        if (!PatoghDB.areDatabaseOperationsAllowed()) return
        // The push data must contain a "payload" entry; a message without it throws here.
        request.notifyMessage(remoteMessage.data["payload"]!!)
    }

    @JvmStatic
    fun notifyCollected(notifications: ArrayList<DeviceNotification>) {
        if (!PatoghDB.areDatabaseOperationsAllowed()) return
        // Items are handled in list order. Payload items go through the same path as live pushes,
        // display items are shown directly, and any other type is ignored.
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

    private fun notifyNewCallRequests(newRequests: ArrayList<CallRequest?>) {
        val appSettings = SharedPreference.NotificationSettings.getInstance()
        // When notifications for category 111 are disabled in the app settings, new call requests
        // are dropped without queuing any task.
        if (!appSettings.areNotificationsEnabledFor(111))
            return

        NotificationExecutors.general.submit(
            NewCallRequestsTask(
                newRequests,
                PriorityRunnable.Priority.MEDIUM
            )
        )
    }

    private fun notifyNewCalls(newCalls: ArrayList<com.drarotor.pasaj.model.call.Call>) {
        val appSettings = SharedPreference.NotificationSettings.getInstance()
        // Unlike call requests, new calls are queued without an enabled check here. The settings
        // are passed into the task so it can make that decision itself.
        NotificationExecutors.general.submit(
            NewCallsTask(
                newCalls, appSettings,
                PriorityRunnable.Priority.MEDIUM
            )
        )
    }

    private fun notifyRemovedCallRequests(requestIds: HashSet<String?>) {
        NotificationExecutors.general.submit(
            RemovedCallRequestsTask(
                requestIds, PriorityRunnable.Priority.MEDIUM
            )
        )
    }

    @JvmStatic
    fun notifyResults(status: Any) {
        val context = MainApplication.getAppContext()

        val intent = Intent(context, SplashActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // A request code near Int.MAX_VALUE keeps this PendingIntent apart from the
        // per-notification ones built elsewhere from notification ids. The same value is reused
        // below as the notification id, so each status update replaces the previous one.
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
            // The channel is recreated when it is missing or when its stored name differs from the
            // current string, for example after a locale change. Calling createNotificationChannel
            // with an existing id updates the channel's name.
            if (notificationChannel == null || notificationChannel.name != channelName) {
                (NotificationChannel(
                    "updates_collector",
                    channelName,
                    NotificationManager.IMPORTANCE_LOW
                )).run {
                    enableVibration(false)
                    enableLights(false)
                    // A silent, low-importance channel keeps these frequent status updates from
                    // making sound or vibrating.
                    setSound(null, null)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    notificationManager.createNotificationChannel(this)
                }
            }
        }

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

    @JvmStatic
    fun onComposingFinished(id: Int) {
        // Both maps are cleared, so a later percentage update for this id is ignored until
        // composing starts again.
        composingVideoBundles.remove(id)
        composingPercentages.remove(id)
        Logger.logWithServer(
            true, Logger.Level.D, NotificationCenter::class.java,
            "Removed compose notification from map: $id"
        )
    }

    @JvmStatic
    fun onComposingStarted(composeBundle: VideoComposeBundle) {
        composingVideoBundles[composeBundle.id] = composeBundle
        Logger.logWithServer(
            true, Logger.Level.D, NotificationCenter::class.java,
            "Added compose notification to map: ${composeBundle.id}"
        )
    }

    private fun scheduleForPersonalUpdate(force: Boolean = false) {
        val moment = System.currentTimeMillis()
        // A forced schedule sets the deadline to the current moment, so the pending personal
        // update is due immediately instead of after the interval.
        if (force) personalNotifyMillis = moment
        else {
            // Long.MAX_VALUE acts as a "not scheduled" marker and a past timestamp means the last
            // window has elapsed; in either case the next deadline is now plus the update
            // interval. A deadline still in the future is left alone, so repeated calls within one
            // window do not push the deadline back.
            if (personalNotifyMillis == Long.MAX_VALUE || personalNotifyMillis < moment)
                personalNotifyMillis = moment + getNotifyingUpdateInterval()
        }
    }

    private fun scheduleForCallsUpdate(force: Boolean = false) {
        val moment = System.currentTimeMillis()
        if (force) callsNotifyMillis = moment
        else {
            if (callsNotifyMillis == Long.MAX_VALUE || callsNotifyMillis < moment)
                callsNotifyMillis = moment + getNotifyingUpdateInterval()
        }
    }

    internal fun scheduleForJoinRequestsUpdate(force: Boolean = false) {
        val moment = System.currentTimeMillis()
        if (force) joinRequestsNotifyMillis = moment
        else {
            if (joinRequestsNotifyMillis == Long.MAX_VALUE || joinRequestsNotifyMillis < moment)
                joinRequestsNotifyMillis = moment + getNotifyingUpdateInterval()
        }
    }

    internal fun scheduleForMessagingUpdate(force: Boolean = false) {
        val moment = System.currentTimeMillis()
        if (force) messagingNotifyMillis = moment
        else {
            if (messagingNotifyMillis == Long.MAX_VALUE || messagingNotifyMillis < moment)
                messagingNotifyMillis = moment + getNotifyingUpdateInterval()
        }
    }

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

    @JvmStatic
    fun setComposingPercentage(message: Int, percentage: Int) {
        if (composingVideoBundles.containsKey(message)) {
            val oldPercentage = composingPercentages[message]
            // The percentage is stored only when it changes. Only multiples of 10 are logged to
            // the server, so a 0 to 100 run produces at most 11 log lines.
            if (oldPercentage == null || oldPercentage != percentage) {
                composingPercentages[message] = percentage
                if (percentage % 10 == 0) Logger.logWithServer(
                    true,
                    Logger.Level.I,
                    NotificationCenter::class.java,
                    "Updating compose notification ($message) progress to: $percentage"
                )
            }
        }
    }

    @JvmStatic
    fun setConversationVisibility(chatId: Long, isHidden: Boolean) {
        val status = if (isHidden) "disabled" else "enabled"
        Logger.log(
            NotificationCenter::class.java,
            "Notifications for conversation id=$chatId are $status"
        )
        // True means notifications for this chat are hidden; the key is the chat id.
        conversationsVisibilityMapper.put(chatId, isHidden)
    }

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
            // With a link the splash activity opens it as a VIEW intent; without one it launches
            // normally with no data.
            action = if (linkFull != null) Intent.ACTION_VIEW else Intent.ACTION_MAIN
            data = if (linkFull != null) Uri.parse(linkFull) else null
        }
        // The notification id is also the request code. Distinct ids get distinct PendingIntents,
        // while a repeated id updates the existing intent's extras and data.
        val pendingIntent = PendingIntent.getActivity(
            context, notification.id, intent,
            MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG
        )

        val notificationStyle = NotificationCompat.BigTextStyle()
        // The U+200F right-to-left mark forces right-to-left layout of the title and body,
        // whatever direction their first characters have.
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

        // Tagging with the channel id keeps these ids apart from other notifications that might
        // use the same number without a tag.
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
}
