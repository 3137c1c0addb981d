package com.drarotor.pasaj.messaging.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.util.LongSparseArray
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import com.afollestad.dragselectrecyclerview.Mode
import com.drarotor.pasaj.R
import com.drarotor.pasaj.analytics.PatoghAnalytics
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.getLastVisiblePosition
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.component.takeUnlessThis
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.list.sticky.StickyHeadersLinearLayoutManager
import com.drarotor.pasaj.databinding.ChatLayoutBinding
import com.drarotor.pasaj.databinding.ChatPinnedMessageLayoutBinding
import com.drarotor.pasaj.databinding.ChatSpamLayoutBinding
import com.drarotor.pasaj.databinding.ChatSuspendedLayoutBinding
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
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper
import com.drarotor.pasaj.util.ContentType
import com.drarotor.pasaj.util.ScrollAwareFabBehavior
import com.drarotor.pasaj.view.CustomToast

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

    lateinit var presenter: Presenter
        protected set

    private var layoutManager: StickyHeadersLinearLayoutManager<ConversationAdapter<*>>? = null

    private var sendingEditRequest = false
    private var isScrollingToBottom = false
    private val messages = ArrayList<Message>()
    /** Maps message ids to their indices in [messages]. */
    private val indexMapper = LongSparseArray<Int>()
    private var isStickerPanelShowing = false
    private var interactingMessage: Message? = null // the message which replying to or editing
    private var interactionType = 0
    private var prevEditBackupText: String? = null
    private var joinRequestsBinding: ClubJoinRequestsButtonLayoutBinding? = null
    private var adBinding: PrivateChatNativeAdEmptyItemBinding? = null
    private var adiveryAdBinding: PrivateChatNativeAdiveryAdEmptyItemBinding? = null
    private var pinnedBinding: ChatPinnedMessageLayoutBinding? = null
    private var suspendedBinding: ChatSuspendedLayoutBinding? = null
    private var debugAutoReplyBar: DebugAutoReplyBar? = null

    private var isSendingTrustedRequest = false
    private var fabScrollBehavior: ScrollAwareFabBehavior? = null

    private fun configureDragSelect(binding: ChatLayoutBinding, listener: DragSelectTouchListener) {
        // A 72dp band at each list edge scrolls while dragging; RANGE mode selects every item
        // between the drag start and current position.
        listener.hotspotHeight = 72.dp(binding.getContext())
        listener.hotspotOffsetTop = 0
        listener.hotspotOffsetBottom = 0
        listener.mode = Mode.RANGE
    }

    private fun onScrollToBottom(requester: View) {
        val now = System.currentTimeMillis()

        val lastVisibleMessagePosition = layoutManager.getLastVisiblePosition()
        // Only flagged when the newest page is not loaded, since reaching position 0 then needs
        // more messages to load first.
        if (!adapter.isAmongLatestMessages) {
            isScrollingToBottom = true
        }
        // shift load mores before scrolling to the last message
        shiftLoadMoresBeforeMessageNavigation(adapter.getIndex(lastVisibleMessagePosition), 0, false)
        // The fab is hidden up front so it does not flash during the jump.
        fabScrollBehavior?.forceHideFab()
        (layoutManager)?.scrollToPosition(0)

        Logger.log(TAG, "Scrolling to bottom took ${System.currentTimeMillis() - now}ms.")
    }

    private fun onInteractionCancel(requester: View) {
        // 0 means replying and 1 editing; any other value cancels nothing.
        when (interactionType) {
            0 -> onCancelReply()
            1 -> onCancelEdit()
        }
    }

    private fun onCancelReply() {
        cancelInteractingMessage()
    }

    private fun onCancelEdit() {
        cancelInteractingMessage()
        // Restores the draft that was in the field before editing began; with no backup the field
        // is cleared.
        binding?.messageEdit?.setText(prevEditBackupText ?: "")
        prevEditBackupText = null
    }

    private fun onInteractingMessageClick(requester: View) {
        interactingMessage?.also {
            // -1 is passed with the message id to scroll the list to the message being replied to
            // or edited.
            navigateToMessage(-1, it.id)
        }
    }

    private fun onCancelSelection(requester: View) {
        cancelMessageSelection()
    }

    private fun onReplySelectedClick(requester: View) {
        // Replies to the first selected message by iteration order and does nothing when the
        // selection is empty.
        adapter.selectedMessages.takeIfThis { isNotEmpty() }?.values?.iterator()?.next()?.let { message ->
            replyMessage(message)
            cancelMessageSelection()
        }
    }

    private fun onMessageTouch(requester: View, event: MotionEvent): Boolean {
        // A down touch on the message list closes the sticker panel and moves focus to the list;
        // false is returned so the touch still reaches the list.
        if (event.action == MotionEvent.ACTION_DOWN && isStickerPanelShowing) {
            setStickerPanelVisibility(false, true)
            requester.requestFocus()
        }
        return false
    }

    /** Sends the message when Enter is pressed together with Ctrl, Alt or Shift. */
    private fun onMessageEditKey(binding: ChatLayoutBinding, keyCode: Int, event: KeyEvent): Boolean {
        Logger.dLog(
            TAG,
            "Ctrl pressed: ${event.isCtrlPressed}, Shift pressed: ${event.isShiftPressed}" +
                ", Alt pressed: ${event.isAltPressed}, keyCode: $keyCode, action: ${event.action}"
        )
        // Returns false, leaving the key to the default handling, unless a modifier is held, the
        // key is one of the two Enter codes and this is the key-down event; a plain Enter is not
        // consumed here.
        if ((!event.isCtrlPressed && !event.isAltPressed && !event.isShiftPressed) ||
            (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) ||
            event.action != KeyEvent.ACTION_DOWN
        ) {
            return false
        }
        // Sending through the button click keeps the key path and the tap path identical.
        binding.messageSendButton.performClick()
        return true
    }

    /** Click listener that intentionally does nothing. */
    private fun onConsumeClick(requester: View) {}

    private var spamBinding: ChatSpamLayoutBinding? = null
    private fun bindSpam(requester: ViewStub, inflated: View) {
        spamBinding = ChatSpamLayoutBinding.bind(inflated)
    }

    private fun onAllStickerPacksClicked(requester: View) {
        getListener()?.onAllStickerPacksClicked()
    }

    private fun bindJoinRequests(requester: ViewStub, inflated: View) {
        joinRequestsBinding = ClubJoinRequestsButtonLayoutBinding.bind(inflated)
    }

    private fun bindAd(requester: ViewStub, inflated: View) {
        adBinding = PrivateChatNativeAdEmptyItemBinding.bind(inflated)
    }

    private fun bindAdivery(requester: ViewStub, inflated: View) {
        adiveryAdBinding = PrivateChatNativeAdiveryAdEmptyItemBinding.bind(inflated)
    }

    private fun bindPinned(requester: ViewStub, inflated: View) {
        pinnedBinding = ChatPinnedMessageLayoutBinding.bind(inflated)
    }

    private fun bindSuspended(requester: ViewStub, inflated: View) {
        suspendedBinding = ChatSuspendedLayoutBinding.bind(inflated)
    }

    private fun onDebugQuickReplyPhrase(phrase: String) {
        sendDebugQuickReply(phrase)
    }

    private fun onDebugQuickReplySettings() {
        openQuickReplySettings()
    }

    private fun onStickerPanelShow(binding: ChatLayoutBinding, requester: View) {
        setStickerPanelVisibility(true, true)
        // Opens the sticker pager on its first page without animation.
        binding.stickersPager.setCurrentItem(0, false)
    }

    private fun onSend(binding: ChatLayoutBinding, requester: View) {
        val flowToken =
            PatoghAnalytics.flowStart(
                "FLOW_CHAT_SEND",
                mapOf("id_type" to conversationIdType.toInt()),
            )
        // Trimming drops every char up to and including space, so control chars go too; the text
        // becomes null when it is empty or when conversationId's runtime type does not match
        // conversationIdType (0 needs Long, 1 Int, 2 String, any other type always fails).
        val text = binding.messageEdit.text.toString().trim { it <= ' ' }.takeUnlessThis {
            isEmpty() || when (conversationIdType.toInt()) {
                0 -> conversationId is Long
                1 -> conversationId is Int
                2 -> conversationId is String
                else -> true
            }.not()
        }
        if (text == null) {
            // A null or blank field is reported as empty_text; anything else reaching here failed
            // only on the id-type check.
            val isBlank = binding.messageEdit.text?.isBlank() != false
            val failureReason = if (isBlank) "empty_text" else "unresolved_conversation_id"
            PatoghAnalytics.flowFailure(
                flow = "FLOW_CHAT_SEND",
                reason = failureReason,
                flowToken = flowToken,
                properties = mapOf(
                    "id_type" to conversationIdType.toInt(),
                    "id_class" to (conversationId?.javaClass?.simpleName ?: "null"),
                ),
            )
        }
        if (text != null) {
            // UTF-16 length minus code-point count is the number of surrogate pairs, so each emoji
            // outside the basic plane counts once; for example 151 such emoji give 302 chars and
            // 151 code points, a difference of 151, which is rejected.
            if (text.length - text.codePointCount(0, text.length) > 150) {
                PatoghAnalytics.flowFailure(
                    flow = "FLOW_CHAT_SEND",
                    reason = "too_many_emoji",
                    flowToken = flowToken,
                )

                CustomToast.error(activity, R.string.you_cannot_send_this_many_emoji_in_one_single_message)
                return
            }

            // Editing skips the payment and cooldown checks and the typing status, and relies on
            // interactingMessage being set whenever isEditingMessage is true.
            if (isEditingMessage) {
                presenter.editMessage(interactingMessage!!.id, text)
                // Marks an edit as in flight and disables the send button until the edit request
                // resolves.
                sendingEditRequest = true
                updateSendButton(false)
            } else {
                // Either check returning true means the send is blocked; the flow is closed as a
                // failure so every started flow token ends.
                if (checkChatPaymentRequirement(0) || checkMessageCoolDown()) {
                    PatoghAnalytics.flowFailure(
                        flow = "FLOW_CHAT_SEND",
                        reason = "blocked_by_payment_or_cooldown",
                        flowToken = flowToken,
                    )
                    return
                }

                // Captured before setNotTypingStatus so the reply id handed to the presenter is
                // the one that was active when send was pressed.
                val replyingMessageId = replyingMessageId
                setNotTypingStatus()
                presenter.createTextMessage(conversation, text, replyingMessageId)
                // Success here only means the text was handed to the presenter, not that it was
                // delivered.
                PatoghAnalytics.flowSuccess(
                    "FLOW_CHAT_SEND",
                    flowToken,
                    mapOf("stage" to "handoff"),
                )
                if (ChatDebugExperiments.QUICK_REPLY_ENABLED) {
                    DebugAutoReplyStore.recordSentText(requireContext(), text)
                    debugAutoReplyBar?.refreshAfterOutboundMessage()
                }
            }
        }
    }

    private fun onStickerToggle(requester: View) {
        setStickerPanelVisibility(!isStickerPanelShowing, true)
    }

    private fun onMediaPicker(properties: ClubProperties?, requester: View) {
        // Opens the picker only when the payment check for type 2 does not block it.
        if (!checkChatPaymentRequirement(2)) {
            getListener()?.onMediaPickerClicked(
                ContentType.MESSAGE,
                getMediaPickerSupportedAttachmentsArrayResId(),
                properties
            )
        }
    }

    private fun onPinnedMessageClick(requester: View) {
        // Guards against navigating with no pinned message id.
        if (conversation.hasPinnedMessage()) {
            navigateToMessage(-1, conversation.pinnedMessageId)
        }
    }

    private fun onUnpinClicked(properties: ClubProperties?, requester: View) {
        openDialog(
            UnpinMessageConfirmDialog.newInstance(
                "UnpinMessageConfirmDialog",
                properties
            )
        )
    }

    private fun onTrustedRequestClick(requester: View) {
        // Only applies to conversations of id type 0.
        if (conversationIdType.toInt() != 0) return

        presenter.setTrustedStatus(true)
        // Set before updateSpamLayout so the layout reflects the pending request.
        isSendingTrustedRequest = true
        updateSpamLayout()
    }

    private fun onBlockClicked(requester: View) {
        openDialog(ConversationBlockConfirmDialog.newInstance("ConversationBlockConfirmDialog"))
    }

    private fun onToolbarClick(requester: View) {
        onToolbarClicked()
    }

    /**
     * Failed messages were never accepted by the server, so they are discarded locally instead of
     * sent as a delete request.
     */
    private fun deleteConfirmedMessage(message: Message, forEveryone: Boolean, mainHandler: Handler) {
        if (!message.isFailed) {
            // Marks the message as being deleted right away when it is in the loaded list; the
            // adapter refresh is posted to the main thread.
            indexMapper[message.id]?.let { index ->
                messages[index].setBeingDeleted(true)
                mainHandler.post { adapter.updateMessage(index, false) }
            }
            presenter.deleteMessages(arrayListOf(message.id), forEveryone)
            return
        }
        presenter.discardFailedMessage(message)
    }

    private fun deleteConfirmedMessages(toDelete: ArrayList<Message>, forEveryone: Boolean, mainHandler: Handler) {
        val ids = ArrayList<Long>(toDelete.size)
        for (message in toDelete) {
            if (!message.isFailed) {
                ids.add(message.id)
                // -1 is the default for ids not in indexMapper, so messages outside the loaded
                // range are deleted without a row update.
                val index = indexMapper.get(message.id, -1)
                if (index >= 0) {
                    messages[index].setBeingDeleted(true)
                    mainHandler.post { adapter.updateMessage(index, false) }
                }
                continue
            }
            presenter.discardFailedMessage(message)
        }
        // No delete request is made when every selected message had failed.
        if (ids.isNotEmpty()) {
            presenter.deleteMessages(ids, forEveryone)
        }
    }

    private fun disposeOnConversationDeleted() {
        val fragmentDisposed = disposeFragment()
        Logger.log(
            ConversationFragment::class.java,
            "onConversationDeleted: ${conversationId}, fragmentDisposed: $fragmentDisposed"
        )
    }

    private fun onExit() {
        hideSoftInputMethod(true)
    }

    private fun onGainedFocus() {
        setConversationAsSeen()
    }

    companion object {
        private val TAG: Class<*> = ConversationFragment::class.java

        @JvmStatic
        fun init(name: String, focusOnInput: Boolean): Bundle {
            val bundle = BaseFragment.init(name)
            // focusOnInput is stored with the base fragment arguments so the fragment can tell
            // whether the input field should take focus when shown.
            bundle.putBoolean("focusOnInput", focusOnInput)
            return bundle
        }
    }
}
