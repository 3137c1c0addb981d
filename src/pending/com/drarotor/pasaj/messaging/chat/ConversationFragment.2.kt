package com.drarotor.pasaj.messaging.chat

import android.annotation.SuppressLint
import android.os.Handler
import android.util.LongSparseArray
import androidx.core.util.valueIterator
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.hasIndex
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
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
import com.drarotor.pasaj.model.im.EditedMessage
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.sticker.Stickers
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.CustomToast
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ScheduledFuture

@SuppressLint("UseSparseArrays")
abstract class ConversationFragment<L : ConversationFragment.Listener, P : ConversationPresenter> constructor() :
    BaseBindingFragment<ChatLayoutBinding, L>(),
    ConversationContract.View, StickersPagerAdapter.Listener, ConversationAdapter.Listener, ConversationBlockConfirmDialog.Listener, MessageActionsDialog.Listener, MessageDeleteConfirmDialog.Listener, MessagesDeleteConfirmDialog.Listener, ConversationActionsDialog.Listener, ShareInConversationBSDialog.Listener, ComposeAttachmentBSDialog.Listener, SwipeToReplyHelper.Listener, RemoveStickerPackConfirmDialog.Listener, PinMessageConfirmDialog.Listener, UnpinMessageConfirmDialog.Listener, SuggestionsViewHelper.Listener, QuickReplyPhraseDialog.Listener {
    companion object {
        private fun resetMessagesBeingDeleted(messageIds: ArrayList<Long>, fragment: ConversationFragment<*, *>) {
            for (id in messageIds) {
                val index = fragment.indexMapper[id] ?: continue
                fragment.messages[index].isBeingDeleted = false
                fragment.adapter.updateMessage(index, false)
            }
        }

        private fun removeDeletedMessages(fragment: ConversationFragment<*, *>, deletedIds: HashSet<Long>) {
            // Reply and edit state are cleared before the list changes, so they never point at a
            // removed message.
            if (fragment.isReplyingToMessage && deletedIds.contains(fragment.replyingMessageId)) {
                fragment.onCancelReply()
            }
            if (fragment.isEditingMessage) {
                if (deletedIds.contains(fragment.interactingMessage!!.id)) {
                    fragment.onCancelEdit()
                }
            }
            if (fragment.messages.isEmpty()) return

            // The unseen counter is zeroed on any deletion, whether or not the deleted messages
            // were among the unseen ones.
            fragment.messages.getOrNull(fragment.unseenMessagesObjectIndex)
                ?.takeIfThis { isUnseenObject }
                ?.unseenObject
                ?.let {
                    it.unseenCount = 0
                    fragment.adapter.updateMessage(fragment.unseenMessagesObjectIndex, false)
                }

            val deletedIndices = ArrayList<Int>()
            for (id in deletedIds) {
                val index = fragment.indexMapper[id]
                if (index != null) {
                    deletedIndices.add(index)
                }
            }
            var anyDeleted = false
            // delete from the highest index down so the lower indices stay valid
            for (deletedIndex in deletedIndices.sortedWith(reverseOrder())) {
                // Index of the message to delete; lowered by one when the date row removed just
                // before it sat above it, so the later removeAt hits the same message.
                var index = deletedIndex
                var beforeIndex = index - 1
                val before = fragment.messages.getOrNull(beforeIndex)
                val afterIndex = index + 1
                val after = fragment.messages.getOrNull(afterIndex)
                var dateRemoved = false
                // A message whose neighbours are both dates, or list edges, is the only entry
                // under its date header, so the header goes with it.
                if ((before == null || before.isDate) && (after == null || after.isDate)) {
                    // means we need to delete corresponding date object too
                    if (before == null) {
                        beforeIndex = afterIndex
                    }
                    if (fragment.messages.hasIndex(beforeIndex)) {
                        val dateObject = fragment.messages.removeAt(beforeIndex).dateObject
                        fragment.dateIndexMapper.remove(dateObject.date)
                        // Only a date row above the message shifts the message down; a row removed
                        // after it leaves the index alone.
                        if (beforeIndex <= index) {
                            index--
                        }
                        dateRemoved = true
                    }
                }

                // removes the message object
                fragment.adapter.onMessagePreDelete(index)
                fragment.messages.removeAt(index)
                val indexMapper = fragment.indexMapper
                // The mapper is looked up by value, not by id, because only the list position of
                // the removed message is known here.
                val mappingIndex = indexMapper.indexOfValue(index)
                if (mappingIndex >= 0) {
                    indexMapper.removeAt(mappingIndex)
                }
                // An empty list resets the adapter rather than asking it to remove a single row.
                if (fragment.messages.isNotEmpty()) fragment.adapter.deleteMessage(
                    index, dateRemoved
                ) else fragment.adapter.reset()
                anyDeleted = true
            }
            // Index mappers are rebuilt once after all removals, not per message, since each
            // removal only shifts positions above it.
            if (anyDeleted) {
                val firstMessage = fragment.messages.firstOrNull()
                // An unseen marker left at the top has no messages above it, so it is hidden and
                // its index cleared.
                if (firstMessage != null && firstMessage.isUnseenObject) {
                    fragment.adapter.setShowUnseenMessagesObject(false, true, 0)
                    fragment.unseenMessagesObjectIndex = -1
                }
                fragment.updateIndexMappers()
            }

            val repliedIdMapper = fragment.repliedIdMapper
            // iterate backwards since entries may be removed on the way
            for (i in (0 until repliedIdMapper.size()).reversed()) {
                val repliedId = fragment.repliedIdMapper.valueAt(i)
                val messageId = fragment.repliedIdMapper.keyAt(i)
                if (deletedIds.contains(repliedId)) {
                    val index = fragment.indexMapper[messageId] ?: continue
                    val message = fragment.messages.getOrNull(index) ?: continue
                    // Replies whose quoted message was deleted lose both the reply id and the
                    // embedded reply, then are redrawn.
                    if (message.hasInReplyToId()) {
                        message.clearInReplyToId()
                    }
                    if (message.hasReply()) {
                        message.replyMessage = null
                    }
                    repliedIdMapper.removeAt(i)
                    fragment.adapter.updateMessage(index, false)
                }
            }
        }

        private fun resetTrustedRequest(fragment: ConversationFragment<*, *>) {
            fragment.isSendingTrustedRequest = false
            fragment.updateSpamLayout()
        }

        private fun removeSendingMessage(fragment: ConversationFragment<*, *>, pendingMessageId: Long) {
            // The pending id is looked up in the sending, then uploading, then composing mapper;
            // the first hit wins and a miss in all three ends the call.
            val index = fragment.sendingIndexMapper.get(pendingMessageId, fragment.uploadingIndexMapper.get(pendingMessageId, fragment.composingIndexMapper[pendingMessageId])) ?: return
            val beforeDate = index - 1
            val afterDate = index + 1
            var dateRemoved = false
            // As with deleted messages, a message bounded by dates or list edges on both sides is
            // the only one for its day, so its date header is removed too.
            if ((if (fragment.messages.hasIndex(beforeDate)) fragment.messages[beforeDate].isDate else true) && (if (fragment.messages.hasIndex(
                    afterDate
                )
            ) fragment.messages[afterDate].isDate else true)
            ) {
                // means we need to delete corresponding date object too
                val message = fragment.messages[index]
                // The date header is found by the day start in seconds, the key dateIndexMapper
                // uses.
                val date = Config.getDayStartSecs(message.dateInMillis)
                val dateIndex = fragment.dateIndexMapper[date]
                if (dateIndex != null) {
                    // Removes the date row by its mapped index; the message index is not adjusted
                    // here, so this relies on the date row coming after the message in the list.
                    fragment.messages.removeAt(dateIndex)

                    // delete date index mapping
                    fragment.dateIndexMapper.remove(date)
                    dateRemoved = true
                }
                // A pending message can be mapped under its own id and under its upload request
                // id; the alias not named by pendingMessageId is dropped here.
                if (pendingMessageId != message.id) fragment.composingIndexMapper.remove(message.id) else if (pendingMessageId != message.uploadingFileRequestId) fragment.composingIndexMapper.remove(
                    message.uploadingFileRequestId
                )
            }

            // removes the message object
            fragment.adapter.onMessagePreDelete(index)
            fragment.messages.removeAt(index)
            fragment.composingIndexMapper.remove(pendingMessageId)
            fragment.uploadingIndexMapper.remove(pendingMessageId)
            fragment.sendingIndexMapper.remove(pendingMessageId)
            fragment.updateIndexMappers()
            if (fragment.messages.isNotEmpty()) fragment.adapter.deleteMessage(
                index, dateRemoved
            ) else fragment.adapter.reset()
        }

        private fun removeFailedMessage(
            fragment: ConversationFragment<*, *>, requestId: Long
        ) {
            val index = fragment.failedIndexMapper[requestId] ?: return
            val beforeDate = index - 1
            val afterDate = index + 1
            var dateRemoved = false
            if ((if (fragment.messages.hasIndex(beforeDate)) fragment.messages[beforeDate].isDate else true) && (if (fragment.messages.hasIndex(
                    afterDate
                )
            ) fragment.messages[afterDate].isDate else true)
            ) {
                // means we need to delete corresponding date object too
                val date = Config.getDayStartSecs(fragment.messages[index].dateInMillis)
                val dateIndex = fragment.dateIndexMapper[date]
                if (dateIndex != null) {
                    fragment.messages.removeAt(dateIndex)

                    // delete date index mapping
                    fragment.dateIndexMapper.remove(date)
                    dateRemoved = true
                }
            }

            // removes the message object
            fragment.adapter.onMessagePreDelete(index)
            fragment.messages.removeAt(index)
            fragment.failedIndexMapper.remove(requestId)
            fragment.updateIndexMappers()
            if (fragment.messages.isNotEmpty()) fragment.adapter.deleteMessage(
                index, dateRemoved
            ) else fragment.adapter.reset()
        }

        private fun applyEditedMessages(
            cancelEdit: Boolean, fragment: ConversationFragment<*, *>, editedMessages: LongSparseArray<EditedMessage>
        ) {
            if (cancelEdit) {
                fragment.onCancelEdit()
                fragment.sendingEditRequest = false
                fragment.updateSendButton(false)
            }
            val conversation = fragment.conversation
            // The pinned message copy on the conversation is updated separately from the list copy
            // so the pinned bar shows the new text.
            val editedPinnedMessage = editedMessages[conversation.pinnedMessageId]
            if (editedPinnedMessage != null) {
                conversation.pinnedMessage?.text = editedPinnedMessage.text
                fragment.updatePinnedMessageLayout()
            }
            for (editedMessage in editedMessages.valueIterator()) {
                val index = fragment.indexMapper[editedMessage.id] ?: continue
                val message = fragment.messages[index].apply {
                    text = editedMessage.text
                    isEdited = true
                }
                fragment.adapter.updateMessage(index, false)
                // Reporting the selection again refreshes whatever depends on the selected
                // message's text, such as copy.
                if (fragment.adapter.isOnMessageSelectionMode && fragment.adapter.isSelected(message)) {
                    fragment.onMessageSelectionChanged(message, true)
                }
            }
            val repliedIdMapper = fragment.repliedIdMapper
            // Messages quoting an edited message get the new text in their embedded reply.
            for (i in 0 until repliedIdMapper.size()) {
                val repliedId = repliedIdMapper.valueAt(i)
                val messageId = repliedIdMapper.keyAt(i)
                val editedMessage = editedMessages[repliedId!!] ?: continue
                val index = fragment.indexMapper[messageId] ?: continue
                fragment.messages[index].takeIfThis { hasReply() }?.replyMessage?.text = editedMessage.text
                fragment.adapter.updateMessage(index, false)
            }
        }

        private fun applyStickerPacks(
            fragment: ConversationFragment<*, *>, stickers: Stickers
        ) {
            fragment.setupStickerTabs(stickers)
            fragment.stickers = stickers
            fragment.stickersPagerAdapter.addStickerPacks(stickers)
        }
    }

    private var dragSelectTouchListener: DragSelectTouchListener? = null
    private var voiceRecordingFuture: ScheduledFuture<*>? = null
    private val messages: ArrayList<Message> = ArrayList()
    private val indexMapper: LongSparseArray<Int> = LongSparseArray()
    private val composingIndexMapper: LongSparseArray<Int> = LongSparseArray()
    private val uploadingIndexMapper: LongSparseArray<Int> = LongSparseArray()
    private val sendingIndexMapper: LongSparseArray<Int> = LongSparseArray()
    private val failedIndexMapper: LongSparseArray<Int> = LongSparseArray()
    private val repliedIdMapper: LongSparseArray<Long> = LongSparseArray()
    private val dateIndexMapper: LongSparseArray<Int> = LongSparseArray()
    private val expiringMessagesMapper: LongSparseArray<Message> = LongSparseArray()
    private var unseenMessagesObjectIndex = -1
    private var hasSetupTypingTimer = false
    private val typingHandler = Handler()
    /**
     * Running the runnable after its delay ends the typing timer so a new one can be set up.
     */
    private val typingRunnable = Runnable { cancelTypingTimer() }
    private var expiringMessagesCheckFuture: ScheduledFuture<*>? = null
    private val nonDeletableMessages: HashMap<Long, Message> = HashMap()
    private val deletableNotOwnedMessages: HashMap<Long, Message> = HashMap()
    private val failedMessages: HashMap<Long, Message> = HashMap()
    private val nonReplyableMessages: HashMap<Long, Message> = HashMap()
    private val nonForwardAbleMessages: HashMap<Long, Message> = HashMap()
    private val copyableMessages: HashMap<Long, Message> = HashMap()
    private var isSendingTrustedRequest = false
    private var sendingEditRequest = false
    private var stickers: Stickers? = null

    private var interactingMessage: Message? = null
    private var messageCoolDownMillis: Long = 0L
    /**
     * Checks whether a cool-down should apply on sending a message and if so, it shows a warning and returns true.
     */
    private fun checkMessageCoolDown(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // While the cool-down deadline is in the future, sending is blocked with a warning.
        if (messageCoolDownMillis > currentTimeMillis) {
            CustomToast.warning(activity, R.string.message_cool_down_warning)
            return true
        }
        // The next deadline starts from the time of this allowed send, e.g. a cool-down of 3000 ms
        // set at 10 000 blocks sends until 13 000.
        messageCoolDownMillis =
            currentTimeMillis + SharedPreference.Default.getInstance().getMessageCoolDownMillis()
        return false
    }

    private fun cancelExpiringMessagesCheckInterval() {
        // The pending check is cancelled without interrupting a run already in progress.
        FragmentExecutorHelper.cancel(expiringMessagesCheckFuture, false)
        expiringMessagesCheckFuture = null
    }

    private fun cancelInteractingMessage() {
        interactingMessage = null
        updateInteractingMessageLayout()
    }
    private fun cancelMessageSelection() {
        dragSelectTouchListener?.setIsActive(false, 0)
        adapter.cancelMessageSelection()
        updateSelectionToolbar(false)
    }

    private fun cancelTypingTimer() {
        hasSetupTypingTimer = false
        typingHandler.removeCallbacks(typingRunnable)
    }

    internal fun cancelVoiceRecordingFuture() {
        FragmentExecutorHelper.cancel(voiceRecordingFuture)
        voiceRecordingFuture = null
    }

    private fun checkAndAddExpiringMessage(message: Message) {
        // Only messages that can expire and have not yet expired are tracked, and each one
        // restarts the check interval.
        if (message.isExpirable && !message.isExpired) {
            expiringMessagesMapper.put(message.id, message)
            setupExpiringMessagesCheckInterval()
        }
    }

    private fun checkAndSetConversationAsSeen() = conversation.let {
        // Seen is reported only while the fragment is visible, the app is in the foreground, the
        // conversation has an id and messages, and the fragment is not disposed.
        if (userVisibleHint && MainApplication.isAppInForeground() && it.hasId() && hasMessages() && !isFragmentDisposed) {
            // Ids at or above 1000000000000 are not reported, and the seen id only ever moves
            // forward.
            if (it.lastMessageId < 1000000000000L && it.selfSeenId < it.lastMessageId) {
                it.selfSeenId = it.lastMessageId
                presenter.setAsSeen(it.lastMessageId)
            }
            // Returns true whenever the visibility checks pass, even if no new seen id was sent.
            true
        } else false
    }

    /**
     * These maps describe the current selection and are emptied together when selection ends.
     */
    private fun clearMessageSelectionMappers() {
        nonDeletableMessages.clear()
        deletableNotOwnedMessages.clear()
        failedMessages.clear()
        nonReplyableMessages.clear()
        nonForwardAbleMessages.clear()
        copyableMessages.clear()
    }

}
