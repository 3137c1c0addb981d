package com.drarotor.pasaj.messaging.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.LongSparseArray
import android.util.SparseArray
import android.view.animation.LinearInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import com.google.android.material.tabs.TabLayout
import com.google.common.collect.s2_2
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.list.sticky.StickyHeadersLinearLayoutManager
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.ChatLayoutBinding
import com.drarotor.pasaj.databinding.ChatPinnedMessageLayoutBinding
import com.drarotor.pasaj.databinding.ChatSpamLayoutBinding
import com.drarotor.pasaj.databinding.ChatSuspendedLayoutBinding
import com.drarotor.pasaj.databinding.ClubJoinRequestsButtonLayoutBinding
import com.drarotor.pasaj.databinding.PrivateChatNativeAdEmptyItemBinding
import com.drarotor.pasaj.databinding.PrivateChatNativeAdiveryAdEmptyItemBinding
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
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.MessageLoadMoreObject
import com.drarotor.pasaj.model.im.sticker.Stickers
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper
import com.drarotor.pasaj.util.ControlledValueAnimator
import com.drarotor.pasaj.util.ScrollAwareFabBehavior
import com.drarotor.pasaj.util.audio.AudioThread
import com.drarotor.pasaj.view.pager2.widget.ViewPager2
import java.util.concurrent.ScheduledFuture

/**
 * Lint is suppressed because Long-keyed HashMaps are used on purpose next to the LongSparseArray
 * mappers.
 */
