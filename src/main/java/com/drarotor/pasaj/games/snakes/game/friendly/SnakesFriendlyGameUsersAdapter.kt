/*
 * Lists users for a friendly Snakes game in a RecyclerView, laying rows out from a
 * SnakesFriendlyGameUsers provider. Position 0 is a description row, followed by either one
 * searched section or recent and following sections, each led by a title row, with a loading
 * footer last. The count properties and the index/position helpers map adapter positions onto the
 * provider's lists, and they must stay in step with getItemCount and getItemViewType. resetAdapter
 * installs the provider, loadMoreUsers appends a page and notifies only the inserted range, and
 * binding near the end asks the listener for the next page. Selection and clicks are delegated to
 * the Listener, and avatars are loaded and preloaded through the base class's image request
 * manager.
 */
package com.drarotor.pasaj.games.snakes.game.friendly

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.ViewGroup

import com.bumptech.glide.RequestBuilder
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.fdp
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter
import com.drarotor.pasaj.databinding.FooterMessageLoadingLayoutBinding
import com.drarotor.pasaj.databinding.SnakesFriendlyUserItemBinding
import com.drarotor.pasaj.databinding.SnakesFriendlyUsersDescriptionItemBinding
import com.drarotor.pasaj.databinding.SnakesFriendlyUsersTitleItemBinding
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameUser
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameUsers
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder

import java.util.Locale

class SnakesFriendlyGameUsersAdapter(listener: Listener) : BasePreloadingRecyclerAdapter<SnakesFriendlyGameUsersAdapter.Listener, BaseViewHolder<*>, SnakesFriendlyGameUser>(listener) {
    /**
     * Position 0 holds the description row, so every section position is shifted by one.
     */
    override val indexedItemsPositionShift = 1
    /**
     * Null until resetAdapter runs; while null the count is 1 and only the description row is
     * shown.
     */
    private var dataProvider: SnakesFriendlyGameUsers? = null

    private val isSearching: Boolean
        get() = dataProvider?.isSearching ?: false

    /**
     * With 3 recent and 5 following users the count is 1 + 4 + 6 + 1 = 12; in search mode with 7
     * results it is 1 + 8 + 1 = 10.
     */
    override fun getItemCount() =
        indexedItemsPositionShift + (dataProvider?.run {
            (if (isSearching) searchedSectionCount else recentSectionCount + followingSectionCount) + 1 // + 1 for the loading footer
        } ?: 0)

    /**
     * Title positions are nullable, so a section that has no title row never matches here.
     */
    override fun getItemViewType(position: Int) = when {
        position == 0 -> VIEW_TYPE_DESCRIPTION
        position == recentOrSearchedTitlePosition || position == followingTitlePosition -> VIEW_TYPE_TITLE
        position == itemCount - 1 -> VIEW_TYPE_FOOTER_LOADING
        else -> VIEW_TYPE_USER
    }

    /**
     * A section with no users contributes no rows at all, not even its title.
     */
    private val followingSectionCount: Int
        get() = dataProvider?.followingCount?.takeIf { it > 0 }?.let { it + 1 } ?: 0 // + 1 for the title row

    /**
     * Following users start after the description row, the recent section and the following title:
     * with 3 recent users, position 6 maps to index 6 - 1 - 1 - 4 = 0.
     */
    private fun getFollowingIndex(position: Int) =
        position - indexedItemsPositionShift - 1 - recentSectionCount

    private fun getFollowingPosition(index: Int) =
        index + indexedItemsPositionShift + 1 + recentSectionCount

    /**
     * Null in search mode or when there are no following users; otherwise it is the row right
     * after the recent section, which is position 5 with 3 recent users.
     */
    private val followingTitlePosition: Int?
        get() = if (isSearching || followingSectionCount <= 0) null else indexedItemsPositionShift + recentSectionCount

    private val recentSectionCount: Int
        get() = dataProvider?.recentCount?.takeIf { it > 0 }?.let { it + 1 } ?: 0 // + 1 for the title row

    private fun getRecentIndex(position: Int) = position - indexedItemsPositionShift - 1

    private fun getRecentPosition(index: Int) = index + indexedItemsPositionShift + 1

    /**
     * Tests against the actual recentOpponents list size, so title rows, following rows and the
     * footer all give false.
     */
    private fun isRecent(position: Int) = dataProvider?.recentOpponents?.run {
        val index = getRecentIndex(position)
        index >= 0 && index < size
    } ?: false

    /**
     * The first title at position 1 is shared by the search results and the recent section.
     */
    private val recentOrSearchedTitlePosition: Int?
        get() = if (isSearching || recentSectionCount > 0) indexedItemsPositionShift else null

