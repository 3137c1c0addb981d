package com.drarotor.pasaj.messaging.chat

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.annotation.CheckResult
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.dialog.common.VerifiedUserDescriptionDialog
import com.drarotor.pasaj.component.list.sticky.StickyHeadersLinearLayoutManager
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.databinding.ChatLayoutBinding
import com.drarotor.pasaj.databinding.ClubJoinRequestsButtonLayoutBinding
import com.drarotor.pasaj.databinding.PrivateChatNativeAdEmptyItemBinding
import com.drarotor.pasaj.databinding.PrivateChatNativeAdiveryAdEmptyItemBinding
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.chat.debug.ChatDebugExperiments
import com.drarotor.pasaj.messaging.chat.debug.DebugAutoReplyBar
import com.drarotor.pasaj.messaging.chat.debug.DebugAutoReplyStore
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
import com.drarotor.pasaj.model.UsernameTypes
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.attachment.Media
import com.drarotor.pasaj.model.im.sticker.Sticker
import com.drarotor.pasaj.model.im.sticker.Stickers
import com.drarotor.pasaj.model.violation.ViolationExtras
import com.drarotor.pasaj.model.violation.ViolationReason
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.KeyboardUtil
import com.drarotor.pasaj.util.ScrollAwareFabBehavior
import com.drarotor.pasaj.util.audio.AudioThread
import java.util.regex.Pattern

