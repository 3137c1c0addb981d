/*
 * Shows an explore grid of stories and posts supplied by an ExplorePresenter, and passes item
 * clicks and navigation to a host Listener. Suggestions are requested in onFirstViewCreated, and
 * the presenter answers through showExploreSuggestions, which stores them, resets the adapter and
 * refreshes the views outside the list. Scrolling close to the end asks the presenter for more
 * posts, and the results go back to the adapter through the showMore and failure callbacks. Two
 * hint tooltips, one for followings content and one for add friends, keep their state in flags
 * that are updated from tooltip callbacks and carried across view recreation in onDestroyView.
 */
package com.drarotor.pasaj.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.TooltipCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.firstVisiblePosition
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.lastVisiblePosition
import com.drarotor.pasaj.component.setBackgroundRes
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentExploreBinding
import com.drarotor.pasaj.databinding.RoundedHintTooltipBinding
import com.drarotor.pasaj.followings.dialog.StoryActionsDialog
import com.drarotor.pasaj.model.content.post.PostDigest
import com.drarotor.pasaj.model.content.post.PostFlag
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StoryDigest
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.content.story.StorySets
import com.drarotor.pasaj.model.explore.ExplorePostsSuggestions
import com.drarotor.pasaj.model.explore.ExploreStoriesSuggestions
import com.drarotor.pasaj.model.explore.ExploreSuggestions
import com.drarotor.pasaj.util.CustomSpanGridLayoutManager
import com.drarotor.pasaj.util.FabVisibilityAnimator
import com.drarotor.pasaj.util.MinSpanWidthGridLayoutManager
import com.drarotor.pasaj.util.lazyMutable
import com.drarotor.pasaj.util.prefs.SharedPreference.UserBasedDefault
import dagger.android.support.AndroidSupportInjection
import it.sephiroth.android.library.tooltip.Tooltip
import javax.inject.Inject

class ExploreFragment : BaseBindingFragment<FragmentExploreBinding, ExploreFragment.Listener>(), ExploreContract.View, ExploreAdapter.Listener, StoryActionsDialog.Listener {
    /**
     * Callbacks to the host, reached through the nullable listener, so every forwarded call is
     * skipped while no host is attached.
     */
    interface Listener {
        fun onSearchClicked()
        fun onExploreClubsClicked()
        fun onAddFriendsClicked(fromHint: Boolean)
        fun onFollowingsTimelineClicked()
        fun onBatchPostLikeBountyUsersClicked()
        fun onTopUsersClicked()
        fun onTopClubsClicked(tab: Int)
        fun showStorySet(sets: StorySets, userId: String?, own: Boolean)
        fun onUserClicked(userId: String?, username: String?, picture: String?, name: String?)
        fun onSuggestedPostClicked(clubHolders: ArrayList<String?>?, postId: Long)
        fun onTagClicked(tag: String)
    }

    /**
     * Injected in onCreate before super.onCreate, and destroyed in onDestroy rather than
     * onDestroyView, so it outlives each view.
     */
    @Inject lateinit var presenter: ExplorePresenter

    /**
     * Created in onCreate and kept across views; onDestroyView only detaches it from the recycler.
     */
    internal lateinit var adapter: ExploreAdapter

    /**
     * Set in onBindingCreated and null between onDestroyView and the next binding, so the readers
     * below return early or fall back to NO_POSITION or 0.
     */
    private var layoutManager: CustomSpanGridLayoutManager? = null
    /**
     * Receives the clubs button in onBindingCreated, each vertical scroll delta, and
     * onDestroyView.
     */
    private var clubsButtonAnimator = FabVisibilityAnimator()

    /**
     * Latest explore data from the presenter, null until the first load; used for loading more
     * items, looking up story sets and scanning sponsored posts.
     */
    private var suggestions: ExploreSuggestions? = null
    /**
     * Last visible position saved by toggleScroll when it jumps to the top; 0 means nothing is
     * saved.
     */
    private var prevScrollPosition = 0

