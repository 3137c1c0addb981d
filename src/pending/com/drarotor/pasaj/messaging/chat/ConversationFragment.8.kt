package com.drarotor.pasaj.messaging.chat

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Handler
import android.util.LongSparseArray
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.common.collect.Range
import com.google.common.collect.TreeRangeMap
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setDrawableTintStateList
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.databinding.ChatLayoutBinding
import com.drarotor.pasaj.databinding.ChatPinnedMessageLayoutBinding
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.chat.debug.ChatDebugExperiments
import com.drarotor.pasaj.messaging.chat.debug.DebugAutoReplyBar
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
import com.drarotor.pasaj.model.im.MessageType
import com.drarotor.pasaj.model.im.club.ClubPermissions
import com.drarotor.pasaj.model.im.group.GroupPermissions
import com.drarotor.pasaj.model.im.sticker.Stickers
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

@SuppressLint("UseSparseArrays")
abstract class ConversationFragment<Listener : ConversationFragment.Listener, Presenter : ConversationPresenter> : BaseBindingFragment<ChatLayoutBinding, Listener>(), ConversationContract.View, StickersPagerAdapter.Listener, ConversationAdapter.Listener, ConversationBlockConfirmDialog.Listener, MessageActionsDialog.Listener, MessageDeleteConfirmDialog.Listener, MessagesDeleteConfirmDialog.Listener, ConversationActionsDialog.Listener, ShareInConversationBSDialog.Listener, ComposeAttachmentBSDialog.Listener, SwipeToReplyHelper.Listener, RemoveStickerPackConfirmDialog.Listener, PinMessageConfirmDialog.Listener, UnpinMessageConfirmDialog.Listener, SuggestionsViewHelper.Listener, QuickReplyPhraseDialog.Listener {
    private var debugAutoReplyBar: DebugAutoReplyBar? = null
    private var hasSetupTypingTimer: Boolean = false
    private var isTyping: Boolean = false
    private var pinnedBinding: ChatPinnedMessageLayoutBinding? = null
    private val messages = ArrayList<Message>()
    private val indexMapper = LongSparseArray<Int>()
    private val composingIndexMapper = LongSparseArray<Int>()
    private val uploadingIndexMapper = LongSparseArray<Int>()
    private val sendingIndexMapper = LongSparseArray<Int>()
    private val failedIndexMapper = LongSparseArray<Int>()
    private val repliedIdMapper = LongSparseArray<Long>()
    private val needToLoadRepliesIndexMapper = SparseArray<Long>()
    private val loadMoreMapper = SparseArray<MessageLoadMoreObject>()
    private val loadMoreRangesMapper = TreeRangeMap.create<Long, MessageLoadMoreObject>()
    private val loadMoreRangesIndexMapper = TreeRangeMap.create<Long, Int>()
    private val loadMoreIndexMapper = LongSparseArray<Int>()
    private val dateIndexMapper = LongSparseArray<Int>()
    private val expiringMessagesMapper = LongSparseArray<Message>()
    private var unseenMessagesObjectIndex = -1
    private val typingHandler = Handler()

    // Re-arms the typing status while the user keeps typing
    private val typingRunnable = Runnable {
        // Clearing the flag first lets setupTypingTimer post the next status instead of taking
        // this window as still armed.
        hasSetupTypingTimer = false
        if (isTyping) setupTypingTimer()
    }

    /**
     * Typing status is sent only for a loaded conversation whose id is a Long and whose id type is
     * 0; other conversations never report typing.
     */
    internal fun setupTypingTimer() {
        if (conversationLoaded && conversationIdType == 0.toByte() && conversationId is Long) {
            isTyping = true
            // At most one status is sent per 5 s window. When it ends, the runnable sends again
            // only if isTyping is still true.
            if (!hasSetupTypingTimer) {
                Logger.log("TypingStatus", "Typing...")
                presenter.sendStatus(1)
                typingHandler.postDelayed(typingRunnable, 5000L)
                hasSetupTypingTimer = true
            }
        }
    }

