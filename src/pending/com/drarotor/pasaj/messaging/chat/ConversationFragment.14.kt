package com.drarotor.pasaj.messaging.chat

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AccelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ArrayRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.intro.IntroTouchListener
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.list.sticky.StickyHeadersLinearLayoutManager
import com.drarotor.pasaj.content.edit.video.MultiScreenClickListener
import com.drarotor.pasaj.databinding.ChatLayoutBinding
import com.drarotor.pasaj.databinding.ChatPinnedMessageLayoutBinding
import com.drarotor.pasaj.databinding.ChatSpamLayoutBinding
import com.drarotor.pasaj.games.ludo.game.LudoGameCallbacks
import com.drarotor.pasaj.messaging.chat.club.ClubFragment
import com.drarotor.pasaj.messaging.chat.debug.ChatDebugExperiments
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
import com.drarotor.pasaj.user.suggestion.SuggestionsViewHelper
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.ScrollAwareFabBehavior
import com.drarotor.pasaj.util.prefs.ChatInterfaceHelper
import com.drarotor.pasaj.view.pager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Base screen for a single conversation. Subclasses provide the title drawable, toolbar click
 * handling and supported attachment types. This class wires the toolbar, selection actions,
 * composer, voice recording and sticker panel around one shared adapter.
 */
