/*
 * Shows a list of suggested users followed by one footer row that shows loading, failure or end
 * state. Callers pass in the backing list through reset or checkAndReset, append to it themselves
 * and then call notifyInsertedItems. They switch the footer with the show methods, which rebind
 * only the last row. Binding the row five places before the footer asks the listener for more.
 * Each suggestion row holds a nested LatestUserPostsAdapter, and all of these nested lists draw
 * their post rows from one shared view pool.
 */
package com.drarotor.pasaj.followings.suggestions.empty

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.clear
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.getSize
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.glide.PatoghGlideModule
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.FollowingsTimelineEmptySuggestionItemBinding
import com.drarotor.pasaj.databinding.PagerLoadingItemBinding
import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.suggestion.SuggestedUser
import com.drarotor.pasaj.util.AccentDrawables
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.ItemOffsetDecoration
import java.util.Locale

class EmptyFollowSuggestionsAdapter(
    listener: Listener
) : BaseRecyclerAdapter<EmptyFollowSuggestionsAdapter.Listener, BaseViewHolder<*>>(listener) {
    /**
     * Held by reference, so the adapter sees items that callers append to this same list; null
     * gives no suggestion rows, only the footer.
     */
    private var dataProvider: ArrayList<SuggestedUser>? = null
    /**
     * Readable from outside; while true, binding rows no longer triggers load-more requests, and
     * the footer shows the end state.
     */
    var isEnded = false
        private set
    private var isFailed = false
    /**
     * One pool for every nested posts list, so post rows from one suggestion row can be reused by
     * another.
     */
    private val postsSharedPool = RecyclerView.RecycledViewPool()

    /**
     * Returns null for any position outside the list, such as the footer position or a stale
     * adapter position.
     */
    private fun getSuggestionAtPosition(position: Int): SuggestedUser? = dataProvider?.getOrNull(position)

    /**
     * The footer is always the last row, because itemCount is the list size plus one.
     */
    private fun updateFooter() {
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Compares by identity: a different list instance triggers a full reset even if its contents
     * match. The same instance only redraws the footer when a flag differs, and nothing happens
     * when both flags are unchanged.
     */
    fun checkAndReset(list: ArrayList<SuggestedUser>?, isFailed: Boolean, isEnded: Boolean) {
        if (list !== this.dataProvider) reset(list, isFailed, isEnded)
        else if (isFailed != this.isFailed || isEnded != this.isEnded) {
            this.isFailed = isFailed
            this.isEnded = isEnded
            updateFooter()
        }
    }

    /**
     * One extra row for the footer: with 10 users there are 11 rows, and the footer sits at
     * position 10.
     */
    override fun getItemCount(): Int = dataProvider.getSize() + 1
    override fun getItemViewType(position: Int): Int {
        return when (position) { itemCount - 1 -> VIEW_TYPE_LOADING else -> VIEW_TYPE_SUGGESTION }
    }

    /**
     * Notifies the UI about the group of items that are inserted new into the end of the current list.
     *
     * @param suggestedUsers The inserted list of items.
     */
    fun notifyInsertedItems(suggestedUsers: ArrayList<SuggestedUser>) {
        // Assumes the new users were already appended to the list; with 20 items after adding 5
        // this inserts positions 15 to 19.
        if (dataProvider != null) notifyItemRangeInserted(dataProvider!!.size - suggestedUsers.size, suggestedUsers.size)
    }

    /**
     * Replaces the list and both flags, then redraws every row, unlike the show methods, which
     * redraw only the footer.
     */
    fun reset(dataProvider: ArrayList<SuggestedUser>?, isFailed: Boolean, isEnded: Boolean) {
        this.dataProvider = dataProvider
        this.isFailed = isFailed
        this.isEnded = isEnded
        notifyDataSetChanged()
    }

    /**
     * Clears the failure flag along with setting the end flag, so the footer shows the end state
     * and no retry button.
     */
    fun showEnded() {
        isFailed = false
        isEnded = true
        updateFooter()
    }

    /**
     * Leaves isEnded as it is; because the footer checks isEnded before isFailed, a failure after
     * the end still shows the end state.
     */
    fun showFailed() {
        isFailed = true
        updateFooter()
    }

    /**
     * Only clears the failure flag, so the footer shows the progress bar unless the list has
     * already ended.
     */
    fun showLoadMore() {
        isFailed = false
        updateFooter()
    }

    /**
     * Same effect as showLoadMore: failure is cleared, isEnded is untouched, and only the footer
     * is rebound.
     */
    fun showNormalState() {
        isFailed = false
        updateFooter()
    }

    /**
     * Requests a partial rebind tagged with an action name; the action-aware onBindViewHolder
     * below handles suggestion rows by redrawing only the follow button.
     */
    fun updateUserFollowingStatusAtPosition(index: Int) {
        notifyItemPartiallyChanged(index, "updateFollowingStatus")
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // With 20 users, itemCount is 21, so binding position 15 requests more. With four or fewer
        // users, itemCount - 6 is negative and no bind triggers the request.
        if (!isEnded && position == itemCount - 6)
            listener.loadMoreFollowSuggestions(true)

        // The footer gets isEmpty true only when the list exists and has no items; a null list
        // counts as not empty.
        if (holder.itemViewType == VIEW_TYPE_LOADING)
            (holder as LoadingViewHolder).bindView(isEnded, isFailed, dataProvider?.isEmpty() == true)
        else
            (holder as SuggestionViewHolder).bindView(getSuggestionAtPosition(position)!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> {
        return when (viewType) {
            VIEW_TYPE_LOADING ->
                LoadingViewHolder(PagerLoadingItemBinding.inflate(parent.inflater, parent, false), listener)

            else ->
                SuggestionViewHolder(FollowingsTimelineEmptySuggestionItemBinding.inflate(parent.inflater, parent, false), listener)
        }
    }

    /**
     * Ignores the action and data: any partial update on a suggestion row rebinds only its button
     * and returns true. Other holders return false.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?): Boolean {
        return when (holder) {
            is SuggestionViewHolder -> {
                val suggestion = getSuggestionAtPosition(position)!!
                holder.bindFollowButton(suggestion)
                return true
            }

            else -> false
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        /**
         * Binding near the end passes true; a tap on the footer uses the default false.
         */
        fun loadMoreFollowSuggestions(fromScroll: Boolean = false)
        fun followUser(suggestedUser: SuggestedUser)
        fun onUserClicked(id: String?, username: String?, picture: String?, name: String?)
    }

    /**
     * Inner class so it can reach the adapter's shared view pool.
     */
    inner class SuggestionViewHolder(
        itemBinding: FollowingsTimelineEmptySuggestionItemBinding,
        listener: Listener,
    ) : BaseBindingViewHolder<FollowingsTimelineEmptySuggestionItemBinding, Listener>(itemBinding, listener) {
        // The inner adapter's listener is an object: a holder cannot override the listener's getter.
        private val postsListener = object : LatestUserPostsAdapter.Listener {
            // Nested post thumbnails load through the same request manager as this row.
            override fun getImageRequestManager() = this@SuggestionViewHolder.imageRequestManager
        }

        init {
            // The user is looked up by adapter position when the click happens, so rows that shift
            // after insertions report the right user. A position with no user sends no callback.
            itemBinding.clickableView.setOnClickListener { onUserClick(this@EmptyFollowSuggestionsAdapter, this, it) }
            itemBinding.posts.apply {
                setRecycledViewPool(postsSharedPool)
                addItemDecoration(ItemOffsetDecoration(8.dp(itemBinding.context)))
            }
        }

        private fun onFollowButtonClick(suggestedUser: SuggestedUser, holder: SuggestionViewHolder, view: View?) {
            // Taps are ignored while a follow is in progress; bindFollowButton also disables the
            // button in that state.
            if (!suggestedUser.isInFollowProgress)
                holder.listener.followUser(suggestedUser)
        }

        private fun onUserClick(adapter: EmptyFollowSuggestionsAdapter, holder: SuggestionViewHolder, view: View?) {
            adapter.getSuggestionAtPosition(holder.adapterPosition)?.also {
                holder.listener.onUserClicked(it.id, it.username, it.picture, it.name)
            }
        }

        fun bindFollowButton(user: SuggestedUser) {
            val button = binding.button
            when (user.followingStatus) {
                // Both statuses offer Follow; during progress the background is greyed and the
                // text turns black instead of using the accent colors.
                FollowingStatus.NOT_FOLLOWING, FollowingStatus.NOT_FOLLOWING_BACK -> {
                    if (user.isInFollowProgress)
                        button.setBackgroundResource(R.drawable.disabled_rounded_bg)
                    else
                        button.setBackground(AccentDrawables.get(button.context, R.drawable.accent_rounded_bg))
                    button.setText(R.string.follow)
                    button.setTextColor(if (user.isInFollowProgress) Config.getColor(button.context, R.color.black) else Config.getAttrColor(button.context, R.attr.colorOnAccent))
                }

                FollowingStatus.REQUESTED -> {
                    button.setBackgroundResource(R.drawable.disabled_rounded_bg)
                    button.setText(R.string.requested)
                    button.setTextColor(Config.getColor(button.context, R.color.black))
                }

                FollowingStatus.FOLLOWING -> {
                    button.setBackgroundResource(R.drawable.surface_rounded_bg)
                    button.setText(R.string.followed)
                    button.setTextColor(Config.getColor(button.context, R.color.black))
                }
            }
            // Set again on every bind so the click uses the user from the latest bind, not one
            // from an earlier use of this recycled row.
            button.setOnClickListener { onFollowButtonClick(user, this, it) }
            button.isEnabled = !user.isInFollowProgress
        }

        fun bindView(user: SuggestedUser) {
            super.bindView()
            val binding = binding

            // When imageRequestManager is null, both the cover and the avatar loads are skipped
            // entirely.
            imageRequestManager
                ?.load(user.coverFull)
                ?.transition(PatoghGlideModule.getTransition(binding.context, R.dimen.user_cover_alpha))
                ?.placeholder(ColorDrawable(Config.getColor(binding.context, R.color.colorSurface)))
                ?.into(binding.cover)

            imageRequestManager
                ?.load(user.pictureFull)
                ?.placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder))
                ?.into(binding.avatar)

            // Both branches set the border color, the border width and the icon visibility, so a
            // recycled row never keeps the previous user's premium styling.
            if (user.isPremium) {
                binding.avatar.setBorderColor(Config.getColor(binding.context, R.color.red))
                binding.avatar.setBorderWidth(Config.convertDpToPx(binding.context, 1.5f))
                show(binding.premiumIcon)
            } else {
                binding.avatar.setBorderColor(Config.getColor(binding.context, R.color.dividerColor))
                binding.avatar.setBorderWidth(Config.convertDpToPx(binding.context, .5f))
                hide(binding.premiumIcon)
            }

            binding.name.text = user.name
            // The left-to-right mark keeps the @ before the username in right-to-left layouts, and
            // Locale.ENGLISH keeps the formatting fixed.
            binding.detail.text = String.format(Locale.ENGLISH, "\u200E@%s", user.username)
            // Each bind creates a new posts adapter over this user's latest posts.
            binding.posts.adapter = LatestUserPostsAdapter(postsListener, user.latestPosts)

            bindFollowButton(user)
        }

        /**
         * Clears image requests on recycle so a late load cannot land on a row now showing another
         * user.
         */
        override fun recycleView() {
            super.recycleView()
            with(binding) {
                imageRequestManager?.clear(avatar, cover)
            }
        }
    }

    class LoadingViewHolder(
        itemBinding: PagerLoadingItemBinding,
        listener: Listener
    ) : BaseBindingViewHolder<PagerLoadingItemBinding, Listener>(itemBinding, listener) {
        init {
            // A footer tap requests more with fromScroll false.
            itemView.setOnClickListener { listener.loadMoreFollowSuggestions() }
        }

        fun bindView(isEnded: Boolean, isFailed: Boolean, isEmpty: Boolean) {
            super.bindView()

            with(binding) {
                // The end state takes priority over failure, so if both flags are set the footer
                // shows the end state.
                if (isEnded) {
                    hide(retryButton)
                    hide(progressBar)
                    messageText.let {
                        // The message appears only when the list has ended with no users at all.
                        if (isEmpty) {
                            it?.setText(R.string.no_users_found)
                            show(it)
                        } else hide(it)
                    }
                } else if (isFailed) {
                    show(retryButton)
                    hide(progressBar)
                    hide(messageText)
                } else {
                    show(progressBar)
                    hide(retryButton)
                    hide(messageText)
                }
                progressLayout.isEnabled = isFailed // a trick to disable the progress layouts click
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_SUGGESTION = 0
        private const val VIEW_TYPE_LOADING = 1
    }
}
