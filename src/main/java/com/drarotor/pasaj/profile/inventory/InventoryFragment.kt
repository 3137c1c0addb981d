/*
 * Shows a profile as a three-column grid of posts under full-width header rows, and lets the user
 * drag-select posts to delete them, follow pending uploads in a banner, and open related screens.
 * The fragment is the view for InventoryPresenter and AchievementsPresenter: they push profile
 * data, paging state, story results and castle updates in, and the fragment hands them to
 * InventoryAdapter, whose dataProvider Profile and selection state it reads back. Taps on the
 * header and grid are mostly passed on to the host's Listener. A deletion goes from the confirm
 * dialog to the presenter and comes back through notifyPostsDeleted, which rewrites both the
 * adapter's list and the cached profile. The adapter is created in onCreate, so it exists before
 * onBindingCreated attaches it and before the lazy selection animator reads it.
 */
package com.drarotor.pasaj.profile.inventory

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
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isNullOrTrue
import com.drarotor.pasaj.component.isTrue
import com.drarotor.pasaj.component.setBackgroundTintRes
import com.drarotor.pasaj.component.setDrawableTint
import com.drarotor.pasaj.component.setRippleRes
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.takeUnlessThis
import com.drarotor.pasaj.component.textColor
import com.drarotor.pasaj.component.toStateList
import com.drarotor.pasaj.content.create.post.NewPostRequest
import com.drarotor.pasaj.databinding.FragmentInventoryBinding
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
import com.drarotor.pasaj.model.user.achievements.ProfileAchievements
import com.drarotor.pasaj.profile.DeleteImagesConfirmDialog
import com.drarotor.pasaj.user.achievements.AchievementsContract
import com.drarotor.pasaj.user.achievements.AchievementsPresenter
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.ContentType
import com.drarotor.pasaj.util.ControlledValueAnimator
import com.drarotor.pasaj.util.FadingToolbarAnimator
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.CustomToast
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.profile.Attribute
import dagger.android.support.AndroidSupportInjection
import java.util.AbstractMap
import java.util.ArrayList
import java.util.HashSet
import javax.inject.Inject

/**
 * The second type argument makes the host callback a nullable InventoryFragment.Listener, so every
 * forward in this class goes through listener?. and is skipped when no host listener is set.
 */
