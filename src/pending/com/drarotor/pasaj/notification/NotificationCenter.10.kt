package com.drarotor.pasaj.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.util.LongSparseArray
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import helpers.StringHelpers
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.activity.splash.SplashActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Call
import com.drarotor.pasaj.messaging.request.model.Club
import com.drarotor.pasaj.messaging.request.model.Common
import com.drarotor.pasaj.messaging.request.model.Conversation
import com.drarotor.pasaj.messaging.request.model.Market
import com.drarotor.pasaj.messaging.request.model.Message
import com.drarotor.pasaj.messaging.request.model.Profile
import com.drarotor.pasaj.model.im.club.join.requests.UpdateJoinRequests
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.util.Locale

@SuppressLint("UseSparseArrays")
class NotificationCenter private constructor(): WebSocketBasePresenter(),
    NotificationCenterContract.Presenter,
    Message.Presenter,
    Message.NotificationOnlyPresenter,
    Conversation.Presenter,
    Profile.Presenter,
    Profile.NotificationOnlyPresenter,
    Call.Presenter,
    Market.Presenter,
    Market.NotificationOnlyPresenter,
    Call.NotificationOnlyPresenter,
    Common.Presenter,
    Club.Presenter,
    Club.NotificationOnlyPresenter {
    /**
     * Rebuilds every join-request notification from the stack on each call. Pass silent as true to
     * refresh the content without sound or vibration.
     */
    fun updateUnseenJoinRequestNotifications(silent: Boolean) {
        Logger.dLogStackTrace(
            NotificationCenter::class.java,
            "updateUnseenJoinRequestNotifications(silent:$silent), mJoinRequestNotificationsStack: $joinRequestNotificationsStack"
        )
        val context = MainApplication.getAppContext()
        val manager = NotificationManagerCompat.from(context)
        // Once no club has pending requests, the shared summary or lone notification is removed.
        if (joinRequestNotificationsStack.size() == 0) {
            // Only the fixed id is cancelled here. Per-club ids are cancelled as their entries are
            // removed in the loop.
            manager.cancel("join_requests", 2147483643)
        } else {
            val settings = SharedPreference.NotificationSettings.getInstance()
            val style = NotificationCompat.InboxStyle()
            // Sums requests over all clubs that are still shown, and feeds the summary's number
            // and subtext.
            var totalJoinRequests = 0
            // Walks from the highest index down so that removeAt(i) in the else branch does not
            // shift entries that have not been visited yet.
            for (i in joinRequestNotificationsStack.size() - 1 downTo 0) {
                val clubId = joinRequestNotificationsStack.keyAt(i)
                // The key was just read from the array at index i, so the lookup cannot return the
                // null default and the assertion holds.
                val data = joinRequestNotificationsStack.get(clubId, null)!!
                val requests = data.addedRequests
                if (requests != null && requests.isNotEmpty()) {
                    val club = data.club
                    val requestsCount = requests.size
                    totalJoinRequests += requestsCount
                    // The leading right-to-left mark makes the title lay out right to left,
                    // whatever language the club title is in.
                    val conversationTitle = "\u200F" + context.getString(R.string.join_requests_from_club_name, club.title)
                    val creationDate = data.creationDate
                    val notificationDismissIntent = Intent(context, NotificationDismissedReceiver::class.java)
                    notificationDismissIntent.putExtra("notificationTag", "join_requests")
                    notificationDismissIntent.putExtra("conversationId", clubId)
                    // Club ids are Longs but notification ids and request codes are Ints, so the
                    // id is folded into the Int range first. For example, a club id of 2147483650
                    // gives 3. Two clubs whose ids differ by exactly Int.MAX_VALUE share one
                    // notification slot.
                    val clubNotificationId = clubId % Int.MAX_VALUE
                    // The negated id is the request code for both the dismiss and the content
                    // PendingIntent of this club. Each club therefore gets its own PendingIntent
                    // instead of the FLAG_UPDATE_CURRENT flag overwriting the extras of another
                    // club's intent.
                    val requestCode = (-clubNotificationId).toInt()
                    val clubNotificationDismissPendingIntent = PendingIntent.getBroadcast(context, requestCode, notificationDismissIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)
                    val self = Person.Builder()
                        .setName(context.getString(R.string.you))
                        .setIcon(getUserPictureIcon(context, SharedPreference.Default.getInstance().userPictureFull))
                        .setKey(MainApplication.getUserId())
                        .build()
                    // The current user is the MessagingStyle owner, and each requester appears as
                    // a message sender in a group conversation.
                    val messagingStyle = NotificationCompat.MessagingStyle(self)
                    messagingStyle.conversationTitle = conversationTitle
                    messagingStyle.isGroupConversation = true
                    // Only users in this set get a picture icon in the message list. The set fills
                    // only while MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT is
                    // positive.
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
                    // Requests are added to the style in reverse order, so firstUserName holds the
                    // last request in the list. That name becomes the collapsed content text.
                    for (j in requests.indices.reversed()) {
                        val m = requests[j]
                        val pictureFull = m.pictureFull
                        val userPicture =
                            if (visibleUsers.contains(m.sId)) getUserPictureIcon(context, pictureFull)
                            else null
                        // The reputation value is the plural quantity. Its minimized English form,
                        // for example "1.2K", is what the text displays.
                        val text =
                            "\u200F" + context.resources.getQuantityString(
                                R.plurals.reputation_count,
                                m.reputation.toInt(),
                                Config.getMinimizedTextForNumber(Locale.ENGLISH, m.reputation)
                            )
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
                        // Every request line of every club is added to one shared InboxStyle. That
                        // style is only used by the multi-club summary.
                        style.addLine(
                            String.format(
                                Locale.getDefault(),
                                "\u200F%s: %s",
                                club.title,
                                m.name
                            )
                        )
                    }
                    val clubNotificationIntent = Intent(context, SplashActivity::class.java)
                    clubNotificationIntent.action = "com.drarotor.pasaj.JOIN_REQUEST_NOTIFICATION"
                    clubNotificationIntent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    clubNotificationIntent.putExtra("open_messaging_tab", true)
                    // A club notification opens the messaging tab with that club's conversation
                    // attached.
                    clubNotificationIntent.putExtra("club", com.drarotor.pasaj.model.im.Conversation(club))
                    val clubNotificationPendingIntent = PendingIntent.getActivity(context, requestCode, clubNotificationIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)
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
                        val notificationSound = settings.getSoundUri()
                        val notificationSoundUri =
                            if (notificationSound != null) Uri.parse(
                                notificationSound
                            ) else null
                        // Channel sound, vibration and lights cannot be changed after a channel is
                        // created on Android O and later. Any mismatch with the app settings
                        // therefore forces the channel to be deleted and recreated.
                        val soundChanged: Boolean =
                            notificationSoundUri != clubJoinRequestsChannel?.sound

                        val isVibrationEnabledInSettings = settings.isVibrationEnabled()
                        // A missing channel counts as "vibrating", and so does a channel whose
                        // pattern has a positive second entry. The pattern longArrayOf(0, 300)
                        // written below reads back as enabled, while longArrayOf(0) reads back as
                        // disabled.
                        val vibrationChanged: Boolean = isVibrationEnabledInSettings != (
                                clubJoinRequestsChannel == null || clubJoinRequestsChannel.shouldVibrate()
                                        && clubJoinRequestsChannel.vibrationPattern.size > 1 && clubJoinRequestsChannel.vibrationPattern[1] > 0
                                )
                        val isLightEnabledInSettings = settings.isLedEnabled()
                        // A missing channel counts as lights on. When there is no channel and the
                        // LED is off in settings, this reports a change and the channel is
                        // recreated.
                        val lightChanged: Boolean = isLightEnabledInSettings != (
                                clubJoinRequestsChannel == null || clubJoinRequestsChannel.shouldShowLights()
                                )
                        // if need to change the channel settings
                        val recreateChannel: Boolean = soundChanged || vibrationChanged || lightChanged

                        if (recreateChannel) {
                            // A deleted channel id cannot be recreated with fresh settings,
                            // because the system restores the old channel's settings. The counter
                            // bump yields a new id, and the builder below uses that new id.
                            notificationManager.deleteNotificationChannel(clubJoinRequestsChannelId)
                            // the recreated channel gets a new id
                            clubJoinRequestsChannelId = increaseNumberOfJoinRequestsChannelRecreations(clubId)
                        }
                        // The channel is also rebuilt when only the club title changed, so the
                        // channel name shown in system settings follows the club name.
                        if (clubJoinRequestsChannel == null || clubJoinRequestsChannel.name != conversationTitle || recreateChannel) {
                            clubJoinRequestsChannel =
                                NotificationChannel(
                                    clubJoinRequestsChannelId,
                                    conversationTitle,
                                    NotificationManager.IMPORTANCE_DEFAULT
                                )
                            clubJoinRequestsChannel.group = "join_requests"
                            // Vibration stays enabled on the channel even when it is off in
                            // settings. The pattern longArrayOf(0) then gives no actual vibration,
                            // and this keeps the shouldVibrate check above consistent.
                            clubJoinRequestsChannel.enableVibration(true)
                            if (isVibrationEnabledInSettings) {
                                clubJoinRequestsChannel.vibrationPattern =
                                    longArrayOf(0, 300)
                            } else {
                                // The one-element pattern has no index 1, so the check above reads
                                // it as vibration disabled.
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
                                com.daasuu.mp4compose.old.composer.a_2.b(
                                    AudioAttributes.USAGE_NOTIFICATION,
                                    AudioAttributes.CONTENT_TYPE_SONIFICATION,
                                    clubJoinRequestsChannel,
                                    notificationSoundUri
                                )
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
                                StringHelpers.pictureUrl(club.pictureVersion, "https://app.example")
                            )
                        )
                        .setContentText(firstUserName)
                    // A creation date of zero falls back to the current time, so the notification
                    // does not show the epoch as its timestamp.
                    if (creationDate == 0L) notificationBuilder.setWhen(System.currentTimeMillis()) else notificationBuilder.setWhen(
                        creationDate
                    )
                    // Together with setOnlyAlertOnce, an update to an already shown notification
                    // does not repeat the sound.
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
                    // These builder values only take effect below Android O. From O onward the
                    // channel's settings decide the alert. Silent updates clear sound and
                    // vibration so that refreshing the list does not alert again.
                    if (!silent) {
                        notificationBuilder.setVibrate(if (settings.isVibrationEnabled()) longArrayOf(
                            0,
                            300
                        ) else null)
                        if (settings.isLedEnabled()) {
                            notificationBuilder.setLights(getLedColor(context), 1000, 1000)
                        }
                        notificationBuilder.setSound(
                            settings.getSoundUri()?.let { Uri.parse(it) }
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
                    // notify() below, but it is evaluated on the already shrunk stack.
                    joinRequestNotificationsStack.removeAt(i)
                    manager.cancel(
                        "join_requests",
                        if (joinRequestNotificationsStack.size() > 1) (clubId % Int.MAX_VALUE).toInt() else 2147483643
                    )
                }
            }
            // The size is checked again after the loop because removals inside the loop can shrink
            // the stack. The summary is only posted while two or more clubs still have requests.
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
                // Shares the fixed id as its request code, so this summary PendingIntent is reused
                // and updated across calls instead of accumulating.
                val joinRequestsPendingIntent =
                    PendingIntent.getActivity(context, 2147483643, joinRequestsNotificationIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)
                val notificationDismissIntent = Intent(context, NotificationDismissedReceiver::class.java)
                notificationDismissIntent.putExtra("notificationTag", "join_requests")
                val pendingIntent =
                    PendingIntent.getBroadcast(context, 2147483643, notificationDismissIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)
                // The summary uses its own "miscellaneous" channel. It follows the same recreation
                // rules as the per-club channels.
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
                    val notificationSound = settings.getSoundUri()
                    val notificationSoundUri =
                        if (notificationSound != null) Uri.parse(
                            notificationSound
                        ) else null
                    val soundChanged: Boolean =
                        notificationSoundUri != clubJoinRequestsChannel?.sound

                    val isVibrationEnabledInSettings = settings.isVibrationEnabled()
                    val vibrationChanged: Boolean = isVibrationEnabledInSettings != (
                            clubJoinRequestsChannel == null || clubJoinRequestsChannel.shouldVibrate()
                                    && clubJoinRequestsChannel.vibrationPattern.size > 1 && clubJoinRequestsChannel.vibrationPattern[1] > 0
                            )
                    val isLightEnabledInSettings = settings.isLedEnabled()
                    val lightChanged: Boolean = isLightEnabledInSettings != (
                            clubJoinRequestsChannel == null || clubJoinRequestsChannel.shouldShowLights())

                    // if need to change the channel settings
                    val recreateChannel: Boolean = soundChanged || vibrationChanged || lightChanged

                    if (recreateChannel) {
                        notificationManager.deleteNotificationChannel(clubJoinRequestsChannelId)
                        // the recreated channel gets a new id
                        clubJoinRequestsChannelId = increaseNumberOfJoinRequestsChannelRecreations("join_requests_miscellaneous")
                    }
                    // The channel is rebuilt when its name no longer matches the localized
                    // "miscellaneous" string.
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
                            com.daasuu.mp4compose.old.composer.a_2.b(
                                AudioAttributes.USAGE_NOTIFICATION,
                                AudioAttributes.CONTENT_TYPE_SONIFICATION,
                                clubJoinRequestsChannel,
                                notificationSoundUri
                            )
                        } else {
                            clubJoinRequestsChannel.setSound(null, null)
                        }
                        clubJoinRequestsChannel.lockscreenVisibility =
                            Notification.VISIBILITY_PRIVATE

                        notificationManager.createNotificationChannel(clubJoinRequestsChannel)
                    }
                }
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
                    notificationBuilder.setVibrate(if (settings.isVibrationEnabled()) longArrayOf(
                        0,
                        300
                    ) else null)
                    if (settings.isLedEnabled()) notificationBuilder.setLights(
                        getLedColor(context),
                        1000,
                        1000
                    )
                    notificationBuilder.setSound(
                        settings.getSoundUri()?.let { Uri.parse(it) }
                    )
                } else {
                    notificationBuilder.setVibrate(null)
                    notificationBuilder.setSound(null)
                }
                // The summary always uses the fixed id, and this is the same id a lone club
                // notification takes. Posting it replaces that lone notification when the count
                // grows past one.
                manager.notify("join_requests", 2147483643, notificationBuilder.build())
            }
        }
    }

    override fun withdrawPersonalizedOffer(offerId: String) {
        withdrawPersonalizedOfferInternal(offerId)
    }

    companion object {
        @JvmStatic
        private val joinRequestNotificationsStack = LongSparseArray<UpdateJoinRequests>()
        private lateinit var request: NotificationRequestDelegate
        private val MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT = 0
    }

    override val request: NotificationRequestDelegate get() = Companion.request
}
