package com.drarotor.pasaj.messaging.chat

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.annotation.CheckResult
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import com.google.android.material.tabs.TabLayout
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.list.sticky.StickyHeadersLinearLayoutManager
import com.drarotor.pasaj.databinding.ChatLayoutBinding
import com.drarotor.pasaj.databinding.ChatPinnedMessageLayoutBinding
import com.drarotor.pasaj.databinding.ChatSpamLayoutBinding
import com.drarotor.pasaj.databinding.ChatSuspendedLayoutBinding
import com.drarotor.pasaj.databinding.ClubJoinRequestsButtonLayoutBinding
import com.drarotor.pasaj.databinding.PrivateChatNativeAdEmptyItemBinding
import com.drarotor.pasaj.games.trivia.round.record.TriviaRecordRoundDispatchTask
import com.drarotor.pasaj.messaging.chat.debug.ChatDebugExperiments
import com.drarotor.pasaj.messaging.chat.debug.DebugAutoReplyBar
import com.drarotor.pasaj.messaging.chat.debug.DebugMessageReactions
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
import com.drarotor.pasaj.model.apps.game.Game
import com.drarotor.pasaj.model.content.image.ImageRenderBundle
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.ConversationMute
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.MessageNotification
import com.drarotor.pasaj.model.im.MessageType
import com.drarotor.pasaj.model.im.attachment.Media
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper
import com.drarotor.pasaj.util.EmojiManager
import com.drarotor.pasaj.util.ScrollAwareFabBehavior
import com.drarotor.pasaj.view.CustomToast
import com.drarotor.pasaj.view.pager2.widget.ViewPager2
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.max
import kotlin.math.min

