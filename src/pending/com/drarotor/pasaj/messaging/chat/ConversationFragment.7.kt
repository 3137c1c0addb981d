package com.drarotor.pasaj.messaging.chat

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.LongSparseArray
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.tabs.TabLayout
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.receiver.DownloadManagerReceiver
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.databinding.ChatLayoutBinding
import com.drarotor.pasaj.logger.Logger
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
import com.drarotor.pasaj.model.im.attachment.Media
import com.drarotor.pasaj.model.im.sticker.Stickers
import com.drarotor.pasaj.notification.NotificationCenter
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.ContentType
import com.drarotor.pasaj.util.ControlledValueAnimator
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.CustomToast
import java.io.File
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

@SuppressLint("UseSparseArrays")
abstract class ConversationFragment<Listener : ConversationFragment.Listener, Presenter : ConversationPresenter> protected constructor() :
        BaseBindingFragment<ChatLayoutBinding, Listener>(),
        ConversationContract.View, StickersPagerAdapter.Listener, ConversationAdapter.Listener,
        ConversationBlockConfirmDialog.Listener, MessageActionsDialog.Listener, MessageDeleteConfirmDialog.Listener,
        MessagesDeleteConfirmDialog.Listener, ConversationActionsDialog.Listener, ShareInConversationBSDialog.Listener,
        ComposeAttachmentBSDialog.Listener, SwipeToReplyHelper.Listener, RemoveStickerPackConfirmDialog.Listener,
        PinMessageConfirmDialog.Listener, UnpinMessageConfirmDialog.Listener, SuggestionsViewHelper.Listener,
        QuickReplyPhraseDialog.Listener {

    @JvmField
    protected var connectionStatus: Byte? = null
    private var debugAutoReplyBar: DebugAutoReplyBar? = null
    private var expiringMessagesCheckFuture: ScheduledFuture<*>? = null
    private var isTyping: Boolean = false

    private var stickers: Stickers? = null
    private var stickersTabSelectedListener: TabLayout.OnTabSelectedListener? = null

    private val messages = mutableListOf<Message>()
    private val indexMapper = LongSparseArray<Int>()

    private val expiringMessagesMapper = LongSparseArray<Message>()

    private fun sendDebugQuickReply(value: String) {
        val quickReply = value.trim()
        if (quickReply.isEmpty()) return

        // Counts the extra UTF-16 units used by supplementary code points, so each such character
        // (most emoji) adds one. For example, "hi" plus three such emoji has length 8 and 5 code
        // points, giving 3.
        val emojiCount = quickReply.length - quickReply.codePointCount(0, quickReply.length)
        if (emojiCount > 150) {
            CustomToast.error(activity, R.string.you_cannot_send_this_many_emoji_in_one_single_message)
            return
        }

        val binding = binding ?: return
        val messageEdit = binding.messageEdit ?: return

        // Only sends when the runtime type of conversationId matches the declared id type; a
        // mismatch silently drops the reply. An unknown type value passes through unchecked.
        val idType = conversationIdType
        if (idType == CONVERSATION_TYPE_LONG) {
            if (conversationId !is Long) return
        } else if (idType == CONVERSATION_TYPE_INT) {
            if (conversationId !is Int) return
        } else if (idType == CONVERSATION_TYPE_STRING) {
            if (conversationId !is String) return
        }

        // Either check may block the send; a zero amount is passed for the payment requirement.
        if (checkChatPaymentRequirement(0) || checkMessageCoolDown()) return

        // The reply target is read before the typing status and input are reset, and the input is
        // cleared only after the message is handed to the presenter.
        val replyMessageId = getReplyingMessageId()
        setNotTypingStatus()
        presenter.createTextMessage(conversation, quickReply, replyMessageId)
        DebugAutoReplyStore.recordSentText(requireContext(), quickReply)
        messageEdit.setText("")
        debugAutoReplyBar?.hide()
        updateSendButton(false)
    }

    private fun setConversationAsSeen() {
        val seen = checkAndSetConversationAsSeen()
        val receiverId = conversationId
        // Only long ids other than 0 are reported to NotificationCenter; int and string
        // conversations are skipped.
        if (receiverId is Long && receiverId != 0L) {
            NotificationCenter.setConversationVisibility(receiverId, seen)
        }
    }

    fun setNotTypingStatus() {
        // Typing status is sent only for long-id conversations, and only once per typing session
        // because isTyping is cleared first.
        if (conversationIdType == CONVERSATION_TYPE_LONG && isTyping) {
            Logger.log("TypingStatus", "Typing stopped")
            isTyping = false
            // The presenter is only told when a listener is attached, but the timer is always
            // cancelled.
            if (mListener != null) presenter.sendStatus(0)
            cancelTypingTimer()
        }
    }

    private fun setupExpiringMessagesCheckInterval() {
        // The future is created at most once, so repeated calls never start a second 10-second
        // schedule.
        if (expiringMessagesCheckFuture == null)
            expiringMessagesCheckFuture = FragmentExecutorHelper.scheduleAtFixedRateWithMain(
                    10, 10, TimeUnit.SECONDS) { mainHandler -> checkExpiredMessages(this, mainHandler) }
    }

    private fun setupStickerTabs(stickers: Stickers?) {
        val binding = binding ?: return
        val tabLayout = binding.stickersTab ?: return
        // True only when both the current and the new stickers exist. In that case tabs are kept
        // and only the extra packs are inserted at position 0; otherwise all tabs are rebuilt from
        // this.stickers.
        val hasOldStickers = this.stickers != null && stickers != null
        if (!hasOldStickers) tabLayout.removeAllTabs()
        val currentStickers = if (hasOldStickers) stickers else this.stickers
        updateEmojiButtonSeparatorVisibility(currentStickers)
        if (currentStickers != null) {
            // With 5 old packs and 7 new ones, 2 tabs are added, taken from the first 2 packs of
            // the new list; when rebuilding, every pack gets a tab.
            val addMoreTabs = currentStickers.stickerPacks.size - if (hasOldStickers) this.stickers!!.stickerPacks.size else 0
            for (i in 0 until addMoreTabs) {
                val view = layoutInflater.inflate(R.layout.icon_tab_layout, tabLayout, false)
                val imageView = view.findViewById<ImageView>(R.id.icon)
                val stickerPack = currentStickers.stickerPacks[i]
                if (stickerPack.isRecent) imageView!!.setDrawableRes(R.drawable.recent_emoji)
                else imageRequestManager
                        .load(stickerPack.iconFull)
                        .diskCacheStrategy(DiskCacheStrategy.d)
                        .into(imageView)

                tabLayout.addTab(tabLayout.newTab().setCustomView(view), if (hasOldStickers) 0 else tabLayout.tabCount)
            }
            // Removing before adding keeps exactly one registration of the listener however often
            // tabs are set up.
            tabLayout.removeOnTabSelectedListener(getStickersTabSelectedListener()!!)
            tabLayout.addOnTabSelectedListener(getStickersTabSelectedListener()!!)
        }
    }

    private fun removeStickerTab(stickers: Stickers?, index: Int) {
        // Without stickers there are no tabs to remove one from, so the new stickers are stored
        // and the tabs are fully rebuilt instead.
        if (this.stickers == null) {
            this.stickers = stickers
            setupStickerTabs(null)
            return
        }

        if (index == -1) return
        binding?.stickersTab?.removeTabAt(index)
        updateEmojiButtonSeparatorVisibility(stickers)
    }

    private fun saveDraftMessage(binding: ChatLayoutBinding) {
        if (conversationLoaded) SharedPreference.ConversationDrafts
                .getInstance()
                .set(conversationIdType, conversationId, if (isEditingMessage) null else binding.messageEdit.text.toString())
                .apply()
    }

    private fun saveMessage(attachment: Message) {
        val context = MainApplication.getAppContext()
        // The system downloads provider can be disabled, so the user is sent to its app-info
        // screen instead of enqueueing a request that would fail.
        val state = context.packageManager.getApplicationEnabledSetting("com.android.providers.downloads")
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
            openDownloadManagerAppInfoIntent()
            return
        }

        try {
            val folder = string(R.string.app_name)
            val url = attachment.attachmentFull!!
            // The same URL is not enqueued twice while an earlier download of it is still tracked.
            if (isBeingDownloaded(url)) {
                CustomToast.warning<Any>(activity, R.string.download_is_not_finished_yet)
                return
            }
            val uri = Uri.parse(url)
            val request = DownloadManager.Request(uri)
                    .setMimeType(Config.getMimeType(uri))
            val path = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), folder)
            if (!path.exists()) path.mkdirs()
            val ext = Config.getFileExtensionFromUrl(url)
            // Wrapping in File and taking name drops any path separators in the title, so the file
            // stays inside the app folder.
            val name = File(String.format("%s.%s", attachment.title, ext)).name
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, File(folder, name).path)
                    .setTitle(name)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    .allowScanningByMediaScanner()
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The enqueue id is mapped to the URL so the receiver and isBeingDownloaded can track
            // this download.
            DownloadManagerReceiver.sOngoingDownloadsMapper.put(downloadManager.enqueue(request), url)
            CustomToast.info(activity, R.string.downloading_music)
        } catch (e: Exception) {
            when (e) {
                is IllegalArgumentException -> openDownloadManagerAppInfoIntent()
                else -> showErrorMessage(R.string.an_error_occurred)
            }
        }
    }

    private fun createReplyActionsAnimator() = ControlledValueAnimator.builder(arrayOf(0f, 1f)) { applyReplyButtonAnimation(it) }
            .duration(100)
            .interpolator(LinearInterpolator())
            .listener(SelectedMessageReplyActionsListener(this))
            .build()

    private fun applyReplyButtonAnimation(f: Float) {
        val binding = binding ?: return

        binding.replyButton?.apply {
            // Alpha reaches full at the halfway point, f = 0.5, while the scale grows across the
            // whole animation.
            alpha = 2 * f
            scaleX = f
        }
    }

    private fun createMessagesActionsAnimator() = ControlledValueAnimator.builder(arrayOf(0f, 1f)) { applyMessagesActionsAnimation(it) }
            .duration(300)
            .interpolator(LinearInterpolator())
            .listener(SelectedMessagesActionsListener(this))
            .build()

    private fun applyMessagesActionsAnimation(f: Float) {
        val binding = binding ?: return

        binding.apply {
            deleteButton.alpha = f
            forwardButton.alpha = f
            copyButton.alpha = f
            replyButton.alpha = f

            deleteButton.scaleY = f
            forwardButton.scaleY = f
            copyButton.scaleY = f
            replyButton.scaleY = f

            cancelSelectionButton.scaleX = f
            cancelSelectionButton.scaleY = f

            // The back button and main toolbar fade out as the selection controls fade in, so only
            // one set is visible when f reaches 0 or 1.
            backButton.scaleX = 1 - f
            backButton.scaleY = 1 - f

            selectionToolbarContainer.alpha = f
            toolbarContainer.alpha = 1 - f
        }
    }

    private fun sendSelectedMediaItems(items: ArrayList<Media>) {
        if (!conversationLoaded) return
        for (item in items) {
            try {
                val path = item.path
                // Type 2 items go to the video editor, type 1 items are resized and sent, and any
                // other type is ignored.
                if (item.`is`(2)) {
                    val uri = Uri.parse(path)
                    listener?.checkAndStartVideoEditFragment(uri!!, ContentType.MESSAGE)
                } else if (item.`is`(1)) {
                    val fileName = path!!.substring(path.lastIndexOf(File.separator) + 1)
                    val uri = Uri.parse(path)
                    val mimeType = Config.getMimeType(uri)
                    // Images are scaled to fit within 1080 by 1080 using their orientation and
                    // saved to the cache directory under their original file name before sending.
                    val bitmap = Config.getResizedBitmapFromUri(uri, 1080, 1080, item.orientation)
                    val imagePath = Uri.fromFile(Config.saveBitmapToFile(bitmap,
                            MainApplication.getAppContext().cacheDir.toString() + File.separator + fileName,
                            mimeType)).toString()
                    val image = Media(item, imagePath)
                    image.width = bitmap.width
                    image.height = bitmap.height
                    // Width over height, so a 1080 by 720 result gives a ratio of 1.5.
                    image.ratio = bitmap.width / bitmap.height.toFloat()
                    val replyMessageId = getReplyingMessageId()
                    setNotTypingStatus()
                    presenter.createMediaMessage(conversation, image, null, replyMessageId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private val TAG: Class<*> = ConversationFragment::class.java

        const val CONVERSATION_TYPE_LONG: Byte = 0
        const val CONVERSATION_TYPE_INT: Byte = 1
        const val CONVERSATION_TYPE_STRING: Byte = 2

        @JvmStatic
        fun init(name: String, focusOnInput: Boolean): Bundle = BaseFragment.init(name).apply { putBoolean("focusOnInput", focusOnInput) }

        /**
         * Removes expired messages from the expiring list and posts their UI update to the main thread.
         */
        private fun checkExpiredMessages(fragment: ConversationFragment<*, *>, mainHandler: Handler) {
            // Nothing to check while the list is empty; expiring entries stay queued until
            // messages exist.
            if (fragment.messages.isEmpty()) return
            val startTime = System.currentTimeMillis()
            fragment.apply {
                // Walks from the last index down because removeAt(i) shifts later entries left;
                // counting upward would skip the entry after each removal.
                var i = expiringMessagesMapper.size() - 1
                while (i >= 0) {
                    expiringMessagesMapper.valueAt(i)?.takeIfThis { isExpired }?.let {
                        // A message with no recorded position yields -1, and the bounds check
                        // below also drops positions that no longer fit the current list, so only
                        // valid rows are posted.
                        val messagePosition = indexMapper.get(it.id, -1)
                        val count = messages.size
                        if (messagePosition >= 0 && messagePosition < count)
                            // This runs on the scheduler thread, so the adapter change is posted
                            // to the main handler rather than applied directly.
                            mainHandler.post { adapter.updateExpiredMessage(messagePosition) }
                        // The entry is removed as soon as it is seen expired, so each message
                        // triggers at most one UI update even if its row was not in range.
                        expiringMessagesMapper.removeAt(i)
                    }
                    --i
                }
            }
            Logger.log(TAG, "Checking for expired messages took " + (System.currentTimeMillis() - startTime) + "ms.")
        }

        private fun applyStickerPackChange(messagePosition: Int, fragment: ConversationFragment<*, *>, stickers: Stickers) {
            // A position of -1 means the whole set changed, so tabs and pager are rebuilt.
            // Otherwise one pack is removed, and the tab is removed before this.stickers is
            // replaced.
            if (messagePosition == -1) {
                fragment.stickers = stickers
                fragment.setupStickerTabs(null)
                fragment.stickersPagerAdapter.resetStickersAdapter(stickers)
            } else {
                fragment.removeStickerTab(stickers, messagePosition)
                fragment.stickers = stickers
                fragment.stickersPagerAdapter.removeStickerPack(stickers, messagePosition)
            }

        }

        private fun applyConnectionStatus(fragment: ConversationFragment<*, *>, connectionStatus: Byte) {
            fragment.connectionStatus = connectionStatus
            fragment.updateConversationSubtitle()
        }

    }
}
