/*
 * Shows a sectioned, paginated list of users to pick for a friendly Ludo game. The layout comes
 * from a LudoFriendlyGameUsers provider set by resetAdapter. When not searching, the rows are a
 * recent title, recent users, a following title, following users and a loading footer. In search
 * mode they are a single title, the searched users and the footer. Row positions come from the
 * section counts, so the provider's counts must be updated in step with the notify calls. Three
 * holder types render the rows, and the Listener supplies paging, selection state and click
 * handling.
 */
package com.drarotor.pasaj.games.ludo.game.friendly

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.bumptech.glide.RequestBuilder
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setBackgroundTint
import com.drarotor.pasaj.component.setStroke
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter
import com.drarotor.pasaj.databinding.FooterMessageLoadingLayoutBinding
import com.drarotor.pasaj.databinding.LudoFriendlyUserItemBinding
import com.drarotor.pasaj.databinding.LudoFriendlyUsersTitleItemBinding
import com.drarotor.pasaj.model.games.ludo.LudoFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.ludo.LudoFriendlyGameUser
import com.drarotor.pasaj.model.games.ludo.LudoFriendlyGameUsers
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import java.lang.ref.WeakReference
import java.util.Locale

class LudoFriendlyGameUsersAdapter(listener: LudoFriendlyGameUsersAdapter.Listener) : BasePreloadingRecyclerAdapter<LudoFriendlyGameUsersAdapter.Listener, BaseViewHolder<*>, LudoFriendlyGameUser>(listener) {
    /**
     * Callbacks the holders and the bind logic use; isSelected is asked again on every user bind,
     * so selection styling follows whatever the listener reports at that moment.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun loadMoreUsers()
        fun onUserSelected(user: LudoFriendlyGameUser, position: Int)
        fun isSelected(user: LudoFriendlyGameUser): Boolean
    }

    /**
     * Null until resetAdapter runs; the list is empty while it is null, and the bang operators
     * below throw if binding happens before it is set.
     */
    private var dataProvider: LudoFriendlyGameUsers? = null

    /**
     * Set to 1, the same offset as the single title row that precedes the first searched user.
     */
    override val indexedItemsPositionShift: Int = 1

    /**
     * For example, recentCount = 2 gives 3 rows, and 0 gives 0, so an empty section also loses its
     * title.
     */
    private val recentSectionCount: Int // including title section
        get() = dataProvider?.let { if (it.recentCount > 0) (it.recentCount + 1) else 0 } ?: 0

    private val followingSectionCount: Int // including title section
        get() = dataProvider?.let { if (it.followingCount > 0) (it.followingCount + 1) else 0 } ?: 0

    /**
     * Null when there is no recent section, so no position matches it in the when branches below.
     */
    private val recentOrSearchedTitlePosition: Int?
        get() = if (isSearching) 0 else if (recentSectionCount > 0) 0 else null

    /**
     * The following title sits right after the recent section: with 2 recent users it is at 3, and
     * with none it is at 0.
     */
    private val followingTitlePosition: Int?
        get() = if (isSearching) null else followingSectionCount.let { if (it > 0) recentSectionCount else null }

    /**
     * The title row is always counted, even with no results, so a search with no results gives a
     * title at 0 and the footer at 1.
     */
    private val searchedSectionCount: Int // including title section
        get() = (dataProvider?.searchedCount ?: 0) + 1

    /**
     * Checks the index against the real list size, so position 1 is not taken as recent when the
     * recent list is empty.
     */
    private fun isRecent(position: Int): Boolean {
        val recentOpponents = dataProvider?.recentOpponents
        val recentIndex = getRecentIndex(position)
        return recentOpponents != null && recentIndex in 0 until recentOpponents.size
    }

    private val isSearching: Boolean
        get() = dataProvider?.isSearching ?: false

    /**
     * With recentCount = 2 (section of 3), following index 0 maps to position 4, and
     * getFollowingIndex(4) maps back to 0.
     */
    private fun getRecentPosition(index: Int) = index + 1
    private fun getFollowingPosition(index: Int) = index + 1 + recentSectionCount
    private fun getRecentIndex(position: Int) = position - 1
    private fun getFollowingIndex(position: Int) = position - 1 - recentSectionCount

    /**
     * The leading 1 is the footer row.
     */
    override fun getItemCount() = dataProvider?.let {
        1 + if (it.isSearching) {
            searchedSectionCount
        } else {
            recentSectionCount + followingSectionCount
        }
    } ?: 0

