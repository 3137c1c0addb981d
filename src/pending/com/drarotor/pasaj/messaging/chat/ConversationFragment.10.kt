package com.drarotor.pasaj.messaging.chat

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.LongSparseArray
import android.util.SparseArray
import androidx.annotation.CheckResult
import androidx.profileinstaller.a_2
import androidx.room.e_2
import com.google.android.exoplayer2.video.u_2
import com.google.android.material.tabs.TabLayout
import com.google.common.collect.r1_2
import com.google.common.collect.s2_2
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.getFirstVisiblePosition
import com.drarotor.pasaj.component.list.sticky.StickyHeadersLinearLayoutManager
import com.drarotor.pasaj.databinding.ChatLayoutBinding
import com.drarotor.pasaj.databinding.ChatPinnedMessageLayoutBinding
import com.drarotor.pasaj.databinding.ChatSpamLayoutBinding
import com.drarotor.pasaj.databinding.ChatSuspendedLayoutBinding
import com.drarotor.pasaj.databinding.ClubJoinRequestsButtonLayoutBinding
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
import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.MessageLoadMoreObject
import com.drarotor.pasaj.model.im.SentMessage
import com.drarotor.pasaj.model.im.attachment.Media
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.model.im.sticker.Stickers
import com.drarotor.pasaj.games.trivia.round.record.TriviaRecordRoundDispatchTask
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.view.pager2.widget.ViewPager2
import java.util.HashSet

