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
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.util.LongSparseArray
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import com.drarotor.pasaj.R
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
import com.drarotor.pasaj.model.im.MessageNotification
import com.drarotor.pasaj.model.im.MessageType
import com.drarotor.pasaj.util.prefs.SharedPreference
import kotlin.math.min

@SuppressLint("UseSparseArrays")
class NotificationCenter : WebSocketBasePresenter(), NotificationCenterContract.Presenter, Message.Presenter, Message.NotificationOnlyPresenter, Conversation.Presenter, Profile.Presenter, Profile.NotificationOnlyPresenter, Call.Presenter, Market.Presenter, Market.NotificationOnlyPresenter, Call.NotificationOnlyPresenter, Common.Presenter, Club.Presenter, Club.NotificationOnlyPresenter {

    companion object {
        /**
         * Keyed by conversation id. Entries with no messages are dropped the next time the
         * notification is updated.
         */
        var messageNotificationsStack: LongSparseArray<MessageNotification>? = LongSparseArray() // messaging notifications per conversation id

        private val MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 25 else 20 else 0
        private val MESSAGING_STYLE_CONVERSATION_VISIBLE_MESSAGE_PREVIEWS_COUNT =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 25 else 20 else 0
    }

    /**
     * Updates the messages notification based on the stored ones in the stack
     */
    private fun updateUnseenMessagesNotification(silent: Boolean) {
        Logger.dLogStackTrace(NotificationCenter::class.java, "updateUnseenMessagesNotification(silent:$silent), mNotificationsStack: ${messageNotificationsStack.toString()}")

        val context = MainApplication.appContext
        val manager = NotificationManagerCompat.from(context)
        // With nothing stored, only the shared summary id is cancelled. Per-conversation
        // notifications are cancelled as their entries are removed below.
        if (messageNotificationsStack == null || messageNotificationsStack!!.size() == 0) {
            manager.cancel("messaging", 2147483644)
            return
        }

        val sharedPrefs = SharedPreference.NotificationSettings.getInstance()
        val summaryStyle = NotificationCompat.InboxStyle()
        var summaryNumberOfMessages = 0
        // Iterates backwards because entries may be removed inside the loop. Removing at i leaves
        // the lower indices still to be visited unchanged.
        for (i in messageNotificationsStack!!.size() - 1 downTo 0) {
            val conversationId = messageNotificationsStack!!.keyAt(i)
            val stack = messageNotificationsStack!!.get(conversationId, null)
            val messages = stack.messages
            val hasMessages = messages != null && messages.isNotEmpty()
            if (!hasMessages) {
                messageNotificationsStack!!.removeAt(i)
                // Once only one conversation is left, its notification is posted under the shared
                // id 2147483644 rather than its own id. Cancelling here therefore follows the same
                // rule, measured on the size after the removal.
                manager.cancel("messaging", if (messageNotificationsStack!!.size() > 1) (conversationId % Int.MAX_VALUE).toInt() else 2147483644)
                continue
            }

            val conversation = stack.linkedConversation
            val messagesCount = messages.size
            val messageLimit = stack.messagesCount
            val shownMessagesCount = min(messagesCount, 25)
            // The count used for the title, for setNumber and for the summary total is
            // stack.messagesCount, not the size of the message list.
            summaryNumberOfMessages += messageLimit


            //Intent for when the notification is dismissed
            val dismissIntent = Intent(context, NotificationDismissedReceiver::class.java)
                .putExtra("notificationTag", "messaging")
                .putExtra("conversationId", conversationId)
            // Folds the long conversation id into the Int range. Ids Int.MAX_VALUE apart map to
            // the same value. For example, 2147483650 and 3 both give 3.
            val notificationId = (conversationId % Int.MAX_VALUE).toInt()
            val dismissPendingIntent = PendingIntent.getBroadcast(context, notificationId, dismissIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)

            val sender = Person.Builder()
                .setName(context.getString(R.string.you))
                .setIcon(getUserPictureIcon(context, SharedPreference.Default.getInstance().userPictureFull))
                .setKey(MainApplication.userSId.toString()) // id's are the same as keys
                .build()
            val messagingStyle = NotificationCompat.MessagingStyle(sender)
            val senders = HashSet<Int>() // ids of the senders that have a picture
            var uri: Uri?
            val images = HashMap<Long, Uri>()
            // On versions before N both limits are 0. The scan is skipped there, so no sender
            // pictures or image previews are attached.
            if (MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT > 0 || MESSAGING_STYLE_CONVERSATION_VISIBLE_MESSAGE_PREVIEWS_COUNT > 0) {
                for (j in messagesCount - shownMessagesCount until messagesCount) {
                    // Stops early once both the picture budget and the preview budget are full.
                    // Only the newest 25 messages are ever looked at.
                    if (senders.size >= MESSAGING_STYLE_CONVERSATION_VISIBLE_USER_PICTURES_COUNT && images.size >= MESSAGING_STYLE_CONVERSATION_VISIBLE_MESSAGE_PREVIEWS_COUNT) break

                    val message = messages[j]
                    val pictureUrl = message.userPictureFull
                    val senderId = message.userSId
                    // Records only the ids of senders who have a picture. The loop below loads an
                    // icon only for those senders.
                    if (pictureUrl != null) senders.add(senderId)

                    if (message.`is`(MessageType.STICKER, MessageType.PHOTO, MessageType.GAME) && getMessagePreviewUri(context, message.attachmentFull).also { uri = it } != null) images[message.id] = uri!!
                }
            }

            var latestMessagesTime = 0L
            val repeatedMessageTexts = HashSet<Long>()
            var summaryLine: String? = null
            // Walks the newest shownMessagesCount entries from index shownMessagesCount - 1 down
            // to 0. The picture scan above read the tail of the list instead; the two ranges match
            // only when messages holds at most 25 entries.
            var j = shownMessagesCount - 1
            while (j >= 0) {
                val message = messages[j]
                val wasRepeated = repeatedMessageTexts.contains(message.id)
                val pictureUrl = message.userPictureFull
                var pictureIcon: IconCompat? = null
                if (senders.contains(message.userSId)) pictureIcon = getUserPictureIcon(context, pictureUrl)
                // Prefixes a right-to-left mark so the text is laid out right to left.
                val text = "\u200F" + (if (wasRepeated) message.copyableText else message.getDisplayText(context, false)) // right-to-left mark at the start of the text
                val time = message.dateInMillis
                var senderName: String? = null
                val isEvent = message.`is`(MessageType.CONVERSATION_EVENT)
                // Events get a zero-width-space name, so they render with no visible sender and
                // are not attributed to the current user.
                if (isEvent) senderName = "\u200B" // zero-width space as the sender name of events
                else if (!message.isOwn(false)) senderName = message.userName

                val sender = Person.Builder()
                    .setName(senderName)
                    .setIcon(pictureIcon)
                    .setKey(message.userSId.toString()) // id's are the same as keys
                    .build()
                val newMessage = NotificationCompat.MessagingStyle.Message(text, time, sender)
                uri = images[message.id]
                if (uri != null && !wasRepeated) {
                    newMessage.setData("image/*", uri)
                    if (message.isCopyable) {
                        repeatedMessageTexts.add(message.id)
                        // Pushing the index back by one runs this same message a second time. The
                        // second pass has it marked as repeated, so it shows the copyable text
                        // with no image. A copyable photo therefore appears as two entries: the
                        // image, then its caption.
                        j++ // that's what you call a do while kinda loop
                    }
                }
                // Type 0 is shown as a one-to-one conversation. Types 1 and 2 are shown as group
                // conversations titled with the conversation name. Any other type adds no messages
                // to the style.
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
                val channelName = conversation.name

                val newSound = sharedPrefs.getSoundUri()?.let { Uri.parse(it) }
                val recreateSound = newSound != (oldChannel?.sound)
                val vibrationEnabled = sharedPrefs.isVibrationEnabled()
                // The old channel counts as vibrating only if its pattern has a non-zero second
                // entry. The pattern {0} written below means a single zero pause, which is treated
                // as vibration off.
                val recreateVibration = vibrationEnabled != (oldChannel == null || oldChannel.shouldVibrate() && oldChannel.vibrationPattern.size > 1 && oldChannel.vibrationPattern[1] > 0L) // if it should vibrate but the vibration is just a pause and it's at the start of array
                val ledEnabled = sharedPrefs.isLedEnabled()
                val recreateLed = ledEnabled != (oldChannel == null || oldChannel.shouldShowLights())
                var recreateChannel = recreateSound || recreateVibration || recreateLed
                // A channel's sound, vibration and lights cannot be changed once it exists. It is
                // deleted and re-registered under a new id from
                // increaseNumberOfMessagingChannelRecreations, so the new settings take effect.
                if (recreateChannel) {
                    notificationManager.deleteNotificationChannel(messagingChannelId)
                    messagingChannelId = increaseNumberOfMessagingChannelRecreations(conversationId)
                }
                // Also rebuilds the channel when the conversation name changes, so the channel
                // shown in settings keeps the current name. In that case the id stays the same.
                if (oldChannel == null || oldChannel.name != channelName || recreateChannel) {
                    val messagingChannel = NotificationChannel(messagingChannelId,
                        channelName, if (conversation.type == 0.toByte()) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT)
                    messagingChannel.group = "messaging"
                    // Vibration stays enabled on every channel; a preference of off is expressed
                    // as the zero-length pattern {0}. That is the same pattern the check above
                    // reads back when deciding whether to recreate.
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
            // Silent updates clear sound and vibration explicitly. The channel settings still
            // apply from O onward, and setOnlyAlertOnce keeps repeated updates quiet.
            if (!silent) {
                messagingBuilder.setVibrate(if (sharedPrefs.isVibrationEnabled()) longArrayOf(0L, 300L) else null)
                if (sharedPrefs.isLedEnabled()) messagingBuilder.setLights(getLedColor(context), 1000, 1000)
                messagingBuilder.setSound(sharedPrefs.getSoundUri()?.let { Uri.parse(it) })
            } else {
                messagingBuilder.setVibrate(null)
                messagingBuilder.setSound(null)
            }
            // With a single conversation, this notification takes the summary id 2147483644 and
            // acts as its own group summary. With several, each one uses its own id, and the
            // separate summary below takes 2147483644.
            manager.notify("messaging", if (messageNotificationsStack!!.size() > 1) notificationId else 2147483644, messagingBuilder.build())
        }


        // A separate group summary is posted only when more than one conversation is shown. It
        // uses the shared id 2147483644.
        if (messageNotificationsStack!!.size() > 1) {
            val conversationId = 2147483644
            // The summary's tap intent carries an empty Conversation, and its dismiss intent
            // carries no conversation id.
            val pendingIntent = getMessagingPendingIntent(context, conversationId, com.drarotor.pasaj.model.im.Conversation())
            val dismissIntent = Intent(context, NotificationDismissedReceiver::class.java).putExtra("notificationTag", "messaging")
            val dismissPendingIntent = PendingIntent.getBroadcast(context, conversationId, dismissIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)

            // The summary has its own channel, keyed "messaging_miscellaneous" and grouped under
            // "messaging". It is recreated by the same rules as the per-conversation channels.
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
                val newSound = sharedPrefs.getSoundUri()?.let { Uri.parse(it) }

                val recreateSound = newSound != oldChannel?.sound
                val vibrationEnabled = sharedPrefs.isVibrationEnabled()
                val recreateVibration = vibrationEnabled xor (oldChannel == null || (oldChannel.shouldVibrate() && oldChannel.vibrationPattern.size > 1 && oldChannel.vibrationPattern[1] > 0L)) // if it should vibrate but the vibration is just a pause and it's at the start of array
                val ledEnabled = sharedPrefs.isLedEnabled()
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
                summaryBuilder.setVibrate(if (sharedPrefs.isVibrationEnabled()) longArrayOf(0L, 300L) else null)
                if (sharedPrefs.isLedEnabled()) summaryBuilder.setLights(getLedColor(context), 1000, 1000)
                summaryBuilder.setSound(sharedPrefs.getSoundUri()?.let { Uri.parse(it) })
            } else {
                summaryBuilder.setVibrate(null)
                summaryBuilder.setSound(null)
            }
            manager.notify("messaging", 2147483644, summaryBuilder.build())
        }
    }


}
