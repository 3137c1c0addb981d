/*
 * Drives the followings timeline list. Fixed rows come first: position 0 from the base adapter,
 * stories at 1, a native ad slot at 2 and a promoted-profile slot at 3. The posts follow, with a
 * follow-suggestions row spliced among them once its position is chosen, and a footer ends the
 * list. Holders forward user actions to the outer listener, and they read the adapter's shared
 * suggestion list, loading flags and current advert when bound. Small updates go out as named
 * actions through notifyItemPartiallyChanged, and the partial onBindViewHolder routes each one to
 * the holder of the matching view type. getPosition and getIndex convert between post indexes and
 * list positions around the suggestions row, so they must agree with followSuggestionsPosition.
 */
package com.drarotor.pasaj.followings

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.Group
import androidx.core.os.TraceCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.clear
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.fragment.timeline.TimelineAdapter
import com.drarotor.pasaj.component.glide.PatoghGlideModule
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.isHorizontal
import com.drarotor.pasaj.component.isTop
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.holder.HintCardViewHolder
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.databinding.FollowingsTimelineFollowSuggestionsItemBinding
import com.drarotor.pasaj.databinding.FollowingsTimelinePromotedProfileAdItemBinding
import com.drarotor.pasaj.databinding.FollowingsTimelineStoriesItemBinding
import com.drarotor.pasaj.followings.suggestions.FollowSuggestionsAdapter
import com.drarotor.pasaj.followings.suggestions.empty.EmptyFollowSuggestionsAdapter
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.content.post.create.PostingMedia
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StoryDigest
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.content.story.StoryStatus
import com.drarotor.pasaj.model.market.ad.AdProvider
import com.drarotor.pasaj.model.market.ad.Advert
import com.drarotor.pasaj.model.market.ad.PromotedProfileAd
import com.drarotor.pasaj.model.timeline.FollowingsTimeline
import com.drarotor.pasaj.model.timeline.NextPostsInTimeline
import com.drarotor.pasaj.model.timeline.NextStoriesInFollowingsTimeline
import com.drarotor.pasaj.model.timeline.Timeline
import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.suggestion.SuggestedUser
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.ad.Ad
import com.drarotor.pasaj.util.ad.TapsellNativeAd
import com.drarotor.pasaj.util.prefs.SharedPreference
import androidx.viewpager2.widget.ViewPager2
import ir.tapsell.plus.AdHolder
import ir.tapsell.plus.TapsellPlus
import ir.tapsell.plus.model.TapsellPlusErrorModel
import java.util.Locale
import kotlin.jvm.Transient
import kotlin.math.min

