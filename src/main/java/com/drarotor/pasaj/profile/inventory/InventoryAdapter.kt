/*
 * Adapter for a profile's inventory list: a header showing the profile at adapter position 0, post
 * items after it and a loading footer at the last position. Callers report data and state changes
 * through the public update methods, which set flags and call notifyItemPartiallyChanged with an
 * action string; the partial onBindViewHolder routes that action to the matching holder, and the
 * full onBindViewHolder rebinds from the current flags. Posts can be multi-selected by tap or drag
 * (DragSelectReceiver); selections live in a map keyed by post id, capped by
 * MAXIMUM_SELECTABLE_POSTS, and drive an animated overlay on each post holder. Most update and
 * selection methods throw IllegalStateException when called off the main thread.
 */
package com.drarotor.pasaj.profile.inventory

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter
import com.drarotor.pasaj.content.create.story.NewStoryRequest
import com.drarotor.pasaj.databinding.FooterMessageLoadingLayoutBinding
import com.drarotor.pasaj.databinding.InventoryHeaderItemBinding
import com.drarotor.pasaj.explore.PostViewHolder
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.chat.ConversationAdapter
import com.drarotor.pasaj.model.content.MediaType
import com.drarotor.pasaj.model.content.post.PostDigest
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StoryDigest
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.content.story.StoryStatus
import com.drarotor.pasaj.model.games.castle.CastleDigest
import com.drarotor.pasaj.model.profile.Profile
import com.drarotor.pasaj.model.profile.dailyrank.UserDailyLeagueDesignation
import com.drarotor.pasaj.model.user.achievements.AchievementThumb
import com.drarotor.pasaj.util.Config
import com.afollestad.dragselectrecyclerview.DragSelectReceiver

/**
 * Items come from dataProvider's post list; with a null provider getList returns null. Header and
 * post holder callbacks are forwarded to the given listener.
 */
class InventoryAdapter(listener: Listener, var dataProvider: Profile?) : BasePreloadingRecyclerAdapter<InventoryAdapter.Listener, BaseViewHolder<*>, PostDigest>(listener), DragSelectReceiver {
    /**
     * MAXIMUM_SELECTABLE_POSTS lives in the companion object, so the value is shared by every
     * instance, and creating any new adapter resets a limit that another instance changed.
     */
    init {
        // every new adapter starts again from the default selection limit
        MAXIMUM_SELECTABLE_POSTS = 25
    }

    /**
     * Keyed by post id, so each post is held at most once and selecting an already selected post
     * changes nothing; being a HashMap, its iteration order does not follow list order.
     */
    private val _selectedPosts = hashMapOf<Long, PostDigest>()
    /**
     * Passed as isInProgress to every header bind; set by showProfileProgress and cleared by
     * showProfileNormalState.
     */
    private var isInProfileProgress = false
    /**
     * True whenever the selection map is non-empty after a selection change; cancelPostSelection
     * turns it off before clearing the map.
     */
    var isOnPostSelectionMode = false
        private set
    /**
     * Set only by showPostsEnded and cleared by a non-lazy reset; the footer shows no progress bar
     * while it is set.
     */
    var isPostsEnded = false
        private set
    /**
     * Checked before isPostsEnded when binding the footer, so a failure view wins over the ended
     * view.
     */
    var isPostsFailed = false
        private set
    /**
     * Passed as isProfileFailed to both header bind paths.
     */
    private var isProfileFailed = false

    /**
     * Room for the header: the post at list index i sits at adapter position i + 1, so post 0 is
     * at position 1.
     */
    override val indexedItemsPositionShift get() = 1

    override fun getList(): ArrayList<PostDigest>? {
        return dataProvider?.posts
    }

    /**
     * Exposes the live map under a read-only type; it is not a copy, so later selections appear in
     * it.
     */
    val selectedPosts: Map<Long, PostDigest>
        get() = _selectedPosts

    /**
     * Drag-select callback; a position with no item, or an ad, yields false.
     */
    override fun isIndexSelectable(position: Int): Boolean {
        return isPostSelectable(getItem(position))
    }

    override fun isSelected(position: Int): Boolean {
        return isSelected(getItem(position))
    }

    /**
     * A null digest counts as not selected.
     */
    fun isSelected(digest: PostDigest?): Boolean {
        return digest != null && _selectedPosts.containsKey(digest.id)
    }

