/*
 * Drives a RecyclerView list of users that can be picked: a description row, then either titled
 * sections for recent rivals and followings or one titled section of search results, then a
 * loading/empty footer. Every row position is computed from the list counts held by the
 * BingoFriendlyGameUsers provider. resetAdapter installs that provider. loadMoreUsers grows it in
 * place and announces the inserted rows. Binding rows near the end asks the Listener for the next
 * page, and the Listener also decides which user is selected. Avatars are loaded and preloaded
 * through the preloading base adapter.
 */
package com.drarotor.pasaj.games.bingo.game.friendly

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.bumptech.glide.RequestBuilder
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.fdp
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter
import com.drarotor.pasaj.databinding.BingoFriendlyUserItemBinding
import com.drarotor.pasaj.databinding.BingoFriendlyUsersDescriptionItemBinding
import com.drarotor.pasaj.databinding.BingoFriendlyUsersTitleItemBinding
import com.drarotor.pasaj.databinding.FooterMessageLoadingLayoutBinding
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameUser
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameUsers
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import java.util.Locale

/**
 * Row layout when not searching, with 3 recent and 5 following users: 0 description, 1 recent
 * title, 2–4 recent users, 5 following title, 6–10 following users, 11 footer. When searching it
 * is: 0 description, 1 results title, 2 onward results, and the footer last.
 */
