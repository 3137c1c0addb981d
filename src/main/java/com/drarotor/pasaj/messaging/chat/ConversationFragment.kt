package com.drarotor.pasaj.messaging.chat

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateUtils
import android.util.Log
import android.util.LongSparseArray
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ArrayRes
import androidx.annotation.CheckResult
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.util.valueIterator
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import com.afollestad.dragselectrecyclerview.Mode
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.analytics.PatoghAnalytics
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.doOnGlobalLayout
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.common.VerifiedUserDescriptionDialog
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.getFirstCompletelyVisiblePosition
import com.drarotor.pasaj.component.getFirstVisiblePosition
import com.drarotor.pasaj.component.getLastVisiblePosition
import com.drarotor.pasaj.component.getTextStr
import com.drarotor.pasaj.component.hasIndex
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.list.sticky.StickyHeadersLinearLayoutManager
import com.drarotor.pasaj.component.receiver.DownloadManagerReceiver
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setDrawableTint
import com.drarotor.pasaj.component.setDrawableTintStateList
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.component.takeUnlessThis
import com.drarotor.pasaj.databinding.ChatLayoutBinding
import com.drarotor.pasaj.databinding.ChatPinnedMessageLayoutBinding
import com.drarotor.pasaj.databinding.ChatSpamLayoutBinding
import com.drarotor.pasaj.databinding.ChatSuspendedLayoutBinding
import com.drarotor.pasaj.databinding.ClubJoinRequestsButtonLayoutBinding
import com.drarotor.pasaj.databinding.PrivateChatNativeAdEmptyItemBinding
import com.drarotor.pasaj.databinding.PrivateChatNativeAdiveryAdEmptyItemBinding
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.chat.club.ClubFragment
import com.drarotor.pasaj.messaging.chat.debug.ChatDebugExperiments
import com.drarotor.pasaj.messaging.chat.debug.DebugAutoReplyBar
import com.drarotor.pasaj.messaging.chat.debug.DebugAutoReplyStore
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
import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.model.UsernameTypes
import com.drarotor.pasaj.model.apps.game.Game
import com.drarotor.pasaj.model.content.image.ImageRenderBundle
import com.drarotor.pasaj.model.content.message.create.MusicMessagePlan
import com.drarotor.pasaj.model.content.message.create.VideoMessagePlan
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.ConversationMute
import com.drarotor.pasaj.model.im.ConversationStatus
import com.drarotor.pasaj.model.im.Date
import com.drarotor.pasaj.model.im.EditedMessage
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.MessageLoadMoreObject
import com.drarotor.pasaj.model.im.MessageNotification
import com.drarotor.pasaj.model.im.MessageType
import com.drarotor.pasaj.model.im.SentMessage
import com.drarotor.pasaj.model.im.UnseenObject
import com.drarotor.pasaj.model.im.attachment.Media
import com.drarotor.pasaj.model.im.club.ClubPermissions
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.model.im.group.GroupPermissions
import com.drarotor.pasaj.model.im.sticker.Sticker
import com.drarotor.pasaj.model.im.sticker.Stickers
import com.drarotor.pasaj.model.violation.ViolationExtras
import com.drarotor.pasaj.model.violation.ViolationReason
import com.drarotor.pasaj.notification.NotificationCenter
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.ContentType
import com.drarotor.pasaj.util.ControlledValueAnimator
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.EmojiManager
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.KeyboardUtil
import com.drarotor.pasaj.util.ScrollAwareFabBehavior
import com.drarotor.pasaj.util.UniversalInstanceStateProvider
import com.drarotor.pasaj.util.audio.AudioThread
import com.drarotor.pasaj.util.prefs.ChatInterfaceHelper
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.CustomToast
import androidx.viewpager2.widget.ViewPager2
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.common.collect.Range
import com.google.common.collect.TreeRangeMap
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min



/**
 * Base for every chat screen, generic over the host Listener and the presenter type. A subclass
 * must assign presenter and adapter before the view is bound, because onViewCreated,
 * onFirstViewCreated and onBindingCreated use both, and because conversationId and
 * conversationIdType are read through the presenter. It implements the listener interfaces of the
 * adapter and of each dialog it opens, so dialog results come back to it as plain method calls.
 */