    /**
     * The boolean from setPostSelected is dropped, so a refused selection (limit reached or
     * unselectable post) has no effect here.
     */
    override fun setSelected(position: Int, selected: Boolean) {
        getItem(position)?.let {
            setPostSelected(it, position, selected)
        }
    }

    /**
     * Preloads the full-size picture through the adapter's image request manager.
     */
    override fun getPreloadingRequestBuilder(item: PostDigest, position: Int, maxWidth: Int): RequestBuilder<Drawable> = imageRequestManager.load(item.pictureFull)

    /**
     * Asks the first cached preloading holder for a size when it is a PostViewHolder; otherwise,
     * or when it returns null, falls back to the base default, which is not given maxWidth.
     */
    override fun getPreloadingSize(item: PostDigest, position: Int, maxWidth: Int): IntArray? {
        var preloadingSize: IntArray? = null
        (preloadingHoldersCache[0]?.get() as? PostViewHolder)?.let {
            preloadingSize = it.getPreloadingSize(item, position, maxWidth)
        }
        return preloadingSize ?: super.getPreloadingSize(item, position)
    }

    ///////////////////////////////////////// INTERNAL HELPER METHODS /////////////////////////////////////////
    private fun checkOnUiThread() {
        // On a thread without a Looper, myLooper() returns null, which also differs from the main
        // looper and throws.
        if (Looper.myLooper() != Looper.getMainLooper())
            throw IllegalStateException("Cannot call this method from a non ui thread.")
    }

    private fun isPostSelectable(digest: PostDigest?): Boolean {
        Logger.dLog(ConversationAdapter::class.java, "isPostSelectable ran on: $digest")
        // Ads are never selectable, and null means a position without a post.
        return digest != null && !digest.isAd
    }

    /**
     * A lazy reset keeps the failed and ended flags; a full reset clears both so the footer
     * returns to its loading state.
     */
    private fun resetAdapterInternal(profile: Profile?, lazyReset: Boolean) {
        dataProvider = profile
        if (!lazyReset) {
            isPostsFailed = false
            isPostsEnded = false
        }
    }

    /**
     * Returns false when the selection is refused and true otherwise, including when the post
     * already had the requested state. Example: with 25 posts selected and a limit of 25,
     * selecting another notifies onMaximumPostSelectionReached and returns false, while
     * deselecting is never limited.
     */
    private fun setPostSelected(digest: PostDigest, position: Int, selected: Boolean): Boolean {
        checkOnUiThread()
        if (selected && !isPostSelectable(digest)) return false
        // Acts only when the requested state differs from the current one, so repeated calls do
        // not re-notify the listener.
        if ((selected && !isSelected(digest)) || (!selected && isSelected(digest))) {
            if (selected && _selectedPosts.size >= MAXIMUM_SELECTABLE_POSTS) {
                listener.onMaximumPostSelectionReached()
                return false
            }
            Logger.dLog(ConversationAdapter::class.java, "${if (selected) "Selected" else "Deselect"}: $digest")

            if (selected) _selectedPosts[digest.id] = digest else _selectedPosts.remove(digest.id)
            // SELECTION_ACTION makes the partial bind call updateSelection with animation on that
            // post's holder.
            notifyItemPartiallyChanged(position, SELECTION_ACTION)

            // Deselecting the last selected post leaves selection mode here.
            isOnPostSelectionMode = !_selectedPosts.isEmpty()
            // Called after the map and mode are updated, so the listener sees the new state.
            listener.onPostSelectionChanged(digest, selected)
        }

        return true
    }

    private fun updateFooter() {
        checkOnUiThread()
        // The footer is always the last adapter position.
        notifyItemPartiallyChanged(itemCount - 1)
    }

    private fun updateStory() {
        // The "updateStory" action refreshes only the header's story progress ring, not the whole
        // header.
        notifyItemPartiallyChanged(0, "updateStory")
    }

    fun updateStoryingMedia() {
        updateStory()
    }
    ///////////////////////////////////////// END OF INTERNAL HELPER METHODS /////////////////////////////////////////

