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
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.text.HtmlCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.call.CallActivity
import com.drarotor.pasaj.call.receiver.CallNotificationActionsReceiver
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
import com.drarotor.pasaj.model.call.CallBundle
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference

import ic.Static

@SuppressLint("UseSparseArrays")
object NotificationCenter : WebSocketBasePresenter(),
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

    @Static
    @JvmStatic
    fun updateInCallNotification(cancelIfNotInCall: Boolean): Notification? {
        Logger.dLogStackTrace(NotificationCenter::class.java, "updateInCallNotification()")

        val context = MainApplication.getAppContext()
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        val callId: Int
        if (CallBundle.hasInstance()) {
            val callerInfo = CallBundle.get().callerInfo
            val isAnswered = CallBundle.get().isAnswered
            val isSilenceRequested = isAnswered || CallBundle.get().isSilenceRequested
            val settings = SharedPreference.NotificationSettings.getInstance()
            callId = callerInfo.sId
            val callerName = "\u200F" + callerInfo.name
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
            var callChannelId = if (isOutGoing || isSilenceRequested) {
                ongoingCallsChannelId
            } else {
                getCallsChannelId(callId)
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var notificationGroup: NotificationChannelGroup?
                try {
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
                val channelName = context.getString(
                    if (isOutGoing || isSilenceRequested) {
                        R.string.ongoing_calls
                    } else {
                        R.string.call_to_person
                    },
                    callerInfo.name
                )
                if (!isOutGoing && !isSilenceRequested) {
                    val incomingCallRingtoneUri = settings.getCallsSoundUri()

                    var customUri: Uri? = null
                    if (incomingCallRingtoneUri != null) {
                        customUri = Uri.parse(incomingCallRingtoneUri)
                    }
                    val isSameSound = customUri == notificationChannel?.sound
                    val isVibrationOnPreferred = settings.isCallsVibrationEnabled()
                    val isVibrationChanged = isVibrationOnPreferred != (notificationChannel == null || notificationChannel.shouldVibrate() && notificationChannel.vibrationPattern.size > 1 && notificationChannel.vibrationPattern[1] > 0)
                    val shouldRecreateChannel = !isSameSound || isVibrationChanged

                    // The channel is replaced by one with a new id when its sound or vibration no longer matches the settings
                    if (shouldRecreateChannel) {
                        notificationManager.deleteNotificationChannel(callChannelId)
                        callChannelId = increaseNumberOfCallsChannelRecreations(callId)
                    }

                    if (notificationChannel == null || notificationChannel.name != channelName || shouldRecreateChannel) {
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
                    var incomingSound: Uri? = null
                    if (!isSilenceRequested) {
                        incomingSound = Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/${R.raw.beep_beep}")
                    }
                    val currentSound = notificationChannel?.sound

                    var incomingSoundChanged = if (incomingSound != null && currentSound != null) {
                        incomingSound != currentSound
                    } else {
                        (incomingSound?.toString() ?: "") != (currentSound ?: "")
                    }

                    if (incomingSoundChanged) {
                        try {
                            notificationManager.deleteNotificationChannel(callChannelId)
                            callChannelId = increaseNumberOfOngoingCallsChannelRecreations()
                        } catch (exception: Exception) {
                            incomingSoundChanged = false
                        }
                    }

                    if (notificationChannel == null || notificationChannel.name != channelName || incomingSoundChanged) {
                        val importance = if (isSilenceRequested) {
                            NotificationManager.IMPORTANCE_LOW
                        } else {
                            NotificationManager.IMPORTANCE_HIGH
                        }
                        notificationChannel = NotificationChannel(callChannelId, channelName, importance)
                        notificationChannel.group = "calls"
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

            if (!isSilenceRequested) {
                if (isOutGoing) {
                    builder.setVibrate(null)
                    builder.setSound(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + R.raw.beep_beep), AudioManager.STREAM_VOICE_CALL)
                } else {
                    val vibrate = if (settings.isCallsVibrationEnabled()) longArrayOf(
                        0,
                        1000,
                        600
                    ) else null
                    builder.setVibrate(vibrate)
                    val incomingCallRingtoneUri = settings.getCallsSoundUri()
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

}
