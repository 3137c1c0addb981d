/*
 * Feeds a RecyclerView with three fixed rows (network-error header, promotion banner,
 * description), then one row per suggested user from a BatchPostLikeBountyUsers model, then a
 * footer for loading more. Binding a row can ask the listener for the next batch, and the footer
 * shows a spinner, a retry layout or an end message. The header and footer failure flags are set
 * by the show/hide methods, which refresh only that one row. resetAdapter and insertMoreUsers
 * record every row's type and model before changing the data, then let DiffUtil work out which
 * rows changed.
 */
package com.drarotor.pasaj.content.view.post.like.users

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.clear
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.BatchPostLikeBountyUserItemBinding
import com.drarotor.pasaj.databinding.BatchPostLikeBountyUsersDescriptionItemBinding
import com.drarotor.pasaj.databinding.FooterMessageLoadingLayoutBinding
import com.drarotor.pasaj.databinding.HeaderProgressFailedLayoutBinding
import com.drarotor.pasaj.databinding.PromotionTopBannerItemBinding
import com.drarotor.pasaj.model.content.post.like.users.BatchPostLikeBountyMoreUsers
import com.drarotor.pasaj.model.content.post.like.users.BatchPostLikeBountyUsers
import com.drarotor.pasaj.model.user.suggestion.SuggestedUser
import com.drarotor.pasaj.profile.friend.suggestion.SimpleLatestUserPostsAdapter
import com.drarotor.pasaj.util.DrawableBuilder
import java.util.ArrayList
import java.util.Locale

