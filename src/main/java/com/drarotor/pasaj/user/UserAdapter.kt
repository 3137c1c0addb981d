/*
 * Shows one user's profile as a RecyclerView list: a header row at position 0, then one row per
 * post from dataProvider.posts, then a footer row for loading progress, retry or an end-of-list
 * message. When dataProvider.id is null only the header row exists. Header and footer state lives
 * in adapter fields, and the show* and update* methods push it into the holders through partial
 * rebinds of position 0 or the last position. updateUserInfo swaps the user and lets DiffUtil work
 * out the row changes. Each holder sends clicks to the Listener, and post selection state is read
 * back from it on every bind.
 */
package com.drarotor.pasaj.user

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isNullOrFalse
import com.drarotor.pasaj.component.isOneOf
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter
import com.drarotor.pasaj.databinding.UserHeaderItemBinding
import com.drarotor.pasaj.explore.PostViewHolder
import com.drarotor.pasaj.model.content.post.PostDigest
import com.drarotor.pasaj.model.content.post.PostFlag
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.games.castle.CastleDigest
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.model.profile.dailyrank.UserDailyLeagueDesignation
import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.UserCoinBalance
import com.drarotor.pasaj.model.user.UserFlags
import com.drarotor.pasaj.model.user.UserInfo
import com.drarotor.pasaj.model.user.achievements.AchievementThumb
import com.drarotor.pasaj.profile.UserProfileHeaderBaseViewHolder
import com.drarotor.pasaj.util.Config

/**
 * Adapter positions map to post indices with a fixed shift of one for the header, and one more row
 * is added after the posts for the footer. Post images are preloaded through Glide.
 */
class UserAdapter(listener: Listener, dataProvider: UserInfo) : BasePreloadingRecyclerAdapter<UserAdapter.Listener, BaseViewHolder<*>, PostDigest>(listener) {
    /**
     * Header error flag. showFailed, showNormalState and showProgress each set both header flags,
     * so they are never true together.
     */
    private var mIsFailed = false
    private var mIsInProgress = false
    /**
     * Replaced only by updateUserInfo. Item count, view types and post lookups all read it at call
     * time, so swapping it changes the whole row layout.
     */
    private var dataProvider: UserInfo = dataProvider
    /**
     * Footer retry state, set by the show* methods and cleared by the footer's retry click.
     */
    var isPostsFailed: Boolean = false
        private set
    /**
     * Once true, no method here sets it back to false. It is set by showPostsEnded, or by
     * updateFollowingStatus when posts can't be seen.
     */
    var isPostsEnded: Boolean = false
        private set

    /**
     * The header takes position 0, so post index i sits at adapter position i + 1.
     */
    override val indexedItemsPositionShift: Int
        get() = 1

    /**
     * A null id yields only the header row. Otherwise the count is header + posts + footer. For
     * example, 3 posts give 5 rows with the footer at 4, and an empty or null list gives 2 rows.
     */
    override fun getItemCount(): Int {
        return if (dataProvider.id == null) 1 else indexedItemsPositionShift + (dataProvider.posts?.size ?: 0) + 1
    }

    /**
     * Finds the post with List.indexOf, so matching uses equals. A null posts list gives -1.
     */
    fun getItemPosition(key: PostDigest) = dataProvider.posts?.let { toPosition(it.indexOf(key)) } ?: -1

    /**
     * Position 0 is checked first, so when the count is 1 the only row is the header, not the
     * footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> HEADER_VIEW_HOLDER
            itemCount - 1 -> FOOTER_LOADING_VIEW_HOLDER
            else -> POST_VIEW_HOLDER
        }
    }

    override fun getList() = dataProvider.posts

    /**
     * getOrNull returns null instead of throwing when the converted index falls outside the list,
     * as it does for the header and footer rows.
     */
    internal fun getPostUsingAdapterPosition(adapterPosition: Int) = dataProvider.posts?.getOrNull(getIndex(adapterPosition))

    /**
     * Expects the new posts to be appended from list index startPosition to the end, and the list
     * must be non-null. For example, if the list grew from 10 to 15 with startPosition 10, 5 rows
     * are inserted at adapter position 11.
     */
    fun insertPostsAtPosition(startPosition: Int) {
        notifyItemRangeInserted(startPosition + indexedItemsPositionShift, dataProvider.posts!!.size - startPosition)
    }

