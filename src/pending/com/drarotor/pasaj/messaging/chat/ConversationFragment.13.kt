package com.drarotor.pasaj.messaging.chat

import android.annotation.SuppressLint
import android.util.LongSparseArray
import android.view.View
import android.widget.ImageView
import androidx.annotation.CheckResult
import androidx.core.graphics.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.getFirstVisiblePosition
import com.drarotor.pasaj.component.getLastVisiblePosition
import com.drarotor.pasaj.component.getTextStr
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setDrawableTint
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.list.sticky.StickyHeadersLinearLayoutManager
import com.drarotor.pasaj.databinding.ChatLayoutBinding
import com.drarotor.pasaj.databinding.ChatPinnedMessageLayoutBinding
import com.drarotor.pasaj.databinding.ChatSpamLayoutBinding
import com.drarotor.pasaj.databinding.ChatSuspendedLayoutBinding
import com.drarotor.pasaj.games.trivia.NewGameTask
import com.drarotor.pasaj.games.trivia.round.record.TriviaRecordRoundDispatchTask
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.market.vip.dialog.required.VIPFragmentActionRunnable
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
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.ConversationStatus
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.MessageLoadMoreObject
import com.drarotor.pasaj.model.im.sticker.Stickers
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.KeyboardUtil
import com.drarotor.pasaj.util.UniversalInstanceStateProvider
import com.drarotor.pasaj.view.pager2.widget.ViewPager2

@SuppressLint("UseSparseArrays")
abstract class ConversationFragment<Listener : ConversationFragment.Listener, Presenter : ConversationPresenter>(): BaseBindingFragment<ChatLayoutBinding, Listener>(), ConversationContract.View, StickersPagerAdapter.Listener, ConversationAdapter.Listener, ConversationBlockConfirmDialog.Listener, MessageActionsDialog.Listener, MessageDeleteConfirmDialog.Listener, MessagesDeleteConfirmDialog.Listener, ConversationActionsDialog.Listener, ShareInConversationBSDialog.Listener, ComposeAttachmentBSDialog.Listener, SwipeToReplyHelper.Listener, RemoveStickerPackConfirmDialog.Listener, PinMessageConfirmDialog.Listener, UnpinMessageConfirmDialog.Listener, SuggestionsViewHelper.Listener, QuickReplyPhraseDialog.Listener {
    lateinit var _conversationId: Any
    var _conversationIdType: Byte = 0

    var isStickerPanelShowing: Boolean = false
    private var waitingToShowStickerPanel: Boolean = false
    private var waitingToHideStickerPanel: Boolean = false
    lateinit var stickersPagerAdapter: StickersPagerAdapter
    var prevEditBackupText: String? = null
    open var stickersTabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var layoutManager: StickyHeadersLinearLayoutManager<ConversationAdapter<*>>? = null
    private var interactingMessage: Message? = null

    var stickers: Stickers? = null
    /**
     * Maps a pending messages request id to the list index of the load-more placeholder that
     * issued it.
     */
    private val loadMoreIndexMapper = LongSparseArray<Int>()
    var isSendingTrustedRequest = false
    lateinit var presenter: Presenter
    var isRecordingVoice = false

