/*
 * Shows one person's set of stories full screen inside a pager: it steps through the photos and
 * videos on a segmented progress bar and lets the viewer reply, react, delete, report or copy a
 * link. onCreate reads the set, or a key for fetching sets, from arguments. onBindingCreated wires
 * touch, gesture and button handlers, then bindSet and bindStory fill the views for the current
 * index. Nearly every state change (touch, dialog, keyboard, visibility, pager scroll, media
 * loaded) funnels into updateStoryPlayback, which starts or pauses both the progress bar and the
 * shared ExoPlayerSingleton. Only the fragment that is visible to the user drives that shared
 * player, through attach and detach callbacks that it re-registers for each video story.
 */
package com.drarotor.pasaj.content.view.story.set

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.cardview.widget.CardView
import androidx.core.view.GestureDetectorCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.Player
import com.drarotor.pasaj.R
import com.drarotor.pasaj.analytics.PatoghAnalytics
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.compareTo
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.glide.ProminentColorExtractorTransformation
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isFalse
import com.drarotor.pasaj.component.setBackgroundTintRes
import com.drarotor.pasaj.component.setDrawableEndRes
import com.drarotor.pasaj.component.setDrawableStartRes
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.toStateList
import com.drarotor.pasaj.content.create.story.NewStoryRequest
import com.drarotor.pasaj.content.view.story.set.dialog.CancelStoryingConfirmationDialog
import com.drarotor.pasaj.content.view.story.set.dialog.StoryActionsDialog
import com.drarotor.pasaj.content.view.story.set.dialog.StoryDeleteConfirmDialog
import com.drarotor.pasaj.content.view.story.set.dialog.StoryPayToChatDialog
import com.drarotor.pasaj.content.view.story.set.dialog.views.StoryViewsBSDialog
import com.drarotor.pasaj.content.view.story.set.util.CustomGestureListener
import com.drarotor.pasaj.content.view.story.set.view.StoriesProgressView
import com.drarotor.pasaj.databinding.FragmentStoryBinding
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.UsernameTypes
import com.drarotor.pasaj.model.content.MediaType
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StoryReaction
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.content.story.StorySets
import com.drarotor.pasaj.model.content.story.StoryStatus
import com.drarotor.pasaj.model.content.story.create.StoryingMedia
import com.drarotor.pasaj.model.user.UserFlags
import com.drarotor.pasaj.model.violation.ViolationReason
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.ContentType
import com.drarotor.pasaj.util.ControlledValueAnimator
import com.drarotor.pasaj.util.DeepLinker
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.SimpleTextWatcher
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.util.video.ExoPlayerSingleton
import com.drarotor.pasaj.view.CustomToast
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Fragment for one story set. It acts as the MVP view for StoryPresenter, as the listener for its
 * dialogs and progress bar, and as the Glide listener that reports when photo stories have
 * finished loading.
 */