    /**
     * Adapter position of the followings content row that the followings tooltip anchors to.
     */
    private val adapterPositionForInitialTooltip = 1
    /**
     * Set when the tooltip is wanted but position 1 is not yet laid out; each layout pass retries
     * until it shows.
     */
    private var pendingToShowFollowingsContentTooltip = false
    internal var isShowingFollowingsContentTooltip = false
    /**
     * Built on first access; the !! throws if the anchor cannot be found, so
     * checkAndShowFollowingsContentTooltip checks the anchor before calling show.
     */
    private var followingsContentTooltip by lazyMutable {
        followingsContentAnchorView!!.let {
            Tooltip.make(it.context, Tooltip.Builder().apply {
                anchor(it, Tooltip.Gravity.BOTTOM)
                cornerRound = 6
                layout(R.layout.rounded_hint_tooltip) { _, view ->
                    RoundedHintTooltipBinding.bind(view).run {
                        message.apply {
                            setTextRes(R.string.followings_content_hint)
                            setTextColorRes(R.color.colorPrimary)
                        }
                        root.setBackgroundRes(R.drawable.followings_content_tooltip_background)
                    }
                }
                style(R.style.FollowingsContentTooltipStyle)
                sharp()
                cancelable = false
                // These callbacks keep isShowingFollowingsContentTooltip in step with what is on
                // screen: shown sets it, and hidden or closed clears it.
                tooltipListener = object : Tooltip.Callback {
                    override fun onTooltipFailed(view: Tooltip.TooltipView) {}
                    override fun onTooltipShown(view: Tooltip.TooltipView) {
                        isShowingFollowingsContentTooltip = true
                    }

                    override fun onTooltipHidden(view: Tooltip.TooltipView) {
                        isShowingFollowingsContentTooltip = false
                    }

                    override fun onTooltipClose(tooltip: Tooltip.TooltipView, byUser: Boolean, outsideClick: Boolean) {
                        isShowingFollowingsContentTooltip = false
                    }
                }
            }.build())
        }
    }
    private val followingsContentAnchorView: View? get() = binding?.recycler?.run {
        // The anchor is the holder's "all" label when that holder is bound. Otherwise it is the
        // third child of the recycler child at the same index. The !! throws if that child is
        // missing or is not a ViewGroup.
        findViewHolderForAdapterPosition(adapterPositionForInitialTooltip)?.let { (it as? ExploreAdapter.FollowingContentViewHolder)?.binding?.all } ?: (getChildAt(adapterPositionForInitialTooltip) as? ViewGroup)!!.getChildAt(2)
    }

    /**
     * Starts true until the add-friends button has been clicked once, because that click stores
     * the hint as used in the per-user preferences.
     */
    internal var isShowingAddFriendsTooltip = !UserBasedDefault.getInstance().isExploreAddFriendsHintUsed()
    /**
     * Built on first access from binding!!, so it throws if accessed while no view exists.
     */
    private var addFriendsTooltip by lazyMutable {
        binding!!.addFriends.let {
            Tooltip.make(it.context, Tooltip.Builder().apply {
                anchor(it, Tooltip.Gravity.BOTTOM)
                cornerRound = 14
                layout(R.layout.rounded_hint_tooltip) { _, view ->
                    RoundedHintTooltipBinding.bind(view).run {
                        message.setTextRes(R.string.new_friends_hint)
                        root.setBackgroundRes(R.drawable.add_friends_tooltip_background)
                    }
                }
                style(R.style.AddFriendsTooltipStyle)
                sharp()
                cancelable = false
                // Keeps isShowingAddFriendsTooltip in step with the tooltip, the same way as the
                // followings tooltip.
                tooltipListener = object : Tooltip.Callback {
                    override fun onTooltipFailed(view: Tooltip.TooltipView) {}
                    override fun onTooltipShown(view: Tooltip.TooltipView) {
                        isShowingAddFriendsTooltip = true
                    }

                    override fun onTooltipHidden(view: Tooltip.TooltipView) {
                        isShowingAddFriendsTooltip = false
                    }

                    override fun onTooltipClose(tooltip: Tooltip.TooltipView, byUser: Boolean, outsideClick: Boolean) {
                        isShowingAddFriendsTooltip = false
                    }
                }
            }.build())
        }
    }

