package com.drarotor.pasaj.messaging.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.LongSparseArray
import android.util.SparseArray
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.receiver.DownloadManagerReceiver
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.databinding.ChatLayoutBinding
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.chat.dialog.ConversationBlockConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.MessageActionsDialog
import com.drarotor.pasaj.messaging.chat.dialog.MessageDeleteConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.MessagesDeleteConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.PinMessageConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.RemoveStickerPackConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.UnpinMessageConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.share.attachment.ComposeAttachmentBSDialog
import com.drarotor.pasaj.messaging.chat.dialog.share.conversations.ShareInConversationBSDialog
import com.drarotor.pasaj.messaging.chat.debug.QuickReplyPhraseDialog
import com.drarotor.pasaj.messaging.chat.sticker.StickersPagerAdapter
import com.drarotor.pasaj.messaging.dialog.ConversationActionsDialog
import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.MessageLoadMoreObject
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper
import com.drarotor.pasaj.util.ControlledValueAnimator
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.util.ArrayList
import java.util.HashSet

@SuppressLint("UseSparseArrays")
abstract class ConversationFragment<Listener : ConversationFragment.Listener, out Presenter : ConversationPresenter> : BaseBindingFragment<ChatLayoutBinding, Listener>(), ConversationContract.View, StickersPagerAdapter.Listener, ConversationAdapter.Listener, ConversationBlockConfirmDialog.Listener, MessageActionsDialog.Listener, MessageDeleteConfirmDialog.Listener, MessagesDeleteConfirmDialog.Listener, ConversationActionsDialog.Listener, ShareInConversationBSDialog.Listener, ComposeAttachmentBSDialog.Listener, SwipeToReplyHelper.Listener, RemoveStickerPackConfirmDialog.Listener, PinMessageConfirmDialog.Listener, UnpinMessageConfirmDialog.Listener, SuggestionsViewHelper.Listener, QuickReplyPhraseDialog.Listener {
    companion object {
        private val TAG = ConversationFragment::class.java

        /**
         * A method to get a bundle containing the parameters that are needed for init `ConversationFragment`.
         *
         * @param name the name attached to the conversation
         * @param focusOnMessageInput whether to put focus on the `TextView` for message input or not
         */
        @JvmStatic
        fun init(name: String, focusOnMessageInput: Boolean): Bundle = BaseFragment.init(name).apply {
            putBoolean("focusOnInput", focusOnMessageInput)
        }
    }

    // 0 means replying to the interacting message
    private var interactionType: Int = 0
    private var interactingMessage: Message? = null
    /**
     * 0 means there is no reply, either because nothing is being interacted with or because the
     * interaction is not a reply.
     */
    private val replyingMessageId: Long
        get() = if (isReplyingToMessage()) interactingMessage!!.id else 0L

    private val messages = ArrayList<Message>()
    private val indexMapper = LongSparseArray<Int>() // mapping from message id to its index in the messages array
    private val composingIndexMapper = LongSparseArray<Int>() // mapping from message id to its composing message index in the messages array
    private val sendingIndexMapper = LongSparseArray<Int>() // mapping from sending request id to its message index in the messages array
    private val failedIndexMapper = LongSparseArray<Int>() // mapping from request id to its failed message index in the messages array
    private val needToLoadRepliesIndexMapper = SparseArray<Long>() // mapping from messages array index to its to-be-loaded reply message id
    private val loadMoreIndexMapper = LongSparseArray<Int>() // mapping from load-more message request id to its index in the messages array
    private val dateIndexMapper = LongSparseArray<Int>() // mapping from message date to its date index in the messages array
    /**
     * These animators are created lazily on first use, each running from 0 to 1 over 150 ms.
     */
    private val messageActionsAnimator: ControlledValueAnimator<Float> by lazy {
        ControlledValueAnimator(0f, 1f, 150L, VERY_FAST_OUT_SLOW_IN_INTERPOLATOR)
    }
    private val selectedMessagesActionsAnimator: ControlledValueAnimator<Float> by lazy {
        ControlledValueAnimator(0f, 1f, 150L, VERY_FAST_OUT_SLOW_IN_INTERPOLATOR)
    }
    private val selectedMessageReplyActionsAnimator: ControlledValueAnimator<Float> by lazy {
        ControlledValueAnimator(0f, 1f, 150L, VERY_FAST_OUT_SLOW_IN_INTERPOLATOR)
    }

    // returns -1 when the object has no known index
    private fun getIndex(message: Message): Int? {
        val notFound = -1
        if (message.isMessage) {
            if (message.isComposing) return composingIndexMapper.get(message.id, notFound)
            if (message.isSending) return sendingIndexMapper.get(message.sendingRequestId, notFound)
            if (message.isFailed) return failedIndexMapper.get(message.failedRequestId, notFound)
            return indexMapper.get(message.id, notFound)
        }
        if (message.isLoadMoreObject) {
            val loadMoreObject = message.loadMoreObject
            if (loadMoreObject.hasRequestId()) return loadMoreIndexMapper.get(loadMoreObject.requestId, notFound)
            // The bottom-most load object has no request id and is stored under key 0.
            if (loadMoreObject.isVeryBottomObject) return loadMoreIndexMapper.get(0L, notFound)
            return notFound
        }
        if (message.isDate) {
            val dateObject = message.dateObject
            return dateIndexMapper.get(dateObject.date, notFound)
        }
        return notFound
    }

    private fun hasMessages() = !messages.isEmpty()