    /**
     * The title checks come before the footer check, and a null title position never equals an
     * Int, so a missing section falls through to the other branches.
     */
    override fun getItemViewType(position: Int) = when (position) {
        recentOrSearchedTitlePosition -> VIEW_TYPE_TITLE
        followingTitlePosition -> VIEW_TYPE_TITLE
        itemCount - 1 -> VIEW_TYPE_FOOTER_LOADING
        else -> VIEW_TYPE_USER
    }

    /**
     * Only rebinds the footer, whose bindView decides from the provider state whether the progress
     * bar shows, so this and showLoadMoreProgress do the same thing.
     */
    fun hideLoadMoreProgress() {
        notifyItemPartiallyChanged(itemCount - 1) // just refresh the last view
    }

    /** Loads more users to the list. */
    fun loadMoreUsers(users: LudoFriendlyGameMoreUsers) {
        // Positions are computed from the counts as they are before
        // dataProvider.loadMoreUsers(users) runs at the end of this method.
        val dataProvider = dataProvider!!
        if (dataProvider.isSearching) {
            notifyItemRangeInserted(toPosition(dataProvider.searchedCount), users.searchedUsers.size)
        } else {
            // New following users are placed after the last one, which is also where the footer
            // sits. The footer is pushed down by the number of users added, plus the title row
            // when the section was empty before.
            val titleRow = if (dataProvider.followingCount == 0 && users.followingUsers.isNotEmpty()) 1 else 0
            // Example: recentCount = 2 and followingCount = 0 give getFollowingPosition(0) = 4, so
            // 4 users plus the new title are inserted starting at position 3.
            notifyItemRangeInserted(getFollowingPosition(dataProvider.followingCount) - titleRow, users.followingUsers.size + titleRow)
        }
        dataProvider.loadMoreUsers(users)
    }

    /** Notifies the adapter of an update in its search mode. */
    fun onSearchModeChanged() {
        // A full refresh is used because switching modes changes which sections exist and where
        // every row sits.
        notifyDataSetChanged() // regardless of the search mode it's all the same.
    }

    /** Resets the adapter's data with the new user provider object. */
    fun resetAdapter(users: LudoFriendlyGameUsers) {
        dataProvider = users
        notifyDataSetChanged()
    }

    /** Shows the load more progress bar view in the list. */
    fun showLoadMoreProgress() {
        notifyItemPartiallyChanged(itemCount - 1) // just refresh the last view
    }

    /** Updates the [position]'th view from notifying the observers of the given item position. */
    fun updateUserAt(position: Int) {
        notifyItemPartiallyChanged(position)
    }

    /**
     * Uses only the recent and following lists; positions that hit neither, such as title rows,
     * give null from getOrNull.
     */
    override fun getPreloadingItem(position: Int): LudoFriendlyGameUser? {
        val dataProvider = dataProvider ?: return null
        return if (isRecent(position)) {
            dataProvider.recentOpponents.getOrNull(getRecentIndex(position))
        } else {
            dataProvider.followingUsers.getOrNull(getFollowingIndex(position))
        }
    }

    override fun getPreloadingRequestBuilder(item: LudoFriendlyGameUser, position: Int, otherPosition: Int): RequestBuilder<Drawable> =
        imageRequestManager.load(item.pictureFull)

