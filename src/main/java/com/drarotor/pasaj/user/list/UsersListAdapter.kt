/*
 * Drives a RecyclerView of users made of three kinds of rows: a header at position 0 that shows a
 * search-failure retry layout, one row per user, and a footer at the last position that shows
 * paging progress, a load-more failure or an end-of-list message. All user data lives in the held
 * UsersList, and adapter positions are the list indexes shifted by one for the header.
 * resetAdapter must run before insertMoreUsers has any effect. Binding a row near the end asks the
 * listener for the next page. The two failure flags decide what the header and footer show and are
 * changed only through the show/hide methods.
 */
package com.drarotor.pasaj.user.list

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getColorAccent
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.getSize
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setDrawableStartRes
import com.drarotor.pasaj.component.setTextColor
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.takeUnlessThis
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.FooterMessageLoadingLayoutBinding
import com.drarotor.pasaj.databinding.HeaderProgressFailedLayoutBinding
import com.drarotor.pasaj.databinding.UsersListUserItemBinding
import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.UserFlags
import com.drarotor.pasaj.model.user.list.MoreUsersList
import com.drarotor.pasaj.model.user.list.UsersList
import com.drarotor.pasaj.model.user.list.UsersListItem
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import java.util.Locale

/**
 * When canRemoveItems is true each user row shows a remove button and never the follow button;
 * when false it is the other way round.
 */