class StoryFragment :
    BaseBindingFragment<FragmentStoryBinding, StoryFragment.Listener>()
  , StoryContract.View
    , CancelStoryingConfirmationDialog.Listener
    , StoriesProgressView.StoriesListener
    , StoryActionsDialog.Listener
    , StoryDeleteConfirmDialog.Listener
    , StoryPayToChatDialog.Listener
    , StoryReactionsAdapter.Listener
    , StoryViewsBSDialog.Listener
    , RequestListener<Drawable> {

  @Inject lateinit var presenter: StoryPresenter

  // Set being shown. It is null while the presenter is still fetching sets by the moreSets key;
  // bindSet then hides all story UI.
  private var storySet: StorySet? = null
  // Key passed to presenter.getMoreSets when no set was supplied. Together with storySet it also
  // forms the fragment's identity object.
  private var moreSets: String? = null
  private lateinit var reactionsAdapter: StoryReactionsAdapter

  private val newStoryRequest by lazy { NewStoryRequest() }

  // True while a child dialog is visible; any open dialog pauses playback.
  private var showingActionsDialog = false

  private var storyFileUri: String? = null

  // True from the moment a finger lands on the story until ACTION_UP or ACTION_CANCEL. Holding a
  // finger down pauses playback and fades the controls out.
  private var isPausedByTouch = false

  // Set by failedToLoadMoreSets when the fragment is not visible. The next time it becomes
  // visible, setUserVisibleHint closes it instead of showing it.
  private var disposeOnFocus = false
  private var isActivityPaused = false

  // Records whether the story bound last was a video. It decides whether updateStoryPlayback
  // drives ExoPlayerSingleton and whether a later photo story must detach the player first.
  private var isVideoStory = false
  // Player listener added on attach and removed on detach. It is kept so detach can remove the
  // same instance, and so attach never adds a second one.
  private var eventListener: Player.Listener? = null

  override val statusBarVisible = false
  override val bottomTabsVisible = false

  // Becomes true in onResourceReady for photos. bindStory resets it to false, and until it is true
  // the story will not play and the circular progress stays visible.
  var isMediaLoaded = false
  // Fades the overlay controls from alpha 1 to 0 while the story is held. updateControlsVisibility
  // sets the start delay and duration before each start or reverse.
  private val controlsAlphaAnimator by lazy {
    ControlledValueAnimator.builder(arrayOf(1f, 0f)) { value: Float ->
      binding?.alphaContainer?.alpha = value
    }
        .interpolator(AccelerateInterpolator())
        .duration(OVERLAYS_ANIMATION_DURATION)
        .withNeutralInitialState()
        .listener(object : ControlledValueAnimator.Listener<Float>() {
          override fun onAnimationEnd(animator: ControlledValueAnimator<Float>, isReversed: Boolean, forcedRedraw: Boolean) {
            isControlsAnimationRunning = false
          }
        })
        .build()
  }
  // Set to true on every start or reverse in updateControlsVisibility and cleared when the
  // animation ends.
  internal var isControlsAnimationRunning = false

  // Fades in the overlay that catches touches while reactions or the keyboard are open. The view
  // is made visible at the end of a forward run and hidden at the end of a reverse, so a click on
  // it (which backs out) is only possible while it is shown.
  private val touchOverlayAnimator by lazy {
    ControlledValueAnimator.builder(arrayOf(0f, 1f)) { value: Float ->
      binding?.overlay?.alpha = value
    }
        .interpolator(AccelerateInterpolator())
        .duration(TOUCH_CONSUMER_ANIMATION_DURATION)
        .listener(object : ControlledValueAnimator.Listener<Float>() {
          override fun onAnimationEnd(animator: ControlledValueAnimator<Float>, isReversed: Boolean, forcedRedraw: Boolean) {
            binding?.overlay?.setVisible(!isReversed)
          }
        })
        .build()
  }

  // Start token from PatoghAnalytics.flowStart for the current story. It is passed back unchanged
  // with the success or failure report.
  private var storyViewStartedAt = 0L
  // Guards against reporting more than one outcome per bound story. bindStory clears it, and the
  // first of onLoadFailed or reportStoryViewSuccess sets it.
  private var storyViewOutcomeReported = false

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidSupportInjection.inject(this)
    super.onCreate(savedInstanceState)

    (savedInstanceState ?: arguments)!!.run {
      storySet = getParcelable("storySet")
      moreSets = requireArguments().getString("moreSets")
    }

    // A missing set means the fragment was created by moreSets, so the key must be non-null here.
    // The presenter answers through showMoreSets or failedToLoadMoreSets.
    if (storySet == null) presenter.getMoreSets(moreSets!!)
    else if (userVisibleHint) updateSecureFlag()

    reactionsAdapter = StoryReactionsAdapter(this)
  }

  override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStoryBinding {
    return FragmentStoryBinding.inflate(inflater, container, false)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onBindingCreated(binding: FragmentStoryBinding, savedInstanceState: Bundle?) {
    super.onBindingCreated(binding, savedInstanceState)

    // Taps on the story surfaces or on the next area skip ahead on the progress bar, which in turn
    // calls onNext.
    val clickListener = View.OnClickListener { binding.progress.skip() }

    val tapGestureDetector = GestureDetectorCompat(binding.context, object : CustomGestureListener() {
      override fun onSwipeRight() = true
      override fun onSwipeLeft() = true
      override fun onSwipeUp() = true

      // Swiping down leaves the story viewer. The other swipes are consumed with no action of
      // their own.
      override fun onSwipeDown(): Boolean {
        activity!!.onBackPressed()
        return true
      }

      override fun onClick() {

      }
    })
    // Shared by the background, image and video views. Any press or move pauses playback, and the
    // release resumes it.
    val touchListener = object : View.OnTouchListener {
      private val CLICK_SLOP_THRESHOLD = 64
      private var startX = 0f
      private var startY = 0f
      private var startMillis = 0L

      override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
          MotionEvent.ACTION_DOWN -> {
            startX = event.x
            startY = event.y

            startMillis = SystemClock.uptimeMillis()

            isPausedByTouch = true
            updateStoryPlayback()
            updateControlsVisibility()
          }

          MotionEvent.ACTION_MOVE -> {
            isPausedByTouch = true
            updateStoryPlayback()
            updateControlsVisibility()
          }

          MotionEvent.ACTION_UP -> {
            //Doing this calculation to determine if the movement is nothing more than a simple click.
            val xDiff = abs(startX - event.x).toDouble().pow(2.0)
            val yDiff = abs(startY - event.y).toDouble().pow(2.0)
            val isClick = sqrt(yDiff + xDiff) <= CLICK_SLOP_THRESHOLD

            // The time limit is twice the system tap timeout. A longer hold counts as a
            // pause-to-view rather than a tap, so it does not skip.
            if (isClick && SystemClock.uptimeMillis() - startMillis <= STORY_CLICK_TIMEOUT)
              v.performClick()

            isPausedByTouch = false
            updateStoryPlayback()
            updateControlsVisibility()
          }

          MotionEvent.ACTION_CANCEL -> {
            isPausedByTouch = false
            updateStoryPlayback()
            updateControlsVisibility()
          }
        }
        // The gesture detector sees every event, so a swipe down still closes the viewer even
        // though the same touch paused playback.
        return tapGestureDetector.onTouchEvent(event)
      }
    }
    binding.background.apply {
      setOnTouchListener(touchListener)
      setOnClickListener(clickListener)
    }
    binding.image.apply {
      setOnTouchListener(touchListener)
      setOnClickListener(clickListener)
    }
    binding.video.apply {
      setOnTouchListener(touchListener)
      setOnClickListener(clickListener)
    }
    binding.progress.setStoriesListener(this)
    binding.overlay.setOnClickListener { activity?.onBackPressed() }
    binding.close.setOnClickListener { activity?.onBackPressed() }
    // true asks the touch overlay animator to jump to its hidden state without animating when the
    // view is created.
    updateTouchOverlayVisibility(true)


    binding.options.setOnClickListener {
      val dialog = StoryActionsDialog.newInstance("StoryActionsDialog", storySet)
      dialog.showsDialog = true
      childFragmentManager.beginTransaction()
          .add(dialog, "StoryActionsDialog")
          .commitAllowingStateLoss()
    }

    // The next and prev hit areas are invisible until pressed. Returning false from the touch
    // listener lets the normal click still fire.
    binding.next.apply {
      alpha = 0f
      setOnTouchListener { _, event ->
        when (event.action) {
          MotionEvent.ACTION_DOWN -> binding.next.alpha = 1f
          MotionEvent.ACTION_MOVE -> binding.next.alpha = 1f
          MotionEvent.ACTION_UP -> binding.next.alpha = 0f
          MotionEvent.ACTION_CANCEL -> binding.next.alpha = 0f
        }
        false
      }
      setOnClickListener(clickListener)
    }
    binding.prev.apply {
      alpha = 0f
      setOnTouchListener { _, event ->
        when (event.action) {
          MotionEvent.ACTION_DOWN -> binding.prev.alpha = 1f
          MotionEvent.ACTION_MOVE -> binding.prev.alpha = 1f
          MotionEvent.ACTION_UP -> binding.prev.alpha = 0f
          MotionEvent.ACTION_CANCEL -> binding.prev.alpha = 0f
        }
        false
      }
      setOnClickListener { binding.progress.reverse() }
    }

    binding.reply.apply {
      // The back key is caught while the reply field has focus, so the keyboard closes first and
      // the back press does not pass to the fragment.
      setOnEditTextImeListener { keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) this@StoryFragment.hideSoftInputMethod()
        else false
      }
      // Focus on the reply field stands for the keyboard being shown. That flag pauses playback,
      // leaves fullscreen mode and fades in the touch overlay.
      setOnFocusChangeListener { _, hasFocus ->
        mIsInputMethodShowing = hasFocus
        setFragmentUIProperties()
        updateStoryPlayback()
        updateTouchOverlayVisibility(false)
      }
      addTextChangedListener(object : SimpleTextWatcher() {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
          // The draft is stored on the story itself, so bindStory can restore it when the viewer
          // returns to that story.
          storySet?.currentStory?.replyText = text.toString()
          updateSendButtonEnabledState(binding)
        }
      })
    }
    updateSendButtonEnabledState(binding)
    if (mIsInputMethodShowing) binding.reply.openInputMethodWithDelay()
    binding.send.setOnClickListener {
      val reply = binding.reply.text.toString().trim { it <= ' ' }
      // Rejects empty replies. It also rejects replies whose UTF-16 length exceeds their
      // code-point count by more than 150; each character outside the Basic Multilingual Plane
      // adds one to that gap. For example, 151 such characters give length 302 and 151 code
      // points, a gap of 151, so the reply is refused.
      if (reply.isEmpty()) return@setOnClickListener else if (reply.length - reply.codePointCount(0, reply.length) > 150) {
        CustomToast.error(activity, R.string.you_cannot_send_this_many_emoji_in_one_single_message)
        return@setOnClickListener
      }
      // The payment check runs first. Because of the short-circuit, a reply that triggers the pay
      // dialog never starts a cool-down period.
      if (checkChatPaymentRequirement() || checkMessageCoolDown()) return@setOnClickListener
      storySet?.let {
        presenter.createStoryReplyMessage(
            it,
            it.currentStory!!,
            reply
        )
      }
      binding.reply.setText(null)
      hideSoftInputMethod()
    }

    // Tapping the toggle expands the reaction panel. The adapter then calls
    // onReactionPanelExpansionStatusChanged, which updates playback and the overlays.
    binding.toggleReactions.setOnClickListener { reactionsAdapter.isExpanded = true }
    updateReactionsToggleVisibility()

    reactionsAdapter.isExpanded = false
    binding.reactions.apply {
      adapter = reactionsAdapter
      itemAnimator?.changeDuration = 0
    }
    binding.compose.setOnClickListener { listener?.onMediaPickerClicked(ContentType.STORY) }

    binding.views.setOnClickListener {
      storySet?.currentStory?.let {
        StoryViewsBSDialog.newInstance("StoryViewsBSDialog", it)
            .show(childFragmentManager, "StoryViewsBSDialog")
      }
    }

    // The large retry area just forwards to the posting button, whose click handler
    // updatePostingLayout sets for the current state.
    binding.retryClickableView.setOnClickListener { binding.postingButton.performClick() }

    // Preloading runs before binding, so the remaining photos are already queued in Glide when the
    // first story is shown.
    preloadStories(storySet)
    bindSet(storySet)
  }

  fun onNewStoryCreated() {
    bindSet(storySet)
  }

  fun onStoryingMediaUpdated() {
    binding?.updatePostingLayout()
  }

  fun onStoryingMediaRemoved() {
    bindSet(storySet)
  }

  // Returns 0 when the current story is not a video (or there is none), 1 for a silent video and 2
  // for a video with sound.
  override fun canUseVolumeChange(): Int = storySet?.currentStory?.run {
    if (`is`(MediaType.VIDEO)) if (isSilent) 1 else 2
    else 0
  } ?: 0

  override fun onVolumeChanged() {
    val volumeChange = canUseVolumeChange().takeIf { it != 0 }
    if (volumeChange != null) {
      // A silent video still gets its volume re-applied, but the user is told there is no audio.
      if (volumeChange == 1) {
        CustomToast.info(activity, R.string.this_video_has_no_audio)
      }

      updateAudioVolume()
    }
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    // Becoming visible either closes a fragment whose set fetch has failed or clears the paused
    // flag, since onResume may not run for pager pages. Becoming hidden collapses the reaction
    // panel.
    if (isVisibleToUser) {
      if (disposeOnFocus) {
        activity?.onBackPressed()
      }
      isActivityPaused = false
    } else if (::reactionsAdapter.isInitialized) {
      reactionsAdapter.isExpanded = false
    }

    // Becoming visible rebinds the current story, which re-evaluates playback and (for videos)
    // takes over the shared player. Without a set, only playback is updated.
    storySet?.let { bindStory(it) } ?: updateStoryPlayback()
  }

  override fun isFullscreen() = !mIsInputMethodShowing

  override fun getNavigationBarColor() = Color.BLACK
  override fun getStatusBarColor() = R.color.black_25_percent.toColorInt(context)
  override fun onBackPressed(): Boolean {
    // Back handling works in layers: first collapse the reactions panel, then close the keyboard,
    // and only then let the base fragment handle the press.
    reactionsAdapter.isExpanded.let {
      if (it) reactionsAdapter.isExpanded = false
      return if (it) true else if (mIsInputMethodShowing) {
        hideSoftInputMethod()
        true
      } else super.onBackPressed()
    }
  }

  override fun isSecure(): Boolean = storySet?.shouldPreventScreenshot() == true

  override fun onResume() {
    super.onResume()
    isActivityPaused = false

    updateStoryPlayback()
  }

  override fun onPause() {
    super.onPause()
    isActivityPaused = true

    updateStoryPlayback()
  }

  override fun onDestroyView() {
    // Releases the adapter, the progress bar and the pending Glide image request tied to the views
    // that are being destroyed.
    binding?.run {
      reactions.adapter = null
      progress.destroy()
      getImageRequestManager().clear(image)
    }
    controlsAlphaAnimator.onDestroyView()
    touchOverlayAnimator.onDestroyView()
    super.onDestroyView()
  }

  override fun onDestroy() {
    super.onDestroy()

    presenter.destroy()
  }

  override fun onDialogVisibilityChanged(visible: Boolean) {
    super.onDialogVisibilityChanged(visible)

    // Dialog visibility is tracked only to pause the story while any child dialog is shown.
    showingActionsDialog = visible

    updateStoryPlayback()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    outState.putParcelable("storySet", storySet)
  }

  override fun hideSoftInputMethod(): Boolean {
    val hideSoftInputMethod = super.hideSoftInputMethod()

    // Moving focus to the container triggers the reply field's focus listener, which clears the
    // keyboard flag and resumes playback.
    binding?.let {
      it.reply.clearFocus()
      it.container.requestFocus()
    }

    return hideSoftInputMethod
  }

  override fun failedToLoadMoreSets() {
    // A hidden fragment cannot close itself yet, so the close is deferred until it is next shown.
    if (userVisibleHint && activity != null) requireActivity().onBackPressed()
    else disposeOnFocus = true
  }

  override fun onUserClicked(id: String?, username: String?, picture: String?, name: String?) {
    listener?.onUserClicked(id, username, picture, name)
  }

  override fun onCoinExchangeClicked(min: Int, increment: Int, data: Parcelable?) {
    listener?.onCoinExchangeClicked(min, increment, data)
  }

  // Returns the toast as a Runnable rather than showing it, so the caller chooses when to run it.
  override fun showReplySentSuccessfully() = Runnable {
    CustomToast.success(activity, R.string.message_sent)
  }

  override fun failedToSubmitReaction(position: Int, prevReaction: StoryReaction) {
    val storySet = storySet
    // Rolls back the optimistic reaction from onReactionClicked, but only while the position still
    // exists in the set. The adapter is reset even if that story is no longer current.
    if (storySet != null && position >= 0 && position <= storySet.stories.lastIndex) {
      storySet.stories[position].reaction = prevReaction
      reactionsAdapter.setCurrentReaction(prevReaction)
    }
  }

  override fun onReactionClicked(newReaction: StoryReaction, prevReaction: StoryReaction) {
    storySet?.let {
      // The reaction is applied locally at once, and the old one is sent along so a failure can
      // restore it.
      val story = it.stories[it.currentIndex]
      story.reaction = newReaction
      presenter.submitReaction(story.id, newReaction, it.currentIndex, prevReaction)
    }
    reactionsAdapter.setCurrentReaction(newReaction)
  }

  override fun onSponsorStoryClicked(storySet: StorySet) {
    storySet.currentStory?.let { listener?.sponsorStory(it.id) }
  }

  override fun onCopyStoryLinkClicked(storySet: StorySet) {
    if (requireParentFragment().isAdded && storySet.currentStory != null)
      (MainApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.let {
        val link = DeepLinker.Builder(DeepLinker.Story)
            .append(DeepLinker.Story.Id.of(storySet.currentStory!!.id)).build()
        it.setPrimaryClip(ClipData.newPlainText(link, link))
        CustomToast.success(activity, R.string.copied_to_clipboard)
      }
  }

  override fun onReportStoryClicked(storySet: StorySet) {
    listener?.showViolationReportDialog(
        UsernameTypes.STORY,
        storySet.currentStory!!.id.toString(),
        ViolationReason.SPAM, ViolationReason.VILIFICATION, ViolationReason.VIOLENCE, ViolationReason.PORNOGRAPHY)
  }

  override fun onDeleteStoryClicked(storySet: StorySet) {
    if (requireParentFragment().isAdded && storySet.currentStory != null) {
      val dialog = StoryDeleteConfirmDialog.newInstance("StoryDeleteConfirmDialog", storySet.currentStory!!)
      dialog.showsDialog = true
      dialog.show(childFragmentManager, "StoryDeleteConfirmDialog")
    }
  }

  override fun onConfirmStoryDelete(story: Story) {
    presenter.deleteStory(story)
  }

  override fun onStoryDeletionSuccessful(story: Story) {
    val storySet = storySet ?: return
    // Removes the deleted story and rebinds. For example, with stories A,B,C at index 2, deleting
    // C (i=2) marks it as the last one posted, moves the index to 1 and reports B as the new
    // active story.
    if (storySet.hasStories()) {
      val i = storySet.stories.indexOf(story)
      if (i >= 0) {
        val lastPosted = i == storySet.stories.lastIndex && i >= 1
        storySet.stories.removeAt(i)
        if (i in 1..storySet.currentIndex) storySet.currentIndex = i - 1
        bindSet(storySet)
        listener?.onStoryDeleted(story, if (lastPosted) storySet.stories.last() else null, storySet)
      } else listener?.onStoryDeleted(story, null, storySet)
    } else listener?.onStoryDeleted(story, null, storySet)
  }

  override fun showMoreSets(storySets: StorySets) {
    listener?.showMoreSets(storySets, fragmentIdObject)
  }

  fun onStoriesScrollStateChanged() {
    updateStoryPlayback()
  }

  fun updateStoryPlayback(): Boolean {
    //Force the story to not proceed if fragment doesn't have focus
    val storySet = storySet
    // Focus means a set is loaded, the activity is not paused, the fragment is added and it is the
    // visible page. The return value tells bindStory whether the story may be marked as viewed.
    val hasFocus = storySet != null && !isActivityPaused && isAdded && userVisibleHint
    if (hasFocus) Logger.log(StoryFragment::class.java, "Has focus: $this")

    // Playback also needs the pager to be idle (scroll state 0), no dialog open, media loaded, no
    // finger down, and neither the reactions panel nor the keyboard open.
    val isPlaying = hasFocus
        && listener?.pagerScrollState == 0
        && !showingActionsDialog
        && isMediaLoaded
        && !isPausedByTouch
        && (!reactionsAdapter.isExpanded && !mIsInputMethodShowing)

    //Force the progress bar to not proceed if fragment doesn't have focus
    if (isPlaying) {
      binding?.progress?.startStories(storySet!!.currentIndex)
    } else {
      binding?.progress?.pause()
    }

    if (isVideoStory) {
      // The play and pause callbacks are replaced on every call, so the shared player always acts
      // for the fragment that updated it last.
      ExoPlayerSingleton.setPlayCallback {
        val story = this.storySet?.currentStory
        Logger.log(StoryFragment::class.java, "Updating playback to \"play\" on $this story: $story")
        ExoPlayerSingleton.getInstance().setPlayWhenReady(true)
      }
      ExoPlayerSingleton.setPauseCallback {
        val story = this.storySet?.currentStory
        Logger.log(StoryFragment::class.java, "Updating playback to \"pause\" on $this story: $story")
        ExoPlayerSingleton.getInstance().setPlayWhenReady(false)
      }

      if (isPlaying) ExoPlayerSingleton.play()
      else ExoPlayerSingleton.pause()
    } else {
      val log = if (isPlaying) "play" else "pause"
      val story = storySet?.currentStory
      Logger.log(StoryFragment::class.java, "Updating playback to \"$log\" on $this story: $story")
    }
    updateProgressBarVisibility()
    return hasFocus
  }

  private fun updateAudioVolume() {
    // Global sound-off or a silent story mutes the player; in all other cases it plays at full
    // volume.
    val volumeFactor = if (MainApplication.sSoundOff) 0f
    else if (storySet?.currentStory?.isSilent == true) 0f else 1f
    ExoPlayerSingleton.getInstance().setVolume(volumeFactor)
  }

  private fun setupAttachCallback(story: Story) {
    // Runs when the shared player attaches to this fragment. It adds a single player listener,
    // applies the volume, prepares the story file and puts the player on the video view.
    ExoPlayerSingleton.setAttachCallback {
      Logger.log(StoryFragment::class.java, "Attach called on $this story: $story")
      if (eventListener == null) {
        val playerListener = object : Player.Listener {}
        ExoPlayerSingleton.getInstance().addListener(playerListener)
        eventListener = playerListener
      }

      updateAudioVolume()
      ExoPlayerSingleton.prepareUris(story.fileFull)
      binding?.video?.let {
        it.show()
        it.player = ExoPlayerSingleton.getInstance()
      }
    }
  }

  private fun setupDetachCallback(story: Story) {
    // Undoes the attach step: it removes the listener, stops the player and unhooks and hides the
    // video view, so the next owner starts clean.
    ExoPlayerSingleton.setDetachCallback {
      Logger.log(StoryFragment::class.java, "Detach called on $this story: $story")
      eventListener?.let { ExoPlayerSingleton.getInstance().removeListener(it) }
      eventListener = null
      ExoPlayerSingleton.getInstance().stop()
      binding?.video?.let {
        it.player = null
        it.hide()
      }
    }
  }

  override fun onNext() {
    // Progress-bar events are posted to the view and ignored on hidden pages. Past the last story,
    // control goes to onComplete, which asks the host to load the next set.
    if (userVisibleHint) view?.post {
      val newIndex = storySet!!.currentIndex + 1
      if (newIndex <= storySet!!.stories.size - 1) {
        // Go to next story.
        storySet!!.currentIndex = newIndex
        bindStory(storySet!!)

      } else {
        // We're at the last story.
        onComplete()
      }
    }
  }

  override fun onPrev() {
    if (userVisibleHint) view?.post {
      val newIndex = storySet!!.currentIndex - 1
      if (newIndex >= 0) {
        // Go to previous story.
        storySet!!.currentIndex = newIndex
        bindStory(storySet!!)

      } else {
        // We're at the first story.
        if (listener?.loadStory(false, fragmentIdObject).isFalse()) {
          storySet!!.currentIndex = 0
          bindStory(storySet!!)
        }
      }
    }
  }

  override fun onComplete() {
    if (userVisibleHint) view?.post { listener?.loadStory(true, fragmentIdObject) }
  }

  override fun onReactionPanelExpansionStatusChanged() {
    if (reactionsAdapter.isExpanded) binding?.reactions?.scheduleLayoutAnimation()
    updateStoryPlayback()
    updateTouchOverlayVisibility(false)
    updateReactionsToggleVisibility()
  }

  override fun toggleReactionsExpandedState() {
    reactionsAdapter.isExpanded = !reactionsAdapter.isExpanded
  }

  override fun onConfirmCancelStorying(media: StoryingMedia) {
    newStoryRequest.cancelStoryingMedia(media)
  }

  override fun onStrangerChatExtensionSuccessful() {
    storySet?.payToChatModel?.chattingPrice = 0
    binding?.send?.performClick()
  }

  private fun bindSet(set: StorySet?) {
    val binding = binding ?: return
    // Without a set (still loading), every story control is hidden and only the circular progress
    // remains visible.
    if (set == null) {
      binding.background.hide()
      binding.image.hide()
      binding.video.hide()
      binding.next.hide()
      binding.prev.hide()
      binding.progress.hide()
      binding.topControls.hide()
      binding.close.hide()

      binding.avatar.hide()
      binding.author.hide()
      binding.time.hide()
      binding.options.hide()

      binding.replyContainer.hide()
      binding.reactions.hide()
      binding.views.hide()
      binding.compose.hide()
      binding.posting.hide()
      updateProgressBarVisibility()
      return
    }

    binding.progress.setStoriesCount(set.stories.size)

    getImageRequestManager().load(set.pictureFull)
        .placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder))
        .into(binding.avatar)
    binding.topControls.setOnClickListener { onUserClicked(set.id, null, set.picture, set.name) }
    binding.author.apply {
      text = set.name
      setDrawableStartRes(if (set.flags.has(UserFlags.VERIFIED)) R.drawable.verified_badge else 0)
    }

    bindStory(set)

    binding.next.show()
    binding.prev.show()
    binding.progress.show()

    binding.topControls.show()
    binding.close.show()

    binding.avatar.show()
    binding.author.show()
    binding.time.show()

    // Replies are offered only on other people's sets, and only when the chatting price is not
    // negative. A positive price later triggers the pay dialog on send.
    binding.replyContainer.setVisible(!set.isOwn && set.payToChatModel.chattingPrice >= 0)
    binding.reactions.setVisible(!set.isOwn)
  }

  private fun bindStory(set: StorySet) {
    // Returns early when there is no current story or the fragment is detached. Otherwise it
    // resets the loaded flag and the analytics outcome guard, then starts a new view flow for this
    // story.
    val story = set.currentStory ?: return
    if (!isAdded) return
    isMediaLoaded = false
    storyViewOutcomeReported = false
    val mediaType = if (story.`is`(MediaType.PHOTO)) "photo" else "video"
    storyViewStartedAt = PatoghAnalytics.flowStart(
        "FLOW_STORY_VIEW",
        mapOf("media" to mediaType, "own" to set.isOwn)
    )
    val storyFileFull = story.fileFull
    val binding = binding ?: return
    if (story.`is`(MediaType.PHOTO)) {
      // A photo following a video releases the shared player, but only while this page is visible.
      if (canUseExoPlayerInstance() && isVideoStory) {
        ExoPlayerSingleton.pause()
        ExoPlayerSingleton.detach()
      }
      isVideoStory = false
      binding.background.setBackgroundResource(R.color.black)
      val request = getImageRequestManager().load(storyFileFull)
      // The prominent colour is computed once per story and cached on it. onResourceReady paints
      // the background with that colour.
      if (!story.hasProminentColor())
        request.transform(ProminentColorExtractorTransformation(storyFileFull) { story.prominentColor = it })
      request.listener(this).priority(Priority.IMMEDIATE).into(binding.image)
      storyFileUri = storyFileFull
      binding.progress.prepareForStart(storySet!!.currentIndex)
      // Photos run for IMAGE_STORY_SHOW_DURATION (5000 ms). Videos use the story's own duration.
      binding.progress.setStoryDuration(IMAGE_STORY_SHOW_DURATION)
      // The story is marked as seen only when this page has focus, so preloaded neighbour pages do
      // not send view marks.
      if (updateStoryPlayback()) {
        presenter.markStoryAsViewed(story, set)
        story.status = StoryStatus().apply { add(StoryStatus.IS_SEEN) }
      }
      binding.background.show()
      binding.image.show()
      binding.video.hide()
    } else {
      var sourceChanged = false
      if (canUseExoPlayerInstance()) {
        // Compares the new file with the one this fragment used last. When they match, the player
        // is rewound to 0 instead of being detached and re-attached.
        sourceChanged = storyFileFull != null && storyFileFull == storyFileUri
        if (!sourceChanged) {
          ExoPlayerSingleton.pause()
          ExoPlayerSingleton.detach()
        }
        isVideoStory = true
        storyFileUri = storyFileFull
        // The detach and attach callbacks are registered before ExoPlayerSingleton.attach is
        // requested, and they capture this story.
        setupDetachCallback(story)
        if (!sourceChanged) {
          setupAttachCallback(story)
          ExoPlayerSingleton.attach()
        } else ExoPlayerSingleton.getInstance().seekTo(0)
      }
      storyFileUri = null
      binding.progress.prepareForStart(storySet!!.currentIndex)
      binding.progress.setStoryDuration(story.duration)
      if (updateStoryPlayback()) {
        presenter.markStoryAsViewed(story, set)
        story.status = StoryStatus().apply { add(StoryStatus.IS_SEEN) }
      }
      binding.background.setBackgroundResource(R.color.black)
      binding.background.show()
      binding.image.hide()
      binding.video.show()
    }
    // When sponsored, the elapsed time is replaced by a sponsored indicator.
    val sponsored = story.hasFlag(1.toByte())
    val seen = story.isSending.not()

    binding.time.apply {
      setText(if (sponsored) null else Config.getMinimizedElapsedTime(story.secondsAgo))
      setDrawableEndRes(if (sponsored) R.drawable.sponsored_indicator else 0)
      // Adds 12 dp of end padding while the story is still sending; the options button is hidden
      // in that case.
      setPaddingRelative(
          paddingStart,
          paddingTop,
          if (seen) 0 else 12.dp(context),
          paddingBottom
      )
    }
    binding.options.setVisible(seen)
    binding.reply.setText(story.replyText)
    reactionsAdapter.setCurrentReaction(story.reaction)

    binding.views.setVisible(set.isOwn && story.views > 0)
    // The view count is formatted with digit grouping and the plural form chosen by the raw count.
    binding.views.text =
      getQuantityString(R.plurals.seen_count, story.views, Config.separateCurrencyByThreeDigits(story.views))

    binding.compose.setVisible(set.isOwn && !story.isSending)

    binding.updatePostingLayout()
  }

  private fun preloadStories(set: StorySet?) {
    if (set == null) return
    // Photos are warmed in Glide at high priority. Videos are prepared on the shared player only
    // when this page is visible, after pausing and detaching whatever it held.
    for (story in set) {
      if (story.`is`(MediaType.PHOTO)) {
        getImageRequestManager().load(story.fileFull)
            .priority(Priority.HIGH)
            .preload()
      } else if (canUseExoPlayerInstance()) {
        listener?.usedExoPlayer()

        ExoPlayerSingleton.pause()
        ExoPlayerSingleton.detach()
        ExoPlayerSingleton.getInstance().setPlayWhenReady(false)
        ExoPlayerSingleton.prepareUris(story.fileFull)
      }
    }
  }

  // Only the visible page may touch the shared ExoPlayer instance.
  private fun canUseExoPlayerInstance(): Boolean {
    return userVisibleHint
  }

  // Shows the upload card for a story that is still being posted and hides it otherwise. A failed
  // upload gets a red card with retry, and one in progress gets the primary-coloured card with a
  // cancel button.
  private fun FragmentStoryBinding.updatePostingLayout(): CardView = posting.apply {
    val story = storySet?.currentStory?.storyingMedia
    if (story == null) {
      hide()
      return this
    }

    if (story.isFailed) {
      retryClickableView.isEnabled = true
      postingProgress.hide()
      postingIcon.show()
      ImageViewCompat.setImageTintList(postingIcon, Color.WHITE.toStateList())
      postingMessage.setTextColor(Color.WHITE)
      postingButton.apply {
        setTextRes(R.string.retry)
        setTextColor(Color.WHITE)
        setBackgroundTintRes(R.color.red_stroke)
        setOnClickListener { newStoryRequest.retryStoryingMedia(story) }
      }
      setCardBackgroundColor(R.color.red.toColorInt(context))
    } else {
      retryClickableView.isEnabled = false
      val onCardColor = R.color.colorOnPrimary.toColorInt(context)
      postingProgress.apply {
        // The progress turns indeterminate while the percentage is 0 or less. The checks avoid
        // re-applying values that are already set.
        if (isIndeterminate != (story.totalPercentage <= 0)) {
          setIndeterminate(story.totalPercentage <= 0)
        }
        if (progress != story.totalPercentage.toFloat()) {
          progress = story.totalPercentage.toFloat()
        }
        show()
      }
      postingIcon.hide()
      ImageViewCompat.setImageTintList(postingIcon, onCardColor.toStateList())
      postingMessage.setTextColor(onCardColor)
      postingButton.apply {
        setTextRes(R.string.cancel_posting)
        setTextColorRes(R.color.colorOnSurface)
        setBackgroundTintRes(R.color.colorSurface)
        setOnClickListener {
          CancelStoryingConfirmationDialog.newInstance("CancelStoryingConfirmationDialog", story)
              .show(childFragmentManager, "CancelStoryingConfirmationDialog")
        }
      }
      setCardBackgroundColor(R.color.colorPrimary.toColorInt(context))
    }
    // The message is picked in this order: posting failure first, then composing failure, then
    // composing, and finally sending. The percentage is passed as the format argument.
    postingMessage.text = string(
        when {
          story.isStoryingFailed -> R.string.error_in_sending_story
          story.isComposingFailed -> R.string.error_in_composing_video
          story.isComposing -> R.string.composing_video_percent
          else -> R.string.sending_story_with_percent
        },
        story.totalPercentage
    )
    show()
  }

  // Any positive price blocks the send and opens the pay dialog. After payment,
  // onStrangerChatExtensionSuccessful sets the price to 0 and clicks send again.
  private fun checkChatPaymentRequirement() = if ((storySet?.payToChatModel?.chattingPrice ?: 0) > 0) {
    StoryPayToChatDialog.newInstance("StoryPayToChatDialog", storySet!!.payToChatModel)
        .show(childFragmentManager, "StoryPayToChatDialog")
    true
  } else false

  private fun checkMessageCoolDown(): Boolean {
    val startingTimestamp = System.currentTimeMillis()
    // Positive when the stored release time is still in the future.
    val coolDownTimestamp = listener?.messageCoolDownMillis?.compareTo(startingTimestamp)

    // For example, with a 3000 ms cool-down, a send at 10,000 stores 13,000. A second send at
    // 12,000 then sees 13,000 > 12,000 and is refused with a warning.
    return if ((coolDownTimestamp ?: 0) > 0) {
      CustomToast.warning(activity, R.string.message_cool_down_warning)
      true
    } else {
      //stores the time until which the next message is held back
      listener?.messageCoolDownMillis =
        startingTimestamp + SharedPreference.Default.getInstance().getMessageCoolDownMillis()
      false
    }
  }

  // Returns false so Glide still handles the failure itself. The first failure for the current
  // story is reported as a failed view flow.
  override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean =
      false.also {
        if (!storyViewOutcomeReported) {
          storyViewOutcomeReported = true
          PatoghAnalytics.flowFailure(
              "FLOW_STORY_VIEW",
              "glide_load",
              storyViewStartedAt,
              e
          )
        }
      }

  // A loaded photo lets playback begin and paints the background with the prominent colour, or 0
  // when there is none. It returns false so Glide still puts the image into the view.
  override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
    isMediaLoaded = true
    updateStoryPlayback()
    binding?.background?.setBackgroundColor(storySet?.currentStory?.prominentColor ?: 0)
    reportStoryViewSuccess()
    return false
  }

  // Reports success at most once per bound story. Once an outcome has been reported, later calls
  // do nothing.
  fun reportStoryViewSuccess() {
    if (storyViewOutcomeReported) return
    storyViewOutcomeReported = true
    PatoghAnalytics.flowSuccess(
        "FLOW_STORY_VIEW",
        storyViewStartedAt
    )
  }

  // Identity of this page: the set if present, otherwise the moreSets key. The host uses it to
  // target loadStory and showMoreSets.
  private val fragmentIdObject: Comparable<*>
    get() = getFragmentIdObject(storySet, moreSets)

  private fun updateSendButtonEnabledState(binding: FragmentStoryBinding) {
    binding.send.let {
      // Send is enabled only when the reply has something besides characters up to space.
      it.isEnabled = binding.reply.text.toString().trim { c -> c <= ' ' }.isNotEmpty()
    }
  }

  private fun updateControlsVisibility() {
    // When held, the controls fade out after a delay of 1.5 times the click timeout (three tap
    // timeouts), so a quick tap does not flash them. On release they come back in a third of the
    // time, 370/3 = 123 ms.
    if (isPausedByTouch) {
      controlsAlphaAnimator.apply {
        setStartDelay((STORY_CLICK_TIMEOUT * 1.5f).toInt())
        setDuration(OVERLAYS_ANIMATION_DURATION)
        start()
      }
    } else {
      controlsAlphaAnimator.apply {
        setDuration(OVERLAYS_ANIMATION_DURATION / 3)
        setStartDelay(0)
        reverse()
      }
    }
    isControlsAnimationRunning = true
  }

  private fun updateTouchOverlayVisibility(cancelAnimation: Boolean) {
    // The overlay is shown while the reactions panel or the keyboard is open. A tap on it then
    // backs out, which closes that panel or keyboard first.
    if (reactionsAdapter.isExpanded || mIsInputMethodShowing) touchOverlayAnimator.start(cancelAnimation)
    else touchOverlayAnimator.reverse(cancelAnimation)
  }

  private fun updateReactionsToggleVisibility() {
    binding?.let {
      it.toggleReactions.setVisible(!reactionsAdapter.isExpanded)
    }
  }

  private fun updateProgressBarVisibility() {
    val binding = binding ?: return
    // Avoid null pointer exception if run before onBindingCreated() is finished
    binding.circularProgress.setVisible(storySet == null || !isMediaLoaded)
  }

  fun getFragmentId() = Companion.getFragmentId(getFragmentIdObject(this))

  override fun toString(): String = storySet?.let { "StoryFragment: $it" } ?: moreSets?.let { "StoryFragment: $it" } ?: super.toString()

  interface Listener {
    // Absolute time in milliseconds before which another reply is refused. It is shared through
    // the host, so the limit spans all story pages.
    var messageCoolDownMillis: Long
    // Pager scroll state; only 0 lets a story play.
    var pagerScrollState: Int

    // Asks the host to move to the next set (true) or the previous set (false) for the page
    // identified by target. It returns whether the host handled the move.
    fun loadStory(loadNext: Boolean, target: Any): Boolean
    fun onStoryDeleted(story: Story, newActive: Story?, set: StorySet)

    fun onUserClicked(id: String?, username: String?, picture: String?, name: String?)
    fun onCoinExchangeClicked(min: Int, increment: Int, data: Parcelable?)

    fun sponsorStory(id: Long)
    fun showViolationReportDialog(usernameType: UsernameTypes, id: String, vararg reasons: ViolationReason)
    fun showMoreSets(storySets: StorySets, target: Any)
    fun onMediaPickerClicked(contentType: ContentType)
    fun usedExoPlayer()
  }

  companion object {
    /**
     * Maximum duration of a touch that still counts as a tap; the controls fade-out delay is also
     * derived from it.
     */
    private val STORY_CLICK_TIMEOUT = ViewConfiguration.getTapTimeout() * 2

    const val IMAGE_STORY_SHOW_DURATION = 5000
    const val OVERLAYS_ANIMATION_DURATION = 370
    const val TOUCH_CONSUMER_ANIMATION_DURATION = 300

    fun newInstance(title: String, set: StorySet) = newInstance(title, set, moreSets = null)
    fun newInstance(title: String, moreSets: String) = newInstance(title, set = null, moreSets)
    /**
     * Exactly one of set or moreSets is meant to be supplied. The fragment starts hidden so it
     * does not grab the shared player before the pager shows it.
     */
    private fun newInstance(title: String, set: StorySet?, moreSets: String?) = StoryFragment().apply {
      arguments = ParcelableBuilder.of(BaseFragment.init(title)).apply {
        inAs(set, "storySet")
        inAs(moreSets, "moreSets")
      }.build()

      userVisibleHint = false
    }

    /**
     * A fragment's numeric id is the hash of its identity object, so it can be computed from the
     * arguments or the fragment without a live instance.
     */
    fun getFragmentId(set: StorySet?, moreSets: String?) = getFragmentIdObject(set, moreSets).hashCode()
    fun getFragmentId(idObject: Any) = idObject.hashCode()
    fun getFragmentId(fragment: Fragment) = getFragmentId(getFragmentIdObject(fragment))

    fun getFragmentIdObject(fragment: Fragment): Comparable<*> = fragment.requireArguments().run {
      getFragmentIdObject(getParcelable("storySet"), getString("moreSets"))
    }
    /**
     * Falls back to the moreSets key and requires it to be non-null when there is no set.
     */
    fun getFragmentIdObject(set: StorySet?, moreSets: String?): Comparable<*> = set ?: moreSets!!
  }
}