    private fun isBeingDownloaded(path: String) = DownloadManagerReceiver.sOngoingDownloadsMapper.containsValue(path)

    private fun isOnMessageSelectionMode() = adapter.isOnMessageSelectionMode

    private fun isReplyingToMessage() = interactingMessage != null && interactionType == 0

    /**
     * Steps run in order: replace the conversation, refresh the views, queue the first message
     * loads, rebuild the mappers, then update the spam and pinned layouts.
     */
    fun loadConversation(conversation: Conversation) = with(this) {
        // Only the first load fills the draft and queues the initial load objects; later calls
        // just refresh the conversation fields.
        val isStartingLoad = !conversationLoaded
        conversationLoaded = true
        updateSendButton(false)

        val currentConversation = this.conversation
        // For this id type the name already held is kept rather than the incoming one.
        if (conversationIdType == 2.toByte()) conversation.name = currentConversation.name
        // keep the values already known for the current conversation
        conversation.statuses = currentConversation.statuses
        conversation.onlineStats = currentConversation.onlineStats
        conversation.preventScreenshot = currentConversation.shouldPreventScreenShot()
        conversation.globalRank = currentConversation.globalRank
        conversation.supportInfo = currentConversation.supportInfo
        this@ConversationFragment.conversation = conversation

        binding?.run {
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(titleStartDrawable, null, titleEndDrawable, null)
            if (isStartingLoad) messageEdit.apply {
                // The draft is looked up by both the id type and the id.
                setText(SharedPreference.ConversationDrafts.getInstance().get(conversationIdType, conversationId)) // getting and setting conversation draft to the message edit
                setSelection(text.length) // making sure that the selection cursor is at the end of the text
            }
        }
        updateConversationSubtitle()

        if (conversation.hasId()) {
            binding?.run { optionsButton?.show() }

            if (isStartingLoad) {
                val veryLastMessagesLoadObject = MessageLoadMoreObject().setFrom(1).setAfterMessageId(conversation.selfSeenId).also { loadObject ->
                    val lastMessage = messages.reversed().firstOrNull { it.isMessage }
                    if (lastMessage != null) loadObject.setBeforeMessageId(lastMessage.uniqueId)
                    messages += loadObject
                }
                val selfSeenId = conversation.selfSeenId
                val veryLastMessagesRequestId = WebSocketRequest.generateRequestId()
                // A second request id is made only when there is a last seen message, since only
                // then is a second load object queued; 0 means none.
                val bottomLastMessagesRequestId = if (selfSeenId > 0L) WebSocketRequest.generateRequestId() else 0L
                // The bottom load object carries the id of the top request, which links the two
                // loads that meet at the last seen message.
                veryLastMessagesLoadObject.setBottomBeforeReplacingRequestId(bottomLastMessagesRequestId)
                getMoreMessages(veryLastMessagesLoadObject, -1, veryLastMessagesRequestId) // load the messages ending with the very last message
                if (selfSeenId > 0L) {
                    // The before id is selfSeenId + 1 so the last seen message itself is included,
                    // e.g. selfSeenId 120 gives a before id of 121.
                    val topLastMessagesLoadObject = MessageLoadMoreObject().setFrom(0).setBeforeMessageId(conversation.selfSeenId + 1).also (messages::add) // load the messages ending with the last seen message
                    getMoreMessages(topLastMessagesLoadObject, -1, bottomLastMessagesRequestId)
                }
            }
        } else if (isStartingLoad) adapter.softReset()

        // The mappers are rebuilt after the load objects are appended, so that getIndex can find
        // them by request id.
        updateIndexMappers()

        updateSpamLayout()
        updatePinnedMessageLayout()
    }

    fun loadMessages(
        conversationMessagesMap: LongSparseArray<Message>,
        keysToRemove: HashSet<Long>
    ) = with(this) {
        // Replies and the pinned message are resolved only once the list holds entries.
        if (messages.isEmpty()) return@with

        // insert the pinned message if not already done
        val conversation = this.conversation
        // The pinned message is filled in only once; after it is set, later batches leave it
        // alone.
        if (conversation.hasPinnedMessage() && conversation.pinnedMessage == null) {
            val pinnedMessage = conversationMessagesMap[conversation.pinnedMessageId]
            if (pinnedMessage != null) {
                conversation.pinnedMessage = pinnedMessage
                updatePinnedMessageLayout()
            }
        }

        val debugIt = System.currentTimeMillis()
        // insert replies, iterating backwards since entries get removed while iterating
        for (index in (0 until needToLoadRepliesIndexMapper.size()).reversed()) {
            val messageIndex = needToLoadRepliesIndexMapper.keyAt(index)
            // An entry whose message already has its reply, or no longer has an in-reply-to id, is
            // skipped and stays in the mapper.
            val message = messages.getOrNull(messageIndex)?.takeIfThis { hasInReplyToId() && !hasReply() }
            if (message != null) {
                val repliedMessage = conversationMessagesMap[message.inReplyToId]
                if (repliedMessage != null) {
                    message.replyMessage = repliedMessage
                    adapter.updateMessage(messageIndex, false)
                    needToLoadRepliesIndexMapper.removeAt(index)
                } else if (message.inReplyToId in keysToRemove) {
                    message.clearInReplyToId()
                    adapter.updateMessage(messageIndex, false)
                    needToLoadRepliesIndexMapper.removeAt(index)
                }
            }
        }
        Logger.log(TAG, "Inserting replies took ${System.currentTimeMillis() - debugIt}ms.")


    }
}