@SuppressLint("UseSparseArrays")
abstract class ConversationFragment<Listener : ConversationFragment.Listener, Presenter : ConversationPresenter> :
    BaseBindingFragment<ChatLayoutBinding, Listener>(), ConversationContract.View,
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
    lateinit var _conversationId: Any
        protected set
    var _conversationIdType: Byte = 0
        private set

    val messages = arrayListOf<Message>()
    val indexMapper = LongSparseArray<Int>()
    val uploadingIndexMapper = LongSparseArray<Int>()
    val sendingIndexMapper = LongSparseArray<Int>()
    val repliedIdMapper = LongSparseArray<Long>()
    val needToLoadRepliesIndexMapper = SparseArray<Long>()
    val loadMoreMapper = SparseArray<MessageLoadMoreObject>()
    val loadMoreRangesMapper = s2_2()
    val loadMoreRangesIndexMapper = s2_2()
    val loadMoreIndexMapper = LongSparseArray<Int>()
    var unseenMessagesObjectIndex = -1
        private set
    lateinit var adapter: ConversationAdapter<*>
        protected set
    var layoutManager: StickyHeadersLinearLayoutManager<ConversationAdapter<*>>? = null
        private set
    var spamBinding: ChatSpamLayoutBinding? = null
        private set
    var pinnedBinding: ChatPinnedMessageLayoutBinding? = null
        private set
    var suspendedBinding: ChatSuspendedLayoutBinding? = null
        private set
    var joinRequestsBinding: ClubJoinRequestsButtonLayoutBinding? = null
        private set
    private var interactingMessage: Message? = null
    var interactionType = 0
        private set
    var isStickerPanelShowing: Boolean = false
        private set
    var isAttachmentViewVisible: Boolean = false
        private set
    var isSendingTrustedRequest = false
        private set
    var prevEditBackupText: String? = null
        private set
    var isRecordingVoice = false
        private set
    var messageCoolDownMillis = 0L
        private set
    private var pendingNavigationMessageId = 0L
    var stickers: Stickers? = null
        private set
    var stickersPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
        private set
    lateinit var stickersPagerAdapter: StickersPagerAdapter
        protected set
    private var stickersTabSelectedListener: TabLayout.OnTabSelectedListener? = null
    lateinit var suggestionsHelper: SuggestionsViewHelper
        protected set
    val isEditingMessage
        get() = interactingMessage != null && interactionType == 1

    /**
     * Every call without an explicit id gets a fresh request id, so repeated loads of the same gap
     * are told apart.
     */
    override fun getMoreMessages(moreObject: MessageLoadMoreObject, i: Int) {
        getMoreMessages(moreObject, i, WebSocketRequest.generateRequestId())
    }

    override fun getStickersTabLayout() = binding?.stickersTab
    override fun getStickersTabSelectedListener() = stickersTabSelectedListener
    /**
     * Falls back to default club properties when the conversation is unavailable or has none, so
     * theming never fails.
     */
    override val themeProvider: ClubProperties get() = try { conversation.clubProperties ?: ClubProperties() } catch (e: Exception) { ClubProperties() }
    /**
     * Before the conversation is loaded it is treated as trusted, so the spam layout is not shown
     * for a conversation that has not arrived.
     */
    override fun isConversationTrusted() = !conversationLoaded || conversation.isTrusted
    val titleEndDrawable: Drawable?
        get() = if (conversation.isMuted) DrawableBuilder.ofResource(context, R.drawable.mute) else null

    open fun isVoiceRecordingDisabled(isDisabled: Boolean): Boolean = false

    // No-op by default.
    override fun kickMember(conversation: Conversation, message: Message) {
    }

    @CheckResult
    override fun loadConversation(conversation: Conversation): Runnable = TriviaRecordRoundDispatchTask(11, this, conversation)

    @CheckResult
    override fun loadMessages(messages: LongSparseArray<Message>, deletedIds: HashSet<Long>): Runnable =
        e_2(this, messages, 25, deletedIds)

    @CheckResult
    override fun loadMessagesList(requestId: Long, messages: ArrayList<Message>): Runnable =
        u_2(this, messages, requestId, 8)

    @CheckResult
    override fun loadStickerList(stickers: Stickers): Runnable = ConversationDispatchTask(1, this, stickers)

    @CheckResult
    override fun markAsSeen(messageId: Long): Runnable = MessageDispatchTask(this, messageId, 5)

    @CheckResult
    override fun markMessageAsFailed(messageId: Long): Runnable = MessageDispatchTask(this, messageId, 2)

    @CheckResult
    override fun markMessageAsSent(messageId: Long, info: SentMessage): Runnable = u_2(this, messageId, info, 9)

    override fun muteConversation(conversation: Conversation) {
        presenter.muteConversation(!conversation.isMuted)
    }

    override fun navigateToMessage(assumedFirstVisiblePosition: Int, messageId: Long) {
        binding?.recycler?.let inner@{ r ->
            val adapter = this.adapter
            val layout = layoutManager ?: return@inner
            val i = indexMapper[messageId, -1]
            if (i >= 0) {
                val position = if (assumedFirstVisiblePosition >= 0) assumedFirstVisiblePosition else layout.getFirstVisiblePosition()
                // A negative first visible position means no row is laid out, so the adapter
                // position of index 1 is used as the reference point.
                shiftLoadMoresBeforeMessageNavigation(adapter.getIndex(if (position >= 0) position else adapter.getPosition(1)), i, true)
                val pos = adapter.setHighlightPosition(i)
                // Centre the target only when its view is already laid out and really holds that
                // adapter position; otherwise the child index taken from the visibility range
                // could point at another row.
                layout.getChildAt(pos - getAdapterVisibilityRange().a)?.takeIf { layout.getPosition(it) == pos }?.let {
                    ((r.measuredHeight - it.measuredHeight) / 2).let { delta ->
                        if (delta <= 0)
                            // If the row is taller than the list, delta is zero or negative; align
                            // the row's bottom with the list's bottom instead of centring.
                            // Example: list 1000, row 1200 gives offset -200.
                            layout.scrollToPositionWithOffset(pos, r.measuredHeight - it.measuredHeight)
                        else
                            layout.scrollToPositionWithOffset(pos, delta)
                    }
                } ?: run {
                    layout.scrollToPosition(pos)
                    // The target view is not laid out yet, so the final positioning is posted to
                    // run after the next layout pass.
                    r.post(a_2(layout, pos, r, 11))
                }
            } else {
                // The message is not loaded, so look for a load-more gap whose id range contains
                // it; -1 means it is in no known gap either.
                val j = (loadMoreRangesIndexMapper.b(messageId)?.value as Int?) ?: -1
                if (j >= 0) {
                    val loadMoreObject = (loadMoreRangesMapper.b(messageId)?.value as MessageLoadMoreObject?)!!
                    // A request for this gap is already in flight; remember the target so
                    // navigation can resume once those messages arrive, instead of splitting the
                    // gap twice.
                    if (loadMoreObject.requestId > 0L) {
                        this.pendingNavigationMessageId = messageId
                        return@inner
                    } else messages.removeAt(j)
                    loadMoreRangesMapper.d(loadMoreRangesMapper.b(messageId)!!.key as r1_2)
                    loadMoreRangesIndexMapper.d(loadMoreRangesIndexMapper.b(messageId)!!.key as r1_2)

                    // The gap is split around the target: one object loads from the target onward
                    // up to the old upper bound, the other loads from the old lower bound up to
                    // the target. Example: a gap of ids 100..200 and target 150 gives one object
                    // after 150 before 200 and one after 100 before 151; the +1 makes the second
                    // range include 150 itself.
                    val afterObject = MessageLoadMoreObject().setFrom(1).setAfterMessageId(messageId).setBeforeMessageId(loadMoreObject.beforeMessageId)
                    val beforeObject = MessageLoadMoreObject().setFrom(0).setVeryBottomObject(loadMoreObject.isVeryBottomObject).setAfterMessageId(loadMoreObject.afterMessageId).setBeforeMessageId(messageId + 1)
                    // Both are inserted at the same index j, so after the second add the
                    // after-object sits at j and the before-object at j + 1; the getMoreMessages
                    // calls below rely on that order.
                    messages.add(j, beforeObject)
                    messages.add(j, afterObject)
                    val afterRequestId = WebSocketRequest.generateRequestId()
                    val beforeRequestId = WebSocketRequest.generateRequestId()
                    // Only the before-half inherits the very-bottom flag. The index entry kept
                    // under key 0 is dropped, and the after-half records which request replaces
                    // the bottom loader.
                    if (beforeObject.isVeryBottomObject) {
                        loadMoreIndexMapper.remove(0L)
                        afterObject.setBottomBeforeReplacingRequestId(beforeRequestId)
                    }
                    // Index mappers must be rebuilt after the list changed, before any request or
                    // position lookup uses indices j and j + 1.
                    updateIndexMappers()
                    getMoreMessages(afterObject, j, afterRequestId)
                    getMoreMessages(beforeObject, j + 1, beforeRequestId)
                    val position = if (assumedFirstVisiblePosition >= 0) assumedFirstVisiblePosition else layout.getFirstVisiblePosition()
                    // The shift direction depends on which side the original gap was loading from,
                    // so the visible content stays anchored while the new gaps fill.
                    shiftLoadMoresBeforeMessageNavigation(adapter.getIndex(if (position >= 0) position else adapter.getPosition(1)), j + if (loadMoreObject.isFromBottom) -1 else 1, loadMoreObject.isFromBottom)
                    val pos = adapter.getPosition(j + 1)
                    layout.getChildAt(pos - getAdapterVisibilityRange().a)?.takeIf { layout.getPosition(it) == pos }?.let {
                        ((r.measuredHeight - it.measuredHeight) / 2).let { delta ->
                            if (delta > 0) layout.scrollToPositionWithOffset(pos, delta)
                            else layout.scrollToPositionWithOffset(pos, r.measuredHeight - it.measuredHeight)
                        }
                    } ?: run {
                        layout.scrollToPosition(pos)
                        // When the row is not yet laid out here, the navigation is retried later
                        // through the pending id rather than through a posted runnable.
                        pendingNavigationMessageId = messageId
                    }
                }
            }
        }
    }

    fun onAudioFileSelected(media: Media) {
        openDialog(ComposeAttachmentBSDialog.newInstance("ComposeAttachmentBSDialog", conversationIdType, conversationId, ArrayList<Media>(q1.c_2.n(media) as Collection<Media>), themeProvider))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // State is restored only after the activity is created, so views and the presenter already
        // exist when saved values are applied.
        onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Back first closes the attachment view, then the sticker panel, then message selection, one
     * step per press; only when none is open does the default handling run.
     */
    override fun onBackPressed(): Boolean {
        if (isAttachmentViewVisible) {
            binding?.attachmentButton?.performClick()
            return true
        }
        if (isStickerPanelShowing) {
            setStickerPanelVisibility(false, false)
            return true
        }
        if (isOnMessageSelectionMode) {
            cancelMessageSelection()
            return true
        }
        return super.onBackPressed()
    }

    override fun onCancelMediaUploadClicked(mediaMessage: Message) {
        presenter.cancelMediaUpload(mediaMessage.uploadingFileRequestId)
    }

    override fun onCancelVideoComposeClicked(videoMessage: Message) {
        presenter.cancelVideoCompose(videoMessage.uploadingFileRequestId)
    }

    override fun onClubInfoClicked(clubId: Long, name: String?, logo: String?, tag: String?) {
        listener?.onClubInfoClicked(clubId, name, logo, tag)
        // Leaves this screen after passing the click to the host, so the club info replaces the
        // conversation.
        onExit()
    }

    override fun onCoinExchangeClicked(min: Int, max: Int, extra: Parcelable?) {
        listener?.onCoinExchangeClicked(min, max, extra)
        onExit()
    }

    override fun onConfirmBlockAndDelete() {
        presenter.setTrustedStatus(false)
        // Set before updateSpamLayout so the layout can show the request as in progress.
        isSendingTrustedRequest = true
        updateSpamLayout()
    }

    override fun onConfirmDelete(message: Message, forEverybody: Boolean) {
        // Deletion is handled only for conversation id type 0; for other types the call does
        // nothing, and selection is left as it was.
        if (conversationIdType == 0.toByte()) {
            FragmentExecutorHelper.submitWithMain {
                // A local-only delete updates separators around the message right away. A delete
                // for everybody instead runs the Runnable returned by the presenter, if there is
                // one.
                if (!forEverybody) {
                    presenter.deleteMessage(message.id, forEverybody)
                    updateMessageSeparatorsAndSpaces(adapter.getPosition(indexOfMessage(message)), false)
                } else presenter.deleteMessage(message.id, forEverybody)?.run()
            }
            cancelMessageSelection()
        }
    }

    override fun onConfirmPinMessage(message: Message) {
        presenter.pinMessage(message.id)
    }

    override fun onConfirmRemoveStickerPack(stickerPackId: Int) {
        presenter.requestStickerPackRemoval(stickerPackId)
    }
}