class BingoFriendlyGameUsersAdapter(
    listener: Listener,
) : BasePreloadingRecyclerAdapter<BingoFriendlyGameUsersAdapter.Listener, BaseViewHolder<*>, BingoFriendlyGameUser>(listener) {

    /**
     * Null until resetAdapter runs, and while null the list has only the description row. The
     * provider is mutated in place by loadMoreUsers, so counts read before and after that call
     * differ.
     */
    private var dataProvider: BingoFriendlyGameUsers? = null

    /**
     * With no provider the count is just the description row (1). For the 3 recent / 5 following
     * example it is 1 + 4 + 6 + 1 = 12.
     */
    override fun getItemCount(): Int {
        val dataProvider = dataProvider ?: return indexedItemsPositionShift

        val sectionsCount = if (dataProvider.isSearching()) {
            searchedSectionCount
        } else {
            recentSectionCount + followingSectionCount
        }

        return indexedItemsPositionShift + sectionsCount + 1  // Plus one for the first description item and another for the last footer item
    }

    /**
     * Position 0 is tested first. The title positions are null when their section is absent, so
     * they then match nothing. The footer is always the last row.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> VIEW_TYPE_DESCRIPTION
        recentOrSearchedTitlePosition, followingTitlePosition -> VIEW_TYPE_TITLE
        itemCount - 1 -> VIEW_TYPE_FOOTER_LOADING
        else -> VIEW_TYPE_USER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Listener> = when (viewType) {
        VIEW_TYPE_DESCRIPTION -> DescriptionViewHolder(parent, listener)
        VIEW_TYPE_TITLE -> TitleViewHolder(parent, listener)
        VIEW_TYPE_FOOTER_LOADING -> FooterLoadingViewHolder(parent, listener)
        else -> UserViewHolder(parent, listener)
    }

    /**
     * Callers rely on dataProvider being non-null whenever a footer or user row exists, which
     * holds because without it itemCount is 1.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Paging fires when any row within six of the end binds, so short lists and fast scrolls
        // still request the next page.
        if (position >= itemCount - 6) {
            // This fires on every bind of the last six rows until the provider reports it has
            // ended, so loadMoreUsers must tolerate repeated calls.
            dataProvider?.also {
                if (!it.isEnded()) listener.loadMoreUsers()
            }
        }
        when (holder.itemViewType) {
            VIEW_TYPE_DESCRIPTION -> (holder as DescriptionViewHolder).bindView()
            VIEW_TYPE_TITLE -> (holder as TitleViewHolder).bindView()
            VIEW_TYPE_FOOTER_LOADING -> (holder as FooterLoadingViewHolder).bindView(dataProvider!!)
            else -> (holder as UserViewHolder).bindView(dataProvider!!.run {
                when {
                    isSearching -> searchedUsers!![searchedIndex(position)]
                    isRecent(position) -> recentOpponents[recentIndex(position)]
                    else -> followingUsers[followingIndex(position)]
                }
            })
        }
    }

    /**
     * Maps the position into the recent list, otherwise into the following list. getOrNull returns
     * null for non-user rows: the following title at 1 + recentSectionCount gives followingIndex
     * -1.
     */
    override fun getPreloadingItem(position: Int): BingoFriendlyGameUser? {
        val dataProvider = dataProvider ?: return null
        return if (isRecent(position)) {
            dataProvider.recentOpponents.getOrNull(recentIndex(position))
        } else {
            dataProvider.followingUsers.getOrNull(followingIndex(position))
        }
    }

    override fun getPreloadingRequestBuilder(item: BingoFriendlyGameUser, overallPosition: Int, recyclerViewPosition: Int): RequestBuilder<Drawable> {
        return imageRequestManager.load(item.pictureFull)
    }

    /**
     * Uses the measured avatar size of a cached user holder when one exists, otherwise the base
     * adapter's default size.
     */
    override fun getPreloadingSize(item: BingoFriendlyGameUser, overallPosition: Int, recyclerViewPosition: Int): IntArray? {
        return (preloadingHoldersCache[VIEW_TYPE_USER]?.get() as? UserViewHolder)?.getPreloadingSize(
            item,
            overallPosition,
            recyclerViewPosition
        ) ?: super.getPreloadingSize(item, overallPosition)
    }

    override val indexedItemsPositionShift get() = 1
    /**
     * When searching, the results title is always at 1. Otherwise the recent title is at 1 only if
     * there are recent users.
     */
    private val recentOrSearchedTitlePosition get() = if (isSearching) indexedItemsPositionShift else if (recentSectionCount > 0) indexedItemsPositionShift else null
    private val followingTitlePosition get() = if (!isSearching && followingSectionCount > 0) indexedItemsPositionShift + recentSectionCount else null
    /**
     * Section counts include their title. An empty list yields 0, so no title is shown alone.
     */
    private val recentSectionCount get() = dataProvider?.getRecentCount()?.takeIf { it > 0 }?.plus(1) ?: 0
    private val followingSectionCount get() = dataProvider?.getFollowingCount()?.takeIf { it > 0 }?.plus(1) ?: 0
    /**
     * Unlike the other sections, the search title is counted even with zero results, so a search
     * with no results still shows its title.
     */
    private val searchedSectionCount get() = (dataProvider?.getSearchedCount() ?: 0) + 1 // Plus one for the title
    private fun searchedPosition(index: Int) = index + 1 + 1 // Plus another one for the first description item
    private fun recentIndex(position: Int) = position - indexedItemsPositionShift - 1 // Minus two for both the title and description
    private fun followingIndex(position: Int) = position - indexedItemsPositionShift - 1 - recentSectionCount // Minus two for both the title and description and the preceding items
    private fun recentPosition(index: Int) = index + 1 + 1 // Plus both title and description
    private fun followingPosition(index: Int) = index + 1 + 1 + recentSectionCount // Plus both title and description and the preceding items
    private fun searchedIndex(position: Int) = position - 1 - 1 // Minus both title and description
    /**
     * True only for positions that land inside the recent users, not on titles or later sections.
     */
    private fun isRecent(position: Int): Boolean {
        val users = dataProvider?.recentOpponents ?: return false
        val index = recentIndex(position)
        return index >= 0 && index < users.size
    }
    private val isSearching get() = dataProvider?.isSearching() == true

    /**
     * A search mode switch changes every position past the description, so the whole list is
     * rebound.
     */
    fun onSearchModeChanged() = notifyDataSetChanged()
    fun resetAdapter(users: BingoFriendlyGameUsers) {
        this.dataProvider = users
        notifyDataSetChanged()
    }
    /**
     * Rebinds only the footer, so its progress and empty message follow the provider's ended
     * state.
     */
    fun updateLoadMoreProgress() = notifyItemPartiallyChanged(itemCount - 1)
    fun updateUserAt(position: Int) = notifyItemChanged(position)

    /**
     * Old counts are read before the provider grows, because the insertion point is derived from
     * them. Example: 10 results already shown at 2–11 means new results are inserted from position
     * 12.
     */
    fun loadMoreUsers(users: BingoFriendlyGameMoreUsers) {
        val dataProvider = dataProvider ?: return
        val oldSearchedCount = dataProvider.getSearchedCount()
        val oldFollowingCount = dataProvider.getFollowingCount()
        dataProvider.loadMoreUsers(users)

        if (dataProvider.isSearching()) {
            notifyItemRangeInserted(searchedPosition(oldSearchedCount), users.searchedCount)
        } else if (oldFollowingCount == 0) {
            // The following title appears together with the first following users.
            if (users.followingCount > 0) notifyItemRangeInserted(indexedItemsPositionShift + recentSectionCount, users.followingCount + 1)
        } else {
            notifyItemRangeInserted(followingPosition(oldFollowingCount), users.followingCount)
        }
    }


    class DescriptionViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BingoFriendlyUsersDescriptionItemBinding, Listener>(
            BingoFriendlyUsersDescriptionItemBinding.inflate(
                parent.inflater,
                parent,
                false
            ), listener
        )

    /**
     * Inner so that it can read the adapter's title positions and search state.
     */
    inner class TitleViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BingoFriendlyUsersTitleItemBinding, Listener>(
            BingoFriendlyUsersTitleItemBinding.inflate(
                parent.inflater,
                parent,
                false
            ), listener
        ) {
        override fun bindView() {
            super.bindView()
            with(binding.title) {
                // Margins are set in both branches because holders are recycled between the first
                // and the following title. Reassigning layoutParams makes the view apply the
                // change. A position matching neither title, such as NO_POSITION, gets the blank
                // text.
                val title = when (adapterPosition) {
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
                setTextRes(title)
            }
        }
    }

    class UserViewHolder(parent: ViewGroup, listener: Listener) :
        BasePreloadingRecyclerAdapter.BaseBindingPreloadingViewHolder<BingoFriendlyUserItemBinding, Listener, BingoFriendlyGameUser>(
            BingoFriendlyUserItemBinding.inflate(parent.inflater, parent, false), listener
        ) {
        init {
            setupViewPreloadingSizeProvider(binding.avatar)
        }

        fun bindView(user: BingoFriendlyGameUser) {
            super.bindView()

            binding.apply {
                name.text = user.name
                // The left-to-right mark keeps "@" before the username in right-to-left layouts.
                username.text = String.format(Locale.ENGLISH, "\u200E@%s", user.username)
                imageRequestManager.load(user.pictureFull)
                    .placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder))
                    .into(avatar)
                // Both branches set selection, elevation and text colours, so a recycled row never
                // keeps the previous user's look.
                if (listener.isSelected(user)) {
                    root.apply {
                        isSelected = true
                        translationZ = 6.fdp(context)
                    }
                    name.setTextColorRes(R.color.white)
                    username.setTextColorRes(R.color.white)
                } else {
                    root.apply {
                        isSelected = false
                        translationZ = 0f
                    }
                    name.setTextColorRes(R.color.black)
                    username.setTextColorRes(R.color.black)
                }
                // adapterPosition is read at click time, so rows inserted since binding do not
                // shift the reported position.
                root.setOnClickListener { listener.onUserSelected(user, adapterPosition) }
                if (root.isSelected) selection.show() else selection.hide()
            }
        }

        override fun recycleView() {
            super.recycleView()
            // Clears the avatar request so that a late image does not land in a reused row.
            imageRequestManager.clear(binding.avatar)
        }
    }

    class FooterLoadingViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<FooterMessageLoadingLayoutBinding, Listener>(
            FooterMessageLoadingLayoutBinding.inflate(
                parent.inflater,
                parent,
                false
            ), listener
        ) {
        /**
         * The failed layout and the message text never change, so they are set up once per holder.
         */
        init {
            binding.apply {
                failedFooterLayout.hide()
                messageText.apply {
                    setText(R.string.no_members_found)
                    setTextColor(Config.getColor(context, R.color.colorOnBackground))
                }
            }
        }

        fun bindView(dataProvider: BingoFriendlyGameUsers) {
            super.bindView()
            binding.apply {
                // Progress shows while more pages remain, except during a search whose results
                // list is still null. The empty message appears only after loading has ended with
                // zero users in the current mode.
                val showProgress = !dataProvider.isEnded() && (!dataProvider.isSearching() || dataProvider.searchedUsers != null)
                if (showProgress) bottomProgressBar.show() else bottomProgressBar.hide()
                val userCount = if (dataProvider.isSearching()) dataProvider.getSearchedCount() else dataProvider.getFollowingCount() + dataProvider.getRecentCount()
                if (userCount == 0 && dataProvider.isEnded()) messageText.show() else messageText.hide()
            }
        }
    }

    /**
     * isSelected is queried on every user bind, and onUserSelected receives the adapter position
     * that updateUserAt expects.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun loadMoreUsers()
        fun onUserSelected(user: BingoFriendlyGameUser, position: Int)
        fun isSelected(user: BingoFriendlyGameUser): Boolean
    }

    companion object {
        const val VIEW_TYPE_DESCRIPTION = 0
        const val VIEW_TYPE_TITLE = 1
        const val VIEW_TYPE_USER = 2
        const val VIEW_TYPE_FOOTER_LOADING = 3
    }
}