    ///////////////////////////////////////// UI UPDATES ISSUED BY THE DATA PROVIDER /////////////////////////////////////////
    fun updateDataAtPosition(profile: Profile, position: Int) {
        checkOnUiThread()
        // For positions 0 or 1 the new profile replaces the provider but takes over the old
        // provider's post list, so posts already loaded are kept even if the new profile carries
        // its own list.
        if (position <= 1) {
            dataProvider?.let { profile.posts = it.posts }
            dataProvider = profile
        }
        notifyItemPartiallyChanged(position)
    }

    fun updateHeader() {
        Log.i("updateInvader_2", "updateHeader: ")
        checkOnUiThread()
        notifyItemPartiallyChanged(0)
    }

    fun updateHeaderTest() {
        // The "updateHeaderTest" action rebinds the header through the partial path with the same
        // arguments as a full bind.
        notifyItemPartiallyChanged(0, "updateHeaderTest")
    }

    /**
     * Takes a post index, not an adapter position: updatePostAt(4) refreshes adapter position 5.
     */
    fun updatePostAt(position: Int) {
        checkOnUiThread()
        // Post indices are shifted by one adapter position for the header.
        notifyItemPartiallyChanged(position + indexedItemsPositionShift)
    }

    fun onStoryLoadingStarted() {
        // Does nothing without a provider; otherwise sets the loading flag before refreshing the
        // story ring so the ring reads the new value.
        dataProvider?.let {
            it.isLoadingStory = true
            updateStory()
        }
    }

    fun onStoryLoadingFinished() {
        dataProvider?.let {
            it.isLoadingStory = false
            updateStory()
        }
    }

    fun onStoryViewed(story: Story, ownerStorySet: StorySet) {
        // Only stories from the current user's own story set matter here.
        if (ownerStorySet.id == MainApplication.getUserId_2()) {
            dataProvider?.let {
                // Marks the profile seen only when the viewed story is the latest one or newer.
                // Example: with lastStoryId 40, viewing 42 marks it seen, viewing 39 changes
                // nothing.
                if (it.lastStoryId <= story.id) {
                    it.setSeenStatus(true)
                    updateStory()
                }
            }
        }
    }

    fun showNewCreatedStory(story: StoryDigest) {

    }

    fun notifyStoryDeleted(story: Story, fallbackStory: Story?, ownerStorySet: StorySet) {
        dataProvider?.let {
            val last = it.lastStoryId
            // Acts only when the current user's latest story is the one deleted.
            if (ownerStorySet.id == MainApplication.getUserId_2() && last == story.id) {
                if (fallbackStory != null) {
                    // The fallback becomes the latest story, with a fresh status that carries
                    // IS_SEEN only if the fallback was seen; with no fallback lastStoryId is set
                    // to 0.
                    it.lastStoryId = fallbackStory.id
                    it.storyStatus = StoryStatus().apply {
                        if (fallbackStory.isSeen) add(StoryStatus.IS_SEEN)
                    }
                } else it.lastStoryId = 0
                updateStory()
            }
        }
    }

    fun setAchievementsToHeader(achievements: List<AchievementThumb>) {
        // The list travels as data[0] and is handled by the header's "setAchievements" branch.
        notifyItemPartiallyChanged(0, "setAchievements", achievements)
    }

    fun insertPostsAtPosition(from: Int) {
        checkOnUiThread()
        // Requires a provider with a non-null post list, since the !! operators throw otherwise.
        // Example: posts grew to 20 and from is 10, so 10 items are inserted starting at adapter
        // position 11.
        notifyItemRangeInserted(from + indexedItemsPositionShift, dataProvider!!.posts!!.size - from)
    }

    fun showProfileFailed() {
        checkOnUiThread()
        notifyItemPartiallyChanged(0)
    }

    /**
     * Each footer state method sets its flags first; the catch discards any exception from
     * updateFooter, such as the off-main-thread IllegalStateException, so the flags stay set even
     * when the footer is not refreshed.
     */
    fun showPostsFailed() {
        isPostsFailed = true
        try {
            updateFooter()
        } catch (_: Exception) {
        }
    }

    fun showPostsNormalState() {
        isPostsFailed = false
        try {
            updateFooter()
        } catch (_: Exception) {
        }
    }

    /**
     * Sets the same state as showPostsNormalState: the footer shows its progress bar unless posts
     * have ended.
     */
    fun showPostsLoadMore() {
        isPostsFailed = false
        try {
            updateFooter()
        } catch (_: Exception) {
        }
    }

