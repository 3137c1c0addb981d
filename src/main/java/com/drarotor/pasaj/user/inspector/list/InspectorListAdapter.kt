/*
 * Feeds a RecyclerView from one InspectorUsers provider, laid out as an optional promotion banner
 * (list type 0 only), a hint row, one row per user and a footer showing loading progress or an
 * empty message. Whole-list changes, such as a reset or an appended page, go through
 * dispatchItemsChange, which snapshots row types and items before and after the change and lets
 * DiffUtil emit the updates. Single-user updates and removals notify just one position. Binding a
 * row near the end asks the listener for more users, and new pages arrive through insertMoreUsers.
 */
package com.drarotor.pasaj.user.inspector.list

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.FooterMessageLoadingLayoutBinding
import com.drarotor.pasaj.databinding.InspectorListTitleItemBinding
import com.drarotor.pasaj.databinding.InspectorListUserItemBinding
import com.drarotor.pasaj.model.user.inspector.InspectorUser
import com.drarotor.pasaj.model.user.inspector.InspectorUsers
import com.drarotor.pasaj.profile.promotion.PromotionBannerViewHolder
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import java.util.Locale

/**
 * listType chooses whether the banner appears, which hint text is shown and whether user rows get
 * an unfollow button (type 3).
 */
class InspectorListAdapter(listener: InspectorListAdapter.Listener, private val listType: Int) :
    BaseModeledRecyclerAdapter<InspectorListAdapter.Listener, BaseViewHolder<*>, InspectorUser>(listener) {
    /**
     * Null until resetAdapter runs; while null, only the leading rows are counted, with no user
     * rows and no footer.
     */
    private var dataProvider: InspectorUsers? = null

    // List type 0 shows the promotion banner above the hint

    override val indexedItemsPositionShift = (if (listType == 0) 1 else 0) + 1

    override fun getList() = dataProvider?.users

    fun insertMoreUsers(newUsers: InspectorUsers) {
        dispatchItemsChange {
            dataProvider?.loadMoreUsers(newUsers)
        }
    }

    fun removeUser(user: InspectorUser) {
        // indexOf relies on InspectorUser equality; a user not in the list gives -1 and nothing
        // changes.
        val index = dataProvider?.users?.indexOf(user) ?: -1
        if (index != -1) {
            // The list shrinks before the removal is notified, so itemCount already matches when
            // RecyclerView re-queries the adapter.
            dataProvider!!.users.removeAt(index)
            removeUser(index)
        }
    }

    fun resetAdapter(radarUsers: InspectorUsers) {
        dispatchItemsChange {
            dataProvider = radarUsers
        }
    }

    fun updateUser(user: InspectorUser) {
        val index = dataProvider?.users?.indexOf(user) ?: -1
        if (index != -1) {
            updateUser(index)
        }
    }

    /**
     * Rebinds the last row, which is the footer once a provider is set, to refresh its progress
     * bar or message.
     */
    fun updateUsersLoadMoreState() = notifyItemChanged(itemCount - 1)

    /**
     * Example: type 0 with 3 users gives 3 + 1 footer + 2 = 6 rows; with no provider it is only
     * the 2 leading rows.
     */
    override fun getItemCount() = (if (dataProvider != null) dataProvider!!.users.size + 1 else 0) + indexedItemsPositionShift

    override fun getItemViewType(position: Int): Int {
        return if (listType == 0) {
            // With no provider, itemCount - 1 equals the hint position, and the earlier branch
            // matches first, so no footer appears.
            when (position) {
                0 -> VIEW_TYPE_BANNER
                1 -> VIEW_TYPE_HINT
                itemCount - 1 -> VIEW_TYPE_FOOTER_LOADING
                else -> VIEW_TYPE_USER_LIKE
            }
        } else when (position) {
            0 -> VIEW_TYPE_HINT
            itemCount - 1 -> VIEW_TYPE_FOOTER_LOADING
            else -> VIEW_TYPE_USER_LIKE
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Paging starts from binding, before the row is filled, so every bind inside the base
        // class's range check requests another batch.
        if (isWithinNextBatchLoadingRange(position)) {
            listener.getMoreUsers()
        }
        when (holder.itemViewType) {
            VIEW_TYPE_USER_LIKE -> {
                // User rows exist only while a provider is set, so the non-null assertions hold
                // for this branch.
                val user = getItem(position)!!
                (holder as UserViewHolder).bindView(
                    listType,
                    user,
                    dataProvider!!.isNotSeen(user)
                )
            }
            VIEW_TYPE_HINT -> (holder as HintViewHolder).bindView(listType)
            VIEW_TYPE_BANNER -> (holder as PromotionBannerViewHolder).bindView()
            VIEW_TYPE_FOOTER_LOADING -> (holder as LoadingViewHolder).bindView(dataProvider)
        }
    }

    /**
     * Any unknown view type falls back to a user row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        VIEW_TYPE_USER_LIKE -> UserViewHolder(parent, listener)
        VIEW_TYPE_HINT -> HintViewHolder(parent, listener)
        VIEW_TYPE_BANNER -> PromotionBannerViewHolder(parent, listener, R.string.get_more_profile_views)
        VIEW_TYPE_FOOTER_LOADING -> LoadingViewHolder(parent, listener)
        else -> UserViewHolder(parent, listener)
    }

    private fun updateUser(position: Int) {
        // The list index is turned into an adapter position through the base class's getPosition
        // before notifying.
        notifyItemPartiallyChanged(getPosition(position))
    }

    private fun removeUser(position: Int) {
        notifyItemRemoved(getPosition(position))
    }

    // Snapshots the items before and after the change and dispatches the difference
    private fun dispatchItemsChange(change: () -> Unit) {
        val oldCount = itemCount
        val oldTypes = ArrayList<Int>(oldCount)
        val oldItems = ArrayList<Any>(oldCount)
        val oldList = getList()
        for (i in 0 until oldCount) {
            oldTypes.add(getItemViewType(i))
            // Banner, hint and footer rows have no list item, so they get the NonDataItem marker;
            // getOrNull keeps indices outside the list from throwing.
            oldItems.add(oldList?.getOrNull(toIndex(i)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // The mutation has to run between the two snapshots, or the old and new states could not
        // be compared.
        change()
        val newCount = itemCount
        val newTypes = ArrayList<Int>(newCount)
        val newItems = ArrayList<Any>(newCount)
        val newList = getList()
        for (i in 0 until newCount) {
            newTypes.add(getItemViewType(i))
            newItems.add(newList?.getOrNull(toIndex(i)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // false turns off move detection, so a reorder is dispatched as removals and insertions.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(oldCount, oldTypes, oldItems, newCount, newTypes, newItems),
            false
        ).dispatchUpdatesTo(this)
    }

    class UserViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<InspectorListUserItemBinding, Listener>(
            InspectorListUserItemBinding.inflate(
                parent.inflater,
                parent,
                false
            ), listener
        ) {
        override fun recycleView() {
            super.recycleView()
            // Clears any pending avatar load so a recycled row cannot later show the previous
            // user's picture.
            imageRequestManager.clear(binding.avatar)
        }

        fun bindView(type: Int, user: InspectorUser, unseen: Boolean) {
            super.bindView()
            binding.run {
                // Visibility is set both ways because holders are reused across users.
                if (unseen) unseenIndicator.show() else unseenIndicator.hide()
                imageRequestManager.load(user.pictureFull)
                    .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                    .into(avatar)
                title.text = user.name
                if (user.hasUsername()) {
                    detail.text = String.format(Locale.ENGLISH, "\u200e@%s", user.username)
                } else {
                    // user.date is treated as milliseconds; a date 90,000 ms ago yields 90 seconds
                    // for the formatter.
                    val elapsedTime = (System.currentTimeMillis() - user.date) / 1000
                    detail.text =
                        Config.getFormattedElapsedTime(context, elapsedTime)
                }

                // follow is nullable in this binding, so every use of it below is null-safe.
                val follow = follow
                // The unfollow button is only shown for list type 3
                if (type == 3) {
                    follow?.setOnClickListener {
                        listener.onUnfollowUserClicked(user)
                    }
                    // While an unfollow is in progress, the button is half transparent and
                    // disabled, which blocks repeat requests for the same user.
                    follow?.alpha = if (user.isBeingRemoved) 0.5f else 1f
                    follow?.isEnabled = !user.isBeingRemoved
                    follow?.show()
                } else {
                    follow?.hide()
                }

                // The click listener is replaced on each bind so it captures the user now shown in
                // this reused row.
                root.setOnClickListener {
                    listener.onUserClicked(user.id, user.username, user.picture, user.name)
                }
            }
        }
    }

    class HintViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<InspectorListTitleItemBinding, Listener>(
            InspectorListTitleItemBinding.inflate(
                parent.inflater,
                parent,
                false
            ), listener
        ) {
        fun bindView(type: Int) {
            super.bindView()
            // Types 3, 2 and 1 each have their own hint; 0 and any other value use the stalkers
            // hint.
            binding.hint.setTextRes(
                when (type) {
                    3 -> R.string.celebrities_hint
                    2 -> R.string.unfollowers_hint
                    1 -> R.string.unfortunates_hint
                    else -> R.string.stalkers_hint
                }
            )
        }
    }

    interface Listener : PromotionBannerViewHolder.PromotionListener {
        /**
         * Called from onBindViewHolder on each bind inside the next-batch range, so it can fire
         * several times while scrolling.
         */
        fun getMoreUsers()

        fun onUnfollowUserClicked(user: InspectorUser)

        fun onUserClicked(id: String?, username: String?, picture: String?, name: String?)
    }

    class LoadingViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<FooterMessageLoadingLayoutBinding, Listener>(
            FooterMessageLoadingLayoutBinding.inflate(
                parent.inflater,
                parent,
                false
            ), listener
        ) {
        fun bindView(users: InspectorUsers?) {
            super.bindView()
            binding.run {
                when {
                    users == null -> {
                        bottomProgressBar.hide()
                        messageText.hide()
                    }
                    users.users.isEmpty() -> {
                        bottomProgressBar.hide()
                        messageText.setText(R.string.no_users_found)
                        messageText.show()
                        // An empty result gives the footer a fixed 120 dp height so the message
                        // has room.
                        itemView.layoutParams =
                            FrameLayout.LayoutParams(MATCH_PARENT, 120.dp(context))
                    }
                    else -> {
                        // The progress bar stays visible until the provider reports that it has
                        // ended.
                        if (!users.isEnded()) bottomProgressBar.show() else bottomProgressBar.hide()
                        messageText.hide()
                        // A reused footer is set back to wrap content, undoing any earlier
                        // empty-state height.
                        itemView.layoutParams =
                            RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder and
         * onBindViewHolder.
         */
        private const val VIEW_TYPE_BANNER = 1
        private const val VIEW_TYPE_HINT = 2
        private const val VIEW_TYPE_FOOTER_LOADING = 3
        private const val VIEW_TYPE_USER_LIKE = 4
    }
}
