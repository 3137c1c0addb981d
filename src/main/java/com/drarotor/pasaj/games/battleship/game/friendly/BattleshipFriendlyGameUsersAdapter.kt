/*
 * Shows a picker list of users for a friendly battleship game, drawn from one shared data object
 * that the adapter reads but does not fill itself. When not searching, the list holds an optional
 * recent-rivals section, then an optional followings section, each headed by a title row, then a
 * loading footer. When searching, it holds a title row, the searched users and the footer.
 * resetAdapter must be called before any row appears, because the row count is zero while no data
 * is set. Later pages arrive through loadMoreUsers, which reports the inserted rows and then
 * merges them into the data.
 */
package com.drarotor.pasaj.games.battleship.game.friendly

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.annotation.Keep
import com.bumptech.glide.RequestBuilder
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.getSize
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter
import com.drarotor.pasaj.databinding.BattleshipFriendlyUserItemBinding
import com.drarotor.pasaj.databinding.BattleshipFriendlyUsersTitleItemBinding
import com.drarotor.pasaj.databinding.FooterMessageLoadingLayoutBinding
import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameUser
import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameUsers
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import java.util.Locale

class BattleshipFriendlyGameUsersAdapter(
    listener: Listener,
    ) : BasePreloadingRecyclerAdapter<BattleshipFriendlyGameUsersAdapter.Listener, BaseViewHolder<*>, BattleshipFriendlyGameUser>(listener) {
    interface Listener: BaseRecyclerAdapterListener {
        fun onUserSelected(user: BattleshipFriendlyGameUser)
        fun loadMoreUsers()
    }

    private var dataProvider: BattleshipFriendlyGameUsers? = null

    private fun isSearching() = dataProvider?.isSearching == true

    /**
     * The recent title is present only when there are recent rivals; in search mode the single
     * title is always row 0.
     */
    private fun getRecentOrSearchedTitlePosition(): Int? = if (isSearching()) 0 else getRecentSectionCount().let { if (it > 0) 0 else null }

    // A non-empty section also takes one row for its title
    private fun getRecentSectionCount(): Int = dataProvider?.run { recentCount.let { if (it > 0) it + 1 else 0 } } ?: 0

    /**
     * Checks the row against the recent list's actual size, so any row past the recent users
     * counts as a following row.
     */
    private fun isRecent(position: Int): Boolean = dataProvider?.recentOpponents?.size?.run { getRecentIndex(position) in 0 until this } ?: false

    /**
     * Search mode always has its title row, even with no results.
     */
    private fun getSearchedSectionCount(): Int = 1 + (dataProvider?.searchedCount ?: 0)

    private fun getFollowingSectionCount(): Int = dataProvider?.followingCount?.let { if (it > 0) it + 1 else 0 } ?: 0

    /**
     * The followings title sits directly after the whole recent section, e.g. row 4 when there are
     * 3 recent rivals, or row 0 when there are none.
     */
    private fun getFollowingTitlePosition(): Int? = if(!isSearching() && getFollowingSectionCount() > 0) getRecentSectionCount() else null

    private fun getRecentIndex(position: Int): Int = position - 1

    private fun getRecentPosition(index: Int): Int = index + 1

    /**
     * Example: 3 recent rivals give a recent section of 4 rows, so row 5 maps to following index 5
     * - 1 - 4 = 0.
     */
    private fun getFollowingIndex(position: Int): Int = position - 1 - getRecentSectionCount()

    private fun getFollowingPosition(index: Int): Int = index + 1 + getRecentSectionCount()

    override fun getPreloadingItem(position: Int): BattleshipFriendlyGameUser? = dataProvider?.run { if(isRecent(position)) recentOpponents.getOrNull(getRecentIndex(position)) else followingUsers.getOrNull(getFollowingIndex(position)) }

    override fun getPreloadingRequestBuilder(item: BattleshipFriendlyGameUser, position: Int, index: Int): RequestBuilder<Drawable> = imageRequestManager.load(item.pictureFull)

    /**
     * Uses a cached user holder to size preloaded images when one exists, otherwise the base class
     * size.
     */
    override fun getPreloadingSize(item: BattleshipFriendlyGameUser, position: Int, index: Int): IntArray? = preloadingHoldersCache[VIEW_TYPE_USER]?.get()?.let { (it as? UserViewHolder)?.getPreloadingSize(item, position, index) } ?: super.getPreloadingSize(item, position)

    override val indexedItemsPositionShift: Int = 1

    // The extra row is the loading footer
    override fun getItemCount(): Int = dataProvider?.run { 1 + if(isSearching) getSearchedSectionCount() else getFollowingSectionCount() + getRecentSectionCount() } ?: 0

    override fun getItemViewType(position: Int): Int = when {
        // Title checks come first, so a title at row 0 is never mistaken for the footer.
        getRecentOrSearchedTitlePosition() == position || getFollowingTitlePosition() == position -> VIEW_TYPE_TITLE
        position == itemCount -1 -> VIEW_TYPE_FOOTER_LOADING
        else -> VIEW_TYPE_USER
    }


    /**
     * All three holders take the same Listener, so they can be returned under one holder type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Listener> = when(viewType) {
        VIEW_TYPE_TITLE -> TitleViewHolder(parent, listener)
        VIEW_TYPE_FOOTER_LOADING -> FooterLoadingViewHolder(parent, listener)
        else -> UserViewHolder(parent, listener)
    } as BaseViewHolder<Listener>

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Asks for the next page when the row 5 above the footer is bound.
        if(position == itemCount - 6) listener.loadMoreUsers()
        // Binding happens only when the row count is above zero, which needs data to be set.
        val dataProvider = dataProvider!!
        when(holder.itemViewType) {
            VIEW_TYPE_TITLE -> (holder as TitleViewHolder).bindView()
            VIEW_TYPE_FOOTER_LOADING ->  {
                (holder as FooterLoadingViewHolder).bindView(dataProvider)
            }
            else -> {
                val user = when {
                    // In search mode the users start after the title at row 0.
                    dataProvider.isSearching -> dataProvider.searchedUsers!![toIndex(position)]
                    isRecent(position) -> dataProvider.recentOpponents[getRecentIndex(position)]
                    else -> dataProvider.followingUsers[getFollowingIndex(position)]
                }
                (holder as UserViewHolder).bindView(user)
            }
        }

    }

    /**
     * Inner so it can read the adapter's title positions and search state.
     */
    inner class TitleViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BattleshipFriendlyUsersTitleItemBinding, Listener>(BattleshipFriendlyUsersTitleItemBinding.inflate(parent.inflater,parent,false), listener) {
        override fun bindView() {
            super.bindView()

            binding.title.run {
                val adapter = this@BattleshipFriendlyGameUsersAdapter
                val position = this@TitleViewHolder.adapterPosition
                setTextRes(
                    when(position) {
                        // A holder may be reused for either title, so both branches set the top
                        // margin.
                        adapter.getRecentOrSearchedTitlePosition() -> {
                            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                                it.topMargin = 0
                                layoutParams = it
                            }
                            if(adapter.isSearching()) R.string.searched_results else R.string.recent_rivals
                        }
                        adapter.getFollowingTitlePosition() -> {
                            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                                it.topMargin = 15.dp(context)
                                layoutParams = it
                            }
                            R.string.followings
                        }
                        else -> R.string.blank
                    })
            }
        }
    }

    /**
     * Cancels its avatar load when recycled, so a reused row does not get an old image.
     */
    class UserViewHolder(parent: ViewGroup, listener: Listener) : BasePreloadingRecyclerAdapter.BaseBindingPreloadingViewHolder<BattleshipFriendlyUserItemBinding, Listener, BattleshipFriendlyGameUser>(BattleshipFriendlyUserItemBinding.inflate(parent.inflater,parent,false), listener) {
        init {
            setupViewPreloadingSizeProvider(binding.avatar)
        }

        fun bindView(user: BattleshipFriendlyGameUser) {
            super.bindView()
            binding.run {
                name.text = user.name
                // Left-to-right mark keeps "@" in front of the username
                username.text = String.format(Locale.ENGLISH, "\u200E@%s", user.username)
                imageRequestManager.load(user.pictureFull).placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder)).into(avatar)
                clickableView.setOnClickListener { listener.onUserSelected(user) }
            }
        }

        override fun recycleView() {
            super.recycleView()
            imageRequestManager.clear(binding.avatar)
        }
    }

    class FooterLoadingViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<FooterMessageLoadingLayoutBinding, Listener>(FooterMessageLoadingLayoutBinding.inflate(parent.inflater, parent, false), listener) {

        init {
            binding.run {
                // Only the progress bar and the empty message are used in this footer.
                hide(failedFooterLayout)

                messageText.apply {
                    setText(R.string.no_members_found)
                    setTextColor(Config.getColor(context, R.color.colorOnBackground))
                }
            }
        }

        fun bindView(dataProvider: BattleshipFriendlyGameUsers) {
            super.bindView()
            binding.run {
                bottomProgressBar.let {
                    // The spinner is hidden once loading has ended, or while search results have
                    // not arrived yet.
                    if (dataProvider.isEnded || dataProvider.isSearching && dataProvider.searchedUsers == null) hide(it) else show(it)
                }

                messageText.let {
                    // The empty message appears only when loading has ended and the current mode
                    // has no users.
                    if ((if (dataProvider.isSearching) dataProvider.searchedCount == 0 else dataProvider.recentCount + dataProvider.followingCount == 0) && dataProvider.isEnded) show(it) else hide(it)
                }
            }
        }
    }

    /**
     * Replaces the whole data object and redraws every row.
     */
    fun resetAdapter(users: BattleshipFriendlyGameUsers) {
        this.dataProvider = users
        notifyDataSetChanged()
    }

    fun loadMoreUsers(users: BattleshipFriendlyGameMoreUsers) {
        // The row positions are worked out from the counts before the merge, so the merge on the
        // last line has to come after them.
        val prevDataProvider = this.dataProvider!!
        if(prevDataProvider.isSearching) {
            notifyItemRangeInserted(toPosition(prevDataProvider.searchedCount), users.searchedUsers.getSize())
        } else {
            // A first page of followed users also brings in their section's title row.
            val titleRow = if (prevDataProvider.followingCount == 0 && users.followingUsers.isNotEmpty()) 1 else 0
            notifyItemRangeInserted(getFollowingPosition(prevDataProvider.followingCount) - titleRow, users.followingUsers.size + titleRow)
        }
        prevDataProvider.loadMoreUsers(users)
    }

    fun showLoadMoreProgress() {
        // Rebinding the footer lets it re-read the loading state for its spinner.
        notifyItemPartiallyChanged(itemCount - 1)
    }

    fun hideLoadMoreProgress() {
        notifyItemPartiallyChanged(itemCount - 1)
    }

    /**
     * The position is an adapter row, title rows included.
     */
    fun updateUserAt(position: Int) {
        notifyItemPartiallyChanged(position)
    }

    /**
     * Search mode changes the whole layout, so every row is redrawn.
     */
    fun onSearchModeChanged() {
        notifyDataSetChanged()
    }

    @Keep
    companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_USER = 1
        const val VIEW_TYPE_FOOTER_LOADING = 2
    }
}