class UsersListAdapter(
    listener: Listener,
    private val canRemoveItems: Boolean,
) :
    BaseModeledRecyclerAdapter<UsersListAdapter.Listener, BaseViewHolder<*>, UsersListItem>(
        listener
    ) {
    /**
     * Read only by the header row; set by showFailed and hideFailed.
     */
    private var searchFailed = false
    /**
     * Readable from outside, but changed only by showLoadMoreFailed, hideLoadMoreFailed and
     * resetAdapter.
     */
    var usersFailed = false
        private set
    private var dataProvider: UsersList? = null

    /**
     * Reserves one slot ahead of the users for the header row.
     */
    override val indexedItemsPositionShift: Int get() = 1
    /**
     * Users plus header plus footer: with 3 users this is 5 (0 header, 1 to 3 users, 4 footer);
     * with no list yet it is 2, so the header and footer still render.
     */
    override fun getItemCount() = (dataProvider?.list?.size ?: 0) + indexedItemsPositionShift + 1
    /**
     * Index 0 is tested first, so with an empty list the header is 0 and index 1 is the footer.
     */
    override fun getItemViewType(index: Int) = when (index) {
        0 -> VIEW_TYPE_HEADER_PROGRESS_FAILED
        itemCount - 1 -> VIEW_TYPE_FOOTER_LOADING
        else -> VIEW_TYPE_USER
    }

    override fun getList(): ArrayList<UsersListItem>? = dataProvider?.list

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseBindingViewHolder<out ViewBinding, Listener> {
        val inflater = parent.inflater
        return when (viewType) {
            VIEW_TYPE_HEADER_PROGRESS_FAILED -> {
                val itemBinding = HeaderProgressFailedLayoutBinding.inflate(inflater, parent, false)
                HeaderProgressFailedViewHolder(itemBinding, listener)
            }
            VIEW_TYPE_FOOTER_LOADING -> {
                val itemBinding = FooterMessageLoadingLayoutBinding.inflate(inflater, parent, false)
                FooterLoadingViewHolder(itemBinding, listener)
            }
            else -> {
                val itemBinding = UsersListUserItemBinding.inflate(inflater, parent, false)
                UserViewHolder(itemBinding, listener)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
    ) {
        // This runs on every bind that falls inside the range, not once per page, so the listener
        // can receive getMoreUsers several times in a row.
        if (isWithinNextBatchLoadingRange(position)) listener.getMoreUsers()

        when (holder.itemViewType) {
            VIEW_TYPE_HEADER_PROGRESS_FAILED -> (holder as HeaderProgressFailedViewHolder).bindView(
                searchFailed
            )
            // The footer receives the whole list so it can tell an ended, empty or still-loading
            // list apart.
            VIEW_TYPE_FOOTER_LOADING -> (holder as FooterLoadingViewHolder).bindView(
                dataProvider,
                usersFailed
            )
            else -> (holder as UserViewHolder).bindView(getItem(position)!!, canRemoveItems)
        }
    }

    /**
     * Replaces the list wholesale and clears any earlier load-more failure, passing true where
     * insertMoreUsers passes false.
     */
    fun resetAdapter(users: UsersList) = checkForChangesAndNotify(true) {
        dataProvider = users
        usersFailed = false
    }

    /**
     * Does nothing until resetAdapter has supplied a list.
     */
    fun insertMoreUsers(newUsers: MoreUsersList) = checkForChangesAndNotify(false) {
        dataProvider?.loadMoreUsers(newUsers)
    }

    fun updateUser(user: UsersListItem) {
        // The match uses UsersListItem equality, and an item not found is ignored.
        dataProvider?.list?.indexOf(user)?.let { if (it != -1) updateUser(it) }
    }

    private fun updateUser(index: Int) = notifyItemPartiallyChanged(toPosition(index))

    /**
     * The item is taken out of the backing list before notifying, so itemCount already reflects
     * the removal when the RecyclerView asks for it.
     */
    fun removeUser(user: UsersListItem) {
        dataProvider?.list?.apply {
            indexOf(user).takeIf { it != -1 }?.let { index ->
                removeAt(index)
                removeUser(index)
            }
        }
    }

    private fun removeUser(index: Int) = notifyItemRemoved(toPosition(index))

    fun showFailed() {
        searchFailed = true
        updateHeader()
    }

    fun hideFailed() {
        searchFailed = false
        updateHeader()
    }

    fun showLoadMoreFailed() {
        usersFailed = true
        updateFooter()
    }

    fun hideLoadMoreFailed() {
        usersFailed = false
        updateFooter()
    }

    /**
     * The header is always at 0; the footer position is read from itemCount at call time, so it
     * follows inserts and removals.
     */
    private fun updateHeader() = notifyItemPartiallyChanged(0)
    private fun updateFooter() = notifyItemPartiallyChanged(itemCount - 1)

    /**
     * Declared inner so that the click handlers can look up the current item through the adapter's
     * getItem.
     */
    inner class UserViewHolder(itemBinding: UsersListUserItemBinding, listener: Listener) :
        BaseBindingViewHolder<UsersListUserItemBinding, Listener>(itemBinding, listener) {
        init {
            itemBinding.run {
                remove.setOnClickListener {
                    // The item is looked up at click time from adapterPosition rather than
                    // captured at bind time, so a recycled row acts on its current user; a null
                    // item skips the callback.
                    this@UsersListAdapter.getItem(this@UserViewHolder.adapterPosition)?.let(listener::removeUser)
                }
                follow.setOnClickListener {
                    this@UsersListAdapter.getItem(this@UserViewHolder.adapterPosition)?.takeUnlessThis { isInFollowProgress }
                        ?.let(listener::onFollowUserClicked)
                }
                itemView.setOnClickListener {
                    this@UsersListAdapter.getItem(this@UserViewHolder.adapterPosition)?.let {
                        listener.onUserClicked(
                            it.id,
                            it.username,
                            it.picture,
                            it.name,
                        )
                    }
                }
            }
        }

        fun bindView(user: UsersListItem, allowRemove: Boolean): Unit = with(binding) {
            super.bindView()

            // The placeholder shows until the picture loads, and recycleView cancels the request.
            imageRequestManager.load(user.pictureFull)
                .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder)).into(avatar)

            title.run {
                text = user.name
                setDrawableStartRes(if (user.flags.has(UserFlags.VERIFIED)) R.drawable.verified_badge else 0)
            }

            // The left-to-right mark keeps "@username" in that order inside right-to-left layouts,
            // and Locale.ENGLISH fixes the formatting regardless of the device locale.
            detail.text = String.format(Locale.ENGLISH, "\u200E@%s", user.username)

            // While a removal is pending the button stays visible but disabled, so a second tap
            // cannot fire.
            remove.apply {
                if (allowRemove) {
                    this?.isEnabled = !user.isBeingRemoved
                    show()
                } else hide()
            }

            // The follow button's visibility is the Boolean returned by the block below.
            follow.apply {
                if (!allowRemove) {
                    // A missing button keeps its visibility flag set
                    setVisible(this?.run {
                        isEnabled = !user.isInFollowProgress
                        // A pending follow command dims the button to half opacity and disables
                        // it.
                        alpha = if (user.isInFollowProgress) 0.5f else 1f

                        // The signed-in user's own row, and any status not matched below, produce
                        // false and hide the button. For example, REQUESTED sets the requested
                        // text, the secondary colour and the requested icon, then returns true.
                        if (user.id != MainApplication.getUserId_2()) when (user.followingStatus) {
                            FollowingStatus.NOT_FOLLOWING, FollowingStatus.NOT_FOLLOWING_BACK -> {
                                setTextRes(R.string.follow)
                                setTextColor(context.getColorAccent())
                                setDrawableStartRes(R.drawable.follow)
                                true
                            }

                            FollowingStatus.REQUESTED -> {
                                setTextRes(R.string.follow_requested)
                                setTextColor(R.color.secondaryColor.toColorInt(context))
                                setDrawableStartRes(R.drawable.requested)
                                true
                            }

                            FollowingStatus.FOLLOWING -> {
                                setTextRes(R.string.followed)
                                setTextColor(R.color.secondaryColor.toColorInt(context))
                                setDrawableStartRes(R.drawable.following)
                                true
                            }

                            else -> false
                        }
                        else false
                    } ?: true)
                } else hide()
            }

            itemView.apply {
                // A row being removed is dimmed to 0.3 and its whole-row click is disabled until
                // the adapter removes it.
                alpha = if (user.isBeingRemoved) 0.3f else 1f
                isEnabled = !user.isBeingRemoved
            }
        }

        override fun recycleView() {
            super.recycleView()
            // Stops a pending avatar load so it cannot land in the view after it is reused for
            // another user.
            imageRequestManager.clear(binding.avatar)
        }

    }

    /**
     * Shows one of three states: an end message, a tappable failure layout, or a progress bar.
     */
    class FooterLoadingViewHolder(itemBinding: FooterMessageLoadingLayoutBinding, listener: Listener) : BaseBindingViewHolder<FooterMessageLoadingLayoutBinding, Listener>(itemBinding, listener) {
        init {
            // Retrying uses the same getMoreUsers call as the scroll trigger.
            itemBinding.failedFooterLayout.setOnClickListener { listener.getMoreUsers() }
        }

        fun bindView(dataProvider: UsersList?, usersFailed: Boolean): Unit = with(binding) {
            super.bindView()

            // An ended list takes precedence over a load-more failure.
            if (dataProvider?.isEnded == true) {
                failedFooterLayout.hide()
                bottomProgressBar.hide()
                // The message appears when the list is empty ("no results") or when deleted
                // accounts were counted; for example, an ended list of 5 users with 2 deleted
                // accounts shows the plural message with the count 2, and with none deleted the
                // message is hidden.
                messageText.setVisible(messageText?.run {
                    val deletedAccounts = dataProvider.deletedAccounts
                    when {
                        dataProvider.list.isEmpty() -> {
                            setTextRes(R.string.no_results_found)
                            true
                        }
                        deletedAccounts > 0 -> {
                            text = getQuantityString(
                                R.plurals.and_count_deleted_users,
                                deletedAccounts,
                                Config.separateCurrencyByThreeDigits(deletedAccounts)
                            )
                            true
                        }
                        else -> false
                    }
                } ?: true)
            } else if (usersFailed) {
                failedFooterLayout.show()
                bottomProgressBar.hide()
                messageText.hide()
            } else {
                failedFooterLayout.hide()
                messageText.hide()
                binding.bottomProgressBar.run {
                    // The spinner shows only once users exist, so an empty, unfinished list shows
                    // nothing in the footer.
                    if (dataProvider?.list?.isNotEmpty() == true) show() else hide()
                }
            }
        }
    }

    class HeaderProgressFailedViewHolder(itemBinding: HeaderProgressFailedLayoutBinding, listener: Listener) : BaseBindingViewHolder<HeaderProgressFailedLayoutBinding, Listener>(itemBinding, listener) {

        /**
         * The retry click listener is attached on each bind that shows the failure layout.
         */
        fun bindView(showFailed: Boolean) = binding.failedNetworkHeaderLayout.run {
            super.bindView()

            if (showFailed) {
                this?.setOnClickListener { listener.retryToGetUsers() }
                show()
            } else hide()
        }
    }

    /**
     * Callbacks for paging, retrying, and row taps on the user, follow and remove controls.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun getMoreUsers()
        fun onUserClicked(id: String?, username: String?, image: String?, name: String?)
        fun onFollowUserClicked(user: UsersListItem)
        fun removeUser(user: UsersListItem)
        fun retryToGetUsers()
    }

    /**
     * The header and footer types are chosen by position in getItemViewType, not by the data.
     */
    companion object {
        const val VIEW_TYPE_HEADER_PROGRESS_FAILED = 0
        const val VIEW_TYPE_USER = 1
        const val VIEW_TYPE_FOOTER_LOADING = 2
    }
}