class InventoryFragment : BaseBindingFragment<FragmentInventoryBinding, InventoryFragment.Listener?>(),
    InventoryContract.View, InventoryAdapter.Listener, DeleteImagesConfirmDialog.Listener,
    CancelPostingConfirmationDialog.Listener, AchievementsContract.View {
    /**
     * Filled by AndroidSupportInjection in onCreate, so it must not be touched before onCreate has
     * run.
     */
    @Inject
    lateinit var presenter: InventoryPresenter

    /**
     * Created once in onCreate and kept for the fragment's life. onDestroyView only detaches it
     * from the RecyclerView, so the loaded profile and the post selection carry over to the next
     * view.
     */
    internal lateinit var adapter: InventoryAdapter
    /**
     * Nulled in onDestroyView. Readers check for null first: adapterVisibilityRange falls back to
     * [0, 0] and toggleScroll returns at once.
     */
    private var layoutManager: GridLayoutManager? = null
    /**
     * The last visible position saved when toggleScroll jumps to the top. 0 means there is no
     * position to return to.
     */
    private var prevScrollPosition = 0
    private var toolbarAnimator: FadingToolbarAnimator? = null
    /**
     * Kept so a long click can start a drag selection at a position, and so cancelling or reaching
     * the limit can stop it.
     */
    private var dragSelectTouchListener: DragSelectTouchListener? = null
    /**
     * Makes the maximum-selection toast show once. It is cleared again by a handled post tap or by
     * a long click that starts a drag.
     */
    private var hasShownMaximumSelectionReachedMessage = false

    /**
     * An animator that switches the toolbar actions between the normal options and the delete action
     * of the post selection mode
     */
    private val toolbarActionsSelectionModeAnimator: ControlledValueAnimator<Float>
            by lazy {
                // The value runs from 0 to 1 and the options group shrinks as it grows. For
                // example, a value of 0.25 gives the options alpha and scaleY 0.75, and at 1 they
                // are invisible and flat, leaving the delete action.
                ControlledValueAnimator.builder(arrayOf(0f, 1f)) { value: Float ->
                    binding?.run {
                        val optionsValue = 1 - value
                        options.alpha = optionsValue
                        options.scaleY = optionsValue
                    }
                }
                .duration(SELECTED_POSTS_TOOLBAR_ANIMATION_DURATION)
                .interpolator(AccelerateDecelerateInterpolator())
                .listener(
                    object : ControlledValueAnimator.Listener<Float>() {
                         // Both groups are shown at the start so either can be seen while they
                         // cross over. The title is refreshed here only for a non-animated run; an
                         // animated run refreshes it in onAnimationEnd, so each run updates it
                         // once.
                         override fun onAnimationStart(
                            valueAnimator: ControlledValueAnimator<Float>,
                            reverse: Boolean,
                            animate: Boolean
                        ) {
                            binding?.run {
                                options.show()
                                deleteContainer.show() }
                            if (!animate) {
                                updateToolbarTitle()
                            }
                             // Swipe refresh is turned on only by a reverse run, which leaves
                             // selection mode, and turned off by a forward run into it.
                             setSwipeRefreshLayoutEnabled(reverse)
                        }

                         // When the run ends, the group that has faded out is hidden: the options
                         // after a forward run, the delete container after a reverse run.
                         override fun onAnimationEnd(
                            valueAnimator: ControlledValueAnimator<Float>,
                            reverse: Boolean,
                            animate: Boolean
                        ) {
                            if (animate) {
                                updateToolbarTitle()
                            }
                            binding?.run {
                                if (!reverse) {
                                    options.hide()
                                } else {
                                    deleteContainer.hide()
                                }
                            }
                        }
                    }
                )
                .build()
            }

    /**
     * Runs each time a view binding is made. The toolbar is synced with the adapter's selection
     * state at once, because the adapter can still be in selection mode from before the view was
     * rebuilt.
     */
    override fun onBindingCreated(binding: FragmentInventoryBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // The static owner points at the newest instance. onDestroy clears it only while it still
        // points here, so a newer instance's value is kept.
        lifeCycleOwner2 = this
        updateSelectionToolbar(true)

        binding.edit.setOnClickListener { listener?.onEditProfileClicked() }

        // Layout passes that throw IndexOutOfBoundsException, as can happen when the adapter's
        // list changes under the layout, are logged and dropped instead of crashing the screen.
        layoutManager = object : GridLayoutManager(MainApplication.getAppContext(), 3) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        }
        // Item view types 10 and 12 fill all three columns as full-width rows. Every other item
        // takes one cell, so posts sit three to a row.
        layoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                when (adapter.getItemViewType(position)) {
                    10, 12 -> 3
                    else -> 1
                }
        }

        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter

        // Range mode selects every item between the drag's start and its current position. The
        // 72dp hotspots at the top and bottom edges auto-scroll the list while the finger is held
        // there during a drag.
        val dragSelectTouchListener = DragSelectTouchListener.create(
            MainApplication.getAppContext(),
            adapter
        ) {
            hotspotHeight = 72.dp()
            hotspotOffsetTop = 0
            hotspotOffsetBottom = 0
            mode = Mode.RANGE
        }
        binding.recycler.addOnItemTouchListener(dragSelectTouchListener)
        this.dragSelectTouchListener = dragSelectTouchListener

        toolbarAnimator = object : FadingToolbarAnimator(
            this@InventoryFragment, true, false, binding.toolbar, null, null, null, false
        ) {
            override fun onAnimateViews(offset: Int, percentage: Float) {
                binding.context.resources.getDimension(R.dimen.app_bars_elevation)
            }
        }
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // More posts are requested while scrolling down, when the last load did not fail,
                // and once the end is within 18 items. For example, with 60 items and the last
                // visible position at 42, 60 <= 42 + 18 holds and loadMorePosts is called. It is
                // called again on every scroll event inside that window.
                if (dy > 0 && !adapter.isPostsFailed && layoutManager != null &&
                    layoutManager!!.itemCount <= layoutManager!!.findLastVisibleItemPosition() + 18
                ) {
                    presenter.loadMorePosts(adapter.dataProvider)
                }
                layoutManager?.let { toolbarAnimator?.dispatchScrollEvent(it) }
            }
        })
        // One event is sent at once so the toolbar matches the starting scroll position before the
        // user scrolls.
        toolbarAnimator?.dispatchScrollEvent(layoutManager!!)
        // The selected posts are copied out of the adapter's map and sorted, which needs
        // PostDigest to be Comparable, before the confirm dialog gets them. The dialog answers
        // through onConfirmDelete.
        binding.delete.setOnClickListener {
            if (adapter.selectedPosts.isNotEmpty()) {
                val selectedPosts = ArrayList(adapter.selectedPosts.values)
                if (selectedPosts.isNotEmpty()) {
                    selectedPosts.sort()
                    openDialog(DeleteImagesConfirmDialog.newInstance("DeleteImagesConfirmDialog", selectedPosts))
                }
            }
        }
        // Speed-dial item 0 opens the media picker for a post and item 1 for a story. Any other id
        // is ignored.
        binding.speedDial.onClick { id: Int ->
            when (id) {
                0 -> listener?.onMediaPickerClicked(ContentType.POST)
                1 -> listener?.onMediaPickerClicked(ContentType.STORY)
            }
        }
        bindNonAdapterViews()
    }

    /**
     * Refreshes the views that sit outside the RecyclerView, which is only the posting banner
     * here. It runs when the view is created and each time a new profile is shown.
     */
    private fun bindNonAdapterViews() {
        updatePostingMedia()
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInventoryBinding =
        FragmentInventoryBinding.inflate(inflater, container, false)

    internal fun updateToolbarTitle() {
    }

    /**
     * Shows or hides the selection mode actions of the toolbar according to the adapter's selection state
     */
    private fun updateSelectionToolbar(selectionMode: Boolean) {
        if (adapter.isOnPostSelectionMode) {
            if (!toolbarActionsSelectionModeAnimator.start(selectionMode)) {
                updateToolbarTitle()
            }
        } else {
            toolbarActionsSelectionModeAnimator.reverse(selectionMode)
        }
    }

    /**
     * The adapter is detached from the RecyclerView but kept in its field, so the next view can
     * attach the same adapter with its data and selection.
     */
    override fun onDestroyView() {
        binding?.recycler?.adapter = null
        layoutManager = null
        toolbarAnimator?.onDestroyView()
        toolbarAnimator = null
        super.onDestroyView()
    }

    override fun onDisplaySizeChanged() {
        super.onDisplaySizeChanged()
        // A full rebind redraws every cell after the display size changes.
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the static owner only if it is still this fragment, then shuts the presenter down.
        if (lifeCycleOwner2 === this) lifeCycleOwner2 = null
        presenter.destroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // dagger-android requires the injection to run before super.onCreate. The adapter and the
        // achievements presenter are then created once per fragment instance.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        adapter = InventoryAdapter(this, null)
        achievementsPresenter = AchievementsPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the presenter can push its saved state into the new
        // view. The network fetches are made in onFirstViewCreated.
        presenter.restoreViewState()
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        presenter.getProfileInfo()
        achievementsPresenter.getAchievements()
    }

    /**
     * When no profile has been loaded yet, the cached profile is requested and nothing else is
     * done. Otherwise a flag set by CastleInvasionsFragment is applied to the header and then
     * cleared, so the new invasion count is copied only once.
     */
    override fun onResume() {
        super.onResume()
        if (adapter.dataProvider == null) {
            presenter.loadCachedProfileInfo()
            return
        }
        if (CastleInvasionsFragment.refreshProfileCount) {
            adapter.dataProvider?.castleDigest?.invasionCount = CastleInvasionsFragment.invasionCountValue
            CastleInvasionsFragment.refreshProfileCount = false
            adapter.updateHeader()
        }
    }

    override fun onBackPressed(): Boolean {
        // In selection mode, back leaves the mode and consumes the event instead of leaving the
        // screen.
        if (adapter.isOnPostSelectionMode) {
            cancelPostSelection()
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Set in onCreate. Any achievements callback before that would throw.
     */
    private lateinit var achievementsPresenter: AchievementsPresenter
    override fun onAchievementClicked(achievement: AchievementThumb) {
        listener?.onAchievementClicked(achievement)
    }

    override fun onAchievementsClicked() {
        listener?.onAchievementsClicked()
    }

    override fun onLoadAchievementsRequested() {
        achievementsPresenter.getAchievements()
    }

    override fun showAchievements(achievements: ProfileAchievements) {
        adapter.setAchievementsToHeader(achievements.achievements)
    }

    override fun onChallengesClicked() {
        listener?.onChallengesClicked()
    }

    override fun onAddFriendsClicked(fromNotification: Boolean) {
        listener?.onAddFriendsClicked(fromNotification)
    }

    override fun showVipDialog() {
        listener?.showVipDialog()
    }

    /**
     * Returns the first and last visible adapter positions, or [0, 0] when there is no layout
     * manager because the view has been destroyed.
     */
    override val adapterVisibilityRange: IntArray get() {
        val layoutManager = layoutManager
        return if (layoutManager != null) {
            intArrayOf(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())
        } else {
            intArrayOf(0, 0)
        }
    }

    /**
     * Switches between the top and the last remembered spot. For example, if positions 20 to 30
     * are visible, the list jumps to 0 and 30 is saved. The next call finds position 0 or 1
     * visible and a saved 30, so it scrolls back to 30 and clears it. When near the top with
     * nothing saved, nothing happens.
     */
    override fun toggleScroll() {
        if (layoutManager == null) return
        val firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
        if (firstVisiblePosition <= 1 && prevScrollPosition > 0) {
            layoutManager!!.scrollToPosition(prevScrollPosition)
            prevScrollPosition = 0
        } else if (firstVisiblePosition > 1) {
            layoutManager!!.scrollToPosition(0)
            prevScrollPosition = lastVisiblePosition
        }
    }

    /**
     * Rebuilds the adapter from the new profile and refreshes the banner. Then the name and user
     * id are sent to the Yandex Metrica user profile, and the event buffer is flushed.
     */
    override fun showProfileInfo(profile: Profile) {
        adapter.resetAdapter(profile, false)
        bindNonAdapterViews()
        val profileBuilder = com.yandex.metrica.profile.UserProfile.newBuilder()
        profileBuilder.apply(Attribute.name().withValue(profile.fullName.toString()))
        profileBuilder.apply(Attribute.customString("sid").withValue(MainApplication.getUserId_2()))
        YandexMetrica.reportUserProfile(profileBuilder.build())
        YandexMetrica.sendEventsBuffer()
    }

    /**
     * When the adapter handles the tap as a selection toggle, the toast flag is reset. Otherwise
     * the post is opened through the host. Both branches return true.
     */
    override fun onPostClicked(post: PostDigest, position: Int): Boolean {
        return if (adapter.onPostClicked(post, position)) {
            hasShownMaximumSelectionReachedMessage = false
            true
        } else {
            listener?.onProfilePostClicked(post.id)
            true
        }
    }

    /**
     * A long click puts the drag listener into active mode at the pressed position and returns
     * whether drag selection began. The result is false while the fragment is not added or before
     * the view has set up the listener.
     */
    override fun onPostLongClicked(post: PostDigest, position: Int): Boolean {
        if (isAdded && dragSelectTouchListener != null) {
            val isOnDragSelectionMode = dragSelectTouchListener!!.setIsActive(true, position)
            if (isOnDragSelectionMode) {
                hasShownMaximumSelectionReachedMessage = false
            }
            return isOnDragSelectionMode
        }
        return false
    }

    override fun onPostSelectionChanged(post: PostDigest, select: Boolean) {
        // Every selection change re-checks the adapter's mode, so the toolbar switches as the
        // first post is picked and the last one dropped.
        updateSelectionToolbar(false)
    }

    /**
     * Ends the drag and shows a plural warning with the adapter's maximum count. Later reports do
     * nothing until hasShownMaximumSelectionReachedMessage is reset.
     */
    override fun onMaximumPostSelectionReached() {
        if (!hasShownMaximumSelectionReachedMessage) {
            dragSelectTouchListener?.setIsActive(false, 0)
            if (activity != null) {
                CustomToast.warning(
                    activity,
                    getQuantityString(
                        R.plurals.you_can_select_count_posts_tops,
                        InventoryAdapter.MAXIMUM_SELECTABLE_POSTS,
                        InventoryAdapter.MAXIMUM_SELECTABLE_POSTS
                    )
                )
            }
            hasShownMaximumSelectionReachedMessage = true
        }
    }

    /**
     * Clears the isBeingDeleted mark set in onConfirmDelete for each post whose id is in the
     * failed set, so those rows are drawn as normal posts again.
     */
    override fun failedToDeletePosts(postIds: HashSet<Long>) {
        val handler = Handler(Looper.getMainLooper())
        // The list is scanned on the main looper, since the adapter must only be touched there.
        // Every row update is posted to the main looper as well.
        handler.post {
            // A null list makes isEmpty() yield null, which isNullOrTrue counts as true, so the
            // scan runs only for a non-null, non-empty list.
            if (!adapter.dataProvider?.posts?.isEmpty().isNullOrTrue()) {
                val posts = adapter.dataProvider?.posts!!
                for (i in posts.indices) {
                    val postDigest = posts[i]
                    if (postIds.contains(postDigest.id)) {
                        postDigest.isBeingDeleted = false
                        handler.post { adapter.updatePostAt(i) }
                    }
                }
            }
        }
    }

    /**
     * Removes the deleted posts from the adapter's profile while keeping native-ad entries at
     * their old indexes, renumbers what is left, and then repeats the same edit on the cached
     * profile on a background executor.
     */
    override fun notifyPostsDeleted(postIds: HashSet<Long>) {
        super.notifyPostsDeleted(postIds)

        var deletedPosts = 0
        if (adapter.dataProvider?.posts?.isNotEmpty().isTrue()) {
            // creating the new post list without the deleted posts
            val dataProvider = adapter.dataProvider!!
            val postsInTheAdapter = dataProvider.posts!!
            val size = postsInTheAdapter.size
            // Each native-ad entry is stored with its index before any removal, so it can be put
            // back at the same spot.
            val nativeAds = ArrayList<AbstractMap.SimpleEntry<PostDigest, Int>>()
            val postIdUpdater = SparseIntArray()
            var i = 0
            while (i < size) {
                val postDigest = postsInTheAdapter[i]
                if (postDigest.`is`(MediaType.TAPSELL_NATIVE_AD)) {
                    nativeAds.add(
                        AbstractMap.SimpleEntry<PostDigest, Int>(postDigest, i)
                    )
                }
                ++i
            }
            // Removing from the end means a removal never shifts an item that has not been checked
            // yet. Every ad is removed too, but only real posts are counted in deletedPosts.
            i = size - 1
            while (i >= 0) {
                val p = postsInTheAdapter[i]
                if (postIds.contains(p.id) || p.`is`(MediaType.TAPSELL_NATIVE_AD)) {
                    postsInTheAdapter.removeAt(i)
                    if (!p.`is`(MediaType.TAPSELL_NATIVE_AD)) deletedPosts++
                }
                --i
            }
            // Ads are put back in ascending order of their old indexes. For example, [P0, P1, AD,
            // P2, P3] with P1 deleted becomes [P0, P2, P3] and then [P0, P2, AD, P3]. An ad whose
            // old index is no longer below the shorter list's size is left out.
            for (entry in nativeAds) {
                val p: PostDigest = entry.key
                val position = entry.value
                if (position < postsInTheAdapter.size) {
                    postsInTheAdapter.add(position, p)
                }
            }
            // Each type keeps its own counter, starting from the default of -1, so indexes begin
            // at 0. Every non-ad post is counted as PHOTO. For example, [P, P, AD, P] gets the
            // indexes 0, 1, 0, 2.
            for (j in 0 until postsInTheAdapter.size) {
                val postDigest = postsInTheAdapter[j]
                val type = if (postDigest.`is`(MediaType.TAPSELL_NATIVE_AD)) MediaType.TAPSELL_NATIVE_AD else MediaType.PHOTO
                val currentPostId = postIdUpdater.get(type.value(), -1) + 1
                postDigest.setPostIndex(currentPostId)
                postIdUpdater.put(type.value(), currentPostId)
            }
            // The count drops by the number of ids in the request, while deletedPosts counts only
            // the matching posts actually found in the loaded list.
            dataProvider.postsCount = dataProvider.postsCount - postIds.size
            // Tells the presenter by how many the loaded real posts shrank, as a negative shift
            // for the PHOTO type.
            presenter.updatePostIndexShifter(-deletedPosts, MediaType.PHOTO.value())
            adapter.resetAdapter(dataProvider, true)
        }

        // applying the same removal to the cached profile
        FragmentExecutorHelper.submit {
            val cachedInstance = Profile.getCachedInstance()
            if (cachedInstance?.posts != null) {
                val cachedPosts = cachedInstance.posts!!
                val size = cachedPosts.size
                val nativeAds = ArrayList<AbstractMap.SimpleEntry<PostDigest, Int>>()
                val postIdUpdater = SparseIntArray()
                for (i in 0 until size) {
                    val postDigest = cachedPosts[i]
                    if (postDigest.`is`(MediaType.TAPSELL_NATIVE_AD)) {
                        nativeAds.add(AbstractMap.SimpleEntry<PostDigest, Int>(postDigest, i))
                    }
                }
                for (i in size - 1 downTo 0) {
                    val p = cachedPosts[i]
                    if (postIds.contains(p.id) || p.`is`(MediaType.TAPSELL_NATIVE_AD)) {
                        cachedPosts.removeAt(i)
                    }
                }
                for (entry in nativeAds) {
                    val p: PostDigest = entry.key
                    val position = entry.value
                    if (position < cachedPosts.size) {
                        cachedPosts.add(position, p)
                    }
                }
                for (j in 0 until cachedPosts.size) {
                    val postDigest = cachedPosts[j]
                    val type = if (postDigest.`is`(MediaType.TAPSELL_NATIVE_AD)) MediaType.TAPSELL_NATIVE_AD else MediaType.PHOTO
                    val currentPostId = postIdUpdater.get(type.value(), -1) + 1
                    // Sets postIndex directly, while the adapter pass above uses setPostIndex.
                    postDigest.postIndex = currentPostId
                    postIdUpdater.put(type.value(), currentPostId)
                }
                cachedInstance.postsCount = cachedInstance.postsCount - postIds.size
                SharedPreference.Cache.getInstance().setProfileCache(cachedInstance).apply()
            }
        }
    }

    override fun postsDeletedSuccessfully(postIds: HashSet<Long>) {
        // Only tells the host which ids were deleted. The list itself is edited in
        // notifyPostsDeleted.
        listener?.onPostsDeleted(postIds)
    }

    /**
     * The scan runs on a new thread. Posts are matched against the selected set through PostDigest
     * equality, each match is marked isBeingDeleted, and each row refresh is posted to the main
     * looper. If the list is null or empty, the thread returns without calling the presenter.
     * Selection mode is cancelled on the calling thread right away, without waiting for the scan.
     */
    override fun onConfirmDelete(selectedPosts: HashSet<PostDigest>) {
        // for deleting items
        val handler = Handler(Looper.getMainLooper())
        Thread {
            if (adapter.dataProvider?.posts?.isEmpty().isNullOrTrue()) {
                return@Thread
            }
            val postIds = HashSet<Long>()
            val posts = adapter.dataProvider!!.posts!!
            for (i in posts.indices) {
                val postDigest = posts[i]
                if (selectedPosts.contains(postDigest)) {
                    postIds.add(postDigest.id)
                    postDigest.isBeingDeleted = true
                    handler.post { adapter.updatePostAt(i) }
                }
            }
            presenter.deletePosts(postIds)
        }.start()

        // cancel post selection
        cancelPostSelection()
    }

    /**
     * Stops any drag, clears the adapter's selection, and then syncs the toolbar. That order
     * matters because updateSelectionToolbar reads the adapter's mode and will reverse only once
     * it is cleared.
     */
    private fun cancelPostSelection() {
        dragSelectTouchListener?.setIsActive(false,0)
        adapter.cancelPostSelection()
        updateSelectionToolbar(false)
    }

    override fun loadMorePosts(dataProvider: Profile?) {
        presenter.loadMorePosts(dataProvider)
    }

    /**
     * The adapter shows the story as loading. The load ends through onStoryLoaded or
     * failedToLoadUserStory, and both call onStoryLoadingFinished.
     */
    override fun loadStory(profile: Profile) {
        adapter.onStoryLoadingStarted()
        presenter.loadStory(profile)
    }

    override fun onStoryLoaded(storySets: StorySets) {
        adapter.onStoryLoadingFinished()
        // Opens the loaded sets under the id from MainApplication.getUserId_2, with openFirst set
        // to true.
        listener?.showStorySet(storySets, MainApplication.getUserId_2(), true)
    }

    override fun failedToLoadUserStory() {
        adapter.onStoryLoadingFinished()
    }

    override fun notifyStoryDeleted(story: Story, latestStory: Story?, set: StorySet) {
        super.notifyStoryDeleted(story, latestStory, set)
        adapter.notifyStoryDeleted(story, latestStory, set)
    }

    override fun onStoryViewed(story: Story, set: StorySet): Runnable {
        // Returns the adapter update as a Runnable instead of running it, so the caller decides
        // when and on which thread it runs.
        return Runnable { adapter.onStoryViewed(story, set) }
    }

    override fun showPostsFailedMessage() {
        // Posting to the RecyclerView queues the adapter change on the main thread after the work
        // already queued there. When the view is gone, nothing is done. The paging-state calls
        // below follow the same pattern.
        binding?.recycler?.post { adapter.showPostsFailed() }
    }

    override fun hidePostsFailedMessage() {
        binding?.recycler?.post { adapter.showPostsNormalState() }
    }

    override fun showPostsProgressBar() {
        binding?.recycler?.post { adapter.showPostsLoadMore() }
    }

    override fun hidePostsProgressBar() {
        binding?.recycler?.post { adapter.showPostsNormalState() }
    }

    override fun showEndedPosts() {
        binding?.recycler?.post { adapter.showPostsEnded() }
    }

    /**
     * Only inserterPosition is used. The adapter inserts the new posts from that position.
     */
    override fun showLoadedMorePosts(dataProvider: Profile, inserterPosition: Int) {
        adapter.insertPostsAtPosition(inserterPosition)
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun showNetworkFailed() {
    }

    override fun hideNetworkFailed() {
    }

    /**
     * When show is true, the header error card is turned red with a retry action: tapping it hides
     * the card and asks the presenter to retry. When false, the card is only hidden. Nothing
     * happens while there is no binding.
     */
    private fun showProfileFailed(show: Boolean) {
        binding?.failedNetwork?.let { failedNetwork ->
            if (show) {
                failedNetwork.retryClickableView.isEnabled = true
                failedNetwork.progress.hide()
                failedNetwork.loadingIcon.show()
                ImageViewCompat.setImageTintList(failedNetwork.loadingIcon, Color.WHITE.toStateList())
                failedNetwork.loadingMessage.setText(R.string.error_in_internet_connection)
                failedNetwork.loadingMessage.setTextColor(Color.WHITE)
                failedNetwork.retryButton.show()
                failedNetwork.loadingContainer.setCardBackgroundColor(Config.getColor(failedNetwork.context, R.color.red))
                failedNetwork.loadingContainer.show()
                failedNetwork.retryClickableView.setOnClickListener {
                    showProfileFailed(false)
                    onRetryProfileClicked()
                }
            } else {
                failedNetwork.loadingContainer.hide()
            }
        }
    }

    /**
     * Unlike the posted calls around it, this updates the adapter at once and turns off swipe
     * refresh while the header loads.
     */
    override fun showHeaderProgressBar() {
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

    /**
     * The card is shown through a post, while swipe refresh is turned back on at once so the user
     * can pull to retry.
     */
    override fun showNetworkFailedHeaderMessage() {
        binding?.recycler?.post { showProfileFailed(true) }
        setSwipeRefreshLayoutEnabled(true)
    }

    override fun hideFailedNetworkHeaderMessage() {
        binding?.recycler?.post {
            showProfileFailed(false)
            adapter.showProfileNormalState()
        }
    }

    override fun onRetryProfileClicked() {
        presenter.retry()
    }

    override fun onEditProfileClick() {
        listener?.onEditProfileClicked()
    }

    override fun onVipTagClicked() {
        listener?.onVipProfileClicked(null)
    }

    /**
     * The if without an else evaluates to Unit, so this returns Unit whether or not a listener is
     * set, and does nothing when it is null.
     */
    override fun onCoinExchangeClicked() = listener.run {
        if (this != null) onCoinExchangeClicked()
    } ?: Unit

    override fun onBatchPostLikeBountyUsersClicked() = listener.run {
        if (this != null) onBatchPostLikeBountyUsersClicked()
    } ?: Unit

    override fun onClubInfoClicked(clubId: Long, clubName: String?, clubAvatar: String?, recordId: String?) {
        listener?.onClubInfoClicked(clubId, clubName, clubAvatar, recordId)
    }

    override fun onDailyLeagueMedalClicked(userDailyLeagueDesignation: UserDailyLeagueDesignation) {
        listener?.onDailyLeagueMedalClicked(userDailyLeagueDesignation)
    }

    override fun onGlobalRankClicked(rank: Int) {
        listener?.onGlobalRankClicked(rank)
    }

    override fun onInvasionMedalClicked(castleDigest: CastleDigest) {
        // The host always gets fromScore set to true and an empty token from this entry point.
        listener?.onInvasionsMedalClicked(castleDigest, true, "")
    }

    override fun onLotteryClicked() {
        listener?.onLotteryClicked()
    }

    override fun onShowUsersClicked(statusType: Int, id: Any) {
        listener?.onShowUsersClicked(statusType, id)
    }

    override fun onTagClicked(title: String) {
        listener?.onTagClicked(title)
    }

    override fun onUserClicked(profileId: String?, followerCount: String?, version: String?, title: String?) {
        listener?.onUserClicked(profileId, followerCount, version, title)
    }

    override fun onWebsiteClicked(webSiteUrl: String) {
        listener?.onWebsiteClicked(webSiteUrl)
    }

    /**
     * The header is redrawn on the UI thread. requireActivity throws if the fragment is not
     * attached when the callback comes in.
     */
    override fun onVIPMembershipStatusChanged(
        isVip: Boolean
    ) {
        super.onVIPMembershipStatusChanged(isVip)
        requireActivity().runOnUiThread { adapter.updateHeader() }
    }

    private fun onRetryPostingMediaClicked() {
        NewPostRequest().retryPostingAllMedias()
    }

    /**
     * Builds the upload banner from the shared static NewPostRequest.sPostingMedias list. A null
     * or empty list becomes null through takeUnlessThis, and the banner is then hidden.
     */
    override fun updatePostingMedia() {
        binding?.posting?.run {
            val view = root
            val postingMediaList = NewPostRequest.sPostingMedias.takeUnlessThis { isNullOrEmpty() }
            if (postingMediaList != null) {
                if (view != null) {
                    var videoErrorCount = 0
                    var submitErrorCount = 0
                    var videoPendingCount = 0
                    var pendingCount = 0
                    // Each media falls into exactly one bucket. A video that is neither composed
                    // nor composing counts as a video error, and a composing video as video
                    // pending. A composed video that is not posting, or a non-video that is not
                    // posting, counts as a submit error, and all else as pending. For example, a
                    // composing video plus a posting photo gives videoPending 1 and pending 1.
                    postingMediaList.forEach { post: PostingMedia ->
                        if (post.`is`(MediaType.VIDEO) && (!post.isComposed && !post.isComposing)) {
                            ++videoErrorCount
                        } else if (post.`is`(MediaType.VIDEO) && post.isComposing) {
                            ++videoPendingCount
                        } else if (if (post.`is`(MediaType.VIDEO)) post.isComposed && !post.isPosting else !post.isPosting) {
                            ++submitErrorCount
                        } else {
                            ++pendingCount
                        }
                    }
                    // While anything is pending, only posting items feed the maximum; otherwise
                    // all items do. For example, with one posting item at 40% and one stalled item
                    // at 90%, the banner shows 40.
                    var totalPercent = 0
                    for (mediaPosting in postingMediaList) {
                        if (pendingCount <= 0 || mediaPosting.isPosting) totalPercent =
                            Math.max(totalPercent, mediaPosting.totalPercentage)
                    }
                    // Any video or submit error switches the banner to its red retry state.
                    // Otherwise it shows progress with a cancel button.
                    val errorExist = videoErrorCount + submitErrorCount > 0
                    if (errorExist) {
                        clickableView.isEnabled = true
                        progress.hide()
                        if (icon != null) icon.setDrawableTint(Color.WHITE)
                        icon.show()
                        message.textColor = Color.WHITE
                        button.setTextRes(R.string.retry)
                        button.textColor = Color.WHITE
                        button.setRippleRes(R.color.white_25_percent)
                        button.setBackgroundTintRes(R.color.red_stroke)
                        container.setCardBackgroundColor(Config.getColor(view.context, R.color.red))
                    } else {
                        clickableView.isEnabled = false
                        progress.show()
                        icon.hide()
                        message.setTextColorRes(R.color.colorOnPrimary)
                        button.setTextRes(R.string.cancel_posting)
                        button.setTextColorRes(R.color.colorOnSurface)
                        button.setRippleRes(R.color.color_on_background_12_5_percent)
                        button.setBackgroundTintRes(R.color.colorSurface)
                        container.setCardBackgroundColor(Config.getColor(view.context, R.color.colorPrimary))
                    }
                    // One media gets one message, chosen in the order submit error, video error,
                    // sending, composing.
                    message.text = if (postingMediaList.size==1) {
                        string(
                            if (submitErrorCount > 0) R.string.error_in_sending_post
                            else if (videoErrorCount > 0) R.string.error_in_composing_video
                            else if (pendingCount > 0) R.string.sending_post_with_percent
                            else R.string.composing_video_percent,
                            totalPercent
                        )
                    } else {
                        // For several medias the count follows the same order. While sending, it
                        // adds composing videos to posting items, so two posting items and one
                        // composing video read as three.
                        val errorCount = if (submitErrorCount > 0) submitErrorCount else if (videoErrorCount > 0) videoErrorCount else if (pendingCount > 0) videoPendingCount + pendingCount else videoPendingCount
                        if (submitErrorCount > 0) string(R.string.error_in_sending_count_posts, errorCount, totalPercent) else if (videoErrorCount > 0) string(
                            R.string.error_in_composing_count_videos,
                            errorCount,
                            totalPercent
                        ) else if (pendingCount > 0) string(
                            R.string.sending_count_posts_with_percent,
                            errorCount,
                            totalPercent
                        ) else string(
                            R.string.composing_count_videos_percent,
                            errorCount,
                            totalPercent
                        )
                    }
                    // With no percentage yet, the bar spins with no set value.
                    progress.isIndeterminate = totalPercent <= 0
                    progress.setProgress(totalPercent.toFloat())
                    // In the error state the button retries every media. Otherwise it opens a
                    // confirmation that answers through onConfirmCancelPosting.
                    button.setOnClickListener {
                        if (errorExist) {
                            onRetryPostingMediaClicked()
                        } else {
                            openDialog(CancelPostingConfirmationDialog.newInstance("CancelPostingConfirmationDialog"))
                        }
                    }
                    // The whole card takes taps only in the error state. It is also disabled above
                    // in the progress state.
                    clickableView.setOnClickListener(
                        if (errorExist) {
                            View.OnClickListener { onRetryPostingMediaClicked() }
                        } else {
                            null
                        }
                    )
                    // After an error, the failed medias are dropped after 2 seconds and the
                    // banner is redrawn, which hides it unless a retry set them going again.
                    if (errorExist) {
                        // the failed posting medias are dropped after a short delay
                        Handler(Looper.getMainLooper()).postDelayed({
                            // Medias that are still posting or composing are kept, so one
                            // restarted by a retry within the delay stays listed.
                            NewPostRequest.sPostingMedias.removeAll { !it.isPosting && !it.isComposing }
                            updatePostingMedia()
                        }, 2000L)
                    }
                }
                view?.show()
            } else {
                view?.hide()
            }
        }
    }

    fun showNewPostingMedia() {
        // Scrolls to the top, where the new upload is shown.
        binding?.recycler?.scrollToPosition(0)
    }

    fun onNewPostCreated(newPostObject: PostDetails) {
        // The current dataProvider, which may be null, goes to the presenter. The result comes
        // back through showNewCreatedPost, which rebuilds the adapter.
        presenter.addNewCreatedPost(adapter.dataProvider, newPostObject)
    }

    override fun showNewCreatedPost(newProfile: Profile) {
        adapter.resetAdapter(newProfile, true)
    }

    fun onNewStoryCreated(storiedMedia: StoryingMedia, createdStory: CreatedStory) {
        val dataProvider = adapter.dataProvider
        // A new story is ignored until a profile has been loaded.
        if (dataProvider != null) {
            presenter.onNewStoryCreated(dataProvider, storiedMedia, createdStory)
        }
    }

    override fun showNewCreatedStory(story: StoryDigest) {
        binding?.recycler?.post { adapter.showNewCreatedStory(story) }
    }

    fun updatePostingMediaStatus() {
        presenter.updatePostingMediaStatus()
    }

    override fun updateStoryingMedia(profile: Profile) {
        adapter.updateStoryingMedia()
    }

    override fun updateStatusBarHeight() {
        // Moves the guideline down by the status bar height only when statusBarVisibility is
        // false, and keeps it at 0 otherwise.
        binding?.statusBarGuide?.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0)
    }

    override val statusBarVisible: Boolean get() {
        return false
    }

    fun onStoryingMediaUpdated() {
        // Runs only while the fragment is added and a profile is loaded.
        if (isAdded) {
            val dataProvider = adapter.dataProvider
            if (dataProvider != null) {
                presenter.onStoryingMediaUpdated(dataProvider)
            }
        }
    }

    fun onStoryingMediaRemoved(media: StoryingMedia) {
        val dataProvider = adapter.dataProvider
        if (dataProvider != null) {
            presenter.onStoryingMediaRemoved(dataProvider, media)
        }
    }

    internal fun setSwipeRefreshLayoutEnabled(enable: Boolean) {}

    @CheckResult
    override fun updateProfileInfo(profile: Profile?, position: Int): Runnable {
        return Runnable {
            if (profile != null) {
                updateToolbarTitle()
                if (position != -1) adapter.updateDataAtPosition(
                    profile,
                    position
                ) else adapter.resetAdapter(profile, true)
            }
        }
    }

    /**
     * Callbacks the host must implement. The fragment sends header and grid taps, story sets and
     * deletion results through them.
     */
    interface Listener {
        fun onAccountSwitcherClicked()
        fun onGroupInfoClicked(group: Conversation?, conversationId: String?)
        fun onClubInfoClicked(clubId: Long, clubName: String?, clubAvatar: String?, recordId: String?)
        fun onProfileOptionsClicked()
        fun onEarnCoinsClicked()
        /**
         * The default null subtag lets onCoinExchangeClicked() be called with no argument, as this
         * fragment does.
         */
        fun onCoinExchangeClicked(subtag: String? = null)
        fun onVipProfileClicked(productId: String?)
        fun onEditProfileClicked()
        fun onMediaPickerClicked(creationType: ContentType?)
        fun onWebsiteClicked(websiteUrl: String?)
        fun onUserClicked(
            profileId: String?, followerCount: String?,
            version: String?, title: String?
        )

        fun onShowUsersClicked(statusType: Int, id: Any?)
        fun onTagClicked(tagTitle: String)
        fun onLotteryClicked()
        fun onInvasionsMedalClicked(castleDigest: CastleDigest, fromScore: Boolean, token: String)
        fun onDailyLeagueMedalClicked(userDailyLeagueDesignation: UserDailyLeagueDesignation)
        fun onGlobalRankClicked(rank: Int)
        fun showStorySet(storySets: StorySets, userId: String?, openFirst: Boolean)
        fun onChallengesClicked()
        fun onAchievementClicked(achievement: AchievementThumb)
        fun onAchievementsClicked()
        fun onAddFriendsClicked(fromNotification: Boolean)
        fun showVipDialog()
        fun onProfilePostClicked(postId: Long)
        fun onCastleClicked()
        fun onPostsDeleted(postIds: HashSet<Long>?)
        fun onBatchPostLikeBountyUsersClicked()
    }

    override fun onConfirmCancelPosting() {
        // Cancels the uploads through a new NewPostRequest, which works on the shared static media
        // list.
        NewPostRequest().cancelPostingMedias()
    }

    override fun onCastleClick() {
        listener?.onCastleClicked()
    }

    override fun updateSoldiers(updateCastleSoldiersModel: UpdateCastleSoldiersModel) {
        val sid = updateCastleSoldiersModel.castleId
        val userSid = MainApplication.getUserSId()
    }

    override fun incomingAttack(castleIncomingAttackModel: CastleIncomingAttackModel) {
        Log.i("updateInvader_2", "incomingAttack called in ProfileFragment: ")

        // Applies the update only when the castle id matches the current user's SId. The digest
        // field changes on the calling thread, and the header is redrawn on the UI thread.
        if (castleIncomingAttackModel.castleId == MainApplication.getUserSId()) {
            adapter.dataProvider?.castleDigest?.incomingAttack = castleIncomingAttackModel.incomingAttack

            requireActivity().runOnUiThread {
                adapter.updateHeader()
            }
        }
    }

    override fun updateInvader(updateCastleInvaderModel: UpdateCastleInvaderModel) {
        Log.i("updateInvader_2", "updateInvader called in ProfileFragment: ")

        if (updateCastleInvaderModel.castleId == MainApplication.getUserSId()) {
            // Missing values fall back to no incoming attack and a fatalityEvery of 0. Nothing is
            // set when no castle digest is loaded.
            adapter.dataProvider?.castleDigest?.let {
                it.invader = updateCastleInvaderModel.invader
                it.incomingAttack = updateCastleInvaderModel.incomingAttack ?: false
                it.fatalityEvery = updateCastleInvaderModel.fatalityEvery ?: 0
            }

            requireActivity().runOnUiThread {
                adapter.updateHeader()
            }
        }
    }

    fun attack(fatality: Int, missIndex: Int) {
        presenter.attack(fatality, missIndex)
    }

    companion object {
        private const val SELECTED_POSTS_TOOLBAR_ANIMATION_DURATION = 300

        /**
         * Static, and so shared by all instances. It is set in onBindingCreated and cleared in
         * onDestroy only by the instance it points to.
         */
        @JvmStatic
        var lifeCycleOwner2: LifecycleOwner? = null

        @JvmStatic
        fun getUniqueTag(name: String): String {
            return BaseFragment.createUniqueTag(name)
        }

        @JvmStatic
        fun newInstance(name: String): InventoryFragment {
            val fragment = InventoryFragment()
            val arg = BaseFragment.init(name)
            fragment.arguments = arg
            return fragment
        }
    }
}
