/*
 * Shows a profile as a three-column grid whose first row is a header and whose last row is a
 * load-more or status row. ProfilePresenter drives it through the ProfileContract.View callbacks,
 * and taps on adapter rows are passed on to the host's Listener. Presenter results fill or patch
 * the ProfileAdapter's data provider, a Profile, and the fragment then resets or updates adapter
 * rows, many of them posted to the recycler's queue. A long press starts drag selection, and the
 * selected count drives an animator that swaps the options button for cancel and delete.
 * Confirming deletion marks the posts and asks the presenter to delete them; a later deletion
 * notice removes and re-indexes them in both the live and the cached post lists. A card above the
 * grid shows the state of medias in NewPostRequest's shared posting list.
 */
package com.drarotor.pasaj.profile

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.CheckResult
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import com.afollestad.dragselectrecyclerview.Mode
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isNullOrTrue
import com.drarotor.pasaj.component.isTrue
import com.drarotor.pasaj.component.setBackgroundTintRes
import com.drarotor.pasaj.component.setDrawableEnd
import com.drarotor.pasaj.component.setDrawableEndRes
import com.drarotor.pasaj.component.setDrawableTint
import com.drarotor.pasaj.component.setDrawableTintRes
import com.drarotor.pasaj.component.setRippleRes
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.takeUnlessThis
import com.drarotor.pasaj.component.toStateList
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.content.create.post.NewPostRequest
import com.drarotor.pasaj.databinding.FragmentProfileBinding
import com.drarotor.pasaj.followings.dialog.CancelPostingConfirmationDialog
import com.drarotor.pasaj.games.castle.invasions.CastleInvasionsFragment
import com.drarotor.pasaj.model.content.MediaType
import com.drarotor.pasaj.model.content.post.PostDetails
import com.drarotor.pasaj.model.content.post.PostDigest
import com.drarotor.pasaj.model.content.post.create.PostingMedia
import com.drarotor.pasaj.model.content.story.CreatedStory
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StoryDigest
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.content.story.StorySets
import com.drarotor.pasaj.model.content.story.create.StoryingMedia
import com.drarotor.pasaj.model.games.castle.CastleDigest
import com.drarotor.pasaj.model.games.castle.CastleIncomingAttackModel
import com.drarotor.pasaj.model.games.castle.UpdateCastleInvaderModel
import com.drarotor.pasaj.model.games.castle.UpdateCastleSoldiersModel
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.profile.Profile
import com.drarotor.pasaj.model.profile.dailyrank.UserDailyLeagueDesignation
import com.drarotor.pasaj.model.user.achievements.AchievementThumb
import com.drarotor.pasaj.profile.emblem.EmblemOverlayController
import com.drarotor.pasaj.profile.emblem.EmblemPlaybackStore
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.ContentType
import com.drarotor.pasaj.util.ControlledValueAnimator
import com.drarotor.pasaj.util.FadingToolbarAnimator
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.CustomToast
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.profile.Attribute
import com.yandex.metrica.profile.UserProfile
import dagger.android.support.AndroidSupportInjection
import java.util.AbstractMap
import javax.inject.Inject
import kotlin.math.pow

/**
 * Implements the presenter's view contract, the adapter's row callbacks and the listeners of both
 * confirmation dialogs, so each of them calls straight back into this fragment.
 */
class ProfileFragment : BaseBindingFragment<FragmentProfileBinding, ProfileFragment.Listener>(), ProfileContract.View, ProfileAdapter.Listener, DeleteImagesConfirmDialog.Listener, CancelPostingConfirmationDialog.Listener {
    /**
     * Injected in onCreate. Every presenter call below depends on that having run first.
     */
    @Inject
    lateinit var presenter: ProfilePresenter
    /**
     * Makes the maximum-selection warning appear only once per gesture. A consumed click or a
     * successful long click clears it, so the next limit hit warns again.
     */
    private var hasShownMaximumSelectionReachedMessage = false
    override val statusBarVisible = false
    /**
     * Gives the first and last visible adapter positions. Before a layout manager exists, or after
     * onDestroyView nulls it, the result is [0, 0].
     */
    override fun getAdapterVisibilityRange(): IntArray = layoutManager?.let { intArrayOf(it.findFirstVisibleItemPosition(), it.findLastVisibleItemPosition()) } ?: intArrayOf(0, 0)
    /**
     * Built in onCreate with no data provider, so it outlives each view. A null dataProvider means
     * no profile has reached it yet, which onResume checks.
     */
    internal lateinit var adapter: ProfileAdapter

    /**
     * A controller responsible for full-screen emblem overlay presentation.
     */
    private val emblemOverlayController by lazy { EmblemOverlayController(this) }