    /**
     * Unlike the other sections, the search title row is counted even when there are no results.
     */
    private val searchedSectionCount: Int
        get() = (dataProvider?.searchedCount ?: 0) + 1 // + 1 for the title row

    private fun getSearchedIndex(position: Int) = position - indexedItemsPositionShift - 1

    private fun getSearchedPosition(index: Int) = index + indexedItemsPositionShift + 1

    @SuppressLint("NotifyDataSetChanged")
    fun resetAdapter(users: SnakesFriendlyGameUsers) {
        dataProvider = users
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onSearchModeChanged() {
        notifyDataSetChanged()
    }

    /**
     * The start position is read before the provider appends the page, because the counts it reads
     * grow afterwards. It is the row just past the last searched or following user, where the
     * footer was. Only that mode's count from the page is reported as inserted.
     */
    fun loadMoreUsers(users: SnakesFriendlyGameMoreUsers) {
        dataProvider?.run {
            val start = if (isSearching) getSearchedPosition(searchedCount) else getFollowingPosition(followingCount)
            loadMoreUsers(users)
            notifyItemRangeInserted(start, if (isSearching) users.searchedCount else users.followingCount)
        }
    }

    fun updateUserAt(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * The footer is always the last row, and only its progress state is refreshed.
     */
    fun updateLoadMoreProgress() {
        notifyItemPartiallyChanged(itemCount - 1)
    }

    /**
     * Title rows and the footer fall outside both lists and yield null through getOrNull; recent
     * rows are checked first, and everything else is looked up as a following user.
     */
    override fun getPreloadingItem(position: Int) =
        dataProvider?.run {
            if (isRecent(position)) recentOpponents.getOrNull(getRecentIndex(position))
            else followingUsers.getOrNull(getFollowingIndex(position))
        }

    override fun getPreloadingRequestBuilder(
        item: SnakesFriendlyGameUser,
        width: Int,
        height: Int,
    ): RequestBuilder<Drawable> {
        return imageRequestManager.load(item.pictureFull)
    }

    /**
     * Measures with a cached user row holder when one exists, otherwise falls back to the base
     * class sizing with the item and width.
     */
    override fun getPreloadingSize(item: SnakesFriendlyGameUser, width: Int, height: Int): IntArray? {
        val viewHolder =
            preloadingHoldersCache.get(VIEW_TYPE_USER)?.get() as? UserViewHolder
        return viewHolder?.getPreloadingSize(item, width, height) ?: super.getPreloadingSize(
            item,
            width
        )
    }

    /**
     * The trigger fires only when that exact row is bound, so lists shorter than six rows never
     * request from here, and isEnded stops requests after the last page.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Request the next page a few rows before the end of the list
        if (position == itemCount - 6) dataProvider?.run { if (!isEnded) listener.loadMoreUsers() }
        // In search mode every user row is read from searchedUsers, which is force-unwrapped, so
        // it must be set whenever searched rows are counted.
        when (holder.itemViewType) {
            VIEW_TYPE_DESCRIPTION -> (holder as DescriptionViewHolder).bindView()
            VIEW_TYPE_TITLE -> (holder as TitleViewHolder).bindView()
            VIEW_TYPE_FOOTER_LOADING -> (holder as FooterLoadingViewHolder).bindView(dataProvider!!)
            else -> (holder as UserViewHolder).bindView(
                if (isSearching)
                    dataProvider!!.searchedUsers!![getSearchedIndex(position)]
                else if (isRecent(position)) {
                    dataProvider!!.recentOpponents[getRecentIndex(position)]
                } else dataProvider!!.followingUsers[getFollowingIndex(position)]
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Listener> = when (viewType) {
        VIEW_TYPE_DESCRIPTION -> DescriptionViewHolder(parent, listener)
        VIEW_TYPE_TITLE -> TitleViewHolder(parent, listener)
        VIEW_TYPE_FOOTER_LOADING -> FooterLoadingViewHolder(parent, listener)
        else -> UserViewHolder(parent, listener)
    }

    class DescriptionViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<SnakesFriendlyUsersDescriptionItemBinding, Listener>(
            SnakesFriendlyUsersDescriptionItemBinding.inflate(parent.inflater, parent, false),
            listener)

    /**
     * Inner so it can read the adapter's title positions and search flag.
     */
    inner class TitleViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<SnakesFriendlyUsersTitleItemBinding, Listener>(
            SnakesFriendlyUsersTitleItemBinding.inflate(parent.inflater, parent, false),
            listener
        ) {

        override fun bindView() {
            super.bindView()

            // Both title branches set the top margin because a recycled holder may still carry the
            // other title's margin; reassigning layoutParams makes the view apply the change.
            binding?.title!!.apply {
                setTextRes(
                    when (adapterPosition) {
                        recentOrSearchedTitlePosition -> {
                            val lp = layoutParams
                            (lp as? ViewGroup.MarginLayoutParams)?.apply {
                                topMargin = 0
                                layoutParams = this
                            }
                            if (isSearching) R.string.searched_results
                            else R.string.recent_rivals
                        }
                        followingTitlePosition -> {
                            val lp = layoutParams
                            (lp as? ViewGroup.MarginLayoutParams)?.apply {
                                topMargin = 15.dp(context)
                                layoutParams = this
                            }
                            R.string.followings
                        }
                        else -> R.string.blank
                    }
                )
            }
        }
    }

    class UserViewHolder(parent: ViewGroup, listener: Listener) :
        BasePreloadingRecyclerAdapter.BaseBindingPreloadingViewHolder<SnakesFriendlyUserItemBinding, Listener, SnakesFriendlyGameUser>(
            SnakesFriendlyUserItemBinding.inflate(parent.inflater, parent, false),
            listener
        ) {
        /**
         * Registers the avatar view as the size source for image preloading.
         */
        init {
            setupViewPreloadingSizeProvider(binding.avatar)
        }

        fun bindView(user: SnakesFriendlyGameUser) {
            super.bindView()
            binding.apply {
                name.text = user.name
                // The left-to-right mark keeps the @ ahead of the username in right-to-left
                // layouts, and Locale.ENGLISH keeps the formatting independent of the device
                // locale.
                username.text = "\u200E@%s".format(Locale.ENGLISH, user.username)

                imageRequestManager.load(user.pictureFull)
                    .placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder))
                    .into(avatar)

                // Selection is read from the listener on every bind, so after a click the caller
                // can refresh the row through updateUserAt with the passed position. A selected
                // row is raised by 6dp and shows its selection view.
                val isSelected = listener.isSelected(user)
                root.translationZ = if (isSelected) 6.fdp(root.context) else 0F
                root.isSelected = isSelected
                root.setOnClickListener {
                    listener.onUserSelected(user, adapterPosition)
                }
                if (isSelected) selection.show()
                else selection.hide()
            }
        }

        override fun recycleView() {
            super.recycleView()
            // Cancels any pending avatar load so a recycled row does not later show another user's
            // picture.
            imageRequestManager.clear(binding.avatar)
        }
    }