/** The adapter for a timeline list */
class FollowingsTimelineAdapter(listener: Listener, followingsTimeline: FollowingsTimeline) :
    TimelineAdapter<FollowingsTimeline, FollowingsTimelineAdapter.Listener>(listener) {
    /**
     * Suggested users shared by the suggestions row and the footer pager. Null means not fetched
     * yet, which makes onBindViewHolder request them when binding near the end of the list.
     */
    private var followSuggestionsDataProvider: ArrayList<SuggestedUser>? = null
    /**
     * Kept across rebinds so a recreated inner adapter shows the failed or ended state again
     * through checkAndReset; isFollowSuggestionsEnded below works the same way.
     */
    private var isFollowSuggestionsFailed: Boolean = false
    private var isFollowSuggestionsEnded: Boolean = false
    /**
     * List position of the suggestions row. INITIAL_FOLLOW_SUGGESTION_POSITION (Int.MAX_VALUE)
     * means there is no such row, which keeps it out of getItemCount and out of the position
     * mapping.
     */
    private var followSuggestionsPosition = INITIAL_FOLLOW_SUGGESTION_POSITION
    /**
     * Passed to the stories holder on each full bind so a failed loading state survives rebinding.
     */
    private var isStoriesFailed: Boolean = false
    /**
     * While true the invite-friends banner stays hidden; loadTimelineInfo clears it when the
     * timeline is replaced rather than kept.
     */
    var isVIPTrialBannerShown = false
    /**
     * Native-ad request state lives on the adapter, not the holder, so a recycled or recreated
     * PrimaryNativeAdViewHolder sees the same values; onAdvertUpdated can clear both.
     */
    @Transient private var requestedNativeAd = false
    @Transient private var nativeAdId: String? = null
    /**
     * The current advert, read by both ad holders at bind time and by the promoted-profile click
     * handlers at click time.
     */
    private var advert: Advert? = null

    /** A RecyclerView.ViewHolder extension class for the stories item in the followings timeline  */
    inner class StoriesViewHolder(parent: ViewGroup, dataProvider: FollowingsTimeline, listener: Listener) :
        BaseBindingViewHolder<FollowingsTimelineStoriesItemBinding, Listener>(FollowingsTimelineStoriesItemBinding.inflate(parent.inflater, parent, false), listener) {
        // The inner adapter's listener is an object: a holder cannot override the listener's getter.
        private val storiesListener = object : StoriesAdapter.Listener {
            // Each callback forwards to the holder's method of the same purpose, which in turn
            // reaches the outer listener.
            override fun getImageRequestManager() = this@StoriesViewHolder.imageRequestManager
            override fun loadMoreStories(refresh: Boolean) = this@StoriesViewHolder.loadMoreStories(refresh)
            override fun onStoryClicked(story: StoryDigest) : Boolean = this@StoriesViewHolder.onStoryClicked(story)
            override fun onStoryLongClicked(story: StoryDigest) : Boolean = this@StoriesViewHolder.onStoryLongClicked(story)
        }

        /**
         * Built once with the timeline given at creation; bindView later resets it with the
         * current timeline through checkAndReset.
         */
        private var adapter: StoriesAdapter = StoriesAdapter(storiesListener, dataProvider)

        init {
            with(binding.recyclerView) {
                (layoutManager as? LinearLayoutManager)?.initialPrefetchItemCount = 5
                this.adapter = this@StoriesViewHolder.adapter
                // Only the inner adapter's view type 0 gets offsets: 4dp on the top edge and the
                // default offset elsewhere. Every other inner type gets none.
                offsetDecoration.setOffsetListener { position, edge, defaultOffset ->
                    if (this@StoriesViewHolder.adapter.getItemViewType(position) == 0) when {
                        edge.isTop -> Config.convertDpToPx(context, 4f)
                        else -> defaultOffset
                    } else 0
                }
            }
        }

        /** Binds the stories of the followings timeline to the held view with its adapter */
        fun bindView(dataProvider: FollowingsTimeline, isStoriesFailed: Boolean) {
            super.bindView()
            // Passing the failed flag lets a rebound strip show the failure state again instead of
            // a fresh one.
            adapter.checkAndReset(dataProvider, isStoriesFailed)
            // The strip stays visible when either stories or posts exist, so it is hidden only for
            // a fully empty timeline.
            binding.recyclerView.setVisible(dataProvider.stories.isNotEmpty() || dataProvider.posts.isNotEmpty())
        }

        /**
         * Asks the outer listener for more stories, then shows the load-more state. The change is
         * posted to the next frame when the flag is true and applied at once otherwise.
         */
        fun loadMoreStories(isLoadingMore: Boolean) {
            listener.getMoreStories()
            when {
                isLoadingMore -> showLoadMore()
                else -> adapter.showLoadMore()
            }
        }

        /**
         * Posting delays the inner adapter's change until after the outer list's current bind or
         * layout pass; the two methods below do the same.
         */
        fun showFailed() = binding.recyclerView.post { adapter.showFailed() }

        fun showLoadMore() = binding.recyclerView.post { adapter.showLoadMore() }

        fun showNormalState() = binding.recyclerView.post { adapter.showNormalState() }

        /**
         * Receives the start index the adapter computed in notifyInsertedStoriesAtIndex.
         */
        fun notifyInsertedStoriesAtIndex(addedCount: Int) = adapter.notifyInsertedStoriesAtIndex(addedCount)

        fun removeStory(index: Int) = adapter.removeStory(index)

        /**
         * Restores the strip's scroll position under the key written in onSaveInstanceState; the
         * two keys must stay equal.
         */
        override fun onRestoreInstanceState(savedInstanceState: Bundle) {
            super.onRestoreInstanceState(savedInstanceState)
            binding.recyclerView.layoutManager?.onRestoreInstanceState(savedInstanceState.getParcelable("StoriesInFollowingTimelineRecyclerState"))
        }
        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putParcelable("StoriesInFollowingTimelineRecyclerState", binding.recyclerView.layoutManager?.onSaveInstanceState())
        }

        fun onStoryClicked(story: StoryDigest) = listener.onStoryClicked(story)

        fun onStoryLongClicked(story: StoryDigest) = listener.onStoryLongClicked(story)

        fun failedToHideStory(index: Int) = adapter.failedToHideStory(index)

        fun onStoryLoaded(index: Int) = adapter.onStoryLoaded(index)

        fun notifyViewedStory(index: Int) = adapter.notifyViewedStory(index)
    }

    /** A RecyclerView.ViewHolder extension class for the follow suggestions item in the followings timeline  */
    inner class FollowSuggestionsViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<FollowingsTimelineFollowSuggestionsItemBinding, Listener>(FollowingsTimelineFollowSuggestionsItemBinding.inflate(parent.inflater, parent, false), listener) {
        // The inner adapter's listener is an object: a holder cannot override the listener's getter.
        private val suggestionsListener = object : FollowSuggestionsAdapter.Listener {
            override fun getImageRequestManager() = this@FollowSuggestionsViewHolder.imageRequestManager
            override fun followUser(suggestedUser: SuggestedUser) = this@FollowSuggestionsViewHolder.followUser(suggestedUser)
            override fun loadMoreFollowSuggestions(fetchMore: Boolean) = this@FollowSuggestionsViewHolder.loadMoreFollowSuggestions(fetchMore)
            override fun onHideFollowSuggestionClicked(suggestedUser: SuggestedUser) = this@FollowSuggestionsViewHolder.onHideFollowSuggestionClicked(suggestedUser)
            override fun onUserClicked(userId: String?, userPid: String?, pictureUrl: String?, userName: String?) = this@FollowSuggestionsViewHolder.onUserClicked(userId, userPid, pictureUrl, userName)
        }

        private var adapter: FollowSuggestionsAdapter = FollowSuggestionsAdapter(suggestionsListener)

        init {
            with(binding.suggestions) {
                adapter = this@FollowSuggestionsViewHolder.adapter
                // The horizontal layout manager sets every child's width whenever its layout
                // params are checked, and it always accepts them.
                layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                        // Card width is the list's inner width divided by 2.3, clamped to
                        // 156dp..200dp. Example at 2 px per dp: 1000 px inner width gives 434 px,
                        // above 400 px (200dp), so each card is 400 px; 600 px gives 260 px, so
                        // cards keep 312 px.
                        var minSize = 156.dp(context)
                        val maxSize: Int = 200.dp(context)
                        val size = ((width - paddingStart - paddingEnd) / 2.3f).toInt()
                        if (size > maxSize) minSize = maxSize else if (size >= minSize) minSize = size
                        lp!!.width = minSize
                        return true
                    }
                }.apply { initialPrefetchItemCount = 4 }
                // Offsets apply only to inner view type 0 and only on horizontal edges.
                offsetDecoration.setOffsetListener { position, edge, offset ->
                    if (adapter!!.getItemViewType(position) == 0 && edge.isHorizontal) offset
                    else 0
                }
            }
            // The "all" view opens the add-friends flow with its flag set to true.
            binding.all.setOnClickListener { listener.onAddFriendsClicked(true) }
        }

        /** Binds the follow suggestions to the held view with its adapter */
        override fun bindView() {
            super.bindView()
            // Runs in the adapter's scope so it reads the shared suggestion list and both flags,
            // not holder state.
            this@FollowingsTimelineAdapter.run {
                val container = binding.container
                when {
                    // When the list has no suggestions the container is hidden. Otherwise the
                    // inner adapter is reset with the list and both flags, and the container is
                    // shown.
                    followSuggestionsDataProvider.size != 0 -> {
                        // The inner adapter is reset only when the binding has a container view.
                        container?.also { adapter.checkAndReset(followSuggestionsDataProvider, isFollowSuggestionsFailed, isFollowSuggestionsEnded) }
                        container.show()
                    }
                    else -> container.hide()
                }
            }
        }

        /**
         * Same pattern as the stories holder: request more from the outer listener, then show
         * load-more, posted when the flag is true.
         */
        fun loadMoreFollowSuggestions(isLoadingMore: Boolean) {
            listener.loadMoreFollowSuggestions()
            when {
                isLoadingMore -> notifyLoadMore()
                else -> adapter.showLoadMore()
            }
        }

        fun notifyNormalState() = binding.suggestions.post { adapter.showNormalState() }

        fun notifyLoadMore() = binding.suggestions.post { adapter.showLoadMore() }

        fun notifyFailed() = binding.suggestions.post { adapter.showFailed() }

        fun notifyEnded() = binding.suggestions.post { adapter.showEnded() }

        /**
         * Receives the users carried by the updateAdapter action.
         */
        fun notifyInsertedItems(suggestedUsers: ArrayList<SuggestedUser>) = adapter.notifyInsertedItems(suggestedUsers)

        fun removeUser(index: Int) = adapter.removeFollowSuggestionAtPosition(index)

        fun updateHideStatus(index: Int) = adapter.updateSuggestionHideStatusAtPosition(index)

        fun updateUser(index: Int) = adapter.updateUserFollowingStatusAtPosition(index)

        fun followUser(user: SuggestedUser) = listener.followUser(user)

        fun onHideFollowSuggestionClicked(user: SuggestedUser) = listener.onHideFollowSuggestionClicked(user)

        fun onUserClicked(id: String?, username: String?, image: String?, name: String?) = listener.onUserClicked(id, username, image, name)

        override fun onRestoreInstanceState(savedInstanceState: Bundle) {
            super.onRestoreInstanceState(savedInstanceState)
            binding.suggestions.layoutManager?.onRestoreInstanceState(savedInstanceState.getParcelable(
                "SuggestionsRecyclerViewState"
            ))
        }
        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putParcelable("SuggestionsRecyclerViewState", binding.suggestions.layoutManager?.onSaveInstanceState())
        }
    }

    /** A RecyclerView.ViewHolder extension class for the footer loading item in an normal timeline  */
    inner class FooterLoadingViewHolder(itemView: View, listener: Listener) :
        TimelineAdapter.FooterLoadingViewHolder<Listener>(itemView, listener) {
        // The inner adapter's listener is an object: a holder cannot override the listener's getter.
        private val emptySuggestionsListener = object : EmptyFollowSuggestionsAdapter.Listener {
            override fun getImageRequestManager() = this@FooterLoadingViewHolder.imageRequestManager
            override fun loadMoreFollowSuggestions(fromScroll: Boolean) = this@FooterLoadingViewHolder.loadMoreFollowSuggestions(fromScroll)
            override fun followUser(suggestedUser: SuggestedUser) = this@FooterLoadingViewHolder.followUser(suggestedUser)
            override fun onUserClicked(id: String?, username: String?, picture: String?, name: String?) = this@FooterLoadingViewHolder.onUserClicked(id, username, picture, name)
        }

        /**
         * The group toggles all suggestion views in the footer together.
         */
        private val suggestionsContainer = itemView.findViewById<Group>(R.id.suggestions_container)
        private var adapter: EmptyFollowSuggestionsAdapter = EmptyFollowSuggestionsAdapter(emptySuggestionsListener)
        /**
         * The pager's inner RecyclerView gets the inner adapter and prefetches four items.
         */
        private val suggestionsViewPager = itemView.findViewById<ViewPager2>(R.id.suggestions).apply {
            adapter = this@FooterLoadingViewHolder.adapter
            (layoutManager as? LinearLayoutManager)?.initialPrefetchItemCount = 4
            // Keeps three pages on each side attached, so neighbouring cards exist for the
            // transformer to move into view.
            offscreenPageLimit = 3
            setPageTransformer { page, position ->
                val isLandscape = Config.isInLandscapeMode(page.context)
                // Pulls each page toward the centre by twice a fraction of its width per unit of
                // position (0.3 in landscape, 0.08 in portrait) so neighbours peek in. Example: a
                // 1000 px page at position 1 in portrait moves by -160 px, or by +160 px in a
                // right-to-left layout.
                page.translationX = -(page.measuredWidth * 2 * (if (isLandscape) .3f else .08f) * position).let {
                    if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) -it else it
                }
            }
        }

        /**
         * The footer pager is reset and shown only when isMoreLoading and loadedAll are both true.
         * Every other case hides it, and every branch sets the item's layout params to
         * match-parent width and wrap-content height (-1, -2).
         */
        override fun bindView(hide: Boolean, isMoreLoading: Boolean, loadedAll: Boolean) {
            super.bindView(hide, isMoreLoading, loadedAll)
            when {
                hide -> {
                    suggestionsContainer.hide()
                    itemView.layoutParams = RecyclerView.LayoutParams(-1, -2)
                }
                isMoreLoading -> when {
                    loadedAll -> {
                        // The reset uses the adapter's shared list and flags, the same data the
                        // suggestions row reads.
                        adapter.checkAndReset(followSuggestionsDataProvider, isFollowSuggestionsFailed, isFollowSuggestionsEnded)
                        suggestionsContainer.show()
                    }
                    else -> suggestionsContainer.hide()
                }.also { itemView.layoutParams = RecyclerView.LayoutParams(-1, -2) }
                else -> {
                    suggestionsContainer.hide()
                    itemView.layoutParams = RecyclerView.LayoutParams(-1, -2)
                }
            }
        }

        fun followUser(user: SuggestedUser) = listener.followUser(user)

        fun loadMoreFollowSuggestions(isLoadingMore: Boolean) {
            listener.loadMoreFollowSuggestions()
            when {
                isLoadingMore -> notifyLoadMore()
                else -> adapter.showLoadMore()
            }
        }

        fun notifyNormalState() {
            // Posted for the same reason as in the stories holder; the other notify methods here
            // do the same.
            suggestionsViewPager.recyclerView.post { adapter.showNormalState() }
        }

        fun notifyLoadMore() {
            suggestionsViewPager.recyclerView.post { adapter.showLoadMore() }
        }

        fun notifyFailed() {
            suggestionsViewPager.recyclerView.post { adapter.showFailed() }
        }

        fun notifyEnded() {
            suggestionsViewPager.recyclerView.post { adapter.showEnded() }
        }

        fun notifyInsertedItems(suggestedUsers: ArrayList<SuggestedUser>) = adapter.notifyInsertedItems(suggestedUsers)

        fun updateUser(index: Int) = adapter.updateUserFollowingStatusAtPosition(index)

        fun onUserClicked(id: String?, username: String?, image: String?, name: String?) = listener.onUserClicked(id, username, image, name)

        override fun onRestoreInstanceState(savedInstanceState: Bundle) {
            super.onRestoreInstanceState(savedInstanceState)
            // Reaches the pager's inner layout manager through the extension properties at the end
            // of the file; the key must match onSaveInstanceState.
            suggestionsViewPager.layoutManager.onRestoreInstanceState(savedInstanceState.getParcelable(
                "SuggestionsViewPagerState"
            ))
        }
        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putParcelable("SuggestionsViewPagerState", suggestionsViewPager.layoutManager.onSaveInstanceState())
        }
    }

    /** A hint card view holder inviting the user to invite friends  */
    inner class InviteFriendsBannerHolder(parent: ViewGroup, listener: Listener) :
        HintCardViewHolder<Listener>(parent, listener) {
        /**
         * Shown only while the VIP banner flag is false and the stored next-show time has passed.
         */
        override val isVisible: Boolean get() = !this@FollowingsTimelineAdapter.isVIPTrialBannerShown && SharedPreference.UserBasedDefault.getInstance().getInviteFriendsBannerNextShowTime() < System.currentTimeMillis()

        override fun onCardClicked() {
            listener.onInviteContactsClicked()
        }

        override fun onCancelCardClicked() {
            SharedPreference.UserBasedDefault.getInstance().run {
                // Example: after two earlier hidings the next showing is (1 shl 2) × 604,800,000
                // ms, which is four weeks from now.
                val currentTimeMillis = System.currentTimeMillis()
                // Postpones by a week, doubled for every previous hiding
                setInviteFriendsBannerNextShowTime((1 shl inviteFriendsBannerHiddenTimes) * 604_800_000L + currentTimeMillis).apply()
            }
            // Rebinding the item makes isVisible read the new stored time.
            this@FollowingsTimelineAdapter.notifyItemChanged(adapterPosition)
        }
    }

    /** A hint card view holder offering the VIP membership  */
    inner class VIPTrialBannerHolder(parent: ViewGroup, listener: Listener) :
        HintCardViewHolder<Listener>(parent, listener) {
        /**
         * Visible under the same conditions as canShowVIPTrialBanner.
         */
        override val isVisible: Boolean get() = this@FollowingsTimelineAdapter.canShowVIPTrialBanner()

        override fun onCardClicked() {
            listener.showVipDialog()
        }

        override fun onCancelCardClicked() {
            SharedPreference.UserBasedDefault.getInstance().run {
                // Example: after three earlier hidings the delay is (1 shl 3) × 86,400,000 ms,
                // which is eight days.
                val currentTimeMillis = System.currentTimeMillis()
                // Postpones by a day, doubled for every previous hiding
                setVIPTrialBannerNextShowTime((1 shl vipTrialBannerHiddenTimes) * 86_400_000L + currentTimeMillis).apply()
            }
            this@FollowingsTimelineAdapter.notifyItemChanged(adapterPosition)
        }

        /**
         * Chooses the description and button text by whether the user may still take the
         * membership trial.
         */
        fun bindView(@DrawableRes icon: Int) = when {
            SharedPreference.Default.getInstance().isEligibleForMembershipTrial() -> bindView(icon, R.string.vip_trial_description, R.string.get_gift)
            else -> bindView(icon, R.string.vip_subscription_description, R.string.more_info)
        }
    }

    inner class PromotedProfileAdViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<FollowingsTimelinePromotedProfileAdItemBinding, Listener>(FollowingsTimelinePromotedProfileAdItemBinding.inflate(parent.inflater, parent, false),
            listener) {
        init {
            with(binding) {
                // The click handlers read the adapter's advert when clicked, not the advert seen
                // at bind time, and do nothing when it has no promoted profile.
                clickableView.setOnClickListener { advert?.promotedProfile?.run{
                    listener.onUserClicked(
                        id,
                        username,
                        picture,
                        name
                    )
                } }
                cta.setOnClickListener { advert?.promotedProfile?.run { listener.followUser(this) } }
            }
        }

        /**
         * An ad shows only for a promoted profile from the promoted-profile provider, and only
         * once the timeline holds at least MIN_AD_SHOW_ITEMS (9) posts.
         */
        private fun shouldShowAd(advert: Advert?) =
            advert?.promotedProfile != null && AdProvider.PATOGH_PROMOTED_PROFILE.`is`(advert.provider) && this@FollowingsTimelineAdapter.dataProvider?.posts.size >= MIN_AD_SHOW_ITEMS

        fun bindFollowButton(advert: Advert?) {
            when {
                // The early return leaves the button as it was; the !! below relies on this check.
                !shouldShowAd(advert) -> return
            }
            val promotedProfile = advert!!.promotedProfile
            binding.cta.run {
                // Each following state picks the label and colours; not-following and
                // not-following-back both offer the accent-coloured follow action.
                when (promotedProfile.followingStatus) {
                    FollowingStatus.NOT_FOLLOWING, FollowingStatus.NOT_FOLLOWING_BACK -> {
                        setText(R.string.follow_exclamation)
                        setTextColor(Config.getAttrColor(context, R.attr.colorOnAccent))
                        setBackgroundColor(Config.getAccentColor(context))
                    }
                    FollowingStatus.REQUESTED -> {
                        setText(R.string.requested)
                        setTextColor(Config.getColor(context, R.color.secondaryColor))
                        setBackgroundColor(Config.getColor(context, R.color.disabledBackground))
                    }
                    FollowingStatus.FOLLOWING -> {
                        setText(R.string.followed)
                        setTextColor(Config.getColor(context, R.color.colorOnSurface))
                        setBackgroundColor(Config.getColor(context, R.color.disabledBackground))
                    }
                }
                // The button stays disabled while a follow request is in progress.
                isEnabled = !promotedProfile.isInFollowProgress
            }
        }

        fun bindView(advert: Advert?) {
            super.bindView()
            binding.run {
                when {
                    shouldShowAd(advert) -> {
                        // When the binding has no adContainer nothing is loaded, but show() is
                        // still called.
                        adContainer?.let { adContainer ->
                            val promotedProfile = advert!!.promotedProfile
                            imageRequestManager.load(promotedProfile.coverFull)
                                .placeholder(ColorDrawable(Config.getColor(adContainer.context, R.color.colorBackground)))
                                .transition(PatoghGlideModule.getTransition(adContainer.context, R.dimen.user_cover_alpha))
                                .into(cover)
                            imageRequestManager.load(promotedProfile.pictureFull)
                                .placeholder(DrawableBuilder.ofResource(adContainer.context, R.drawable.user_avatar_placeholder))
                                .into(avatar)
                            name.text = promotedProfile.name
                            // The left-to-right mark before the @ keeps the handle reading left to
                            // right inside right-to-left text; Locale.ENGLISH keeps the formatting
                            // independent of the device locale.
                            detail.text = "\u200E@%s".format(Locale.ENGLISH, promotedProfile.username)
                            bindFollowButton(advert)
                            // The view is reported once per advert object; the flag stops repeat
                            // reports on later rebinds.
                            if (!advert.isViewReported) {
                                listener.reportPromotedProfileAdView(promotedProfile.id)
                                advert.isViewReported = true
                            }
                        }
                        adContainer.show()
                    }
                    else -> adContainer.hide()
                }
            }
        }

        override fun recycleView() {
            super.recycleView()
            // Cancels image loads for both views so a recycled holder shows no stale images.
            imageRequestManager.clear(binding.cover, binding.avatar)
        }
    }

    inner class PrimaryNativeAdViewHolder(itemView: View, listener: Listener) :
        BaseViewHolder<Listener>(itemView, listener), TapsellNativeAd {
        /**
         * Created lazily by initTapsellAdHolder and kept for the holder's life.
         */
        private var adHolder: AdHolder? = null
        private val mAdContainer: LinearLayout

        init {
            TraceCompat.beginSection(TRACE_PRIMARY_NATIVE_AD_CREATE_TAG)
            mAdContainer = itemView.findViewById(R.id.ad_container)
            // The Tapsell holder is prepared at creation only when membership is expired;
            // otherwise bindView creates it on demand.
            if (Config.isMembershipExpired()) initTapsellAdHolder()
            TraceCompat.endSection()
        }

        private fun initTapsellAdHolder() {
            when {
                // Guard so that at most one ad holder is made per view holder.
                adHolder != null -> return
            }

            TraceCompat.beginSection(TRACE_PRIMARY_NATIVE_AD_CREATE_TAPSELL_TAG)
            // Needs the listener's activity; the ad layout is inflated into mAdContainer.
            adHolder = TapsellPlus.createAdHolder(listener.getActivity(), mAdContainer, R.layout.followings_timeline_primary_native_ad_item)
            TraceCompat.endSection()
        }

        /**
         * Native ads need a provider other than null, NONE or the promoted-profile provider, and
         * at least 9 posts.
         */
        private fun shouldShowAd(advert: Advert?) =
            advert?.provider.let { it != null && it != AdProvider.NONE && it != AdProvider.PATOGH_PROMOTED_PROFILE } && this@FollowingsTimelineAdapter.dataProvider?.posts.size >= MIN_AD_SHOW_ITEMS

        fun switchToNextProvider(advert: Advert?) {
            when {
                // When the advert moves to another provider, a rebind is posted on the container
                // and retries with that provider. This repeats until a provider is Tapsell or
                // switchToNextProvider returns false.
                advert?.switchToNextProvider() == true -> mAdContainer.post {bindView(advert)}
            }
        }

        fun bindView(advert: Advert?) {
            // Trace sections must be balanced: this beginSection is closed by the endSection at
            // the end of bindView.
            TraceCompat.beginSection(TRACE_PRIMARY_NATIVE_AD_BIND_TAG)
            super.bindView()
            when {
                shouldShowAd(advert) -> when {
                    // This holder displays only Tapsell ads; any other provider is skipped at
                    // once.
                    AdProvider.TAPSELL.`is`(advert!!.provider) -> {
                        initTapsellAdHolder()
                        // The request callback and the show listener both fall back to the next
                        // provider on error.
                        TapsellNativeAd.show(listener.getActivity(), adHolder, this, TapsellNativeAd.AdZones.TIMELINE_PRIMARY_PLUS, object : Ad.SimpleAdRequestCallback() {
                            override fun error(error: String) {
                                switchToNextProvider(advert)
                            }
                        }, object : Ad.SimpleAdShowListener() {
                            override fun onError(error: TapsellPlusErrorModel) {
                                switchToNextProvider(advert)
                            }
                        })
                    }
                    else -> switchToNextProvider(advert)
                }
                // When no ad should show, any earlier ad views left in the container are removed.
                mAdContainer.childCount > 0 -> {
                    mAdContainer.removeAllViews()
                    Unit
                }
            }
            TraceCompat.endSection()
        }

        /**
         * Both properties delegate to the adapter's fields, so the TapsellNativeAd logic reads and
         * writes state that outlives this holder.
         */
        override var requestedNativeAd: Boolean
            get() = this@FollowingsTimelineAdapter.requestedNativeAd
            set(requested) {
                this@FollowingsTimelineAdapter.requestedNativeAd = requested
            }

        override var nativeAdId: String?
            get() = this@FollowingsTimelineAdapter.nativeAdId
            set(id) {
                this@FollowingsTimelineAdapter.nativeAdId = id
            }

        override fun isAd() = true
    }

    /**
     * True once membership has expired and the postponed next-show time has passed.
     */
    fun canShowVIPTrialBanner(): Boolean =
            Config.isMembershipExpired() && SharedPreference.UserBasedDefault.getInstance().getVIPTrialBannerNextShowTime() < System.currentTimeMillis()

    /** Updates the data provider object with some timeline info and recycles views accordingly  */
    override fun <NonNullDataProviderModel: Timeline> loadTimelineInfo(followingsTimeline: NonNullDataProviderModel, keepExisting: Boolean) {
        super.loadTimelineInfo(followingsTimeline, keepExisting)
        // Replacing the timeline clears the VIP banner flag; keeping the existing data leaves it
        // as it was.
        if (!keepExisting) isVIPTrialBannerShown = false
        // Resetting first forces setFollowSuggestionsPosition to compute a new position from the
        // new posts.
        followSuggestionsPosition = INITIAL_FOLLOW_SUGGESTION_POSITION
        setFollowSuggestionsPosition()
    }

    /**
     * Fully rebinds the item at position 1.
     */
    fun updateVIPTrialBannerVisibility() = notifyItemChanged(1)

    /**
     * Partial update that only refreshes the follow button of the promoted-profile holder at
     * position 3.
     */
    fun updatePromotedProfileAd() = notifyItemPartiallyChanged(3, "updateProfile")

    /**
     * Stores the advert for both ad holders and notifies positions 2 and 3. With resetNativeAd,
     * the shared request flag and ad id are cleared first.
     */
    fun onAdvertUpdated(advert: Advert?, resetNativeAd: Boolean) {
        this.advert = advert
        if (resetNativeAd) {
            requestedNativeAd = false
            nativeAdId = null
        }
        notifyItemPartiallyChanged(2)
        notifyItemPartiallyChanged(3)
    }

    /** Appends the new updated timeline data to the adapter's data provider and notifies the adapter for the changes  */
    override fun <NonNullDataProviderModel: Timeline> loadMorePosts(original: NonNullDataProviderModel, newPosts: NextPostsInTimeline) {
        super.loadMorePosts(original, newPosts)
        when {
            // A timeline that has no suggestions position yet gets one only after no more posts
            // will arrive.
            original.isPostsEnded() -> setFollowSuggestionsPosition()
        }
    }

    /**
     * Sets the position only while it is unset and posts exist: after at most 11 posts, counted
     * from the first post position. With the position unset, getPosition(0) is 4, so 20 posts give
     * 4 + 11 = 15 (right after the eleventh post) and 3 posts give 7 (right after the last one).
     */
    private fun setFollowSuggestionsPosition() {
        when {
            followSuggestionsPosition == INITIAL_FOLLOW_SUGGESTION_POSITION -> {
                dataProvider?.run {
                    posts?.run {
                        when {
                            isNotEmpty() -> {
                                followSuggestionsPosition =
                                    this@FollowingsTimelineAdapter.getPosition(NEW_POST_ADDING_POSITION) + min(11, dataProvider!!.posts.size)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the footer row, plus the two ad slots and any suggestions row when posts exist.
     * Example: a base count of 25 with posts and a set suggestions position gives 25 + 1 + 3 = 29.
     */
    override fun getItemCount(): Int {
        val count = super.getItemCount()
        return count + 1 + when {
            dataProvider?.posts?.isNotEmpty() == true -> {
                2 + (if (followSuggestionsPosition == INITIAL_FOLLOW_SUGGESTION_POSITION) 0 else 1)
            }
            else -> {
                0
            }
        }
    }

    /**
     * Branch order matters: positions 0 and 1 and the suggestions position win over the footer
     * test, and the footer (the last position) wins over the ad slots at 2 and 3.
     */
    override fun getItemViewType(position: Int) = when (position) {
        NEW_POST_ADDING_POSITION -> super.getItemViewType(position)
        1 -> TYPE_STORIES
        followSuggestionsPosition -> TYPE_FOLLOW_SUGGESTIONS
        itemCount - 1 -> super.getItemViewType(position)
        2 -> TYPE_PRIMARY_NATIVE_AD
        3 -> TYPE_PROMOTED_PROFILE_AD
        else -> super.getItemViewType(position)
    }

    /**
     * Dropping the list hides the suggestions in both the row and the footer on rebind, and lets
     * onBindViewHolder fetch them again near the end.
     */
    fun clearFollowSuggestions() {
        followSuggestionsDataProvider = null
        notifyItemPartiallyChanged(followSuggestionsPosition)
        notifyItemPartiallyChanged(itemCount - 1)
    }

    /**
     * Routed to the suggestions row only; the footer does not handle this action.
     */
    fun updateSuggestionHideStatusAtPosition(position: Int) = notifyItemPartiallyChanged(followSuggestionsPosition, "updateSuggestionHideStatus", position)

    /**
     * Removes the user from the shared list first, then tells the row's inner adapter which
     * position went. The footer is not notified.
     */
    fun removeFollowSuggestionAtPosition(position: Int) {
        followSuggestionsDataProvider!!.removeAt(position)
        notifyItemPartiallyChanged(followSuggestionsPosition, "removeUser", position)
    }

    /**
     * Does not store the users; it hands them to notifyInsertedItems on both the row and the
     * footer. Without keepLoading, the failed and ended flags are cleared first.
     */
    fun insertFollowSuggestionsDataAtPosition(suggestedUsers: ArrayList<SuggestedUser>, position: Int, keepLoading: Boolean) {
        when {
            !keepLoading -> {
                isFollowSuggestionsFailed = false
                isFollowSuggestionsEnded = false
            }
        }
        notifyItemPartiallyChanged(followSuggestionsPosition, "updateAdapter", suggestedUsers)
        notifyItemPartiallyChanged(itemCount - 1, "updateAdapter", suggestedUsers)
    }

    fun updateFollowSuggestionAtPosition(position: Int) {
        notifyItemPartiallyChanged(followSuggestionsPosition, "updateUser", position)
        notifyItemPartiallyChanged(itemCount - 1, "updateUser", position)
    }

    /**
     * Replaces the shared list and fully rebinds both the row and the footer.
     */
    fun resetFollowSuggestionsAdapter(followSuggestions: ArrayList<SuggestedUser>) {
        followSuggestionsDataProvider = followSuggestions
        notifyItemPartiallyChanged(followSuggestionsPosition)
        notifyItemPartiallyChanged(itemCount - 1)
    }

    /** Change the loading view to seem like loading more items has failed  */
    fun showFollowSuggestionsFailed() {
        // Each state method below first updates the flags that a later full bind reads, then sends
        // the matching action to the row and to the footer.
        isFollowSuggestionsFailed = true
        notifyItemPartiallyChanged(followSuggestionsPosition, "showFailed")
        notifyItemPartiallyChanged(itemCount - 1, "showFailed")
    }

    /** Change the loading view to seem like loading more items has ended without having any more items  */
    fun showFollowSuggestionsEnded() {
        isFollowSuggestionsFailed = false
        // Ended also clears failed, so a rebind shows only the ended state.
        isFollowSuggestionsEnded = true
        notifyItemPartiallyChanged(followSuggestionsPosition, "showEnded")
        notifyItemPartiallyChanged(itemCount - 1, "showEnded")
    }

    /** Change the adapter to its normal state after loading successfully  */
    fun showFollowSuggestionsNormalState() {
        isFollowSuggestionsFailed = false
        notifyItemPartiallyChanged(followSuggestionsPosition, "showNormalState")
        notifyItemPartiallyChanged(itemCount - 1, "showNormalState")
    }

    fun showFollowSuggestionsLoadMore() {
        isFollowSuggestionsFailed = false
        notifyItemPartiallyChanged(followSuggestionsPosition, "showLoadMore")
        notifyItemPartiallyChanged(itemCount - 1, "showLoadMore")
    }

    /**
     * Stories follow the same pattern, with a single flag and the stories row at position 1.
     */
    fun showStoriesFailed() {
        isStoriesFailed = true
        updateStories("showFailed")
    }

    fun showStoriesLoadMore() {
        isStoriesFailed = false
        updateStories("showLoadMore")
    }

    fun showStoriesNormalState() {
        isStoriesFailed = false
        updateStories("showNormalState")
    }

    /**
     * Posts start at position 4, and indexes at or past the suggestions row shift by one more.
     * Example: with the row at 10, index 5 maps to 9 and index 6 maps to 11.
     */
    override fun getPosition(index: Int) = (index + 4).let { if (it >= followSuggestionsPosition) index + 5 else it }

    /**
     * Inverse of getPosition: with the row at 10, position 11 gives 11 - 4 - 1 = 6.
     */
    override fun getIndex(position: Int) = position - 4 - if (position > followSuggestionsPosition) 1 else 0

    override fun deletePostAt(index: Int) {
        super.deletePostAt(index)
        when {
            // After a deletion shrinks the list, a row that would now sit on the last position
            // moves back one, so the footer stays last.
            followSuggestionsPosition == itemCount - 1 -> --followSuggestionsPosition
        }
    }

    /**
     * Every stories update is a partial change of position 1 carrying the action name and its
     * data.
     */
    private fun updateStories(action: String, vararg data: Any?) = notifyItemPartiallyChanged(1, action, *data)

    /**
     * Removes the digest and tells the strip which index went. Once no stories remain it rebinds
     * everything, since the strip's visibility depends on the timeline contents.
     */
    fun removeStory(story: StoryDigest) {
        dataProvider?.run {
            stories?.run {
                val index = indexOf(story)
                when {
                    index != -1 -> {
                        removeAt(index)
                        updateStories("remove", index)
                        when {
                            isEmpty() -> notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    fun failedToHideStory(story: StoryDigest) {
        // The flag is cleared even when the digest is no longer in the list.
        story.isBeingHid = false
        dataProvider?.run {
            stories?.run {
                indexOf(story).let { index ->
                    when {
                        index != -1 -> updateStories("failedToHide", index)
                    }
                }
            }
        }
    }

    /**
     * Clears loadingStory only while it is still in the stories list, then tells the strip its
     * index.
     */
    fun onStoryLoaded() {
        dataProvider?.run {
            loadingStory?.run {
                stories.indexOf(this).let { index ->
                    when {
                        index != -1 -> {
                            loadingStory = null
                            updateStories("onLoaded", index)
                        }
                    }
                }
            }
        }
    }

    /**
     * The inserted block starts at the old size: 30 stories after appending 10 give index 20, so
     * original must already contain the new stories.
     */
    fun notifyInsertedStoriesAtIndex(original: FollowingsTimeline, newStories: NextStoriesInFollowingsTimeline) =
        updateStories("notifyInserted", original.stories.size - newStories.stories.size)

    fun notifyViewedStory(story: Story, set: StorySet) {
        dataProvider?.run {
            stories?.run {
                (indexOfFirst { it.setId == set.id }.takeUnless { it == -1 })?.let {
                    val digest = get(it)
                    with(digest) {
                        when {
                            lastId <= story.id -> {
                                status = StoryStatus.IS_SEEN
                                updateStories("notifyViewed", it)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        when {
            // While no suggestions are loaded, binding any of the last six positions requests
            // them. This repeats on each such bind until the list is set, and isEmptyList is
            // passed along.
            dataProvider != null && followSuggestionsDataProvider == null && position >= itemCount - 6 -> listener.getFollowSuggestions(isEmptyList)
        }
        // Full binds for the four types handled here; all other types are bound by the base
        // adapter only.
        when (holder.itemViewType) {
            TYPE_STORIES -> (holder as StoriesViewHolder).bindView(dataProvider!!, isStoriesFailed)
            TYPE_FOLLOW_SUGGESTIONS -> (holder as FollowSuggestionsViewHolder).bindView()
            TYPE_PRIMARY_NATIVE_AD -> (holder as PrimaryNativeAdViewHolder).bindView(advert)
            TYPE_PROMOTED_PROFILE_AD -> (holder as PromotedProfileAdViewHolder).bindView(advert)
        }
    }

    /**
     * Returns true when the action was handled here; unknown actions and other view types go to
     * the base adapter. For each action, data[0] must have the type its holder method expects: an
     * Int index, or a list of suggested users for updateAdapter.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?): Boolean {
        Logger.log(FollowingsTimelineAdapter::class.java, "onBindViewHolder called: $action, $data")
        if (holder.itemViewType == TYPE_STORIES) {
            when (action) {
                "showNormalState" -> { (holder as StoriesViewHolder).showNormalState(); return true }
                "showLoadMore" -> { (holder as StoriesViewHolder).showLoadMore(); return true }
                "showFailed" -> { (holder as StoriesViewHolder).showFailed(); return true }
                "notifyInserted" -> { (holder as StoriesViewHolder).notifyInsertedStoriesAtIndex(data[0] as Int); return true }
                "remove" -> { (holder as StoriesViewHolder).removeStory(data[0] as Int); return true }
                "notifyViewed" -> { (holder as StoriesViewHolder).notifyViewedStory(data[0] as Int); return true }
                "failedToHide" -> { (holder as StoriesViewHolder).failedToHideStory(data[0] as Int); return true }
                "onLoaded" -> { (holder as StoriesViewHolder).onStoryLoaded(data[0] as Int); return true }
            }
        } else if (holder.itemViewType == TYPE_FOLLOW_SUGGESTIONS) {
            when (action) {
                "showNormalState" -> { (holder as FollowSuggestionsViewHolder).notifyNormalState(); return true }
                "showLoadMore" -> { (holder as FollowSuggestionsViewHolder).notifyLoadMore(); return true }
                "showFailed" -> { (holder as FollowSuggestionsViewHolder).notifyFailed(); return true }
                "showEnded" -> { (holder as FollowSuggestionsViewHolder).notifyEnded(); return true }
                "updateAdapter" -> { (holder as FollowSuggestionsViewHolder).notifyInsertedItems(data[0] as ArrayList<SuggestedUser>); return true }
                "removeUser" -> { (holder as FollowSuggestionsViewHolder).removeUser(data[0] as Int); return true }
                "updateUser" -> { (holder as FollowSuggestionsViewHolder).updateUser(data[0] as Int); return true }
                "updateSuggestionHideStatus" -> { (holder as FollowSuggestionsViewHolder).updateHideStatus(data[0] as Int); return true }
            }
        } else if (holder.itemViewType == 11) { // footer loading item
            // The footer handles the suggestion actions except removeUser and
            // updateSuggestionHideStatus.
            when (action) {
                "showNormalState" -> { (holder as FooterLoadingViewHolder).notifyNormalState(); return true }
                "showLoadMore" -> { (holder as FooterLoadingViewHolder).notifyLoadMore(); return true }
                "showFailed" -> { (holder as FooterLoadingViewHolder).notifyFailed(); return true }
                "showEnded" -> { (holder as FooterLoadingViewHolder).notifyEnded(); return true }
                "updateAdapter" -> { (holder as FooterLoadingViewHolder).notifyInsertedItems(data[0] as ArrayList<SuggestedUser>); return true }
                "updateUser" -> { (holder as FooterLoadingViewHolder).updateUser(data[0] as Int); return true }
            }
        } else if (holder.itemViewType == TYPE_PROMOTED_PROFILE_AD) {
            when (action) {
                "updateProfile" -> { (holder as PromotedProfileAdViewHolder).bindFollowButton(advert); return true }
            }
        }
        return super.onBindViewHolder(holder, position, action, *data)
    }

    /**
     * Type 11 gets the footer holder with its own layout. The stories holder needs dataProvider to
     * be set, which the init block does at construction.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out BaseRecyclerAdapterListener> {
        return when (viewType) {
            TYPE_STORIES -> StoriesViewHolder(parent, dataProvider!!, listener)
            11 -> FooterLoadingViewHolder(parent.inflater.inflate(R.layout.followings_timeline_empty_footer_item, parent, false), listener) // footer loading item
            TYPE_FOLLOW_SUGGESTIONS -> FollowSuggestionsViewHolder(parent, listener)
            TYPE_PRIMARY_NATIVE_AD -> PrimaryNativeAdViewHolder(parent.inflater.inflate(R.layout.followings_timeline_native_ad_empty_item, parent, false), listener)
            TYPE_PROMOTED_PROFILE_AD -> PromotedProfileAdViewHolder(parent, listener)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Callbacks that the holders forward from their inner adapters and views.
     */
    interface Listener : TimelineAdapter.Listener {
        fun onStoryClicked(story: StoryDigest): Boolean

        fun onStoryLongClicked(story: StoryDigest): Boolean

        fun loadMoreFollowSuggestions()

        /**
         * Called from onBindViewHolder with isEmptyList while suggestions are missing.
         */
        fun getFollowSuggestions(empty: Boolean)

        fun onAddFriendsClicked(showDialog: Boolean)

        /**
         * May return null; it is used to create and show the Tapsell ad.
         */
        fun getActivity(): Activity?

        fun onHideFollowSuggestionClicked(user: SuggestedUser)

        fun followUser(user: SuggestedUser)

        fun getMoreStories()

        fun onCancelSendingMediaClicked(mediaList: ArrayList<PostingMedia>)

        fun onInviteContactsClicked()

        fun showVipDialog()

        fun followUser(profile: PromotedProfileAd)

        /**
         * Called at most once per advert object, guarded by isViewReported.
         */
        fun reportPromotedProfileAdView(id: String)
    }

    companion object {
        /**
         * The number of posts required before either ad slot shows.
         */
        private const val MIN_AD_SHOW_ITEMS = 9

        private const val NEW_POST_ADDING_POSITION = 0
        /**
         * Sentinel for no suggestions row: it is never a real position, so getPosition does not
         * shift any post index.
         */
        private const val INITIAL_FOLLOW_SUGGESTION_POSITION = Int.MAX_VALUE

        private const val VIP_BANNER_POSTPONING_DAYS = 1
        private const val INVITE_BANNER_POSTPONING_DAYS = 7

        /**
         * View types. TYPE_STORIES is public and the rest are private; the footer's type 11 is
         * written as a literal where it is used.
         */
        const val TYPE_STORIES = 7
        private const val TYPE_POSTING_MEDIAS = 4
        private const val TYPE_INVITE_FRIENDS_BANNER = 5
        private const val TYPE_VIP_TRIAL_BANNER = 6
        private const val TYPE_PRIMARY_NATIVE_AD = 8
        private const val TYPE_PROMOTED_PROFILE_AD = 10
        private const val TYPE_FOLLOW_SUGGESTIONS = 12
        /**
         * Names of the trace sections used by the native ad holder.
         */
        private const val TRACE_PRIMARY_NATIVE_AD_CREATE_TAG = "RV CreatePrimaryAd"
        private const val TRACE_PRIMARY_NATIVE_AD_CREATE_TAPSELL_TAG = "RV CreatePrimaryTapsellAd"
        private const val TRACE_PRIMARY_NATIVE_AD_BIND_TAG = "RV BindPrimaryAd"
    } init {
        // Runs after the property initializers above, so the data provider is set before any view
        // holder is created.
        dataProvider = followingsTimeline
    }
}

/**
 * A ViewPager2 shows its pages through the RecyclerView it holds as its only child.
 */
private val ViewPager2.recyclerView get() = getChildAt(0) as RecyclerView
/**
 * Throws if the pager's RecyclerView has no layout manager.
 */
private val ViewPager2.layoutManager get() = recyclerView.layoutManager!!