    fun showPostsEnded() {
        isPostsFailed = false
        // Clears the failure flag as well, because the failed view would otherwise take priority
        // over the ended view.
        isPostsEnded = true
        try {
            updateFooter()
        } catch (_: Exception) {
        }
    }

    fun showProfileProgress() {
        checkOnUiThread()
        // The flag is set before notifying so the header rebind picks it up;
        // showProfileNormalState clears it the same way.
        isInProfileProgress = true
        notifyItemPartiallyChanged(0)
    }

    fun showProfileNormalState() {
        checkOnUiThread()
        isInProfileProgress = false
        notifyItemPartiallyChanged(0)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun resetAdapter(profile: Profile, lazyReset: Boolean) {
        checkOnUiThread()
        // A lazy reset swaps the data, keeps the footer flags and rebinds everything with
        // notifyDataSetChanged.
        if (lazyReset) {
            resetAdapterInternal(profile, lazyReset)
            notifyDataSetChanged()
            return
        }

        // A full reset runs inside the base class's checkForChangesAndNotify block.
        checkForChangesAndNotify {
            resetAdapterInternal(profile, lazyReset)
        }
    }
    ///////////////////////////////////////// END OF DATA PROVIDER PUBLIC METHODS /////////////////////////////////////////

    ///////////////////////////////////////// RECYCLER VIEW ADAPTER METHODS /////////////////////////////////////////
    override fun getItemCount() = 1

    /**
     * Branches are checked in order, so position 0 is the header even when it is also the last
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> HEADER_VIEW_HOLDER
            itemCount - 1 -> FOOTER_LOADING_VIEW_HOLDER
            else -> POST_VIEW_HOLDER
        }
    }

    /**
     * Partial bind: returns true when the action was handled for this holder type and false
     * otherwise. The header handles "updateStory", "updateHeaderTest" and "setAchievements"; a
     * selectable post handles only SELECTION_ACTION.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?): Boolean {
        Log.w("updateInvader_2", "onBindViewHolder: 1")
        return when (holder) {
            is HeaderViewHolder -> {
                Log.w("updateInvader_2", "onBindViewHolder: 2")
                when (action) {
                    "updateStory" -> dataProvider?.let {
                        holder.updateStoryProgress(it)
                        true
                    } ?: false
                    "updateHeaderTest" -> {
                        Log.i("updateInvader_2", "onBindViewHolder: 3 : $action")
                        holder.bindView(
                            isProfileFailed = isProfileFailed,
                            isInProgress = isInProfileProgress,
                            profile = dataProvider,
                            isChatMuted = false,
                            isChatHasNewMessage = false
                        )
                        true
                    }
                    "setAchievements" -> {
                        (data[0] as? List<AchievementThumb>)?.let {
                            holder.setAchievements(it)
                        }
                        true
                    }
                    else -> false
                }
            }

            is SelectablePostViewHolder -> when (action) {
                SELECTION_ACTION -> {
                    getItem(position)?.let {
                        // Passes immediately = false, so the overlay animates instead of jumping.
                        holder.updateSelection(it, false)
                    }
                    true
                }

                else -> false
            }

            else -> false
        }
    }

    /**
     * Full bind chosen by view type; each holder is bound from the adapter's current flags and
     * provider.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            HEADER_VIEW_HOLDER -> {
                (holder as HeaderViewHolder).bindView(
                    isProfileFailed = isProfileFailed,
                    isInProgress = isInProfileProgress,
                    profile = dataProvider,
                    isChatMuted = false,
                    isChatHasNewMessage = false
                )
            }
            // The footer reads posts from the profile only to choose the empty-list message.
            FOOTER_LOADING_VIEW_HOLDER -> (holder as FooterLoadingViewHolder).bindView(
                dataProvider,
                isPostsFailed,
                isPostsEnded
            )
            else -> {
                val postHolder = holder as PostViewHolder
                // Post positions need an item and a provider with a non-null post list, since the
                // !! operators throw otherwise; the holder receives the post's own index and the
                // total post count.
                val item = getItem(position)!!
                postHolder.bindView(item, item.postIndex, dataProvider!!.posts!!.size)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<out BaseRecyclerAdapterListener> {

        // Header and footer get the adapter listener directly; post holders get a
        // PostViewHolder.PostListener built below.
        return if (viewType == HEADER_VIEW_HOLDER) HeaderViewHolder(
            InventoryHeaderItemBinding.inflate(
                parent.inflater,
                parent,
                false
            ),
            listener
        )
        else if (viewType == FOOTER_LOADING_VIEW_HOLDER) FooterLoadingViewHolder(
            parent,
            listener
        )
        else parent.inflater.inflate(
            R.layout.profile_post_item,
            parent,
            false
        ).let {
            // Resolves posts by adapter position and borrows the image request manager from the
            // adapter's listener; its onPostClicked is empty because SelectablePostViewHolder
            // sends clicks to the adapter's listener from its own click handler.
            val postListener = object : PostViewHolder.PostListener {
                override fun getPostUsingAdapterPosition(position: Int) = getItem(position)
                override fun getImageRequestManager(): RequestManager = this@InventoryAdapter.listener.getImageRequestManager()
                override fun onPostClicked(post: PostDigest) {}
            }

            SelectablePostViewHolder(it, postListener)
        }
    }
    ///////////////////////////////////////// END OF RECYCLER VIEW ADAPTER METHODS /////////////////////////////////////////


    ///////////////////////////////////////// SELECTION METHODS /////////////////////////////////////////
    // returns whether the called func should continue its execution or not
    fun onPostClicked(item: PostDigest, position: Int): Boolean {
        // In selection mode a selectable post is toggled and true is returned even if the toggle
        // was refused by the limit; outside selection mode, or for an ad, false is returned.
        return if (isOnPostSelectionMode && isPostSelectable(item)) {
            setPostSelected(item, position, !isSelected(item))
            true
        } else false
    }

    fun cancelPostSelection() {
        checkOnUiThread()
        // Nothing to clear when not in selection mode.
        if (!isOnPostSelectionMode) return

        Logger.dLog(ConversationAdapter::class.java, "Clearing post selection")
        // The mode is switched off before notifying, so each holder's updateSelection sees the
        // mode off and animates to hidden.
        isOnPostSelectionMode = false

        // The first two entries of the listener's IntArray are taken as the first and last visible
        // adapter positions.
        val (first, last) = listener.adapterVisibilityRange
        // Widens the visible range by 3 positions before and 6 after; selected posts outside it
        // are not notified and show no selection on their next full bind because the mode is off.
        for (position in (first - 3)..(last + 6)) {
            getItem(position)?.let {
                if (isSelected(it)) notifyItemPartiallyChanged(position, SELECTION_ACTION)
            }
        }

        // Cleared after the loop, since the loop's isSelected check needs the map.
        _selectedPosts.clear()
    }
    ///////////////////////////////////////// END OF SELECTION METHODS /////////////////////////////////////////

    interface Listener : BaseRecyclerAdapterListener {
        fun getActivity(): Activity?

        val adapterVisibilityRange: IntArray

        /**
         * Called by the footer's retry click, with the provider, which may be null.
         */
        fun loadMorePosts(profile: Profile?)
        fun loadStory(profile: Profile)

        fun onAchievementsClicked()
        fun onAchievementClicked(achievement: AchievementThumb)
        fun onBatchPostLikeBountyUsersClicked()
        /**
         * Its result becomes the post item's click result.
         */
        fun onPostClicked(post: PostDigest, position: Int): Boolean
        /**
         * Its result becomes the result of the post item's long-click listener.
         */
        fun onPostLongClicked(post: PostDigest, position: Int): Boolean
        fun onPostSelectionChanged(post: PostDigest, selected: Boolean)
        fun onWebsiteClicked(webSiteUrl: String)
        fun onCastleClick()
        fun onDailyLeagueMedalClicked(userDailyLeagueDesignation: UserDailyLeagueDesignation)
        fun onInvasionMedalClicked(invasionDigest: CastleDigest)
        fun onUserClicked(
            userId: String?,
            userName: String?,
            userLogo: String?,
            userUserName: String?
        )

        fun onClubInfoClicked(clubId: Long, clubName: String?, clubLogo: String?, clubUsername: String?)
        fun onGlobalRankClicked(rank: Int)
        /**
         * The header passes the current user's id as sourceId.
         */
        fun onShowUsersClicked(viewType: Int, sourceId: Any)
        /**
         * Fired when a selection is refused because MAXIMUM_SELECTABLE_POSTS posts are already
         * selected.
         */
        fun onMaximumPostSelectionReached()
        fun onCoinExchangeClicked()
        fun onLotteryClicked()
        fun onChallengesClicked()
        fun onTagClicked(tag: String)
        fun onLoadAchievementsRequested()
        fun onRetryProfileClicked()
        fun onEditProfileClick()
        fun onAddFriendsClicked(fromChat: Boolean)
        fun showVipDialog()
        fun onVipTagClicked()
    }

