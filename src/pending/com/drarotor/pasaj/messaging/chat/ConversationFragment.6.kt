package com.drarotor.pasaj.messaging.chat

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.provider.Settings
import android.text.format.DateUtils
import android.util.LongSparseArray
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.getFirstVisiblePosition
import com.drarotor.pasaj.component.list.sticky.StickyHeadersLinearLayoutManager
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.databinding.ChatLayoutBinding
import com.drarotor.pasaj.messaging.chat.debug.QuickReplyPhraseDialog
import com.drarotor.pasaj.messaging.chat.dialog.ConversationBlockConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.MessageActionsDialog
import com.drarotor.pasaj.messaging.chat.dialog.MessageDeleteConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.MessagesDeleteConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.PinMessageConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.RemoveStickerPackConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.UnpinMessageConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.share.attachment.ComposeAttachmentBSDialog
import com.drarotor.pasaj.messaging.chat.dialog.share.conversations.ShareInConversationBSDialog
import com.drarotor.pasaj.messaging.chat.sticker.StickersPagerAdapter
import com.drarotor.pasaj.messaging.dialog.ConversationActionsDialog
import com.drarotor.pasaj.model.im.ConversationMute
import com.drarotor.pasaj.model.im.Date
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.MessageNotification
import com.drarotor.pasaj.model.im.MessageType
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.audio.AudioThread
import com.drarotor.pasaj.view.CustomToast
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