    /**
     * Clears the story-loading flag on the user and rebinds the header so its story indicator
     * updates.
     */
    fun onStoryLoadingFinished() {
        dataProvider?.let {
            it.isLoadingStory = false
            updateHeader()
        }
    }

    /**
     * Sets the story-loading flag on the user and rebinds the header.
     */
    fun onStoryLoadingStarted() {
        dataProvider?.let {
            it.isLoadingStory = true
            updateHeader()
        }
    }

    /**
     * Marks stories seen only when the viewed set belongs to this user and the story id is at
     * least lastStoryId. With lastStoryId 40, viewing story 40 marks them seen, while viewing
     * story 39 leaves the state unchanged.
     */
    fun onStoryViewed(story: Story, set: StorySet) {
        if (dataProvider != null && dataProvider.id != null && dataProvider.id == set.id && dataProvider.lastStoryId <= story.id) {
            dataProvider.setSeenStatus(true)
            updateHeader()
        }
    }

    /**
     * The footer is always the last row, at itemCount - 1.
     */
    private fun updateFooter() {
        notifyItemPartiallyChanged(itemCount - 1)
    }

    fun showFailed() {
        mIsFailed = true
        mIsInProgress = false
        updateHeader()
    }

    fun showNormalState() {
        mIsFailed = false
        mIsInProgress = false
        updateHeader()
    }

    /**
     * Clears failure as well, so the footer shows the end-of-list message rather than the retry
     * layout.
     */
    fun showPostsEnded() {
        isPostsEnded = true
        isPostsFailed = false
        updateFooter()
    }

    /**
     * Leaves isPostsEnded untouched. The footer checks ended before failed, so an ended list still
     * shows its end message.
     */
    fun showPostsFailed() {
        isPostsFailed = true
        updateFooter()
    }

    /**
     * Only clears failure. The footer then shows its progress bar unless the list has ended.
     */
    fun showPostsLoadMore() {
        isPostsFailed = false
        updateFooter()
    }

    fun showPostsNormalState() {
        isPostsFailed = false
        updateFooter()
    }

    fun showProgress() {
        mIsFailed = false
        mIsInProgress = true
        updateHeader()
    }

    /**
     * A private account not followed, or a block in either direction, means no posts will come, so
     * the list is marked ended and the footer explains why. notifyDataSetChanged rebinds every
     * row, including the header's follow button.
     */
    fun updateFollowingStatus() {
        if (dataProvider.isPrivate && !dataProvider.followingStatus.`is`(FollowingStatus.FOLLOWING) ||
            dataProvider.followingStatus.`is`(FollowingStatus.BLOCKED, FollowingStatus.HAVE_BLOCKED)
        ) {
            isPostsEnded = true
        }
        notifyDataSetChanged()
    }

    fun updateHeader() {
        notifyItemPartiallyChanged(0)
    }