    private fun shiftLoadMoresBeforeMessageNavigation(messageIndex: Int, referenceIndex: Int, fromTop: Boolean) {
        binding?.recycler?.stopScroll()
        loadMoreMapper.let {
            for (i in 0 until it.size()) {
                val loadIndex = it.keyAt(i)
                val loadMoreObject = it.valueAt(i) ?: continue
                // Only placeholders whose list index lies between the target message and the
                // reference position, inclusive at both ends, are turned around; the min/max pair
                // makes the order of the two indices irrelevant.
                if (loadIndex <= max(
                        messageIndex,
                        referenceIndex
                    ) && min(messageIndex, referenceIndex) <= loadIndex
                ) {
                    // Flip the loading direction and re-request the ones that were already in flight
                    if (fromTop && loadMoreObject.isFromBottom) {
                        // A placeholder with a request in flight has its old id dropped from
                        // loadMoreIndexMapper so a late reply under that id finds no index, and is
                        // then asked again from the new side; one with no request only has its
                        // direction changed and is fetched later.
                        val loadMoreHandled =
                            if (loadMoreObject.hasRequestId()) {
                                loadMoreIndexMapper.remove(loadMoreObject.requestId)
                                loadMoreObject.clearRequestId()
                                true
                            } else {
                                false
                            }
                        loadMoreObject.setFrom(1)
                        if (loadMoreHandled) getMoreMessages(loadMoreObject, i)
                    } else if (!fromTop && loadMoreObject.isFromTop) {
                        val loadMoreHandled =
                            if (loadMoreObject.hasRequestId()) {
                                loadMoreIndexMapper.remove(loadMoreObject.requestId)
                                loadMoreObject.clearRequestId()
                                true
                            } else {
                                false
                            }
                        loadMoreObject.setFrom(0)
                        if (loadMoreHandled) getMoreMessages(loadMoreObject, i)
                    }
                }
            }
        }
    }

