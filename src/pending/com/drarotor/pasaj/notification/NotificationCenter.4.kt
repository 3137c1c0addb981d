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
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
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
import com.drarotor.pasaj.model.call.CallStatus
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.util.HashSet
import java.util.Locale

/**
 * Presenter that implements the messaging, profile, call, market, common and club presenter
 * contracts and posts the notifications they lead to; this method owns the "calls" tag and its
 * three ids 2147483641, 2147483640 and 2147483639.
 */
@SuppressLint("UseSparseArrays")
class NotificationCenter : WebSocketBasePresenter(), NotificationCenterContract.Presenter, Message.Presenter, Message.NotificationOnlyPresenter, Conversation.Presenter, Profile.Presenter, Profile.NotificationOnlyPresenter, Call.Presenter, Market.Presenter, Market.NotificationOnlyPresenter, Call.NotificationOnlyPresenter, Common.Presenter, Club.Presenter, Club.NotificationOnlyPresenter {
    /**
     * Updates or cancels calls and call request notifications using the current stacks. If [silent] is true, the
     * notifications are posted without sound or vibration.
     */
    private fun updateCallsNotification(silent: Boolean) {
        // Read once into locals so that all three notifications and the summary counts below come
        // from the same stacks.
        val unsuccessfulCallsStack = unsuccessfulCallsStack
        val callRequestsStack = callRequestsStack
        Logger.dLogStackTrace(NotificationCenter::class.java, "updateCallsNotification(silent:$silent), " +
            "mUnsuccessfulCallsStack: " + unsuccessfulCallsStack.toString() +
            ", mCallRequestsStack: " + callRequestsStack.toString())
        val context = MainApplication.appContext

        val settings = SharedPreference.NotificationSettings.getInstance()
        val nm = NotificationManagerCompat.from(context)

        // If both stacks are empty, every call notification is cancelled in the else branch at the
        // end.
        if (areThereAnyCallNotificationsRemaining()) {
            val intent = Intent(context, SplashActivity::class.java).apply {
                action = "com.drarotor.pasaj.CALL_NOTIFICATION"
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("open_messaging_tab", true)
            }
            // The content intent uses request code 2147483641 and is shared by all three
            // notifications, so tapping any of them opens the same splash entry with the messaging
            // tab.
            val pending = PendingIntent.getActivity(context, 2147483641, intent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)

            // Collects one line per entry from both stacks; it is shown only by the group summary,
            // when both stacks are non-empty.
            val inboxStyle = NotificationCompat.InboxStyle()

            // building missed and rejected calls notifications
            if (unsuccessfulCallsStack.isNotEmpty()) {
                // initializing the styles
                val me = Person.Builder()
                        .setName(context.getString(R.string.you))
                        .setIcon(getUserPictureIcon(context, SharedPreference.Default.getInstance().userPictureFull))
                        .setKey(MainApplication.getUserSId().toString())
                        .build()

                // Grouped-conversation style with the current user as the sender and the count of
                // unsuccessful calls as the title.
                val unsuccessfulCallsStyle = NotificationCompat.MessagingStyle(me).apply {
                    conversationTitle = context.resources.getQuantityString(R.plurals.you_have_new_unsuccessful_calls_count, unsuccessfulCallsStack.size, unsuccessfulCallsStack.size)
                    isGroupConversation = true
                }

                // adding the call messages to the following styles
                val guestSIds = HashSet<Int>()

                unsuccessfulCallsStack.forEach { callModel ->
                    val guestPicture = callModel.userPictureFull
                    val guestSId = callModel.userSId
                    // At most MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT + 1
                    // distinct callers get a picture, because the size is checked before the add.
                    // A caller who already has one keeps it on later entries. For example, with a
                    // count of 2, callers A, B, C and D in order get pictures for A, B and C, and
                    // D gets none.
                    val iconCompat = if (MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT > 0 && guestPicture != null && (guestSIds.size <= MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT || guestSIds.contains(guestSId))) {
                        guestSIds.add(guestSId)
                        getUserPictureIcon(context, guestPicture)
                    } else {
                        null
                    }

                    // Only REJECTED is labelled rejected; every other status is shown as missed.
                    val callActionExplanation = context.getString(if (callModel.status.`is`(CallStatus.REJECTED)) R.string.rejected_call else R.string.missed_call)
                    // The leading U+200F right-to-left mark makes the line lay out right to left
                    // whatever the caller's name starts with.
                    val message = "\u200F$callActionExplanation"
                    unsuccessfulCallsStyle.addMessage(
                            NotificationCompat.MessagingStyle.Message(message, callModel.dateInMillis, Person.Builder()
                                    .setName(callModel.userName)
                                    .setIcon(iconCompat)
                                    .setKey(callModel.userSId.toString())
                                    .build()))

                    // Uses the default locale so the formatted line follows the device language.
                    inboxStyle.addLine(String.format(Locale.getDefault(), "\u200F%s: %s", callModel.userName, callActionExplanation))
                }

                // creating the notification channel
                var channelId = getUnsuccessfulCallsChannelId("unsuccessful_calls")
                val systemNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Channels and channel groups exist only from API 26. On older releases the
                // builder takes the id but ignores it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    var group: NotificationChannelGroup? = null
                    for (notificationChannelGroup in systemNotificationManager.notificationChannelGroups) {
                        if (notificationChannelGroup.id == "calls") {
                            group = notificationChannelGroup
                            break
                        }
                    }

                    val groupName = context.getString(R.string.calls)
                    // The group is created again when the localized name has changed, for example
                    // after a change of language, so its shown name stays current.
                    if (group == null || groupName != group.name)
                        systemNotificationManager.createNotificationChannelGroup(NotificationChannelGroup("calls", groupName))

                    val channelName = context.getString(R.string.profile)
                    val channel = systemNotificationManager.getNotificationChannel(channelId)
                    val soundUriAsString = settings.getSoundUri()
                    val soundUri = soundUriAsString?.let { Uri.parse(it) }
                    val vibrationEnabled = settings.isVibrationEnabled()
                    val ledEnabled = settings.isLedEnabled()
                    // A channel counts as vibrating only if its pattern has a second entry above
                    // zero, because channels built here use {0, 300} when vibration is on and {0}
                    // when it is off. A missing channel compares as sound null, vibration on and
                    // lights on, so it differs from some settings but is created below anyway.
                    var channelRequiresRecreation = soundUri != channel?.sound || vibrationEnabled != (channel == null || (channel.shouldVibrate() && channel.vibrationPattern.size > 1 && channel.vibrationPattern[1] > 0))
                    channelRequiresRecreation = channelRequiresRecreation || ledEnabled != (channel == null || channel.shouldShowLights())

                    // creating a new id for the notification channel if the sound, vibration or led settings changed
                    if (channelRequiresRecreation) {
                        // Sound, vibration and lights of an existing channel are fixed once it is
                        // registered, so the old channel is deleted and a new id with a higher
                        // recreation count is used instead.
                        systemNotificationManager.deleteNotificationChannel(channelId)
                        channelId = increaseNumberOfUnsuccessfulCallsChannelRecreations("unsuccessful_calls")
                    }

                    // A changed channel name can be applied to the same id, so a rename alone
                    // re-registers the channel without taking a new id.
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

                // Id 2147483641 under the "calls" tag is the unsuccessful-calls notification; the
                // delete intent below uses the same number as its request code so it stays apart
                // from the other two.
                val builder = NotificationCompat.Builder(context, channelId).apply {
                    setSmallIcon(R.drawable.ic_notif)
                    setContentTitle(context.getString(R.string.patogh_calls))
                    setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                    setContentText(unsuccessfulCallsStack[0].toString())
                    setAutoCancel(true)
                    // When the notification is updated, it alerts only the first time it is posted
                    // until it is removed.
                    setOnlyAlertOnce(true)
                    setColor(Color.RED)
                    setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                    setNumber(unsuccessfulCallsStack.size)
                    setCategory(NotificationCompat.CATEGORY_SOCIAL)
                    setStyle(unsuccessfulCallsStyle)
                    setGroup("calls")
                    setContentIntent(pending)

                    val dismissIntent = Intent(context, NotificationDismissedReceiver::class.java).apply {
                        putExtra("notificationTag", "calls")
                        putExtra("notificationId", 2147483641)
                    }
                    setDeleteIntent(PendingIntent.getBroadcast(context, 2147483641, dismissIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG))
                }

                // The sound, vibration and lights set on the builder take effect only before API
                // 26; from then on the channel settings apply.
                if (!silent) {
                    builder.setVibrate(if (settings.isVibrationEnabled()) longArrayOf(0, 300) else null)
                    if (settings.isLedEnabled()) {
                        builder.setLights(getLedColor(context), 1000, 1000)
                    }
                    builder.setSound(settings.getSoundUri()?.let { Uri.parse(it) })
                } else {
                    builder.setVibrate(null)
                    builder.setSound(null)
                }

                // Posting with the same tag and id replaces the earlier notification instead of
                // adding a new one.
                nm.notify("calls", 2147483641, builder.build())
            } else nm.cancel("calls", 2147483641)

            // building call requests notifications
            if (callRequestsStack.isNotEmpty()) {
                // initializing the styles
                val me = Person.Builder()
                        .setName(context.getString(R.string.you))
                        .setIcon(getUserPictureIcon(context, SharedPreference.Default.getInstance().userPictureFull))
                        .setKey(MainApplication.getUserId())
                        .build()

                // Same style as for unsuccessful calls, titled with the count of call requests.
                val callRequestsStyle = NotificationCompat.MessagingStyle(me).apply {
                    conversationTitle = context.resources.getQuantityString(R.plurals.you_have_count_new_call_requests, callRequestsStack.size, callRequestsStack.size)
                    isGroupConversation = true
                }

                // adding the call messages to the following styles
                val guestSIds = HashSet<String>()
                callRequestsStack.forEach { callModel ->
                    val guestPicture = callModel.pictureFull
                    val guestSId = callModel.id
                    // Same rule as for unsuccessful calls, with the caller's string id as the key.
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

                    // Adds this request's line to the shared inbox summary.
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
                    val soundUriAsString = settings.getSoundUri()
                    val soundUri = soundUriAsString?.let { Uri.parse(it) }
                    val vibrationEnabled = settings.isVibrationEnabled()
                    val ledEnabled = settings.isLedEnabled()
                    var channelRequiresRecreation = soundUri != channel?.sound || vibrationEnabled != (channel == null || (channel.shouldVibrate() && channel.vibrationPattern.size > 1 && channel.vibrationPattern[1] > 0))
                    channelRequiresRecreation = channelRequiresRecreation || ledEnabled != (channel == null || channel.shouldShowLights())

                    // creating a new id for the notification channel if the sound, vibration or led settings changed
                    if (channelRequiresRecreation) {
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
                    // The first stack entry's toString() is the collapsed text; the stack is
                    // non-empty here.
                    setContentText(callRequestsStack[0].toString())
                    setColor(Color.RED)
                    setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                    setNumber(callRequestsStack.size)
                    setCategory(NotificationCompat.CATEGORY_SOCIAL)
                    setStyle(callRequestsStyle)
                    setGroup("calls")
                    setContentIntent(pending)

                    // Id 2147483640 is the call-requests notification, passed back to the dismiss
                    // receiver together with the tag.
                    val dismissIntent = Intent(context, NotificationDismissedReceiver::class.java).also {
                        it.putExtra("notificationTag", "calls")
                        it.putExtra("notificationId", 2147483640)
                    }

                    setDeleteIntent(PendingIntent.getBroadcast(context, 2147483640, dismissIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG))
                }

                if (!silent) {
                    builder.setVibrate(if (settings.isVibrationEnabled()) longArrayOf(0, 300) else null)
                    if (settings.isLedEnabled()) {
                        builder.setLights(getLedColor(context), 1000, 1000)
                    }
                    builder.setSound(settings.getSoundUri()?.let { Uri.parse(it) })
                } else {
                    builder.setVibrate(null)
                    builder.setSound(null)
                }

                // applying the finalized build
                nm.notify("calls", 2147483640, builder.build())
            } else nm.cancel("calls", 2147483640)

            // building the group summary notification when both kinds of call notifications exist
            if (unsuccessfulCallsStack.isNotEmpty() && callRequestsStack.isNotEmpty()) {
                // Sub-text that joins both counts with the count_and_count format, for example "3
                // new calls and 1 call request".
                val summary = context.getString(R.string.count_and_count, context.resources.getQuantityString(R.plurals.new_calls_count, unsuccessfulCallsStack.size, unsuccessfulCallsStack.size), context.resources.getQuantityString(R.plurals.call_requests_count, callRequestsStack.size, callRequestsStack.size))

                // Carries no notificationId, only the tag, unlike the delete intents of the two
                // child notifications.
                val notificationDismissedIntent = Intent(context, NotificationDismissedReceiver::class.java).also {
                    it.putExtra("notificationTag", "calls")
                }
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
                    val soundUriAsString = settings.getSoundUri()
                    val soundUri = soundUriAsString?.let { Uri.parse(it) }
                    val vibrationEnabled = settings.isVibrationEnabled()
                    val ledEnabled = settings.isLedEnabled()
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
                    // The summary stays until it is dismissed or cancelled here, not when it is
                    // tapped.
                    setAutoCancel(false)
                    setOnlyAlertOnce(true)
                    setColor(Color.RED)
                    // Shows the total of both stacks, for example 3 + 1 = 4.
                    setNumber(unsuccessfulCallsStack.size + callRequestsStack.size)
                    setCategory(NotificationCompat.CATEGORY_SOCIAL)
                    setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                    setStyle(inboxStyle)
                    setGroup("calls")
                    // Marks this notification as the summary for the "calls" group, so the two
                    // children are bundled under it.
                    setGroupSummary(true)
                    setContentIntent(pending)
                    setDeleteIntent(dismissPending)
                }

                if (!silent) {
                    builder.setVibrate(if (settings.isVibrationEnabled()) longArrayOf(0, 300) else null)
                    if (settings.isLedEnabled()) {
                        builder.setLights(getLedColor(context), 1000, 1000)
                    }
                    builder.setSound(settings.getSoundUri()?.let { Uri.parse(it) })
                } else {
                    builder.setVibrate(null)
                    builder.setSound(null)
                }

                // applying the finalized build
                nm.notify("calls", 2147483639, builder.build())
            } else nm.cancel("calls", 2147483639)
        } else {
            // Nothing is left in either stack, so all three call notifications under the "calls"
            // tag are removed.
            nm.cancel("calls", 2147483641)
            nm.cancel("calls", 2147483640)
            nm.cancel("calls", 2147483639)
        }
    }
}