@SuppressLint("UseSparseArrays")
abstract class ConversationFragment<Listener : ConversationFragment.Listener, Presenter : ConversationPresenter> :
        BaseBindingFragment<ChatLayoutBinding, Listener>(), ConversationContract.View, StickersPagerAdapter.Listener, ConversationAdapter.Listener,
    ConversationBlockConfirmDialog.Listener, MessageActionsDialog.Listener, MessageDeleteConfirmDialog.Listener, MessagesDeleteConfirmDialog.Listener,
    ConversationActionsDialog.Listener, ShareInConversationBSDialog.Listener, ComposeAttachmentBSDialog.Listener, SwipeToReplyHelper.Listener, RemoveStickerPackConfirmDialog.Listener,
    PinMessageConfirmDialog.Listener, UnpinMessageConfirmDialog.Listener, SuggestionsViewHelper.Listener, QuickReplyPhraseDialog.Listener {
    private var waitingToHideStickerPanel = false
    private var waitingToShowStickerPanel = false
    private var isStickerPanelShowing = false

    var fabScrollBehavior: ScrollAwareFabBehavior? = null
    open lateinit var conversation: Conversation
    open var conversationLoaded = false
    var adBinding: PrivateChatNativeAdEmptyItemBinding? = null
    var adiveryAdBinding: PrivateChatNativeAdiveryAdEmptyItemBinding? = null
    @JvmField
    var audioThread: AudioThread? = null

    /**
     * the animator used for displaying the voice recorder
     */
    private var voiceRecorderAnimator: ValueAnimator? = null
    /**
     * whether or not the voice recorder is currently being shown for recording voice
     */
    private var isRecordingVoice = false
    /**
     * whether or not the voice recording view is being animated for hiding
     */
    private var isVoiceRecorderReverseAnimation = false

    var layoutManager: StickyHeadersLinearLayoutManager<ConversationAdapter<*>>? = null
    lateinit var adapter: ConversationAdapter<*>

    /**
     * represents the state of the current interaction with message.
     * `0` means replying
     */
    var interactionType = 0
    /**
     * the currently reacted message that we can reply
     */
    var interactingMessage: Message? = null
    /*
     * stickers
     */
    private var stickers: Stickers? = null
    /**
     * whether or not the attachment view is currently visible
     */
    var isAttachmentViewVisible = false
    /**
     * the message that is currently being downloaded for saving into storage
     */
    private var downloadingMessage: Message? = null
    var joinRequestsBinding: ClubJoinRequestsButtonLayoutBinding? = null

    private var debugAutoReplyBar: DebugAutoReplyBar? = null

    override fun onPause() {
        super.onPause()
        if (isRecordingVoice) onVoiceRecordingFinished(false)
        // A configuration change recreates the fragment at once, so the draft, focus and exit
        // handling are skipped then. They run only when the user really leaves. Any recording is
        // finished first, without canceling, so it is not lost on pause.
        if (activity?.isChangingConfigurations != true) {
            binding?.let { saveDraftMessage(it) }
            onLostFocus()
            onExit()
        }
    }

    override fun onPreKeyboardVisibilityChange(shown: Boolean) {
        if (isAdded) {
            updateStickerPanelHeight()
            val isShowingKeyboard = KeyboardUtil.isShowingKeyboard()
            // Keyboard and sticker panel share the same space. A pending show runs once the
            // keyboard starts hiding, and a pending hide runs once it starts showing. The panel
            // height is updated first so it matches the keyboard height.
            if (isShowingKeyboard && !shown && !isStickerPanelShowing && waitingToShowStickerPanel) setStickerPanelVisibility(
                true,
                false
            ) else if (!isShowingKeyboard && shown && isStickerPanelShowing && waitingToHideStickerPanel) setStickerPanelVisibility(
                false,
                false
            )
        }
    }

    override fun onQuickReplyPhraseSaved(phrase: String) {
        if (!ChatDebugExperiments.QUICK_REPLY_ENABLED) return
        DebugAutoReplyStore.addCustomPhrase(requireContext(), phrase)
        // The panel is refreshed from the current compose text with the trigger removed, so the
        // newly saved phrase shows up at once.
        val draft = DebugAutoReplyStore.draftWithoutTrigger(binding?.messageEdit?.text?.toString().orEmpty(), requireContext())
        debugAutoReplyBar?.refreshPanel(draft)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted permission request delivers empty arrays, so index 0 would be out of
        // range. Such a result is ignored.
        if (grantResults.isEmpty()) return

        when (requestCode) {
            // Request 6 is the storage permission needed to save `downloadingMessage`. The save is
            // retried on grant, and the pending message is then cleared.
            6 -> {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadingMessage?.let { saveMessage(it) }
                    downloadingMessage = null
                } else if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showErrorMessage(R.string.storage_permission_shall_be_granted_through_settings)
                    Intent().also {
                        it.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        it.data =
                            Uri.fromParts("package", MainApplication.appContext.packageName, null)
                    }.let { startActivity(it) }
                } else showErrorMessage(R.string.download_file_permission_rationale)
            }
            // Request 75 is the microphone permission. Nothing happens on grant, so the user has
            // to start recording again.
            75 -> {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //record permission gained
                } else if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    showErrorMessage(R.string.microphone_permission_shall_be_granted_through_settings)
                    Intent().also {
                        it.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        it.data =
                            Uri.fromParts("package", MainApplication.appContext.packageName, null)
                    }.let { startActivity(it) }
                } else showErrorMessage(R.string.record_voice_permission_rationale)
            }
        }
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        ParcelableParser.of(savedInstanceState)?.let {
            val isShowingStickerPanel = it.get<Boolean>("stickerPanelShowing")
            // Only a panel that was showing is restored. It is posted to the UI thread so it runs
            // after the view hierarchy is in place.
            if (isStickerPanelShowing != isShowingStickerPanel && isShowingStickerPanel)
                activity?.runOnUiThread { setStickerPanelVisibility(isShowingStickerPanel, false) }
        }
    }

    override fun onResume() {
        super.onResume()
        onGainedFocus()
        updateQuickReplyPanelFromCompose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The builder wraps `outState`, so the values written after the super call still go into
        // the same bundle.
        val builder = ParcelableBuilder(outState)
        super.onSaveInstanceState(outState)
        // The id is stored with the Kotlin type its id-type code says it has: 0 is `Long`, 1 is
        // `Int` and 2 is `String`. With any other code only "idType" is written. The casts throw
        // if `conversationId` does not match its code.
        val conversationIdType = conversationIdType
        builder.inAs(conversationIdType, "idType")
        if (conversationIdType == 0.toByte()) {
            builder.inAs(conversationId as Long, "id")
        } else if (conversationIdType == 1.toByte()) {
            builder.inAs(conversationId as Int, "id")
        } else if (conversationIdType == 2.toByte()) {
            builder.inAs(conversationId as String, "id")
        }
        builder.inAs(conversation, "conversation")
        builder.inAs(conversationLoaded, "conversationLoaded")
        builder.inAs(isStickerPanelShowing, "stickerPanelShowing")
    }

    override fun onStickerItemSelected(sticker: Sticker) {
        // Stickers are not sent before the conversation loads, or when a payment or cool-down
        // check stops the send. The reply target is read before the typing status is cleared.
        if (!conversationLoaded || checkChatPaymentRequirement(1) || checkMessageCoolDown()) return
        val interactingMessageId = replyingMessageId
        setNotTypingStatus()
        presenter.createStickerMessage(conversation, sticker, interactingMessageId)
    }

    override fun onStoryClicked(storyId: Long) {
        //unimplemented
    }

    override fun onTagClicked(title: String) {
        (listener as Listener?)?.onTagClicked(title)
        onExit()
    }

    override fun onUnsupportedMessageClicked() {
        (listener as Listener?)?.showUpdateDialog(string(R.string.unsupported_message), false)
    }

    override fun onUserClicked(userId: Int, name: String?, username: String?, image: String?) {
        (listener as Listener?)?.onUserClicked(userId, name, username, image)
        onExit()
    }

    override fun onVerifiedUserBadgeClicked(title: String) {
        openDialog(VerifiedUserDescriptionDialog.newInstance("VerifiedUserDescriptionDialog", title))
    }

    fun onVideoEditFinished(media: Media) {
        openDialog(
            ComposeAttachmentBSDialog.newInstance(
                "ComposeAttachmentBSDialog",
                conversationIdType,
                conversationId,
                ArrayList<Media>(listOf(media)),
                themeProvider
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.restoreViewState()
        // The sticker list is requested only once per fragment instance. After the view is
        // recreated, the stickers already held are kept.
        if (stickers == null) presenter.stickerList
    }

    /**
     * cancels or finishes voice recording
     * @param canceled whether or not to cancel the recording or to make a voice message with it
     */
    @SuppressLint("MissingPermission")
    fun onVoiceRecordingFinished(canceled: Boolean): Boolean {
        if (!isRecordingVoice) return false

        // The recorder thread is told whether to discard its output and is then interrupted and
        // joined, so `audioFile` and `recordingDuration` read below are final. If this thread is
        // interrupted while waiting, the join is abandoned with a warning and the file may still
        // be incomplete.
        audioThread?.run {
            setCanceled(canceled)
            interrupt()
            try {
                join()
            } catch (_: InterruptedException) {
                Logger.log(Logger.Level.W, TAG, "Interrupted waiting for audio thread to finish")
            }
        }

        // Runs only after the `isRecordingVoice` check, so the animator is assumed to exist for
        // the whole time a recording is shown. Reversing plays the show animation backwards over
        // 200 ms with an accelerating curve, and the reverse flag lets the animator's listeners
        // tell a hide from a show.
        voiceRecorderAnimator!!.run {
            duration = 200L
            interpolator = AccelerateInterpolator()
            isVoiceRecorderReverseAnimation = true
            reverse()
        }

        cancelVoiceRecordingFuture()
        // The status value 10 is sent only for loaded conversations whose id type is 0 and whose
        // id is a `Long`, matching the type-0 branch in `onSaveInstanceState`.
        if (conversationLoaded && conversationIdType == 0.toByte() && conversationId is Long) presenter.sendStatus(
            10
        )

        // A voice message is created only when the recorder produced a file. With no file (a
        // canceled or failed recording), a 1 ms vibration with default amplitude confirms the
        // gesture instead. The `VibrationEffect` form is required from API 26 on.
        var sent = false
        audioThread?.let { thread ->
            thread.audioFile?.let { audioFile ->
                sent = true
                Media().apply {
                    type = 3
                    path = Uri.fromFile(audioFile).toString()
                    duration = thread.recordingDuration
                    isDisposable = true
                }.let {
                    presenter.createMediaMessage(
                        conversation,
                        it,
                        null,
                        replyingMessageId
                    )
                }
            }
        }

        if (!sent) {
            val vibrator = MainApplication.appContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrator.vibrate(VibrationEffect.createOneShot(1, -1))
            else vibrator.vibrate(1)
        }

        // Orientation is released last, after the message is queued, so rotation cannot tear down
        // the view while the recording is being finished.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        isRecordingVoice = false
        return true
    }

    override fun onWebsiteClicked(webSiteUrl: String) {
        (listener as Listener?)?.onWebsiteClicked(webSiteUrl)
        onExit()
    }

    override fun onObjectsShareConfirmed() {
        onPreForwardMessages()
    }

    fun openQuickReplySettings() {
        if (!ChatDebugExperiments.QUICK_REPLY_ENABLED) return
        (listener as Listener?)?.onQuickReplySettingsClicked()
    }

    override fun openStickerDetails(message: Message) {
        message.fileAttachment?.takeIfThis { it.isStickerUrl }?.let {
            // The first run of digits in the sticker URL, when a `/` and at least one more
            // character follow it, is taken as the pack id. For example "12/a.png" gives 12. A
            // number too large for `Int` is ignored without any message.
            val matcher = Pattern.compile("(\\d+).*/.+$").matcher(it)
            if (matcher.find()) {
                try {
                    (listener as Listener?)?.onStickerPackClicked(matcher.group(1)!!.toInt())
                } catch (_: Exception) {
                }
            }
        }
    }

    override fun pinMessage(message: Message) {
        openDialog(PinMessageConfirmDialog.newInstance("PinMessageConfirmDialog", themeProvider, message))
    }

    @CheckResult
    override fun removeStickerPack(stickers: Stickers, index: Int): Runnable = Runnable {
        presenter.removeStickerPack(
            stickers,
            index
        )
    }

    override fun replyMessage(interactingMessage: Message?) {
        // Reply and edit are exclusive, so an edit in progress is canceled before the reply target
        // is set.
        if (isEditingMessage) onCancelEdit()
        this.interactingMessage = interactingMessage
        interactionType = 0
        binding?.messageEdit?.openInputMethodWithDelay()
        updateInteractingMessageLayout()
    }

    override fun reportMessage(message: Message) {
        (listener as Listener?)?.showViolationReportDialog(
            UsernameTypes.MESSAGE,
            message.id.toString(),
            ViolationExtras(
                message.forwardedFromName ?: message.userName,
                conversation.`is`(0.toByte())
            ),
            ViolationReason.SPAM,
            ViolationReason.VILIFICATION,
            ViolationReason.VIOLENCE,
            ViolationReason.PORNOGRAPHY
        )
    }

    fun sendSelectedMedia(selectedMedia: ArrayList<Media>) {
        // Messages are created off the UI thread, in selection order, all replying to the message
        // that was targeted when the send started.
        FragmentExecutorHelper.submit {
            val interactingMessageId = replyingMessageId
            for (media in selectedMedia) {
                presenter.createMediaMessage(conversation, media, null, interactingMessageId)
            }
        }
    }

    @CheckResult
    override fun setConnectionStatus(status: Byte): Runnable = Runnable {
        // The runnable may run after the view is destroyed, so it does nothing unless the view
        // still exists and the fragment is attached.
        if (view != null && isAdded) {
            isSyncing = status == ConversationStatusType.SYNCING
            tvSubtitle?.run {
                if (status == ConversationStatusType.SYNCING) {
                    setCompoundDrawablesWithIntrinsicBounds(com.drarotor.pasaj.R.drawable.updating, 0, 0, 0)
                    drawableStartMargin = dpToPx(3)
                    text = getString(com.drarotor.pasaj.R.string.updating)
                    compoundDrawablePadding = dpToPx(2)
                } else {
                    var statusText: Int
                    when (status) {
                        ConversationStatusType.DISCONNECTED -> {
                            statusText = R.string.disconnected
                            setCompoundDrawablesWithIntrinsicBounds(R.drawable.offline, 0, 0, 0)
                        }

                        ConversationStatusType.CONNECTING -> {
                            statusText = R.string.connecting
                            setCompoundDrawablesWithIntrinsicBounds(R.drawable.connecting, 0, 0, 0)
                        }

                        else -> {
                            statusText = R.string.updated
                            setCompoundDrawablesWithIntrinsicBounds(com.drarotor.pasaj.R.drawable.updated, 0, 0, 0)
                        }
                    }

                    // The icon start margin is 3 dp. When the status is CONNECTED it is 8 dp,
                    // since CONNECTED takes the generic "updated" icon.
                    drawableStartMargin = dpToPx(
                        (3 + if (status == ConversationStatusType.CONNECTED) 5 else 0).toByte()
                    )
                    text = getString(statusText)
                    compoundDrawablePadding = dpToPx(2)
                }
            }
        }
    }

    companion object {
        private val TAG: Class<*> = ConversationFragment::class.java
    }
}