    /**
     * Runs when the tooltip is pending or already showing, so a visible tooltip is shown again
     * after relayout. Example: first visible 0 and last 5 include position 1, so pending is
     * cleared and the tooltip is shown. If first visible is 3, pending stays set and the layout
     * listener retries later.
     */
    private fun checkAndShowFollowingsContentTooltip() {
        if (!isShowingFollowingsContentTooltip && !pendingToShowFollowingsContentTooltip)
            return

        val layoutManager = layoutManager ?: return
        val start = layoutManager.firstVisiblePosition
        val end = layoutManager.lastVisiblePosition
        if (start <= adapterPositionForInitialTooltip && adapterPositionForInitialTooltip <= end && followingsContentAnchorView != null) {
            pendingToShowFollowingsContentTooltip = false
            // The add-friends tooltip is hidden before the followings tooltip appears, so the two
            // are never shown together from here.
            if (isShowingAddFriendsTooltip)
                addFriendsTooltip.hide()
            binding!!.recycler.isDirty
            followingsContentTooltip.show()
        }
    }

    /**
     * Tries at once, and if position 1 is off screen the pending flag lets the next layout pass
     * show it.
     */
    private fun scheduleFollowingsContentTooltip() {
        pendingToShowFollowingsContentTooltip = true
        checkAndShowFollowingsContentTooltip()
    }

    /**
     * With data loaded, it first scrolls so position 1 gets laid out. Without data, only the
     * pending flag is set, and it is served after the first layout that includes position 1.
     */
    fun showFollowingsContentTooltip() {
        suggestions?.run {
            binding?.recycler?.scrollToPosition(adapterPositionForInitialTooltip)
            scheduleFollowingsContentTooltip()
        } ?: scheduleFollowingsContentTooltip()
    }

    /**
     * Hidden while suggestions are null or showClubs is false.
     */
    private fun updateClubsVisibility() {
        binding?.clubs.setVisible(suggestions?.showClubs == true)
    }

    /**
     * Runs when a binding is created and on each new suggestions, so tooltips flagged before the
     * view existed are shown against the current views.
     */
    private fun updateNonAdapterViews() {
        updateClubsVisibility()
        checkAndShowFollowingsContentTooltip()
        if (isShowingAddFriendsTooltip)
            addFriendsTooltip.show()
    }

    /**
     * The adapter is created here, before any binding, because onBindingCreated and the span
     * lookup use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        adapter = ExploreAdapter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    /**
     * restoreViewState runs on every view creation, while the first suggestions fetch is issued
     * only from onFirstViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.restoreViewState()
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        presenter.getExploreSuggestions()
    }

    /**
     * A visible followings tooltip is hidden but marked pending, so it comes back once the next
     * view lays out position 1.
     */
    override fun onDestroyView() {
        clubsButtonAnimator.onDestroyView()
        binding?.recycler?.adapter = null
        if (isShowingFollowingsContentTooltip) {
            followingsContentTooltip.hide()
            pendingToShowFollowingsContentTooltip = true
        }
        // The flag is saved before hide and written back afterwards, because the hide callback
        // clears it; the next view then shows the add-friends tooltip again.
        val showAddFriends = isShowingAddFriendsTooltip
        if (showAddFriends)
            addFriendsTooltip.hide()
        isShowingAddFriendsTooltip = showAddFriends
        // The tooltips and the layout manager are tied to this view's anchors and are dropped with
        // it.
        followingsContentTooltip = null
        addFriendsTooltip = null
        layoutManager = null
        super.onDestroyView()
    }