    /**
     * Both snapshots call the same itemCount, getItemViewType and getList. Swapping dataProvider
     * between them is what makes the second snapshot show the new user. Header and footer rows are
     * stood in for by NonDataItem. Passing false to calculateDiff turns off move detection. For
     * example, going from 2 posts (4 rows) to 3 posts (5 rows) diffs 4 old entries against 5 new
     * ones.
     */
    fun updateUserInfo(userInfo: UserInfo) {
        // Snapshot of the view types and items before and after the change, diffed to dispatch updates
        val oldItemCount = itemCount
        val oldViewTypes = ArrayList<Int>(oldItemCount)
        val oldItems = ArrayList<Any>(oldItemCount)
        val oldList = getList()
        for (position in 0 until oldItemCount) {
            oldViewTypes.add(getItemViewType(position))
            oldItems.add(oldList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        dataProvider = userInfo
        val newItemCount = itemCount
        val newViewTypes = ArrayList<Int>(newItemCount)
        val newItems = ArrayList<Any>(newItemCount)
        val newList = getList()
        for (position in 0 until newItemCount) {
            newViewTypes.add(getItemViewType(position))
            newItems.add(newList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(oldItemCount, oldViewTypes, oldItems, newItemCount, newViewTypes, newItems),
            false,
        ).dispatchUpdatesTo(this)
    }

    /**
     * Takes a list index and adds the header shift. Post index 4 rebinds adapter position 5.
     */
    fun updateUsingPostIndex(postIndex: Int) {
        notifyItemPartiallyChanged(postIndex + indexedItemsPositionShift)
    }

    /**
     * Preloads each post's full-size picture through the image request manager.
     */
    override fun getPreloadingRequestBuilder(
        item: PostDigest,
        position: Int,
        size: Int,
    ): RequestBuilder<Drawable> {
        return imageRequestManager.load(item.pictureFull)
    }

    /**
     * Asks a cached post holder for the target size. If no holder of that type is cached, or it
     * returns null, the base adapter's size is used.
     */
    override fun getPreloadingSize(
        item: PostDigest,
        position: Int,
        size: Int,
    ): IntArray? {
        val holder = preloadingHoldersCache[POST_VIEW_HOLDER]
            ?.get() as? PostViewHolder
        return holder?.getPreloadingSize(item, position, size) ?: super.getPreloadingSize(item, position)
    }

    /**
     * Dispatches on the holder's view type. The cast in each branch depends on onCreateViewHolder
     * creating the matching holder class for that type.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
    ) {
        when (holder.itemViewType) {
            HEADER_VIEW_HOLDER -> with(holder as HeaderViewHolder) {
                bindView(mIsFailed, mIsInProgress, dataProvider, true, false)
            }
            FOOTER_LOADING_VIEW_HOLDER -> with(holder as FooterLoadingViewHolder) {
                bindView(dataProvider, isPostsFailed, isPostsEnded)
            }
            else -> with(holder as PostViewHolder) {
                // The post at this position and the posts list must be non-null. The holder gets
                // the post's own postIndex and the total post count.
                this@UserAdapter.getPostUsingAdapterPosition(position)!!.let { bindView(it, it.postIndex, dataProvider.posts!!.size) }
            }
        }
    }

    /**
     * Post rows use SelectablePostViewHolder with an anonymous PostListener. It lends the holder
     * the listener's image request manager, resolves posts through this adapter, and forwards post
     * clicks.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<*> {
        return when (viewType) {
            HEADER_VIEW_HOLDER -> HeaderViewHolder(UserHeaderItemBinding.inflate(parent.getInflater(), parent, false), listener)
            FOOTER_LOADING_VIEW_HOLDER -> FooterLoadingViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.footer_message_loading_layout, parent, false),
                listener,
            )
            else -> SelectablePostViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.profile_post_item, parent, false),
                    object : PostViewHolder.PostListener {
                        override fun getImageRequestManager(): RequestManager = listener.imageRequestManager

                        override fun getPostUsingAdapterPosition(adapterPosition: Int): PostDigest? {
                            return this@UserAdapter.getPostUsingAdapterPosition(adapterPosition)
                        }

                        override fun onPostClicked(post: PostDigest) {
                            listener.onPostClicked(post)
                        }
                    },
                )
        }
    }

    /**
     * Footer row with three exclusive displays: an end message, a retry layout, or a progress bar.
     */
    inner class FooterLoadingViewHolder(view: View, listener: Listener) : BaseViewHolder<Listener>(view, listener) {
        private val failedFooterLayout: LinearLayout = view.findViewById(R.id.failed_footer_layout)
        private val progressBar: ProgressBar = view.findViewById(R.id.bottom_progress_bar)
        private val messageText: TextView = view.findViewById(R.id.message_text)

        fun bindView(
            userInfo: UserInfo?,
            isFailed: Boolean,
            isRefreshEnded: Boolean,
        ) {
            super.bindView()
            // Priority is ended first, then failed, then loading, so an ended list never shows the
            // spinner or the retry layout.
            if (isRefreshEnded) {
                failedFooterLayout.hide()
                progressBar.hide()
                // A message appears only when the ended list has no posts. FOLLOWING is checked
                // before the private case, so a followed private account with no posts reads as
                // having no posts. Blocks are checked before privacy too.
                if (userInfo != null && userInfo.posts.isNullOrEmpty()) {
                    when {
                        userInfo.followingStatus.`is`(FollowingStatus.FOLLOWING) -> {
                            messageText.setText(R.string.user_has_no_post)
                        }
                        userInfo.followingStatus.`is`(FollowingStatus.BLOCKED, FollowingStatus.HAVE_BLOCKED) -> {
                            messageText.setText(R.string.user_posts_access_not_granted)
                        }
                        userInfo.isPrivate -> {
                            messageText.setText(R.string.private_account_follow_to_see_posts)
                        }
                        else -> {
                            messageText.setText(R.string.user_has_no_post)
                        }
                    }
                    messageText.show()
                } else {
                    messageText.hide()
                }
            } else if (isFailed) {
                failedFooterLayout.show()
                progressBar.hide()
                messageText.hide()
            } else {
                failedFooterLayout.hide()
                progressBar.show()
                messageText.hide()
            }
            // The retry handler is reattached on every bind but can only be clicked while the
            // failed layout is shown. It clears failure, switches the footer back to progress, and
            // asks the listener for more posts.
            failedFooterLayout.setOnClickListener {
                isPostsFailed = false
                updateFooter()
                listener.loadMorePosts(userInfo)
            }
        }
    }

    /**
     * Profile header row. It adds the coin balance, message and follow controls to the shared
     * header base, and passes the base's callbacks on to the adapter listener.
     */
    inner class HeaderViewHolder(itemBinding: UserHeaderItemBinding, listener: Listener) : UserProfileHeaderBaseViewHolder<UserInfo, UserHeaderItemBinding, Listener>(itemBinding, listener, false) {
        override val achievementsInitialPrefetchItemCount: Int = 8

        /**
         * Reads the adapter's dataProvider at click time, so after updateUserInfo a donation
         * targets the current user. It passes view id 0, the user's sId and fullName, an empty
         * ClubProperties, and direct = true. The call-to-action view just replays the click on
         * coinsClickableView.
         */
        init {
            with(headerBinding) {
                with(levelContainer) {
                    isEnabled = false
                }
                with(binding) {
                    with(coinsClickableView) {
                        setOnClickListener {
                            this@UserAdapter.dataProvider?.let { user ->
                                listener.onCoinDonationClicked(
                                    0,
                                    user.sId,
                                    user.fullName,
                                    ClubProperties(),
                                    true,
                                )
                            }
                        }
                    }
                    with(coinsCta) {
                        setOnClickListener { coinsClickableView.performClick() }
                    }
                }
            }
        }

        override fun onAchievementClicked(achievement: AchievementThumb) {
            listener.onAchievementClicked(achievement)
        }

        override fun onAchievementsClicked() {
        }

        override fun onCastleClick() {
            listener.onCastleClick()
        }

        override fun onChallengesClicked() {
        }

        override fun onClubInfoClicked(
            clubId: Long,
            clubName: String?,
            clubPicture: String?,
            clubTitle: String?,
        ) {
            listener.onClubInfoClicked(clubId, clubName, clubPicture, clubTitle)
        }

        override fun onDailyLeagueClicked(userDailyLeagueDesignation: UserDailyLeagueDesignation) {
            listener.onDailyLeagueMedalClicked(userDailyLeagueDesignation)
        }

        override fun onEmblemAnimationClicked(emblem: String) {
            listener.onEmblemAnimationClicked(emblem)
        }

        override fun onGlobalRankClicked(globalRank: Int) {
            listener.let {
                it?.onGlobalRankClicked(globalRank)
            }
        }

        override fun onNameClicked() {
            // Null flags count as not verified, so only users with the VERIFIED flag reach the
            // callback, and fullName must then be non-null.
            if ((dataProvider.flags?.has(UserFlags.VERIFIED)).isNullOrFalse()) {
                return
            }
            listener.onVerifiedUserBadgeClicked(dataProvider.fullName!!)
        }

        /**
         * Rebinds the header after the listener call so any header state the listener changed,
         * such as showProgress, is drawn.
         */
        override fun onRetryClicked() {
            listener.onRetryClicked()
            updateHeader()
        }

        override fun onShowUsersClicked(kind: Int) {
            listener.onShowUsersClicked(kind, dataProvider.id)
        }

        override fun onTagClicked(title: String) {
            listener.onTagClicked(title)
        }

        override fun onUserClicked(
            sId: String?,
            fullName: String?,
            username: String?,
            avatar: String?,
        ) {
            listener.onUserClicked(sId, fullName, username, avatar)
        }

        override fun onVipTagClicked(tag: String?) {
            listener.let {
                it?.onVipTagClicked(tag)
            }
        }

        override fun onWebsiteClicked(webSiteUrl: String) {
            listener.onWebsiteClicked(webSiteUrl)
        }

        /**
         * Logs the target, then drops the request when no user is given.
         */
        override fun attackToCastle(
            userInfo: UserInfo?,
            castleDigest: CastleDigest,
        ) {
            Log.i("attackToCastle", "attackToCastle: attackTO:" + userInfo?.username)
            if (userInfo == null) return
            listener.attackToCastle(userInfo, castleDigest)
        }

        /**
         * Requires a non-null userInfo. Coin visibility comes from whether the balance is
         * ACTUAL_COINS_BALANCE, not from the coinsVisible argument, and the same result is passed
         * to the base bind. The count is truncated to Int for both the grouped text and the plural
         * choice.
         */
        override fun bindView(
            error: Boolean,
            loading: Boolean,
            userInfo: UserInfo?,
            contactVisible: Boolean,
            coinsVisible: Boolean,
        ) {
            val showCoins = UserCoinBalance.ACTUAL_COINS_BALANCE.`is`(userInfo!!.coinsBalance)
            super.bindView(error, loading, userInfo, contactVisible, showCoins)
            with(binding) {
                coinsContainer.setVisible(showCoins)
                val coinCount = userInfo.coinsBalance.numericalValue.toInt()
                with(coins) {
                    text = Config.separateCurrencyByThreeDigits(coinCount)
                }
                with(coinsTitle) {
                    setText(getQuantityString(R.plurals.coins, coinCount))
                }
                // Message and follow controls appear only when the following status is known (not
                // NULL) and either isContactPermitted(1, 2) holds or the status is not BLOCKED.
                // Otherwise both are hidden in the else branch.
                if (!userInfo.followingStatus.`is`(FollowingStatus.NULL) && (userInfo.isContactPermitted(1, 2) || !userInfo.followingStatus.`is`(FollowingStatus.BLOCKED))) {
                    with(message) {
                        // The message button has its own check, so it can be hidden while the
                        // follow button still shows.
                        if (userInfo.isContactPermitted(1)) show() else hide()
                        setOnClickListener {
                            listener.onPrivateChatClicked(userInfo.sId, userInfo.fullName, userInfo.pictureVersion, false)
                        }
                    }
                    with(followContainer) {
                        // BLOCKED hides the follow button. HAVE_BLOCKED falls through and shows a
                        // red unblock button.
                        if (userInfo.followingStatus.`is`(FollowingStatus.BLOCKED)) {
                            hide()
                        } else {
                            this?.let {
                                // While a follow request is pending, the button is dimmed to half
                                // opacity and disabled. The click handler below checks the same
                                // flag.
                                if (userInfo.isInFollowProgress) {
                                    it.alpha = .5f
                                    with(binding.follow) { isEnabled = false }
                                } else {
                                    it.alpha = 1f
                                    binding.follow.isEnabled = true
                                }
                                // Defaults are surface colors and the follow label. Branches
                                // override them, and any status without a branch, such as
                                // REQUESTED or FOLLOWING for colors, keeps the defaults. For
                                // example, NOT_FOLLOWING_BACK gets accent colors plus a "follows
                                // you" subtext, and HAVE_BLOCKED gets white on red with the
                                // unblock label.
                                var color = Config.getColor(it.context, R.color.colorOnSurface)
                                var colorBackground = Config.getColor(it.context, R.color.colorSurface)
                                var textRes = R.string.follow
                                var subtextRes: Int? = null
                                when (userInfo.followingStatus) {
                                    FollowingStatus.NOT_FOLLOWING -> {
                                        color = Config.getAttrColor(it.context, R.attr.colorOnAccent)
                                        colorBackground = Config.getAccentColor(it.context)
                                    }
                                    FollowingStatus.REQUESTED -> textRes = R.string.follow_requested
                                    FollowingStatus.FOLLOWING -> textRes = R.string.following
                                    FollowingStatus.HAVE_BLOCKED -> {
                                        color = Config.getColor(it.context, R.color.white)
                                        colorBackground = Config.getColor(it.context, R.color.red)
                                        textRes = R.string.unblock
                                    }
                                    FollowingStatus.NOT_FOLLOWING_BACK -> {
                                        subtextRes = R.string.follows_you
                                        color = Config.getAttrColor(it.context, R.attr.colorOnAccent)
                                        colorBackground = Config.getAccentColor(it.context)
                                    }
                                }

                                with(binding.followText!!) {
                                    setTextRes(textRes)
                                    this.setTextColor(color)
                                }
                                with(binding.followSubtext) {
                                    if (subtextRes != null) {
                                        this?.setTextRes(subtextRes)
                                        show()
                                    } else {
                                        hide()
                                    }
                                }
                                with(binding.follow) {
                                    backgroundTintList = ColorStateList.valueOf(colorBackground)
                                    // The ripple is the background's contrast color at 25% alpha,
                                    // so it stays visible on accent, surface or red backgrounds.
                                    rippleColor = ColorStateList.valueOf(Config.getARGBColor(Config.getContrastColor(colorBackground), .25f))
                                    setOnClickListener {
                                        // Ignores taps while a follow request for this user is
                                        // pending, so repeated taps don't send duplicate requests.
                                        if (userInfo.isInFollowProgress) return@setOnClickListener
                                        listener.onFollowUserClicked(userInfo)
                                    }
                                }
                            }
                            show()
                        }
                    }
                } else {
                    message.hide()
                    followContainer.hide()
                }
            }
        }

        /**
         * True only when the account is public or already followed, and the status is one of the
         * four listed. For example, public with NOT_FOLLOWING gives true, private with REQUESTED
         * gives false, and public with BLOCKED gives false. apply logs the inputs and returns the
         * Boolean unchanged.
         */
        override fun isFollowersClickable(user: UserInfo) =
            ((!user.isPrivate || user.followingStatus == FollowingStatus.FOLLOWING) &&
                user.followingStatus.isOneOf(
                    FollowingStatus.NOT_FOLLOWING,
                    FollowingStatus.NOT_FOLLOWING_BACK,
                    FollowingStatus.REQUESTED,
                    FollowingStatus.FOLLOWING,
                )
            ).apply {
                Log.e(
                    "PROFILE_BUG_TAG",
                    "isFollowersClickable: username=${user.fullName}  result=$this" +
                        " !isPrivate=${!user.isPrivate} status=${user.followingStatus == FollowingStatus.FOLLOWING}" +
                        "  endState=${
                            user.followingStatus.isOneOf(
                                FollowingStatus.NOT_FOLLOWING,
                                FollowingStatus.NOT_FOLLOWING_BACK,
                                FollowingStatus.REQUESTED,
                                FollowingStatus.FOLLOWING,
                            )
                        }",
                )
            }

        /**
         * Uses the same rule as the followers check: public or followed, and the status in the
         * same four-value set. The value is logged and returned unchanged.
         */
        override fun isFollowingsClickable(user: UserInfo) =
            ((!user.isPrivate || user.followingStatus == FollowingStatus.FOLLOWING) &&
                user.followingStatus.isOneOf(
                    FollowingStatus.NOT_FOLLOWING,
                    FollowingStatus.NOT_FOLLOWING_BACK,
                    FollowingStatus.REQUESTED,
                    FollowingStatus.FOLLOWING,
                )
            ).apply {
                Log.e(
                    "PROFILE_BUG_TAG",
                    "isFollowingsClickable: username=${user.fullName}  result=$this" +
                        "  !isPrivate=${!user.isPrivate} status=${user.followingStatus == FollowingStatus.FOLLOWING}" +
                        " followingStatus=${
                            user.followingStatus.isOneOf(
                                FollowingStatus.NOT_FOLLOWING,
                                FollowingStatus.NOT_FOLLOWING_BACK,
                                FollowingStatus.REQUESTED,
                                FollowingStatus.FOLLOWING,
                            )
                        }",
                )
            }

        override fun loadStory(user: UserInfo) {
            listener.loadStory(user.id)
        }

        /**
         * Stamps the castle digest with the user's sId before forwarding it. With a null user the
         * digest's sid is left as it was.
         */
        override fun onInvasionsMedalClicked(
            userInfo: UserInfo?,
            castleDigest: CastleDigest,
            name: String,
        ) {
            userInfo?.let { castleDigest.sid = it.sId }
            listener.onInvasionsMedalClicked(castleDigest, name)
        }
    }

    /**
     * Post row that draws a selection overlay and check image plus a liked indicator. Selection
     * comes from the listener and can be animated with a shared ValueAnimator.
     */
    inner class SelectablePostViewHolder(itemView: View, listener: PostViewHolder.PostListener) : PostViewHolder(itemView, listener, false) {
        /**
         * Id of the post whose selection animation is running, or 0 when none is. Animator frames
         * apply their value only to the post with this id, and any other post snaps to the
         * listener's state.
         */
        var animatingPostId = 0L
        /**
         * Direction of the current selection animation. The animator's listener reads it, and
         * updateSelection sets it.
         */
        var isSelectionReverseAnimation = false
        var selectedOverlay: View = itemView.findViewById(R.id.selection_overlay)
        var selectedImage: ImageView = itemView.findViewById(R.id.selection_image)
        var likedIndicator: ImageView = itemView.findViewById(R.id.liked_post_indicator)

        /**
         * Runs from 0 to 1 over 200 ms with an overshoot, so the value briefly goes past 1 before
         * settling. Each frame resolves the holder's current post again rather than keeping one.
         */
        private var selectionAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            interpolator = OvershootInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                animateSelectionTo(null, value)
            }
            addListener(
                object : AnimatorListenerAdapter() {
                    // The single-argument callbacks forward to the two-argument versions with the
                    // stored direction.
                    override fun onAnimationEnd(animation: Animator) {
                        onAnimationEnd(animation, isSelectionReverseAnimation)
                    }

                    override fun onAnimationStart(animation: Animator) {
                        onAnimationStart(animation, isSelectionReverseAnimation)
                    }

                    override fun onAnimationEnd(
                        animation: Animator,
                        isReverse: Boolean,
                    ) {
                        // Clearing the id ends frame-driven updates, so later binds use the
                        // listener's selection state.
                        animatingPostId = 0
                    }

                    override fun onAnimationStart(
                        animation: Animator,
                        isReverse: Boolean,
                    ) {
                        // Records the post at this holder's position when the animation starts. If
                        // no post resolves, the previous id is kept.
                        this@UserAdapter.getPostUsingAdapterPosition(adapterPosition)?.let {
                            animatingPostId = it.id
                        }
                    }
                },
            )
        }

