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
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.activity.splash.SplashActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Call
import com.drarotor.pasaj.messaging.request.model.Club
import com.drarotor.pasaj.messaging.request.model.Common
import com.drarotor.pasaj.messaging.request.model.Conversation
import com.drarotor.pasaj.messaging.request.model.Market
import com.drarotor.pasaj.messaging.request.model.Message
import com.drarotor.pasaj.messaging.request.model.Profile
import com.drarotor.pasaj.model.market.offer.PersonalizedOffers
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.util.Locale

@SuppressLint("UseSparseArrays")
class NotificationCenter
    constructor() :
    WebSocketBasePresenter(),
    NotificationCenterContract.Presenter,
    Message.Presenter, Message.NotificationOnlyPresenter,
    Conversation.Presenter,
    Profile.Presenter, Profile.NotificationOnlyPresenter,
    Call.Presenter, Call.NotificationOnlyPresenter,
    Market.Presenter, Market.NotificationOnlyPresenter,
    Common.Presenter,
    Club.Presenter, Club.NotificationOnlyPresenter {

    /**
     * Updates personalized offer notification.
     */
    private fun updatePersonalizedOffer(silent: Boolean) {
        Logger.dLogStackTrace(NotificationCenter::class.java, "updatePersonalizedOffer(silent:$silent)")

        val context = MainApplication.getAppContext()
        val settings = SharedPreference.NotificationSettings.getInstance()
        val notificationManager = NotificationManagerCompat.from(context)
        if (personalizedOffers != null) {
            val notificationIntent = Intent(context, SplashActivity::class.java)
            notificationIntent.action = "com.drarotor.pasaj.PERSONALIZED_OFFER_NOTIFICATION"
            notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // The same request code and tag/id pair are reused by the delete intent and by
            // notify/cancel, so each update replaces the one posted offer rather than adding
            // another.
            val pendingIntent = PendingIntent.getActivity(context, 2147483638, notificationIntent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)

            val bigTextStyle = NotificationCompat.BigTextStyle()
            // The leading right-to-left mark keeps the title and text aligned for right-to-left
            // languages.
            val header = String.format(Locale.getDefault(), "\u200f%s", personalizedOffers!!.header)
            val description = String.format(Locale.getDefault(), "\u200f%s", personalizedOffers!!.description.toLocalized())

            bigTextStyle.setBigContentTitle(header)
            bigTextStyle.bigText(description)

            var channelId = getPersonalizedOfferChannelId("personal")
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var group: NotificationChannelGroup? = null
                // Group lookup by id; the group is re-created only when it is missing or its
                // localized name has changed, such as after a locale switch.
                for (g in nm.notificationChannelGroups)
                    if ("personal" == g?.id) {
                        group = g
                        break
                    }
                val groupName = context.getString(R.string.notifications)
                if (group == null || groupName != group.name) nm.createNotificationChannelGroup(NotificationChannelGroup("personal", groupName))

                val channel = nm.getNotificationChannel(channelId)
                val channelName = context.getString(R.string.special_offers)
                val soundUri = settings.getSoundUri()?.toUri()
                val s = channel?.sound
                // A channel's sound, vibration and lights cannot be changed once it exists, so any
                // mismatch with the current settings means the channel has to be replaced under a
                // new id.
                var needsReset = (soundUri != s)
                val vibrate = settings.isVibrationEnabled()
                // Vibration counts as on only if the pattern has a second element above zero; the
                // pattern [0] used when vibration is off never matches. A missing channel counts
                // as on.
                needsReset = needsReset || (vibrate != (channel == null || channel.shouldVibrate() && channel.vibrationPattern.size > 1 && channel.vibrationPattern[1] > 0))
                val led = settings.isLedEnabled()
                // A missing channel counts as lights on, so with LED disabled a first run also
                // takes the reset path.
                needsReset = needsReset || (led != (channel == null || channel.shouldShowLights()))

                if (needsReset) {
                    // Deleting before taking the next id keeps the old channel from showing up
                    // beside the new one; the recreation counter yields a fresh id, because
                    // reusing the deleted id would bring back its old settings.
                    nm.deleteNotificationChannel(channelId)
                    channelId = increaseNumberOfPersonalizedOfferChannelRecreations("personal")
                }
                // A name change alone can be applied by re-creating the channel under the same id;
                // settings changes go through the new id set above.
                if (channel == null || channel.name != channelName || needsReset) {
                    val messageChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                    messageChannel.group = "personal"
                    // Vibration stays enabled even when the setting is off, and the [0] pattern
                    // then keeps it silent; the check above reads that pattern back to tell the
                    // two states apart.
                    messageChannel.enableVibration(true)
                    if (vibrate) messageChannel.vibrationPattern = longArrayOf(0, 300) else messageChannel.vibrationPattern = longArrayOf(0)
                    if (led) {
                        messageChannel.enableLights(true)
                        messageChannel.lightColor = context.getLedColor()
                    } else messageChannel.enableLights(false)
                    if (soundUri != null) {
                        val audioAttributes = AudioAttributes

                                .Builder()

                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)

                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .build()
                        messageChannel.setSound(soundUri, audioAttributes)
                    } else messageChannel.setSound(null, null)
                    messageChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    nm.createNotificationChannel(messageChannel)
                }
            }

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
            val deleteIntent = PendingIntent.getBroadcast(context, 2147483638, intent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG)
            builder.setDeleteIntent(deleteIntent)

            // These per-notification alert settings only take effect on versions before channels;
            // from Android O the channel decides. A silent update clears them so that no alert
            // fires.
            if (!silent) {
                builder.setVibrate(if (settings.isVibrationEnabled()) longArrayOf(0, 300) else null)
                if (settings.isLedEnabled()) builder.setLights(context.getLedColor(), 1000, 1000)
                val soundUri = settings.getSoundUri()?.toUri()
                builder.setSound(soundUri)
            } else {
                builder.setVibrate(null)
                builder.setSound(null)
            }

            // With no offer present, the else branch below removes any offer notification that was
            // shown before.
            notificationManager.notify("personalized_offer", 2147483638, builder.build())
        } else notificationManager.cancel("personalized_offer", 2147483638)
    }

    companion object {
        /**
         * Null means there is no offer to show, and the next update cancels the notification.
         */
        var personalizedOffers: PersonalizedOffers? = null
    }
}