    /**
     * Toggles between the top and a saved position. Example: first visible 10 and last 15 scrolls
     * to 0 and saves 15; the next call, with first visible in 0..4, scrolls back to 15 and clears
     * the save. With no layout manager both values are -1, so nothing happens.
     */
    override fun toggleScroll() {
        val position = layoutManager?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        if (firstVisibleItemPosition in 0..4) {
            if (prevScrollPosition > 0) {
                binding?.recycler?.scrollToPosition(prevScrollPosition)
                prevScrollPosition = 0
                return
            }
        }
        if (firstVisibleItemPosition > 4) {
            binding?.recycler?.scrollToPosition(0)
            prevScrollPosition = position
        }
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentExploreBinding =
        FragmentExploreBinding.inflate(inflater, parent, false)

    override fun onBindingCreated(binding: FragmentExploreBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.toolbar.setOnClickListener { listener?.onSearchClicked() }
        binding.addFriends.run {
            TooltipCompat.setTooltipText(this, string(R.string.add_friends))
            setOnClickListener {
                UserBasedDefault.getInstance().setExploreAddFriendsHintUsed(true).apply()
                listener?.onAddFriendsClicked(true)
            }
        }
        updateNonAdapterViews()
        clubsButtonAnimator.onCreateView(binding.clubs)
        // 120 is passed as dp to the factory that builds the grid with the minimum span width.
        val manager = MinSpanWidthGridLayoutManager.withDp(binding.context, 120)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // these item view types take the whole row
                return when (adapter.getItemViewType(position)) {
                    // Every other view type takes one span, so those items fill the columns of a
                    // row.
                    1, 2, 3, 5 -> manager.spanCount
                    else -> 1
                }
            }
        }
        // Retries the pending followings tooltip after every layout pass, once its row can be
        // found.
        manager.layoutListener = object : MinSpanWidthGridLayoutManager.OnLayoutListener {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) = checkAndShowFollowingsContentTooltip()
        }
        layoutManager = manager
        binding.recycler.layoutManager = manager
        binding.recycler.adapter = adapter
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                clubsButtonAnimator.onScroll(dy)
                layoutManager?.apply {
                    if (dy > 0) {
                        // Loads more posts only when scrolling down, posts have not ended and the
                        // last visible item is within 18 of the end. Example: with itemCount 100,
                        // last visible 82 gives 100 <= 100, so a request is made, while 81 does
                        // not.
                        suggestions?.takeIf { !it.isPostsEnded && itemCount <= findLastVisibleItemPosition() + 18 }?.let {
                            presenter.getMorePosts(it)
                        }
                    }
                }
            }
        })
        // The swipe spinner is cleared at once because showHeaderProgress shows load progress. The
        // saved scroll position is dropped because it pointed into the old list.
        binding.refresh.setOnRefreshListener {
            presenter.getExploreSuggestions()
            binding.refresh.isRefreshing = false
            prevScrollPosition = 0
        }
        binding.clubs.setOnClickListener {
            listener?.onExploreClubsClicked()
        }
    }

    /**
     * The refresh control is disabled while header progress is shown and enabled again here.
     */
    override fun hideHeaderProgress() {
        binding?.run {
            toolbarProgress.progressBar.hide()
            refresh.isEnabled = true
        }
    }

    override fun showHeaderProgress() {
        binding?.run {
            toolbarProgress.progressBar.show()
            refresh.isEnabled = false
        }
    }

    // This is 0 while no view or layout manager exists.
    override val spanCount: Int
        get() = layoutManager?.spanCount ?: 0

    /**
     * Suggestions are stored before the update, because updateNonAdapterViews reads showClubs from
     * them.
     */
    override fun showExploreSuggestions(suggestions: ExploreSuggestions) {
        this.suggestions = suggestions
        adapter.resetAdapter(suggestions)
        updateNonAdapterViews()
    }

    override fun onUserClicked(userId: String?, username: String?, picture: String?, name: String?) {
        listener?.onUserClicked(userId, username, picture, name)
    }

    override fun hideHeaderProgressFailed() {
        adapter.hideHeaderProgressFailed()
    }

    override fun showHeaderProgressFailed() {
        adapter.showHeaderProgressFailed()
    }

    /**
     * Unlike the scroll trigger, this does not check isPostsEnded.
     */
    override fun loadMorePosts() {
        suggestions?.let { presenter.getMorePosts(it) }
    }

    override fun showMorePosts(original: ExploreSuggestions, newPosts: ExplorePostsSuggestions) {
        adapter.showMorePosts(original, newPosts)
    }

    override fun showPostsLoadMoreFailed() {
        adapter.showPostsLoadMoreFailed()
    }

    override fun hidePostsLoadMoreFailed() {
        // Posted to the recycler's queue, so the adapter change runs after the current call
        // returns; without a view it does not run.
        binding?.recycler?.post { adapter.hidePostsLoadMoreFailed() }
    }

    override fun loadMoreStories() {
        // Skipped once the stories have ended.
        suggestions?.takeUnless { it.isStoriesEnded }?.let { presenter.getMoreStories(it) }
    }

    override fun showMoreStories(original: ExploreSuggestions, newStories: ExploreStoriesSuggestions) {
        adapter.showMoreStories(original, newStories)
    }

    override fun showStoriesLoadMoreFailed() {
        adapter.showStoriesLoadMoreFailed()
    }

    override fun hideStoriesLoadMoreFailed() {
        binding?.recycler?.post { adapter.hideStoriesLoadMoreFailed() }
    }

    /**
     * Takes the set of the story just before the clicked one. Example: in [A, B, C], clicking C
     * requests B's set and shows C's set. Clicking A at index 0 uses A's own set, and a story not
     * in the list gives index -1, so the first story's set is used. An empty list makes no
     * request.
     */
    override fun onStoryClicked(story: StoryDigest) {
        suggestions?.stories?.run {
            indexOf(story).let { storyIndex ->
                var setId: String? = null
                for (i in storyIndex - 1 until size)
                    if (i >= 0) {
                        setId = this[i].setId
                        break
                    }

                setId?.let { presenter.getStorySet(it, story.setId) }
            }
        }
    }

    /**
     * The loading state is cleared before the host is asked to show the sets, with the set to show
     * passed in the host's userId slot and own set to false.
     */
    override fun onStoryLoaded(story: StorySets, showingSetId: String) {
        adapter.storyLoadingFinished()
        listener?.showStorySet(story, showingSetId, false)
    }

    override fun failedToLoadStory() {
        adapter.storyLoadingFinished()
    }

    /**
     * The adapter is only updated when the caller runs the returned Runnable.
     */
    override fun onStoryViewed(story: Story, set: StorySet): Runnable {
        return Runnable { adapter.notifyViewedStory(story, set) }
    }

    /**
     * Returning false leaves the long click unconsumed for own stories and for stories already
     * being hidden.
     */
    override fun onStoryLongClicked(story: StoryDigest): Boolean {
        if (story.isOwn || story.isBeingHid)
            return false

        openDialog(StoryActionsDialog.newInstance("StoryActionsDialog", story))
        return true
    }

    override fun onHideStoryClicked(story: StoryDigest) {
        presenter.hideStory(story)
    }

    /**
     * The story is removed only while the current suggestions hold a stories list.
     */
    override fun onHideStorySuccessful(story: StoryDigest) {
        suggestions?.stories?.let { adapter.removeStory(story) }
    }

    override fun failedToHideStory(story: StoryDigest) {
        adapter.failedToHideStory(story)
    }

    /**
     * A non-sponsored post opens with null club holders. For a sponsored post, starting at the
     * clicked post, ids of consecutive sponsored posts are collected, and the first non-sponsored
     * post after them becomes the post to open. Example: [P1, S2, S3, P4] with S2 clicked gives
     * holders ["2","3"] and id 4. If the clicked post is missing, holders stay null and the
     * clicked id is kept.
     */
    override fun onPostClicked(post: PostDigest) {
        var clubHolders: ArrayList<String?>? = null
        var clickedPostId: Long = post.id
        if (post.flags.has(PostFlag.SPONSORED)) {
            // Sponsored clicks with no loaded posts are dropped without calling the listener.
            if (suggestions?.posts.isNullOrEmpty())
                return

            for (digest in suggestions!!.posts) {
                if (digest.id == post.id) {
                    clubHolders = ArrayList()
                } else if (clubHolders == null)
                    continue

                if (!digest.flags.has(PostFlag.SPONSORED)) {
                    clickedPostId = digest.id
                    break
                } else
                    clubHolders.add(digest.id.toString())
            }
        }

        listener?.onSuggestedPostClicked(clubHolders, clickedPostId)
    }

    override fun onFollowingsTimelineClicked() {
        listener?.onFollowingsTimelineClicked()
    }

    override fun onBatchPostLikeBountyUsersClicked() {
        listener?.onBatchPostLikeBountyUsersClicked()
    }

    override fun onTopUsersClicked() {
        listener?.onTopUsersClicked()
    }

    override fun onTopClubsClicked(subtab: Int) {
        listener?.onTopClubsClicked(subtab)
    }

    /**
     * Retry reloads the full suggestions rather than only the failed part.
     */
    override fun onRetryExploreClicked() {
        presenter.getExploreSuggestions()
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String): ExploreFragment = ExploreFragment().apply {
            arguments = BaseFragment.init(name)
        }
    }
}