        /**
         * Resolves the post at click time so a recycled holder reports the post it shows now.
         */
        init {
            itemView.setOnClickListener {
                this@UserAdapter.getPostUsingAdapterPosition(adapterPosition)?.let(::onPostClicked)
            }
        }

        /**
         * A null post or null flags counts as not liked; only a set liked flag yields true.
         */
        private fun PostDigest?.isLiked() = this?.flags?.has(PostFlag.HAS_LIKED) == true

        /**
         * A null post argument is resolved from the holder's position. Only the animating post
         * uses the given value, any other snaps to 1 or 0 from the listener, and no post gives 0.
         * A liked post keeps the overlay fully opaque. At selection 0.5 the check image has alpha
         * 0.5, scale 0.5 and rotation -45. At 0 it is hidden and rotated -90. Overshoot past 1
         * briefly enlarges it and tilts it slightly the other way.
         */
        private fun animateSelectionTo(
            post: PostDigest?,
            selection: Float,
        ) {
            val post = post ?: this@UserAdapter.getPostUsingAdapterPosition(adapterPosition)
            var selection = post?.let {
                if (it.id == animatingPostId) {
                    selection
                } else {
                    if (this@UserAdapter.listener.isSelected(it)) 1f else 0f
                }
            } ?: 0f
            val liked = post.isLiked()
            with(selectedOverlay) {
                if (!liked && selection == 0f) hide() else show()
            }
            with(selectedImage) {
                if (selection != 0f) show() else hide()
            }
            selectedOverlay.alpha = if (liked) 1f else selection
            selectedImage.apply {
                this.alpha = selection
                scaleX = selection
                scaleY = selection
                rotation = -(1 - selection) * 90
            }
        }

