/*
 * Shows a paged list of suggested users to follow, with a fixed network-error header at position
 * 0, a promotion banner at position 1, one row per SuggestedUser and a loading footer at the end.
 * The owner fills it with loadData and then loadMoreData, and drives the header and footer through
 * the show/hide methods, which only set flags and notify the affected row. The per-user methods
 * change flags on the SuggestedUser object, then find that object in dataProvider by equality to
 * rebind its row. Clicks go out through Listener, and the owner reports results back through the
 * matching success and failure methods.
 */
package com.drarotor.pasaj.profile.friend.suggestion

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.clear
import com.drarotor.pasaj.component.colorAccentRes
import com.drarotor.pasaj.component.colorOnAccentRes
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.isOneOf
import com.drarotor.pasaj.component.setBackgroundTintRes
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.glide.PatoghGlideModule
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.FollowSuggestionItemBinding
import com.drarotor.pasaj.databinding.FooterMessageLoadingLayoutBinding
import com.drarotor.pasaj.databinding.HeaderProgressFailedLayoutBinding
import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.suggestion.SuggestedUser
import com.drarotor.pasaj.profile.promotion.PromotionBannerViewHolder
import com.drarotor.pasaj.util.DrawableBuilder
import java.util.Locale

class FollowSuggestionsAdapter(listener: Listener) :
    BaseRecyclerAdapter<FollowSuggestionsAdapter.Listener, BaseViewHolder<*>>(listener) {

    /**
     * Controls only whether the header is visible; it is read when position 0 is bound.
     */
    private var isFailed = false
    /**
     * When true and the list has not ended, the footer shows its retry layout instead of the
     * progress bar.
     */
    private var isUsersFailed = false
    /**
     * Takes priority over isUsersFailed in the footer.
     */
    private var isUsersEnded = false
    /**
     * Null until loadData runs; while null there are no user rows and no footer. The caller's list
     * is stored as the same object, so loadMoreData appends into the caller's list.
     */
    private var dataProvider: ArrayList<SuggestedUser>? = null

    /**
     * Two fixed rows, plus every user and a footer once data exists. For example, 10 users give 2
     * + 11 = 13 rows with the footer at 12, an empty list gives 3 rows with the footer at 2, and
     * null gives 2 rows.
     */
    override fun getItemCount(): Int = indexedItemsPositionShift + (dataProvider?.run { size + 1 } ?: 0)

    /**
     * Matches the header and banner rows that come before the first user.
     */
    override val indexedItemsPositionShift: Int
        get() = 2

    /**
     * Fixed positions are matched first, so with null data (itemCount 2) position 1 stays the
     * banner rather than becoming the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_NETWORK_ERROR_HEADER
            1 -> TYPE_BANNER
            itemCount - 1 -> TYPE_BOTTOM_PROGRESS
            else -> TYPE_USER
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Request the next page a little before the end of the list is reached
        if (position == itemCount - 18) listener.getMoreFollowSuggestions()
        when (holder.itemViewType) {
            // dataProvider is non-null whenever a user row exists, because itemCount has no user
            // rows without it.
            TYPE_USER -> (holder as UserViewHolder).bindView(dataProvider!![getIndex(position)])
            TYPE_NETWORK_ERROR_HEADER -> (holder as HeaderProgressFailedViewHolder).bindView()
            // noUsers lets the footer show the empty message when the list ended with nothing in
            // it.
            TYPE_BOTTOM_PROGRESS -> (holder as FooterLoadingViewHolder).bindView(
                isUsersEnded, isUsersFailed, dataProvider.isNullOrEmpty()
            )
            TYPE_BANNER -> (holder as PromotionBannerViewHolder).bindView()
        }
    }

    /**
     * Every view type other than header, footer and banner becomes a user row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, out PromotionBannerViewHolder.PromotionListener> {
        return when (viewType) {
            TYPE_NETWORK_ERROR_HEADER -> HeaderProgressFailedViewHolder(
                HeaderProgressFailedLayoutBinding.inflate(parent.inflater, parent, false),
                listener
            )
            TYPE_BOTTOM_PROGRESS -> FooterLoadingViewHolder(
                FooterMessageLoadingLayoutBinding.inflate(parent.inflater, parent, false),
                listener
            )
            TYPE_BANNER -> PromotionBannerViewHolder(
                parent, listener, R.string.to_get_more_followers_you_need_more_viewers
            )
            else -> UserViewHolder(
                FollowSuggestionItemBinding.inflate(parent.inflater, parent, false),
                listener
            )
        }
    }

    /**
     * Returns null when the position maps outside the list, so a click handler that runs after its
     * row is gone does nothing.
     */
    fun getUserUsingAdapterPosition(position: Int): SuggestedUser? =
        dataProvider?.getOrNull(getIndex(position))

    /**
     * Each of these state methods marks the user object first, then finds it by equality. If the
     * user is absent or the list is null, nothing is notified, but the flag change stays on the
     * object.
     */
    fun onFollowSuggestionRequested(user: SuggestedUser) {
        user.isInFollowProgress = true
        updateUserAt(dataProvider?.indexOf(user)?.takeIf { it != -1 } ?: return)
    }

    fun failedToCompleteFollow(user: SuggestedUser) {
        user.isInFollowProgress = false
        updateUserAt(dataProvider?.indexOf(user)?.takeIf { it != -1 } ?: return)
    }

    fun onHideFollowSuggestionRequested(user: SuggestedUser) {
        user.isBeingDeleted = true
        updateUserAt(dataProvider?.indexOf(user)?.takeIf { it != -1 } ?: return)
    }

    fun failedToHideFollowSuggestion(user: SuggestedUser) {
        user.isBeingDeleted = false
        updateUserAt(dataProvider?.indexOf(user)?.takeIf { it != -1 } ?: return)
    }

    /**
     * Removes the row for good. The index is read before removeAt and reused for the notification,
     * so the position notified is where the user was.
     */
    fun onHideFollowSuggestionSuccess(user: SuggestedUser) {
        user.isBeingDeleted = false
        dataProvider?.let { users ->
            val index = users.indexOf(user)
            if (index != -1) {
                users.removeAt(index)
                deleteUserAt(index)
            }
        }
    }

    /**
     * Clears the progress flag and stores the new status together, so a single rebind re-enables
     * the button with the right label.
     */
    fun followCommandComplete(followingStatus: FollowingStatus, user: SuggestedUser) {
        user.isInFollowProgress = false
        user.followingStatus = followingStatus
        updateUserAt(dataProvider?.indexOf(user)?.takeIf { it != -1 } ?: return)
    }

    /**
     * The header applies visibility only in its bindView, so notifying row 0 is what makes the
     * change appear.
     */
    fun showNetworkFailedHeader() {
        isFailed = true
        notifyItemChanged(0)
    }

    fun hideNetworkFailedHeader() {
        isFailed = false
        notifyItemChanged(0)
    }

    /**
     * Replaces the whole list and rebinds every row, header and banner included.
     */
    fun loadData(userListData: ArrayList<SuggestedUser>) {
        dataProvider = userListData
        notifyDataSetChanged()
    }

    /**
     * Needs loadData to have run first. Example: 10 users plus 5 new ones give itemCount 18, so
     * insertion starts at 18 - 1 - 5 = 12, the old footer position, and covers 5 rows.
     */
    fun loadMoreData(userListData: ArrayList<SuggestedUser>) {
        dataProvider!!.addAll(userListData)
        // itemCount is read after addAll, so it already includes the new users. The new rows
        // start where the footer was, so they are inserted before it.
        notifyItemRangeInserted(itemCount - 1 - userListData.size, userListData.size)
    }

    /**
     * The footer methods only set flags and rebind the last row.
     */
    fun showUsersLoadMore() {
        isUsersFailed = false
        updateFooter()
    }

    /**
     * Once ended, the footer shows neither progress nor retry.
     */
    fun showUsersEnded() {
        isUsersFailed = false
        isUsersEnded = true
        updateFooter()
    }

    fun showUsersFailed() {
        isUsersFailed = true
        updateFooter()
    }

    fun showUsersNormalState() {
        isUsersFailed = false
        updateFooter()
    }

    /**
     * Takes a list index and converts it to an adapter position with getPosition before notifying.
     */
    private fun updateUserAt(position: Int) = notifyItemPartiallyChanged(getPosition(position))

    /**
     * With null data this is position 1, the banner, because there is no footer row.
     */
    private fun updateFooter() = notifyItemChanged(itemCount - 1)

    private fun deleteUserAt(position: Int) = notifyItemRemoved(getPosition(position))

    /**
     * An inner class, so bindView can read the adapter's isFailed directly; tapping the whole
     * failed layout retries.
     */
    inner class HeaderProgressFailedViewHolder(
        itemBinding: HeaderProgressFailedLayoutBinding,
        listener: Listener
    ) : BaseBindingViewHolder<HeaderProgressFailedLayoutBinding, Listener>(itemBinding, listener) {

        init {
            binding.failedNetworkHeaderLayout.setOnClickListener { listener.retryFollowSuggestion() }
        }

        override fun bindView() {
            super.bindView()
            binding.failedNetworkHeaderLayout.setVisible(isFailed)
        }
    }

    /**
     * A nested class that gets its state as bindView arguments instead of reading adapter fields.
     */
    class FooterLoadingViewHolder(itemBinding: FooterMessageLoadingLayoutBinding, listener: Listener) :
        BaseBindingViewHolder<FooterMessageLoadingLayoutBinding, Listener>(itemBinding, listener) {

        init {
            binding.failedFooterLayout.setOnClickListener { listener.getMoreFollowSuggestions() }
        }

        /**
         * The ended state wins: it hides progress and retry and shows the no-users message only
         * for an empty list. Otherwise a failure shows retry, and the normal state shows the
         * progress bar.
         */
        fun bindView(isUsersEnded: Boolean, isUsersFailed: Boolean, noUsers: Boolean) {
            super.bindView()
            with(binding) {
                if (isUsersEnded) {
                    failedFooterLayout.hide()
                    bottomProgressBar.hide()
                    if (noUsers) {
                        messageText?.setText(R.string.no_users_found)
                        messageText.show()
                    } else messageText.hide()
                } else {
                    if (isUsersFailed) {
                        failedFooterLayout.show()
                        bottomProgressBar.hide()
                    } else {
                        failedFooterLayout.hide()
                        bottomProgressBar.show()
                    }
                    messageText.hide()
                }
            }
        }
    }

    /**
     * Each user row owns a nested SimpleLatestUserPostsAdapter, which bindView refills with the
     * user's latest posts.
     */
    inner class UserViewHolder(itemBinding: FollowSuggestionItemBinding, listener: Listener) :
        BaseBindingViewHolder<FollowSuggestionItemBinding, Listener>(itemBinding, listener) {
        // The inner adapter's listener is an object: a holder cannot override the listener's getter.
        private val postsListener = object : SimpleLatestUserPostsAdapter.Listener {
            // Hands over this holder's image request manager, so post images load through the same
            // manager as the avatar and cover.
            override fun getImageRequestManager() = this@UserViewHolder.imageRequestManager
        }


        /**
         * One nested adapter per holder, refilled with reset on every bind.
         */
        private val adapter = SimpleLatestUserPostsAdapter(postsListener)

        init {
            with(binding) {
                posts.apply {
                    isNestedScrollingEnabled = false
                    // All rows share one view pool, so post views are recycled between users.
                    setRecycledViewPool(postsSharedPool)
                }
                // Handlers look up the user by adapterPosition at click time instead of capturing
                // it, so they stay correct after rows above are inserted or removed.
                clickableView.setOnClickListener {
                    getUserUsingAdapterPosition(adapterPosition)?.let {
                        listener.onUserClicked(it.id, it.username, it.picture, it.name)
                    }
                }
                posts.adapter = adapter
                follow.setOnClickListener {
                    getUserUsingAdapterPosition(adapterPosition)?.let {
                        // Clicks are dropped while a follow is in flight. The first argument is
                        // true only for NOT_FOLLOWING or NOT_FOLLOWING_BACK.
                        if (!it.isInFollowProgress) listener.followUser(
                            it.followingStatus isOneOf arrayOf(
                                FollowingStatus.NOT_FOLLOWING,
                                FollowingStatus.NOT_FOLLOWING_BACK
                            ), it.id, it
                        )
                    }
                }
            }
        }

        fun bindView(user: SuggestedUser) {
            super.bindView()
            with (binding) {
                imageRequestManager.load(user.pictureFull)
                    .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                    .into(avatar)
                imageRequestManager.load(user.coverFull)
                    .transition(PatoghGlideModule.getTransition(context, R.dimen.user_cover_alpha))
                    .into(cover)
                follow.apply {
                    user.followingStatus.let {
                        when (it) {
                            FollowingStatus.NOT_FOLLOWING, FollowingStatus.NOT_FOLLOWING_BACK -> {
                                // While a follow is in flight the button takes the disabled
                                // colors; otherwise it uses the theme accent colors.
                                setBackgroundTintRes(if (user.isInFollowProgress) R.color.disabledBackground else context.colorAccentRes)
                                setTextRes(R.string.follow_exclamation)
                                setTextColorRes(if (user.isInFollowProgress) R.color.secondaryColor else context.colorOnAccentRes)
                            }
                            FollowingStatus.FOLLOWING -> {
                                setBackgroundTintRes(R.color.colorSurface)
                                setTextRes(R.string.followed)
                                setTextColorRes(R.color.secondaryColor)
                            }
                            FollowingStatus.REQUESTED -> {
                                setBackgroundTintRes(R.color.disabledBackground)
                                setTextRes(R.string.requested)
                                setTextColorRes(R.color.secondaryColor)
                            }
                        }
                    }
                    // The button is disabled during progress in every status branch, not only the
                    // follow one.
                    isEnabled = !user.isInFollowProgress
                }
                name.text = user.name
                // The left-to-right mark keeps "@username" in order inside right-to-left text, and
                // Locale.ENGLISH keeps the formatting independent of the device locale.
                detail.text = String.format(Locale.ENGLISH, "\u200E@%s", user.username)
                // The hide listener captures the bound user and checks both flags again on click,
                // since they can change between bind and tap.
                if (!(user.isBeingDeleted || user.isInFollowProgress)) {
                    hide.setOnClickListener {
                        if (!(user.isBeingDeleted || user.isInFollowProgress)) {
                            // Only users who are not followed go through the listener; followed or
                            // requested users are removed from the list locally at once.
                            if (user.followingStatus isOneOf arrayOf(
                                    FollowingStatus.NOT_FOLLOWING,
                                    FollowingStatus.NOT_FOLLOWING_BACK
                                )
                            ) listener.hideUserFromList(user)
                            else onHideFollowSuggestionSuccess(user)
                        }
                    }
                    hide.isEnabled = true
                } else {
                    hide.setOnClickListener(null)
                    hide.isEnabled = false
                }
                adapter.reset(user.latestPosts)
            }
            // A faded row shows a hide request in flight. Alpha is set on every bind because
            // holders are reused.
            itemView.alpha = if (user.isBeingDeleted) .25f else 1f
        }

        /**
         * Clears avatar and cover loads so a recycled row does not show the previous user's
         * images.
         */
        override fun recycleView() {
            super.recycleView()
            with(binding) {
                imageRequestManager.clear(avatar, cover)
            }
        }
    }

    /**
     * Declared after the holder classes but assigned in the adapter's constructor, so it exists
     * before onCreateViewHolder creates any holder.
     */
    private val postsSharedPool = RecyclerView.RecycledViewPool()

    /**
     * Everything the rows need from the owner; extending PromotionListener lets the same listener
     * serve the banner holder.
     */
    interface Listener : PromotionBannerViewHolder.PromotionListener {
        fun onUserClicked(id: String?, username: String?, picture: String?, name: String?)
        fun hideUserFromList(user: SuggestedUser)
        fun retryFollowSuggestion()
        fun followUser(isNotFollowing: Boolean, userId: String, user: SuggestedUser)
        fun getMoreFollowSuggestions()
    }

    companion object {
        /**
         * These values only need to be distinct between getItemViewType and onCreateViewHolder.
         */
        const val TYPE_NETWORK_ERROR_HEADER = 0
        const val TYPE_BANNER = 1
        const val TYPE_USER = 2
        const val TYPE_BOTTOM_PROGRESS = 3
    }
}
