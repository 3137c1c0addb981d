package com.drarotor.pasaj.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.os.Build
import android.util.LongSparseArray
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.activity.splash.SplashActivity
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
import com.drarotor.pasaj.model.im.EditedMessage
import com.drarotor.pasaj.model.im.MessageNotification
import com.drarotor.pasaj.model.im.UnseenCounts
import com.drarotor.pasaj.model.im.club.join.requests.UpdateJoinRequests
import com.drarotor.pasaj.model.market.offer.PersonalizedOffers
import com.drarotor.pasaj.model.notification.FollowRequest
import com.drarotor.pasaj.util.ContentType
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale

@SuppressLint("UseSparseArrays")
object NotificationCenter : WebSocketBasePresenter(), NotificationCenterContract.Presenter, Message.Presenter,
    Message.NotificationOnlyPresenter, Conversation.Presenter, Profile.Presenter, Profile.NotificationOnlyPresenter,
    Call.Presenter, Market.Presenter, Market.NotificationOnlyPresenter, Call.NotificationOnlyPresenter, Common.Presenter,
    Club.Presenter, Club.NotificationOnlyPresenter {

    private var messageNotificationsStack: LongSparseArray<MessageNotification>? = null

    private val composingVideoBundles = hashMapOf<Int, VideoComposeBundle>()
    private val composingPercentages = hashMapOf<Int, Int>()

    /**
     * Builds the progress notification for the video compose job with this id from
     * composingVideoBundles and composingPercentages; a missing percentage counts as 0.
     */
    @JvmStatic
    fun updateVideoComposeNotification(id: Int, showing: Boolean): Notification? {
        val context = MainApplication.getAppContext()
        val nm = NotificationManagerCompat.from(context)
        val bundle = composingVideoBundles[id]
        if (bundle != null) {
            val progress = composingPercentages[id] ?: 0
            val i = Intent(context, SplashActivity::class.java)
            i.action = "com.drarotor.pasaj.VIDEO_COMPOSE_NOTIFICATION"
            i.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            when {
                ContentType.MESSAGE.`is`(bundle.postingContentType) -> {
                    i.putExtra("open_messaging_tab", true)
                    val recipient = request.getComposingVideoMediaRecipients(id)
                    val r = recipient?.get(0)
                    i.putExtra(
                        "conversation",
                        if (recipient != null && recipient.size <= 1 && r!!.isConversationTypeValid && r.idType == 0)
                            com.drarotor.pasaj.model.im.Conversation(r)
                        else com.drarotor.pasaj.model.im.Conversation()
                    )
                }
                else -> {
                    i.putExtra("open_profile_tab", true)
                }
            }
            // The notification id doubles as the request code, so each compose job gets its own
            // PendingIntent, and UPDATE_CURRENT replaces the extras of an earlier intent with the
            // same id.
            val pi = PendingIntent.getActivity(
                context,
                id,
                i,
                MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG
            )
            // Channels only exist from API 26 (O); below that the builder's channel id is ignored
            // and the builder's own priority, vibrate and sound settings apply instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                val channelName = context.getString(R.string.compose_video)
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

            // The notification is always built and returned, even when showing is false, so a
            // caller can use it without it being posted here.
            if (showing) nm.notify(id, notification)
            return notification
        } else if (showing) nm.cancel(id)
        return null
    }

    /**
     * Every request routed through this delegate reports back to this object, whatever the tag.
     */
    private val request: NotificationRequestDelegate = object : NotificationRequestDelegate() {
        override fun getPresenter(tag: Byte) = this@NotificationCenter
    }

    private fun withdrawPersonalizedOfferInternal(offerId: String?) {
        Logger.log(NotificationCenter::class.java, "Withdrawing personalized offer...")
        NotificationExecutors.general.submit(withdrawPersonalizedOfferInternalTask(offerId,
            PriorityRunnable.Priority.IMMEDIATE))
    }

    override fun deleteMessagesSuccessful(conversationId: Long, notification: MessageNotification) {
        Logger.dLogStackTrace(NotificationCenter::class.java)
        // Message notification work is skipped entirely while messageNotificationsStack is null.
        if (messageNotificationsStack == null) return
        // Deletions and seen-marks run at HIGH priority on the messaging executor so they get
        // ahead of queued MEDIUM new-message and edit tasks.
        NotificationExecutors.messaging.submit(deleteMessagesSuccessfulTask(notification, conversationId,
            PriorityRunnable.Priority.HIGH))
    }

    override fun deleteConversationSuccessful(updateId: Long, conversationId: Long, isChannel: Boolean, stickerId: Int, unseenCounts: UnseenCounts?) {
        Logger.dLogStackTrace(NotificationCenter::class.java)
        dismissNotification(conversationId)
    }

    override fun editMessages(conversationId: Long, updateId: Long, edits: LongSparseArray<EditedMessage>) {
        Logger.dLogStackTrace(NotificationCenter::class.java)
        if (messageNotificationsStack == null) return
        NotificationExecutors.messaging.submit(editMessagesTask(updateId, edits,
            PriorityRunnable.Priority.MEDIUM))
    }

    override fun handleCallRequests(callRequests: ArrayList<CallRequest>) {
        // Call requests and calls are notified only while the app is in the background.
        if (MainApplication.isAppInForeground) return
        notifyNewCallRequests(callRequests)
    }
    override fun handleCalls(calls: ArrayList<com.drarotor.pasaj.model.call.Call>) {
        if (MainApplication.isAppInForeground) return
        notifyNewCalls(calls)
    }
    override fun handleFollowRequests(followRequests: ArrayList<FollowRequest>) {
        // Follow requests are dropped in the foreground or when notifications of setting type 101
        // are turned off.
        if (MainApplication.isAppInForeground ||
            !SharedPreference.NotificationSettings.getInstance().areNotificationsEnabledFor(101))
            return
        NotificationExecutors.personalAndFollowRequests.submit(handleFollowRequestsTask(followRequests,
            PriorityRunnable.Priority.MEDIUM))
    }

    override fun handleNotifications(notifications: ArrayList<com.drarotor.pasaj.model.notification.Notification>) {
        if (MainApplication.isAppInForeground) return

        // The settings instance is fetched here and passed into the task, so every notification in
        // the batch is checked against the same settings.
        val sp = SharedPreference.NotificationSettings.getInstance()
        NotificationExecutors.personalAndFollowRequests.submit(handleNotificationsTask(notifications, sp,
            PriorityRunnable.Priority.MEDIUM))
    }

    override fun markConversationAsSeen(conversationId: Long, notification: MessageNotification) {
        Logger.dLogStackTrace(NotificationCenter::class.java)
        if (messageNotificationsStack == null) return
        NotificationExecutors.messaging.submit(markConversationAsSeenTask(notification, conversationId,
            PriorityRunnable.Priority.HIGH))
    }

    override fun onCallHistoriesDeleted(removedCallIds: HashSet<String>?) {
        NotificationExecutors.general.submit(onCallHistoriesDeletedTask(removedCallIds, PriorityRunnable.Priority.MEDIUM))
    }

    override fun onCallsHistoryCleared() = clearUnsuccessfulCalls()

    override fun onNewInboundMessages(notification: MessageNotification) {
        Logger.dLogStackTrace(NotificationCenter::class.java)
        // Nothing is posted for an empty batch of messages or while the linked conversation is
        // marked visible in conversationsVisibilityMapper; a missing entry counts as not visible.
        if (messageNotificationsStack == null ||
            notification.messages.isEmpty() ||
            conversationsVisibilityMapper.get(notification.linkedConversation.id, false)) return
        NotificationExecutors.messaging.submit(onNewInboundMessagesTask(notification,
            PriorityRunnable.Priority.MEDIUM))
    }

    override fun onNotificationDeleted(notification: com.drarotor.pasaj.model.notification.Notification) {
        NotificationExecutors.personalAndFollowRequests.submit(onNotificationDeletedTask(notification,
            PriorityRunnable.Priority.MEDIUM))
    }

    override fun onNotificationsCleared() = clearPersonalNotifications()

    override fun removeCallRequests(removedCallRequestIds: HashSet<String>) = notifyRemovedCallRequests(removedCallRequestIds)

    override fun removeFollowRequests(removedFollowRequestIds: HashSet<String>) {
        NotificationExecutors.personalAndFollowRequests.submit(removeFollowRequestsTask(removedFollowRequestIds,
            PriorityRunnable.Priority.MEDIUM))
    }

    override fun showPersonalizedOffer(personalizedOffer: PersonalizedOffers) {
        if (MainApplication.isAppInForeground) return
        Logger.log(NotificationCenter::class.java, "Showing personalized offer...")
        NotificationExecutors.general.submit(showPersonalizedOfferTask(personalizedOffer,
            PriorityRunnable.Priority.MEDIUM))
    }

    override fun replacePersonalizedOffer(offer: PersonalizedOffers) {
        if (MainApplication.isAppInForeground) return
        Logger.log(NotificationCenter::class.java, "Replacing personalized offer...")
        // A replacement runs at HIGH priority so that it gets ahead of any MEDIUM show tasks still
        // queued on the general executor.
        NotificationExecutors.general.submit(replacePersonalizedOfferTask(offer,
            PriorityRunnable.Priority.HIGH))
    }

    override fun updateClubJoinRequests(updateJoinRequests: UpdateJoinRequests) {
        // A club join-request update is posted only when type 1003 is enabled, the club is not
        // muted and the club's conversation is not marked visible.
        if (SharedPreference.NotificationSettings.getInstance().areNotificationsEnabledFor(1003)
            && !updateJoinRequests.isMuted
            && !conversationsVisibilityMapper.get(updateJoinRequests.club.id, false))
            NotificationExecutors.general.submit(updateClubJoinRequestsTask(updateJoinRequests, PriorityRunnable.Priority.MEDIUM))
    }

    /**
     * Maps conversation or club ids to whether they are visible; ids with no entry are read as
     * false.
     */
    private val conversationsVisibilityMapper = LongSparseArray<Boolean>()
}
