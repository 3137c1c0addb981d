/*
 * Shows the followings timeline: a row of stories, follow suggestions, promoted profile ads and
 * banners, on top of the shared TimelineView base. Taps and long presses come in through the
 * adapter and dialog listener methods and are passed to the presenter. The presenter answers
 * through the FollowingsTimelineContract.View methods, which update the adapter; several of these
 * post the update to the recycler first. The follow suggestions list kept here gives the row
 * positions for single-suggestion updates, so it has to stay in the same order as the adapter's
 * list. The host activity receives navigation requests such as story sets, add friends and the VIP
 * dialog through Listener.
 */
package com.drarotor.pasaj.followings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.timeline.TimelineView
import com.drarotor.pasaj.component.isTop
import com.drarotor.pasaj.databinding.FragmentFollowingsTimelineBinding
import com.drarotor.pasaj.followings.dialog.CancelPostingConfirmationDialog
import com.drarotor.pasaj.followings.dialog.StoryActionsDialog
import com.drarotor.pasaj.model.content.post.create.PostingMedia
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StoryDigest
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.content.story.StorySets
import com.drarotor.pasaj.model.market.ad.Advert
import com.drarotor.pasaj.model.market.ad.PromotedProfileAd
import com.drarotor.pasaj.model.market.offer.PersonalizedOffers
import com.drarotor.pasaj.model.timeline.FollowingsTimeline
import com.drarotor.pasaj.model.timeline.NextStoriesInFollowingsTimeline
import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.suggestion.SuggestedUser
import com.drarotor.pasaj.user.dialog.CancelRequestedFollowConfirmationDialog
import com.drarotor.pasaj.user.dialog.UserUnFollowConfirmationDialog
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.ItemOffsetDecoration
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.observe.ObservingRecyclerView
import dagger.android.support.AndroidSupportInjection
import java.util.ArrayList

