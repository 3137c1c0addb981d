package com.drarotor.pasaj.notification

import android.annotation.SuppressLint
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
import android.text.TextUtils

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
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
import com.drarotor.pasaj.model.notification.Notifications
import com.drarotor.pasaj.util.prefs.SharedPreference

@SuppressLint("UseSparseArrays")
class NotificationCenter : WebSocketBasePresenter(), NotificationCenterContract.Presenter,
        Message.Presenter, Message.NotificationOnlyPresenter, Conversation.Presenter, Profile.Presenter,
        Profile.NotificationOnlyPresenter, Call.Presenter, Market.Presenter, Market.NotificationOnlyPresenter,
        Call.NotificationOnlyPresenter, Common.Presenter, Club.Presenter, Club.NotificationOnlyPresenter {

    companion object {
        /**
         * This must be assigned before any update runs. Reading a lateinit property that has not
         * been set throws UninitializedPropertyAccessException.
         */
        internal lateinit var personalNotificationsStack: Notifications
    }

    /**
     * Updates the personal notifications and follow requests by putting all the available
     * notifications and follow requests in the currently available groups while cancelling
     * groups without any notifications or follow requests.
     *
     * @param silent Whether or not the notifications should be silent (no sound or vibration)
     */
    private fun updatePersonalNotifications(silent: Boolean) {
        // Logs the call's stack trace and current stack contents so unexpected updates can be
        // traced.
        Logger.dLogStackTrace(NotificationCenter::class.java, "updatePersonalNotifications(silent:$silent), mPersonalNotificationsStack: $personalNotificationsStack")
        val context = MainApplication.appContext
        val notificationSettings = SharedPreference.NotificationSettings.getInstance()
        val notificationManager = NotificationManagerCompat.from(context)
        // When nothing remains, all three tagged ids are cancelled together so no orphaned child
        // or summary stays in the shade.
        if (areThereAnyPersonalNotificationsAndFollowRequestsRemaining()) {
            /* Opens the app on the notifications tab when tapped. */
            val intent = Intent(context, SplashActivity::class.java).apply {
                action = "com.drarotor.pasaj.PERSONAL_NOTIFICATION"
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("open_notification_tab", true)
            }
            // One content PendingIntent is shared by all three notifications. Request code
            // Int.MAX_VALUE together with the update-current flag means later calls replace its
            // extras rather than creating new intents.
            val pendingIntent = PendingIntent.getActivity(context, Int.MAX_VALUE, intent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)

            // Each kind is posted or cancelled on its own, so a list that was emptied since the
            // last call removes its notification.
            if (personalNotificationsStack.hasNotifications()) {
                val notificationsBigTextStyle = NotificationCompat.BigTextStyle().apply {
                    setBigContentTitle(context.getString(R.string.patogh_notifications))
                    // The quantity string receives the count twice: once to pick the plural form
                    // and once as the format argument. For example, 1 and 4 produce different
                    // forms.
                    setSummaryText(context.resources.getQuantityString(R.plurals.you_have_new_notifications_count, personalNotificationsStack.notifications.size, personalNotificationsStack.notifications.size))
                    bigText(TextUtils.join("\n", personalNotificationsStack.notifications.toTypedArray()))
                }
                // getPersonalChannelId returns the current id for the key. It may be replaced
                // below if the channel has to be recreated, so the builder must use the updated
                // value.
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
                    // createNotificationChannelGroup with an existing id updates its name, so this
                    // only refreshes a stale localized group name. All three personal channels
                    // share the "personal" group.
                    if (notificationChannelGroup == null || personalChannelGroupName != notificationChannelGroup.name)
                        notificationManagerNative.createNotificationChannelGroup(NotificationChannelGroup("personal", personalChannelGroupName))

                    /* Create or update the notification channel if it's needed. */
                    var notificationChannel = notificationManagerNative.getNotificationChannel(channelId)
                    val personalChannelName = context.getString(R.string.profile)
                    val newSoundUri = notificationSettings.getSoundUri()?.let { Uri.parse(it) }
                    // Uri equality decides this. A null setting against a channel with no sound
                    // counts as unchanged, while any different parsed string forces the channel to
                    // be recreated.
                    val soundGotChanged = newSoundUri != notificationChannel?.sound
                    val vibrationEnabled = notificationSettings.isVibrationEnabled()
                    // An existing channel counts as vibrating only if shouldVibrate() is true and
                    // its pattern has a second entry above zero. This matches how channels are
                    // built below: {0, 300} means vibrate and {0} means silent, and both keep
                    // enableVibration(true). A missing channel counts as vibrating, but it gets
                    // created anyway because it is null.
                    val vibrationGotChanged = vibrationEnabled xor
                            (notificationChannel == null || notificationChannel.shouldVibrate() && notificationChannel.vibrationPattern.size > 1 && notificationChannel.vibrationPattern[1] > 0)
                    val ledEnabled = notificationSettings.isLedEnabled()
                    val ledGotChanged = ledEnabled xor
                            (notificationChannel == null || notificationChannel.shouldShowLights())
                    val notificationNeedsUpdate = soundGotChanged || vibrationGotChanged || ledGotChanged
                    if (notificationNeedsUpdate) {
                        // On API 26 and later an app cannot change a channel's sound, vibration or
                        // lights once the channel exists. The old channel is deleted and a fresh
                        // one is created under a new id from
                        // increaseNumberOfPersonalChannelRecreations. Reusing the old id would
                        // bring back the user's previous channel settings instead of the new ones.
                        notificationManagerNative.deleteNotificationChannel(channelId)
                        channelId = increaseNumberOfPersonalChannelRecreations("personal")
                    }
                    // A name-only change, for example after a locale switch, needs no delete.
                    // Calling createNotificationChannel again with the same id updates the name
                    // and keeps the user's settings.
                    if (notificationChannel == null || notificationChannel.name != personalChannelName || notificationNeedsUpdate) {
                        notificationChannel = NotificationChannel(channelId, personalChannelName, NotificationManager.IMPORTANCE_DEFAULT)
                        notificationChannel.apply {
                            group = "personal"
                            enableVibration(true)
                            // Patterns give delay and vibrate durations in milliseconds, so {0,
                            // 300} vibrates 300 ms right away. {0} has no vibrate segment, so
                            // vibration is effectively off while the channel still reports
                            // shouldVibrate(). The check in the change detection above depends on
                            // this exact shape.
                            if (vibrationEnabled) vibrationPattern = longArrayOf(0, 300) else vibrationPattern = longArrayOf(0)
                            if (ledEnabled) {
                                enableLights(true)
                                // The light color is read again on each recreation, so a color
                                // change is picked up only when an LED, sound or vibration change
                                // triggers recreation.
                                lightColor = getLedColor(context)
                            } else enableLights(false)
                            // Sound attributes mark this as notification sonification. A null URI
                            // creates a channel with no sound.
                            if (newSoundUri != null) setSound(newSoundUri, AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build()) else setSound(null, null)
                            // Private visibility hides the content on a secure lock screen,
                            // matching the builder's setVisibility below.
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
                val cancelNotificationIntent = Intent(context, NotificationDismissedReceiver::class.java).apply {
                    putExtra("notificationTag", "personal")
                    putExtra("notificationId", Int.MAX_VALUE)
                }
                // PendingIntents are matched by intent and request code, not by extras. Each
                // delete intent therefore uses its own notification id as its request code;
                // otherwise the update-current flag would overwrite the extras of the other
                // notifications' delete intents.
                builder.setDeleteIntent(PendingIntent.getBroadcast(context, Int.MAX_VALUE, cancelNotificationIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG))
                // These builder alert settings take effect only below API 26; from API 26 on, the
                // channel decides sound, vibration and lights. setOnlyAlertOnce also keeps updates
                // to an already shown notification from alerting again.
                if (!silent) {
                    builder.setVibrate(if (notificationSettings.isVibrationEnabled()) longArrayOf(0, 300) else null)
                    if (notificationSettings.isLedEnabled()) builder.setLights(getLedColor(context), 1000, 1000)
                    builder.setSound(notificationSettings.getSoundUri()?.let { Uri.parse(it) })
                } else {
                    // A silent update clears vibration and sound, so refreshing the list does not
                    // alert the user.
                    builder.setVibrate(null)
                    builder.setSound(null)
                }
                // The tag "personal" plus the ids Int.MAX_VALUE, 2147483646 and 2147483645
                // identify the notifications, follow requests and group summary. The cancels below
                // must use the same pairs.
                notificationManager.notify("personal", Int.MAX_VALUE, builder.build())
            } else notificationManager.cancel("personal", Int.MAX_VALUE)
            if (personalNotificationsStack.hasFollowRequests()) {
                val followRequestsBigTextStyle = NotificationCompat.BigTextStyle().apply {
                    setBigContentTitle(context.getString(R.string.patogh_follow_requests))
                    setSummaryText(context.resources.getQuantityString(R.plurals.you_have_count_new_follow_requests, personalNotificationsStack.followRequests.size, personalNotificationsStack.followRequests.size))
                    bigText(TextUtils.join("\n", personalNotificationsStack.followRequests.toTypedArray()))
                }
                // The follow-request channel repeats the same steps as the personal one under the
                // key "follow_request".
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
                    val newSoundUri = notificationSettings.getSoundUri()?.let { Uri.parse(it) }
                    val soundGotChanged = newSoundUri != notificationChannel?.sound
                    val vibrationEnabled = notificationSettings.isVibrationEnabled()
                    val vibrationGotChanged = vibrationEnabled xor
                            (notificationChannel == null || notificationChannel.shouldVibrate() && notificationChannel.vibrationPattern.size > 1 && notificationChannel.vibrationPattern[1] > 0)
                    val ledEnabled = notificationSettings.isLedEnabled()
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
                // Request code 2147483646 keeps this delete intent apart from the one for
                // Int.MAX_VALUE.
                builder.setDeleteIntent(PendingIntent.getBroadcast(context, 2147483646, cancelNotificationIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG))
                if (!silent) {
                    builder.setVibrate(if (notificationSettings.isVibrationEnabled()) longArrayOf(0, 300) else null)
                    if (notificationSettings.isLedEnabled()) builder.setLights(getLedColor(context), 1000, 1000)
                    builder.setSound(notificationSettings.getSoundUri()?.let { Uri.parse(it) })
                } else {
                    builder.setVibrate(null)
                    builder.setSound(null)
                }
                notificationManager.notify("personal", 2147483646, builder.build())
            } else notificationManager.cancel("personal", 2147483646)
            // The group summary appears only when both kinds are present. With only one kind, that
            // single grouped notification stands alone and any old summary is cancelled.
            if (personalNotificationsStack.hasNotifications() && personalNotificationsStack.hasFollowRequests()) {
                val subtext = context.getString(R.string.count_and_count,
                        context.resources.getQuantityString(R.plurals.new_notifications_count, personalNotificationsStack.notifications.size, personalNotificationsStack.notifications.size),
                        context.resources.getQuantityString(R.plurals.follow_requests_count, personalNotificationsStack.followRequests.size, personalNotificationsStack.followRequests.size))
                val summaryBigTextStyle = NotificationCompat.BigTextStyle().apply {
                    setBigContentTitle(context.getString(R.string.patogh_notifications))
                    setSummaryText(subtext)
                    // The summary text lists all notifications first, then all follow requests,
                    // one per line.
                    bigText(TextUtils.join("\n", arrayOf(TextUtils.join("\n", personalNotificationsStack.notifications.toTypedArray()), TextUtils.join("\n", personalNotificationsStack.followRequests.toTypedArray()))))
                }
                val cancelNotificationIntent = Intent(context, NotificationDismissedReceiver::class.java).apply {
                    putExtra("notificationTag", 2147483645)
                }
                val cancelNotificationPendingIntent = PendingIntent.getBroadcast(context, 2147483645, cancelNotificationIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)
                // The summary gets its own channel so its alert settings are tracked apart from
                // the other two channels.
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
                    val newSoundUri = notificationSettings.getSoundUri()?.let { Uri.parse(it) }
                    val soundGotChanged = newSoundUri != notificationChannel?.sound
                    val vibrationEnabled = notificationSettings.isVibrationEnabled()
                    val vibrationGotChanged = vibrationEnabled xor
                            (notificationChannel == null || notificationChannel.shouldVibrate() && notificationChannel.vibrationPattern.size > 1 && notificationChannel.vibrationPattern[1] > 0)
                    val ledEnabled = notificationSettings.isLedEnabled()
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
                    builder.setVibrate(if (notificationSettings.isVibrationEnabled()) longArrayOf(0, 300) else null)
                    if (notificationSettings.isLedEnabled()) builder.setLights(getLedColor(context), 1000, 1000)
                    builder.setSound(notificationSettings.getSoundUri()?.let { Uri.parse(it) })
                } else {
                    builder.setVibrate(null)
                    builder.setSound(null)
                }
                notificationManager.notify("personal", 2147483645, builder.build())
            } else notificationManager.cancel("personal", 2147483645)
        } else {
            notificationManager.cancel("personal", Int.MAX_VALUE)
            notificationManager.cancel("personal", 2147483646)
            notificationManager.cancel("personal", 2147483645)
        }
    }

}