    /**
     * Inner class, so it can reach the adapter's updateHeader; forwards header callbacks to the
     * adapter listener.
     */
    inner class HeaderViewHolder(itemBinding: InventoryHeaderItemBinding, listener: Listener) :
        InventoryHeaderBaseViewHolder
        <Profile, InventoryHeaderItemBinding, Listener>(itemBinding, listener, true) {

        override fun onAchievementClicked(achievement: AchievementThumb) {
            listener.onAchievementClicked(achievement)
        }

        override fun onAchievementsClicked() {
            listener.onAchievementsClicked()
        }

        override fun loadAchievements() {
            listener.onLoadAchievementsRequested()
        }

        override fun loadStory(profile: Profile) {
            listener.loadStory(profile)
        }

        override fun onCastleClick() {
            listener.onCastleClick()
        }

        // Only the castle digest is forwarded; the profile and name are dropped.
        override fun onInvasionsMedalClicked(profile: Profile?, castleDigest: CastleDigest, name: String) {
            listener.onInvasionMedalClicked(castleDigest)
        }

        override fun onChallengesClicked() {
            listener.onChallengesClicked()
        }

        override fun onNameClicked() {

        }

        override fun onDailyLeagueClicked(userDailyLeagueDesignation: UserDailyLeagueDesignation) {
            listener.onDailyLeagueMedalClicked(userDailyLeagueDesignation)
        }

        override fun onTagClicked(title: String) {
            listener.onTagClicked(title)
        }

        override fun onClubInfoClicked(clubId: Long, clubName: String?, clubLogo: String?, clubUsername: String?) {
            listener.onClubInfoClicked(clubId, clubName, clubLogo, clubUsername)
        }

        override fun onShowUsersClicked(viewType: Int) {
            // Always shows users for the current user's id, not the displayed profile's.
            listener.onShowUsersClicked(viewType, MainApplication.getUserId_2())
        }

        // Asks the listener to reload the profile, then refreshes the header.
        override fun onRetryClicked() {
            listener.onRetryProfileClicked()

            updateHeader()
        }

        // With storyingMedia present, the ring reflects story uploads; otherwise the base class
        // handles it.
        override fun updateStoryProgress(profile: Profile) {
            profile.storyingMedia?.let { media ->
                var composingFailedCount = 0
                var storyingFailedCount = 0
                // count the storying media whose composing or storying has failed
                NewStoryRequest.sStoryingMedias.forEach { me ->
                    if (me.`is`(MediaType.VIDEO)) {
                        // A video whose composing failed counts as a composing failure and skips
                        // the storying check; a video still composing is skipped entirely.
                        if (me.isComposingFailed) {
                            composingFailedCount++
                            return@forEach
                        } else if (me.isComposing) return@forEach
                    }

                    // Non-video media, and videos done composing, count when storying failed.
                    if (me.isStoryingFailed) storyingFailedCount++
                }

                // Any failure gives a red ring at 100, indeterminate while isLoadingStory;
                // otherwise the accent color shows totalPercentage. Example: 0 percent shows an
                // indeterminate ring, 45 shows 45.
                val (isIndeterminate, progress, color) = if (composingFailedCount + storyingFailedCount > 0) Triple(
                    profile.isLoadingStory,
                    100,
                    Config.getColor(context, R.color.red)
                ) else media.totalPercentage.let { percentage ->
                    Triple(percentage <= 0, percentage, Config.getAccentColor(context))
                }

                // Properties are only assigned when they differ, so repeated updates don't re-set
                // unchanged values.
                itemBinding.avatarProgress.apply {
                    if (this.isIndeterminate != isIndeterminate) this.isIndeterminate = isIndeterminate
                    if (this.progress != progress.toFloat()) this.progress = progress.toFloat()
                    setForegroundStrokeColor(color)
                    show()
                }
            } ?: super.updateStoryProgress(profile)
        }

        override fun onWebsiteClicked(webSiteUrl: String) {
            listener.onWebsiteClicked(webSiteUrl)
        }

        override fun onVipTagClicked(tag: String?) {
            listener?.onVipTagClicked()
        }

        override fun onGlobalRankClicked(rank: Int) {
            listener?.onGlobalRankClicked(rank)
        }

        override fun attackToCastle(profile: Profile?, castleDigest: CastleDigest) {
        }

        override fun onUserClicked(userId: String?, userName: String?, userLogo: String?, userUserName: String?) {
            listener.onUserClicked(userId, userName, userLogo, userUserName)
        }

        @SuppressLint("SetTextI18n")
        override fun bindView(
            isProfileFailed: Boolean,
            isInProgress: Boolean,
            profile: Profile?,
            isChatMuted: Boolean,
            isChatHasNewMessage: Boolean
        ) {
            // Chat flags are always passed to the base bind as false, whatever the arguments say.
            super.bindView(isProfileFailed, isInProgress, profile, false, false)

            // The invader and incoming attack are read here only for the log line.
            val invaderPlayer = profile?.castleDigest?.invader
            val incomingAttack = profile?.castleDigest?.incomingAttack

            Log.i("updateInvader_2", "header bind View : invader=$invaderPlayer  incomingAttack=$incomingAttack")
        }
    }