    class FooterLoadingViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<FooterMessageLoadingLayoutBinding, Listener>(
            FooterMessageLoadingLayoutBinding.inflate(parent.inflater, parent, false),
            listener
        ) {
        init {
            // The failure layout, message text and colour are fixed here at creation; bindView
            // only toggles visibility.
            with(binding) {
                failedFooterLayout.hide()
                messageText.apply {
                    setText(R.string.no_members_found)
                    setTextColor(Config.getColor(context, R.color.colorOnBackground))
                }
            }
        }

        fun bindView(dataProvider: SnakesFriendlyGameUsers) {
            super.bindView()
            binding.apply {
                // The spinner hides once all pages are loaded, or while searching before any
                // search results exist.
                if (dataProvider.isEnded || dataProvider.isSearching && dataProvider.searchedUsers == null)
                    bottomProgressBar.hide()
                else
                    bottomProgressBar.show()

                messageText.apply {
                    // The empty message shows only after loading has ended with no users in the
                    // active mode; for example, 0 recent plus 0 following with isEnded set shows
                    // it.
                    val noFriends = if (dataProvider.isSearching) {
                        dataProvider.searchedCount == 0 && dataProvider.isEnded
                    } else {
                        dataProvider.recentCount + dataProvider.followingCount == 0 && dataProvider.isEnded
                    }
                    if (noFriends) show() else hide()
                }
            }
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun loadMoreUsers()

        fun onUserSelected(user: SnakesFriendlyGameUser, position: Int)
        fun isSelected(user: SnakesFriendlyGameUser): Boolean

    }

    /**
     * getItemViewType returns these values, and onCreateViewHolder uses them to pick the holder
     * class.
     */
    companion object {
        const val VIEW_TYPE_DESCRIPTION = 0
        const val VIEW_TYPE_TITLE = 1
        const val VIEW_TYPE_USER = 2
        const val VIEW_TYPE_FOOTER_LOADING = 3
    }
}