    /**
     * Nullable and cleared in onDestroyView, so scroll and toggle calls that arrive with no view
     * do nothing.
     */
    private var layoutManager: GridLayoutManager? = null
    private var dragSelectTouchListener: DragSelectTouchListener? = null
    private var toolbarAnimator: FadingToolbarAnimator? = null
    /**
     * Lazily built animator for selection mode. Fraction 0 is the normal toolbar and 1 is
     * selection mode: cancel fades, scales and spins in, options fades and flattens out, and the
     * title slides aside.
     */
    private val toolbarActionsSelectionModeAnimator: ControlledValueAnimator<Float> by lazy {
        ControlledValueAnimator.builder(arrayOf(0f, 1f)) { fraction: Float ->
            binding?.apply {
                cancel.alpha = fraction
                cancel.scaleX = fraction
                cancel.scaleY = fraction
                // Rotation follows the square of the fraction. At 0.5 it is 45 degrees and at 1 it
                // is 180, so the spin speeds up toward the end.
                cancel.rotation = (fraction.toDouble().pow(2.0) * 180).toFloat()
                // The sign flips in right-to-left layouts, so at fraction 1 the title is always
                // 32dp further toward the layout's end.
                toolbarTitle.translationX = (if (Config.isRtl()) -1 else 1) * fraction * Config.convertDpToPx(root.context, 32f)
                options.alpha = 1 - fraction
                options.scaleY = 1 - fraction
            }
        }
                .duration(SELECTED_POSTS_TOOLBAR_ANIMATION_DURATION)
                .interpolator(AccelerateDecelerateInterpolator())
                .listener(object : ControlledValueAnimator.Listener<Float>() {
                    override fun onAnimationStart(animator: ControlledValueAnimator<Float>, reversing: Boolean, forcedRedraw: Boolean) {
                        binding?.apply {
                            // A forward run shows cancel and delete before they animate in. A
                            // reverse run leaves them visible until onAnimationEnd hides them.
                            if (!reversing) {
                                cancel.show()
                                delete.show()
                            }
                        }
                        updateToolbarTitle()
                        // Passing true here still leaves pull-to-refresh off while the adapter is
                        // in selection mode, because setSwipeRefreshLayoutEnabled checks that too.
                        setSwipeRefreshLayoutEnabled(true)
                    }

                    override fun onAnimationEnd(animator: ControlledValueAnimator<Float>, reversed: Boolean, forcedRedraw: Boolean) {
                        binding?.apply {
                            if (reversed) {
                                cancel.hide()
                                delete.hide()
                            }
                        }
                        // The title is refreshed at both ends of a run, so it matches the
                        // selection count once the toolbar has settled.
                        updateToolbarTitle()
                        setSwipeRefreshLayoutEnabled(true)
                    }
                })
                .build()
    }
    /**
     * Where toggleScroll jumped away from, so a second toggle can return there. Zero means nothing
     * is saved, and a pull-to-refresh resets it.
     */
    private var prevScrollPosition = 0

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentProfileBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first, so the presenter is set before super.onCreate and before the
        // adapter exists.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // The adapter gets this fragment as its row listener and no data, until the presenter
        // delivers a profile.
        adapter = ProfileAdapter(this, null)
    }

    override fun onBindingCreated(binding: FragmentProfileBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // Points the static owner at this fragment while its view exists. onDestroyView clears it
        // only if it still points here.
        lifeCycleOwner2 = this
        with(binding) {
            cancel.setOnClickListener { cancelPostSelection() }
            // At bind time the toolbar is moved to the state that matches the adapter. Outside
            // selection mode that means reversing to fraction 0.
            updateSelectionToolbar(true)
            coins.setOnClickListener { listener?.onEarnCoinsClicked() }
            options.setOnClickListener { listener?.onProfileOptionsClicked() }
            // Built on the application context with prediction of item animations turned off.
            val manager = object : GridLayoutManager(MainApplication.getAppContext(), 3) {
                override fun supportsPredictiveItemAnimations(): Boolean = false
            }
            // The header and the trailing load-more row span the whole grid width
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With 10 items, positions 0 and 9 take all 3 spans, and positions 1 to 8 fill one
                // cell each.
                override fun getSpanSize(position: Int): Int =
                        if (position == 0 || position == adapter.itemCount - 1) manager.spanCount else 1
            }
            layoutManager = manager

            recycler.layoutManager = manager
            recycler.adapter = adapter
            // Drag selection in RANGE mode with a 72dp hotspot at the top and bottom edges. It
            // becomes active only when onPostLongClicked calls setIsActive(true, position).
            val dragListener = DragSelectTouchListener.create(MainApplication.getAppContext(), adapter) {
                hotspotHeight = 72.dp(context)
                hotspotOffsetTop = 0
                hotspotOffsetBottom = 0
                mode = Mode.RANGE
            }
            recycler.addOnItemTouchListener(dragListener)
            dragSelectTouchListener = dragListener
            toolbarAnimator = object : FadingToolbarAnimator(this@ProfileFragment, true, false, toolbar, null, toolbarTitle, null, false) {
                // Called by the scroll-driven animator with a color and a fraction. Button
                // elevation scales from 0 to app_bars_elevation, and the three icons are retinted
                // to the color.
                override fun onAnimateViews(color: Int, fraction: Float) {
                    val elevation = binding.root.context.resources.getDimension(R.dimen.app_bars_elevation) * fraction
                    arrayOf<View>(binding.cancel, binding.coins, binding.options, binding.vip, binding.qr).forEach { it.elevation = elevation }
                    binding.cancel.setImageDrawable(Config.tintDrawable(binding.root.context, R.drawable.cancel_on_primary, color))
                    binding.coins.icon = Config.tintDrawable(binding.root.context, R.drawable.earn_coins, color)
                    binding.options.icon = Config.tintDrawable(binding.root.context, R.drawable.more, color)
                }
            }
            // The VIP button is tinted by membership state: white with black icons while active,
            // red with yellow icons once expired.
            if (!Config.isMembershipExpired()) {
                vip.setBackgroundTintRes(R.color.white)
                icVip.setDrawableTintRes(R.color.black)
                icCrown.setDrawableTintRes(R.color.black)
            } else {
                vip.setBackgroundTintRes(R.color.red_bg)
                icVip.setDrawableTintRes(R.color.yellow_bg)
                icCrown.setDrawableTintRes(R.color.yellow_bg)
            }
            vip.visible()
            vip.setOnClickListener { listener?.showVipDialog() }
            qr.setOnClickListener {
                // The QR sheet gets the adapter's current data provider, which is null if no
                // profile has loaded yet.
                openDialog(QRProfileBottomSheet.newInstance("QRProfileBottomSheet", adapter.dataProvider))
            }
            recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // More posts are requested only on downward scrolls, and not while the posts
                    // row is in its failed state.
                    if (dy > 0 && !adapter.isPostsFailed) {
                        layoutManager?.let { layoutManager ->
                            if (layoutManager.itemCount <= layoutManager.findLastVisibleItemPosition() + 18)
                                presenter.loadMorePosts(adapter.dataProvider)
                        }
                    }
                    layoutManager?.let {
                        // Every scroll event also goes to the toolbar animator, so its fade
                        // follows the grid's position.
                        toolbarAnimator?.dispatchScrollEvent(it)
                    }
                }
            })
            // One dispatch at bind so the toolbar starts in the state that matches the grid;
            // layoutManager was assigned just above.
            toolbarAnimator?.dispatchScrollEvent(layoutManager!!)
            delete.setOnClickListener {
                if (adapter.selectedPosts.isNotEmpty()) {
                    // selectedPosts is a map; its values are copied and reversed before the
                    // confirmation dialog gets them.
                    val selectedPosts = ArrayList(adapter.selectedPosts.values)
                    if (selectedPosts.isNotEmpty()) {
                        selectedPosts.reverse()
                        openDialog(DeleteImagesConfirmDialog.newInstance("DeleteImagesConfirmDialog", selectedPosts))
                    }
                }
            }
            refreshLayout.setOnRefreshListener {
                // The spinner is stopped at once instead of waiting for the reload, and the saved
                // toggle position is dropped along with the old content.
                presenter.retry()
                refreshLayout.isRefreshing = false
                prevScrollPosition = 0
            }

            // The dial's buttons, which its layout sets none of: a new post and a new story, as the clicks below take them.
            speedDial.buttonIcon = R.drawable.plus
            speedDial.icons = intArrayOf(R.drawable.create_post_mini, R.drawable.create_story_mini)
            speedDial.titles = arrayOf(getString(R.string.post), getString(R.string.story))
            speedDial.onClick {
                // Indexes 0 and 1 follow the order of icons and titles set above; any other index
                // does nothing.
                when (it) {
                    0 -> listener?.onMediaPickerClicked(ContentType.POST)
                    1 -> listener?.onMediaPickerClicked(ContentType.STORY)
                }
            }

            toolbarTitle.setOnClickListener { listener?.onAccountSwitcherClicked() }

            // Renders the posting card at bind time. showProfileInfo renders it again once a
            // profile arrives.
            bindNonAdapterViews()
        }
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // The profile fetch starts here, while onViewCreated below asks the presenter to restore
        // its view state.
        presenter.getProfileInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.restoreViewState()
    }

    override fun onResume() {
        super.onResume()

        // With no data provider the cached profile is loaded, and the castle refresh below waits
        // for a later resume.
        if(adapter.dataProvider == null) {
            presenter.loadCachedProfileInfo()
            return
        }

        // Reads a static flag and value left by CastleInvasionsFragment, copies the count into the
        // castle digest and clears the flag, so one refresh is applied once.
        if(CastleInvasionsFragment.refreshProfileCount) {
            adapter.dataProvider?.castleDigest?.invasionCount = CastleInvasionsFragment.invasionCountValue
            CastleInvasionsFragment.refreshProfileCount = false
            adapter.updateHeader()
        }
    }

    override fun onInventoryClick() {
        listener?.onInventoryClick()
    }

    override fun onVipTagClicked() {
        listener?.onVipProfileClicked(null)
    }

    override fun onVIPMembershipStatusChanged(isExpired: Boolean) {
        super.onVIPMembershipStatusChanged(isExpired)
        // runOnUiThread puts the header redraw on the main thread, whichever thread delivered the
        // status change.
        requireActivity().runOnUiThread {
            adapter.updateHeader()
        }
    }

    @CheckResult
    override fun updateProfileInfo(profile: Profile?, position: Int): Runnable = Runnable {
        if (profile == null) return@Runnable
        updateToolbarTitle()
        if (position != -1)
            adapter.updateDataAtPosition(profile, position)
        else
            adapter.resetAdapter(profile, true)
    }

    override fun showProfileInfo(profile: Profile) {
        // A full load replaces the adapter data, re-renders the posting card and may show the
        // emblem overlay. It then reports the full name and an "sid" custom attribute to the
        // AppMetrica user profile and flushes buffered events.
        adapter.resetAdapter(profile, false)
        bindNonAdapterViews()
        maybeShowEmblemOverlayOnEntry(profile)
        val userProfile = UserProfile.newBuilder()
                .apply(Attribute.name().withValue(profile.fullName.toString()))
                .apply(Attribute.customString("sid").withValue(MainApplication.getUserId_2()))
                .build()
        YandexMetrica.reportUserProfile(userProfile)
        YandexMetrica.sendEventsBuffer()
    }

    private fun bindNonAdapterViews() {
        updatePostingMedia()
    }

    override fun updatePostingMedia() {
        binding?.posting?.run {
            // When no medias come back here the card is hidden and nothing else is rendered.
            val medias = NewPostRequest.sPostingMedias.takeUnlessThis(ArrayList<PostingMedia>?::isNullOrEmpty)
            if (medias == null) {
                root.hide()
                return
            }
            var composingVideos = 0
            var failedCompositions = 0
            var failedPostings = 0
            var postingMedias = 0
            // Sorts each media into one bucket. A video neither composed nor composing is a failed
            // composition, and a video still composing counts as composing. Any other media counts
            // as a failed posting when not posting and as posting otherwise. Example: a composing
            // video, a photo posting and a photo not posting give 1, 1 and 1 in those buckets.
            for (media in medias) {
                if (media.`is`(MediaType.VIDEO)) {
                    if (!media.isComposed && !media.isComposing) {
                        ++failedCompositions
                        continue
                    }
                    if (media.isComposing) {
                        ++composingVideos
                        continue
                    }
                }
                // For a video that reaches here, isComposed is already true, so both branches come
                // down to !media.isPosting.
                if (if (media.`is`(MediaType.VIDEO)) media.isComposed && !media.isPosting else !media.isPosting)
                    ++failedPostings
                else
                    ++postingMedias
            }
            // While something is being posted, only the posting medias count towards the shown percentage
            var totalPercentage = 0
            for (media in medias) {
                if (postingMedias > 0 && !media.isPosting) continue
                // The shown value is the largest percentage, not a sum or an average. Posting
                // medias at 30 and 70 show 70.
                totalPercentage = totalPercentage.coerceAtLeast(media.totalPercentage)
            }
            // Any failed composition or posting turns the whole card red with a retry button, even
            // while other medias are still in progress.
            val isError = (failedCompositions + failedPostings) > 0
            if (isError) {
                clickableView.isEnabled = true
                progress.hide()
                icon?.setDrawableTint(Color.WHITE)
                icon.show()
                message.setTextColor(Color.WHITE)
                button.setTextRes(R.string.retry)
                button.setTextColor(Color.WHITE)
                button.setRippleRes(R.color.white_25_percent)
                button.setBackgroundTintRes(R.color.red_stroke)
                container.setCardBackgroundColor(Config.getColor(root.context, R.color.red))
            } else {
                clickableView.isEnabled = false
                progress.show()
                icon.hide()
                message.setTextColorRes(R.color.colorOnPrimary)
                button.setTextRes(R.string.cancel_posting)
                button.setTextColorRes(R.color.colorOnSurface)
                button.setRippleRes(R.color.color_on_background_12_5_percent)
                button.setBackgroundTintRes(R.color.colorSurface)
                container.setCardBackgroundColor(Config.getColor(root.context, R.color.colorPrimary))
            }

            // Picks the first matching state in this order: failed posting, failed composition,
            // posting, composing. One media shows only the percentage. Several show a count of the
            // same priority, and while posting that count adds composing videos, so 2 composing
            // and 1 posting show 3.
            message.text = if(medias.size == 1)
                string(
                        when {
                            failedPostings > 0 -> R.string.error_in_sending_post
                            failedCompositions > 0 -> R.string.error_in_composing_video
                            postingMedias > 0 -> R.string.sending_post_with_percent
                            else -> R.string.composing_video_percent
                        },
                        totalPercentage)
            else string(
                    when {
                        failedPostings > 0 -> R.string.error_in_sending_count_posts
                        failedCompositions > 0 -> R.string.error_in_composing_count_videos
                        postingMedias > 0 -> R.string.sending_count_posts_with_percent
                        else -> R.string.composing_count_videos_percent
                    },
                    when {
                        failedPostings > 0 -> failedPostings
                        failedCompositions > 0 -> failedCompositions
                        postingMedias > 0 -> composingVideos + postingMedias
                        else -> composingVideos
                    },
                    totalPercentage)

            // A percentage of 0 or below shows an indeterminate bar.
            progress.isIndeterminate = totalPercentage <= 0
            progress.progress = totalPercentage.toFloat()

            // The same button retries on error and asks to confirm cancelling otherwise. The card
            // body is clickable only in the error state.
            button.setOnClickListener {
                if (isError)
                    onRetryPostingMediaClicked()
                else
                    openDialog(CancelPostingConfirmationDialog.newInstance("CancelPostingConfirmationDialog"))
            }
            clickableView.setOnClickListener(if (isError) View.OnClickListener { onRetryPostingMediaClicked() } else null)
            // An error state drops the failed medias after 2 seconds and re-renders, which hides
            // the card unless a retry tapped within that window set them posting or composing again.
            if (isError)
                // Each error render posts another cleanup. The re-render inside reads binding
                // afresh, so it does nothing once the view is gone.
                Handler(Looper.getMainLooper()).postDelayed({
                    NewPostRequest.sPostingMedias.removeAll { !it.isPosting && !it.isComposing }
                    updatePostingMedia()
                }, 2_000L)
            root.show()
        }
    }

    private fun onRetryPostingMediaClicked() {
        // The retry goes through a new NewPostRequest instance, while this card reads its state
        // from the static sPostingMedias list.
        NewPostRequest().retryPostingAllMedias()
    }

    fun updatePostingMediaStatus() {
        // Entry point for callers outside this fragment. updatePostingMedia is the contract method
        // the presenter can call in turn.
        presenter.updatePostingMediaStatus()
    }

    private fun maybeShowEmblemOverlayOnEntry(profile: Profile) {
        // A null or blank emblem URL means no overlay at all.
        val emblemUrl = profile.emblem.takeIf { !it.isNullOrBlank() } ?: return
        val userId = MainApplication.getUserSId()
        val context = requireContext()
        // EmblemPlaybackStore decides per user id whether the full-screen overlay still shows.
        // Marking it shown right after playback records that for this user.
        if (!EmblemPlaybackStore.shouldShowFullscreenOverlay(context, userId)) return

        emblemOverlayController.show(emblemUrl)
        EmblemPlaybackStore.markFullscreenOverlayShown(context, userId)
    }

    override fun postsDeletedSuccessfully(postIds: HashSet<Long>) {
        // Successful deletions go to the host. The list itself changes in notifyPostsDeleted.
        listener?.onPostsDeleted(postIds)
    }

    override fun failedToDeletePosts(postIds: HashSet<Long>) {
        val handler = Handler(Looper.getMainLooper())
        Thread {
            // Skips when there is no provider, no post list or an empty list. Flags are cleared on
            // a worker thread, and each row refresh is posted to the main thread by its index.
            if (!adapter.dataProvider?.posts?.isEmpty().isNullOrTrue()) {
                val posts = adapter.dataProvider?.posts!!
                for (i in posts.indices) {
                    val post = posts[i]
                    if (postIds.contains(post.id)) {
                        post.isBeingDeleted = false
                        handler.post { adapter.updatePostAt(i) }
                    }
                }
            }
        }.start()
    }

    override fun loadStory(profile: Profile) {
        // Story loading is marked in the adapter before the request. Both onStoryLoaded and
        // failedToLoadUserStory end that state.
        adapter.onStoryLoadingStarted()
        presenter.loadStory(profile)
    }

    override fun onStoryLoaded(storySets: StorySets) {
        adapter.onStoryLoadingFinished()
        // The story sets open under the id from getUserId_2, and the last argument is true.
        listener?.showStorySet(storySets, MainApplication.getUserId_2(), true)
    }

    /**
     * Returned as a Runnable for the caller to run, like updateProfileInfo.
     */
    override fun onStoryViewed(story: Story, storySet: StorySet): Runnable = Runnable { adapter.onStoryViewed(story, storySet) }

    fun onStoryingMediaRemoved(media: StoryingMedia) {
        adapter.dataProvider?.let { presenter.onStoryingMediaRemoved(it, media) }
    }

    fun onStoryingMediaUpdated() {
        // The only story hook here that checks isAdded first; the others only need a data
        // provider.
        if (isAdded) {
            adapter.dataProvider?.let { presenter.onStoryingMediaUpdated(it) }
        }
    }

    fun onNewStoryCreated(storiedMedia: StoryingMedia, createdStory: CreatedStory) {
        adapter.dataProvider?.let { presenter.onNewStoryCreated(it, storiedMedia, createdStory) }
    }

    override fun failedToLoadUserStory() {
        adapter.onStoryLoadingFinished()
    }

    override fun updateStoryingMedia(profile: Profile) {
        adapter.updateStoryingMedia()
    }

    override fun showNewCreatedStory(story: StoryDigest) {
        // Posted to the recycler's queue, so it runs after pending layout and is skipped when
        // there is no view.
        binding?.recycler?.post { adapter.showNewCreatedStory(story) }
    }

    override fun notifyStoryDeleted(story: Story, lastStory: Story?, set: StorySet) {
        super.notifyStoryDeleted(story, lastStory, set)
        adapter.notifyStoryDeleted(story, lastStory, set)
    }

    override fun loadMorePosts(profileInfo: Profile?) {
        presenter.loadMorePosts(profileInfo)
    }

    override fun showLoadedMorePosts(profile: Profile, prevSize: Int) {
        // prevSize is the post count before the page arrived, so new rows are inserted from there.
        adapter.insertPostsAtPosition(prevSize)
    }

    override fun showNewCreatedPost(profile: Profile) {
        adapter.resetAdapter(profile, true)
    }

    fun onNewPostCreated(newPostObject: PostDetails) {
        presenter.addNewCreatedPost(adapter.dataProvider, newPostObject)
    }

    override fun updateSoldiers(model: UpdateCastleSoldiersModel) {
        if (model.castleId == MainApplication.getUserSId()) {
        }
    }

    override fun incomingAttack(model: CastleIncomingAttackModel) {
        Log.i("updateInvader_2", "incomingAttack called in ProfileFragment: ")
        // Only events whose castle id equals the current user's sid touch the header.
        if (model.castleId == MainApplication.getUserSId()) {
            adapter.dataProvider?.castleDigest?.incomingAttack = model.incomingAttack
            requireActivity().runOnUiThread {
                adapter.updateHeader()
            }
        }
    }

    fun attack(userId : Int, size : Int) {
        presenter.attack(userId, size)
    }

    override fun updateInvader(model: UpdateCastleInvaderModel) {
        Log.i("updateInvader_2", "updateInvader called in ProfileFragment: ")
        if (model.castleId == MainApplication.getUserSId()) {
            model.let {
                // Update castle parameters
                adapter.dataProvider?.castleDigest?.let { castle ->
                    castle.invader = it.invader
                    // Missing values become false and 0, so an event without them clears any
                    // earlier attack flag or fatality value.
                    castle.incomingAttack = it.incomingAttack ?: false
                    castle.fatalityEvery = it.fatalityEvery ?: 0
                }
            }
            requireActivity().runOnUiThread {
                adapter.updateHeader()
            }
        }
    }

    override fun showPostsProgressBar() {
        // Every load-more row state change below is posted through the recycler. Hiding the
        // progress and hiding the failure both return the row to its normal state.
        binding?.recycler?.post { adapter.showPostsLoadMore() }
    }

    override fun hidePostsProgressBar() {
        binding?.recycler?.post { adapter.showPostsNormalState() }
    }

    override fun showPostsFailedMessage() {
        binding?.recycler?.post { adapter.showPostsFailed() }
    }

    override fun hidePostsFailedMessage() {
        binding?.recycler?.post { adapter.showPostsNormalState() }
    }

    override fun showHeaderProgressBar() {
        // The header progress runs directly and turns pull-to-refresh off until hideProgressBar or
        // a failure turns it back on.
        adapter.showProfileProgress()
        showProfileFailed(false)
        setSwipeRefreshLayoutEnabled(false)
    }

    override fun hideProgressBar() {
        binding?.recycler?.post {
            adapter.showProfileNormalState()
            showProfileFailed(false)
            setSwipeRefreshLayoutEnabled(true)
        }
    }

    override fun showNetworkFailedHeaderMessage() {
        binding?.recycler?.post { showProfileFailed(true) }
        // The failure card is posted, but refresh is turned on at once, so the user can pull to
        // retry.
        setSwipeRefreshLayoutEnabled(true)
    }

    override fun hideFailedNetworkHeaderMessage() {
        binding?.recycler?.post {
            showProfileFailed(false)
            adapter.showProfileNormalState()
        }
    }

    internal fun setSwipeRefreshLayoutEnabled(enabled: Boolean) {
        // The single gate for pull-to-refresh. A caller's true is overridden while the adapter is
        // in post selection mode.
        binding?.refreshLayout?.isEnabled = enabled && !adapter.isOnPostSelectionMode
    }

    private fun showProfileFailed(visible: Boolean) {
        // The failure state reuses the loading card: white icon and text on red, with a retry that
        // hides the card before asking the presenter to retry. With false, only the container is
        // hidden.
        binding?.failedNetwork?.run {
            if (visible) {
                retryClickableView.isEnabled = true
                progress.hide()
                loadingIcon.show()
                ImageViewCompat.setImageTintList(loadingIcon, Color.WHITE.toStateList())
                loadingMessage.setText(R.string.error_in_internet_connection)
                loadingMessage.setTextColor(Color.WHITE)
                retryButton.show()
                loadingContainer.setCardBackgroundColor(Config.getColor(loadingContainer.context, R.color.red))
                loadingContainer.show()
                retryClickableView.setOnClickListener {
                    showProfileFailed(false)
                    onRetryProfileClicked()
                }
            } else loadingContainer.hide()
        }
    }

    override fun onRetryProfileClicked() {
        presenter.retry()
    }

    override fun showEndedPosts() {
        binding?.recycler?.post { adapter.showPostsEnded() }
    }

    override fun updateStatusBarHeight() {
        // Pushes the layout below the status bar by its height only when statusBarVisibility is
        // false; otherwise the guideline sits at 0.
        binding?.statusBarGuide?.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0)
    }

    override fun toggleScroll() {
        // Toggles between the top and the last place. Example: with items 20 to 31 visible, it
        // jumps to 0 and saves 31. Back near the top, where the first visible position is at most
        // 1, it jumps to 31 and clears the save. At the top with nothing saved it does nothing.
        layoutManager?.run {
            val firstVisibleItem = findFirstVisibleItemPosition()
            val lastVisibleItem = findLastVisibleItemPosition()
            if (firstVisibleItem <= 1 && prevScrollPosition > 0) {
                scrollToPosition(prevScrollPosition)
                prevScrollPosition = 0
                return
            }
            if (firstVisibleItem > 1) {
                scrollToPosition(0)
                prevScrollPosition = lastVisibleItem
            }
        }
    }

    fun showNewPostingMedia() {
        binding?.recycler?.scrollToPosition(0)
    }

    override fun onCastleClick() {
        listener?.onCastleClicked()
    }

    override fun showVipDialog() {
        listener?.showVipDialog()
    }

    override fun onPostClicked(post: PostDigest, positionInGrid: Int): Boolean {
        // True from the adapter means the click toggled a selection, so the post is not opened.
        // Either way the click counts as handled.
        if (adapter.onPostClicked(post, positionInGrid)) {
            hasShownMaximumSelectionReachedMessage = false
            return true
        }
        listener?.onProfilePostClicked(post.id)
        return true
    }

    override fun onPostLongClicked(post: PostDigest, positionInGrid: Int): Boolean {
        // A long click starts drag selection at that grid position. It returns false when the
        // fragment is detached or the listener refuses to start.
        if (isAdded && dragSelectTouchListener?.setIsActive(true, positionInGrid) == true) {
            hasShownMaximumSelectionReachedMessage = false
            return true
        }
        return false
    }

    override fun onPostSelectionChanged(post: PostDigest, isSelected: Boolean) {
        updateSelectionToolbar(false)
    }

    override fun onMaximumPostSelectionReached() {
        // Stops the drag and warns once with MAXIMUM_SELECTABLE_POSTS. The flag keeps further drag
        // events from repeating the toast until a click or long click clears it.
        if (!hasShownMaximumSelectionReachedMessage) {
            dragSelectTouchListener?.setIsActive(false, 0)
            if (activity != null) {
                val maxSelectablePosts = ProfileAdapter.MAXIMUM_SELECTABLE_POSTS
                CustomToast.warning(activity, getQuantityString(R.plurals.you_can_select_count_posts_tops, maxSelectablePosts, maxSelectablePosts))
            }
            hasShownMaximumSelectionReachedMessage = true
        }
    }

    override fun onDailyLeagueMedalClicked(designation: UserDailyLeagueDesignation) {
        listener?.onDailyLeagueMedalClicked(designation)
    }

    override fun onInvasionMedalClicked(castle: CastleDigest) {
        listener?.onInvasionsMedalClicked(castle, true, "")
    }

    override fun onGlobalRankClicked(userId: Int) {
        listener?.onGlobalRankClicked(userId)
    }

    override fun onAchievementsClicked() {
        listener?.onAchievementsClicked()
    }

    override fun onAchievementClicked(achievement: AchievementThumb) {
        listener?.onAchievementClicked(achievement)
    }

    override fun onBatchPostLikeBountyUsersClicked() {
        listener?.onBatchPostLikeBountyUsersClicked()
    }

    override fun onShowUsersClicked(pageType: Int, id: Any) {
        listener?.onShowUsersClicked(pageType, id)
    }

    override fun onTagClicked(tag: String) {
        listener?.onTagClicked(tag)
    }

    override fun onAddFriendsClicked(takeToContacts: Boolean) {
        listener?.onAddFriendsClicked(takeToContacts)
    }

    override fun onWebsiteClicked(websiteUrl: String) {
        listener?.onWebsiteClicked(websiteUrl)
    }

    override fun onClubInfoClicked(clubId: Long, title: String?, name: String?, logo: String?) {
        listener?.onClubInfoClicked(clubId, title, name, logo)
    }

    override fun onChallengesClicked() {
        listener?.onChallengesClicked()
    }

    override fun onLotteryClicked() {
        listener?.onLotteryClicked()
    }

    override fun onUserClicked(id: String?, title: String?, username: String?, logo: String?) {
        listener?.onUserClicked(id, title, username, logo)
    }

    override fun notifyPostsDeleted(postIds: HashSet<Long>) {
        // Removes deleted posts from the loaded profile, puts native ads back at their old
        // indexes, renumbers the posts and redraws.
        super.notifyPostsDeleted(postIds)
        adapter.dataProvider?.run {
            val posts = this.posts
            if (posts?.isNotEmpty().isTrue()) {
                val types = SparseIntArray()
                val adPosts = ArrayList<AbstractMap.SimpleEntry<PostDigest, Int>>()
                val size = posts!!.size
                var i = 0
                var discount = 0

                // Native ads are taken out and put back at their former positions afterwards
                while (i < size) {
                    val post = posts[i]
                    if (post.`is`(MediaType.TAPSELL_NATIVE_AD)) adPosts.add(AbstractMap.SimpleEntry<PostDigest, Int>(post, i))
                    ++i
                }

                // Removes from the end so the remaining indexes stay valid. Ads come out too, but
                // discount counts only real posts.
                i = size - 1
                while (i >= 0) {
                    val post = posts[i]
                    if (postIds.contains(post.id) || post.`is`(MediaType.TAPSELL_NATIVE_AD)) {
                        posts.removeAt(i)
                        if (!post.`is`(MediaType.TAPSELL_NATIVE_AD))
                            ++discount
                    }
                    --i
                }

                for ((key, value) in adPosts)
                    // Ads go back in ascending order of their old index, and an index at or past
                    // the new size drops the ad. Example: [A, ad, B, C] deleting B becomes [A, C]
                    // and then [A, ad, C]. [A, B, ad] deleting A and B leaves [] and the ad at 2
                    // is dropped.
                    value.takeIf { it < posts.size }?.let { posts.add(it, key) }

                i = 0
                val postsSize = posts.size
                while (i < postsSize) {
                    val post = posts[i]
                    // postIndex counts per type, with every non-ad counted as PHOTO. [A, ad, C]
                    // gives A 0, ad 0 and C 1.
                    val type = (if (post.`is`(MediaType.TAPSELL_NATIVE_AD)) MediaType.TAPSELL_NATIVE_AD else MediaType.PHOTO).value()
                    val postIndex = types.get(type, -1) + 1
                    post.postIndex = postIndex
                    types.put(type, postIndex)
                    ++i
                }
                // postsCount drops by the number of ids given, while the presenter's index shifter
                // moves by the real posts removed, under the PHOTO type.
                postsCount -= postIds.size
                presenter.updatePostIndexShifter(-discount, MediaType.PHOTO.value())
                adapter.resetAdapter(this, true)
            }
        }
        // The cached profile gets the same removal and re-indexing off the main thread
        FragmentExecutorHelper.submit {
            val cachedProfile = Profile.getCachedInstance()
            if (cachedProfile?.posts != null) {
                val posts = cachedProfile.posts!!
                val types = SparseIntArray()
                val adPosts = ArrayList<AbstractMap.SimpleEntry<PostDigest, Int>>()
                val size = posts.size
                var i = 0

                while (i < size) {
                    val post = posts[i]
                    if (post.`is`(MediaType.TAPSELL_NATIVE_AD)) adPosts.add(AbstractMap.SimpleEntry<PostDigest, Int>(post, i))
                    ++i
                }

                i = size - 1
                while (i >= 0) {
                    val post = posts[i]
                    // Same removal, ad restore and renumbering as above, on the cached copy, which
                    // is then saved with apply().
                    if (postIds.contains(post.id) || post.`is`(MediaType.TAPSELL_NATIVE_AD))
                        posts.removeAt(i)
                    --i
                }

                for ((key, value) in adPosts)
                    value.takeIf { it < posts.size }?.let { posts.add(it, key) }

                i = 0
                val postsSize = posts.size
                while (i < postsSize) {
                    val post = posts[i]
                    val type = (if (post.`is`(MediaType.TAPSELL_NATIVE_AD)) MediaType.TAPSELL_NATIVE_AD else MediaType.PHOTO).value()
                    val postIndex = types.get(type, -1) + 1
                    post.postIndex = postIndex
                    types.put(type, postIndex)
                    ++i
                }
                cachedProfile.postsCount = cachedProfile.postsCount - postIds.size
                SharedPreference.Cache.getInstance().setProfileCache(cachedProfile).apply()
            }
        }
    }

    override fun onCoinExchangeClicked() {
        listener?.onCoinExchangeClicked()
    }

    override fun onEditProfileClick() {
        listener?.onEditProfileClicked()
    }

    override fun onEmblemAnimationClicked(animationUrl: String) {
        if (animationUrl.isBlank()) return

        emblemOverlayController.show(animationUrl)
        EmblemPlaybackStore.markFullscreenOverlayShown(requireContext(), MainApplication.getUserSId())
    }

    private fun updateSelectionToolbar(animate: Boolean) {
        // In selection mode the animator runs forward. When start returns false the title is
        // refreshed here, since otherwise the animator's callbacks refresh it.
        if (adapter.isOnPostSelectionMode) {
            if (!toolbarActionsSelectionModeAnimator.start(animate))
                updateToolbarTitle()
            return
        }
        toolbarActionsSelectionModeAnimator.reverse(animate)
    }

    internal fun updateToolbarTitle() {
        adapter.selectedPosts.run {
            val count = size
            binding?.apply {
                // With a selection the title shows the plural count with no arrow and is disabled,
                // so account switching is off, and the delete label matches singular or plural.
                // With none it shows the saved username with a down arrow and is enabled.
                if (count > 0) {
                    toolbarTitle.text = getQuantityString(R.plurals.posts_count, count, count)
                    toolbarTitle.setDrawableEnd(null)
                    toolbarTitle.isEnabled = false
                    delete.setText(if(count == 1) R.string.delete_post else R.string.delete_posts)
                } else {
                    toolbarTitle.text = SharedPreference.Default.getInstance().getUsername("")
                    toolbarTitle.setDrawableEndRes(R.drawable.down_arrow_thick)
                    toolbarTitle.isEnabled = true
                }
            }
        }
    }

    private fun cancelPostSelection() {
        // Stops drag selection, clears the adapter's selection, then reverses the toolbar without
        // animation.
        dragSelectTouchListener?.setIsActive(false, 0)
        adapter.cancelPostSelection()
        updateSelectionToolbar(false)
    }

    override fun onConfirmDelete(selectedPosts: HashSet<PostDigest>) {
        val handler = Handler(Looper.getMainLooper())
        // The copy is taken here so the worker thread walks a list that later adapter changes do
        // not touch.
        val loadedPosts = adapter.dataProvider?.posts?.let { ArrayList(it) }
        Thread {
            // Flags are set and updates are posted from a worker thread, over a copy of the
            // loaded list taken on the calling thread; the deletion request carries only the ids
            // of selected posts found in that list. Selection is cancelled right away on the
            // calling thread, without waiting for this.
            if (loadedPosts.isNullOrEmpty()) return@Thread
            val postIds = HashSet<Long>()
            val posts = loadedPosts
            for (i in posts.indices) {
                val post = posts[i]
                if (selectedPosts.contains(post)) {
                    postIds.add(post.id)
                    post.isBeingDeleted = true
                    handler.post { adapter.updatePostAt(i) }
                }
            }
            presenter.deletePosts(postIds)
        }.start()
        // The selection is cleared at once; the dialog's set already holds the chosen posts.
        cancelPostSelection()
    }

    override fun onConfirmCancelPosting() {
        NewPostRequest().cancelPostingMedias()
    }

    /**
     * Back leaves selection mode first, and only then falls through to the base behavior.
     */
    override fun onBackPressed(): Boolean = if(adapter.isOnPostSelectionMode) {
        cancelPostSelection()
        true
    } else super.onBackPressed()

    override fun onDisplaySizeChanged() {
        super.onDisplaySizeChanged()
        // Rebinds every row so cells pick up the new display size.
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // The overlay is released first. The adapter is detached because it outlives the view,
        // then the layout manager and toolbar animator are dropped, and the static owner is
        // cleared if it is this fragment.
        emblemOverlayController.onDestroyView()
        binding?.recycler?.adapter = null
        layoutManager = null
        toolbarAnimator?.onDestroyView()
        toolbarAnimator = null
        if (lifeCycleOwner2 === this) lifeCycleOwner2 = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is destroyed with the fragment, not with each view.
        presenter.destroy()
    }

    /**
     * Host callbacks for navigation and dialogs that this fragment does not handle itself.
     */
    interface Listener {
        fun onEditProfileClicked()
        fun onVipProfileClicked(text: String?)
        fun onProfilePostClicked(postId: Long)
        fun onAccountSwitcherClicked()
        fun onEarnCoinsClicked()
        fun onInventoryClick()
        fun onProfileOptionsClicked()
        fun onCoinExchangeClicked(text: String? = null)
        fun showVipDialog()
        fun onPostsDeleted(postIds: HashSet<Long>?)
        fun onMediaPickerClicked(contentType: ContentType?)
        fun showStorySet(storySets: StorySets, profileTitle: String?, hasResources: Boolean)
        fun onShowUsersClicked(pageType: Int, id: Any?)
        fun onTagClicked(tag: String)
        fun onAddFriendsClicked(takeToContacts: Boolean)
        fun onWebsiteClicked(websiteUrl: String?)
        fun onChallengesClicked()
        fun onLotteryClicked()
        fun onCastleClicked()
        fun onClubInfoClicked(clubId: Long, title: String?, name: String?, logo: String?)
        fun onGroupInfoClicked(conversation: Conversation?, tab: String?)
        fun onDailyLeagueMedalClicked(designation: UserDailyLeagueDesignation)
        fun onInvasionsMedalClicked(castle: CastleDigest, fromProfile: Boolean, challengeUsername: String)
        fun onGlobalRankClicked(userId: Int)
        fun onAchievementsClicked()
        fun onAchievementClicked(achievementThumb: AchievementThumb)
        fun onBatchPostLikeBountyUsersClicked()
        fun onUserClicked(id: String?, title: String?, username: String?, logo: String?)
    }

    companion object {
        /**
         * Duration given to the selection toolbar animator.
         */
        private const val SELECTED_POSTS_TOOLBAR_ANIMATION_DURATION: Int = 300

        @JvmStatic
        var lifeCycleOwner2: LifecycleOwner? = null

        @JvmStatic
        fun newInstance(name: String): ProfileFragment =
                ProfileFragment().apply { arguments = BaseFragment.init(name) }
    }
}
