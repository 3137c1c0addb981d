/*
 * Backs the friendly-game rival picker list. It lays out a recent-opponents section and a
 * followed-users section, each under a title row, or a single search-results section when the
 * provider is searching, and it ends the list with a loading footer row once a provider is set.
 * All row positions come from the counts in a TriviaFriendlyGameUsers provider set through
 * resetAdapter, so those counts must change in step with the notify calls made here. Binding the
 * row six from the end asks the listener for the next page, and the page comes back through
 * loadMoreUsers. The footer shows progress or an empty message from the provider's state.
 */
package com.drarotor.pasaj.games.trivia.game.friendly

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.bumptech.glide.RequestBuilder
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter
import com.drarotor.pasaj.databinding.FooterMessageLoadingLayoutBinding
import com.drarotor.pasaj.databinding.TriviaFriendlyUserItemBinding
import com.drarotor.pasaj.databinding.TriviaFriendlyUsersTitleItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUser
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUsers
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import java.util.Locale

class TriviaFriendlyGameUsersAdapter(listener: Listener) :
    BasePreloadingRecyclerAdapter<TriviaFriendlyGameUsersAdapter.Listener, BaseViewHolder<*>, TriviaFriendlyGameUser>(
        listener
    ) {
    /**
     * Null until resetAdapter runs; while null the list has no rows, and onBindViewHolder and
     * loadMoreUsers assume it is set.
     */
    private var dataProvider: TriviaFriendlyGameUsers? = null
    /**
     * Set to 1, the title row that precedes the searched users.
     */
    override val indexedItemsPositionShift = 1
    /**
     * Row 0 is a title when searching, even with no results, or when there are recent opponents;
     * otherwise this is null, so no position matches it in getItemViewType.
     */
    private val recentOrSearchedTitlePosition: Int? get() = if (isSearching || recentSectionCount > 0) 0 else null
    /**
     * The following title comes right after the recent section: with 2 recent opponents the recent
     * section spans rows 0-2, so this title is row 3; with none it is row 0.
     */
    private val followingTitlePosition get() = if (!isSearching && followingSectionCount > 0) recentSectionCount else null

    // The extra row at the end is the loading footer
    override fun getItemCount() = dataProvider?.let { 1 + if (it.isSearching()) searchedSectionCount else followingSectionCount + recentSectionCount } ?: 0

    /**
     * Titles are checked before the footer; a null title position never equals a row, so with no
     * recent and no followed users row 0 is the footer.
     */
    override fun getItemViewType(position: Int) = when (position) {
        recentOrSearchedTitlePosition, followingTitlePosition -> VIEW_TYPE_TITLE
        itemCount - 1 -> VIEW_TYPE_FOOTER_LOADING
        else -> VIEW_TYPE_USER
    }

    /**
     * Inner so it can read the adapter's title positions and search state; the top margin is set
     * on each bind because a recycled holder may move between the first title and the following
     * title.
     */
    inner class TitleViewHolder(itemBinding: TriviaFriendlyUsersTitleItemBinding, listener: Listener) :
        BaseBindingViewHolder<TriviaFriendlyUsersTitleItemBinding, Listener>(itemBinding, listener) {
        override fun bindView() {
            super.bindView()
            binding.title.run {
                setTextRes(
                    when (adapterPosition) {
                        recentOrSearchedTitlePosition -> {
                            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                                it.topMargin = 0
                                layoutParams = it
                            }
                            if (isSearching) R.string.searched_results else R.string.recent_rivals
                        }
                        followingTitlePosition -> {
                            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                                it.topMargin = 15.dp(context)
                                layoutParams = it
                            }
                            R.string.followings
                        }

                        else -> R.string.blank
                    }
                )
            }
        }
    }

    class UserViewHolder(itemBinding: TriviaFriendlyUserItemBinding, listener: Listener) :
        BasePreloadingRecyclerAdapter.BaseBindingPreloadingViewHolder<TriviaFriendlyUserItemBinding, Listener, TriviaFriendlyGameUser>(
            itemBinding,
            listener
        ) {
        init {
            setupViewPreloadingSizeProvider(binding.avatar)
        }

        fun bindView(user: TriviaFriendlyGameUser, isLast: Boolean) {
            super.bindView()

            with(binding) {
                name.text = user.name
                username.text = String.format(Locale.ENGLISH, "\u200e@%s", user.username)
                imageRequestManager
                    .load(user.getPictureFull())
                    .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                    .into(avatar)
                clickableView.setOnClickListener { listener.onUserClicked(user) }
                // isLast hides the divider under the final row of a section.
                divider.setVisible(!isLast)
            }
        }

        override fun recycleView() {
            super.recycleView()
            // Cancels the avatar load so a recycled row does not receive the previous user's
            // picture.
            imageRequestManager.clear(binding.avatar)
        }
    }

    class FooterLoadingViewHolder(itemBinding: FooterMessageLoadingLayoutBinding, listener: Listener) : BaseBindingViewHolder<FooterMessageLoadingLayoutBinding, Listener>(itemBinding, listener) {
        /**
         * The failure layout is hidden once here; only the progress bar and the empty message
         * change on each bind.
         */
        init {
            with(binding) {
                failedFooterLayout.hide()
                messageText.run {
                    setText(R.string.no_members_found)
                    setTextColor(Config.getColor(context, R.color.secondaryColor))
                }
            }
        }

        fun bindView(dataProvider: TriviaFriendlyGameUsers) {
            super.bindView()

            with(binding) {
                val isLoading: Boolean
                bottomProgressBar.run {
                    // Progress shows while more pages may come, except during a search whose first
                    // results have not arrived (searchedUsers still null).
                    isLoading = !dataProvider.isEnded() && (!dataProvider.isSearching() || dataProvider.searchedUsers != null)
                    if (isLoading) show() else hide()
                }

                messageText.run {
                    // The empty message shows only when the active section has no users and the
                    // provider reports no more pages.
                    if ((if (dataProvider.isSearching()) dataProvider.searchedCount else dataProvider.recentCount + dataProvider.followingCount) == 0 && dataProvider.isEnded()) show()
                    else hide()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Fires when the row six from the end is bound: with 20 rows that is row 14; with fewer
        // than 6 rows the target is negative and no request is made here.
        if (position == itemCount - 6) listener.loadMoreUsers()

        val dp = dataProvider!!
        // A user row is last in its section when the next row is the footer or a title; with 2
        // recent and 3 followed users, row 2 is last because the following title sits at row 3.
        when (holder.itemViewType) {
            VIEW_TYPE_TITLE -> (holder as TitleViewHolder).bindView()
            VIEW_TYPE_FOOTER_LOADING -> (holder as FooterLoadingViewHolder).bindView(dp)
            else -> (holder as UserViewHolder).bindView(
                when {
                    // The position is resolved against the search list, then the recent list, then
                    // the following list, matching the layout counted in getItemCount.
                    dp.isSearching() -> dp.searchedUsers!![toIndex(position)]
                    isRecent(position) -> dp.recentOpponents[getRecentIndex(position)]
                    else -> dp.followingUsers[getFollowingIndex(position)]
                },
                position + 1 >= itemCount - 1 || getItemViewType(position + 1) == VIEW_TYPE_TITLE
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Listener> = when (viewType) {
        VIEW_TYPE_TITLE -> TitleViewHolder(
            TriviaFriendlyUsersTitleItemBinding.inflate(parent.inflater, parent, false), listener
        )
        VIEW_TYPE_FOOTER_LOADING -> FooterLoadingViewHolder(
            FooterMessageLoadingLayoutBinding.inflate(parent.inflater, parent, false), listener
        )
        else -> UserViewHolder(
            TriviaFriendlyUserItemBinding.inflate(parent.inflater, parent, false), listener
        )
    }

    /**
     * Uses a cached user holder's sizes when one exists, otherwise the base size for the given
     * width.
     */
    override fun getPreloadingSize(item: TriviaFriendlyGameUser, width: Int, height: Int): IntArray? =
        with(preloadingHoldersCache[VIEW_TYPE_USER]?.get() as? UserViewHolder) {
            this?.getPreloadingSize(item, width, height)
        } ?: super.getPreloadingSize(item, width)

    /**
     * Maps positions using the recent and following layout; title and footer rows fall outside
     * both lists, so getOrNull gives null for them.
     */
    override fun getPreloadingItem(position: Int): TriviaFriendlyGameUser? = dataProvider?.run {
        if (isRecent(position)) recentOpponents.getOrNull(getRecentIndex(position))
        else followingUsers.getOrNull(getFollowingIndex(position))
    }

    override fun getPreloadingRequestBuilder(item: TriviaFriendlyGameUser, width: Int, height: Int): RequestBuilder<Drawable> =
        imageRequestManager.load(item.getPictureFull())

    fun resetAdapter(users: TriviaFriendlyGameUsers) {
        dataProvider = users
        notifyDataSetChanged()
    }

    fun onSearchModeChanged() = notifyDataSetChanged()

    fun loadMoreUsers(users: TriviaFriendlyGameMoreUsers) {
        dataProvider!!.run {
            // The insert is reported at the current end of the active section, before the provider
            // appends the users, because the counts in the provider still hold the old size.
            // A first page of followed users also brings in their section's title row.
            val titleRow = if (followingCount == 0 && users.followingUsers.isNotEmpty()) 1 else 0
            // Example: with 2 recent opponents and no followed users, a page of 5 gives titleRow 1
            // and inserts 6 rows starting at getFollowingPosition(0) - 1 = 3, the new following
            // title.
            if (isSearching) notifyItemRangeInserted(toPosition(searchedCount), users.searchedUsers.size)
            else notifyItemRangeInserted(getFollowingPosition(followingCount) - titleRow, users.followingUsers.size + titleRow)
            loadMoreUsers(users)
        }
    }

    /**
     * Both rebind only the footer row, which reads the provider's state itself to decide what to
     * show.
     */
    fun showLoadMoreProgress() = notifyItemPartiallyChanged(itemCount - 1)

    fun hideLoadMoreProgress() = notifyItemPartiallyChanged(itemCount - 1)

    /**
     * Subtracts the recent section, meaning its title and users, and the following title: with 2
     * recent opponents, row 4 maps to index 0.
     */
    private fun getFollowingIndex(position: Int) = position - 1 - recentSectionCount

    private fun getRecentIndex(position: Int) = position - 1

    private fun getRecentPosition(index: Int) = index + 1

    /**
     * Users plus their title row, or 0 when there are none, so no title is shown; 3 users give 4
     * rows.
     */
    private val followingSectionCount get() = dataProvider?.followingCount?.takeIf { it > 0 }?.let { it + 1 } ?: 0

    private val recentSectionCount inline get() = dataProvider?.recentCount?.takeIf { it > 0 }?.let { it + 1 } ?: 0

    private val isSearching get() = dataProvider?.isSearching() == true

    /**
     * Always counts the search title row, even with no results.
     */
    private val searchedSectionCount get() = (dataProvider?.searchedCount ?: 0) + 1

    /**
     * Uses the loaded list size rather than recentCount; rows before index 0 or beyond the list
     * are not recent.
     */
    private fun isRecent(position: Int): Boolean {
        val recentUsers = dataProvider?.recentOpponents ?: return false
        val index = getRecentIndex(position)
        val recentUsersCount = recentUsers.size
        return index >= 0 && index < recentUsersCount
    }

    private fun getFollowingPosition(index: Int) = 1 + recentSectionCount + index

    companion object {
        /**
         * Values returned by getItemViewType and used by onCreateViewHolder to pick the holder.
         */
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_USER = 1
        const val VIEW_TYPE_FOOTER_LOADING = 2
    }

    /**
     * Callbacks to the hosting screen; loadMoreUsers is invoked from onBindViewHolder near the end
     * of the list.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onUserClicked(user: TriviaFriendlyGameUser)
        fun loadMoreUsers()
    }
}