    internal fun updateAttachmentAndVoiceButtonsEnabledState(enable: Boolean) {
        binding?.apply {
            val contrastEnableColor =
                Config.getSurfaceContrastColor(themeProvider.getThemeColor(5, context))
            attachmentButton.setDrawableTintStateList(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled)
                    ), intArrayOf(
                        contrastEnableColor,
                        Config.getARGBColor(contrastEnableColor, .2f)
                    )
                )
            )
            voiceButton.setDrawableTintStateList(
                ColorStateList(
                    arrayOf(
                        intArrayOf(
                            android.R.attr.state_enabled,
                            android.R.attr.state_activated
                        ),
                        intArrayOf(
                            -android.R.attr.state_enabled,
                            android.R.attr.state_activated
                        ),
                        intArrayOf(
                            android.R.attr.state_enabled,
                            -android.R.attr.state_activated
                        ),
                        intArrayOf(
                            -android.R.attr.state_enabled,
                            -android.R.attr.state_activated
                        )
                    ), intArrayOf(
                        contrastEnableColor,
                        Config.getARGBColor(contrastEnableColor, .2f),
                        Config.getARGBColor(contrastEnableColor, .2f),
                        Config.getARGBColor(contrastEnableColor, .2f)
                    )
                )
            )
            // While a message is being edited, or before the conversation loads, both buttons stay
            // disabled whatever enable says.
            if (conversationLoaded && !isEditingMessage()) {
                attachmentButton.isEnabled = enable
                voiceButton.apply {
                    isEnabled = enable
                    // Activated marks voice recording as allowed; by the tint list above, only
                    // enabled and activated together gets the full colour, and every other state
                    // gets the 20% alpha colour.
                    isActivated = !isVoiceRecordingDisabled()
                }
            } else {
                attachmentButton.isEnabled = false
                voiceButton.isEnabled = false
            }
        }
    }

    private fun updateEmojiButtonSeparatorVisibility(stickers: Stickers?) {
        binding?.emojiButtonSeparator?.let {
            // A null stickers object or an empty pack list both hide the separator.
            if (stickers?.stickerPacks.let { packs -> packs?.isNotEmpty() == true })
                it.show()
            else
                it.hide()
        }
    }

    /**
     * Every mapper is rebuilt from scratch on each call, so any change to the messages list must
     * be followed by this call before an index from a mapper is trusted. Each kind of entry lands
     * in exactly one mapper: composing, sending, failed, plain message, placeholder, date or
     * unseen marker.
     */
    private fun updateIndexMappers() {
        val initTimeInNano = System.nanoTime()
        composingIndexMapper.clear()
        uploadingIndexMapper.clear()
        sendingIndexMapper.clear()
        failedIndexMapper.clear()
        indexMapper.clear()
        repliedIdMapper.clear()
        needToLoadRepliesIndexMapper.clear()
        loadMoreMapper.clear()
        loadMoreIndexMapper.clear()
        loadMoreRangesMapper.clear()
        loadMoreRangesIndexMapper.clear()
        dateIndexMapper.clear()
        expiringMessagesMapper.clear()
        // Expiring messages are collected again below, so the running interval is stopped first to
        // avoid checking entries that have been dropped.
        cancelExpiringMessagesCheckInterval()
        var loadMoreHandled = false
        for (i in messages.indices) {
            val message = messages[i]
            if (message.isMessage) {
                if (message.isComposing) {
                    val uploadingFileRequestId = message.uploadingFileRequestId
                    // A composing message can be looked up both by its own id and by its upload
                    // request id; the second key is added only when the two differ, so one shared
                    // id is not written twice.
                    if (message.id != uploadingFileRequestId) composingIndexMapper.put(
                        uploadingFileRequestId,
                        i
                    )
                    composingIndexMapper.put(message.id, i)
                } else if (message.isSending) {
                    // While sending, the upload request id is mapped only if a file is still being
                    // uploaded, but the sending request id is always mapped, so send results can
                    // be found either way.
                    if (message.isUploading) uploadingIndexMapper.put(
                        message.uploadingFileRequestId,
                        i
                    )
                    sendingIndexMapper.put(message.sendingRequestId, i)
                } else if (message.isFailed) {
                    failedIndexMapper.put(message.failedRequestId, i)
                } else {
                    indexMapper.put(message.id, i)
                    if (message.hasInReplyToId()) {
                        repliedIdMapper.put(message.id, message.inReplyToId)
                        // A reply whose quoted message is not loaded yet is remembered by list
                        // index, so the quoted message can be fetched and attached at that
                        // position.
                        if (!message.hasReply()) {
                            needToLoadRepliesIndexMapper.put(i, message.inReplyToId)
                        }
                    }
                    checkAndAddExpiringMessage(message)
                }
            } else if (message.isLoadMoreObject) {
                val loadMore = message.loadMoreObject
                loadMoreMapper.put(i, loadMore)
                // Range.open excludes both ids, so a message whose id equals afterMessageId or
                // beforeMessageId is never resolved to this placeholder; ids strictly between them
                // are.
                val range = Range.open(loadMore.afterMessageId, loadMore.beforeMessageId)
                loadMoreRangesMapper.put(range, loadMore)
                loadMoreRangesIndexMapper.put(range, i)
                when {
                    loadMore.hasRequestId() -> loadMoreIndexMapper.put(loadMore.requestId, i)
                    // Only the first placeholder without a request id, or one already flagged as
                    // very-bottom, is treated as the bottom one; later idle placeholders in the
                    // same pass are left untouched.
                    !loadMoreHandled || loadMore.isVeryBottomObject -> {
                        loadMore.isVeryBottomObject = true
                        // The newest-messages placeholder is tracked under request id 0
                        if (loadMore.beforeMessageId == 922337203685477580L) loadMoreIndexMapper.put(
                            0L,
                            i
                        )
                        loadMoreHandled = true
                    }
                }
            } else if (message.isDate) {
                dateIndexMapper.put(message.dateObject.date, i)
            } else if (message.isUnseenObject) {
                // This index is not reset at the top, so if the unseen marker is gone it keeps its
                // last value.
                unseenMessagesObjectIndex = i
            }
        }
        // For example, 2,500,000 ns elapsed is logged as 2.500ms.
        Logger.log(
            TAG,
            String.format(Locale.ENGLISH, "Updating indices took %.3fms", (System.nanoTime() - initTimeInNano) / 1e6f)
        )
    }

    /**
     * When a composed message is moved to sending, every key under which it was registered as
     * composing is removed. It is then registered as uploading under its file request id and as
     * sending under the given request id.
     */
    private fun markVideoMessageComposed(requestId: Long) {
        composingIndexMapper.get(requestId)?.also {
            val index = it.toInt()
            val message = messages.getOrNull(index) ?: return@also
            message.markAsComposed()

            // The request id may be either the message id or the upload id; whichever of the two
            // was not passed is removed here, and the passed one is removed below.
            if (requestId != message.id)
                composingIndexMapper.remove(message.id)
            else message.uploadingFileRequestId.let { uploadingFileRequestId ->
                if (requestId != uploadingFileRequestId)
                    composingIndexMapper.remove(uploadingFileRequestId)
            }

            composingIndexMapper.remove(requestId)
            uploadingIndexMapper.put(message.uploadingFileRequestId, index)
            sendingIndexMapper.put(requestId, index)
            adapter.updateMessage(index, false)
        }
    }

    private fun setMediaUploadProgress(requestId: Long, progress: Int) {
        // The lookup tries sending first, then uploading, then composing, so progress still
        // reaches a message that has not yet advanced to the later state.
        sendingIndexMapper.get(
            requestId,
            uploadingIndexMapper.get(requestId, composingIndexMapper.get(requestId))
        )?.also {
            val index = it.toInt()
            messages.getOrNull(index)?.setProgress(progress)
            adapter.updateMessage(index, false)
        }
    }

    /**
     * Updates the latest pinned to the pinned message layout.
     */
    private fun updatePinnedMessageLayout() {
        pinnedBinding?.apply {
            pinnedMessageContainer?.also { container ->
                if (conversation.`is`(1, 2) && conversation.hasPinnedMessage()) {
                    conversation.pinnedMessage?.also { message ->
                        val pinnedMessageImage = pinnedMessageImage
                        // Voice attachments get no thumbnail; video and music load the thumbnail
                        // URL, and other attachments load the full attachment.
                        if (message.hasAttachment() && !message.`is`(MessageType.VOICE)) {
                            pinnedMessageImage?.also { image ->
                                if (!message.isExpired) {
                                    imageRequestManager
                                        .load(
                                            if (message.`is`(
                                                    MessageType.VIDEO,
                                                    MessageType.MUSIC
                                                )
                                            ) message.attachmentThumbFull else message.attachmentFull
                                        )
                                        .r(
                                            if (message.`is`(MessageType.MUSIC)) themeProvider.getThemeColor(
                                                5,
                                                image.context
                                            ).let {
                                                DrawableBuilder.layer()
                                                    .add(
                                                        DrawableBuilder.gradient()
                                                            .color(
                                                                ColorUtils.blendARGB(
                                                                    it,
                                                                    Config.getContrastColor(it),
                                                                    .3f
                                                                )
                                                            )
                                                            .cornersDp(4f)
                                                            .build()
                                                    )
                                                    .build()
                                                    .add(
                                                        Config.tintDrawable(
                                                            image.context,
                                                            R.drawable.music_note,
                                                            Config.getARGBColor(
                                                                Config.getContrastColor(
                                                                    it
                                                                ), .65f
                                                            )
                                                        )
                                                    )
                                                    .build()
                                                    .build()
                                            } else null
                                        )
                                        .diskCacheStrategy(DiskCacheStrategy.d)
                                        .into(image)
                                } else {
                                    // The expired icon is centred in a 40dp square, with an extra
                                    // 12dp inset on each side.
                                    val size = 40.dp(image.context)
                                    val inset = 12.dp(image.context)
                                    val expiredDrawable =
                                        DrawableBuilder.ofResource(
                                            image.context,
                                            R.drawable.expired
                                        )
                                    image.setImageDrawable(
                                        DrawableBuilder.layer()
                                            .add(
                                                DrawableBuilder.gradient()
                                                    .color(
                                                        Config.getColor(
                                                            image.context,
                                                            R.color.colorPrimaryDark
                                                        )
                                                    )
                                                    .sizePx(size)
                                            )
                                            .build()
                                            .add(expiredDrawable)
                                            .verticalInsetsPx((size - expiredDrawable.intrinsicHeight) / 2 + inset)
                                            .horizontalInsetsPx((size - expiredDrawable.intrinsicWidth) / 2 + inset)
                                            .build()
                                            .build()
                                    )
                                }
                                // Photos and videos are cropped to fill; other previews, such as
                                // the music placeholder, are kept whole.
                                image.scaleType =
                                    if (message.`is`(
                                            MessageType.PHOTO,
                                            MessageType.VIDEO
                                        )
                                    ) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.CENTER_INSIDE
                            }
                            pinnedMessageImage.show()
                        } else {
                            pinnedMessageImage.hide()
                        }

                        themeProvider.getThemeColor(
                            5,
                            container.context
                        ).let {
                            pinnedMessageDetail.text = message.getDisplayText(
                                container.context,
                                false,
                                ColorUtils.blendARGB(
                                    it,
                                    Config.getContrastColor(it),
                                    .3f
                                )
                            )
                        }
                    } ?: {
                        // A pinned message flagged as present but not yet loaded shows a loading
                        // text instead of stale content.
                        pinnedMessageImage.hide()
                        pinnedMessageDetail.setText(R.string.loading)
                    }()

                    cancelPinnedMessageButton.visibility =
                        if (conversation.permissions.has(if (conversation.`is`(1)) GroupPermissions.PIN_MESSAGES else ClubPermissions.PIN_MESSAGES)) View.VISIBLE else View.GONE
                    container.show()
                } else container.hide()
            }
        }
    }

    internal fun updateQuickReplyPanelFromCompose() {
        // The quick-reply bar is fed the compose text only while the debug experiment is on; a
        // null field counts as empty text.
        if (ChatDebugExperiments.QUICK_REPLY_ENABLED) {
            val composeText = binding?.messageEdit?.text?.toString() ?: ""
            debugAutoReplyBar?.onComposeTextChanged(composeText)
        }
    }

    companion object {
        private val TAG: Class<*> = ConversationFragment::class.java
    }
}
