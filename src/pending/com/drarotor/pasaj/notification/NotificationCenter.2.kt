package com.drarotor.pasaj.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.util.LongSparseArray
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.IconCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.activity.splash.SplashActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.isInForeground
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
import com.drarotor.pasaj.model.im.MessageNotification
import com.drarotor.pasaj.model.im.club.join.requests.UpdateJoinRequests
import com.drarotor.pasaj.model.market.offer.PersonalizedOffers
import com.drarotor.pasaj.util.AccentManager
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

@SuppressLint("UseSparseArrays")
object NotificationCenter : WebSocketBasePresenter(), NotificationCenterContract.Presenter,
    Message.Presenter, Message.NotificationOnlyPresenter,
    Conversation.Presenter, Profile.Presenter, Profile.NotificationOnlyPresenter,
    Call.Presenter, Market.Presenter, Market.NotificationOnlyPresenter, Call.NotificationOnlyPresenter, Common.Presenter, Club.Presenter, Club.NotificationOnlyPresenter {

    private fun getMessagePreviewUri(context: Context, messagePreview: String?): Uri? {
        // SVG previews are skipped. Only files Glide downloads as-is are exposed through the
        // FileProvider.
        if (messagePreview != null && !Config.isSvg(messagePreview)) {
            try {
                Glide.with(context).downloadOnly().load(messagePreview)
                    .onlyRetrieveFromCache(!MainApplication.isAppInForeground())
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get(8000, TimeUnit.MILLISECONDS)?.let {
                        // The authority string must match the provider declared in the manifest,
                        // otherwise getUriForFile throws IllegalArgumentException.
                        return FileProvider.getUriForFile(context, "com.drarotor.pasaj.provider", it)
                    }
            } catch (ignore: ExecutionException) {
            } catch (ignore: InterruptedException) {
            } catch (ignore: TimeoutException) {}
        }
        return null
    }

    internal var messageNotificationsStack: LongSparseArray<MessageNotification>? = null

    internal var personalizedOffers: PersonalizedOffers? = null

    internal val joinRequestNotificationsStack: LongSparseArray<UpdateJoinRequests> = LongSparseArray()

    private fun getJoinRequestsChannelId(author: Any?) = getChannelId("join_request_", author)

    private fun increaseNumberOfJoinRequestsChannelRecreations(author: Any?) = increaseNumberOfChannelRecreations("join_request_", author)

    private fun getUserPictureBitmap(context: Context, url: String?): Bitmap? = url?.run {
        // 40 dp is converted to pixels, so the circle-cropped avatar fits notification icon size.
        val pictureSize = Config.convertDpToPx(context, 40f)
        try {
            // This is a blocking load with the same cache-only rule as the previews. Any of the
            // three caught failures turns into a null picture.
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
        // A null value is stored before loading starts. containsKey then stays true while the load
        // is in flight, so repeated calls return null instead of starting duplicate Glide
        // requests. If the load fails, the entry stays null and that conversation is never
        // retried.
        if (!conversationPicturesMapper.containsKey(conversationId)) {
            conversationPicturesMapper[conversationId] = null
            val pictureSize = Config.convertDpToPx(context, 40f)
            val target = object : CustomTarget<Bitmap>(pictureSize, pictureSize) {

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Storing the bitmap and scheduling a messaging update lets the notification
                    // be rebuilt with the picture that was missing on the first pass.
                    conversationPicturesMapper[conversationId] = resource
                    scheduleForMessagingUpdate(forceUpdate)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            }
            // Glide's into(target) has to be called on the main thread, so the request is posted
            // there. This method itself may run on a notification executor.
            NotificationExecutors.mainThread.execute {
                Glide.with(context).`as`(Bitmap::class.java).load(url).transform(CircleCrop()).into(target)
            }
            null
        } else conversationPicturesMapper[conversationId]
    }

    private fun getUserPictureIcon(context: Context, url: String?): IconCompat? = getUserPictureBitmap(context, url)?.let(IconCompat::createWithBitmap)

    private fun getUserPictureIconAsync(context: Context, key: String, url: String?, index: Int): IconCompat? = getUserPictureBitmapAsync(context, key, url, index)?.let(IconCompat::createWithBitmap)

    // Returns the cached picture, or starts loading it on the main thread and returns null meanwhile
    private fun getUserPictureBitmapAsync(context: Context, key: String, url: String?, index: Int): Bitmap? = url?.let {
        // This works like the conversation variant, keyed by the caller's string. A placeholder
        // null marks the load as started, so a failed load leaves null cached for that key.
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

    private fun getForegroundServicePendingIntent(context: Context, requestCode: Int, intent: Intent): PendingIntent {
        // From Oreo on, starting a background service from a PendingIntent needs
        // getForegroundService. Older versions use a plain service intent.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent.getForegroundService(context, requestCode, intent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)
        } else {
            PendingIntent.getService(context, requestCode, intent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)
        }
    }

    @JvmStatic
    fun getMessagingPendingIntent(context: Context?, requestCode: Int, conversation: com.drarotor.pasaj.model.im.Conversation?): PendingIntent {
        val intent = Intent(context, SplashActivity::class.java).apply {
            action = "com.drarotor.pasaj.MESSAGING_NOTIFICATION"
            // CLEAR_TOP with SINGLE_TOP brings an existing SplashActivity forward with onNewIntent
            // instead of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("open_messaging_tab", true)
            putExtra("conversation", conversation)
        }
        // The caller's requestCode keeps PendingIntents for different conversations distinct. With
        // UPDATE_CURRENT, a reused code overwrites the extras of the earlier intent.
        return PendingIntent.getActivity(context, requestCode, intent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)
    }

    /**
     * In the foreground, updates are throttled to 2 s. In the background, they are posted
     * immediately.
     */
    private fun getNotifyingUpdateInterval(): Long = if (isInForeground()) 2000L else 0L

    @JvmStatic
    fun getUpdatesCollectorNotification(): Notification {
        val context = MainApplication.getAppContext()

        val intent = Intent(context, SplashActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP // to prevent from launching SplashActivity again if it's already running
        }
        // A fixed request code near Int.MAX_VALUE keeps this PendingIntent from colliding with
        // per-item request codes.
        val contentIntent = PendingIntent.getActivity(context, Int.MAX_VALUE - 10, intent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)

        // creating notification channel for SDK >= Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelId = "updates_collector"
            val channelName = context.getString(R.string.updating_notifications)

            // The channel is only (re)created when it is missing or its name differs, for example
            // after a locale change. createNotificationChannel only updates the name and
            // description of an existing channel.
            if (notificationManager.getNotificationChannel(channelId)?.name != channelName) {
                // Low importance with no sound, vibration or lights keeps this ongoing service
                // notification silent.
                val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW).apply {
                    enableVibration(false)
                    enableLights(false)
                    setSound(null, null)
                    lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                }
                notificationManager.createNotificationChannel(channel)
            }
        }

        // The ID has to match the channelId created above.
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

    @JvmStatic
    fun dismissJoinRequest(conversationId: Long) {
        Logger.log(NotificationCenter::class.java, "Dismissing conversation (id=$conversationId) join requests notification...")
        Logger.dLogStackTrace(NotificationCenter::class.java)

        NotificationExecutors.general.submit(object : PriorityRunnable(PriorityRunnable.Priority.IMMEDIATE) {

            override fun run() {
                val context = MainApplication.getAppContext()

                // dismissing the notification
                NotificationManagerCompat.from(context).cancel("join_requests", (conversationId % Int.MAX_VALUE).toInt())
                // The entry is removed after cancel. The rescheduled update then rebuilds from the
                // stack without this conversation.
                joinRequestNotificationsStack.remove(conversationId)

                val dLog1Tag = NotificationCenter::class.java
                val dLog1Message = "JoinRequest stack size after removal: ${joinRequestNotificationsStack.size()}"
                Logger.dLog(dLog1Tag, dLog1Message)

                scheduleForJoinRequestsUpdate(true)
            }
        })
    }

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
                    // Each key is folded the same way as when the notification was posted, so
                    // cancel hits the same tag/ID pair.
                    notificationManagerCompat.cancel("join_requests", (key % Int.MAX_VALUE).toInt())
                    i++
                }
                // The stack is cleared only after all its keys have been cancelled, since
                // cancelling needs those keys.
                joinRequestNotificationsStack.clear()

                scheduleForJoinRequestsUpdate(true)
            }
        })
    }

    @JvmStatic
    fun dismissNotification(conversationId: Long) {
        Logger.dLogStackTrace(NotificationCenter::class.java)
        // When the stack was never created there is nothing to dismiss, so no task is queued.
        if (messageNotificationsStack == null) return
        Logger.log(NotificationCenter::class.java, "Dismissing conversation (id=$conversationId) messaging notification...")

        NotificationExecutors.messaging.submit(object : PriorityRunnable(PriorityRunnable.Priority.IMMEDIATE) {

            override fun run() {
                val context = MainApplication.getAppContext()

                // dismissing the notification
                NotificationManagerCompat.from(context).cancel("messaging", (conversationId % Int.MAX_VALUE).toInt())
                // The stack is re-read inside the task. This relies on it not being nulled between
                // submission and run.
                messageNotificationsStack!!.remove(conversationId)

                Logger.dLog(NotificationCenter::class.java, "Notification stack size after removal: ${messageNotificationsStack!!.size()}")

                scheduleForMessagingUpdate(true)
            }
        })
    }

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

    @JvmStatic
    fun dismissPersonalizedOffer() {
        // When there is no current offer, null is passed through as the id.
        withdrawPersonalizedOfferInternal(personalizedOffers?.id)
    }

    @JvmStatic
    fun clearUnsuccessfulCallsAndCallRequests() {
        Logger.log(NotificationCenter::class.java, "Dismissing unsuccessful call and call request notifications...")
        Logger.dLogStackTrace(NotificationCenter::class.java)

        NotificationExecutors.general.submit(object : PriorityRunnable(PriorityRunnable.Priority.IMMEDIATE) {

            override fun run() {
                // Both lists are cleared on the general executor, and the calls notification is
                // then rebuilt from the empty lists.
                unsuccessfulCallsStack.clear()
                callRequestsStack.clear()

                scheduleForCallsUpdate(true)
            }
        })
    }

    internal var unsuccessfulCallsStack = ArrayList<com.drarotor.pasaj.model.call.Call>()

    internal var callRequestsStack = ArrayList<CallRequest>()

    private fun getCallsChannelId(author: Any?) = getChannelId("calls_", author)

    private fun getPersonalChannelId(author: Any?) = getChannelId("", author)

    private fun getOngoingCallsChannelId() = getChannelId("", "ongoing_calls")

    private fun getUnsuccessfulCallsChannelId(author: Any?) = getChannelId("", author)

    private fun getMessagingChannelId(author: Any?) = getChannelId("conversation_", author)

    private fun getPersonalizedOfferChannelId(author: Any?) = getChannelId("", author)

    private infix fun getChannelId(prefix: String, author: Any?): String {
        val baseId = prefix + author
        val numberOfRecreatedChannels = SharedPreference.NotificationSettings.getInstance().getNumberOfRecreatedChannels(baseId, 0)
        // Channel IDs are baseId plus "_N" once recreated. N is the count stored for baseId, for
        // example "conversation_42" and then "conversation_42_2" after two recreations. A count of
        // 0 keeps the bare baseId, so the first channel keeps its plain name.
        return baseId + (if (numberOfRecreatedChannels == 0) "" else "_$numberOfRecreatedChannels")
    }

    private fun increaseNumberOfCallsChannelRecreations(author: Any?) = increaseNumberOfChannelRecreations("calls_", author)

    private fun increaseNumberOfMessagingChannelRecreations(author: Any?) = increaseNumberOfChannelRecreations("conversation_", author)

    /**
     * This bumps the stored recreation count for prefix + author and returns the new channel ID.
     * getChannelId then yields the same ID. The count is persisted with apply(), so the write is
     * asynchronous, but the in-memory preference value changes at once.
     */
    private infix fun increaseNumberOfChannelRecreations(prefix: String, author: Any?): String {
        val baseId = prefix + author
        val settings = SharedPreference.NotificationSettings.getInstance()
        val numberOfRecreatedChannels = settings.getNumberOfRecreatedChannels(baseId, 0) + 1
        settings.setNumberOfRecreatedChannels(baseId, numberOfRecreatedChannels).apply()
        return "${baseId}_$numberOfRecreatedChannels"
    }

    private fun getLedColor(context: Context?): Int = AccentManager.getAccentColor(context)

    internal val conversationPicturesMapper = HashMap<Long, Bitmap?>()
    internal val userPicturesMapper = HashMap<String, Bitmap?>()
}