@SuppressLint("UseSparseArrays")
abstract class ConversationFragment<Listener : ConversationFragment.Listener, Presenter : ConversationPresenter> :
    BaseBindingFragment<ChatLayoutBinding, Listener>(),
    ConversationContract.View,
    StickersPagerAdapter.Listener,
    ConversationAdapter.Listener,
    ConversationBlockConfirmDialog.Listener,
    MessageActionsDialog.Listener,
    MessageDeleteConfirmDialog.Listener,
    MessagesDeleteConfirmDialog.Listener,
    ConversationActionsDialog.Listener,
    ShareInConversationBSDialog.Listener,
    ComposeAttachmentBSDialog.Listener,
    SwipeToReplyHelper.Listener,
    RemoveStickerPackConfirmDialog.Listener,
    PinMessageConfirmDialog.Listener,
    UnpinMessageConfirmDialog.Listener,
    SuggestionsViewHelper.Listener,
    QuickReplyPhraseDialog.Listener {
    var audioThread: AudioThread? = null
    lateinit var adapter: ConversationAdapter<*>
        protected set
    private var layoutManager: StickyHeadersLinearLayoutManager<ConversationAdapter<*>>? = null
    private var instantPlayer: MediaPlayer? = null
    val messages = ArrayList<Message>()
    private val loadMoreIndexMapper: LongSparseArray<Int> = LongSparseArray()
    private val dateIndexMapper: LongSparseArray<Int> = LongSparseArray()
    private var unseenMessagesObjectIndex = -1
    private var isRecordingVoice = false
    private var sendingEditRequest = false
    private var voiceRecordingFuture: ScheduledFuture<*>? = null

    private var voiceRecorderAnimator: ValueAnimator? = null
    private val voiceRecorderUpdateListener = ValueAnimator.AnimatorUpdateListener { animator ->
        binding?.voiceLayoutHolder?.translationX = (animator.animatedValue as Int).toFloat()
    }
    private var isVoiceRecorderReverseAnimation = false

    private fun onLostFocus() {
        setConversationAsSeen()
    }

    private fun onPreForwardMessages() {
        cancelMessageSelection()
    }

    private fun onVoiceRecordingStarted(): Boolean {
        // Without the microphone permission nothing starts. The permission prompt uses request
        // code 75, and false is returned so the caller does not enter recording state.
        if (ContextCompat.checkSelfPermission(MainApplication.getAppContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 75)
            return false
        }
        // Stops a second start from creating another AudioThread while a recording is already
        // running.
        if (isRecordingVoice) return false
        isRecordingVoice = true
        audioThread = AudioThread().apply { start() }
        activity?.let { activity ->
            val requestedOrientation =
                (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .defaultDisplay.rotation
            // Locks the activity to the current rotation for the whole recording: 0, 1, 2 and 3
            // map to portrait, landscape, reverse portrait and reverse landscape. Without the
            // lock, rotating would recreate the fragment mid-recording.
            val orientation = when (requestedOrientation) {
                0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                1 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                2 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                3 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            activity.requestedOrientation = orientation
        }
        voiceRecorderAnimator?.cancel()
        // The recorder panel slides in from one screen width off the trailing side to 0 over 250
        // ms. In RTL the start is negative, so it enters from the opposite edge.
        voiceRecorderAnimator = ValueAnimator.ofInt((if (Config.isRtl()) -1 else 1) * Config.getScreenWidth(), 0).apply {
            duration = 250L
            interpolator = DecelerateInterpolator()
            // Listeners are removed before being added so a listener is never attached twice to
            // the same animator.
            removeUpdateListener(voiceRecorderUpdateListener)
            addUpdateListener(voiceRecorderUpdateListener)
            removeListener(voiceRecorderAnimatorListener)
            addListener(voiceRecorderAnimatorListener)
        }
        isVoiceRecorderReverseAnimation = false
        voiceRecorderAnimator?.start()
        // Only one ticker is scheduled. It adds 100 to the total every 100 ms, so 12,300 ms shows
        // as "00:12".
        if (voiceRecordingFuture == null)
            voiceRecordingFuture = FragmentExecutorHelper.scheduleAtFixedRateWithMain(0L, 100L, TimeUnit.MILLISECONDS) {
                mTotalVoiceRecordingMillis += 100
                voiceRecorderDurationTextView.text = DateUtils.formatElapsedTime(mTotalVoiceRecordingMillis / 1000)
            }
        return true
    }

    private fun openDownloadManagerAppInfoIntent() {
        // Opens the app details page for the download manager. If no activity handles that, it
        // falls back to the general app list. The error toast is shown in both cases.
        try {
            startActivity(Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.parse("package:com.android.providers.downloads")
            })
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
        }
        CustomToast.error(activity, R.string.download_manager_is_disabled)
    }

    private fun playAudio(audioUrl: String?) {
        if (audioUrl == null) playFallback()
        else {
            try {
                // Any earlier instant player is released first, so only one sound plays at a time.
                instantPlayer?.release()
                instantPlayer = MediaPlayer().apply {
                    setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                    setDataSource(audioUrl)
                    setOnPreparedListener { startPlayer(this) }
                    setOnCompletionListener { releasePlayer(this@ConversationFragment, this) }
                    setOnErrorListener { _, what, extra ->
                        handlePlaybackError(this@ConversationFragment, this, what, extra)
                    }
                    // Preparing asynchronously means the URL is loaded off the UI thread. Playback
                    // starts from the prepared callback.
                    prepareAsync()
                }
            } catch (ignored: Exception) {
                playFallback()
            }
        }
    }

    /**
     * Failures here are swallowed on purpose, because this path is itself the last resort for
     * playing a sound.
     */
    private fun playFallback() {
        try {
            RingtoneManager.getRingtone(
                requireContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            ).play()
        } catch (ignored: Exception) {
        }
    }

    companion object {
        private fun isUnseenObjectMessage(message: Message): Boolean {
            return message.isUnseenObject
        }

        private fun isLoadMoreObjectMessage(message: Message): Boolean {
            return message.isLoadMoreObject
        }

        private fun applyLastMessageLoaded(it: ConversationFragment<*, *>, messageId: Long) {
            it.conversation.setLastMessageId(messageId)
            it.checkAndSetConversationAsSeen()
        }

        private fun applyMessageEditFailed(fragment: ConversationFragment<*, *>) {
            fragment.sendingEditRequest = false
            fragment.updateSendButton(false)
        }

        private fun applyMessagePinned(fragment: ConversationFragment<*, *>, messageId: Long, message: Message) {
            fragment.conversation.let {
                it.setPinnedMessageId(messageId)
                it.setPinnedMessage(message)
            }
            fragment.updatePinnedMessageLayout()
        }

        private fun applyMessageUnpinned(fragment: ConversationFragment<*, *>) {
            fragment.conversation.let {
                // 0 and null together mean there is no pinned message.
                it.setPinnedMessageId(0L)
                it.setPinnedMessage(null)
            }
            fragment.updatePinnedMessageLayout()
        }

        private fun applyMuteStatusChanged(fragment: ConversationFragment<*, *>, mute: ConversationMute) {
            fragment.conversation.setIsMuted(mute.isMuted)
            // title drawable mute indicator
            fragment.binding?.title?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                fragment.titleStartDrawable, null,
                fragment.titleEndDrawable, null
            )
        }

        private fun applyNewInboundMessages(
            messageNotification: MessageNotification,
            fragment: ConversationFragment<*, *>,
            addedUnseenCount: Int
        ) {
            var unseenObjectAdded = false

            // increase unseen count
            if (messageNotification.hasNotOwnMessages()) {
                // unseenMessagesObjectIndex can be -1 or stale, so getOrNull plus the
                // isUnseenObject check keeps the count from landing on the wrong row.
                fragment.messages.getOrNull(fragment.unseenMessagesObjectIndex)
                    ?.takeIfThis { isUnseenObjectMessage(this) }
                    ?.unseenObject?.let {
                        it.unseenCount += addedUnseenCount
                        unseenObjectAdded = true
                    }
            }

            // update the load more beforeMessageId in case the messages weren't paginated and
            // were received as the newest messages instead.
            val index = fragment.loadMoreIndexMapper.get(0L, -1)
            // The load-more entry keyed by 0 is patched only while its beforeMessageId still
            // equals this exact constant; it then takes the id of the oldest real message in the
            // batch (the list is newest-first, so the last one found), and the 0 key is dropped so
            // the patch runs at most once.
            fragment.messages.getOrNull(index)
                ?.takeIfThis { isLoadMoreObjectMessage(this) }
                ?.loadMoreObject
                ?.takeIf { it.beforeMessageId == 922337203685477580L }
                ?.let { loadMoreObject ->
                    messageNotification.messages.asReversed().firstOrNull { it.isMessage }?.let {
                        loadMoreObject.beforeMessageId = it.id
                        fragment.loadMoreIndexMapper.remove(0L)
                    }
                }

            // remove date header to avoid having duplicate dates
            messageNotification.messages.let {
                // Walks the batch from its oldest end and drops only the first date header whose
                // day already has a header in the list, then stops. Any other date headers in the
                // same batch are kept.
                for (i in it.indices.reversed()) {
                    if (!it[i].isDate) continue
                    // Headers are matched by day start in seconds, so two messages from the same
                    // day share one key in dateIndexMapper.
                    if (fragment.dateIndexMapper.get(Config.getDayStartSecs(it[i].dateInMillis), -1) >= 0) {
                        it.removeAt(i)
                        break
                    }
                }
            }

            // add messages
            fragment.messages.addAll(0, messageNotification.messages)
            if (messageNotification.hasNotOwnMessages()) {
                fragment.conversation.setLastMessageId(messageNotification.getNotOwnMessage(0).id)
            }
            fragment.updateIndexMappers()

            // check if the list is scrolled up a little bit
            val first = fragment.layoutManager.getFirstVisiblePosition()
            fragment.adapter.addMessages(messageNotification.messages.size)
            if (unseenObjectAdded) fragment.adapter.updateMessage(
                fragment.unseenMessagesObjectIndex,
                false
            )

            // scroll to the bottom unless user is already looking at the messages
            if (first in 0..1) fragment.layoutManager?.scrollToPosition(0)
            // set conversation as seen
            fragment.setConversationAsSeen()

            // play stickers only while the conversation is visible
            if (fragment.userVisibleHint && MainApplication.isAppInForeground()) {
                // play audio sticker if any
                messageNotification.messages.firstOrNull { it.isAudioSticker }?.let {
                    fragment.playAudio(it.audioStickerUrl)
                }
                // animate lottie stickers if any
                messageNotification.messages.firstOrNull { it.isLottieSticker }?.let {
                    fragment.adapter?.requestAutoPlayLottie(it.id)
                    // The post lets the recycler lay out the new rows before visible Lottie
                    // animations are resumed, so the requested item can be found.
                    fragment.binding?.recycler?.post { resumeInboundLottieAnimations(fragment) }
                }
            }
        }

        private fun resumeInboundLottieAnimations(fragment: ConversationFragment<*, *>) {
            fragment.adapter?.resumeVisibleLottieAnimations()
        }

        private fun applyNewOutboundMessage(fragment: ConversationFragment<*, *>, message: Message) {
            // Sending a message hides the unseen-messages divider and resets its index to -1.
            if (fragment.messages.getOrNull(fragment.unseenMessagesObjectIndex)?.isUnseenObject == true) {
                fragment.adapter.setShowUnseenMessagesObject(
                    false,
                    true,
                    fragment.unseenMessagesObjectIndex
                )
                fragment.unseenMessagesObjectIndex = -1
            }
            // A date header is added when today has no header yet, or when the list is empty and
            // there is nothing to attach to.
            val shouldAddDate =
                fragment.dateIndexMapper.get(Config.getDayStartSecs(System.currentTimeMillis()), -1)
                    .let { it < 0 } || fragment.messages.isEmpty()
            if (shouldAddDate) {
                fragment.messages.add(
                    0,
                    Date(
                        Config.getDayStartSecs(
                            System.currentTimeMillis()
                        )
                    )
                )
            }
            // The header goes in at index 0 first and the message goes in after it, so the message
            // ends up above today's header in the newest-first list.
            fragment.messages.add(0, message)
            fragment.updateIndexMappers()

            // clear the message field
            if (message.`is`(MessageType.TEXT)) fragment.binding?.messageEdit?.setText("")
            fragment.onCancelReply()

            // shouldAddDate tells the adapter whether one row or two were inserted at the top.
            fragment.adapter.addMessage(shouldAddDate)
            fragment.conversation.setLastMessageId(message.uniqueId)

            // scroll to bottom
            fragment.binding?.scrollDownButton?.performClick() ?: fragment.layoutManager?.scrollToPosition(
                0
            )

            // play stickers only while the conversation is visible
            if (fragment.userVisibleHint && MainApplication.isAppInForeground()) {
                // play audio sticker if any
                if (message.isAudioSticker) fragment.playAudio(message.audioStickerUrl)
                // animate lottie stickers if any
                else if (message.isLottieSticker) {
                    fragment.adapter?.requestAutoPlayLottie(message.id)
                    fragment.binding?.recycler?.post { resumeOutboundLottieAnimations(fragment) }
                }
            }
        }

        private fun resumeOutboundLottieAnimations(fragment: ConversationFragment<*, *>) {
            fragment.adapter?.resumeVisibleLottieAnimations()
        }

        private fun applyNewOutboundMessages(fragment: ConversationFragment<*, *>, messages: ArrayList<Message>) {
            if (fragment.messages.getOrNull(fragment.unseenMessagesObjectIndex)?.isUnseenObject == true) {
                fragment.adapter.setShowUnseenMessagesObject(
                    false, true,
                    fragment.unseenMessagesObjectIndex
                )
                fragment.unseenMessagesObjectIndex = -1
            }
            var shouldAddDate = true
            // The batch's day comes from its last element, which is the oldest in newest-first
            // order. An empty list throws here.
            val date = messages[messages.size - 1].dateInMillis.let { Config.getDayStartSecs(it) }
            val dateIndex = fragment.dateIndexMapper.get(date, -1)
            if (fragment.messages.isNotEmpty() && dateIndex >= 0) {
                shouldAddDate = false
            } else {
                // When the header is added it is inserted before the batch, so it sits below all
                // the batch's messages.
                fragment.messages.add(0, Date(date))
            }
            fragment.messages.addAll(0, messages)
            fragment.updateIndexMappers()
            // The count includes the date header when one was added. It must match the rows
            // actually inserted.
            fragment.adapter.addMessages(messages.size + (if (shouldAddDate) 1 else 0))
            fragment.conversation.setLastMessageId(messages[0].uniqueId)
            fragment.layoutManager?.scrollToPosition(0)
        }

        private fun onRestoreStickerPanel(fragment: ConversationFragment<*, *>, hasFocus: Boolean) {
            fragment.setStickerPanelVisibility(hasFocus, true)
        }

        private fun hasText(text: String): Boolean {
            return text.isNotEmpty()
        }

        private fun startPlayer(it: MediaPlayer) {
            it.start()
        }

        /**
         * Clearing the field after release stops playAudio from releasing the same player a second
         * time.
         */
        private fun releasePlayer(fragment: ConversationFragment<*, *>, mediaPlayer: MediaPlayer) {
            mediaPlayer.release()
            fragment.instantPlayer = null
        }

        private fun handlePlaybackError(
            fragment: ConversationFragment<*, *>,
            mp: MediaPlayer,
            what: Int,
            extra: Int
        ): Boolean {
            mp.release()
            fragment.instantPlayer = null
            fragment.playFallback()
            // Returning true marks the error as handled, so MediaPlayer does not also invoke the
            // completion listener.
            return true
        }
    }
}