    lateinit var suggestionsHelper: SuggestionsViewHelper
    var pinnedBinding: ChatPinnedMessageLayoutBinding? = null
    var suspendedBinding: ChatSuspendedLayoutBinding? = null
    var spamBinding: ChatSpamLayoutBinding? = null
    var stickersPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    var messageCoolDownMillis = 0L
    /**
     * -1 means no unseen-messages marker is in the list.
     */
    var unseenMessagesObjectIndex = -1

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Focus callbacks are only delivered while the fragment is attached, because they touch
        // views and the presenter.
        if (isAdded) {
            if (isVisibleToUser) onGainedFocus() else onLostFocus()
        }
    }

    fun showVipDialog() {
        listener?.showVipDialog()
    }

    fun setStickerPanelVisibility(isVisible: Boolean, animate: Boolean) {
        isStickerPanelShowing = isVisible
        when {
            isVisible -> {
                updateStickerPanelHeight()
                // The keyboard is hidden only for an animated open; the panel height is updated
                // first so it matches the space the keyboard is giving up.
                if (KeyboardUtil.isShowingKeyboard() && animate)
                    hideSoftInputMethod()
                waitingToShowStickerPanel = false

                Logger.log(TAG, "Opening sticker panel...")
            }
            // Closing with animation while the keyboard is hidden opens the keyboard first: the
            // panel stays flagged as showing and the hide is deferred, so the input area does not
            // collapse and jump before the keyboard takes its place.
            animate && !KeyboardUtil.isShowingKeyboard() && !waitingToHideStickerPanel -> {
                binding?.messageEdit?.openInputMethod()
                // Kept true on purpose until the deferred hide completes, so the panel still
                // counts as occupying the space.
                isStickerPanelShowing = true
                waitingToHideStickerPanel = true
            }
            else -> {
                Logger.log(TAG, "Closing sticker panel...")
                waitingToHideStickerPanel = false
            }
        }
        updateStickerPanelButton()
    }

    open fun updateInteractingMessageLayout() {
        binding?.apply {
            when {
                isEditingMessage -> {
                    interactingMessageIcon.setImageResource(R.drawable.edit_tiny)
                    interactingMessageTitle.setText(R.string.edit_message)
                }
                // A reply is shown only if the message can still be replied to in this
                // conversation; otherwise the layout falls through to the hidden state.
                isReplyingToMessage && MessageActionsDialog.canReply(conversation, interactingMessage) -> {
                    interactingMessageIcon.setImageResource(R.drawable.reply_outline)
                    interactingMessageTitle.text = interactingMessage!!.userName
                }
                else -> {
                    interactingMessageSeparator.hide()
                    interactingMessageContainer.apply {
                        hide()
                        isEnabled = false
                    }
                    // Returns early so the detail text below, which dereferences
                    // interactingMessage with !!, is never reached when no message is being edited
                    // or replied to.
                    return
                }
            }

            val themeColor = this@ConversationFragment.themeProvider.getThemeColor(5.toByte(), context)
            // The detail text colour is the theme colour blended 30% toward its contrast colour,
            // giving a muted variant of the surface colour.
            interactingMessageDetail.text = interactingMessage!!.getDisplayText(context, false, ColorUtils.blendARGB(themeColor, Config.getContrastColor(themeColor), 0.3f))
            interactingMessageSeparator.show()
            interactingMessageContainer.apply {
                show()
                isEnabled = true
            }
        }
    }

    fun updateSendButton(animate: Boolean) {
        binding?.messageEdit?.getTextStr()?.let { textStr ->
            if (textStr.isNotBlank() && conversationLoaded) {
                // When start or reverse reports that it did not run, onAnimationEnd is called
                // directly so the end state is still applied.
                if (!messageActionsAnimator.start(animate)) {
                    messageActionsAnimator.onAnimationEnd()
                }
            } else if (!messageActionsAnimator.reverse(animate)) {
                messageActionsAnimator.onAnimationEnd()
            }
        }
    }

    @CheckResult
    override fun updateStatus(status: ConversationStatus): Runnable {
        return TriviaRecordRoundDispatchTask(9, this, status)
    }

    fun updateStickerPanelButton() {
        binding?.apply {
            val themeProvider = themeProvider
            // Pending states win over the plain showing flag: while waiting to hide,
            // isStickerPanelShowing is still true, so checking it first would show the panel
            // instead of keeping it invisible.
            if (waitingToShowStickerPanel) { // button : keyboard, panel : hidden
                stickerButton.setImageDrawable(Config.getSurfaceContrastDrawable(context, themeProvider.getThemeAsset("keyboard"), themeProvider.getThemeColor(5.toByte(), context)))
                stickersPanel.hide()

                Logger.log(ConversationFragment::class.java, "Waiting to SHOW sticker panel")
            } else if (waitingToHideStickerPanel) { // button : emoji, panel : invisible
                stickerButton.setImageDrawable(Config.getSurfaceContrastDrawable(context, themeProvider.getThemeAsset("emoji_panel"), themeProvider.getThemeColor(5.toByte(), context)))
                // INVISIBLE rather than hidden keeps the panel's space reserved until the keyboard
                // has opened over it.
                stickersPanel.visibility = View.INVISIBLE

                Logger.log(ConversationFragment::class.java, "Waiting to HIDE sticker panel")
            } else if (isStickerPanelShowing) { // button : keyboard, panel : visible
                stickerButton.setImageDrawable(Config.getSurfaceContrastDrawable(context, themeProvider.getThemeAsset("keyboard"), themeProvider.getThemeColor(5.toByte(), context)))
                stickersPanel.show()
                // Restores the pager page saved in the shared instance state each time the panel
                // is shown, without animation.
                stickersPager.setCurrentItem(UniversalInstanceStateProvider.getInstance().getStickersPagerPosition(), false)
                updateStickersTabIconsSelectedState()

                Logger.log(ConversationFragment::class.java, "SHOWING sticker panel")
            } else { // button : emoji, panel : hidden
                stickerButton.setImageDrawable(Config.getSurfaceContrastDrawable(context, themeProvider.getThemeAsset("emoji_panel"), themeProvider.getThemeColor(5.toByte(), context)))
                stickersPanel.hide()

                Logger.log(ConversationFragment::class.java, "HIDING sticker panel")
            }
        }
    }

    override fun updateStickersTabIconsSelectedState() {
        val binding = binding ?: return
        val stickers = stickers ?: return
        // Tinting applies only when the first pack is the recent pack, since only that tab's icon
        // is recoloured here.
        if (stickers.stickerPacks.getOrNull(0)?.isRecent() != true) return

        binding.stickersTab.getTabAt(0)?.customView?.findViewById<ImageView>(R.id.icon)?.let { icon ->
            val themeProvider = themeProvider
            val context = binding.context
            val activeColor = themeProvider.getThemeColor(6.toByte(), context)
            val inactiveColor = themeProvider.getBlendedThemeColor(5.toByte(), 0.5f, context)
            val isRecentSelected = binding.stickersTab.selectedTabPosition == 0
            val isStickersPanelSelected = binding.stickersPager.currentItem == stickersPagerAdapter.stickersPanelPosition

            // The recent icon is active only when tab 0 is selected and the pager is on the
            // stickers page; on any other pager page it stays inactive even with tab 0 selected.
            icon.setDrawableTint(if (isRecentSelected && isStickersPanelSelected) activeColor else inactiveColor)
        }
    }

    override fun viewConversationRecentEvents(conversation: Conversation) {
        listener?.onViewConversationEventsClicked(conversation)
    }

    @CheckResult
    override fun updateMediaUploadProgress(id: Long, progress: Int): Runnable {
        return VIPFragmentActionRunnable(this, id, progress, 1)
    }

    @CheckResult
    override fun updateComposedVideoMessage(id: Long): Runnable {
        return ConversationLongTask(this, id, 3)
    }

    @CheckResult
    override fun updateTrustedStatus(trusted: Boolean): Runnable {
        return ConversationBooleanRunnable(this, trusted, 1)
    }

    @CheckResult
    override fun updateUploadedMediaPath(id: Long, path: String?, thumbnailPath: String?): Runnable {
        return NewGameTask(this, id, path, thumbnailPath)
    }

    // Requests a page of messages once per load-more object, remembering its list index by request id.
    private fun getMoreMessages(loadMoreObject: MessageLoadMoreObject, index: Int, requestId: Long) {
        // Only conversations whose id type is 0 page through the presenter, and only a load-more
        // object with requestId still 0 triggers a request; once the id is assigned, repeated
        // binds of the same placeholder never send a duplicate request.
        if (conversationIdType == 0.toByte() && loadMoreObject.requestId == 0L) {
            loadMoreObject.requestId = requestId
            // A negative index means the placeholder has no known list position, so no mapping is
            // stored and the request id alone identifies the response.
            if (index >= 0) loadMoreIndexMapper.put(requestId, index)
            presenter.getMessagesList(requestId, loadMoreObject.from, loadMoreObject.beforeMessageId, loadMoreObject.afterMessageId)
        }
    }

    /**
     * The visible range is read from the sticky-headers layout manager; it may be null before the
     * list is set up.
     */
    override fun getAdapterVisibilityRange(): yc.f {
        val layoutManager = layoutManager
        return yc.f(getFirstVisiblePosition(layoutManager), getLastVisiblePosition(layoutManager), 1)
    }

    companion object {
        private val TAG = ConversationFragment::class.java
    }
}