class FollowingsTimelineFragment :
    TimelineView<FragmentFollowingsTimelineBinding, FollowingsTimelineFragment.Listener, FollowingsTimeline, FollowingsTimelineAdapter, FollowingsTimelinePresenter>(),
    FollowingsTimelineContract.View,
    FollowingsTimelineAdapter.Listener,
    StoryActionsDialog.Listener,
    UserUnFollowConfirmationDialog.Listener<SuggestedUser>,
    CancelRequestedFollowConfirmationDialog.Listener<SuggestedUser> {

    /**
     * Starts as an empty timeline so the adapter built in onCreate has data before anything is
     * loaded.
     */
    override var timeline: FollowingsTimeline? = FollowingsTimeline()
    /** The timeline shown; a new empty one takes the place of a cleared one. */
    private val currentTimeline: FollowingsTimeline
        get() = timeline ?: FollowingsTimeline().also { timeline = it }
    /**
     * Null until the first suggestions load; while it is null, hide, follow and hide-status
     * updates for single suggestions do nothing.
     */
    private var followSuggestions: ArrayList<SuggestedUser>? = null
    /**
     * Position that toggleScroll saves before jumping to the top, so it can jump back; 0 means
     * nothing is saved.
     */
    private var prevScrollPosition = 0

    override val recycler: ObservingRecyclerView?
        get() = binding?.recycler
    override val refreshLayout: SwipeRefreshLayout?
        get() = binding?.refreshLayout
    override val progressBar: ProgressBar?
        get() = binding?.toolbarProgress?.progressBar

    override fun getUniqueTag(): String {
        return getUniqueTag(name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the base onCreate, so injected members are set by the time it
        // runs.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Built here, before any binding exists; currentTimeline supplies an empty timeline if
        // none is set.
        adapter = FollowingsTimelineAdapter(this, currentTimeline)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFollowingsTimelineBinding {
        return FragmentFollowingsTimelineBinding.inflate(inflater, container, false)
    }

    override fun onBindingCreated(binding: FragmentFollowingsTimelineBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        val decoration = ItemOffsetDecoration(0)
        // Adds a top gap above view type 7 when neither the VIP trial banner nor the invite friends banner is shown
        decoration.setOffsetListener { adapterPosition, edge, _ ->
            if (!isTop(edge)) 0 else when (adapter.getItemViewType(adapterPosition)) {
                7 -> {
                    val canShowVIPTrialBanner = adapter.canShowVIPTrialBanner()
                    val canShowInviteFriendsBanner = !adapter.isVIPTrialBannerShown &&
                            SharedPreference.UserBasedDefault.getInstance().getInviteFriendsBannerNextShowTime() < System.currentTimeMillis()
                    // Example: a type 7 row where the VIP trial banner can't be shown and the
                    // invite banner's next show time is still in the future gets an 8dp top gap;
                    // if that time has passed and the VIP banner isn't showing, the gap is 0.
                    Config.convertDpToPx(binding.context, if (!canShowVIPTrialBanner && !canShowInviteFriendsBanner) 8f else 0f)
                }
                else -> 0
            }
        }
        binding.recycler.addItemDecoration(decoration)
    }

    override fun onAdvertUpdated(advert: Advert?): Runnable {
        // Returns the work as a Runnable, so couldHaveSeenAdverts is read when the caller runs it,
        // not when this method is called.
        return Runnable { onAdvertUpdated(advert, couldHaveSeenAdverts()) }
    }

    override fun onAdvertUpdated(advert: Advert?, couldntHaveSeenAdverts: Boolean) {
        adapter.onAdvertUpdated(advert, couldntHaveSeenAdverts)
    }

    override fun reportPromotedProfileAdView(id: String) {
        presenter.markPromotedProfileAdAsViewed(id)
    }

    override fun followUser(profileAd: PromotedProfileAd) {
        presenter.followUser(profileAd)
    }

    override fun onConfirmUnFollow(user: SuggestedUser) {
        // A confirmed unfollow goes through the same presenter call as a plain follow.
        presenter.followUser(user)
    }

    override fun onConfirmCancelRequest(user: SuggestedUser) {
        // Cancelling a pending request goes through the same path as a confirmed unfollow.
        onConfirmUnFollow(user)
    }

    override fun onRetryFeed() {
        adapter.clearFollowSuggestions()
    }

    override fun onRefresh() {
        super.onRefresh()
        // Clears the saved position so that after a refresh, toggleScroll doesn't jump to a row
        // from the old list.
        prevScrollPosition = 0
    }

    override fun updateFollowingStatus(profileAd: PromotedProfileAd) {
        adapter.updatePromotedProfileAd()
    }

    override fun onCancelSendingMediaClicked(postingMedias: ArrayList<PostingMedia>) {
        openDialog(CancelPostingConfirmationDialog.newInstance("CancelPostingConfirmationDialog"))
    }

    override fun onAddFriendsClicked(fromProfile: Boolean) {
        listener?.onAddFriendsClicked(fromProfile)
    }

    override fun onInviteContactsClicked() {
        // Handled as an add-friends request that did not come from a profile.
        onAddFriendsClicked(false)
    }

    override fun onStoryClicked(story: StoryDigest): Boolean {
        val stories = currentTimeline.stories
        // Gives -1 when the tapped digest is not in the list; then no story set is requested and
        // the tap reports false.
        val index = stories.indexOf(story)
        return if (index != -1) {
            var hasSending = false
            var nextStoryId: Long? = null
            // Starts one item before the tapped story so a sending entry just ahead of it is seen;
            // index 0 gives i = -1, which the next line skips. Example: tapped at 3, scan covers
            // 2, 3, 4 and onward until one from 3 on has a last id.
            for (i in index - 1 until stories.size) {
                if (i < 0) continue
                val potentialStory = stories[i]
                if (potentialStory.isSending) hasSending = true
                // The first story from the tapped one on that has a last id stops the scan; its id
                // goes to the presenter as the next id. Any story marked sending that is passed on
                // the way sets the flag.
                if (i >= index && potentialStory.hasLastId()) {
                    nextStoryId = potentialStory.lastId
                    break
                }
            }
            // nextStoryId may still be null here; the presenter gets it as it is.
            presenter.getStorySet(nextStoryId, story.setId, hasSending, currentTimeline.storiesParameters)
            // Returns false when no story from the tapped one to the end of the list has a last
            // id, even though the story set request is still sent.
            nextStoryId != null
        } else {
            false
        }
    }

    override fun onHideStoryClicked(story: StoryDigest) {
        presenter.hideStory(story)
    }

    override fun onStoryLongClicked(story: StoryDigest): Boolean {
        // Long presses on your own stories open no dialog and return false; for other stories the
        // result of openDialog is returned.
        return story.takeUnless { it.isOwn }?.let { openDialog(StoryActionsDialog.newInstance("StoryActionsDialog", it)) } ?: false
    }

    override fun onStoryViewed(story: Story, set: StorySet): Runnable {
        // Wrapped in a Runnable so the caller chooses when the viewed mark reaches the adapter.
        return Runnable { adapter.notifyViewedStory(story, set) }
    }

    override fun onStoryLoaded(story: StorySets, startingId: String?, shouldAnimate: Boolean) {
        // Both the loaded and failed paths call adapter.onStoryLoaded, so the adapter hears that
        // the story request finished either way.
        adapter.onStoryLoaded()
        listener?.showStorySet(story, startingId, shouldAnimate)
    }

    override fun failedToLoadStory() {
        adapter.onStoryLoaded()
    }

    override fun onHideStorySuccess(story: StoryDigest) {
        adapter.removeStory(story)
    }

    override fun failedToHideStory(story: StoryDigest) {
        adapter.failedToHideStory(story)
    }

    override fun showStoriesProgressBar() {
        // Posting to the recycler runs the adapter change later on the main thread, not inside the
        // caller's current call.
        recycler?.post { adapter.showStoriesLoadMore() }
    }

    override fun getMoreStories() {
        // Hands the presenter the timeline now shown, so it can request the stories that follow
        // it.
        presenter.getMoreStories(currentTimeline)
    }

    override fun hideStoriesProgressBar() {
        recycler?.post { adapter.showStoriesNormalState() }
    }

    override fun showStoriesFailed() {
        adapter.showStoriesFailed()
    }

    override fun showFollowSuggestionsProgressBar() {
        recycler?.post { adapter.showFollowSuggestionsLoadMore() }
    }

    override fun getFollowSuggestions(skipIncludeHidden: Boolean) {
        presenter.getFollowSuggestions(skipIncludeHidden)
    }

    override fun hideFollowSuggestionsProgressBar() {
        adapter.showFollowSuggestionsNormalState()
    }

    override fun loadFollowSuggestionsData(userArrayList: ArrayList<SuggestedUser>) {
        // This list is kept so later single-user updates can look up positions in it.
        followSuggestions = userArrayList
        (adapter as FollowingsTimelineAdapter).resetFollowSuggestionsAdapter(userArrayList)
    }

    override fun loadMoreFollowSuggestions() {
        presenter.getMoreFollowSuggestions()
    }

    override fun showFollowSuggestionsFailed() {
        adapter.showFollowSuggestionsFailed()
    }

    override fun showFollowSuggestionsEnded() {
        adapter.showFollowSuggestionsEnded()
    }

    override fun loadMoreFollowSuggestionsData(suggestedUsers: ArrayList<SuggestedUser>) {
        followSuggestions?.let { suggestions ->
            val initialSize: Int = suggestions.size
            // initialSize is read before addAll, so it is the first position of the new rows.
            // Example: 10 existing and 5 new suggestions are inserted at positions 10 to 14.
            suggestions.addAll(suggestedUsers)
            (adapter as FollowingsTimelineAdapter).insertFollowSuggestionsDataAtPosition(suggestedUsers, initialSize, true)
        }
    }

    override fun failedToHideFollowSuggestion(user: SuggestedUser) {
    }

    override fun onHideFollowSuggestionClicked(user: SuggestedUser) {
        presenter.hideFollowSuggestion(user)
    }

    override fun onHideFollowSuggestionSuccess(user: SuggestedUser) {
        followSuggestions?.let { suggestions ->
            val position = suggestions.indexOf(user)
            // indexOf depends on SuggestedUser equality; a user not in the list gives -1 and no
            // adapter change.
            if (position != -1) adapter.removeFollowSuggestionAtPosition(position)
        }
    }

    override fun followUser(user: SuggestedUser) {
        // A followed user gets an unfollow confirmation, and a pending request gets a cancel
        // confirmation. Any other status follows at once, with no dialog.
        when (user.followingStatus) {
            FollowingStatus.FOLLOWING -> openDialog(UserUnFollowConfirmationDialog.newInstance("UserUnFollowConfirmationDialog", user, false, false))
            FollowingStatus.REQUESTED -> openDialog(CancelRequestedFollowConfirmationDialog.newInstance("CancelRequestedFollowConfirmationDialog", user, false))
            else -> onConfirmUnFollow(user)
        }
    }

    override fun updateFollowingStatus(user: SuggestedUser) {
        followSuggestions?.let { suggestions ->
            val position = suggestions.indexOf(user)
            if (position != -1) adapter.updateFollowSuggestionAtPosition(position)
        }
    }

    override fun updateFollowSuggestionHideStatus(user: SuggestedUser) {
        followSuggestions?.let { suggestions ->
            val position = suggestions.indexOf(user)
            if (position != -1) adapter.updateSuggestionHideStatusAtPosition(position)
        }
    }

    override fun showVipDialog() {
        listener?.showVipDialog()
    }

    override fun onVIPMembershipStatusChanged(vipStatus: Boolean) {
        super.onVIPMembershipStatusChanged(vipStatus)
        // Runs after the base handling, so the adapter decides VIP trial banner visibility from
        // the new status.
        adapter.updateVIPTrialBannerVisibility()
    }

    override fun loadMoreStories(original: FollowingsTimeline, newStories: NextStoriesInFollowingsTimeline) {
        // The adapter gets both the old timeline and the new page, so it can work out where the
        // new stories go.
        adapter.notifyInsertedStoriesAtIndex(original, newStories)
    }

    override fun toggleScroll() {
        recycler?.let { recyclerView ->
            val manager = (recyclerView.layoutManager!! as? LinearLayoutManager)!!
            val firstVisibleItem = manager.findFirstVisibleItemPosition()
            val lastVisibleItem = manager.findLastVisibleItemPosition()
            // A toggle: with items 20 to 25 visible, it scrolls to the top and saves 25. The next
            // toggle, now with the first item at 4 or less, scrolls back to 25 and clears the
            // saved value. Near the top with nothing saved, it does nothing.
            if (firstVisibleItem <= 4 && prevScrollPosition > 0) {
                recycler!!.scrollToPosition(prevScrollPosition)
                prevScrollPosition = 0
            } else if (firstVisibleItem > 4) {
                recycler!!.scrollToPosition(0)
                prevScrollPosition = lastVisibleItem
            }
        }
    }

    /**
     * Calls the host must handle for this fragment, on top of the shared timeline listener calls.
     */
    interface Listener : TimelineView.TimelineListener {
        fun showPersonalizedOffer(offers: PersonalizedOffers, shouldShowSpecialOffer: Boolean)
        fun onAddFriendsClicked(fromProfile: Boolean)
        fun onSpecialOffersClicked()
        fun onLudoProfileClicked()
        fun onTriviaProfileClicked()
        fun showVipDialog()
        fun showStorySet(stories: StorySets, startingId: String?, shouldAnimate: Boolean)
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String): FollowingsTimelineFragment {
            // Builds the fragment with its arguments from BaseFragment.init, so the name is kept
            // in the fragment's arguments.
            val fragment = FollowingsTimelineFragment()
            fragment.arguments = BaseFragment.init(name)
            return fragment
        }

        @JvmStatic
        fun getUniqueTag(name: String): String {
            // Same tag source as the instance getUniqueTag, so a tag can be built from a name
            // before any fragment exists.
            return BaseFragment.createUniqueTag(name)
        }
    }
}