@SuppressLint("UseSparseArrays")
abstract class ConversationFragment<Listener : ConversationFragment.Listener, Presenter : ConversationPresenter> :
    BaseBindingFragment<ChatLayoutBinding, Listener>(), ConversationContract.View,
    ConversationAdapter.Listener, ConversationActionsDialog.Listener, ComposeAttachmentBSDialog.Listener,
    SwipeToReplyHelper.Listener,
    StickersPagerAdapter.Listener, ConversationBlockConfirmDialog.Listener, ShareInConversationBSDialog.Listener,
    RemoveStickerPackConfirmDialog.Listener, PinMessageConfirmDialog.Listener, UnpinMessageConfirmDialog.Listener,
    MessageActionsDialog.Listener, QuickReplyPhraseDialog.Listener, MessageDeleteConfirmDialog.Listener,
    MessagesDeleteConfirmDialog.Listener {

    //region Variables
    protected lateinit var _conversationId: Any
    /**
     * _conversationId and this type are read from the arguments or saved state in onCreate, while
     * the public conversationId and conversationIdType read the presenter instead. Type 0 pairs
     * with a Long id, 1 with an Int and 2 with a String, as CONVERSATION_TYPE_LONG, _INT and
     * _STRING name them. Every send path refuses to act when the id's class does not match its
     * type.
     */
    var _conversationIdType: Byte = 0
        private set

    //region User variables
    lateinit var presenter: Presenter
        protected set
    /**
     * A new AudioThread is started on each recording start, and onVoiceRecordingFinished
     * interrupts and joins it before reading its audioFile and recordingDuration. Nothing clears
     * it afterwards, so between recordings it still holds the last finished thread.
     */
    var audioThread: AudioThread? = null
        private set
    /**
     * Holds at most one player for audio stickers: playAudio releases the previous one before
     * creating another, and the completion handler, the error handler and onDestroyView release it
     * and set this back to null.
     */
    private var instantPlayer: MediaPlayer? = null
    /**
     * Message parked while the storage permission asked with request code 6 is pending;
     * onRequestPermissionsResult saves it and clears it after a grant, while a denial leaves it
     * here until the next download overwrites it.
     */
    private var downloadingMessage: Message? = null
    /**
     * True from the moment a trusted or block-and-delete request goes to the presenter until
     * resetTrustedRequest runs; updateSpamLayout is called after each change so the spam layout
     * can follow this flag.
     */
    var isSendingTrustedRequest = false
        private set
    /**
     * Stays uninitialized until onCreate finds one in the arguments or saved state, or until
     * applyConversation installs the first loaded one. Code that can run earlier checks
     * this::conversation.isInitialized or, like themeProvider, catches the failed access.
     */
    override lateinit var conversation: Conversation
        protected set
    /**
     * Becomes true on the first applyConversation and is never set back. Until then the send
     * button stays in its reversed state, attachments and voice stay disabled, drafts are not
     * saved, typing status is not sent and isConversationTrusted answers true.
     */
    override var conversationLoaded = false
        protected set
    /**
     * Whether the sticker panel is logically open. setStickerPanelVisibility keeps it true while
     * waitingToHideStickerPanel is set, so the panel keeps its space, drawn invisible, until the
     * keyboard actually appears.
     */
    var isStickerPanelShowing = false
        private set
    /**
     * The two waiting flags bridge the delay between asking the keyboard to open or close and its
     * actual change: onPreKeyboardVisibilityChange completes the switch when the keyboard reaches
     * the expected state, and updateStickerPanelButton picks the button icon and the panel
     * visibility from them.
     */
    private var waitingToHideStickerPanel = false
    private var waitingToShowStickerPanel = false
    //endregion

    //region Adapter and related members
    private var hasScrolledToUnseenMessagesObject = false
    /**
     * Assigned by the subclass. onBindingCreated attaches it to the recycler and to the
     * drag-select listener, and onDestroyView calls cleanup on it, so it must be set before the
     * first view is created.
     */
    lateinit var adapter: ConversationAdapter<*>
        protected set
    //endregion

    //region Layout related members
    var spamBinding: ChatSpamLayoutBinding? = null
        private set
    var suspendedBinding: ChatSuspendedLayoutBinding? = null
        private set
    var pinnedBinding: ChatPinnedMessageLayoutBinding? = null
        private set
    var adBinding: PrivateChatNativeAdEmptyItemBinding? = null
        private set
    private var adiveryAdBinding: PrivateChatNativeAdiveryAdEmptyItemBinding? = null
    var joinRequestsBinding: ClubJoinRequestsButtonLayoutBinding? = null
        private set
    /**
     * Exists only when QUICK_REPLY_ENABLED is on and the debug_auto_reply_stub was still attached
     * to a parent when the binding was created; onDestroyView drops it.
     */
    private var debugAutoReplyBar: DebugAutoReplyBar? = null
    override var bottomTabsVisible = false
    /**
     * Both onBackPressed and the dispatcher callback click the attachment button while this is
     * true instead of leaving the screen.
     */
    var isAttachmentViewVisible = false
        private set
    /**
     * Kept so the exact instance added in onBindingCreated can be removed again: setupStickerTabs
     * removes and re-adds it to keep a single registration, and onDestroyView removes it with !!,
     * which needs onBindingCreated to have run.
     */
    private var stickersTabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var stickersPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * True while the user counts as typing; setupTypingTimer sets it and setNotTypingStatus clears
     * it while sending status 0.
     */
    private var isTyping = false
    /**
     * True while an edit request is in flight. updateSendButtonVisibility then gives the requested
     * visibility to the progress view and keeps the send button hidden; applyMessageUpdates with
     * cancelEdit and applyMessageEditFailed clear it.
     */
    private var sendingEditRequest = false
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the fragment; typingRunnable runs there 5 seconds after each status 1.
     */
    private val typingHandler = Handler()

    // Re-arms the typing status while the user keeps typing
    private val typingRunnable = Runnable {
        // Clearing the flag first lets setupTypingTimer send status 1 again, so while typing
        // continues the status is re-sent every 5 seconds. setNotTypingStatus removes the pending
        // callback, which ends the cycle.
        hasSetupTypingTimer = false
        if (isTyping) setupTypingTimer()
    }
    /**
     * Created in onCreate with this fragment as its listener, attached to the stickers pager in
     * onBindingCreated and detached in onDestroyView, so one instance serves every view of the
     * fragment.
     */
    lateinit var stickersPagerAdapter: StickersPagerAdapter
        protected set
    /**
     * Built in onCreate, hooked to the compose field's autocomplete in onBindingCreated and told
     * about onDestroyView, so it also outlives individual views.
     */
    protected lateinit var suggestionsHelper: SuggestionsViewHelper
    //endregion

    //region Stickers related member
    @JvmField
    protected var connectionStatus: Byte? = null
    /**
     * Last sticker set applied to the tabs and the pager. setupStickerTabs compares a new set
     * against it to choose between a full rebuild and adding only the extra tabs, which is why
     * applyStickerPacks stores the new set only after calling setupStickerTabs.
     */
    private var stickers: Stickers? = null
    //endregion

    //region Voice recording related members
    var fabScrollBehavior: ScrollAwareFabBehavior? = null
        private set
    /**
     * Compose text saved when editing starts so onCancelEdit can put the draft back. Only the
     * first edit in a row saves it, so switching from one edited message to another keeps the
     * original draft.
     */
    private var prevEditBackupText: String? = null
    private var hasSetupTypingTimer = false
    /**
     * True between a successful onVoiceRecordingStarted and the matching onVoiceRecordingFinished.
     * A second start while true is refused, and onPause finishes, and so sends, a recording still
     * open.
     */
    var isRecordingVoice = false
        private set
    /**
     * One Int animator reused for both directions: started forward over 250 ms when recording
     * starts and reversed over 200 ms when it ends. isVoiceRecorderReverseAnimation tells the
     * listener which way it runs when only the one-argument callbacks are called.
     */
    private var voiceRecorderAnimator: ValueAnimator? = null
    /**
     * Set only when the forward animation ends, so ACTION_MOVE ignores slide-to-cancel while the
     * recording bar is still sliding in.
     */
    private var recordingAnimationFinished = false
    private var isVoiceRecorderReverseAnimation = false
    /**
     * Ticker running VoiceRecordingWorkerCallback every 100 ms. onVoiceRecordingStarted schedules
     * it only when none exists, and cancelVoiceRecordingFuture, called when recording ends and in
     * onDestroyView, cancels it with interruption.
     */
    private var voiceRecordingFuture: ScheduledFuture<*>? = null
    /**
     * Blinking alpha animation of the recording dot, created on a forward start only while this is
     * null and ended when the reverse animation finishes.
     */
    private var recordingDotAnimator: ObjectAnimator? = null
    //endregion

    //region Scrolling and bottom loading
    var layoutManager: StickyHeadersLinearLayoutManager<ConversationAdapter<*>>? = null
        private set
    /**
     * Set by onScrollToBottom when the adapter is not already among the latest messages. The next
     * page that loads from the bottom scrolls to position 0 once more and clears it, because the
     * first scroll happened before that page existed.
     */
    private var isScrollingToBottom = false
    /**
     * False until the first page loading from the top is spliced in. That first page scrolls to
     * position 0; later ones keep the visible row in place instead. While false, a page that turns
     * out empty resets the adapter.
     */
    private var hasLoadedFirstTopBatch = false
    /**
     * Single source of rows, newest at index 0: messages, Date headers, load-more placeholders and
     * at most one unseen marker. Any insert or removal shifts indices, so updateIndexMappers must
     * run before the mappers below are trusted again.
     */
    val messages = arrayListOf<Message>()
    /**
     * List index to load-more object, rebuilt by updateIndexMappers;
     * shiftLoadMoresBeforeMessageNavigation walks it to find placeholders between two positions.
     */
    private val loadMoreMapper = SparseArray<MessageLoadMoreObject>()
    /**
     * Message id to list index, for settled messages only. Composing, sending and failed messages
     * are kept in their own mappers under request ids until applyMessageSent lets the rebuild move
     * them here.
     */
    private val indexMapper = LongSparseArray<Int>()
    /**
     * Open id range (afterMessageId, beforeMessageId) of each placeholder mapped to the
     * placeholder itself, so navigateToMessage can find which gap holds an id missing from the
     * list. A placeholder after 100 and before 200 covers ids 101 to 199.
     */
    private val loadMoreRangesMapper = TreeRangeMap.create<Long, MessageLoadMoreObject>()
    /**
     * The same open ranges mapped to each placeholder's list index, so a gap found by id can be
     * split in place.
     */
    private val loadMoreRangesIndexMapper = TreeRangeMap.create<Long, Int>()
    /**
     * Request id to list index of the placeholder waiting for that page, so loadMessagesList can
     * find where to splice the answer. Key 0, the value VERY_BOTTOM_LOAD_MORE_OBJECT_KEY names,
     * holds the newest placeholder that has no request yet.
     */
    private val loadMoreIndexMapper = LongSparseArray<Int>()
    //endregion

    //region Date and relations related members
    private val repliedIdMapper = LongSparseArray<Long>()
    /**
     * Composing messages are entered under both their id and their uploadingFileRequestId when
     * these differ, so events sent under either key find the row.
     */
    private val composingIndexMapper = LongSparseArray<Int>()
    /**
     * The uploading, sending and failed mappers index rows by upload request id, sending request
     * id and failed request id. setMediaUploadProgress and removeSendingMessage look in sending
     * first, then uploading, then composing.
     */
    private val uploadingIndexMapper = LongSparseArray<Int>()
    private val sendingIndexMapper = LongSparseArray<Int>()
    private val failedIndexMapper = LongSparseArray<Int>()
    /**
     * List index to the quoted id, for replies whose quoted message was not attached;
     * loadMessages2 fills or clears them and removes the entries it settles.
     */
    private val needToLoadRepliesIndexMapper = SparseArray<Long>()
    /**
     * Day key, as Config.getDayStartSecs gives it, to the index of that day's Date header. New
     * messages, pages and deletions consult it to avoid duplicate or orphan headers.
     */
    private val dateIndexMapper = LongSparseArray<Int>()
    /**
     * Settled messages that can expire and have not yet; the periodic check removes each as it
     * expires and refreshes its row.
     */
    private val expiringMessagesMapper = LongSparseArray<Message>()
    /**
     * Index of the unseen marker, or -1. updateIndexMappers overwrites it whenever it meets a
     * marker, and outbound messages and deletions that hide the marker set it back to -1
     * themselves.
     */
    var unseenMessagesObjectIndex: Int = -1
        private set
    /**
     * Repeating expiry check, scheduled on demand by setupExpiringMessagesCheckInterval and
     * cancelled on every updateIndexMappers and in onDestroyView.
     */
    private var expiringMessagesCheckFuture: ScheduledFuture<*>? = null
    //endregion

    //region Voice recorder animation members
    private val voiceRecorderAnimatorListener = object : AnimatorListenerAdapter() {
        // When only the one-argument callbacks are called, the direction comes from
        // isVoiceRecorderReverseAnimation, which onVoiceRecordingFinished sets before reverse();
        // platforms that call the two-argument overload pass their own flag to it directly.
        override fun onAnimationEnd(animation: Animator) {
            onAnimationEnd(animation, isVoiceRecorderReverseAnimation)
        }

        override fun onAnimationStart(animation: Animator) {
            onAnimationStart(animation, isVoiceRecorderReverseAnimation)
        }

        // At the end of the reverse run the whole recording UI is hidden.
        // recordingAnimationFinished becomes true only after a forward run, which is what enables
        // slide-to-cancel.
        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
            binding?.run {
                if (isReverse) {
                    voiceRecordingContainer.hide()
                    recordingDotAnimator?.end()
                    slideLayout.hide()
                }
                recordingAnimationFinished = !isReverse
            }
        }

        // Both directions first show the container and zero both translations. Only a forward
        // start creates the blinking dot when none exists, shows the slide hint and gives a 5 ms
        // vibration.
        @SuppressLint("MissingPermission")
        override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
            binding?.run {
                voiceRecordingContainer.show()
                voiceRecordingIcon.translationX = 0f
                slideLayout.translationX = 0f
                if (!isReverse) {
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
    /**
     * Moves the microphone icon and the slide layout together. On a 1080-pixel-wide screen in
     * left-to-right layout the value runs from 1080 to 0 on start, so both slide in from the right
     * edge; right-to-left starts at -1080.
     */
    private val voiceRecorderUpdateListener = ValueAnimator.AnimatorUpdateListener {
        binding?.run {
            // The animator driving this listener is an Int animator (ValueAnimator.ofInt).
            val x = (it.animatedValue as Int).toFloat()
            voiceRecordingIcon.translationX = x
            slideLayout.translationX = x
        }
    }
    //endregion

    //region Message quick actions menu members
    private val messageActionsAnimator by lazy {
        // Runs from 0 to 1 over 130 ms; the send button grows and fades in with the value.
        ControlledValueAnimator.builder(arrayOf(0f, 1f)) { value: Float ->
            binding?.messageSendButton?.apply {
                // The value runs from 0 to 1 over 130 ms, so halfway the send button is half
                // transparent and half size; MessageActionsAnimatorListener receives the
                // animator's events.
                alpha = value
                scaleX = value
                scaleY = value
            }
        }
            .duration(MESSAGE_ACTION_BUTTONS_ANIMATION_DURATION)
            .interpolator(FastOutSlowInInterpolator())
            .listener(MessageActionsAnimatorListener(this))
            .build()
    }
    /**
     * Time in milliseconds before which sending is refused; checkMessageCoolDown moves it forward
     * on each accepted send.
     */
    private var messageCoolDownMillis: Long = 0L
    //endregion

    //region Message replying and editing options
    private var interactingMessage: Message? = null
    /**
     * 0 means replying and 1 editing, matching MESSAGE_INTERACTION_TYPE_REPLYING and _EDITING; it
     * only counts together with a non-null interactingMessage.
     */
    private var interactionType = MESSAGE_INTERACTION_TYPE_REPLYING
    //endregion

    //region Message deleting options
    private val nonDeletableMessages = hashMapOf<Long,Message>()
    /**
     * Selected messages that may be deleted but are not the user's own; onDeleteSelectedClick
     * passes whether any exist.
     */
    private val deletableNotOwnedMessages = hashMapOf<Long,Message>()
    //endregion

    //region Message copying options
    private val failedMessages = hashMapOf<Long,Message>()
    /**
     * Any entry here hides the reply action; forwarding is hidden the same way by the next map.
     */
    private val nonReplyableMessages = hashMapOf<Long,Message>()
    private val nonForwardAbleMessages = hashMapOf<Long,Message>()
    /**
     * Selected messages with copyable text; onCopySelectedClick copies only these.
     */
    private val copyableMessages = hashMapOf<Long,Message>()
    //endregion

    //region Message multi-selection members
    private var dragSelectTouchListener: DragSelectTouchListener? = null
    /**
     * Limits the maximum-selection warning to once per selection run; a click the adapter consumes
     * or a long-click that activates selection resets it.
     */
    private var hasShownMaximumSelectionReachedMessage = false
    //endregion

    //region Selected messages animator options
    private val selectedMessagesActionsAnimator by lazy { createMessagesActionsAnimator() }
    private val selectedMessageReplyActionsAnimator by lazy { createReplyActionsAnimator() }
    //endregion

    //region Other
    private var pendingNavigationMessageId: Long = 0L
    //endregion
    /**
     * Checks whether a cool-down should apply on sending a message and if so, it shows a warning and returns true.
     */
    private fun checkMessageCoolDown(): Boolean {
        // With a cool-down of 2000 ms, a send at time 10000 sets the deadline to 12000; a send at
        // 11000 is refused without moving the deadline, and one at 12500 is accepted and moves it
        // to 14500. The length is read from preferences on each accepted send.
        val currentTimeMillis = System.currentTimeMillis()
        if (messageCoolDownMillis > currentTimeMillis) {
            CustomToast.warning(activity, R.string.message_cool_down_warning)
            return true
        }
        messageCoolDownMillis =
            currentTimeMillis + SharedPreference.Default.getInstance().getMessageCoolDownMillis()
        return false
    }

    /**
     * cancel(false) lets a check already running finish; clearing the field lets
     * setupExpiringMessagesCheckInterval schedule a fresh one.
     */
    private fun cancelExpiringMessagesCheckInterval() {
        expiringMessagesCheckFuture?.cancel(false)
        expiringMessagesCheckFuture = null
    }

    private fun cancelInteractingMessage() {
        interactingMessage = null
        updateInteractingMessageLayout()
    }
    /**
     * Turns drag selection off before clearing the adapter's selection, then runs the toolbar
     * animation backwards without animating.
     */
    private fun cancelMessageSelection() {
        dragSelectTouchListener?.setIsActive(false, 0)
        adapter.cancelMessageSelection()
        updateSelectionToolbar(false)
    }

    /**
     * Removing the callback stops the 5-second re-send of the typing status.
     */
    private fun cancelTypingTimer() {
        hasSetupTypingTimer = false
        typingHandler.removeCallbacks(typingRunnable)
    }

    /**
     * cancel(true) may interrupt the ticker while it runs.
     */
    internal fun cancelVoiceRecordingFuture() {
        voiceRecordingFuture?.cancel(true)
        voiceRecordingFuture = null
    }

    /**
     * updateIndexMappers calls this for settled messages only; the check timer is started on the
     * first expirable one and keeps running until the next rebuild cancels it.
     */
    private fun checkAndAddExpiringMessage(message: Message) {
        if (message.isExpirable && !message.isExpired) {
            expiringMessagesMapper.put(message.id, message)
            setupExpiringMessagesCheckInterval()
        }
    }

    /**
     * Returns true whenever the screen is visible, the app is in the foreground, the conversation
     * has an id and messages and the fragment is not disposed, even when nothing is sent.
     * setAsSeen goes out only when lastMessageId is below the fixed bound and ahead of selfSeenId,
     * and selfSeenId is updated first: with selfSeenId 40 and lastMessageId 45 one call sends 45
     * and a second call sends nothing.
     */
    private fun checkAndSetConversationAsSeen() = conversationLoaded && conversation.let {
        if (userVisibleHint && MainApplication.isAppInForeground() && it.hasId() && hasMessages() && !isFragmentDisposed) {
            if (it.lastMessageId < 1000000000000L && it.selfSeenId < it.lastMessageId) {
                it.selfSeenId = it.lastMessageId
                presenter.setAsSeen(it.lastMessageId)
            }
            true
        } else false
    }

    private fun clearMessageSelectionMappers() {
        nonDeletableMessages.clear()
        deletableNotOwnedMessages.clear()
        failedMessages.clear()
        nonReplyableMessages.clear()
        nonForwardAbleMessages.clear()
        copyableMessages.clear()
    }

    /**
     * 0 when not replying, including while editing, so send paths can always pass it as the reply
     * id.
     */
    private val replyingMessageId: Long
        get() = if (isReplyingToMessage) interactingMessage!!.id else 0L

    // returns -1 when the object has no known index
    private fun getIndex(message: Message): Int? {
        // Picks the mapper from the row's state, because a message changes keys as it moves from
        // composing to sending to settled: composing rows by id, sending by sendingRequestId,
        // failed by failedRequestId, settled by id. Placeholders are found by request id or, for
        // the very bottom one, by key 0, and headers by day key.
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

    /**
     * Searches the values of the shared map of ongoing downloads, which saveMessage fills, so each
     * check walks every ongoing download.
     */
    private fun isBeingDownloaded(path: String) = DownloadManagerReceiver.sOngoingDownloadsMapper.containsValue(path)

    private val isOnMessageSelectionMode get() = adapter.isOnMessageSelectionMode

    private val isReplyingToMessage get() = interactingMessage != null && interactionType == 0



    /**
     * Puts the given drag-select listener in range mode with a hotspot height of 72.dp and no top
     * or bottom offset.
     */
    private fun configureDragSelect(binding: ChatLayoutBinding, listener: DragSelectTouchListener) {
        listener.hotspotHeight = 72.dp(binding.getContext())
        listener.hotspotOffsetTop = 0
        listener.hotspotOffsetBottom = 0
        listener.mode = Mode.RANGE
    }

    /**
     * Placeholders between the last visible row and index 0 are turned to load from the bottom,
     * re-requesting any already in flight, before the jump, so the gaps fill toward the newest
     * messages. If the adapter was not among the latest, the next bottom page repeats the jump.
     */
    fun onScrollToBottom(requester: View) {
        val now = System.currentTimeMillis()

        val lastVisibleMessagePosition = layoutManager.getLastVisiblePosition()
        if (!adapter.isAmongLatestMessages) {
            isScrollingToBottom = true
        }
        // shift load mores before scrolling to the last message
        shiftLoadMoresBeforeMessageNavigation(adapter.getIndex(lastVisibleMessagePosition), 0, false)
        fabScrollBehavior?.forceHideFab()
        (layoutManager)?.scrollToPosition(0)

        Logger.log(TAG, "Scrolling to bottom took ${System.currentTimeMillis() - now}ms.")
    }

    /**
     * Routes to reply or edit cancellation from interactionType; any other value does nothing.
     */
    fun onInteractionCancel(requester: View) {
        when (interactionType) {
            0 -> onCancelReply()
            1 -> onCancelEdit()
        }
    }

    private fun onCancelReply() {
        cancelInteractingMessage()
    }

    /**
     * Puts back the draft saved by editMessage, or empties the field when none was saved, and
     * forgets the backup.
     */
    private fun onCancelEdit() {
        cancelInteractingMessage()
        binding?.messageEdit?.setText(prevEditBackupText ?: "")
        prevEditBackupText = null
    }

    /**
     * Jumps to the quoted or edited message; -1 makes navigateToMessage use the current first
     * visible position.
     */
    fun onInteractingMessageClick(requester: View) {
        interactingMessage?.also {
            navigateToMessage(-1, it.id)
        }
    }

    fun onCancelSelection(requester: View) {
        cancelMessageSelection()
    }

    /**
     * Replies to the first selected message; the reply button is only offered when exactly one
     * message is selected, so that is the one.
     */
    fun onReplySelectedClick(requester: View) {
        adapter.selectedMessages.takeIfThis { isNotEmpty() }?.values?.iterator()?.next()?.let { message ->
            replyMessage(message)
            cancelMessageSelection()
        }
    }

    fun onCopySelectedClick(requester: View) {
        // Copies the copyable texts of the selection, one per line, in selection order.
        val text = adapter.selectedMessages.values.filter { copyableMessages.containsKey(it.uniqueId) }.joinToString("\n") { it.copyableText }
        // The conversation name becomes the clip label.
        val clipboard = MainApplication.getAppContext().getSystemService("clipboard") as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(conversation.name, text))
        CustomToast.success(activity, R.string.copied_to_clipboard)
        cancelMessageSelection()
    }

    /**
     * The flag tells the delete step whether the selection holds others' messages that may be
     * deleted; the subclass's deleteMessages decides whether a confirmation is needed.
     */
    fun onDeleteSelectedClick(requester: View) {
        deleteMessages(ArrayList(adapter.selectedMessages.values), deletableNotOwnedMessages.isNotEmpty())
    }

    /**
     * Forwards the whole selection; the selection is cleared only once the share is confirmed,
     * through onObjectsShareConfirmed.
     */
    fun onForwardSelectedClick(properties: ClubProperties?, requester: View) {
        openDialog(ShareInConversationBSDialog.newInstance("ShareInConversationBSDialog", 0.toByte(), ArrayList(adapter.selectedMessages.values), properties))
    }

    /**
     * Returning false leaves the touch to the edit field, so one tap both closes the sticker panel
     * and places the cursor.
     */
    fun onMessageTouch(requester: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN && isStickerPanelShowing) {
            setStickerPanelVisibility(false, true)
            requester.requestFocus()
        }
        return false
    }


    /**
     * The bind functions run from the inflate listeners set in onInflateStubs and keep each stub's
     * binding for later updates.
     */
    fun bindSpam(requester: ViewStub, inflated: View) {
        spamBinding = ChatSpamLayoutBinding.bind(inflated)
    }

    fun onAllStickerPacksClicked(requester: View) {
        listener?.onAllStickerPacksClicked()
    }

    fun bindJoinRequests(requester: ViewStub, inflated: View) {
        joinRequestsBinding = ClubJoinRequestsButtonLayoutBinding.bind(inflated)
    }

    fun bindAd(requester: ViewStub, inflated: View) {
        adBinding = PrivateChatNativeAdEmptyItemBinding.bind(inflated)
    }

    fun bindAdivery(requester: ViewStub, inflated: View) {
        adiveryAdBinding = PrivateChatNativeAdiveryAdEmptyItemBinding.bind(inflated)
    }

    fun bindPinned(requester: ViewStub, inflated: View) {
        pinnedBinding = ChatPinnedMessageLayoutBinding.bind(inflated)
    }

    fun bindSuspended(requester: ViewStub, inflated: View) {
        suspendedBinding = ChatSuspendedLayoutBinding.bind(inflated)
    }

    private fun onDebugQuickReplyPhrase(phrase: String) {
        sendDebugQuickReply(phrase)
    }

    private fun onDebugQuickReplySettings() {
        openQuickReplySettings()
    }

    /**
     * Opens the panel with animation and resets the pager to page 0 without a page animation.
     */
    fun onStickerPanelShow(binding: ChatLayoutBinding, requester: View) {
        setStickerPanelVisibility(true, true)
        binding.stickersPager.setCurrentItem(0, false)
    }

    /**
     * Every exit reports the send flow's outcome. The field is cleared only later by
     * handleOutboundMessage, so a refused send keeps the typed text.
     */
    fun onSend(binding: ChatLayoutBinding, requester: View) {
        val flowToken =
            PatoghAnalytics.flowStart(
                "FLOW_CHAT_SEND",
                mapOf("id_type" to conversationIdType.toInt()),
            )
        // Trims characters up to and including the space character, then yields null when the
        // result is empty or the id's class does not match the id type; an unknown type passes.
        // For type 0 with an Int id the check gives false, .not() turns it true, and the text
        // becomes null.
        val text = binding.messageEdit.text.toString().trim { it <= ' ' }.takeUnlessThis {
            isEmpty() || when (conversationIdType.toInt()) {
                0 -> conversationId is Long
                1 -> conversationId is Int
                2 -> conversationId is String
                else -> true
            }.not()
        }
        if (text == null) {
            val isBlank = binding.messageEdit.text?.isBlank() != false
            val failureReason = if (isBlank) "empty_text" else "unresolved_conversation_id"
            PatoghAnalytics.flowFailure(
                flow = "FLOW_CHAT_SEND",
                reason = failureReason,
                startedAtMs = flowToken,
                params = mapOf(
                    "id_type" to conversationIdType.toInt(),
                    "id_class" to (conversationId?.javaClass?.simpleName ?: "null"),
                ),
            )
        }
        if (text != null) {
            // Length minus the code point count is the number of surrogate pairs: the text hi
            // followed by two emoji outside the basic plane has length 6 and 4 code points,
            // counting 2. More than 150 is refused with an error toast.
            if (text.length - text.codePointCount(0, text.length) > 150) {
                PatoghAnalytics.flowFailure(
                    flow = "FLOW_CHAT_SEND",
                    reason = "too_many_emoji",
                    startedAtMs = flowToken,
                )

                CustomToast.error(activity, R.string.you_cannot_send_this_many_emoji_in_one_single_message)
                return
            }

            // Edits skip the payment and cool-down checks and show the progress view until the
            // presenter answers.
            if (isEditingMessage) {
                presenter.editMessage(interactingMessage!!.id, text)
                sendingEditRequest = true
                updateSendButton(false)
            } else {
                if (checkChatPaymentRequirement(0) || checkMessageCoolDown()) {
                    PatoghAnalytics.flowFailure(
                        flow = "FLOW_CHAT_SEND",
                        reason = "blocked_by_payment_or_cooldown",
                        startedAtMs = flowToken,
                    )
                    return
                }

                // The reply id is read before anything else runs; handleOutboundMessage cancels
                // the reply once the new message appears.
                val replyingMessageId = replyingMessageId
                setNotTypingStatus()
                presenter.createTextMessage(conversation, text, replyingMessageId)
                PatoghAnalytics.flowSuccess(
                    "FLOW_CHAT_SEND",
                    flowToken,
                    mapOf("stage" to "handoff"),
                )
                // Debug quick replies learn from every sent text so the bar can refresh its
                // suggestions.
                if (ChatDebugExperiments.QUICK_REPLY_ENABLED) {
                    DebugAutoReplyStore.recordSentText(requireContext(), text)
                    debugAutoReplyBar?.refreshAfterOutboundMessage()
                }
            }
        }
    }

    /**
     * Each tap flips the panel with animation, so opening it also hides the keyboard.
     */
    fun onStickerToggle(requester: View) {
        setStickerPanelVisibility(!isStickerPanelShowing, true)
    }

    /**
     * 2 is the action code the media path passes, while text uses 0, stickers 1 and voice 3. When
     * the subclass reports a requirement, the picker does not open.
     */
    fun onMediaPicker(properties: ClubProperties?, requester: View) {
        if (!checkChatPaymentRequirement(2)) {
            listener?.onMediaPickerClicked(
                ContentType.MESSAGE,
                getMediaPickerSupportedAttachmentsArrayResId(),
                properties
            )
        }
    }

    /**
     * Ignored when no message is pinned.
     */
    fun onPinnedMessageClick(requester: View) {
        if (conversation.hasPinnedMessage()) {
            navigateToMessage(-1, conversation.pinnedMessageId)
        }
    }

    /**
     * Falls back to the conversation's theme when no club properties are given.
     */
    fun onUnpinClicked(properties: ClubProperties?, requester: View) {
        openDialog(
            UnpinMessageConfirmDialog.newInstance(
                "UnpinMessageConfirmDialog",
                properties ?: themeProvider
            )
        )
    }

    /**
     * Only id type 0 conversations can be marked trusted; the spam layout is refreshed right away
     * to show the pending request.
     */
    fun onTrustedRequestClick(requester: View) {
        if (conversationIdType.toInt() != 0) return

        presenter.setTrustedStatus(true)
        isSendingTrustedRequest = true
        updateSpamLayout()
    }

    fun onBlockClicked(requester: View) {
        openDialog(ConversationBlockConfirmDialog.newInstance("ConversationBlockConfirmDialog"))
    }

    fun onToolbarClick(requester: View) {
        onToolbarClicked()
    }

    /**
     * Runs through FragmentExecutorHelper. Failed messages exist only locally, so they are
     * discarded through the presenter; others are marked as being deleted, their row refresh is
     * posted to the main handler, and their deletion is requested from the presenter.
     */
    private fun deleteConfirmedMessage(message: Message, forEveryone: Boolean, mainHandler: Handler) {
        if (!message.isFailed) {
            indexMapper[message.id]?.let { index ->
                messages[index].setBeingDeleted(true)
                mainHandler.post { adapter.updateMessage(index, false) }
            }
            presenter.deleteMessages(arrayListOf(message.id), forEveryone)
            return
        }
        presenter.discardFailedMessage(message)
    }

    /**
     * Same split as deleteConfirmedMessage, but every non-failed id goes into one deletion
     * request, which is skipped when all messages were failed.
     */
    private fun deleteConfirmedMessages(toDelete: ArrayList<Message>, forEveryone: Boolean, mainHandler: Handler) {
        val ids = ArrayList<Long>(toDelete.size)
        for (message in toDelete) {
            if (!message.isFailed) {
                ids.add(message.id)
                val index = indexMapper.get(message.id, -1)
                if (index >= 0) {
                    messages[index].setBeingDeleted(true)
                    mainHandler.post { adapter.updateMessage(index, false) }
                }
                continue
            }
            presenter.discardFailedMessage(message)
        }
        if (ids.isNotEmpty()) {
            presenter.deleteMessages(ids, forEveryone)
        }
    }

    /**
     * Only logs whether disposeFragment reported success.
     */
    fun disposeOnConversationDeleted() {
        val fragmentDisposed = disposeFragment()
        Logger.log(
            ConversationFragment::class.java,
            "onConversationDeleted: ${conversationId}, fragmentDisposed: $fragmentDisposed"
        )
    }

    /**
     * Each navigation away from the chat hides the keyboard first.
     */
    private fun onExit() {
        hideSoftInputMethod(true)
    }

    /**
     * Gaining and losing focus both re-evaluate the seen state, because setConversationAsSeen also
     * tells NotificationCenter whether the conversation counts as visible.
     */
    private fun onGainedFocus() {
        setConversationAsSeen()
    }

    private fun onLostFocus() {
        setConversationAsSeen()
    }

    /**
     * Called once the share dialog confirms, so a cancelled forward keeps the selection.
     */
    private fun onPreForwardMessages() {
        cancelMessageSelection()
    }

    /**
     * Without the microphone permission it asks with code 75 and returns false, so this press
     * records nothing and the user presses again after granting.
     */
    private fun onVoiceRecordingStarted(): Boolean {
        if (ContextCompat.checkSelfPermission(MainApplication.getAppContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 75)
            return false
        }
        if (isRecordingVoice) return false
        isRecordingVoice = true
        audioThread = AudioThread().apply { start() }
        // The orientation is locked to the current rotation, rotations 0 to 3 mapping to portrait,
        // landscape and their reverses, and set back to unspecified in onVoiceRecordingFinished.
        activity?.let { activity ->
            val requestedOrientation =
                (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .defaultDisplay.rotation
            val orientation = when (requestedOrientation) {
                0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                1 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                2 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                3 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            activity.requestedOrientation = orientation
        }
        voiceRecorderAnimator?.cancel()
        // Starts one screen width off to the side, negative in right-to-left layouts, and ends at
        // 0. Listeners are removed before being added, so the shared listener objects are never
        // registered twice.
        voiceRecorderAnimator = ValueAnimator.ofInt((if (Config.isRtl()) -1 else 1) * Config.getScreenWidth(), 0).apply {
            duration = 250L
            interpolator = DecelerateInterpolator()
            removeUpdateListener(voiceRecorderUpdateListener)
            addUpdateListener(voiceRecorderUpdateListener)
            removeListener(voiceRecorderAnimatorListener)
            addListener(voiceRecorderAnimatorListener)
        }
        isVoiceRecorderReverseAnimation = false
        voiceRecorderAnimator?.start()
        // Only one ticker is scheduled. It polls the recording every 100 ms and shows its whole
        // seconds.
        if (voiceRecordingFuture == null)
            // The ticker is created only once per recording; onVoiceRecordingFinished cancels it
            // before the next start.
            voiceRecordingFuture = FragmentExecutorHelper.scheduleAtFixedRateWithMain(0L, 100L, TimeUnit.MILLISECONDS, VoiceRecordingWorkerCallback(this))
        return true
    }

    private fun openDownloadManagerAppInfoIntent() {
        try {
            startActivity(Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.parse("package:com.android.providers.downloads")
            })
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
        }
        CustomToast.error(activity, R.string.download_manager_is_disabled)
    }

    /**
     * Plays the notification ringtone instead when there is no url or the player cannot be set up.
     * Playback starts only after asynchronous preparation completes.
     */
    private fun playAudio(audioUrl: String?) {
        if (audioUrl == null) playFallback()
        else {
            try {
                instantPlayer?.release()
                val player = MediaPlayer()
                instantPlayer = player
                player.apply {
                    setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                    setDataSource(audioUrl)
                    setOnPreparedListener { startPlayer(this) }
                    setOnCompletionListener { releasePlayer(this@ConversationFragment, this) }
                    // Playback errors also release the player and fall back to the ringtone.
                    setOnErrorListener { _, what, extra ->
                        handlePlaybackError(this@ConversationFragment, this, what, extra)
                    }
                    prepareAsync()
                }
            } catch (ignored: Exception) {
                instantPlayer?.release()
                instantPlayer = null
                playFallback()
            }
        }
    }

    /**
     * Failures are swallowed, since this is already the fallback.
     */
    private fun playFallback() {
        try {
            RingtoneManager.getRingtone(
                requireContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            ).play()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Repeats onSend's checks for a phrase picked from the debug bar, but returns silently on an
     * id mismatch and clears the field and hides the bar itself.
     */
    private fun sendDebugQuickReply(value: String) {
        val quickReply = value.trim()
        if (quickReply.isEmpty()) return

        val emojiCount = quickReply.length - quickReply.codePointCount(0, quickReply.length)
        if (emojiCount > 150) {
            CustomToast.error(activity, R.string.you_cannot_send_this_many_emoji_in_one_single_message)
            return
        }

        val binding = binding ?: return
        val messageEdit = binding.messageEdit ?: return

        val idType = conversationIdType
        if (idType == CONVERSATION_TYPE_LONG) {
            if (conversationId !is Long) return
        } else if (idType == CONVERSATION_TYPE_INT) {
            if (conversationId !is Int) return
        } else if (idType == CONVERSATION_TYPE_STRING) {
            if (conversationId !is String) return
        }

        if (checkChatPaymentRequirement(0) || checkMessageCoolDown()) return

        val replyMessageId = replyingMessageId
        setNotTypingStatus()
        presenter.createTextMessage(conversation, quickReply, replyMessageId)
        DebugAutoReplyStore.recordSentText(requireContext(), quickReply)
        // Clearing the field fires the text watchers, which refresh the send button and the
        // quick-reply bar.
        messageEdit.setText("")
        debugAutoReplyBar?.hide()
        updateSendButton(false)
    }

    /**
     * Only a Long id other than 0 is reported to NotificationCenter.
     */
    private fun setConversationAsSeen() {
        val seen = checkAndSetConversationAsSeen()
        val receiverId = conversationId
        if (receiverId is Long && receiverId != 0L) {
            NotificationCenter.setConversationVisibility(receiverId, seen)
        }
    }

    /**
     * Only type 0 conversations send typing status. Status 0 is skipped when mListener is null,
     * but the local state and the timer are still cleared.
     */
    fun setNotTypingStatus() {
        if (conversationIdType == CONVERSATION_TYPE_LONG && isTyping) {
            Logger.log("TypingStatus", "Typing stopped")
            isTyping = false
            if (mListener != null) presenter.sendStatus(0)
            cancelTypingTimer()
        }
    }

    /**
     * First check after 10 seconds, then every 10 seconds; only one schedule exists at a time.
     */
    private fun setupExpiringMessagesCheckInterval() {
        if (expiringMessagesCheckFuture == null)
            expiringMessagesCheckFuture = FragmentExecutorHelper.scheduleAtFixedRateWithMain(
                    10, 10, TimeUnit.SECONDS) { mainHandler -> checkExpiredMessages(this, mainHandler) }
    }

    /**
     * Two modes. Without old stickers, meaning this.stickers or the argument is null, all tabs are
     * removed and rebuilt from this.stickers. With both present only the difference in pack count
     * is added, taken from the start of the new list and inserted at tab 0: going from 3 packs to
     * 5 adds tabs for packs 0 and 1 of the new list. A smaller new list adds nothing.
     */
    private fun setupStickerTabs(stickers: Stickers?) {
        val binding = binding ?: return
        val tabLayout = binding.stickersTab ?: return
        val hasOldStickers = this.stickers != null && stickers != null
        if (!hasOldStickers) tabLayout.removeAllTabs()
        val currentStickers = if (hasOldStickers) stickers else this.stickers
        updateEmojiButtonSeparatorVisibility(currentStickers)
        if (currentStickers != null) {
            val addMoreTabs = currentStickers.stickerPacks.size - if (hasOldStickers) this.stickers!!.stickerPacks.size else 0
            for (i in 0 until addMoreTabs) {
                val view = layoutInflater.inflate(R.layout.icon_tab_layout, tabLayout, false)
                val imageView = view.findViewById<ImageView>(R.id.icon)
                val stickerPack = currentStickers.stickerPacks[i]
                if (stickerPack.isRecent) imageView!!.setDrawableRes(R.drawable.recent_emoji)
                else imageRequestManager
                        .load(stickerPack.iconFull)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(imageView)

                tabLayout.addTab(tabLayout.newTab().setCustomView(view), if (hasOldStickers) 0 else tabLayout.tabCount)
            }
            // Removing first keeps a single registration of the tab listener.
            tabLayout.removeOnTabSelectedListener(getStickersTabSelectedListener()!!)
            tabLayout.addOnTabSelectedListener(getStickersTabSelectedListener()!!)
        }
    }

    /**
     * Before any stickers were set, the set is installed and all tabs are rebuilt; otherwise the
     * tab at the removed index goes, and -1 leaves the tabs alone.
     */
    private fun removeStickerTab(stickers: Stickers?, index: Int) {
        if (this.stickers == null) {
            this.stickers = stickers
            setupStickerTabs(null)
            return
        }

        if (index == -1) return
        binding?.stickersTab?.removeTabAt(index)
        updateEmojiButtonSeparatorVisibility(stickers)
    }

    /**
     * Saves null while editing so the edited message's text is not kept as the draft; nothing is
     * saved before the conversation loads.
     */
    private fun saveDraftMessage(binding: ChatLayoutBinding) {
        if (conversationLoaded) SharedPreference.ConversationDrafts
                .getInstance()
                .set(conversationIdType, conversationId, if (isEditingMessage) null else binding.messageEdit.text.toString())
                .apply()
    }

    /**
     * Downloads go to the public Music directory, into a folder named after the app, as
     * title.extension. Wrapping the name in File(...).name keeps only its last path part, so a
     * title a/b with extension mp3 is saved as b.mp3.
     */
    private fun saveMessage(attachment: Message) {
        val context = MainApplication.getAppContext()
        // A disabled downloads provider sends the user to its settings page and nothing is queued.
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
            // The same url cannot be queued again while its download is ongoing.
            if (isBeingDownloaded(url)) {
                CustomToast.warning(activity, R.string.download_is_not_finished_yet)
                return
            }
            val uri = Uri.parse(url)
            val request = DownloadManager.Request(uri)
                    .setMimeType(Config.getMimeType(uri))
            val path = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), folder)
            if (!path.exists()) path.mkdirs()
            val ext = Config.getFileExtensionFromUrl(url)
            val name = File(String.format("%s.%s", attachment.title, ext)).name
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, File(folder, name).path)
                    .setTitle(name)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    .allowScanningByMediaScanner()
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // Recording the download id against the url is what lets isBeingDownloaded refuse
            // duplicates.
            DownloadManagerReceiver.sOngoingDownloadsMapper.put(downloadManager.enqueue(request), url)
            CustomToast.info(activity, R.string.downloading_music)
        } catch (e: Exception) {
            // IllegalArgumentException also leads to the downloads settings; other failures show a
            // generic error.
            when (e) {
                is IllegalArgumentException -> openDownloadManagerAppInfoIntent()
                else -> showErrorMessage(R.string.an_error_occurred)
            }
        }
    }

    /**
     * Reply action fade over 100 ms, run forward when exactly one replyable message is selected
     * and backward otherwise.
     */
    private fun createReplyActionsAnimator() = ControlledValueAnimator.builder(arrayOf(0f, 1f)) { applyReplyButtonAnimation(it) }
            .duration(100)
            .interpolator(LinearInterpolator())
            .listener(SelectedMessageReplyActionsListener(this))
            .build()

    /**
     * Alpha grows twice as fast as width: at f 0.25 the button has alpha 0.5 and scaleX 0.25, and
     * from 0.5 on it is fully opaque.
     */
    private fun applyReplyButtonAnimation(f: Float) {
        val binding = binding ?: return

        binding.replyButton?.apply {
            alpha = 2 * f
            scaleX = f
        }
    }

    /**
     * 300 ms cross-fade between the normal toolbar and the selection toolbar.
     */
    private fun createMessagesActionsAnimator() = ControlledValueAnimator.builder(arrayOf(0f, 1f)) { applyMessagesActionsAnimation(it) }
            .duration(300)
            .interpolator(LinearInterpolator())
            .listener(SelectedMessagesActionsListener(this))
            .build()

    /**
     * At f 0 the normal toolbar and the back button are fully shown and the selection actions are
     * transparent and flat; at 1 it is the reverse, with the back button shrunk to nothing and the
     * cancel button at full size.
     */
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

            backButton.scaleX = 1 - f
            backButton.scaleY = 1 - f

            selectionToolbarContainer.alpha = f
            toolbarContainer.alpha = 1 - f
        }
    }

    /**
     * Handles each item on its own and skips any that throws. Items for which is(2) holds go to
     * the video editor; items for which is(1) holds are resized to fit 1080 by 1080, saved in the
     * cache directory under their file name and sent as media messages carrying the resized size;
     * other items are skipped. Nothing happens before the conversation loads.
     */
    private fun sendSelectedMediaItems(items: ArrayList<Media>) {
        if (!conversationLoaded) return
        for (item in items) {
            try {
                val path = item.path
                if (item.`is`(2)) {
                    val uri = Uri.parse(path)
                    listener?.checkAndStartVideoEditFragment(uri!!, ContentType.MESSAGE)
                } else if (item.`is`(1)) {
                    val fileName = path!!.substring(path.lastIndexOf(File.separator) + 1)
                    val uri = Uri.parse(path)
                    val mimeType = Config.getMimeType(uri)
                    // A null bitmap skips the item.
                    val bitmap = Config.getResizedBitmapFromUri(uri, 1080, 1080, item.orientation) ?: continue
                    val imagePath = Uri.fromFile(Config.saveBitmapToFile(bitmap,
                            MainApplication.getAppContext().cacheDir.toString() + File.separator + fileName,
                            mimeType)).toString()
                    val image = Media(item, imagePath)
                    image.width = bitmap.width
                    image.height = bitmap.height
                    // A 1080 by 720 result gives a ratio of 1.5.
                    image.ratio = bitmap.width / bitmap.height.toFloat()
                    val replyMessageId = replyingMessageId
                    setNotTypingStatus()
                    presenter.createMediaMessage(conversation, image, null, replyMessageId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Status 1 is sent at most once per 5-second window; later keystrokes only keep isTyping true,
     * and typingRunnable re-sends while it stays true.
     */
    internal fun setupTypingTimer() {
        if (conversationLoaded && conversationIdType == 0.toByte() && conversationId is Long) {
            isTyping = true
            if (!hasSetupTypingTimer) {
                Logger.log("TypingStatus", "Typing...")
                presenter.sendStatus(1)
                typingHandler.postDelayed(typingRunnable, 5000L)
                hasSetupTypingTimer = true
            }
        }
    }

    /**
     * Touches only placeholders whose index lies between the two indices, inclusive and in either
     * order: 10 and 3 cover 3 to 10. Placeholders facing away from the target are turned toward
     * it; if one had a request in flight, its request id is forgotten and a new request goes out
     * in the new direction, while one without a request only changes direction.
     */
    private fun shiftLoadMoresBeforeMessageNavigation(messageIndex: Int, referenceIndex: Int, fromTop: Boolean) {
        binding?.recycler?.stopScroll()
        loadMoreMapper.let {
            for (i in 0 until it.size()) {
                val loadIndex = it.keyAt(i)
                val loadMoreObject = it.valueAt(i) ?: continue
                if (loadIndex <= max(
                        messageIndex,
                        referenceIndex
                    ) && min(messageIndex, referenceIndex) <= loadIndex
                ) {
                    // Flip the loading direction and re-request the ones that were already in flight
                    if (fromTop && loadMoreObject.isFromBottom) {
                        val loadMoreHandled =
                            if (loadMoreObject.hasRequestId()) {
                                loadMoreIndexMapper.remove(loadMoreObject.requestId)
                                loadMoreObject.clearRequestId()
                                true
                            } else {
                                false
                            }
                        // setFrom(1) turns a placeholder to load from the top and setFrom(0) from
                        // the bottom, as the two branches pair them with fromTop.
                        loadMoreObject.setFrom(1)
                        if (loadMoreHandled) getMoreMessages(loadMoreObject, loadIndex)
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
                        if (loadMoreHandled) getMoreMessages(loadMoreObject, loadIndex)
                    }
                }
            }
        }
    }

    /**
     * The attachment tint is full contrast when enabled and 20% when disabled. The voice tint is
     * full only when enabled and activated, and activated reflects whether the subclass allows
     * recording.
     */
    internal fun updateAttachmentAndVoiceButtonsEnabledState(enable: Boolean) {
        binding?.apply {
            val contrastEnableColor =
                Config.getSurfaceContrastColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, context))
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
            // Both buttons stay disabled until the conversation loads and while a message is being
            // edited.
            if (conversationLoaded && !isEditingMessage) {
                attachmentButton.isEnabled = enable
                voiceButton.apply {
                    isEnabled = enable
                    isActivated = !isVoiceRecordingDisabled(false)
                }
            } else {
                attachmentButton.isEnabled = false
                voiceButton.isEnabled = false
            }
        }
    }

    private fun updateEmojiButtonSeparatorVisibility(stickers: Stickers?) {
        binding?.emojiButtonSeparator?.let {
            if (stickers?.stickerPacks.let { packs -> packs?.isNotEmpty() == true })
                it.show()
            else
                it.hide()
        }
    }

    /**
     * Rebuilds every mapper from scratch in one pass over messages, so any change to the list,
     * however small, is followed by a full rebuild. It also cancels the expiry check, which
     * checkAndAddExpiringMessage restarts if an expirable message remains.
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
        cancelExpiringMessagesCheckInterval()
        var loadMoreHandled = false
        for (i in messages.indices) {
            val message = messages[i]
            if (message.isMessage) {
                if (message.isComposing) {
                    val uploadingFileRequestId = message.uploadingFileRequestId
                    if (message.id != uploadingFileRequestId) composingIndexMapper.put(
                        uploadingFileRequestId,
                        i
                    )
                    composingIndexMapper.put(message.id, i)
                } else if (message.isSending) {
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
                        // Only replies whose quoted message is missing are queued for
                        // loadMessages2.
                        if (!message.hasReply()) {
                            needToLoadRepliesIndexMapper.put(i, message.inReplyToId)
                        }
                    }
                    checkAndAddExpiringMessage(message)
                }
            } else if (message.isLoadMoreObject) {
                val loadMore = message.loadMoreObject
                loadMoreMapper.put(i, loadMore)
                // Each placeholder is entered in both range maps with the open interval between
                // its bounding ids.
                val range = Range.open(loadMore.afterMessageId, loadMore.beforeMessageId)
                loadMoreRangesMapper.put(range, loadMore)
                loadMoreRangesIndexMapper.put(range, i)
                when {
                    loadMore.hasRequestId() -> loadMoreIndexMapper.put(loadMore.requestId, i)
                    // Among placeholders without a request, the first one met from index 0, the
                    // newest, is marked very bottom, along with any already marked; only one whose
                    // beforeMessageId equals the fixed sentinel is entered under key 0.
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
                // The marker index is written only when a marker is present.
                unseenMessagesObjectIndex = i
            }
        }
        Logger.log(
            TAG,
            String.format(Locale.ENGLISH, "Updating indices took %.3fms", (System.nanoTime() - initTimeInNano) / 1e6f)
        )
    }

    /**
     * The composed video moves on to uploading and sending: its composing keys are dropped and the
     * row is entered under its upload request id and under requestId as sending, then redrawn.
     */
    fun markVideoMessageComposed(requestId: Long) {
        composingIndexMapper.get(requestId)?.also {
            val index = it.toInt()
            val message = messages.getOrNull(index) ?: return@also
            message.markAsComposed()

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

    /**
     * Looks in sending, then uploading, then composing; a request id found in none of them updates
     * nothing.
     */
    fun setMediaUploadProgress(requestId: Long, progress: Int) {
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
        // Shows the bar only after load, when conversation.is(1, 2) holds and a pinned id exists.
        // A pinned id whose message has not arrived shows a loading text until loadMessages2 or
        // applyMessagePinned provides the message.
        pinnedBinding?.apply {
            pinnedMessageContainer?.also { container ->
                if (conversationLoaded && conversation.`is`(1, 2) && conversation.hasPinnedMessage()) {
                    conversation.pinnedMessage?.also { message ->
                        val pinnedMessageImage = pinnedMessageImage
                        // Attachments other than voice get a preview image: video and music load
                        // their thumbnail, others the full attachment, and music shows a note over
                        // a blended rounded square while loading.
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
                                        .placeholder(
                                            if (message.`is`(MessageType.MUSIC)) themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY,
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
                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .into(image)
                                } else {
                                    // Expired attachments show the expired icon centred on a
                                    // square of side size: with size 120, inset 36 and a 72 by 72
                                    // icon, each side is inset by 24 plus 36, which is 60.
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
                                // Photos and videos fill and crop the square; other types are
                                // shown whole.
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

                        // The detail text uses the primary colour blended 30% toward its contrast
                        // colour.
                        themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY,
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
                        // Reached when a pinned id exists but its message has not been loaded yet.
                        pinnedMessageImage.hide()
                        pinnedMessageDetail.setText(R.string.loading)
                    }()

                    // When conversation.is(1) holds the GroupPermissions pin flag is checked,
                    // otherwise the ClubPermissions one.
                    cancelPinnedMessageButton.visibility =
                        if (conversation.permissions.has(if (conversation.`is`(1)) GroupPermissions.PIN_MESSAGES else ClubPermissions.PIN_MESSAGES)) View.VISIBLE else View.GONE
                    container.show()
                } else container.hide()
            }
        }
    }

    /**
     * Feeds the current draft to the debug bar; called on each text change and on resume.
     */
    internal fun updateQuickReplyPanelFromCompose() {
        if (ChatDebugExperiments.QUICK_REPLY_ENABLED) {
            val composeText = binding?.messageEdit?.text?.toString() ?: ""
            debugAutoReplyBar?.onComposeTextChanged(composeText)
        }
    }
    override fun getInitialSoftInputMethodVisibility(): Boolean = true

    /**
     * Both getters read the presenter, so they throw if it has not been assigned yet.
     */
    val conversationId: Any
        get() = presenter.conversationId

    val conversationIdType: Byte
        get() = presenter.idType

    /**
     * When not recording, the container is hidden and moved one screen width to the negative side.
     */
    private fun updateRecordingLayout() {
        binding?.voiceRecordingContainer?.run {
            translationX = when {
                isRecordingVoice -> {
                    show()
                    0f
                }
                else -> {
                    hide()
                    -Config.getScreenWidth().toFloat()
                }
            }
        }
    }

    /**
     * The reply action needs exactly one selected message and no selected message that cannot be
     * replied to.
     */
    private fun updateSelectedMessagesReplyAction(animate: Boolean) {
        if (adapter.selectedMessages.size == 1 && nonReplyableMessages.isEmpty()) {
            selectedMessageReplyActionsAnimator.start(animate)
            return
        }
        selectedMessageReplyActionsAnimator.reverse(animate)
    }

    /**
     * In selection mode the toolbar animator runs forward and the reply and other actions are
     * refreshed; outside it the animator only runs backward. The title shows the selected count in
     * both cases.
     */
    private fun updateSelectionToolbar(animate: Boolean) {
        if (adapter.isOnMessageSelectionMode) {
            selectedMessagesActionsAnimator.start(animate)
            updateSelectedMessagesReplyAction(animate)
            updateSelectionToolbarActions()
        } else {
            selectedMessagesActionsAnimator.reverse(animate)
        }
        binding?.selectionTitle?.text = getQuantityString(R.plurals.messages_count, adapter.selectedMessages.size, adapter.selectedMessages.size)
    }

    /**
     * Copy shows when any selected message is copyable; forward and delete show only when every
     * selected message allows them.
     */
    private fun updateSelectionToolbarActions() {
        val binding = this.binding ?: return
        if (copyableMessages.isNotEmpty()) binding.copyButton.show() else binding.copyButton.hide()
        if (nonForwardAbleMessages.isEmpty()) binding.forwardButton.show() else binding.forwardButton.hide()
        if (nonDeletableMessages.isEmpty()) binding.deleteButton.show() else binding.deleteButton.hide()
    }

    /**
     * While an edit is in flight the progress view takes the requested visibility and the send
     * button stays hidden.
     */
    internal fun updateSendButtonVisibility(visibility: Int) {
        val binding = this.binding ?: return
        if (sendingEditRequest) {
            binding.messageSendButton.hide()
            binding.messageSendProgress.visibility = visibility
            return
        }
        binding.messageSendButton.visibility = visibility
        binding.messageSendProgress.hide()
    }

    /**
     * Default is 312.dp; a stored keyboard height above 0 is clamped between 280.dp and the larger
     * of 420.dp and 45% of the screen height. When these give 819, 735 and 1103 pixels, a keyboard
     * of 900 sets 900, one of 1200 sets 1103, and 0 keeps 819. Layout is requested only when the
     * height changes.
     */
    private fun updateStickerPanelHeight() {
        val context = this.context ?: return
        var height = 312.dp(context)
        val minHeight = 280.dp(context)
        val maxHeight = max(420.dp(context), (Config.getScreenHeight(context) * 0.45f).toInt())
        val keyboardHeight = SharedPreference.Miscellaneous.getInstance().getKeyboardHeight(0)
        if (keyboardHeight > 0) height = keyboardHeight.coerceIn(minHeight, maxHeight)
        binding?.stickersPanel?.layoutParams?.let { layoutParams ->
            if (layoutParams.height != height) {
                layoutParams.height = height
                binding?.stickersPanel?.requestLayout()
            }
        }
        Logger.log(ConversationFragment::class.java, "Setting panel height to: $height")
    }

    /**
     * Returned tasks change nothing until the caller runs them; this one passes code 0 to
     * ConversationStickersRunnable, while loadStickerList passes 1.
     */
    @CheckResult
    override fun addStickerPacks(stickers: Stickers): Runnable {
        return ConversationStickersRunnable(0, this, stickers)
    }

    /**
     * Replying is offered neither while selecting nor when the dialog's rules forbid it.
     */
    override fun canReply(message: Message?): Boolean {
        return !isOnMessageSelectionMode && MessageActionsDialog.canReply(conversation, message)
    }

    /**
     * The default lets every action through. The codes passed in this class are 0 for text, 1 for
     * stickers, 2 for the media picker and 3 for voice; returning true blocks the action.
     */
    open fun checkChatPaymentRequirement(actionResId: Int): Boolean = false

    /**
     * Returns silently when the id's class does not match the type. Each media goes to
     * createVideoMessage when a video plan exists and is(2) holds, to createMusicMessage when a
     * music plan exists and is(4) holds, otherwise to createMediaMessage, all with the same
     * caption and the reply id read once.
     */
    override fun composeAttachments(composingMedias: ArrayList<Media>, videoPlan: VideoMessagePlan?, musicPlan: MusicMessagePlan?, caption: String) {
        // The id type tells which kind of conversation id is expected: 0 a Long, 1 an Int, 2 a String
        when (conversationIdType) {
            0.toByte() -> if (conversationId !is Long) return
            1.toByte() -> if (conversationId !is Int) return
            2.toByte() -> if (conversationId !is String) return
        }
        val replyToMessageId = this.replyingMessageId
        setNotTypingStatus()
        for (media in composingMedias) {
            if (videoPlan != null && media.`is`(2.toByte())) {
                presenter.createVideoMessage(conversation, media, videoPlan, caption, replyToMessageId)
                continue
            }
            if (musicPlan != null && media.`is`(4.toByte())) {
                presenter.createMusicMessage(conversation, media, musicPlan, caption, replyToMessageId)
                continue
            }
            presenter.createMediaMessage(conversation, media, caption, replyToMessageId)
        }
    }

    override fun copyMessage(message: Message) {
        val clipboard = MainApplication.getAppContext().getSystemService("clipboard") as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(message.userName, message.copyableText))
        CustomToast.success(activity, R.string.copied_to_clipboard)
    }

    /**
     * A failed message is deleted at once without a dialog and true is returned; for others it
     * returns false so the caller can confirm first.
     */
    override fun deleteMessage(message: Message): Boolean {
        if (message.isFailed) {
            onConfirmDelete(message, false)
            return true
        }
        return false
    }

    @CheckResult
    override fun deleteMessageFailed(messageIds: ArrayList<Long>): Runnable {
        return ConversationListTask(this, messageIds)
    }

    @CheckResult
    override fun deleteMessageSuccessful(messageIds: HashSet<Long>): Runnable {
        return Runnable { applyMessageIds(this, messageIds) }
    }

    /**
     * Default: when the selection size equals the number of selected failed messages, everything
     * is local and is deleted at once. With 3 selected of which 3 failed it returns true; with 2
     * failed it returns false so the subclass can confirm.
     */
    open fun deleteMessages(messages: ArrayList<Message>, forEveryone: Boolean): Boolean {
        if (messages.size == failedMessages.size) {
            onConfirmDelete(messages, false)
            return true
        }
        return false
    }

    /**
     * The code selects the action inside ConversationLongTask: 4 here, 0 for sending messages, 2
     * for marking failed, 5 for seen, 1 for the last loaded message and 3 for a composed video.
     */
    @CheckResult
    override fun discardFailedMessage(messageId: Long): Runnable {
        return ConversationLongTask(this, messageId, 4)
    }

    @CheckResult
    override fun discardSendingMessage(messageId: Long): Runnable {
        return ConversationLongTask(this, messageId, 0)
    }

    /**
     * When the platform needs the write permission, the message is parked and code 6 is requested,
     * and onRequestPermissionsResult resumes the save.
     */
    override fun downloadMessage(message: Message) {
        if (Config.needToRequestStorageWritePermission()) {
            downloadingMessage = message
            requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 6)
            return
        }
        saveMessage(message)
    }

    /**
     * Saves the draft only when not already editing, replaces the field with the message's caption
     * with the cursor at its end, and switches the interacting bar to edit mode.
     */
    override fun editMessage(message: Message) {
        val wasEditing = isEditingMessage
        interactingMessage = message
        binding?.messageEdit?.let { messageEdit ->
            if (!wasEditing) prevEditBackupText = messageEdit.text.toString()
            // 1 marks the editing interaction
            interactionType = 1
            messageEdit.openInputMethodWithDelay()
            messageEdit.setText(interactingMessage!!.captionText)
            messageEdit.setSelection(messageEdit.text.length)
        }
        updateInteractingMessageLayout()
    }

    @CheckResult
    override fun editMessages(successful: Boolean, edits: LongSparseArray<EditedMessage>): Runnable {
        return Runnable { applyMessageUpdates(successful, this, edits) }
    }

    /**
     * ConversationFragmentTask codes used in this class: 0 for a failed trusted status, 4 for a
     * failed edit, 6 for an unpin and 7 for a deleted conversation.
     */
    @CheckResult
    override fun failedToSetTrustedStatus(): Runnable {
        return ConversationFragmentTask(this, 0)
    }

    override fun forwardMessage(message: Message) {
        openDialog(ShareInConversationBSDialog.newInstance("ShareInConversationBSDialog", 0.toByte(), arrayListOf(message), themeProvider))
    }
    val isEditingMessage
        get() = interactingMessage != null && interactionType == 1

    /**
     * Each call draws a new request id; the private overload ignores it when the placeholder
     * already has one.
     */
    override fun getMoreMessages(moreObject: MessageLoadMoreObject, i: Int) {
        getMoreMessages(moreObject, i, WebSocketRequest.generateRequestId())
    }

    override fun getStickersTabLayout() = binding?.stickersTab
    override fun getStickersTabSelectedListener() = stickersTabSelectedListener
    /**
     * Any failure reading the conversation, including it being uninitialized, gives default
     * properties.
     */
    override val themeProvider: ClubProperties get() = try { conversation.clubProperties ?: ClubProperties() } catch (e: Exception) { ClubProperties() }
    /**
     * Counts as trusted until loaded, so spam handling does not show early.
     */
    override fun isConversationTrusted() = !conversationLoaded || conversation.isTrusted
    /**
     * Mute icon at the end of the title, shown only once the conversation is loaded.
     */
    val titleEndDrawable: Drawable?
        get() = if (conversationLoaded && conversation.isMuted) DrawableBuilder.ofResource(context, R.drawable.mute) else null

    open fun isVoiceRecordingDisabled(checkIntegrity: Boolean): Boolean = false

    // No-op by default.
    override fun kickMember(conversation: Conversation, message: Message) {
    }

    @CheckResult
    override fun loadConversation(conversation: Conversation): Runnable = Runnable { applyConversation(this, conversation) }

    @CheckResult
    override fun loadMessages(messages: LongSparseArray<Message>, deletedIds: HashSet<Long>): Runnable =
        Runnable { loadMessages2(this, messages, deletedIds) }

    @CheckResult
    override fun loadMessagesList(requestId: Long, messages: ArrayList<Message>): Runnable =
        Runnable { loadMessagesList(this, messages, requestId) }

    @CheckResult
    override fun loadStickerList(stickers: Stickers): Runnable = ConversationStickersRunnable(1, this, stickers)

    @CheckResult
    override fun markAsSeen(messageId: Long): Runnable = ConversationLongTask(this, messageId, 5)

    @CheckResult
    override fun markMessageAsFailed(messageId: Long): Runnable = ConversationLongTask(this, messageId, 2)

    @CheckResult
    override fun markMessageAsSent(messageId: Long, info: SentMessage): Runnable = Runnable { applyMessageSent(this, messageId, info) }

    override fun muteConversation(conversation: Conversation) {
        presenter.muteConversation(!conversation.isMuted)
    }

    /**
     * Two cases. If the id is listed, placeholders between the current view and the target are
     * turned to load from the top, the row is highlighted and centred. Otherwise, if the id falls
     * inside a placeholder's range, that gap is split around it and both halves are requested; an
     * id in neither does nothing.
     */
    override fun navigateToMessage(assumedFirstVisiblePosition: Int, messageId: Long) {
        binding?.recycler?.let inner@{ r ->
            val adapter = this.adapter
            val layout = layoutManager ?: return@inner
            val i = indexMapper[messageId, -1]
            if (i >= 0) {
                // Falls back to the adapter position of list index 1 when nothing is visible.
                val position = if (assumedFirstVisiblePosition >= 0) assumedFirstVisiblePosition else layout.getFirstVisiblePosition()
                shiftLoadMoresBeforeMessageNavigation(adapter.getIndex(if (position >= 0) position else adapter.getPosition(1)), i, true)
                val pos = adapter.setHighlightPosition(i)
                // Centring needs the row already laid out. With a recycler 1600 high and a row 400
                // high the offset is 600; a row 2000 high gives -200, so the offset becomes 1600
                // minus 2000, which is -400.
                layout.getChildAt(pos - getAdapterVisibilityRange().first)?.takeIf { layout.getPosition(it) == pos }?.let {
                    ((r.measuredHeight - it.measuredHeight) / 2).let { delta ->
                        if (delta <= 0)
                            layout.scrollToPositionWithOffset(pos, r.measuredHeight - it.measuredHeight)
                        else
                            layout.scrollToPositionWithOffset(pos, delta)
                    }
                } ?: run {
                    // A row not laid out yet is first scrolled into view, then centred by
                    // scrollToItem after the recycler's next post.
                    layout.scrollToPosition(pos)
                    r.post { scrollToItem(layout, pos, r) }
                }
            } else {
                val j = (loadMoreRangesIndexMapper.getEntry(messageId)?.value as Int?) ?: -1
                if (j >= 0) {
                    val loadMoreObject = (loadMoreRangesMapper.getEntry(messageId)?.value as MessageLoadMoreObject?)!!
                    // A gap already being fetched is left alone; loadMessagesList retries the
                    // navigation when a bottom page brings the target in.
                    if (loadMoreObject.requestId > 0L) {
                        this.pendingNavigationMessageId = messageId
                        return@inner
                    } else messages.removeAt(j)
                    // The old placeholder's ranges are removed right away; updateIndexMappers
                    // rebuilds the maps for the two new ones.
                    loadMoreRangesMapper.remove(loadMoreRangesMapper.getEntry(messageId)!!.key)
                    loadMoreRangesIndexMapper.remove(loadMoreRangesIndexMapper.getEntry(messageId)!!.key)

                    // Gap (100, 500) with target 300 becomes a placeholder (300, 500) set to load
                    // from the top and one (100, 301) set to load from the bottom, whose range
                    // includes 300. Adding both at j leaves afterObject at j and beforeObject at j
                    // + 1.
                    val afterObject = MessageLoadMoreObject().setFrom(1).setAfterMessageId(messageId).setBeforeMessageId(loadMoreObject.beforeMessageId)
                    val beforeObject = MessageLoadMoreObject().setFrom(0).setVeryBottomObject(loadMoreObject.isVeryBottomObject).setAfterMessageId(loadMoreObject.afterMessageId).setBeforeMessageId(messageId + 1)
                    messages.add(j, beforeObject)
                    messages.add(j, afterObject)
                    val afterRequestId = WebSocketRequest.generateRequestId()
                    val beforeRequestId = WebSocketRequest.generateRequestId()
                    // If the old gap was the very bottom one, its key 0 entry is dropped and the
                    // upper half records the lower half's request id, which loadMessagesList uses
                    // to move the lower half's beforeMessageId once the upper half's page arrives.
                    if (beforeObject.isVeryBottomObject) {
                        loadMoreIndexMapper.remove(0L)
                        afterObject.setBottomBeforeReplacingRequestId(beforeRequestId)
                    }
                    // The rebuild makes the index and range maps match the two new rows before
                    // both requests go out.
                    updateIndexMappers()
                    getMoreMessages(afterObject, j, afterRequestId)
                    getMoreMessages(beforeObject, j + 1, beforeRequestId)
                    val position = if (assumedFirstVisiblePosition >= 0) assumedFirstVisiblePosition else layout.getFirstVisiblePosition()
                    // The shift uses the old placeholder's direction and aims at the row next to j
                    // on that side.
                    shiftLoadMoresBeforeMessageNavigation(adapter.getIndex(if (position >= 0) position else adapter.getPosition(1)), j + if (loadMoreObject.isFromBottom) -1 else 1, loadMoreObject.isFromBottom)
                    // Scrolls to the lower new placeholder; if that row is not laid out yet, the
                    // pending id lets loadMessagesList finish the navigation once the target is
                    // listed.
                    val pos = adapter.getPosition(j + 1)
                    layout.getChildAt(pos - getAdapterVisibilityRange().first)?.takeIf { layout.getPosition(it) == pos }?.let {
                        ((r.measuredHeight - it.measuredHeight) / 2).let { delta ->
                            if (delta > 0) layout.scrollToPositionWithOffset(pos, delta)
                            else layout.scrollToPositionWithOffset(pos, r.measuredHeight - it.measuredHeight)
                        }
                    } ?: run {
                        layout.scrollToPosition(pos)
                        pendingNavigationMessageId = messageId
                    }
                }
            }
        }
    }

    /**
     * Audio picked elsewhere goes through the same compose dialog as edited images and videos.
     */
    fun onAudioFileSelected(media: Media) {
        openDialog(ComposeAttachmentBSDialog.newInstance("ComposeAttachmentBSDialog", conversationIdType, conversationId, arrayListOf(media), themeProvider))
    }

    /**
     * The sticker panel state is restored here, once the activity exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Back first closes the quick reply panel (its case is the back callback's, see onBindingCreated),
     * then the attachment view, then the sticker panel, then message selection, one
     * step per press; only when none is open does the default handling run.
     */
    override fun onBackPressed(): Boolean {
        // The dispatcher call lets the callback registered in onBindingCreated close the
        // quick-reply panel and strip its trigger from the draft; the remaining steps mirror that
        // callback.
        if (ChatDebugExperiments.QUICK_REPLY_ENABLED && debugAutoReplyBar?.isPanelVisible == true) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return true
        }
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
        onExit()
    }

    override fun onCoinExchangeClicked(min: Int, max: Int, extra: Parcelable?) {
        listener?.onCoinExchangeClicked(min, max, extra)
        onExit()
    }

    /**
     * Blocking sends an untrusted status, and the spam layout shows the pending request until the
     * answer.
     */
    override fun onConfirmBlockAndDelete() {
        presenter.setTrustedStatus(false)
        isSendingTrustedRequest = true
        updateSpamLayout()
    }

    /**
     * Only id type 0 conversations delete. The work runs through the executor with a handler for
     * row updates, and the selection is cleared without waiting for it.
     */
    override fun onConfirmDelete(message: Message, forEverybody: Boolean) {
        if (conversationIdType == 0.toByte()) {
            FragmentExecutorHelper.submitWithMain { mainHandler -> deleteConfirmedMessage(message, forEverybody, mainHandler) }
            cancelMessageSelection()
        }
    }

    override fun onConfirmPinMessage(message: Message) {
        presenter.pinMessage(message.id)
    }

    override fun onConfirmRemoveStickerPack(stickerPackId: Int) {
        presenter.requestStickerPackRemoval(stickerPackId)
    }

    /**
     * Reads from the saved state when there is one, else from the arguments; both must carry
     * idType and id. A handed conversation is installed right away so title and theme can use it
     * before loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (savedInstanceState ?: requireArguments()).apply {
            ParcelableParser.of(this)?.let {
                _conversationIdType = (it.get<Number>("idType")).toByte()
                _conversationId = when (_conversationIdType.toInt()) {
                    0 -> it.get("id")
                    1 -> it.get("id")
                    else -> it.get("id")
                }
                // A chat opened by the other user's sId (or a phone number) is handed no conversation.
                it.get<Conversation?>("conversation")?.let { handed -> conversation = handed }
            }
        }

        // The helper's listener reads isAdded and imageRequestManager as properties, which a
        // Fragment cannot override, so it is answered through this object.
        suggestionsHelper = SuggestionsViewHelper(object : SuggestionsViewHelper.Listener {
            override val imageRequestManager get() = this@ConversationFragment.imageRequestManager
            override val isAdded get() = this@ConversationFragment.isAdded
        }, true)
        stickersPagerAdapter = StickersPagerAdapter(this)
    }

    /**
     * The presenter is destroyed with the fragment, not with its view, so it survives view
     * recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    /**
     * Order matters: players and adapter are released first, listeners are taken off views that
     * still exist, and the draft is saved while the binding is still there; finally the tickers
     * stop and the stub bindings are cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (ChatDebugExperiments.QUICK_REPLY_ENABLED) {
            DebugMessageReactions.clearAll()
            debugAutoReplyBar = null
        }
        instantPlayer?.release()
        instantPlayer = null
        adapter.cleanup()

        suggestionsHelper.onDestroyView()

        binding?.let {
            // Detaching the adapter lets the recycler release its rows.
            it.recycler.adapter = null
            fabScrollBehavior = null

            it.stickersTab.apply {
                removeOnTabSelectedListener(stickersTabSelectedListener!!)
                stickersTabSelectedListener = null
            }
            (it.stickersPager.adapter as? StickersPagerAdapter)?.let { _ ->
                (it.stickersPager.getChildAt(0) as? RecyclerView)?.apply {
                    for (i in 0 until childCount) {
                        with(findViewHolderForAdapterPosition(i)) {
                            if (this is StickersPagerAdapter.StickersViewHolder) cleanup()
                        }
                    }
                }
            }
            // Detaching the pager adapter and its page callback mirrors onBindingCreated, which
            // registers a new pair for each view.
            it.stickersPager.adapter = null
            it.stickersPager.unregisterOnPageChangeCallback(stickersPageChangeCallback!!)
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

    /**
     * Seen state and keyboard are settled before the fragment loses its activity.
     */
    override fun onDetach() {
        onLostFocus()
        onExit()
        super.onDetach()
    }

    /**
     * The conversation is requested once, for the first view only. The field opens the keyboard
     * when the arguments asked for focus and the keyboard flag is set, and otherwise just takes
     * focus.
     */
    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        presenter.getConversation()

        binding?.messageEdit?.apply {
            if (requireArguments().getBoolean("focusOnInput") && mIsInputMethodShowing)
                openInputMethodWithDelay()
            else
                requestFocus()
        }
    }

    /**
     * Builds an image Media from the editor's output: a 1200 by 800 render has ratio 1.5, and the
     * size is the file's length. The result is whatever openDialog returns.
     */
    fun onImageEditFinished(renderBundle: ImageRenderBundle): Boolean {
        val media = Media()
        val width: Int = renderBundle.renderedImageWidth
        val height: Int = renderBundle.renderedImageHeight
        media.type = 1
        media.path = renderBundle.finalImageUri.toString()
        media.width = width
        media.height = height
        media.isDisposable = media.isDisposable
        media.mimeType = renderBundle.outputCompressFormatMimeType
        media.ratio = width.toFloat() / height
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

    /**
     * Each stub gets a ConversationInflateListener with its own code, 0 to 5, before any of them
     * can inflate; subclasses may override this.
     */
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
        // The adapter gets the click first, with -1 when the message has no settled index; if it
        // consumes it, the maximum-selection warning may show again. Otherwise settled messages
        // open the actions dialog.
        if (adapter.onMessageClicked(message, indexMapper[message.id] ?: -1)) {
            hasShownMaximumSelectionReachedMessage = false
            return true
        }
        if (message.isMessage() && !message.isComposing() && !message.isSending() && !message.isBeingDeleted()) {
            openDialog(MessageActionsDialog.newInstance("MessageActionsDialog", conversation, message, themeProvider)) // show actions for message
            return true
        }
        return false
    }

    /**
     * Starts drag selection at the pressed position for settled messages only; the result is true
     * when the listener reports it became active.
     */
    override fun onMessageLongClicked(message: Message, position: Int): Boolean {
        return if (message.isMessage() && !message.isComposing() && !message.isSending() && !message.isBeingDeleted() && isAdded)
            dragSelectTouchListener?.setIsActive(true, position)
                ?.also { if (it) hasShownMaximumSelectionReachedMessage = false }
                ?: false
        else false
    }

    /**
     * Others' messages are counted as deletable only when the message may be deleted at all. The
     * toolbar is refreshed after each change, and when a deselect leaves selection mode every
     * mapper is cleared.
     */
    override fun onMessageSelectionChanged(message: Message, select: Boolean) {
        if (!MessageActionsDialog.canDelete(conversation, message)) {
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
        if (!adapter.isOnMessageSelectionMode && !select) clearMessageSelectionMappers()
    }

    /**
     * Stops drag selection and warns once per run; 50 is the count given to the plural string.
     */
    override fun onMaximumMessageSelectionReached() {
        if (!hasShownMaximumSelectionReachedMessage) {
            dragSelectTouchListener?.setIsActive(false, 0)
            activity.let {
                CustomToast.warning(it, getQuantityString(R.plurals.you_can_select_count_messages_tops, 50, 50))
            }
            hasShownMaximumSelectionReachedMessage = true
        }
    }

    /**
     * Walks from the oldest row to the newest. Rows for which is(PHOTO, VIDEO) holds and that have
     * not expired go to the first list when older than the tapped one and to the second when
     * newer, both oldest first: for rows 4 to 0 with the tapped message at 2, rows 4 and 3 come
     * before and 1 and 0 after.
     */
    override fun onMediaMessageClicked(mediaMessage: Message) {
        if (messages.isEmpty()) return
        ArrayList<Message>(messages.size).let { beforeItems ->
            ArrayList<Message>(messages.size).let { afterItems ->
                var target = false
                for (i in messages.indices.reversed()) {
                    val message = messages[i]
                    if (!target && message == mediaMessage)
                        target = true
                    else if (message.`is`(MessageType.PHOTO, MessageType.VIDEO) && !message.isExpired)
                        (if (target) afterItems else beforeItems).add(message)
                }
                listener?.onMediaClicked(beforeItems, mediaMessage, afterItems)
            }
        }
        onExit()
    }

    /**
     * Replaces the selection whichever way it was made and puts the cursor after the emoji: a
     * selection from 5 back to 2 with a 2-char emoji replaces 2 to 5 and leaves the cursor at 4.
     * Negative selection values count as 0.
     */
    override fun onEmojiSelected(emoji: String) {
        Log.i("onEmojiSelected", "onEmojiSelected: emoji=$emoji")
        binding?.messageEdit?.apply {
            var startIndex = max(selectionStart, 0)
            val endIndex = max(selectionEnd, 0)
            text.replace(min(startIndex, endIndex), max(startIndex, endIndex), emoji, 0, emoji.length)
            startIndex = min(startIndex, endIndex)
            setSelection(startIndex + emoji.length)
            EmojiManager.putFrequentlyUsedEmoji(emoji)
        }
    }

    /**
     * Only a key-down is dispatched; a 2 ms vibration confirms a consumed delete.
     */
    override fun onEmojiBackspaceClicked(): Boolean {
        binding?.messageEdit?.let {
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
        Runnable { showMessageNotification(messageNotification, this, position) }

    @CheckResult override fun onNewOutboundMessage(sendingMessage: Message) =
        Runnable { handleOutboundMessage(this, sendingMessage) }

    @CheckResult override fun onNewOutboundMessages(sendingMessages: ArrayList<Message>) =
        ConversationListTask(this, sendingMessages, 2)

    @CheckResult override fun onMessageEditFailed(): Runnable =
        ConversationFragmentTask(this, 4)

    @CheckResult
    override fun onLastMessageLoaded(localId: Long): Runnable =
        ConversationLongTask(this, localId, 1)

    @CheckResult override fun onMessagePinned(messageId: Long, pinnedMessage: Message?): Runnable =
        Runnable { pinnedMessage?.let { applyMessagePinned(this, messageId, it) } }

    @CheckResult override fun onMessageUnpinned(): Runnable =
        ConversationFragmentTask(this, 6)

    @CheckResult
    override fun onConversationDeleted(): Runnable =
        ConversationFragmentTask(this, 7)

    @CheckResult override fun onMuteStatusChanged(conversationMute: ConversationMute): Runnable =
        Runnable { applyMuteStatus(this, conversationMute) }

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

    /**
     * An open recording is finished and sent, not cancelled. Draft saving, seen state and keyboard
     * handling are skipped while the activity is changing configuration.
     */
    override fun onPause() {
        super.onPause()
        if (isRecordingVoice) onVoiceRecordingFinished(false)
        if (activity?.isChangingConfigurations != true) {
            binding?.let { saveDraftMessage(it) }
            onLostFocus()
            onExit()
        }
    }

    /**
     * Called before the keyboard changes, to complete pending panel switches: keyboard showing and
     * about to hide with a pending show opens the panel, keyboard hidden and about to show with a
     * pending hide closes it.
     */
    override fun onPreKeyboardVisibilityChange(shown: Boolean) {
        if (isAdded) {
            updateStickerPanelHeight()
            val isShowingKeyboard = KeyboardUtil.isShowingKeyboard()
            if (isShowingKeyboard && !shown && !isStickerPanelShowing && waitingToShowStickerPanel) setStickerPanelVisibility(
                true,
                false
            ) else if (!isShowingKeyboard && shown && isStickerPanelShowing && waitingToHideStickerPanel) setStickerPanelVisibility(
                false,
                false
            )
        }
    }

    /**
     * The new phrase is saved and the bar refreshed with the draft minus its trigger.
     */
    override fun onQuickReplyPhraseSaved(phrase: String) {
        if (!ChatDebugExperiments.QUICK_REPLY_ENABLED) return
        DebugAutoReplyStore.addCustomPhrase(requireContext(), phrase)
        val draft = DebugAutoReplyStore.draftWithoutTrigger(binding?.messageEdit?.text?.toString().orEmpty(), requireContext())
        debugAutoReplyBar?.refreshPanel(draft)
    }

    /**
     * Empty result arrays are ignored. For both request codes a denial without a rationale to show
     * sends the user to the app's settings page, and any other denial shows the rationale text.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isEmpty()) return

        when (requestCode) {
            // Code 6 resumes the parked download.
            6 -> {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadingMessage?.let { saveMessage(it) }
                    downloadingMessage = null
                } else if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showErrorMessage(R.string.storage_permission_shall_be_granted_through_settings)
                    Intent().also {
                        it.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        it.data =
                            Uri.fromParts("package", MainApplication.getAppContext().packageName, null)
                    }.let { startActivity(it) }
                } else showErrorMessage(R.string.download_file_permission_rationale)
            }
            // Code 75 starts nothing on a grant; the user presses the voice button again.
            75 -> {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //record permission gained
                } else if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    showErrorMessage(R.string.microphone_permission_shall_be_granted_through_settings)
                    Intent().also {
                        it.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        it.data =
                            Uri.fromParts("package", MainApplication.getAppContext().packageName, null)
                    }.let { startActivity(it) }
                } else showErrorMessage(R.string.record_voice_permission_rationale)
            }
        }
    }

    /**
     * Only a panel saved as open is restored, and through runOnUiThread.
     */
    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        ParcelableParser.of(savedInstanceState)?.let {
            val isShowingStickerPanel = it.get<Boolean>("stickerPanelShowing")
            if (isStickerPanelShowing != isShowingStickerPanel && isShowingStickerPanel)
                activity?.runOnUiThread { setStickerPanelVisibility(isShowingStickerPanel, false) }
        }
    }

    override fun onResume() {
        super.onResume()
        onGainedFocus()
        updateQuickReplyPanelFromCompose()
    }

    /**
     * The id is cast to the class its type requires, so a mismatch throws here. The conversation
     * is stored only if it was set.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val builder = ParcelableBuilder(outState)
        super.onSaveInstanceState(outState)
        val conversationIdType = conversationIdType
        builder.inAs(conversationIdType, "idType")
        if (conversationIdType == 0.toByte()) {
            builder.inAs(conversationId as Long, "id")
        } else if (conversationIdType == 1.toByte()) {
            builder.inAs(conversationId as Int, "id")
        } else if (conversationIdType == 2.toByte()) {
            builder.inAs(conversationId as String, "id")
        }
        if (this::conversation.isInitialized) builder.inAs(conversation, "conversation")
        builder.inAs(conversationLoaded, "conversationLoaded")
        builder.inAs(isStickerPanelShowing, "stickerPanelShowing")
    }

    /**
     * Stickers need a loaded conversation and must pass the payment and cool-down checks.
     */
    override fun onStickerItemSelected(sticker: Sticker) {
        if (!conversationLoaded || checkChatPaymentRequirement(1) || checkMessageCoolDown()) return
        val interactingMessageId = replyingMessageId
        setNotTypingStatus()
        presenter.createStickerMessage(conversation, sticker, interactingMessageId)
    }

    override fun onStoryClicked(storyId: Long) {
        //unimplemented
    }

    override fun onTagClicked(title: String) {
        (listener as Listener?)?.onTagClicked(title)
        onExit()
    }

    override fun onUnsupportedMessageClicked() {
        (listener as Listener?)?.showUpdateDialog(string(R.string.unsupported_message), false)
    }

    override fun onUserClicked(userId: Int, name: String?, username: String?, image: String?) {
        (listener as Listener?)?.onUserClicked(userId, name, username, image)
        onExit()
    }

    override fun onVerifiedUserBadgeClicked(title: String) {
        openDialog(VerifiedUserDescriptionDialog.newInstance("VerifiedUserDescriptionDialog", title))
    }

    fun onVideoEditFinished(media: Media) {
        openDialog(
            ComposeAttachmentBSDialog.newInstance(
                "ComposeAttachmentBSDialog",
                conversationIdType,
                conversationId,
                ArrayList<Media>(listOf(media)),
                themeProvider
            )
        )
    }

    /**
     * Restores the presenter's view state for each new view, and asks for stickers only if none
     * were loaded, since they outlive views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.restoreViewState()
        if (stickers == null) presenter.getStickerList()
    }

    /**
     * cancels or finishes voice recording
     * @param canceled whether or not to cancel the recording or to make a voice message with it
     */
    @SuppressLint("MissingPermission")
    fun onVoiceRecordingFinished(canceled: Boolean): Boolean {
        // Returns false when nothing is recording. The audio thread is interrupted and joined
        // first, so its file is complete before it is read below.
        if (!isRecordingVoice) return false

        audioThread?.run {
            setCanceled(canceled)
            interrupt()
            try {
                join()
            } catch (_: InterruptedException) {
                Logger.log(Logger.Level.W, TAG, "Interrupted waiting for audio thread to finish")
            }
        }

        // A recording always started this animator, so it exists here; it now runs backwards over
        // 200 ms.
        voiceRecorderAnimator!!.run {
            duration = 200L
            interpolator = AccelerateInterpolator()
            isVoiceRecorderReverseAnimation = true
            reverse()
        }

        cancelVoiceRecordingFuture()
        // For type 0 conversations status 10 is sent once recording ends.
        if (conversationLoaded && conversationIdType == 0.toByte() && conversationId is Long) presenter.sendStatus(
            10
        )

        // When the thread has no audioFile nothing is sent, and a 1 ms vibration follows instead.
        var sent = false
        audioThread?.let { thread ->
            thread.audioFile?.let { audioFile ->
                sent = true
                Media().apply {
                    type = 3
                    path = Uri.fromFile(audioFile).toString()
                    duration = thread.recordingDuration
                    isDisposable = true
                }.let {
                    presenter.createMediaMessage(
                        conversation,
                        it,
                        null,
                        replyingMessageId
                    )
                }
            }
        }

        if (!sent) {
            val vibrator = MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrator.vibrate(VibrationEffect.createOneShot(1, -1))
            else vibrator.vibrate(1)
        }

        // Releases the orientation locked at start.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        isRecordingVoice = false
        return true
    }

    override fun onWebsiteClicked(webSiteUrl: String) {
        (listener as Listener?)?.onWebsiteClicked(webSiteUrl)
        onExit()
    }

    override fun onObjectsShareConfirmed() {
        onPreForwardMessages()
    }

    fun openQuickReplySettings() {
        if (!ChatDebugExperiments.QUICK_REPLY_ENABLED) return
        (listener as Listener?)?.onQuickReplySettingsClicked()
    }

    /**
     * Finds the first run of digits that is followed later by a slash and more text and opens that
     * pack: 12/abc.webp opens pack 12. Any parse failure is ignored.
     */
    override fun openStickerDetails(message: Message) {
        message.takeIfThis { `is`(MessageType.STICKER) }?.fileAttachment?.let {
            val matcher = Pattern.compile("(\\d+).*/.+$").matcher(it)
            if (matcher.find()) {
                try {
                    (listener as Listener?)?.onStickerPackClicked(matcher.group(1)!!.toInt())
                } catch (_: Exception) {
                }
            }
        }
    }

    override fun pinMessage(message: Message) {
        openDialog(PinMessageConfirmDialog.newInstance("PinMessageConfirmDialog", themeProvider, message))
    }

    @CheckResult
    override fun removeStickerPack(stickers: Stickers, index: Int): Runnable = Runnable {
        applyStickerPackChange(index, this, stickers)
    }

    /**
     * Cancelling an edit first restores the draft; the reply then appears in the bar and the
     * keyboard opens.
     */
    override fun replyMessage(interactingMessage: Message?) {
        if (isEditingMessage) onCancelEdit()
        this.interactingMessage = interactingMessage
        interactionType = 0
        binding?.messageEdit?.openInputMethodWithDelay()
        updateInteractingMessageLayout()
    }

    /**
     * Names the original author for forwarded messages and passes whether conversation.is(0)
     * holds.
     */
    override fun reportMessage(message: Message) {
        (listener as Listener?)?.showViolationReportDialog(
            UsernameTypes.MESSAGE,
            message.id.toString(),
            ViolationExtras(
                message.forwardedFromName ?: message.userName,
                conversation.`is`(0.toByte())
            ),
            ViolationReason.SPAM,
            ViolationReason.VILIFICATION,
            ViolationReason.VIOLENCE,
            ViolationReason.PORNOGRAPHY
        )
    }

    /**
     * Runs on the executor and reads the reply id there.
     */
    fun sendSelectedMedia(selectedMedia: ArrayList<Media>) {
        FragmentExecutorHelper.submit {
            val interactingMessageId = replyingMessageId
            for (media in selectedMedia) {
                presenter.createMediaMessage(conversation, media, null, interactingMessageId)
            }
        }
    }

    @CheckResult
    override fun setConnectionStatus(status: Byte): Runnable = Runnable { applyConnectionStatus(this, status) }

    /**
     * Nothing happens before the fragment is added.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isAdded) {
            if (isVisibleToUser) onGainedFocus() else onLostFocus()
        }
    }

    fun showVipDialog() {
        listener?.showVipDialog()
    }

    /**
     * Three outcomes. Opening sets the height and hides the keyboard when animating. Closing with
     * animation while the keyboard is hidden opens the keyboard and keeps the panel logically open
     * but invisible until the keyboard appears. Any other close is immediate.
     */
    fun setStickerPanelVisibility(isVisible: Boolean, animate: Boolean) {
        isStickerPanelShowing = isVisible
        when {
            isVisible -> {
                updateStickerPanelHeight()
                if (KeyboardUtil.isShowingKeyboard() && animate)
                    hideSoftInputMethod()
                waitingToShowStickerPanel = false

                Logger.log(TAG, "Opening sticker panel...")
            }
            animate && !KeyboardUtil.isShowingKeyboard() && !waitingToHideStickerPanel -> {
                binding?.messageEdit?.openInputMethod()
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

    /**
     * Edit mode wins over reply; a reply whose message can no longer be replied to hides the bar
     * just like no interaction. Subclasses may override it.
     */
    open fun updateInteractingMessageLayout() {
        binding?.apply {
            when {
                isEditingMessage -> {
                    interactingMessageIcon.setImageResource(R.drawable.edit_tiny)
                    interactingMessageTitle.setText(R.string.edit_message)
                }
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
                    return
                }
            }

            val themeColor = this@ConversationFragment.themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, context)
            interactingMessageDetail.text = interactingMessage!!.getDisplayText(context, false, ColorUtils.blendARGB(themeColor, Config.getContrastColor(themeColor), 0.3f))
            interactingMessageSeparator.show()
            interactingMessageContainer.apply {
                show()
                isEnabled = true
            }
        }
    }

    /**
     * Text that is not blank after load runs the send-button animator forward, otherwise backward;
     * when start or reverse returns false, onAnimationEnd is called directly so the end state is
     * still applied.
     */
    fun updateSendButton(animate: Boolean) {
        binding?.messageEdit?.getTextStr()?.let { textStr ->
            if (textStr.isNotBlank() && conversationLoaded) {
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
        return Runnable { applyConversationStatus(this, status) }
    }

    /**
     * Four states: keyboard icon and hidden panel while waiting to show; emoji icon and an
     * invisible panel that keeps its space while waiting to hide; keyboard icon and the visible
     * panel restored to its saved page; emoji icon and the hidden panel.
     */
    fun updateStickerPanelButton() {
        binding?.apply {
            val themeProvider = themeProvider
            if (waitingToShowStickerPanel) { // button : keyboard, panel : hidden
                stickerButton.setImageDrawable(Config.getSurfaceContrastDrawable(context, themeProvider.getThemeAsset("keyboard"), themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, context)))
                stickersPanel.hide()

                Logger.log(ConversationFragment::class.java, "Waiting to SHOW sticker panel")
            } else if (waitingToHideStickerPanel) { // button : emoji, panel : invisible
                stickerButton.setImageDrawable(Config.getSurfaceContrastDrawable(context, themeProvider.getThemeAsset("emoji_panel"), themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, context)))
                stickersPanel.visibility = View.INVISIBLE

                Logger.log(ConversationFragment::class.java, "Waiting to HIDE sticker panel")
            } else if (isStickerPanelShowing) { // button : keyboard, panel : visible
                stickerButton.setImageDrawable(Config.getSurfaceContrastDrawable(context, themeProvider.getThemeAsset("keyboard"), themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, context)))
                stickersPanel.show()
                stickersPager.setCurrentItem(UniversalInstanceStateProvider.getInstance().getStickersPagerPosition(), false)
                updateStickersTabIconsSelectedState()

                Logger.log(ConversationFragment::class.java, "SHOWING sticker panel")
            } else { // button : emoji, panel : hidden
                stickerButton.setImageDrawable(Config.getSurfaceContrastDrawable(context, themeProvider.getThemeAsset("emoji_panel"), themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, context)))
                stickersPanel.hide()

                Logger.log(ConversationFragment::class.java, "HIDING sticker panel")
            }
        }
    }

    /**
     * Acts only when the first pack is the recent pack: its icon takes the accent colour when the
     * recent tab and the stickers page are both selected, else a half-blended primary.
     */
    override fun updateStickersTabIconsSelectedState() {
        val binding = binding ?: return
        val stickers = stickers ?: return
        if (stickers.stickerPacks.getOrNull(0)?.isRecent() != true) return

        binding.stickersTab.getTabAt(0)?.customView?.findViewById<ImageView>(R.id.icon)?.let { icon ->
            val themeProvider = themeProvider
            val context = binding.context
            val activeColor = themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, context)
            val inactiveColor = themeProvider.getBlendedThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, 0.5f, context)
            val isRecentSelected = binding.stickersTab.selectedTabPosition == 0
            val isStickersPanelSelected = binding.stickersPager.currentItem == stickersPagerAdapter.stickersPanelPosition

            icon.setDrawableTint(if (isRecentSelected && isStickersPanelSelected) activeColor else inactiveColor)
        }
    }

    override fun viewConversationRecentEvents(conversation: Conversation) {
        listener?.onViewConversationEventsClicked(conversation)
    }

    @CheckResult
    override fun updateMediaUploadProgress(id: Long, progress: Int): Runnable {
        return Runnable { setMediaUploadProgress(id, progress) }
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
        return Runnable { runUpdateConversationInfo(this, id, path, thumbnailPath) }
    }

    // Requests a page of messages once per load-more object, remembering its list index by request id.
    private fun getMoreMessages(loadMoreObject: MessageLoadMoreObject, index: Int, requestId: Long) {
        // Only type 0 conversations load pages, and only once per placeholder: one that already
        // has a request id is skipped. A negative index skips the mapping, which the next
        // updateIndexMappers adds since the placeholder now has a request id.
        if (conversationIdType == 0.toByte() && loadMoreObject.requestId == 0L) {
            loadMoreObject.requestId = requestId
            if (index >= 0) loadMoreIndexMapper.put(requestId, index)
            presenter.getMessagesList(requestId, loadMoreObject.from, loadMoreObject.beforeMessageId, loadMoreObject.afterMessageId)
        }
    }

    /**
     * Visible range from the first to the last visible position as the helpers report them.
     */
    override fun getAdapterVisibilityRange(): IntProgression {
        val layoutManager = layoutManager
        return IntProgression.fromClosedRange(getFirstVisiblePosition(layoutManager), getLastVisiblePosition(layoutManager), 1)
    }

    /**
     * Subclass hooks for the title's start drawable and for toolbar clicks.
     */
    abstract fun getTitleStartDrawable(): Drawable?
    abstract fun onToolbarClicked()

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindingCreated(binding: ChatLayoutBinding, savedInstanceState: Bundle?) {
        // Wires the whole chat view in one pass. The stubs get their listeners before the spam and
        // pinned bindings are used below, and those bindings are non-null only if their stubs have
        // inflated by then.
        super.onBindingCreated(binding, savedInstanceState)

        // On back pressed
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // Closes one overlay per press, in this order: quick-reply panel, attachment view,
            // sticker panel, selection.
            override fun handleOnBackPressed() {
                // Quick-reply panel consumes back first
                if (ChatDebugExperiments.QUICK_REPLY_ENABLED && debugAutoReplyBar?.consumeBackPress() == true) {
                    // Strip the panel trigger from the draft
                    val draft = binding.messageEdit.text?.toString() ?: return
                    val marker = DebugAutoReplyStore.getPanelTrigger(requireContext())
                    if (draft.contains(marker)) {
                        val cleaned = DebugAutoReplyStore.draftWithoutTrigger(draft, requireContext())
                        binding.messageEdit.setText(cleaned)
                        binding.messageEdit.setSelection(cleaned.length)
                    }
                } else if (isAttachmentViewVisible) this@ConversationFragment.binding?.attachmentButton?.performClick()
                // Otherwise if sticker panel is showing, hide it
                else if (isStickerPanelShowing) setStickerPanelVisibility(false, false)
                // Otherwise if messages are being selected, cancel selection
                else if (isOnMessageSelectionMode) cancelMessageSelection()
                // Otherwise if sticker panel is not showing, nor are messages being selected, relay the back pressed event on main activity
                else {
                    // Disabling itself lets the activity's back handling skip this callback, and
                    // it is re-enabled for the next press.
                    isEnabled = false
                    requireActivity().onBackPressed()
                    isEnabled = true
                }
            }
        })

        onInflateStubs(binding)

        // Setup the title
        binding.toolbar.setOnClickListener(ConversationClickListener(this, 0))
        // The title drawables are set again by applyConversation and applyMuteStatus.
        binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(getTitleStartDrawable(), null, titleEndDrawable, null)
        // Back and more lie on the screen's ground (a club's chat tints them for its own bar)
        binding.backButton.setImageDrawable(Config.getSurfaceContrastDrawable(context, R.drawable.asset_style_0_back, Config.getColor(context, R.color.colorBackground)))
        binding.optionsButton.setImageDrawable(Config.getSurfaceContrastDrawable(context, R.drawable.asset_style_0_more, Config.getColor(context, R.color.colorBackground)))

        // Dismiss the options button
        binding.optionsButton.hide()

        // Setup selection cancellation button
        binding.cancelSelectionButton.setOnClickListener(ConversationClickListener(this, 5))

        // Initialize the selection toolbar
        updateSelectionToolbar(false)

        // Reply button
        binding.replyButton.setOnClickListener(ConversationClickListener(this, 7))

        // Copy button
        binding.copyButton.setOnClickListener(ConversationClickListener(this, 8))

        // Forward button
        val themeProvider = themeProvider
        // Forward and unpin clicks carry the theme read once here.
        binding.forwardButton.setOnClickListener(ConversationClubClickListener(this, themeProvider, 1))

        // Delete messages button
        binding.deleteButton.setOnClickListener(ConversationClickListener(this, 9))

        // Spam
        updateSpamLayout()
        spamBinding?.cancelSpamButton?.setOnClickListener(ConversationClickListener(this, 10))
        spamBinding?.blockButton?.setOnClickListener(ConversationClickListener(this, 11))

        // Pinned message
        pinnedBinding?.run {
            updatePinnedMessageLayout()
            pinnedMessage.setOnClickListener(ConversationClickListener(this@ConversationFragment, 12))
            cancelPinnedMessageButton.setOnClickListener(ConversationClubClickListener(this@ConversationFragment, themeProvider, 2))
        }

        // Setup background, falling back to the theme color
        val backgroundPlaceholder = DrawableBuilder.ofColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(binding)))
        val setBackground = { background: Drawable? -> binding.background.setImageDrawable(background) }
        // Uses the chosen chat background unless its type is 0, and in a club chat only when club
        // backgrounds follow the setting; the theme's background colour serves as placeholder and
        // error image.
        if (ChatInterfaceHelper.bgType != 0 && (this !is ClubFragment || ChatInterfaceHelper.syncClubsBg)) {
            imageRequestManager
                .load(ChatInterfaceHelper.background)
                .transition(GenericTransitionOptions.withNoTransition())
                .placeholder(backgroundPlaceholder)
                .error(backgroundPlaceholder)
                .signature(ChatInterfaceHelper.bgContentSignature)
                .priority(Priority.IMMEDIATE)
                .set(DownsampleStrategy.OPTION, DownsampleStrategy.AT_LEAST)
                .into(binding.background)
        } else setBackground(backgroundPlaceholder)

        // Setup layout manager for recyclerview
        (ConversationLayoutManager(MainApplication.getAppContext()).also { layoutManager = it }).let {
            binding.recycler.layoutManager = it
        }

        // Setup recyclerview adapter and properties
        binding.recycler.adapter = adapter
        // No item animator, so list changes show without animation.
        binding.recycler.itemAnimator = null
        // An empty list sets no gesture exclusion areas on the recycler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ViewCompat.setSystemGestureExclusionRects(binding.recycler, emptyList())

        // Setup message swipe to reply helper
        ItemTouchHelper(SwipeToReplyHelper(this, requireContext())).attachToRecyclerView(binding.recycler)

        // Setup recycler's scroll listener to make the FAB appear and disappear
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The scroll-down button appears and hides as the list scrolls.
                fabScrollBehavior?.toggleFabVisibility(binding.scrollDownButton, recyclerView, 0)
            }
        })

        // Setup the touch listener that drag-selects messages
        dragSelectTouchListener = DragSelectTouchListener.create(requireContext(), adapter) {
            setIsActive(true, 0)
        }.also { binding.recycler.addOnItemTouchListener(it) }

        // Setup the fab Scroll Down button
        fabScrollBehavior = ScrollAwareFabBehavior().also { (binding.scrollDownButton.layoutParams as CoordinatorLayout.LayoutParams).behavior = it }
        binding.scrollDownButton.setOnClickListener(ConversationClickListener(this, 1))

        // Update interacting message layout
        updateInteractingMessageLayout()

        // Setup interacting message layout cancellation button
        binding.cancelInteractingMessageButton.setOnClickListener(ConversationClickListener(this, 2))

        // Setup interacting message layout click listener
        binding.interactingMessageContainer.setOnClickListener(ConversationClickListener(this, 3))

        // Setup the message edit text field
        binding.messageEdit.run {
            // Autocomplete, touch, text and key handling are attached to the compose field, with
            // typing status on its own watcher.
            suggestionsHelper.setupAutoComplete(this)
            setOnTouchListener { view, event -> onMessageTouch(view, event) }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateSendButton(false)
                    updateQuickReplyPanelFromCompose()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            addTextChangedListener(TypingStatusTextWatcher(this@ConversationFragment), true)
            // Enter with Ctrl, Alt or Shift sends; see handleComposeKey.
            setOnEditTextImeListener { keyCode, event -> handleComposeKey(binding, keyCode, event) }
        }

        // Setup attachment button click listener
        binding.attachmentButton.setOnClickListener(ConversationClubClickListener(this, themeProvider, 0))

        // Voice button click listener
        binding.voiceButton.setOnClickListener(::onEmptyClick)

        // Setup voice button touch listener (Used for recording voice)
        binding.voiceButton.setOnTouchListener(object : View.OnTouchListener {
            // Tracks where the press started and turns finger movement into slide-to-cancel.
            private val mAlphaInterpolator = AccelerateInterpolator(0.5f)
            var mX = 0f
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                with(this@ConversationFragment) {
                    with(binding) {
                        return when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // A payment requirement blocks recording at press time.
                                if (checkChatPaymentRequirement(3)) return false

                                if (isVoiceRecordingDisabled(checkIntegrity = true)) false
                                else onVoiceRecordingStarted().also {
                                    if (it) {
                                        mX = event.x
                                        slideText.translationX = 0f
                                        slideText.alpha = 1f
                                    }
                                }
                            }
                            // Lifting the finger finishes and sends the recording.
                            MotionEvent.ACTION_UP -> onVoiceRecordingFinished(false)
                            MotionEvent.ACTION_MOVE -> {
                                if (isRecordingVoice && recordingAnimationFinished) {
                                    val isRtl = Config.isRtl()
                                    val direction = if (isRtl) 1 else -1
                                    // In left-to-right layouts only leftward movement counts:
                                    // direction times movement below 0 means movement the wrong
                                    // way, which clamps to 0.
                                    val newMX: Float = event.x - mX
                                    val newLMX = (if (direction * newMX < 0) 0.toFloat() else newMX)
                                    voiceRecordingIcon.translationX = newLMX
                                    // The cancel point is the distance between the recording time
                                    // and the icon, minus the slide text width. With a distance of
                                    // 600 and text 200 wide, a drag of 400 leaves 0 and cancels;
                                    // at 200 the alpha input is 200 / 400.
                                    val recordingLength = abs((if (isRtl) recordingTime.left else recordingTime.right) - if (isRtl) voiceRecordingIcon.right else voiceRecordingIcon.left).toFloat()
                                    val diffRecordingAndXPosition = recordingLength - slideText.measuredWidth
                                    val remainingDistance = recordingLength - abs(newLMX) - slideText.measuredWidth
                                    // The hint follows at half the finger's movement and fades as
                                    // the cancel point nears.
                                    slideText.translationX = newLMX / 2.toFloat()
                                    slideText.alpha = mAlphaInterpolator.getInterpolation(remainingDistance / diffRecordingAndXPosition)
                                    if (remainingDistance <= 0) onVoiceRecordingFinished(true)
                                    true
                                } else false
                            }
                            else -> false
                        }
                    }
                }
            }
        })

        // Update the layout of the recording layout
        updateRecordingLayout()

        // Setup the message send button
        binding.messageSendButton.setOnClickListener(ConversationBindingClickListener(this, binding, 0))
        // Animated so the send button appears smoothly when a draft exists.
        updateSendButton(true)

        // Initialize and update stickers panel height
        updateStickerPanelHeight()

        binding.stickerButton.setOnClickListener(ConversationClickListener(this, 4))
        binding.emojiButton.show()

        (binding.stickersTab.layoutParams as ViewGroup.MarginLayoutParams).marginStart = 43.dp()
        // Tab selection drives the pager, and the same listener instance is kept for later
        // removal.
        val tabSelectedListener = StickerTabSelectedListener(this, binding.stickersPager)
        binding.emojiButton.setOnClickListener(ConversationBindingClickListener(this, binding, 1))
        binding.stickerSettingsButton.setOnClickListener(ConversationClickListener(this, 6))
        // Tabs are built before the adapter is set; the page callback is kept so onDestroyView can
        // unregister it.
        binding.stickersPager.run {
            stickersTabSelectedListener = tabSelectedListener
            binding.stickersTab.addOnTabSelectedListener(tabSelectedListener)
            setupStickerTabs(null)
            adapter = stickersPagerAdapter
            registerOnPageChangeCallback(StickersPageChangeCallback(themeProvider, this@run, this@ConversationFragment, binding).also { stickersPageChangeCallback = it })
        }

        updateStickersTabIconsSelectedState()
        updateStickerPanelButton()

        if (ChatDebugExperiments.QUICK_REPLY_ENABLED) {
            binding.root.findViewById<ViewStub?>(R.id.debug_auto_reply_stub)?.let { stub ->
                if (stub.parent != null) {
                    // A stub inflates only once; the parent check above skips one already
                    // inflated.
                    val panel = stub.inflate()
                    debugAutoReplyBar = DebugAutoReplyBar(
                            requireContext(),
                            panel,
                            ::onDebugQuickReplyPhrase,
                            ::onDebugQuickReplySettings,
                    )
                    // Sync the bar with the current draft
                    debugAutoReplyBar?.onComposeTextChanged(binding.messageEdit.text?.toString() ?: "")
                }
            }
        }
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): ChatLayoutBinding = ChatLayoutBinding.inflate(inflater, container, false)

    /**
     * Confirms before onConfirmRemoveStickerPack asks the presenter to remove the pack.
     */
    override fun removeStickerPack(id: Int) {
        openDialog(RemoveStickerPackConfirmDialog.newInstance("RemoveStickerPackConfirmDialog", themeProvider, id))
    }

    @ArrayRes
    abstract fun getMediaPickerSupportedAttachmentsArrayResId(): Int

    /**
     * Only id type 0 conversations delete; the selection clears without waiting for the work.
     */
    override fun onConfirmDelete(messages: ArrayList<Message>, forAll: Boolean) {
        if (conversationIdType != 0.toByte()) return

        // The deletion runs through the executor helper. Selection is cleared right away, without
        // waiting for that work to finish.
        FragmentExecutorHelper.submitWithMain { mainHandler -> deleteConfirmedMessages(messages, forAll, mainHandler) }
        cancelMessageSelection()
    }

    /**
     * Host callbacks for navigation and dialogs this fragment does not handle itself; the fragment
     * calls onExit after most of them, which hides the keyboard.
     */
    interface Listener {
        fun onStickerPackClicked(packId: Int)

        fun onAllStickerPacksClicked()

        fun onUserClicked(id: Int, username: String?, name: String?, portrait: String?)

        fun onClubInfoClicked(id: Long, username: String?, name: String?, portrait: String?)

        fun onGroupInfoClicked(username: String)

        fun onConversationClicked(conversation: Conversation)

        fun onViewConversationEventsClicked(conversation: Conversation)

        fun onMediaClicked(messages: ArrayList<Message>, message: Message, allMessages: ArrayList<Message>)

        fun onTagClicked(tag: String)

        fun showViolationReportDialog(usernameType: UsernameTypes, username: String, violationExtras: ViolationExtras? = null, vararg defaultSelectedViolationReasons: ViolationReason)

        fun onGameProfileClicked(game: Game)

        fun onWebsiteClicked(url: String)

        fun showUpdateDialog(deadline: String, force: Boolean)

        fun showVipDialog()

        fun onQuickReplySettingsClicked()

        fun onCoinExchangeClicked(amount: Int, price: Int, payload: Parcelable?)

        fun onMediaPickerClicked(contentType: ContentType, @ArrayRes titleRes: Int, clubProperties: ClubProperties?)

        fun checkAndStartVideoEditFragment(toEdit: Uri, contentType: ContentType): Boolean
    }

    /**
     * Subclass redraws of the subtitle and the spam bar, called after status, load and trust
     * changes.
     */
    abstract fun updateConversationSubtitle()

    abstract fun updateSpamLayout()

    /**
     * Companion functions do the list work behind the Runnables handed to the presenter; each
     * takes the fragment explicitly, and most follow the same order: change messages,
     * updateIndexMappers, then notify the adapter.
     */
    companion object {
        /** Sends the message when Enter is pressed together with Ctrl, Alt or Shift. */
        @JvmStatic
        fun handleComposeKey(binding: ChatLayoutBinding, keyCode: Int, event: KeyEvent): Boolean {
            Logger.dLog(
                TAG,
                "Ctrl pressed: ${event.isCtrlPressed}, Shift pressed: ${event.isShiftPressed}" +
                    ", Alt pressed: ${event.isAltPressed}, keyCode: $keyCode, action: ${event.action}"
            )
            // Plain Enter, other keys and key-ups fall through to the field; Enter with Ctrl, Alt
            // or Shift on key-down clicks send.
            if ((!event.isCtrlPressed && !event.isAltPressed && !event.isShiftPressed) ||
                (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) ||
                event.action != KeyEvent.ACTION_DOWN
            ) {
                return false
            }
            binding.messageSendButton.performClick()
            return true
        }

        /** Click listener that intentionally does nothing. */
        @JvmStatic
        fun onEmptyClick(requester: View) {}

        @JvmStatic
        fun onMessageTouch(fragment: ConversationFragment<*, *>, requester: View, event: MotionEvent) = fragment.onMessageTouch(requester, event)

        @JvmStatic
        fun updateUploadProgress(fragment: ConversationFragment<*, *>, requestId: Long, progress: Int) = fragment.setMediaUploadProgress(requestId, progress)

        /** Marks the message sent under the request id as failed. */
        @JvmStatic
        fun applyMessageFailed(fragment: ConversationFragment<*, *>, requestId: Long) {
            // The list is not resized, so the index stays valid; the rebuild moves the row from
            // the sending mapper to the failed one.
            val index = fragment.sendingIndexMapper[requestId] ?: return
            fragment.messages[index].markAsFailed()
            fragment.updateIndexMappers()
            fragment.adapter.updateMessage(index, false)
        }

        /** Takes over the id and date the server gave the message sent under the request id. */
        @JvmStatic
        fun applyMessageSent(fragment: ConversationFragment<*, *>, requestId: Long, sentMessage: SentMessage) {
            // The rebuild enters the row under its new id in indexMapper.
            val index = fragment.sendingIndexMapper[requestId] ?: return
            fragment.messages[index].markAsSent(sentMessage)
            fragment.updateIndexMappers()
            fragment.adapter.updateMessage(index, false)
        }

        /** The other side has seen the messages up to messageId. */
        @JvmStatic
        fun applyMessagesSeen(fragment: ConversationFragment<*, *>, messageId: Long) {
            // Refreshes every row, since many may show seen marks.
            fragment.conversation.othersSeenId = messageId
            fragment.adapter.notifyDataSetChanged()
        }

        /** Centres the highlighted row once the list has laid it out. */
        @JvmStatic
        fun scrollToItem(layout: StickyHeadersLinearLayoutManager<*>, pos: Int, recycler: SingleTouchRecyclerView) {
            // Does nothing if the row is still not laid out.
            layout.findViewByPosition(pos)?.let {
                val delta = (recycler.measuredHeight - it.measuredHeight) / 2
                layout.scrollToPositionWithOffset(pos, if (delta <= 0) recycler.measuredHeight - it.measuredHeight else delta)
            }
        }

        @JvmStatic
        fun applyConversation(fragment: ConversationFragment<*, *>, conversation: Conversation) = with(fragment) {
            // Merges a newly loaded conversation: keeps the statuses, online stats, screenshot
            // flag, rank and support info known for the current one, restores the draft on the
            // first load, and on that first load adds and requests the initial placeholders.
            val isStartingLoad = !conversationLoaded
            conversationLoaded = true
            updateSendButton(false)

            // A chat opened by the user's sId holds no conversation before the first one arrives.
            val currentConversation = if (this::conversation.isInitialized) this.conversation else conversation
            // For type 2 the name already shown is kept.
            if (conversationIdType == 2.toByte()) conversation.name = currentConversation.name
            // keep the values already known for the current conversation
            conversation.statuses = currentConversation.statuses
            conversation.onlineStats = currentConversation.onlineStats
            conversation.setPreventScreenshot(currentConversation.shouldPreventScreenShot())
            conversation.globalRank = currentConversation.globalRank
            conversation.supportInfo = currentConversation.supportInfo
            this.conversation = conversation

            binding?.run {
                title.setCompoundDrawablesRelativeWithIntrinsicBounds(getTitleStartDrawable(), null, titleEndDrawable, null)
                if (isStartingLoad) messageEdit.apply {
                    setText(SharedPreference.ConversationDrafts.getInstance().get(conversationIdType, conversationId)) // getting and setting conversation draft to the message edit
                    setSelection(text.length) // making sure that the selection cursor is at the end of the text
                }
            }
            updateConversationSubtitle()

            if (conversation.hasId()) {
                binding?.run { optionsButton?.show() }

                if (isStartingLoad) {
                    // The newest page: a placeholder loading from the top after selfSeenId,
                    // bounded by the last message row in the list when there is one, and appended
                    // at the end of the list.
                    val veryLastMessagesLoadObject = MessageLoadMoreObject().setFrom(1).setAfterMessageId(conversation.selfSeenId).also { loadObject ->
                        val lastMessage = messages.reversed().firstOrNull { it.isMessage }
                        if (lastMessage != null) loadObject.setBeforeMessageId(lastMessage.uniqueId)
                        messages += loadObject
                    }
                    val selfSeenId = conversation.selfSeenId
                    val veryLastMessagesRequestId = WebSocketRequest.generateRequestId()
                    // A second placeholder up to selfSeenId, loading from the bottom, exists only
                    // when something was seen; the first placeholder records its request id, or 0
                    // without it.
                    val bottomLastMessagesRequestId = if (selfSeenId > 0L) WebSocketRequest.generateRequestId() else 0L
                    veryLastMessagesLoadObject.setBottomBeforeReplacingRequestId(bottomLastMessagesRequestId)
                    // Index -1: the updateIndexMappers call below maps both placeholders by their
                    // request ids.
                    getMoreMessages(veryLastMessagesLoadObject, -1, veryLastMessagesRequestId) // load the messages ending with the very last message
                    if (selfSeenId > 0L) {
                        val topLastMessagesLoadObject = MessageLoadMoreObject().setFrom(0).setBeforeMessageId(conversation.selfSeenId + 1).also (messages::add) // load the messages ending with the last seen message
                        getMoreMessages(topLastMessagesLoadObject, -1, bottomLastMessagesRequestId)
                    }
                }
            } else if (isStartingLoad) adapter.softReset()

            updateIndexMappers()

            updateSpamLayout()
            updatePinnedMessageLayout()
        }

        @JvmStatic
        fun loadMessages2(
            fragment: ConversationFragment<*, *>,
            conversationMessagesMap: LongSparseArray<Message>,
            keysToRemove: HashSet<Long>
        ) = with(fragment) {
            // Messages that arrive before any row exists are ignored.
            if (messages.isEmpty()) return@with

            // insert the pinned message if not already done
            val conversation = this.conversation
            // Fills a pinned message whose body was missing.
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
                // Settles each waiting reply: attach the quoted message when it arrived, or drop
                // the reply reference when its id was deleted; otherwise it stays queued.
                val messageIndex = needToLoadRepliesIndexMapper.keyAt(index)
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
        private val TAG = ConversationFragment::class.java
        private const val CONVERSATION_RECORD_VOICE_PERMISSION = 75
        private const val DOWNLOAD_MESSAGE_STORAGE_PERMISSION = 6
        private const val EXPIRY_CHECK_INTERVAL = 10.toLong()
        private const val MESSAGE_ACTION_BUTTONS_ANIMATION_DURATION = 130
        private const val RECORDING_FINISHED_ANIMATION_DURATION = 200L
        private const val RECORDING_STARTED_ANIMATION_DURATION = 250L
        private const val SELECTED_MESSAGES_ACTIONS_ANIMATION_DURATION = 300
        private const val RECYCLER_UPDATE_ANIMATION_DURATION = 120
        private const val MESSAGE_INTERACTION_TYPE_REPLYING = 0
        private const val MESSAGE_INTERACTION_TYPE_EDITING = 1
        private const val QUICK_REPLY_PHRASE_DIALOG = "QuickReplyPhraseDialog"
        private const val VERY_BOTTOM_LOAD_MORE_OBJECT_KEY = 0L
        const val MAX_EMOJI_COUNT = 150

        // Arguments for a new chat fragment; focus asks onFirstViewCreated to open the keyboard.
        @JvmStatic
        fun init(name: String, focus: Boolean): Bundle = BaseFragment.init(name).also {
            it.putBoolean("focusOnInput", focus)
        }
        // Clears the being-deleted mark on rows still listed after a failed deletion.
        @JvmStatic
        fun resetMessagesBeingDeleted(messageIds: ArrayList<Long>, fragment: ConversationFragment<*, *>) {
            for (id in messageIds) {
                val index = fragment.indexMapper[id] ?: continue
                fragment.messages[index].isBeingDeleted = false
                fragment.adapter.updateMessage(index, false)
            }
        }

        // Handles confirmed deletions: cancels a reply or edit on a deleted message, zeroes the
        // unseen count, removes rows from the highest index down with a Date header left alone,
        // rebuilds the mappers and strips replies that quoted a deleted message.
        @JvmStatic
        fun applyMessageIds(fragment: ConversationFragment<*, *>, deletedIds: HashSet<Long>) {
            if (fragment.isReplyingToMessage && deletedIds.contains(fragment.replyingMessageId)) {
                fragment.onCancelReply()
            }
            if (fragment.isEditingMessage) {
                if (deletedIds.contains(fragment.interactingMessage!!.id)) {
                    fragment.onCancelEdit()
                }
            }
            if (fragment.messages.isEmpty()) return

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
                var index = deletedIndex
                var beforeIndex = index - 1
                val before = fragment.messages.getOrNull(beforeIndex)
                val afterIndex = index + 1
                val after = fragment.messages.getOrNull(afterIndex)
                var dateRemoved = false
                // A message whose neighbours are both Date headers or list ends counts as alone in
                // its day: the row at index - 1 is removed, or index + 1 when there is no row
                // before. With the message at 5 and Date rows at 4 and 6, row 4 goes and the
                // message moves to 4.
                if ((before == null || before.isDate) && (after == null || after.isDate)) {
                    // means we need to delete corresponding date object too
                    if (before == null) {
                        beforeIndex = afterIndex
                    }
                    if (fragment.messages.hasIndex(beforeIndex)) {
                        val dateObject = fragment.messages.removeAt(beforeIndex).dateObject
                        fragment.dateIndexMapper.remove(dateObject.date)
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
                // The settled entry is found by value, since only the index is at hand.
                val mappingIndex = indexMapper.indexOfValue(index)
                if (mappingIndex >= 0) {
                    indexMapper.removeAt(mappingIndex)
                }
                // An emptied list resets the adapter instead of notifying a removal.
                if (fragment.messages.isNotEmpty()) fragment.adapter.deleteMessage(
                    index, dateRemoved
                ) else fragment.adapter.reset()
                anyDeleted = true
            }
            // A marker left at index 0 has nothing newer to count, so it is hidden and forgotten.
            if (anyDeleted) {
                val firstMessage = fragment.messages.firstOrNull()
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
                // A reply to a deleted message loses both its reference and its quoted body.
                if (deletedIds.contains(repliedId)) {
                    val index = fragment.indexMapper[messageId] ?: continue
                    val message = fragment.messages.getOrNull(index) ?: continue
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

        // The trust request has ended, so the spam layout can return to normal.
        @JvmStatic
        fun resetTrustedRequest(fragment: ConversationFragment<*, *>) {
            fragment.isSendingTrustedRequest = false
            fragment.updateSpamLayout()
        }

        // Removes a message that never settled, found under sending, uploading or composing keys.
        // Its day header goes when both neighbours are headers or list ends, and any second
        // composing key is dropped too.
        @JvmStatic
        fun removeSendingMessage(fragment: ConversationFragment<*, *>, pendingMessageId: Long) {
            val index = fragment.sendingIndexMapper.get(pendingMessageId, fragment.uploadingIndexMapper.get(pendingMessageId, fragment.composingIndexMapper[pendingMessageId])) ?: return
            val beforeDate = index - 1
            val afterDate = index + 1
            var dateRemoved = false
            if ((if (fragment.messages.hasIndex(beforeDate)) fragment.messages[beforeDate].isDate else true) && (if (fragment.messages.hasIndex(
                    afterDate
                )
            ) fragment.messages[afterDate].isDate else true)
            ) {
                // means we need to delete corresponding date object too
                val message = fragment.messages[index]
                // The header is found by the message's day key, not by position.
                val date = Config.getDayStartSecs(message.dateInMillis)
                val dateIndex = fragment.dateIndexMapper[date]
                if (dateIndex != null) {
                    fragment.messages.removeAt(dateIndex)

                    // delete date index mapping
                    fragment.dateIndexMapper.remove(date)
                    dateRemoved = true
                }
                if (pendingMessageId != message.id) fragment.composingIndexMapper.remove(message.id) else if (pendingMessageId != message.uploadingFileRequestId) fragment.composingIndexMapper.remove(
                    message.uploadingFileRequestId
                )
            }

            // removes the message object
            fragment.adapter.onMessagePreDelete(index)
            // All three request-id entries go before the rebuild.
            fragment.messages.removeAt(index)
            fragment.composingIndexMapper.remove(pendingMessageId)
            fragment.uploadingIndexMapper.remove(pendingMessageId)
            fragment.sendingIndexMapper.remove(pendingMessageId)
            fragment.updateIndexMappers()
            if (fragment.messages.isNotEmpty()) fragment.adapter.deleteMessage(
                index, dateRemoved
            ) else fragment.adapter.reset()
        }

        // Same removal for a failed message found by its failed request id.
        @JvmStatic
        fun removeFailedMessage(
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

        // cancelEdit ends a pending edit and restores the draft. Edited text then goes to the
        // pinned message, to listed messages, refreshing selection state of selected ones, and to
        // the quoted bodies of replies.
        @JvmStatic
        fun applyMessageUpdates(
            cancelEdit: Boolean, fragment: ConversationFragment<*, *>, editedMessages: LongSparseArray<EditedMessage>
        ) {
            if (cancelEdit) {
                fragment.onCancelEdit()
                fragment.sendingEditRequest = false
                fragment.updateSendButton(false)
            }
            val conversation = fragment.conversation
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
                // Re-running selection bookkeeping lets copy availability follow the new text.
                if (fragment.adapter.isOnMessageSelectionMode && fragment.adapter.isSelected(message)) {
                    fragment.onMessageSelectionChanged(message, true)
                }
            }
            val repliedIdMapper = fragment.repliedIdMapper
            for (i in 0 until repliedIdMapper.size()) {
                val repliedId = repliedIdMapper.valueAt(i)
                val messageId = repliedIdMapper.keyAt(i)
                val editedMessage = editedMessages[repliedId!!] ?: continue
                val index = fragment.indexMapper[messageId] ?: continue
                fragment.messages[index].takeIfThis { hasReply() }?.replyMessage?.text = editedMessage.text
                fragment.adapter.updateMessage(index, false)
            }
        }

        // Tabs are set up before the new set is stored, so setupStickerTabs compares against the
        // old one.
        @JvmStatic
        fun applyStickerPacks(
            fragment: ConversationFragment<*, *>, stickers: Stickers
        ) {
            fragment.setupStickerTabs(stickers)
            fragment.stickers = stickers
            fragment.stickersPagerAdapter.addStickerPacks(stickers)
        }

        // Splices a fetched page in place of the placeholder that requested it. The page is
        // cleaned first: an unseen marker may be added, neighbouring placeholders merged,
        // duplicate Date headers at the seams dropped and already listed messages removed. It is
        // then inserted at the placeholder's index, the mappers rebuilt and the scroll position
        // kept or moved.
        @JvmStatic
        fun loadMessagesList(fragment: ConversationFragment<*, *>, messages: ArrayList<Message>, requestId: Long) {
            val loadingStartTime = System.currentTimeMillis()
            val allMessages = fragment.messages
            if (fragment.conversationLoaded && fragment.conversation.unseenCount > 0 && fragment.unseenMessagesObjectIndex == -1) {
                // Puts the unseen marker right after the last unseen message from the other side
                messages.indices.reversed()
                    .find { messages[it].run { isMessage && !isOwn(false) && id > fragment.conversation.selfSeenId } }
                    ?.let { messages.add(it + 1, UnseenObject(fragment.conversation.unseenCount)) }
            }

            // -1 when the request is unknown; only the unseen scroll and the seen update below run
            // then.
            var index = fragment.loadMoreIndexMapper.get(requestId, -1)

            (allMessages.getOrNull(index)?.takeIfThis { isLoadMoreObject }?.loadMoreObject)?.let { loadMoreObject ->
                val isFromBottom = loadMoreObject.isFromBottom
                // A top-loading placeholder linked to another by request id moves that one's
                // beforeMessageId to the last message row of this page.
                if (!isFromBottom && loadMoreObject.hasBottomBeforeExtractingRequestId()) {
                    val requestIndex = fragment.loadMoreIndexMapper.get(loadMoreObject.bottomBeforeReplacingRequestId, -1)
                    allMessages.getOrNull(requestIndex)?.takeIfThis { isLoadMoreObject }?.loadMoreObject?.let { bottomLoadMoreObject ->
                        messages.lastOrNull { it.isMessage }?.let { bottomLoadMoreObject.beforeMessageId = it.uniqueId }
                    }
                }
                // Whether the far side of the gap already had rows: an after id above 0 for bottom
                // loads, a before id below Long.MAX_VALUE / 10 for top loads. Only then can a Date
                // header repeat at that edge.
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
                // With the placeholder gone, index marks where the page goes.
                fragment.adapter.removeMessageAndNotify(index)
                fragment.loadMoreMapper.remove(index)
                fragment.loadMoreIndexMapper.remove(requestId)

                // Bottom seam: when the page's nearest message falls on the same day as the listed
                // message next to the gap, one of the two headers is removed, and index moves down
                // when a listed header before it goes.
                val oldReplacementIndex = fragment.indexMapper.get(if (isFromBottom) loadMoreObject.beforeMessageId else loadMoreObject.afterMessageId, -1)
                val replacedMessage = allMessages.getOrNull(oldReplacementIndex)?.takeIf { messages.isNotEmpty() }
                val hadReplacementIndex = replacedMessage != null
                if (replacedMessage != null) { // Bottom separator
                    fragment.dateIndexMapper.get(Config.getDayStartSecs(replacedMessage.dateInMillis), -1).takeIf { allMessages.hasIndex(it) }?.let { dateIndex ->
                        val bottomDate = (
                            if (isFromBottom) messages.firstOrNull { it.isMessage }
                            else messages.lastOrNull { it.isMessage }
                        )?.takeIf { Config.isOnTheSameDay(replacedMessage.dateInMillis, it.dateInMillis) }?.dateInMillis ?: return@let
                        if (!isFromBottom) messages.indices.lastOrNull { messages[it].isDate }?.let { messages.removeAt(it) }
                        else if (!oldDataHadDate) {
                            fragment.adapter.removeMessageAndNotify(dateIndex)
                            fragment.dateIndexMapper.remove(Config.getDayStartSecs(bottomDate))
                            if (index > 0) index--
                        }
                    }
                }
                // Top seam: the same check on the other side of the gap, only when that side had
                // rows.
                if (oldDataHadDate) { // Top separator
                    allMessages.getOrNull(fragment.indexMapper.get(if (isFromBottom) loadMoreObject.afterMessageId else loadMoreObject.beforeMessageId, -1))
                        ?.takeIf { messages.isNotEmpty() }?.let { newMessage ->
                            fragment.dateIndexMapper.get(Config.getDayStartSecs(newMessage.dateInMillis), -1).takeIf { allMessages.hasIndex(it) }?.let { dateIndex ->
                                (
                                    if (isFromBottom) messages.lastOrNull { it.isMessage }
                                    else messages.firstOrNull { it.isMessage }
                                )?.takeIf { Config.isOnTheSameDay(newMessage.dateInMillis, it.dateInMillis) } ?: return@let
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
                // Duplicates are all dropped for top loads, but for bottom loads only those listed
                // before index. An empty page then just rebuilds the mappers, resetting the
                // adapter if no top page has loaded yet.
                Logger.log(ConversationFragment::class.java, "loadMessagesList: messages.size: ${messages.size}")
                if (messages.isEmpty()) {
                    fragment.updateIndexMappers()
                    if (!fragment.hasLoadedFirstTopBatch) fragment.adapter.reset()
                    return
                }
                // Insert and rebuild before the adapter reads the new rows.
                allMessages.addAll(index, messages)
                fragment.updateIndexMappers()
                if (!isFromBottom) {
                    if (fragment.hasLoadedFirstTopBatch) {
                        // Later top pages keep the reference row in place: its top is remembered,
                        // and after insertion the list scrolls so the same row, shifted by the
                        // page size, sits at the same offset.
                        val lastVisibleItemPosition = getFirstCompletelyVisiblePosition(fragment.layoutManager).let { if (it + 1 <= index + 1 && index + 1 <= getLastVisiblePosition(fragment.layoutManager) + 1) index else it } + 2
                        val visibleItemPosition = lastVisibleItemPosition - 1
                        val oldTop = fragment.layoutManager?.findViewByPosition(visibleItemPosition)?.top ?: fragment.binding?.recycler?.measuredHeight ?: 0
                        fragment.adapter.updateViewFromIndex(messages, index, true, false)
                        fragment.binding?.let {
                            fragment.layoutManager?.scrollToPositionWithOffset(messages.size + visibleItemPosition, it.recycler.measuredHeight - oldTop)
                        }
                    } else {
                        // The first top page scrolls to the bottom.
                        fragment.hasLoadedFirstTopBatch = true
                        fragment.adapter.updateViewFromIndex(messages, index, true, oldDataHadDate)
                        fragment.layoutManager?.scrollToPosition(0)
                    }
                } else {
                    fragment.adapter.updateViewFromIndex(messages, index, oldDataHadDate, true)
                    // A bottom page completes a pending scroll-to-bottom.
                    if (fragment.isScrollingToBottom) {
                        fragment.layoutManager?.scrollToPosition(0)
                        fragment.isScrollingToBottom = false
                    }
                }

                // Finishes a navigation that waited for this page, once the target is listed.
                if (fragment.pendingNavigationMessageId > 0L && isFromBottom && fragment.indexMapper.get(fragment.pendingNavigationMessageId, -1) != -1) {
                    fragment.navigateToMessage(-1, fragment.pendingNavigationMessageId)
                    fragment.pendingNavigationMessageId = 0L
                }
            }
            // Jumps to the unseen marker once, with an offset of the recycler height minus 30 sp:
            // 1600 minus 90 gives 1510 when 30 sp is 90 pixels. The scroll repeats after the next
            // global layout, when heights are final.
            if (fragment.unseenMessagesObjectIndex >= 1 && !fragment.hasScrolledToUnseenMessagesObject) {
                fragment.binding?.let { binding ->
                    fragment.hasScrolledToUnseenMessagesObject = true
                    val distanceFromEnd = binding.recycler.measuredHeight - Config.convertSpToPx(binding.context, 30f)
                    fragment.layoutManager?.scrollToPositionWithOffset(fragment.adapter.getPosition(fragment.unseenMessagesObjectIndex), distanceFromEnd)
                    val recycler = binding.recycler
                    recycler.doOnGlobalLayout {
                        fragment.layoutManager?.scrollToPositionWithOffset(
                            fragment.adapter.getPosition(fragment.unseenMessagesObjectIndex),
                            binding.recycler.measuredHeight - Config.convertSpToPx(binding.context, 30f)
                        )
                    }
                }
            }
            // Each page may bring the latest message, so seen state is re-checked.
            fragment.setConversationAsSeen()
            Logger.log(TAG, "Loading messages list took ${System.currentTimeMillis() - loadingStartTime}ms.")
        }
        private fun isUnseenObjectMessage(message: Message): Boolean {
            return message.isUnseenObject
        }

        private fun isLoadMoreObjectMessage(message: Message): Boolean {
            return message.isLoadMoreObject
        }

        // Updates the last id, then re-checks the seen state.
        @JvmStatic
        fun applyLastMessageLoaded(it: ConversationFragment<*, *>, messageId: Long) {
            it.conversation.setLastMessageId(messageId)
            it.checkAndSetConversationAsSeen()
        }

        @JvmStatic
        fun applyMessageEditFailed(fragment: ConversationFragment<*, *>) {
            fragment.sendingEditRequest = false
            fragment.updateSendButton(false)
        }

        // Installs the pinned message and redraws the bar.
        @JvmStatic
        fun applyMessagePinned(fragment: ConversationFragment<*, *>, messageId: Long, message: Message) {
            fragment.conversation.let {
                it.setPinnedMessageId(messageId)
                it.setPinnedMessage(message)
            }
            fragment.updatePinnedMessageLayout()
        }

        @JvmStatic
        fun applyMessageUnpinned(fragment: ConversationFragment<*, *>) {
            fragment.conversation.let {
                it.setPinnedMessageId(0L)
                it.setPinnedMessage(null)
            }
            fragment.updatePinnedMessageLayout()
        }

        // Only the title's end drawable depends on mute.
        @JvmStatic
        fun applyMuteStatus(fragment: ConversationFragment<*, *>, mute: ConversationMute) {
            fragment.conversation.setIsMuted(mute.isMuted)
            // title drawable mute indicator
            fragment.binding?.title?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                fragment.getTitleStartDrawable(), null,
                fragment.titleEndDrawable, null
            )
        }

        // Adds incoming messages at the bottom: grows the unseen count, moves the newest
        // placeholder's upper bound while it still holds the sentinel, drops one duplicate Date
        // header, inserts, rebuilds, and scrolls down only if the user was at the bottom.
        @JvmStatic
        fun showMessageNotification(
            messageNotification: MessageNotification,
            fragment: ConversationFragment<*, *>,
            addedUnseenCount: Int
        ) {
            var unseenObjectAdded = false

            // increase unseen count
            if (messageNotification.hasNotOwnMessages()) {
                fragment.messages.getOrNull(fragment.unseenMessagesObjectIndex)
                    ?.takeIfThis { isUnseenObjectMessage(this) }
                    ?.unseenObject?.let {
                        it.unseenCount += addedUnseenCount
                        unseenObjectAdded = true
                    }
            }

            // update the load more beforeMessageId in case the messages weren't paginated and
            // were received as the newest messages instead.
            val index = fragment.loadMoreIndexMapper.get(0L, -1)
            // Sets the bound to the id of the last message row in the notification's order and
            // drops the key 0 entry, so the placeholder stops being the open-ended newest one.
            fragment.messages.getOrNull(index)
                ?.takeIfThis { isLoadMoreObjectMessage(this) }
                ?.loadMoreObject
                ?.takeIf { it.beforeMessageId == 922337203685477580L }
                ?.let { loadMoreObject ->
                    messageNotification.messages.asReversed().firstOrNull { it.isMessage }?.let {
                        loadMoreObject.beforeMessageId = it.id
                        fragment.loadMoreIndexMapper.remove(0L)
                    }
                }

            // remove date header to avoid having duplicate dates
            messageNotification.messages.let {
                // Scans from the end and removes only the first header whose day is already
                // listed.
                for (i in it.indices.reversed()) {
                    if (!it[i].isDate) continue
                    if (fragment.dateIndexMapper.get(Config.getDayStartSecs(it[i].dateInMillis), -1) >= 0) {
                        it.removeAt(i)
                        break
                    }
                }
            }

            // add messages
            fragment.messages.addAll(0, messageNotification.messages)
            if (messageNotification.hasNotOwnMessages()) {
                fragment.conversation.setLastMessageId(messageNotification.getNotOwnMessage(0).id)
            }
            fragment.updateIndexMappers()

            // check if the list is scrolled up a little bit
            val first = fragment.layoutManager.getFirstVisiblePosition()
            // first was read before the insert; 0 or 1 means the user was at the bottom.
            fragment.adapter.addMessages(messageNotification.messages.size)
            if (unseenObjectAdded) fragment.adapter.updateMessage(
                fragment.unseenMessagesObjectIndex,
                false
            )

            // scroll to the bottom unless user is already looking at the messages
            if (first in 0..1) fragment.layoutManager?.scrollToPosition(0)
            // set conversation as seen
            fragment.setConversationAsSeen()

            // play stickers only while the conversation is visible
            if (fragment.userVisibleHint && MainApplication.isAppInForeground()) {
                // play audio sticker if any
                messageNotification.messages.firstOrNull { it.isAudioSticker }?.let {
                    // Only the first audio sticker plays, and only while the chat is visible in
                    // the foreground.
                    fragment.playAudio(it.audioStickerUrl)
                }
                // animate lottie stickers if any
                messageNotification.messages.firstOrNull { it.isLottieSticker }?.let {
                    fragment.adapter?.requestAutoPlayLottie(it.id)
                    // Resumes after the recycler's next post, once the rows exist.
                    fragment.binding?.recycler?.post { resumeInboundLottieAnimations(fragment) }
                }
            }
        }

        private fun resumeInboundLottieAnimations(fragment: ConversationFragment<*, *>) {
            fragment.adapter?.resumeVisibleLottieAnimations()
        }

        // Adds a just-sent message at the bottom: hides the unseen marker, adds today's Date
        // header when missing or when the list is empty, inserts the message, clears the field for
        // text, cancels the reply and scrolls down.
        @JvmStatic
        fun handleOutboundMessage(fragment: ConversationFragment<*, *>, message: Message) {
            if (fragment.messages.getOrNull(fragment.unseenMessagesObjectIndex)?.isUnseenObject == true) {
                fragment.adapter.setShowUnseenMessagesObject(
                    false,
                    true,
                    fragment.unseenMessagesObjectIndex
                )
                fragment.unseenMessagesObjectIndex = -1
            }
            // The header goes to index 0 first and the message then to 0, leaving the header at
            // index 1.
            val shouldAddDate =
                fragment.dateIndexMapper.get(Config.getDayStartSecs(System.currentTimeMillis()), -1)
                    .let { it < 0 } || fragment.messages.isEmpty()
            if (shouldAddDate) {
                fragment.messages.add(
                    0,
                    Date(
                        Config.getDayStartSecs(
                            System.currentTimeMillis()
                        )
                    )
                )
            }
            fragment.messages.add(0, message)
            fragment.updateIndexMappers()

            // clear the message field
            if (message.`is`(MessageType.TEXT)) fragment.binding?.messageEdit?.setText("")
            fragment.onCancelReply()

            // Scrolling uses the scroll-down button's click when a binding exists, else a direct
            // scroll to 0.
            fragment.adapter.addMessage(shouldAddDate)
            fragment.conversation.setLastMessageId(message.uniqueId)

            // scroll to bottom
            fragment.binding?.scrollDownButton?.performClick() ?: fragment.layoutManager?.scrollToPosition(
                0
            )

            // play stickers only while the conversation is visible
            if (fragment.userVisibleHint && MainApplication.isAppInForeground()) {
                // play audio sticker if any
                if (message.isAudioSticker) fragment.playAudio(message.audioStickerUrl)
                // animate lottie stickers if any
                else if (message.isLottieSticker) {
                    fragment.adapter?.requestAutoPlayLottie(message.id)
                    fragment.binding?.recycler?.post { resumeOutboundLottieAnimations(fragment) }
                }
            }
        }

        private fun resumeOutboundLottieAnimations(fragment: ConversationFragment<*, *>) {
            fragment.adapter?.resumeVisibleLottieAnimations()
        }

        // The day key comes from the last message of the batch; a header is added unless that day
        // is listed and the list is not empty. Header at 0 first, then the batch at 0, so the
        // header ends up after the batch.
        @JvmStatic
        fun applyNewOutboundMessages(fragment: ConversationFragment<*, *>, messages: ArrayList<Message>) {
            if (fragment.messages.getOrNull(fragment.unseenMessagesObjectIndex)?.isUnseenObject == true) {
                fragment.adapter.setShowUnseenMessagesObject(
                    false, true,
                    fragment.unseenMessagesObjectIndex
                )
                fragment.unseenMessagesObjectIndex = -1
            }
            var shouldAddDate = true
            val date = messages[messages.size - 1].dateInMillis.let { Config.getDayStartSecs(it) }
            val dateIndex = fragment.dateIndexMapper.get(date, -1)
            if (fragment.messages.isNotEmpty() && dateIndex >= 0) {
                shouldAddDate = false
            } else {
                fragment.messages.add(0, Date(date))
            }
            fragment.messages.addAll(0, messages)
            fragment.updateIndexMappers()
            // The adapter is told the batch size, plus one when a header was added.
            fragment.adapter.addMessages(messages.size + (if (shouldAddDate) 1 else 0))
            fragment.conversation.setLastMessageId(messages[0].uniqueId)
            fragment.layoutManager?.scrollToPosition(0)
        }

        private fun onRestoreStickerPanel(fragment: ConversationFragment<*, *>, hasFocus: Boolean) {
            fragment.setStickerPanelVisibility(hasFocus, true)
        }

        private fun hasText(text: String): Boolean {
            return text.isNotEmpty()
        }

        // Called from the prepared listener.
        private fun startPlayer(it: MediaPlayer) {
            it.start()
        }

        // Completion frees the player and forgets it.
        private fun releasePlayer(fragment: ConversationFragment<*, *>, mediaPlayer: MediaPlayer) {
            mediaPlayer.release()
            fragment.instantPlayer = null
        }

        // Returning true marks the error handled, so the completion listener is not called; the
        // ringtone plays instead.
        private fun handlePlaybackError(
            fragment: ConversationFragment<*, *>,
            mp: MediaPlayer,
            what: Int,
            extra: Int
        ): Boolean {
            mp.release()
            fragment.instantPlayer = null
            fragment.playFallback()
            return true
        }

        // Id type codes; see _conversationIdType.
        const val CONVERSATION_TYPE_LONG: Byte = 0
        const val CONVERSATION_TYPE_INT: Byte = 1
        const val CONVERSATION_TYPE_STRING: Byte = 2

        /**
         * Removes expired messages from the expiring list and posts their UI update to the main thread.
         */
        private fun checkExpiredMessages(fragment: ConversationFragment<*, *>, mainHandler: Handler) {
            // The check runs on the main thread, where the list and the mappers are changed.
            mainHandler.post {
                // Nothing to update on an empty list.
                if (fragment.messages.isEmpty()) return@post
                val startTime = System.currentTimeMillis()
                fragment.apply {
                    // Walks backwards so removeAt does not shift entries not yet visited.
                    var i = expiringMessagesMapper.size() - 1
                    while (i >= 0) {
                        expiringMessagesMapper.valueAt(i)?.takeIfThis { isExpired }?.let {
                            // A message with no recorded position yields -1, and the bounds check
                            // below also drops positions that no longer fit the current list, so
                            // only valid rows are updated.
                            val messagePosition = indexMapper.get(it.id, -1)
                            val count = messages.size
                            if (messagePosition >= 0 && messagePosition < count)
                                adapter.updateExpiredMessage(messagePosition)
                            // Expired entries leave the map whether or not a row was updated.
                            expiringMessagesMapper.removeAt(i)
                        }
                        --i
                    }
                }
                Logger.log(TAG, "Checking for expired messages took " + (System.currentTimeMillis() - startTime) + "ms.")
            }
        }

        // -1 replaces the whole set and rebuilds every tab and page; any other value removes that
        // pack's tab and page.
        @JvmStatic
        fun applyStickerPackChange(messagePosition: Int, fragment: ConversationFragment<*, *>, stickers: Stickers) {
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

        // Stores the status, then redraws the subtitle.
        private fun applyConnectionStatus(fragment: ConversationFragment<*, *>, connectionStatus: Byte) {
            fragment.connectionStatus = connectionStatus
            fragment.updateConversationSubtitle()
        }


        private fun onVoiceRecorderUpdate(fragment: ConversationFragment<*, *>, valueAnimator: ValueAnimator) {
            fragment.binding?.voiceRecordingContainer?.translationX = (valueAnimator.animatedValue as Int).toFloat()
        }

        // Updates the status rows, scrolling down only when the user was at the bottom.
        @JvmStatic
        fun applyConversationStatus(fragment: ConversationFragment<*, *>, status: ConversationStatus) {
            fragment.conversation.status = status
            val firstVisibleItemPosition = fragment.layoutManager.getFirstVisiblePosition()
            fragment.adapter.updateStatus()
            if (firstVisibleItemPosition in 0..1) fragment.layoutManager?.scrollToPosition(0)
        }

        // Trusting soft-resets the adapter; untrusting only redraws the spam bar.
        @JvmStatic
        fun applyTrustedStatus(fragment: ConversationFragment<*, *>, isTrusted: Boolean) {
            fragment.conversation.setIsTrusted(isTrusted)
            fragment.updateSpamLayout()
            if (isTrusted) fragment.adapter.softReset()
        }

        // Upload finished: the sending row takes its uploaded paths and redraws.
        @JvmStatic
        fun runUpdateConversationInfo(fragment: ConversationFragment<*, *>, messageId: Long, path: String?, thumbnailPath: String?) {
            val messageIndex = fragment.sendingIndexMapper[messageId] ?: return
            val message = fragment.messages.getOrNull(messageIndex)
            message?.markAsUploaded(path, thumbnailPath)
            fragment.adapter.updateMessage(messageIndex, false)
        }
        // endregion
    }
}