        /**
         * Rebinds selection with animate = true, which sets the 0 or 1 state at once rather than
         * starting the animator. Then it shows the liked indicator only for liked posts.
         */
        override fun bindView(
            post: PostDigest,
            postIndex: Int,
            postCount: Int,
        ) {
            super.bindView(post, postIndex, postCount)
            updateSelection(post, true)
            with(likedIndicator) {
                val liked = post.isLiked()
                if (liked) show() else hide()
            }
        }

        fun onPostClicked(post: PostDigest) {
            this@UserAdapter.listener.onPostClicked(post)
        }

        /**
         * With animate true, the target state is applied at once and the direction flag is set to
         * the opposite of the listener's selection mode. Otherwise the shared animator runs
         * forward to select or in reverse to deselect, with the direction flag set to match.
         */
        fun updateSelection(
            post: PostDigest,
            animate: Boolean,
        ) {
            val isSelected = this@UserAdapter.listener.isSelected(post)
            val selection = if (isSelected) 1 else 0
            if (animate) {
                animateSelectionTo(post, selection.toFloat())
                isSelectionReverseAnimation = !this@UserAdapter.listener.isOnSelectionMode()
            } else {
                if (selection != 0) {
                    isSelectionReverseAnimation = false
                    selectionAnimator.start()
                } else {
                    isSelectionReverseAnimation = true
                    selectionAnimator.reverse()
                }
            }
        }
    }

    /**
     * Callbacks the host screen implements. isSelected and isOnSelectionMode are queried during
     * post binds, and the rest are called from clicks in the header, footer and post rows.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun getActivity(): Activity?

        fun attackToCastle(
            it: UserInfo,
            info: CastleDigest,
        )

        fun isOnSelectionMode(): Boolean

        fun isSelected(post: PostDigest): Boolean

        fun loadMorePosts(userInfo: UserInfo?)

        fun loadStory(userId: String)

        fun onAchievementClicked(achievementThumb: AchievementThumb)

        fun onCastleClick()

        fun onClubInfoClicked(
            clubId: Long,
            sId: String?,
            picture: String?,
            title: String?,
        )

        fun onCoinDonationClicked(
            viewId: Int,
            userId: Int,
            maskedName: String?,
            properties: ClubProperties?,
            direct: Boolean,
        )

        fun onDailyLeagueMedalClicked(item: UserDailyLeagueDesignation)

        fun onEmblemAnimationClicked(emblems: String)

        fun onFollowUserClicked(userInfo: UserInfo)

        fun onGlobalRankClicked(globalRank: Int)

        fun onInvasionsMedalClicked(
            castleDigest: CastleDigest,
            name: String,
        )

        fun onPostClicked(post: PostDigest)

        fun onPostMultiSelected(post: PostDigest)

        fun onPostSelected(post: PostDigest)

        fun onPrivateChatClicked(
            userId: Int,
            maskedName: String?,
            pictureVersion: Int,
            isGroup: Boolean,
        )

        fun onRetryClicked()

        fun onShowUsersClicked(
            title: Int,
            id: Any,
        )

        fun onTagClicked(tag: String)

        fun onUserClicked(
            sId: String?,
            fullName: String?,
            username: String?,
            avatar: String?,
        )

        fun onVerifiedUserBadgeClicked(fullName: String)

        fun onVipTagClicked(tag: String?)

        fun onVoiceCallRequested(peer: UserInfo)

        fun onWebsiteClicked(url: String)
    }

    /**
     * View-type ids returned by getItemViewType. onCreateViewHolder and onBindViewHolder treat any
     * id other than the header and footer ids as a post row.
     */
    companion object {
        const val POST_VIEW_HOLDER = 0
        const val HEADER_VIEW_HOLDER = 10
        const val FOOTER_LOADING_VIEW_HOLDER = 12
    }
}