@SuppressLint("UseSparseArrays")
abstract class ConversationFragment<Listener : ConversationFragment.Listener, Presenter : ConversationPresenter<*>> : BaseBindingFragment<ChatLayoutBinding, Listener>(),
    ConversationContract.View,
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
    protected lateinit var adapter: ConversationAdapter<*>
    private var debugAutoReplyBar: DebugAutoReplyBar? = null
    var layoutManager: StickyHeadersLinearLayoutManager<ConversationAdapter<*>>? = null
    private var dragSelectTouchListener: DragSelectTouchListener? = null
    var fabScrollBehavior: ScrollAwareFabBehavior? = null
    var isAttachmentViewVisible = false
    var isRecordingVoice = false
    var isStickerPanelShowing = false
    private var recordingAnimationFinished = false
    private var stickersPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private val messages = ArrayList<Message>()

    companion object {
        @JvmStatic
        fun init(name: String, focusOnInput: Boolean): Bundle {
            val bundle = BaseFragment.init(name)
            bundle.putBoolean("focusOnInput", focusOnInput)
            return bundle
        }
    }

    abstract fun getTitleStartDrawable(): Drawable?
    abstract fun onToolbarClicked()

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindingCreated(binding: ChatLayoutBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        // On back pressed
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Quick-reply panel consumes back first
                if (ChatDebugExperiments.QUICK_REPLY_ENABLED && debugAutoReplyBar?.consumeBackPress() == true) {
                    // Strip the panel trigger from the draft
                    val draft = binding.messageEdit.text?.toString() ?: return
                    val marker = DebugAutoReplyStore.getPanelTrigger(requireContext())
                    // Only rewrite the draft when it contains the panel trigger. Moving the cursor
                    // to the end of the cleaned text keeps typing from resuming in the middle.
                    if (kotlin.text.z_2.B(draft, marker, false)) {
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
                    // Turn this callback off before re-dispatching back, so the dispatcher skips
                    // it and does not call it again recursively. It is turned back on right after,
                    // so the next back press is intercepted again.
                    isEnabled = false
                    requireActivity().onBackPressed()
                    isEnabled = true
                }
            }
        })

        onInflateStubs(binding)

        // Setup the title
        binding.toolbar.setOnClickListener(ConversationClickListener(this, 0))
        binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(getTitleStartDrawable(), null, getTitleEndDrawable(), null)

        // Dismiss the options button
        binding.optionsButton.hide()

        // Setup selection cancellation button
        binding.cancelSelectionButton.setOnClickListener(ConversationClickListener(this, 5))

        // Initialize the selection toolbar
        updateSelectionToolbar(immediate = true)

        // Reply button
        binding.replyButton.setOnClickListener(ConversationClickListener(this, 7))

        // Copy button
        binding.copyButton.setOnClickListener(ConversationClickListener(this, 8))

        // Forward button
        val themeProvider = getThemeProvider()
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
        val backgroundPlaceholder = DrawableBuilder.ofColor(themeProvider.getThemeColor(4.toByte(), getContext(binding)))
        val setBackground = { background: Drawable? -> binding.background.setImageDrawable(background) }
        // A custom background is loaded only when a background type is set. Club screens also need
        // club background sync turned on; otherwise the theme color placeholder is used directly.
        if (ChatInterfaceHelper.getBgType() != 0 && (this !is ClubFragment || ChatInterfaceHelper.getSyncClubsBg())) {
            imageRequestManager
                .f(ChatInterfaceHelper.getBackground())
                .transition(GenericTransitionOptions.withNoTransition())
                .r(backgroundPlaceholder)
                .j(backgroundPlaceholder)
                .x(ChatInterfaceHelper.getBgContentSignature())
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
        // Without an item animator, message inserts and updates appear instantly and do not
        // animate.
        binding.recycler.itemAnimator = null
        // On Android 10 and later, clear any gesture exclusion rects on the list so system back
        // and edge gestures work normally over it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ViewCompat.setSystemGestureExclusionRects(binding.recycler, emptyList())

        // Setup message swipe to reply helper
        ItemTouchHelper(SwipeToReplyHelper(this, requireContext())).attachToRecyclerView(binding.recycler)

        // Setup recycler's scroll listener to make the FAB appear and disappear
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The FAB's visibility is re-evaluated on every scroll delta, not just when
                // scrolling settles.
                fabScrollBehavior?.toggleFabVisibility(binding.scrollDownButton, recyclerView, 0)
            }
        })

        // Setup the touch listener that drag-selects messages
        dragSelectTouchListener = DragSelectTouchListener.create(requireContext(), adapter) {
            // A drag-select gesture turns on selection mode before any items are toggled.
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
            suggestionsHelper.setupAutoComplete(this)
            setOnTouchListener(IntroTouchListener(this@ConversationFragment, 3))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Any text change recomputes the send button. The quick-reply panel also
                    // follows the draft, so typing or removing the trigger opens or closes it.
                    updateSendButton(sendButtonWasEnabled = false)
                    updateQuickReplyPanelFromCompose()
                }

                override fun afterTextChanged(p0: Editable?) {}
            })
            addTextChangedListener(NotTypingTextWatcher(this@ConversationFragment), true)
            setOnEditTextImeListener(LudoGameCallbacks(binding, 11))
        }

        // Setup attachment button click listener
        binding.attachmentButton.setOnClickListener(ConversationClubClickListener(this, themeProvider, 0))

        // Voice button click listener
        binding.voiceButton.setOnClickListener(MultiScreenClickListener(4))

        // Setup voice button touch listener (Used for recording voice)
        binding.voiceButton.setOnTouchListener(object : View.OnTouchListener {
            private val mAlphaInterpolator = AccelerateInterpolator(0.5f)
            var mX = 0f
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                with(this@ConversationFragment) {
                    with(binding) {
                        return when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // Returning false on ACTION_DOWN turns down the whole gesture. No
                                // MOVE or UP events for it reach this listener, so recording can't
                                // start halfway through.
                                if (checkChatPaymentRequirement(3)) return false

                                // The start x and the slide hint are reset only when recording
                                // actually started. Otherwise a stale mX from an earlier gesture
                                // would skew the drag.
                                if (isVoiceRecordingDisabled(checkIntegrity = true)) false
                                else onVoiceRecordingStarted().also {
                                    if (it) {
                                        mX = event.x
                                        slideText.translationX = 0f
                                        slideText.alpha = 1f
                                    }
                                }
                            }
                            // Lifting the finger ends the recording with false. Sliding far
                            // enough, handled below, ends it with true instead.
                            MotionEvent.ACTION_UP -> onVoiceRecordingFinished(false)
                            MotionEvent.ACTION_MOVE -> {
                                // Drag handling waits until the start animation has finished.
                                // Moves that arrive earlier are ignored and return false.
                                if (isRecordingVoice && recordingAnimationFinished) {
                                    val isRtl = Config.isRtl
                                    val direction = if (isRtl) 1 else -1
                                    val newMX: Float = event.x - mX
                                    // The drag is clamped so the icon only moves toward the
                                    // recording time label. In LTR the direction is -1: a drag of
                                    // -30 is kept, and a drag of +20 becomes 0. RTL mirrors this.
                                    val newLMX = (if (direction * newMX < 0) 0.toFloat() else newMX)
                                    voiceRecordingIcon.translationX = newLMX
                                    // The available travel is the gap between the recording time
                                    // label and the icon's near edge, measured on the side that
                                    // matches the layout direction.
                                    val recordingLength = abs((if (isRtl) recordingTime.left else recordingTime.right) - if (isRtl) voiceRecordingIcon.right else voiceRecordingIcon.left).toFloat()
                                    val diffRecordingAndXPosition = recordingLength - slideText.measuredWidth
                                    val remainingDistance = recordingLength - abs(newLMX) - slideText.measuredWidth
                                    // The hint slides at half the icon's speed, so it stays
                                    // between the icon and the time label.
                                    slideText.translationX = newLMX / 2.toFloat()
                                    // The hint fades as the icon nears the limit. For example,
                                    // with a travel of 300 and a hint width of 100 the ratio's
                                    // denominator is 200. A drag of 150 leaves 50, so 50/200 =
                                    // 0.25 is fed to the accelerate interpolator.
                                    slideText.alpha = mAlphaInterpolator.getInterpolation(remainingDistance / diffRecordingAndXPosition)
                                    // Once the remaining distance reaches zero, recording finishes
                                    // with true. In the example above that happens at a drag of
                                    // 200 or more. Later moves in the same gesture can call this
                                    // again if isRecordingVoice is still set.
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
        // true tells the first update that the button started enabled, unlike the text-change
        // path, which passes false.
        updateSendButton(true)

        // Initialize and update stickers panel height
        updateStickerPanelHeight()

        binding.stickerButton.setOnClickListener(ConversationClickListener(this, 4))
        binding.emojiButton.show()

        (binding.stickersTab.layoutParams as ViewGroup.MarginLayoutParams).marginStart = dp(43)
        val tabSelectedListener = StickerTabSelectedListener(this, binding.stickersPager)
        binding.emojiButton.setOnClickListener(ConversationBindingClickListener(this, binding, 1))
        binding.stickerSettingsButton.setOnClickListener(ConversationClickListener(this, 6))
        binding.stickersPager.run {
            setStickersTabSelectedListener(tabListener = tabSelectedListener)
            setupStickerTabs(null)
            adapter = stickersPagerAdapter
            // The callback is kept in a field so it can be unregistered from the pager later.
            registerOnPageChangeCallback(StickersPageChangeListener(themeProvider, this@run, this@ConversationFragment, binding).also { stickersPageChangeCallback = it })
        }

        // Tab icons and the panel button are refreshed after the pager and adapter are attached,
        // so they show the current page.
        updateStickersTabIconsSelectedState()
        updateStickerPanelButton()

        if (ChatDebugExperiments.QUICK_REPLY_ENABLED) {
            binding.root.findViewById<ViewStub?>(R.id.debug_auto_reply_stub)?.let { stub ->
                if (stub.parent != null) {
                    val panel = stub.inflate()
                    debugAutoReplyBar = DebugAutoReplyBar(
                            requireContext(),
                            panel,
                            ::onDebugAutoReplyMessage,
                            { this.binding?.messageEdit?.setText(it) },
                    )
                    // Sync the bar with the current draft
                    debugAutoReplyBar?.onComposeTextChanged(binding.messageEdit.text?.toString() ?: "")
                }
            }
        }
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): ChatLayoutBinding = ChatLayoutBinding.inflate(inflater, container, false)

    /**
     * These two layouts are optional and can stay null. Every use goes through safe calls, so
     * screens without them skip the spam and pinned setup.
     */
    private var spamBinding: ChatSpamLayoutBinding? = null
    private var pinnedBinding: ChatPinnedMessageLayoutBinding? = null

    override fun removeStickerPack(id: Int) {
        openDialog(RemoveStickerPackConfirmDialog.newInstance("RemoveStickerPackConfirmDialog", getThemeProvider(), id))
    }

    @ArrayRes
    abstract fun getMediaPickerSupportedAttachmentsArrayResId(): Int

    override fun onConfirmDelete(messages: ArrayList<Message>, forAll: Boolean) {
        // Deletion only runs for conversation id type 0; any other type ignores the confirmation.
        if (conversationIdType != 0) return

        // The presenter runs the deletion through the executor helper. Selection is cleared right
        // away, without waiting for that work to finish.
        FragmentExecutorHelper.submitWithMain {
            presenter.deleteMessages(messages, forAll)
        }
        cancelMessageSelection()
    }
}