    /**
     * Asks the cached user holder for the size if it is still alive, and otherwise falls back to
     * the base adapter's size.
     */
    override fun getPreloadingSize(item: LudoFriendlyGameUser, position: Int, otherPosition: Int): IntArray? =
        (preloadingHoldersCache[VIEW_TYPE_USER] as WeakReference<*>?)?.get()?.let { (it as? UserViewHolder)?.getPreloadingSize(item, position, otherPosition) }
            ?: super.getPreloadingSize(item, position)

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Example: with 20 items, binding position 14 requests more; lists shorter than 6 items
        // never trigger it from here, and rebinding that position asks again.
        if (position == itemCount - 6 /* -1 to convert it to size, -1 for the footer item view, -4 for 4 items remaining */)
            listener.loadMoreUsers()
        val dataProvider = dataProvider!!
        when (holder.itemViewType) {
            VIEW_TYPE_TITLE -> (holder as TitleViewHolder).bindView()
            // Search mode is checked first, since isRecent does not know about search mode.
            VIEW_TYPE_USER -> (holder as UserViewHolder).bindView(if (dataProvider.isSearching) dataProvider.searchedUsers!![toIndex(position)] else if (isRecent(position)) dataProvider.recentOpponents[getRecentIndex(position)] else dataProvider.followingUsers[getFollowingIndex(position)])
            VIEW_TYPE_FOOTER_LOADING -> (holder as FooterLoadingViewHolder).bindView(dataProvider)
        }
    }

    /**
     * Any view type other than title or footer gets a user holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Listener> = when (viewType) {
        VIEW_TYPE_TITLE -> TitleViewHolder(parent, listener)
        VIEW_TYPE_FOOTER_LOADING -> FooterLoadingViewHolder(parent, listener)
        else -> UserViewHolder(parent, listener)
    }

    /** View holder for the section titles */
    inner class TitleViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<LudoFriendlyUsersTitleItemBinding, Listener>(LudoFriendlyUsersTitleItemBinding.inflate(parent.inflater, parent, false), listener) {
        /** Binds the view. */
        override fun bindView() {
            super.bindView()
            binding.title.apply {
                // Holders are recycled between the two title positions, so both branches set the
                // top margin explicitly rather than leaving the previous value.
                val position = adapterPosition
                setTextRes(when (position) {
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
                })
            }
        }
    }

    /** View holder for regular user views */
    class UserViewHolder(parent: ViewGroup, listener: Listener) : BasePreloadingRecyclerAdapter.BaseBindingPreloadingViewHolder<LudoFriendlyUserItemBinding, Listener, LudoFriendlyGameUser>(LudoFriendlyUserItemBinding.inflate(parent.inflater, parent, false), listener) {
        init {
            // Registers the avatar view as the size source for image preloading.
            setupViewPreloadingSizeProvider(binding.avatar)
        }

        /** Binds the view with the given [user]. */
        fun bindView(user: LudoFriendlyGameUser) {
            super.bindView()
            val binding = binding
            binding.apply {
                name.text = user.name
                // The leading left-to-right mark keeps the @ before the username in right-to-left
                // layouts; Locale.ENGLISH keeps the formatting independent of the device locale.
                username.text = "\u200E@%s".format(Locale.ENGLISH, user.username)
                imageRequestManager.load(user.pictureFull).placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder)).into(avatar)

                val selected = listener.isSelected(user)
                clickableView.apply {
                    // Both branches set tint, stroke colour and width, because a recycled holder
                    // would otherwise keep the previous user's selection styling.
                    if (selected) {
                        setBackgroundTint(0xFF1A1A1A.toInt())
                        setStroke(R.color.yellowish.toColorInt(context))
                        strokeWidth = 1.dp(context)
                    } else {
                        setBackgroundTint(R.color.black_25_percent.toColorInt(context))
                        strokeColor = null
                        strokeWidth = 0
                    }
                    // adapterPosition is read at click time, so the listener gets the row's
                    // current position even if rows were inserted after binding.
                    setOnClickListener { listener.onUserSelected(user, adapterPosition) }
                }
                if (selected) selection.show() else selection.hide()
            }
        }

        /** Recycles the view and clears everything that should be cleared. */
        override fun recycleView() {
            super.recycleView()
            // Clears the avatar's pending image load when the holder is recycled.
            imageRequestManager.clear(binding.avatar)
        }
    }

    /** View holder for a loading footer */
    class FooterLoadingViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<FooterMessageLoadingLayoutBinding, Listener>(FooterMessageLoadingLayoutBinding.inflate(parent.inflater, parent, false), listener) {
        /**
         * The message text and colour never change, so they are set once here and bindView only
         * toggles visibility.
         */
        init {
            binding.run {
                failedFooterLayout.hide()
                messageText.run {
                    setText(R.string.no_members_found)
                    setTextColor(Config.getColor(context, R.color.colorOnBackground))
                }
            }
        }

        /** Binds the footer view with the necessary data to present properly. */
        fun bindView(dataProvider: LudoFriendlyGameUsers) {
            super.bindView()
            binding.run {
                bottomProgressBar.run {
                    // No spinner once paging has ended, or while a search has no result list yet.
                    if (dataProvider.isEnded || (dataProvider.isSearching && dataProvider.searchedUsers == null)) hide() else show()
                }
                messageText.run {
                    if (dataProvider.isSearching) {
                        // The empty message appears only after paging has ended with zero users in
                        // the active mode's sections.
                        if (dataProvider.searchedCount == 0 && dataProvider.isEnded) show() else hide()
                    } else {
                        if (dataProvider.recentCount + dataProvider.followingCount == 0 && dataProvider.isEnded) show() else hide()
                    }
                }
            }
        }
    }

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; each must be distinct.
     */
    companion object {
        /** The section title view type */
        const val VIEW_TYPE_TITLE = 0

        /** The user view type */
        const val VIEW_TYPE_USER = 1

        /** The loading footer view view type */
        const val VIEW_TYPE_FOOTER_LOADING = 2
    }
}
