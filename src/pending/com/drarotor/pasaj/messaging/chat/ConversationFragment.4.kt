package com.drarotor.pasaj.messaging.chat

import android.annotation.SuppressLint
import android.util.LongSparseArray
import android.util.SparseArray
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.doOnGlobalLayout
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.getFirstCompletelyVisiblePosition
import com.drarotor.pasaj.component.getLastVisiblePosition
import com.drarotor.pasaj.component.hasIndex
import com.drarotor.pasaj.component.list.sticky.StickyHeadersLinearLayoutManager
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.databinding.ChatLayoutBinding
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
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.MessageLoadMoreObject
import com.drarotor.pasaj.model.im.UnseenObject
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper
import com.drarotor.pasaj.util.Config

@SuppressLint("UseSparseArrays")
abstract class ConversationFragment<L : ConversationFragment.Listener, P : ConversationPresenter> : BaseBindingFragment<ChatLayoutBinding, L>(), ConversationContract.View,
    StickersPagerAdapter.Listener, ConversationAdapter.Listener, ConversationBlockConfirmDialog.Listener, MessageActionsDialog.Listener, MessageDeleteConfirmDialog.Listener, MessagesDeleteConfirmDialog.Listener,
    ConversationActionsDialog.Listener, ShareInConversationBSDialog.Listener, ComposeAttachmentBSDialog.Listener, SwipeToReplyHelper.Listener, RemoveStickerPackConfirmDialog.Listener,
    PinMessageConfirmDialog.Listener, UnpinMessageConfirmDialog.Listener, SuggestionsViewHelper.Listener, QuickReplyPhraseDialog.Listener {

    lateinit var adapter: ConversationAdapter<*>
        protected set
    private var hasLoadedFirstTopBatch = false
    private var hasScrolledToUnseenMessagesObject = false
    private var isScrollingToBottom = false
    private var layoutManager: StickyHeadersLinearLayoutManager<ConversationAdapter<*>>? = null
    private var pendingNavigationMessageId = 0L
    private val messages = ArrayList<Message>()
    private val indexMapper = LongSparseArray<Int>()
    private val loadMoreMapper = SparseArray<MessageLoadMoreObject>()
    private val loadMoreIndexMapper = LongSparseArray<Int>()
    private val dateIndexMapper = LongSparseArray<Int>()
    private var unseenMessagesObjectIndex = -1

    private companion object {
        private val TAG: Class<*> = ConversationFragment::class.java

        private fun loadMessagesList(fragment: ConversationFragment<*, *>, messages: ArrayList<Message>, requestId: Long) {
            val loadingStartTime = System.currentTimeMillis()
            val allMessages = fragment.messages
            // The marker is added only once, only when the conversation reports unseen messages,
            // and only if some fetched incoming message is newer than selfSeenId. It goes just
            // after the last such message.
            if (fragment.conversationLoaded && fragment.conversation.unseenCount > 0 && fragment.unseenMessagesObjectIndex == -1) {
                // Puts the unseen marker right after the last unseen message from the other side
                messages.indices.reversed()
                    .find { messages[it].run { isMessage && !isOwn(false) && id > fragment.conversation.selfSeenId } }
                    ?.let { messages.add(it + 1, UnseenObject(fragment.conversation.unseenCount)) }
            }

            // A request id with no recorded load-more row gives -1, so getOrNull yields null and
            // only the unseen-scroll and seen steps below still run.
            var index = fragment.loadMoreIndexMapper.get(requestId, -1)

            (allMessages.getOrNull(index)?.takeIfThis { isLoadMoreObject }?.loadMoreObject)?.let { loadMoreObject ->
                val isFromBottom = loadMoreObject.isFromBottom
                // An upward fetch may be tied to a bottom load-more row. That row's
                // beforeMessageId is set to the newest fetched message so the later downward fetch
                // starts just below it.
                if (!isFromBottom && loadMoreObject.hasBottomBeforeExtractingRequestId()) {
                    val requestIndex = fragment.loadMoreIndexMapper.get(loadMoreObject.bottomBeforeReplacingRequestId, -1)
                    allMessages.getOrNull(requestIndex)?.takeIfThis { isLoadMoreObject }?.loadMoreObject?.let { bottomLoadMoreObject ->
                        messages.lastOrNull { it.isMessage }?.let { bottomLoadMoreObject.beforeMessageId = it.uniqueId }
                    }
                }
                // Only when a boundary message id existed does the list already hold a date header
                // next to this gap that the fetched batch could duplicate.
                val oldDataHadDate = isFromBottom && loadMoreObject.afterMessageId > 0L || !isFromBottom && loadMoreObject.beforeMessageId < Long.MAX_VALUE / 10
                if (messages.isNotEmpty() && oldDataHadDate) {
                    if (isFromBottom) {
                        messages.lastOrNull()?.takeIfThis { isLoadMoreObject }?.let { lastMessage ->
                            val lastLoadMoreObject = lastMessage.loadMoreObject
                            if (lastLoadMoreObject.beforeMessageId > lastMessage.loadMoreObject.afterMessageId) lastLoadMoreObject.afterMessageId = lastMessage.loadMoreObject.afterMessageId
                            else messages.removeAt(messages.lastIndex)
                        }
                    } else {
                        messages.firstOrNull()?.takeIfThis { isLoadMoreObject }?.let { firstMessage ->
                            val firstLoadMoreObject = firstMessage.loadMoreObject
                            if (firstLoadMoreObject.afterMessageId < firstMessage.loadMoreObject.beforeMessageId) firstLoadMoreObject.beforeMessageId = firstMessage.loadMoreObject.beforeMessageId
                            else messages.removeAt(0)
                        }
                    }
                }
                // The load-more row is removed before the batch goes in at its old index, so index
                // now points at the insertion slot.
                fragment.adapter.removeMessageAndNotify(index)
                fragment.loadMoreMapper.remove(index)
                fragment.loadMoreIndexMapper.remove(requestId)

                // The message on the far side of the gap from the fetch direction. If it shares a
                // day with the nearest fetched message, one of the two date headers is redundant.
                val oldReplacementIndex = fragment.indexMapper.get(if (isFromBottom) loadMoreObject.beforeMessageId else loadMoreObject.afterMessageId, -1)
                val replacedMessage = allMessages.getOrNull(oldReplacementIndex)?.takeIf { messages.isNotEmpty() }
                val hadReplacementIndex = replacedMessage != null
                if (replacedMessage != null) { // Bottom separator
                    fragment.dateIndexMapper.get(Config.getDayStartSecs(replacedMessage.dateInMillis), -1).takeIf { allMessages.hasIndex(it) }?.let { dateIndex ->
                        val bottomDate = (
                            if (isFromBottom) messages.firstOrNull { it.isMessage }
                            else messages.lastOrNull { it.isMessage }
                        )?.takeIf { Config.isOnTheSameDay(replacedMessage.dateInMillis, it.dateInMillis) }?.dateInMillis ?: return@let
                        // Fetching upward puts the batch's last date header above a message of the
                        // same day, so that header is dropped from the batch.
                        if (!isFromBottom) messages.indices.lastOrNull { messages[it].isDate }?.let { messages.removeAt(it) }
                        else if (!oldDataHadDate) {
                            // The existing header is removed instead, and since it sat above the
                            // insertion point, index moves up by one.
                            fragment.adapter.removeMessageAndNotify(dateIndex)
                            fragment.dateIndexMapper.remove(Config.getDayStartSecs(bottomDate))
                            if (index > 0) index--
                        }
                    }
                }
                if (oldDataHadDate) { // Top separator
                    allMessages.getOrNull(fragment.indexMapper.get(if (isFromBottom) loadMoreObject.afterMessageId else loadMoreObject.beforeMessageId, -1))
                        ?.takeIf { messages.isNotEmpty() }?.let { newMessage ->
                            fragment.dateIndexMapper.get(Config.getDayStartSecs(newMessage.dateInMillis), -1).takeIf { allMessages.hasIndex(it) }?.let { dateIndex ->
                                (
                                    if (isFromBottom) messages.lastOrNull { it.isMessage }
                                    else messages.firstOrNull { it.isMessage }
                                )?.takeIf { Config.isOnTheSameDay(newMessage.dateInMillis, it.dateInMillis) } ?: return@let
                                // The near-side check mirrors the far side. A downward fetch drops
                                // its own trailing date header, an upward one drops the existing
                                // header when the far side did not already handle it.
                                if (isFromBottom) messages.indices.lastOrNull { messages[it].isDate }?.let { messages.removeAt(it) }
                                else if (!hadReplacementIndex) {
                                    fragment.adapter.removeMessageAndNotify(dateIndex)
                                    fragment.dateIndexMapper.remove(Config.getDayStartSecs(newMessage.dateInMillis))
                                    if (index > 0) index--
                                }
                            }
                        }
                }

                // Drops fetched messages that are already in the list
                messages.removeAll { message ->
                    message.isMessage && fragment.indexMapper.get(message.uniqueId, -1).let { it != -1 && (!isFromBottom || it < index) }
                }
                Logger.log(ConversationFragment::class.java, "loadMessagesList: messages.size: ${messages.size}")
                // An empty batch still rebuilds the maps, since rows were removed above. Before
                // the first upward batch lands the adapter is reset.
                if (messages.isEmpty()) {
                    fragment.updateIndexMappers()
                    if (!fragment.hasLoadedFirstTopBatch) fragment.adapter.reset()
                    return
                }
                // Inserting shifts every later row, so all index maps are rebuilt before any of
                // them are read again.
                allMessages.addAll(index, messages)
                fragment.updateIndexMappers()
                if (!isFromBottom) {
                    if (fragment.hasLoadedFirstTopBatch) {
                        // Keeps the loaded spot in view after inserting above it. If the replaced
                        // load-more row is on screen, its index is the anchor, otherwise the first
                        // fully visible position; the +2 and -1 pick the row just past it.
                        val lastVisibleItemPosition = getFirstCompletelyVisiblePosition(fragment.layoutManager).let { if (it + 1 <= index + 1 && index + 1 <= getLastVisiblePosition(fragment.layoutManager) + 1) index else it } + 2
                        val visibleItemPosition = lastVisibleItemPosition - 1
                        // Falls back to the recycler height, then 0, when the anchor view is not
                        // laid out, so the offset is computed from the bottom edge.
                        val oldTop = fragment.layoutManager?.findViewByPosition(visibleItemPosition)?.top ?: fragment.binding?.recycler?.measuredHeight ?: 0
                        fragment.adapter.updateViewFromIndex(messages, index, true, false)
                        fragment.binding?.let {
                            // Rows were inserted before the anchor, so it moved by messages.size;
                            // the offset puts it back at its old distance from the recycler's
                            // bottom edge.
                            fragment.layoutManager?.scrollToPositionWithOffset(messages.size + visibleItemPosition, it.recycler.measuredHeight - oldTop)
                        }
                    } else {
                        // The first upward batch only scrolls to position 0; later batches keep
                        // the anchor position instead.
                        fragment.hasLoadedFirstTopBatch = true
                        fragment.adapter.updateViewFromIndex(messages, index, true, oldDataHadDate)
                        fragment.layoutManager?.scrollToPosition(0)
                    }
                } else {
                    fragment.adapter.updateViewFromIndex(messages, index, oldDataHadDate, true)
                    // A pending jump to the bottom is applied once the downward batch lands, then
                    // cleared.
                    if (fragment.isScrollingToBottom) {
                        fragment.layoutManager?.scrollToPosition(0)
                        fragment.isScrollingToBottom = false
                    }
                }

                // A message the user asked to open is reached only after a downward batch actually
                // brings it into the index map. The id is cleared so the jump happens once.
                if (fragment.pendingNavigationMessageId > 0L && isFromBottom && fragment.indexMapper.get(fragment.pendingNavigationMessageId, -1) != -1) {
                    fragment.navigateToMessage(-1, fragment.pendingNavigationMessageId)
                    fragment.pendingNavigationMessageId = 0L
                }
            }
            // Index 0 would mean the unseen marker is the first row, which this scroll skips. The
            // flag limits the scroll to one time per fragment.
            if (fragment.unseenMessagesObjectIndex >= 1 && !fragment.hasScrolledToUnseenMessagesObject) {
                fragment.binding?.let { binding ->
                    fragment.hasScrolledToUnseenMessagesObject = true
                    // The marker is placed 30sp above the recycler's bottom edge.
                    val distanceFromEnd = binding.recycler.measuredHeight - Config.convertSpToPx(binding.context, 30f)
                    fragment.layoutManager?.scrollToPositionWithOffset(fragment.adapter.getPosition(fragment.unseenMessagesObjectIndex), distanceFromEnd)
                    val recycler = binding.recycler
                    // The scroll is repeated after the next layout because measuredHeight and item
                    // positions may change once the new rows are measured.
                    recycler.doOnGlobalLayout {
                        fragment.layoutManager?.scrollToPositionWithOffset(
                            fragment.adapter.getPosition(fragment.unseenMessagesObjectIndex),
                            binding.recycler.measuredHeight - Config.convertSpToPx(binding.context, 30f)
                        )
                    }
                }
            }
            // Runs on every call, even when no load-more row matched.
            fragment.setConversationAsSeen()
            Logger.log(TAG, "Loading messages list took ${System.currentTimeMillis() - loadingStartTime}ms.")
        }
    }

}
