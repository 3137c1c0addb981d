package com.drarotor.pasaj.messaging.chat

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.util.LongSparseArray
import androidx.annotation.CheckResult
import collections.ListHelpers
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.getFirstVisiblePosition
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.activity.main.FlaggedActionTask
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.list.sticky.StickyHeadersLinearLayoutManager
import com.drarotor.pasaj.databinding.ChatLayoutBinding
import com.drarotor.pasaj.databinding.PrivateChatNativeAdEmptyItemBinding
import com.drarotor.pasaj.databinding.PrivateChatNativeAdiveryAdEmptyItemBinding
import com.drarotor.pasaj.games.trivia.round.record.TriviaRecordRoundDispatchTask
import com.drarotor.pasaj.logger.Logger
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
import com.drarotor.pasaj.model.content.message.create.MusicMessagePlan
import com.drarotor.pasaj.model.content.message.create.VideoMessagePlan
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.ConversationStatus
import com.drarotor.pasaj.model.im.EditedMessage
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.attachment.Media
import com.drarotor.pasaj.model.im.sticker.Stickers
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.ScrollAwareFabBehavior
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.CustomToast
import kotlin.math.max
import ranges.RangeHelpers

@SuppressLint("UseSparseArrays")
abstract class ConversationFragment<L: ConversationFragment.Listener, P: ConversationPresenter> : BaseBindingFragment<ChatLayoutBinding, L>(), ConversationContract.View, StickersPagerAdapter.Listener, ConversationAdapter.Listener, MessageActionsDialog.Listener, ConversationActionsDialog.Listener, MessageDeleteConfirmDialog.Listener,
    MessagesDeleteConfirmDialog.Listener, ShareInConversationBSDialog.Listener, ComposeAttachmentBSDialog.Listener, ConversationBlockConfirmDialog.Listener, RemoveStickerPackConfirmDialog.Listener, SwipeToReplyHelper.Listener,
    PinMessageConfirmDialog.Listener, UnpinMessageConfirmDialog.Listener, SuggestionsViewHelper.Listener, QuickReplyPhraseDialog.Listener {

    override var conversationLoaded: Boolean = false
    override lateinit var conversation: Conversation
        protected set

    lateinit var adapter: ConversationAdapter<*>
        protected set
    override val initialSoftInputMethodVisibility: Boolean
        get() = true

    var adBinding: PrivateChatNativeAdEmptyItemBinding? = null
    var adiveryAdBinding: PrivateChatNativeAdiveryAdEmptyItemBinding? = null
    var fabScrollBehavior: ScrollAwareFabBehavior? = null
        private set
    override var bottomTabsVisible: Boolean = false

    private val messages = ArrayList<Message>()
    val indexMapper = LongSparseArray<Int>()
    val composingIndexMapper = LongSparseArray<Int>()
    private val sendingIndexMapper = LongSparseArray<Int>()
    val failedIndexMapper = LongSparseArray<Int>()
    val dateIndexMapper = LongSparseArray<Int>()
    val expiringMessagesMapper = LongSparseArray<Message>()
    val nonDeletableMessages = HashMap<Long, Message>()
    val failedMessages = HashMap<Long, Message>()
    val nonReplyableMessages = HashMap<Long, Message>()
    val nonForwardAbleMessages = HashMap<Long, Message>()
    val copyableMessages = HashMap<Long, Message>()

    private var layoutManager: StickyHeadersLinearLayoutManager<ConversationAdapter<*>>? = null

    private var interactionType = 0
    var interactingMessage: Message? = null
        private set

    private var downloadingMessage: Message? = null

    private var prevEditBackupText: String? = null
    private var sendingEditRequest = false
    private var isRecordingVoice = false

    val conversationId: Any
        get() = presenter.conversationId

    val conversationIdType: Byte
        get() = presenter.idType

    private fun updateRecordingLayout() {
        binding?.voiceRecordingContainer?.run {
            translationX = when {
                isRecordingVoice -> {
                    show()
                    0f
                }
                else -> {
                    hide()
                    -Config.getScreenWidth().toFloat()
                }
            }
        }
    }

    private fun updateSelectedMessagesReplyAction(animate: Boolean) {
        if (adapter.selectedMessages.size == 1 && nonReplyableMessages.isEmpty()) {
            selectedMessageReplyActionsAnimator.start(animate)
            return
        }
        selectedMessageReplyActionsAnimator.reverse(animate)
    }

    private fun updateSelectionToolbar(animate: Boolean) {
        if (adapter.isOnMessageSelectionMode) {
            selectedMessagesActionsAnimator.start(animate)
            updateSelectedMessagesReplyAction(animate)
            updateSelectionToolbarActions()
        } else {
            selectedMessagesActionsAnimator.reverse(animate)
        }
        binding?.selectionTitle?.text = getQuantityString(R.plurals.messages_count, adapter.selectedMessages.size, adapter.selectedMessages.size)
    }

    private fun updateSelectionToolbarActions() {
        val binding = this.binding ?: return
        if (copyableMessages.isNotEmpty()) binding.copyButton.show() else binding.copyButton.hide()
        if (nonForwardAbleMessages.isEmpty()) binding.forwardButton.show() else binding.forwardButton.hide()
        if (nonDeletableMessages.isEmpty()) binding.deleteButton.show() else binding.deleteButton.hide()
    }

    internal fun updateSendButtonVisibility(visibility: Int) {
        val binding = this.binding ?: return
        if (sendingEditRequest) {
            binding.messageSendButton.hide()
            binding.messageSendProgress.visibility = visibility
            return
        }
        binding.messageSendButton.visibility = visibility
        binding.messageSendProgress.hide()
    }

    private fun updateStickerPanelHeight() {
        val context = this.context ?: return
        var height = 312.dp(context)
        val minHeight = 280.dp(context)
        val maxHeight = max(420.dp(context), (Config.getScreenHeight(context) * 0.45f).toInt())
        val keyboardHeight = SharedPreference.Miscellaneous.getInstance().getKeyboardHeight(0)
        if (keyboardHeight > 0) height = RangeHelpers.clamp(keyboardHeight, minHeight, maxHeight)
        binding?.stickersPanel?.layoutParams?.let { layoutParams ->
            if (layoutParams.height != height) {
                layoutParams.height = height
                binding?.stickersPanel?.requestLayout()
            }
        }
        Logger.log(ConversationFragment::class.java, "Setting panel height to: $height")
    }

    @CheckResult
    override fun addStickerPacks(stickers: Stickers): Runnable {
        return ConversationPayloadTask(0, this, stickers)
    }

    override fun canReply(message: Message?): Boolean {
        return !isOnMessageSelectionMode && MessageActionsDialog.canReply(conversation, message)
    }

    open fun checkChatPaymentRequirement(actionResId: Int): Boolean = false

    override fun composeAttachments(composingMedias: ArrayList<Media>, videoPlan: VideoMessagePlan?, musicPlan: MusicMessagePlan?, caption: String) {
        // The id type tells which kind of conversation id is expected: 0 a Long, 1 an Int, 2 a String
        when (conversationIdType) {
            0.toByte() -> if (conversationId !is Long) return
            1.toByte() -> if (conversationId !is Int) return
            2.toByte() -> if (conversationId !is String) return
        }
        val replyToMessageId = this.replyingMessageId
        setNotTypingStatus()
        for (media in composingMedias) {
            if (videoPlan != null && media.`is`(2.toByte())) {
                presenter.createVideoMessage(conversation, media, videoPlan, caption, replyToMessageId)
                continue
            }
            if (musicPlan != null && media.`is`(4.toByte())) {
                presenter.createMusicMessage(conversation, media, musicPlan, caption, replyToMessageId)
                continue
            }
            presenter.createMediaMessage(conversation, media, caption, replyToMessageId)
        }
    }

    override fun copyMessage(message: Message) {
        val clipboard = MainApplication.getAppContext().getSystemService("clipboard") as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(message.userName, message.copyableText))
        CustomToast.success(activity, R.string.copied_to_clipboard)
    }

    override fun deleteMessage(message: Message): Boolean {
        if (message.isFailed) {
            onConfirmDelete(message, false)
            return true
        }
        return false
    }

    @CheckResult
    override fun deleteMessageFailed(messageIds: ArrayList<Long>): Runnable {
        return MessageIdsTask(this, messageIds)
    }

    @CheckResult
    override fun deleteMessageSuccessful(messageIds: HashSet<Long>): Runnable {
        return TriviaRecordRoundDispatchTask(7, this, messageIds)
    }

    open fun deleteMessages(messages: ArrayList<Message>, forEveryone: Boolean): Boolean {
        if (messages.size == failedMessages.size) {
            onConfirmDelete(messages, false)
            return true
        }
        return false
    }

    @CheckResult
    override fun discardFailedMessage(messageId: Long): Runnable {
        return MessageIdTask(this, messageId, 4)
    }

    @CheckResult
    override fun discardSendingMessage(messageId: Long): Runnable {
        return MessageIdTask(this, messageId, 0)
    }

    override fun downloadMessage(message: Message) {
        if (Config.needToRequestStorageWritePermission()) {
            downloadingMessage = message
            requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 6)
            return
        }
        saveMessage(message)
    }

    override fun editMessage(message: Message) {
        interactingMessage = message
        binding?.messageEdit?.let { messageEdit ->
            if (!isEditingMessage) prevEditBackupText = messageEdit.text.toString()
            // 1 marks the editing interaction
            interactionType = 1
            messageEdit.openInputMethodWithDelay()
            messageEdit.setText(interactingMessage!!.captionText)
            messageEdit.setSelection(messageEdit.text.length)
        }
        updateInteractingMessageLayout()
    }

    @CheckResult
    override fun editMessages(successful: Boolean, edits: LongSparseArray<EditedMessage>): Runnable {
        return FlaggedActionTask(successful, this, edits)
    }

    @CheckResult
    override fun failedToSetTrustedStatus(): Runnable {
        return ConversationFragmentTask(this, 0)
    }

    override fun forwardMessage(message: Message) {
        openDialog(ShareInConversationBSDialog.newInstance("ShareInConversationBSDialog", 0.toByte(), ListHelpers.wrapInList(message), themeProvider))
    }

    companion object {
        @JvmStatic
        fun init(name: String, focusOnInput: Boolean): Bundle {
            return BaseFragment.init(name).apply {
                putBoolean("focusOnInput", focusOnInput)
            }
        }

        private fun onVoiceRecorderUpdate(fragment: ConversationFragment<*, *>, valueAnimator: ValueAnimator) {
            fragment.binding?.voiceRecordingContainer?.translationX = (valueAnimator.animatedValue as Int).toFloat()
        }

        private fun applyConversationStatus(fragment: ConversationFragment<*, *>, status: ConversationStatus) {
            fragment.conversation.status = status
            val firstVisibleItemPosition = fragment.layoutManager.getFirstVisiblePosition()
            fragment.adapter.updateStatus()
            if (firstVisibleItemPosition in 0..1) fragment.layoutManager?.scrollToPosition(0)
        }

        private fun applyTrustedStatus(fragment: ConversationFragment<*, *>, isTrusted: Boolean) {
            fragment.conversation.setIsTrusted(isTrusted)
            fragment.updateSpamLayout()
            if (isTrusted) fragment.adapter.softReset()
        }

        private fun applyUploadedMediaPath(fragment: ConversationFragment<*, *>, messageId: Long, path: String?, thumbnailPath: String?) {
            val messageIndex = fragment.sendingIndexMapper[messageId] ?: return
            val message = fragment.messages.getOrNull(messageIndex)
            message?.markAsUploaded(path, thumbnailPath)
            fragment.adapter.updateMessage(messageIndex, false)
        }
    }
}