    /**
     * Inner class, so it can change the adapter's isPostsFailed and call updateFooter.
     */
    inner class FooterLoadingViewHolder(
        parent: ViewGroup,
        listener: Listener,
    ) : BaseBindingViewHolder<FooterMessageLoadingLayoutBinding, Listener>(
        FooterMessageLoadingLayoutBinding.inflate(parent.inflater, parent, false),
        listener
    ) {
        init {
            // Retry: the failed flag is cleared before updateFooter so the rebind shows the
            // progress bar, then the listener is asked for more posts.
            binding.failedFooterLayout.setOnClickListener {
                isPostsFailed = false
                updateFooter()
                listener.loadMorePosts(dataProvider)
            }
        }

        /**
         * Failure takes priority over ended, and ended over loading; an ended list with no posts
         * shows the "no post submitted" message, while one with posts shows nothing.
         */
        fun bindView(profile: Profile?, isPostsFailed: Boolean, isPostsEnded: Boolean) {
            super.bindView()
            with(binding) {
                if (isPostsFailed) {
                    failedFooterLayout.show()
                    bottomProgressBar.hide()
                    messageText.hide()
                } else if (isPostsEnded) {
                    failedFooterLayout.hide()
                    bottomProgressBar.hide()
                    messageText.apply {
                        if (profile?.posts.isNullOrEmpty()) {
                            setTextRes(R.string.no_post_submitted)
                            show()
                        } else hide()
                    }
                } else {
                    failedFooterLayout.hide()
                    bottomProgressBar.show()
                    messageText.hide()
                }
            }
        }
    }