@SuppressLint("UseSparseArrays")
abstract class ConversationFragment<L : ConversationFragment.Listener, P : ConversationPresenter> :
    BaseBindingFragment<ChatLayoutBinding, L>(),
    ConversationContract.View,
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
    StickersPagerAdapter.Listener,
    QuickReplyPhraseDialog.Listener
{
    private var _conversationIdType: Byte = 0

    lateinit var adapter: ConversationAdapter<*>
        protected set

    private var debugAutoReplyBar: DebugAutoReplyBar? = null
    private var dragSelectTouchListener: DragSelectTouchListener? = null
    private var fabScrollBehavior: ScrollAwareFabBehavior? = null
    private var hasShownMaximumSelectionReachedMessage = false
    private var instantPlayer: MediaPlayer? = null
    private var layoutManager: StickyHeadersLinearLayoutManager<ConversationAdapter<*>>? = null
    private var stickersPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    override var stickersTabSelectedListener: TabLayout.OnTabSelectedListener? = null

    private val messages = ArrayList<Message>()
    private val nonDeletableMessages = HashMap<Long, Message>()
    private val deletableNotOwnedMessages = HashMap<Long, Message>()
    private val failedMessages = HashMap<Long, Message>()
    private val nonReplyableMessages = HashMap<Long, Message>()
    private val nonForwardAbleMessages = HashMap<Long, Message>()
    private val copyableMessages = HashMap<Long, Message>()

    private var joinRequestsBinding: ClubJoinRequestsButtonLayoutBinding? = null
    private var spamBinding: ChatSpamLayoutBinding? = null
    private var adBinding: PrivateChatNativeAdEmptyItemBinding? = null
    private var pinnedBinding: ChatPinnedMessageLayoutBinding? = null
    private var suspendedBinding: ChatSuspendedLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (savedInstanceState ?: requireArguments()).apply {
            // Saved state takes priority over the arguments, so a restored fragment keeps the id
            // it had. If the bundle cannot be parsed, the id, type and conversation stay unset.
            ParcelableParser.of(this)?.let {
                // idType is read as a Number and cut to a Byte, so only its low 8 bits are kept.
                _conversationIdType = (it.get<Number>("idType")).toByte()
                _conversationId = when (_conversationIdType.toInt()) {
                    0 -> it.get("id")
                    1 -> it.get("id")
                    else -> it.get("id")
                }
                conversation = it.get("conversation")
            }
        }

        suggestionsHelper = SuggestionsViewHelper(this, true)
        stickersPagerAdapter = StickersPagerAdapter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is destroyed only in onDestroy, not onDestroyView, so it outlives view
        // recreation.
        presenter.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (ChatDebugExperiments.QUICK_REPLY_ENABLED) {
            DebugMessageReactions.clearAll()
            debugAutoReplyBar = null
        }
        // The player is released before the reference is dropped so its native resources are
        // freed.
        instantPlayer?.release()
        instantPlayer = null
        adapter.cleanup()

        suggestionsHelper.onDestroyView()

        // All of these steps need the binding. The listener and callback are forced non-null here,
        // so onDestroyView assumes the view setup assigned both.
        binding?.let {
            it.recycler.adapter = null
            fabScrollBehavior = null

            it.stickersTab.apply {
                removeOnTabSelectedListener(stickersTabSelectedListener!!)
                stickersTabSelectedListener = null
            }
            (it.stickersPager.adapter as? StickersPagerAdapter)?.let { _ ->
                (it.stickersPager.getChildAt(0) as? RecyclerView)?.apply {
                    // Only adapter positions from 0 up to the number of attached children are
                    // checked. Positions with no bound holder give null and are skipped.
                    for (i in 0 until childCount) {
                        with(findViewHolderForAdapterPosition(i)) {
                            if (this is StickersPagerAdapter.StickersViewHolder) cleanup()
                        }
                    }
                }
            }
            it.stickersPager.adapter = null
            it.stickersPager.unregisterOnPageChangeCallback(stickersPageChangeCallback!!)
            // The draft is saved while the binding, and so the input text, is still available.
            saveDraftMessage(it)
        }
        layoutManager = null
        cancelVoiceRecordingFuture()
        cancelExpiringMessagesCheckInterval()

        joinRequestsBinding = null
        spamBinding = null
        adBinding = null
        pinnedBinding = null
        suspendedBinding = null
    }

    override fun onDetach() {
        // Focus is given up before the exit handling, and both run before the fragment detaches.
        onLostFocus()
        onExit()
        super.onDetach()
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        presenter.getConversation()

        binding?.messageEdit?.apply {
            // The keyboard is opened with a delay only when the arguments ask for input focus and
            // the input method was already showing. Otherwise the field just takes focus.
            if (requireArguments().getBoolean("focusOnInput") && mIsInputMethodShowing)
                openInputMethodWithDelay()
            else
                requestFocus()
        }
    }

    fun onImageEditFinished(renderBundle: ImageRenderBundle): Boolean {
        val media = Media()
        val width: Int = renderBundle.renderedImageWidth
        val height: Int = renderBundle.renderedImageHeight
        media.type = 1
        media.path = renderBundle.finalImageUri.toString()
        media.width = width
        media.height = height
        // This assigns the field to itself, so it keeps whatever Media() gave it by default.
        media.isDisposable = media.isDisposable
        media.mimeType = renderBundle.outputCompressFormatMimeType
        // If the height is 0, float division gives an infinite or NaN ratio rather than throwing.
        media.ratio = width.toFloat() / height
        // The path is forced non-null, so a URI with no path throws here.
        media.size = File(renderBundle.finalImageUri.path!!).length()
        return openDialog(
            ComposeAttachmentBSDialog.newInstance(
                "ComposeAttachmentBSDialog",
                conversationIdType,
                conversationId,
                arrayListOf(media),
                themeProvider
            )
        )
    }

    open fun onInflateStubs(binding: ChatLayoutBinding) {
        with(binding) {
            //Join requests button
            joinRequestsStub.setOnInflateListener(ConversationInflateListener(this@ConversationFragment, 0))

            //Spam layout
            spamLayoutStub.setOnInflateListener(ConversationInflateListener(this@ConversationFragment, 1))

            //Native ad layout
            adContainerStub.setOnInflateListener(ConversationInflateListener(this@ConversationFragment, 2))

            //Adivery Native ad layout
            adiveryAdContainerStub.setOnInflateListener(ConversationInflateListener(this@ConversationFragment, 3))

            //Pinned message layout
            pinnedMessageLayoutStub.setOnInflateListener(ConversationInflateListener(this@ConversationFragment, 4))

            //Suspended user layout
            suspendedStub.setOnInflateListener(ConversationInflateListener(this@ConversationFragment, 5))
        }
    }

    override fun onConfirmUnpinMessage() = presenter.unpinMessage()

    //adapter callbacks
    override fun onMessageClicked(message: Message): Boolean {
        // The adapter gets the click first. If it takes the click as a selection toggle, the
        // selection-limit warning is armed again and no actions dialog opens.
        if (adapter.onMessageClicked(message, message.index)) {
            hasShownMaximumSelectionReachedMessage = false
            return true
        }
        // Messages that are still composing, sending or being deleted get no actions dialog. In
        // that case the click is reported as not handled.
        if (message.isMessage() && !message.isComposing() && !message.isSending() && !message.isBeingDeleted()) {
            openDialog(MessageActionsDialog.newInstance("MessageActionsDialog", conversation, message, themeProvider)) // show actions for message
            return true
        }
        return false
    }

    override fun onMessageLongClicked(message: Message, position: Int): Boolean {
        // Drag selection starts only for settled messages while the fragment is attached. A null
        // touch listener gives false.
        return if (message.isMessage() && !message.isComposing() && !message.isSending() && !message.isBeingDeleted() && isAdded)
            dragSelectTouchListener?.setIsActive(true, position)
                ?.also { if (it) hasShownMaximumSelectionReachedMessage = false }
                ?: false
        else false
    }

    // A message can sit in several of these maps at once. The maps are keyed by uniqueId, so
    // selecting the same message twice keeps one entry, and deselecting removes it whether or not
    // it was there.
    override fun onMessageSelectionChanged(message: Message, select: Boolean) {
        if (!MessageActionsDialog.canDelete(conversation, message)) {
            // Messages that cannot be deleted go here. Deletable messages that are not the user's
            // own go into deletableNotOwnedMessages instead, so a message is never in both maps.
            if (select) nonDeletableMessages[message.uniqueId] = message else nonDeletableMessages.remove(message.uniqueId)
        } else if (!message.isOwn(false)) {
            if (select) deletableNotOwnedMessages[message.uniqueId] = message else deletableNotOwnedMessages.remove(message.uniqueId)
        }
        if (message.isFailed)
            if (select) failedMessages[message.uniqueId] = message else failedMessages.remove(message.uniqueId)
        if (!MessageActionsDialog.canReply(conversation, message)) {
            if (select) nonReplyableMessages[message.uniqueId] = message else nonReplyableMessages.remove(message.uniqueId)
        }
        if (!message.isForwardable)
            if (select) nonForwardAbleMessages[message.uniqueId] = message else nonForwardAbleMessages.remove(message.uniqueId)
        if (message.isCopyable)
            if (select) copyableMessages[message.uniqueId] = message else copyableMessages.remove(message.uniqueId)
        updateSelectionToolbar(false)
        // Once selection mode has ended and this call was a deselect, all the maps are cleared
        // together so no stale entry carries into the next selection.
        if (!adapter.isOnMessageSelectionMode && !select) clearMessageSelectionMappers()
    }

    override fun onMaximumMessageSelectionReached() {
        // The warning shows once per selection run and drag selection stops at the limit. The flag
        // is cleared again when a click or long click starts selecting.
        if (!hasShownMaximumSelectionReachedMessage) {
            dragSelectTouchListener?.setIsActive(false, 0)
            activity.let {
                // The limit shown is 50. The same value picks the plural form and fills the count.
                CustomToast.warning(it, getQuantityString(R.plurals.you_can_select_count_messages_tops, 50, 50))
            }
            hasShownMaximumSelectionReachedMessage = true
        }
    }

    override fun onMediaMessageClicked(mediaMessage: Message) {
        if (messages.isEmpty()) return
        // Walks the list from last to first; media seen before the clicked message go to
        // beforeItems and those after it go to afterItems, so both lists come out in reverse
        // order. Expired photos and videos are left out.
        ArrayList<Message>(messages.size).let { beforeItems ->
            ArrayList<Message>(messages.size).let { afterItems ->
                var target = false
                for (i in messages.indices.reversed()) {
                    val message = messages[i]
                    // Only the first match from the end counts as the target. A later equal
                    // message falls through to the media check like any other item.
                    if (!target && message == mediaMessage)
                        target = true
                    else if (message.`is`(MessageType.PHOTO, MessageType.VIDEO) && !message.isExpired)
                        (if (target) afterItems else beforeItems).add(message)
                }
                listener?.onMediaClicked(beforeItems, mediaMessage, afterItems)
            }
        }
        // Leaving for the media viewer counts as an exit from the chat, as with the other
        // navigation clicks below.
        onExit()
    }

    override fun onEmojiSelected(emoji: String) {
        Log.i("onEmojiSelected", "onEmojiSelected: emoji=$emoji")
        binding?.messageEdit?.apply {
            // A missing cursor reports a negative index, so both ends are clamped to 0. The
            // replace range is ordered by min and max because the selection can run backwards; for
            // example a selection of 5..2 replaces 2..5 and puts the cursor at 2 plus the emoji
            // length.
            var startIndex = max(selectionStart, 0)
            val endIndex = max(selectionEnd, 0)
            text.replace(min(startIndex, endIndex), max(startIndex, endIndex), emoji, 0, emoji.length)
            startIndex = min(startIndex, endIndex)
            setSelection(startIndex + emoji.length)
            EmojiManager.putFrequentlyUsedEmoji(emoji)
        }
    }

    override fun onEmojiBackspaceClicked(): Boolean {
        binding?.messageEdit?.let {
            // The key event is only dispatched if the field handled the delete. The short 2 ms
            // buzz happens only after a delete was handled, and VibrationEffect is used on API 26
            // and up.
            if (it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))) {
                with(MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        vibrate(VibrationEffect.createOneShot(2, VibrationEffect.DEFAULT_AMPLITUDE))
                    else vibrate(2)
                }
                return true
            }
        }
        return false
    }

    //Conversation events callbacks
    @CheckResult override fun onNewInboundMessages(messageNotification: MessageNotification, position: Int) =
        androidx.profileinstaller.a_2(messageNotification, this, position, 12)

    @CheckResult override fun onNewOutboundMessage(sendingMessage: Message) =
        TriviaRecordRoundDispatchTask(10, this, sendingMessage)

    @CheckResult override fun onNewOutboundMessages(sendingMessages: ArrayList<Message>) =
        ConversationListTask(this, sendingMessages, 2)

    @CheckResult override fun onMessageEditFailed(): Runnable =
        ConversationFragmentTask(this, 4)

    @CheckResult
    override fun onLastMessageLoaded(localId: Long): Runnable =
        ConversationLongTask(this, localId, 1)

    @CheckResult override fun onMessagePinned(messageId: Long, pinnedMessage: Message?): Runnable =
        com.google.android.exoplayer2.video.u_2(this, messageId, pinnedMessage, 7)

    @CheckResult override fun onMessageUnpinned(): Runnable =
        ConversationFragmentTask(this, 6)

    @CheckResult
    override fun onConversationDeleted(): Runnable =
        ConversationFragmentTask(this, 7)

    @CheckResult override fun onMuteStatusChanged(conversationMute: ConversationMute): Runnable =
        TriviaRecordRoundDispatchTask(8, this, conversationMute)

    override fun onConversationClicked(conversation: Conversation) {
        listener?.onConversationClicked(conversation)
        onExit()
    }

    override fun onGameProfileClicked(game: Game) {
        listener?.onGameProfileClicked(game)
        onExit()
    }

    override fun onGroupInfoClicked(invitationToken: String) {
        listener?.onGroupInfoClicked(invitationToken)
        onExit()
    }
}