class BatchPostLikeBountyUsersAdapter(listener: Listener) :
    BaseModeledRecyclerAdapter<BatchPostLikeBountyUsersAdapter.Listener, BaseViewHolder<*>, SuggestedUser>(
        listener
    ) {
    /**
     * View types; the first three are tied to fixed positions 0, 1 and 2 in getItemViewType.
     */
    companion object {
        const val TYPE_NETWORK_ERROR_HEADER = 0
        const val TYPE_BANNER = 1
        const val TYPE_DESCRIPTION = 2
        const val TYPE_USER = 3
        const val TYPE_BOTTOM_PROGRESS = 4
    }

    /**
     * One pool shared by every user row's nested posts list, so post item views can be reused from
     * one user row to another.
     */
    private val postsSharedPool = RecyclerView.RecycledViewPool()
    /**
     * Stays null until resetAdapter runs; until then there are only the three fixed rows and no
     * footer.
     */
    private var dataProvider: BatchPostLikeBountyUsers? = null
        private set
    /**
     * Header failure flag, read when row 0 is bound.
     */
    private var isFailed = false

    override fun getList(): ArrayList<SuggestedUser>? = dataProvider?.list

    /** Used to denote whether the more users request has failed. */
    private var isUsersFailed = false


    /**
     * User rows begin at adapter position 3, after the three fixed rows; this must match the fixed
     * cases in getItemViewType.
     */
    override val indexedItemsPositionShift = 3
    /**
     * Example: with 5 users the count is 3 + 5 + 1 = 9, with users at 3..7 and the footer at 8;
     * with no provider it is just 3.
     */
    override fun getItemCount(): Int =
        indexedItemsPositionShift + (dataProvider?.let { it.list.size + 1 } ?: 0)

    /**
     * Positions 0 to 2 are matched before the last-row case, so with no provider (count 3)
     * position 2 is still the description and no footer appears.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> TYPE_NETWORK_ERROR_HEADER
        1 -> TYPE_BANNER
        2 -> TYPE_DESCRIPTION
        itemCount - 1 -> TYPE_BOTTOM_PROGRESS
        else -> TYPE_USER
    }

    /**
     * Refreshes only the last row, which is the footer once a provider is set.
     */
    private fun updateFooter() {
        notifyItemPartiallyChanged(itemCount - 1)
    }

    private fun updateHeader() {
        notifyItemPartiallyChanged(0)
    }


    /**
     * Any row being bound, the fixed ones included, can start the next batch request if the base
     * class reports the position is within its loading range.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        if (isWithinNextBatchLoadingRange(position))
            listener.getMoreUsers()

        when (holder.itemViewType) {
            TYPE_NETWORK_ERROR_HEADER -> (holder as HeaderProgressFailedViewHolder).bindView(isFailed)
            TYPE_BANNER -> (holder as PromotionBannerViewHolder).bindView()
            TYPE_DESCRIPTION -> (holder as DescriptionViewHolder).bindView()
            // The footer row exists only when dataProvider is set, since getItemCount adds it only
            // then.
            TYPE_BOTTOM_PROGRESS -> (holder as FooterLoadingViewHolder).bindView(dataProvider!!, isUsersFailed)
            else -> (holder as UserViewHolder).bindView(getItem(position)!!)
        }
    }

    /**
     * Each view type gets its own holder class; anything other than the four fixed types becomes a
     * user row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<out ViewBinding, Listener> {
        return when (viewType) {
            TYPE_NETWORK_ERROR_HEADER -> HeaderProgressFailedViewHolder(parent, listener)
            TYPE_BANNER -> PromotionBannerViewHolder(parent, listener)
            TYPE_DESCRIPTION -> DescriptionViewHolder(parent, listener)
            TYPE_BOTTOM_PROGRESS -> FooterLoadingViewHolder(parent, listener)
            else -> UserViewHolder(parent, listener)
        }
    }

    class HeaderProgressFailedViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<HeaderProgressFailedLayoutBinding, Listener>(
            HeaderProgressFailedLayoutBinding.inflate(
                parent.inflater,
                parent,
                false
            ), listener
        ) {
        //region Views
        /**
         * The header failed network layout shown when there is a network failed on refresh.
         */
        private val failedNetworkHeaderLayout: LinearLayout =
            itemView.findViewById(R.id.failed_network_header_layout)
        //endregion

        init {
            // Tapping the failure layout retries the whole first load instead of the next batch.
            failedNetworkHeaderLayout.setOnClickListener { listener.getUsers() }
        }

        fun bindView(isFailed: Boolean) {
            super.bindView()
            if (isFailed) failedNetworkHeaderLayout.show() else failedNetworkHeaderLayout.hide()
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
        init {
            // Tapping the failure layout retries only the next batch.
            binding.failedFooterLayout.setOnClickListener { listener.getMoreUsers() }
        }

        /**
         * The checks run in order, so an ended list wins over a failure: ended and empty shows the
         * message, ended with users shows nothing, a failure shows the retry layout, and otherwise
         * the spinner shows.
         */
        fun bindView(dataProvider: BatchPostLikeBountyUsers, isFailed: Boolean) {
            super.bindView()

            binding.run {
                when {
                    dataProvider.isEnded -> {
                        failedFooterLayout.hide()
                        bottomProgressBar.hide()
                        messageText.apply {
                            when {
                                dataProvider.list.isEmpty() -> {
                                    setTextRes(R.string.no_active_challenge_found_for_now_try_again_in_a_few_moments)
                                    show()
                                }
                                else -> hide()
                            }
                        }
                    }
                    isFailed -> {
                        failedFooterLayout.show()
                        bottomProgressBar.hide()
                        messageText.hide()
                    }
                    else -> {
                        failedFooterLayout.hide()
                        bottomProgressBar.show()
                        messageText.hide()
                    }
                }
            }
        }
    }

    /**
     * Inner so that it can reach the adapter's shared posts pool and getItem.
     */
    inner class UserViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BatchPostLikeBountyUserItemBinding, Listener>(
            BatchPostLikeBountyUserItemBinding.inflate(
                parent.inflater,
                parent,
                false
            ), listener
        ) {
        // The inner adapter's listener is an object: a holder cannot override the listener's getter.
        private val postsListener = object : SimpleLatestUserPostsAdapter.Listener {
            // Hands the nested posts adapter this holder's own image request manager, so the posts
            // load through the same manager as the avatar and cover.
            override fun getImageRequestManager() = this@UserViewHolder.imageRequestManager
        }

        /** The adapter showing the latest posts of the bound user. */
        private var adapter = SimpleLatestUserPostsAdapter(postsListener)

        init {
            binding.posts.apply {
                // The nested list does not take part in nested scrolling, so scrolling inside it
                // does not pass scroll events to the outer list.
                isNestedScrollingEnabled = false
                setRecycledViewPool(postsSharedPool)
                // Inside apply, the plain name adapter would be the RecyclerView's own property,
                // so the qualifier picks the holder's posts adapter.
                adapter = this@UserViewHolder.adapter
            }

            binding.clickableView.setOnClickListener {
                // The user is looked up at click time from the current adapterPosition instead of
                // being captured at bind time; if getItem gives null, the click does nothing.
                getItem(adapterPosition)?.let {
                    listener.onUserClicked(
                        it.id,
                        it.username,
                        it.picture,
                        it.name
                    )
                }
            }
        }

        fun bindView(user: SuggestedUser) {
            super.bindView()

            binding.run {
                imageRequestManager.load(user.pictureFull)
                    .placeholder(
                        DrawableBuilder.ofResource(
                            context,
                            R.drawable.user_avatar_placeholder
                        )
                    )
                    .into(avatar)

                imageRequestManager.load(user.coverFull).into(cover)
                name.text = user.name
                // The leading left-to-right mark keeps the "@" in front of the username in
                // right-to-left layouts.
                detail.text =
                    "\u200e@%s".format(Locale.ENGLISH, user.username)

                // The same posts adapter is reused across bindings and only gets this user's
                // latest posts.
                adapter.reset(user.latestPosts)

                // A user being deleted is dimmed to a quarter opacity instead of being removed;
                // the alpha is set on every bind so a reused view goes back to full opacity.
                itemView.alpha = if (user.isBeingDeleted) 0.25f else 1f
            }
        }

        /**
         * Clears the avatar and cover images through the image request manager before the holder
         * is reused, so images from the old user stay out of the new row.
         */
        override fun recycleView() {
            super.recycleView()

            binding.run {
                imageRequestManager.clear(avatar, cover)
            }
        }
    }

    class PromotionBannerViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<PromotionTopBannerItemBinding, Listener>(
            PromotionTopBannerItemBinding.inflate(
                parent.inflater,
                parent,
                false
            ), listener
        ) {
        /**
         * The banner's text and click action are fixed, so they are set once here and nothing
         * changes at bind time.
         */
        init {
            binding.apply {
                message.setTextRes(R.string.you_can_be_in_this_list_and_collect_more_reputation_faster_than_others_too)
                clickableView.setOnClickListener { listener.onBatchPostLikeBountyClicked() }
            }
        }
    }

    /**
     * Static layout: nothing is bound beyond what the base holder does.
     */
    class DescriptionViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BatchPostLikeBountyUsersDescriptionItemBinding, Listener>(
            BatchPostLikeBountyUsersDescriptionItemBinding.inflate(
                parent.inflater, parent, false
            ), listener
        )

    /**
     * Callbacks the adapter and its holders raise: getUsers reloads from the start, getMoreUsers
     * asks for the next batch.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onBatchPostLikeBountyClicked()
        fun getUsers()
        fun getMoreUsers()
        fun onUserClicked(id: String?, username: String?, picture: String?, name: String?)
    }

    /** Returns the model at the given adapter position, or [BaseModeledRecyclerAdapter.NonDataItem] if there is none. */
    private fun modelAt(position: Int): Any =
        getList()?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem

    /**
     * Records the view type of each position from 0 to count - 1, so the layout before and after a
     * data change can be compared.
     */
    private fun viewTypesSnapshot(count: Int) =
        ArrayList<Int>(count).apply { for (i in 0 until count) add(getItemViewType(i)) }

    /**
     * Records the model at each position; fixed rows and the footer have no list entry and are
     * recorded as NonDataItem.
     */
    private fun itemsSnapshot(count: Int) =
        ArrayList<Any>(count).apply { for (i in 0 until count) add(modelAt(i)) }

    /** Diffs the given old state against the current one and dispatches the changes. */
    private fun dispatchDiffUpdates(oldCount: Int, oldTypes: ArrayList<Int>, oldItems: ArrayList<Any>) {
        // Takes the new snapshots after the data changed and diffs them against the old ones;
        // false turns off move detection, so reordered users show up as removals and insertions.
        val newCount = itemCount
        val newTypes = viewTypesSnapshot(newCount)
        val newItems = itemsSnapshot(newCount)
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(oldCount, oldTypes, oldItems, newCount, newTypes, newItems),
            false
        ).dispatchUpdatesTo(this)
    }

    /** Replaces the shown users with [users] and clears the header's failed state. */
    fun resetAdapter(users: BatchPostLikeBountyUsers) {
        // The old snapshots must be taken before dataProvider is replaced; taken afterwards, both
        // sides of the diff would match and no change would be dispatched.
        val oldCount = itemCount
        val oldTypes = viewTypesSnapshot(oldCount)
        val oldItems = itemsSnapshot(oldCount)
        dataProvider = users
        isFailed = false
        dispatchDiffUpdates(oldCount, oldTypes, oldItems)
    }

    /**
     * Appends a batch to the current provider and dispatches the diff; with no provider yet, the
     * batch is dropped and nothing changes.
     */
    fun insertMoreUsers(newUsers: BatchPostLikeBountyMoreUsers) {
        val oldCount = itemCount
        val oldTypes = viewTypesSnapshot(oldCount)
        val oldItems = itemsSnapshot(oldCount)
        dataProvider?.loadMoreUsers(newUsers)
        dispatchDiffUpdates(oldCount, oldTypes, oldItems)
    }

    /**
     * Shows the header's network failed layout, ensuring the first element can successfully
     * be updated about its state change.
     */
    fun showNetworkFailedHeader() {
        // Only row 0 is refreshed; the rest of the list stays as it is.
        isFailed = true
        updateHeader()
    }

    /**
     * Hides the header's network failed layout, ensuring the first element can successfully
     * be updated about its state change.
     */
    fun hideNetworkFailedHeader() {
        isFailed = false
        updateHeader()
    }

    /**
     * Shows the footer's load more failed layout, ensuring the last element can successfully
     * be updated about its state change.
     */
    fun showLoadMoreFailed() {
        // Only the last row is refreshed, so the footer switches between its retry layout and its
        // spinner.
        isUsersFailed = true
        updateFooter()
    }

    /**
     * Hides the footer's load more failed layout, ensuring the last element can successfully
     * be updated about its state change.
     */
    fun hideLoadMoreFailed() {
        isUsersFailed = false
        updateFooter()
    }
}