    /**
     * A post holder with a selection overlay and check image driven by one 0-to-1 animator with
     * overshoot.
     */
    inner class SelectablePostViewHolder(itemView: View, listener: PostViewHolder.PostListener) :
        PostViewHolder(itemView, listener, true) {
        var selectedOverlay: View
        var selectedImage: ImageView
        private val selectionAnimator: ValueAnimator

        /**
         * Id of the post whose selection is animating; 0 means none. Only that post follows the
         * animator value, so a holder rebound mid-animation shows its new post's static state.
         */
        var animatingPostId: Long = 0
        /**
         * Records the direction of the last selection update.
         */
        var isSelectionReverseAnimation = false

        init {
            selectedOverlay = itemView.findViewById(R.id.selection_overlay)
            selectedImage = itemView.findViewById(R.id.selection_image)

            // Update ticks pass a null post, so animateSelectionTo resolves the post from the
            // current adapter position.
            selectionAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = SELECTION_ANIMATION_DURATION
                interpolator = OvershootInterpolator()
                addUpdateListener {
                    animateSelectionTo(null, it.animatedValue as Float)
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        onAnimationEnd(animation, isSelectionReverseAnimation)
                    }

                    override fun onAnimationStart(animation: Animator) {
                        onAnimationStart(animation, isSelectionReverseAnimation)
                    }


                    // Both one-argument callbacks forward to these overloads; the end clears the
                    // animating id.
                    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                        animatingPostId = 0
                    }

                    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                        // The start records the id of the post bound at that moment.
                        getItem(adapterPosition)?.let {
                            animatingPostId = it.id
                        }
                    }
                })
            }

            this.itemView.setOnClickListener {
                getItem(adapterPosition)?.let {
                    onPostClicked(it)
                }
            }

            // Returns false when no item is at the position, so the long click is not consumed.
            this.itemView.setOnLongClickListener {
                getItem(adapterPosition)?.let {
                    onPostLongClicked(it)
                } ?: false
            }
        }

        override fun bindView(post: PostDigest, postIndex: Int, postsCount: Int) {
            super.bindView(post, postIndex, postsCount)
            // Sets the selection immediately after binding, so a recycled holder does not keep the
            // previous post's overlay.
            updateSelection(post, true)
        }

        fun onPostClicked(post: PostDigest): Boolean {
            return this@InventoryAdapter.listener.onPostClicked(post, adapterPosition)
        }

        private fun onPostLongClicked(post: PostDigest): Boolean {
            return this@InventoryAdapter.listener.onPostLongClicked(post, adapterPosition)
        }

        /**
         * Immediate updates set the final state directly: visible (1) only in selection mode for a
         * selected post, else hidden (0). Otherwise the animator runs forward to show or in
         * reverse to hide.
         */
        fun updateSelection(post: PostDigest?, immediately: Boolean) {
            val selected = isSelected(post)
            if (immediately) {
                animateSelectionTo(post, if (isOnPostSelectionMode && selected) 1f else 0f)
                isSelectionReverseAnimation = !isOnPostSelectionMode
            } else {
                if (isOnPostSelectionMode && selected) {
                    isSelectionReverseAnimation = false
                    selectionAnimator.start()
                } else {
                    isSelectionReverseAnimation = true
                    selectionAnimator.reverse()
                }
            }
        }

        private fun animateSelectionTo(post: PostDigest?, value: Float) {
            (post ?: getItem(adapterPosition)).let {
                // A missing post gives 0, the animating post follows the animator value, and any
                // other post uses its static selection state.
                val selectionAlpha = when {
                    it == null -> 0f
                    it.id == animatingPostId -> value
                    else -> if (isOnPostSelectionMode && isSelected(it)) 1f else 0f
                }
                selectedOverlay.apply {
                    // Both views are gone only at exactly 0; overshoot values above 1 briefly
                    // scale the check image past full size.
                    visibility = if (selectionAlpha == 0f) View.GONE else View.VISIBLE
                    alpha = selectionAlpha
                }
                selectedImage.apply {
                    visibility = if (selectionAlpha == 0f) View.GONE else View.VISIBLE
                    alpha = selectionAlpha
                    scaleX = selectionAlpha
                    scaleY = selectionAlpha
                    // Rotation goes from -90 degrees at 0 to 0 at 1; at 0.5 it is -45.
                    rotation = -(1 - selectionAlpha) * 90
                }
            }
        }
    }

    companion object {
        /**
         * View types returned by getItemViewType and switched on in onCreateViewHolder and
         * onBindViewHolder.
         */
        const val POST_VIEW_HOLDER = 0
        const val HEADER_VIEW_HOLDER = 10
        const val FOOTER_LOADING_VIEW_HOLDER = 12


        /**
         * Partial-bind action that triggers the animated selection update on post holders.
         */
        private const val SELECTION_ACTION = "selection"
        /**
         * In milliseconds, for the selection animator.
         */
        const val SELECTION_ANIMATION_DURATION = 200L
        /**
         * A mutable companion value shared by all instances; each adapter's init resets it to 25.
         */
        var MAXIMUM_SELECTABLE_POSTS = 25
        private const val IN_LIST_ITEMS_NOTIFY_ERROR_CORRECTION = 3
        private const val MAX_PROGRESSBAR_VALUE = 1000
    }
}