@SuppressLint("UseSparseArrays")
abstract class ConversationFragment<Listener : ConversationFragment.Listener, Presenter : ConversationPresenter> :
    BaseBindingFragment<ChatLayoutBinding, Listener>(), ConversationContract.View,
    ConversationAdapter.Listener, ConversationActionsDialog.Listener, ComposeAttachmentBSDialog.Listener,
    SwipeToReplyHelper.Listener, SuggestionsViewHelper.Listener,
    StickersPagerAdapter.Listener, ConversationBlockConfirmDialog.Listener, ShareInConversationBSDialog.Listener,
    RemoveStickerPackConfirmDialog.Listener, PinMessageConfirmDialog.Listener, UnpinMessageConfirmDialog.Listener,
    MessageActionsDialog.Listener, QuickReplyPhraseDialog.Listener, MessageDeleteConfirmDialog.Listener,
    MessagesDeleteConfirmDialog.Listener {

    //region Variables
    protected lateinit var _conversationId: Any
    /**
     * Starts at 0 until a conversation id is assigned.
     */
    private var _conversationIdType: Byte = 0

    //region User variables
    protected lateinit var presenter: Presenter
    var audioThread: AudioThread? = null
        private set
    private var instantPlayer: MediaPlayer? = null
    private var downloadingMessage: Message? = null
    private var isSendingTrustedRequest = false
    protected lateinit var conversation: Conversation
    /**
     * Stays false until the conversation has been loaded. Code that reads conversation should
     * respect it, because that lateinit property throws if it is read before being assigned.
     */
    private var conversationLoaded = false
    private var isStickerPanelShowing = false
    private var waitingToHideStickerPanel = false
    private var waitingToShowStickerPanel = false
    //endregion

    //region Adapter and related members
    private var hasScrolledToUnseenMessagesObject = false
    protected lateinit var adapter: ConversationAdapter<*>
    //endregion

    //region Layout related members
    private var spamBinding: ChatSpamLayoutBinding? = null
    private var suspendedBinding: ChatSuspendedLayoutBinding? = null
    private var pinnedBinding: ChatPinnedMessageLayoutBinding? = null
    private var adBinding: PrivateChatNativeAdEmptyItemBinding? = null
    private var adiveryAdBinding: PrivateChatNativeAdiveryAdEmptyItemBinding? = null
    private var joinRequestsBinding: ClubJoinRequestsButtonLayoutBinding? = null
    private var debugAutoReplyBar: DebugAutoReplyBar? = null
    private var bottomTabsVisible = false
    private var isAttachmentViewVisible = false
    private var stickersTabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var stickersPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var isTyping = false
    private var sendingEditRequest = false
    /**
     * This handler is tied to the looper of the thread that creates the fragment, so
     * typingRunnable runs on that thread.
     */
    private val typingHandler = Handler()
    // Clears the typing state once the typing timeout has passed
    private val typingRunnable = Runnable {
        isTyping = false
    }
    protected lateinit var stickersPagerAdapter: StickersPagerAdapter
    protected lateinit var suggestionsHelper: SuggestionsViewHelper
    //endregion

    //region Stickers related member
    @JvmField
    protected var connectionStatus: Byte? = null
    private var stickers: Stickers? = null
    //endregion

    //region Voice recording related members
    private var fabScrollBehavior: ScrollAwareFabBehavior? = null
    private var prevEditBackupText: String? = null
    private var hasSetupTypingTimer = false
    private var isRecordingVoice = false
    private var voiceRecorderAnimator: ValueAnimator? = null
    private var recordingAnimationFinished = false
    private var isVoiceRecorderReverseAnimation = false
    /**
     * Kept so a pending recording task can be cancelled. It is null when nothing is scheduled.
     */
    private var voiceRecordingFuture: ScheduledFuture<*>? = null
    private var recordingDotAnimator: ObjectAnimator? = null
    //endregion

    //region Scrolling and bottom loading
    private var layoutManager: StickyHeadersLinearLayoutManager<ConversationAdapter<*>>? = null
    private var isScrollingToBottom = false
    private var hasLoadedFirstTopBatch = false
    private val messages = arrayListOf<Message>()
    private val loadMoreMapper = SparseArray<MessageLoadMoreObject>()
    private val indexMapper = LongSparseArray<Int>()
    private val loadMoreRangesMapper = s2_2()
    private val loadMoreRangesIndexMapper = s2_2()
    private val loadMoreIndexMapper = LongSparseArray<Int>()
    //endregion

    //region Date and relations related members
    private val repliedIdMapper = LongSparseArray<Long>()
    private val composingIndexMapper = LongSparseArray<Int>()
    private val uploadingIndexMapper = LongSparseArray<Int>()
    private val sendingIndexMapper = LongSparseArray<Int>()
    private val failedIndexMapper = LongSparseArray<Int>()
    private val needToLoadRepliesIndexMapper = SparseArray<Long>()
    private val dateIndexMapper = LongSparseArray<Int>()
    private val expiringMessagesMapper = LongSparseArray<Message>()
    /**
     * -1 means no unseen-messages marker is currently in the list.
     */
    private var unseenMessagesObjectIndex: Int = -1
    /**
     * Handle for the periodic expiry check over expiringMessagesMapper. It is null when no check
     * is scheduled.
     */
    private var expiringMessagesCheckFuture: ScheduledFuture<*>? = null
    //endregion

    //region Voice recorder animation members
    private val voiceRecorderAnimatorListener = object : AnimatorListenerAdapter() {
        // Forwards to the two-argument variant with the stored direction flag, which keeps pre-26
        // behaviour the same as on newer platforms.
        override fun onAnimationEnd(animation: Animator) {
            onAnimationEnd(animation, isVoiceRecorderReverseAnimation)
        }

        override fun onAnimationStart(animation: Animator) {
            onAnimationStart(animation, isVoiceRecorderReverseAnimation)
        }

        // On API 26 and later the framework calls this two-argument variant directly, so the
        // direction comes from the argument. On older versions only the one-argument callbacks
        // above run, and they pass the stored isVoiceRecorderReverseAnimation flag instead. Both
        // paths therefore reach the same logic.
        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
            binding?.run {
                // The recording views are hidden only when the reverse run ends, so the collapse
                // can stay visible until the animation completes.
                if (isReverse) {
                    voiceRecordingContainer.hide()
                    recordingDotAnimator?.end()
                    slideLayout.hide()
                }
                // The flag is true only after a forward run has ended. An end that is still in
                // progress, or a reverse run, leaves it false.
                recordingAnimationFinished = !isReverse
            }
        }

        @SuppressLint("MissingPermission")
        override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
            binding?.run {
                voiceRecordingContainer.show()
                // Both views are reset to zero offset before either direction starts. Without
                // this, a drag offset from the previous recording would carry into the next
                // animation.
                voiceRecordingIcon.translationX = 0f
                slideLayout.translationX = 0f
                if (!isReverse) {
                    // The blinking dot animator is created once and reused while its reference is
                    // held. It fades alpha 1 to 0 in 600 ms and then back, forever, until it is
                    // ended above.
                    if (recordingDotAnimator == null) {
                        recordingDotAnimator = ObjectAnimator.ofFloat(recordingIndicator, "alpha", 1f, 0f).apply {
                            duration = 600
                            interpolator = LinearInterpolator()
                            repeatMode = ValueAnimator.REVERSE
                            repeatCount = ValueAnimator.INFINITE
                            start()
                        }
                    }
                    slideLayout.show()
                    // Vibrate
                    with(MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator) {
                        // VibrationEffect exists only from API 26 (O). Earlier versions fall back
                        // to the deprecated millisecond overload with the same 5 ms pulse.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrate(VibrationEffect.createOneShot(5, VibrationEffect.DEFAULT_AMPLITUDE))
                        } else {
                            @Suppress("DEPRECATION")
                            vibrate(5)
                        }
                    }
                }
            }
        }
    }
    private val voiceRecorderUpdateListener = ValueAnimator.AnimatorUpdateListener {
        binding?.run {
            // The animator driving this listener must produce Float values. Any other type makes
            // this cast throw.
            val x = it.animatedValue as Float
            // The icon and the slide hint move by the same offset so that they stay aligned while
            // dragging.
            voiceRecordingIcon.translationX = x
            slideLayout.translationX = x
        }
    }
    //endregion

    //region Message quick actions menu members
    private val messageActionsAnimator by lazy {
        // Runs from 0 to 1 over 130 ms. The delegate receives the eased fraction, not pixels.
        ControlledValueAnimator.of(0f, 1f).apply {
            duration = MESSAGE_ACTION_BUTTONS_ANIMATION_DURATION.toLong()
            interpolator = FastOutSlowInInterpolator()
            // The animation cancels itself once the fragment is no longer alive, so the delegate
            // is not called against a torn-down view.
            setAutoCancelOnHalt { !isAlive }
            addUpdateListener { value: Float -> messageActionsAnimatorDelegate(value) }
        }
    }
    private var messageCoolDownMillis: Long = 0L
    //endregion

    //region Message replying and editing options
    private var interactingMessage: Message? = null
    /**
     * Replying is the default interaction. Editing is the only other value.
     */
    private var interactionType = MESSAGE_INTERACTION_TYPE_REPLYING
    //endregion

    //region Message deleting options
    private val nonDeletableMessages = hashMapOf<Long,Message>()
    private val deletableNotOwnedMessages = hashMapOf<Long,Message>()
    //endregion

    //region Message copying options
    private val failedMessages = hashMapOf<Long,Message>()
    private val nonReplyableMessages = hashMapOf<Long,Message>()
    private val nonForwardAbleMessages = hashMapOf<Long,Message>()
    private val copyableMessages = hashMapOf<Long,Message>()
    //endregion

    //region Message multi-selection members
    private var dragSelectTouchListener: DragSelectTouchListener? = null
    /**
     * Keeps the maximum-selection notice to one showing per selection session, not one per extra
     * drag.
     */
    private var hasShownMaximumSelectionReachedMessage = false
    //endregion

    //region Selected messages animator options
    private val selectedMessagesActionsAnimator by lazy {
        // Same 0 to 1 progress as the quick-actions animator, but over 300 ms for the
        // multi-selection action bar.
        ControlledValueAnimator.of(0f, 1f).apply {
            duration = SELECTED_MESSAGES_ACTIONS_ANIMATION_DURATION.toLong()
            interpolator = FastOutSlowInInterpolator()
            setAutoCancelOnHalt { !isAlive }
            addUpdateListener { value: Float -> selectedMessagesActionsAnimatorDelegate(value) }
        }
    }
    /**
     * Separate animator so the reply action can show or hide independently of the other selection
     * actions.
     */
    private val selectedMessageReplyActionsAnimator by lazy {
        ControlledValueAnimator.of(0f, 1f).apply {
            duration = SELECTED_MESSAGES_ACTIONS_ANIMATION_DURATION.toLong()
            interpolator = FastOutSlowInInterpolator()
            setAutoCancelOnHalt { !isAlive }
            addUpdateListener { value: Float -> selectedMessageReplyActionsAnimatorDelegate(value) }
        }
    }
    //endregion

    //region Other
    private var pendingNavigationMessageId: Long = 0L
    //endregion

    companion object {
        private val TAG = ConversationFragment::class.java
        private const val CONVERSATION_RECORD_VOICE_PERMISSION = 75
        private const val DOWNLOAD_MESSAGE_STORAGE_PERMISSION = 6
        private const val EXPIRY_CHECK_INTERVAL = 10.toLong()
        private const val MESSAGE_ACTION_BUTTONS_ANIMATION_DURATION = 130
        private const val RECORDING_FINISHED_ANIMATION_DURATION = 200L
        private const val RECORDING_STARTED_ANIMATION_DURATION = 250L
        private const val SELECTED_MESSAGES_ACTIONS_ANIMATION_DURATION = 300
        private const val RECYCLER_UPDATE_ANIMATION_DURATION = 120
        /**
         * These two values are the only states interactionType takes in this class.
         */
        private const val MESSAGE_INTERACTION_TYPE_REPLYING = 0
        private const val MESSAGE_INTERACTION_TYPE_EDITING = 1
        private const val QUICK_REPLY_PHRASE_DIALOG = "QuickReplyPhraseDialog"
        /**
         * Key 0 is reserved for the load-more entry at the very bottom of the list. Other
         * load-more entries must not use 0, or they would overwrite it.
         */
        private const val VERY_BOTTOM_LOAD_MORE_OBJECT_KEY = 0L
        const val MAX_EMOJI_COUNT = 150

        @JvmStatic
        fun init(name: String, focus: Boolean): Bundle = BaseFragment.init(name).also {
            it.putBoolean("focusOnInput", focus)
        }
    }
    //endregion
}
