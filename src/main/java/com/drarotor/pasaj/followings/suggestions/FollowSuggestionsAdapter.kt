/*
 * Lists suggested users in a RecyclerView with one footer row at the end that shows loading, retry
 * or nothing. The adapter holds a reference to the caller's list, so callers change that list
 * first and then call the matching notify or show method. isFailed and isEnded decide how the
 * footer looks. Follow and hide taps go to the Listener, and later follow-state or hide-state
 * changes redraw only the follow and hide buttons through the partial bind.
 */
package com.drarotor.pasaj.followings.suggestions

import android.graphics.Color.TRANSPARENT
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.clear
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setBackgroundTint
import com.drarotor.pasaj.component.setBackgroundTintRes
import com.drarotor.pasaj.component.setStroke
import com.drarotor.pasaj.component.setStrokeRes
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.glide.PatoghGlideModule
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.ExploreHorizontalProgressLayoutBinding
import com.drarotor.pasaj.databinding.FollowingsTimelineFollowSuggestionItemBinding
import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.suggestion.SuggestedUser
import com.drarotor.pasaj.util.DrawableBuilder
import java.util.Locale

class FollowSuggestionsAdapter(listener: Listener) : BaseRecyclerAdapter<FollowSuggestionsAdapter.Listener, BaseViewHolder<*>>(listener) {
    /**
     * This is the caller's own list, not a copy, and it is null until reset or checkAndReset sets
     * it.
     */
    private var dataProvider: ArrayList<SuggestedUser>? = null
    private fun getSuggestionAtPosition(position: Int): SuggestedUser? {
        return dataProvider?.getOrNull(position)
    }

    override fun getItemCount(): Int {
        // A null list gives no rows at all, not even the footer. Otherwise the footer adds one
        // row, so 10 users make 11 rows.
        return dataProvider?.size?.plus(1) ?: 0
    }

    private var isFailed = false
    private var isEnded = false
    override fun getItemViewType(position: Int): Int {
        // The footer is always the last row, whatever the flags are.
        return if (position == itemCount - 1) VIEW_TYPE_LOADING
        else VIEW_TYPE_FOLLOW_SUGGESTION
    }

    fun notifyInsertedItems(suggestedUsers: ArrayList<SuggestedUser>) {
        // Treats the newly appended users as the tail of the list, e.g. 13 users after adding 3
        // inserts positions 10 to 12.
        dataProvider?.run { notifyItemRangeInserted(size - suggestedUsers.size, suggestedUsers.size) }
    }

    /**
     * The list is compared by reference, so a different list with the same contents still causes a
     * full reset. With the same list, only changed flags trigger a footer redraw.
     */
    fun checkAndReset(list: ArrayList<SuggestedUser>?, isFailed: Boolean, isEnded: Boolean) {
        if (list !== dataProvider) reset(list, isFailed, isEnded)
        else if (isFailed != this.isFailed || isEnded != this.isEnded) {
            this.isFailed = isFailed
            this.isEnded = isEnded
            updateFooter()
        }
    }

    /**
     * This only notifies. The caller must already have removed the user from the shared list, or
     * the count will not match.
     */
    fun removeFollowSuggestionAtPosition(position: Int) {
        notifyItemRemoved(position)
    }

    /**
     * Rebinds every row, including the footer, with the new list and flags.
     */
    fun reset(dataProvider: ArrayList<SuggestedUser>?, isFailed: Boolean, isEnded: Boolean) {
        this.dataProvider = dataProvider
        this.isFailed = isFailed
        this.isEnded = isEnded
        notifyDataSetChanged()
    }

    /**
     * This does the same as showNormalState: it clears the failure and redraws the footer, which
     * shows the spinner unless isEnded is set.
     */
    fun showLoadMore() {
        isFailed = false
        updateFooter()
    }

    fun showFailed() {
        isFailed = true
        updateFooter()
    }

    /**
     * Clears any failure so that the ended state decides the footer.
     */
    fun showEnded() {
        isFailed = false
        isEnded = true
        updateFooter()
    }

    fun showNormalState() {
        isFailed = false
        updateFooter()
    }

    /**
     * The footer is the last row, so for 10 users this redraws position 10.
     */
    private fun updateFooter() {
        val lastIndex = itemCount - 1
        notifyItemChanged(lastIndex)
    }

    fun updateSuggestionHideStatusAtPosition(position: Int) {
        notifyItemPartiallyChanged(position)
    }

    /**
     * The action string is passed through, but the partial bind below ignores it and redraws the
     * buttons for any user row.
     */
    fun updateUserFollowingStatusAtPosition(position: Int) {
        notifyItemPartiallyChanged(position, "updateFollowingStatus")
    }

    /**
     * The check is an exact match, so it fires each time that one row binds. With 20 users there
     * are 21 rows and it fires at position 15. With 4 users the target is -1, so it never fires.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Request the next page a few items before the end of the list
        if (!isEnded && position == itemCount - 6) listener.loadMoreFollowSuggestions(true)
        if (holder.itemViewType == VIEW_TYPE_LOADING) (holder as LoadingViewHolder).bindView(
            isEnded,
            isFailed
        )
        else (holder as UserViewHolder).bindView(dataProvider!![position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<out ViewBinding, Listener> {
        return if (viewType == VIEW_TYPE_LOADING) LoadingViewHolder(
            ExploreHorizontalProgressLayoutBinding.inflate(parent.inflater, parent, false),
            listener
        )
        else UserViewHolder(
            FollowingsTimelineFollowSuggestionItemBinding.inflate(parent.inflater, parent, false),
            listener
        )
    }

    /**
     * Any user row gets its follow and hide buttons redrawn from the current model. Other holders
     * return false.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?
    ): Boolean {
        if (holder is UserViewHolder) {
            holder.bindFollowButton(getSuggestionAtPosition(position)!!)
            return true
        }
        return false
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun followUser(suggestedUser: SuggestedUser)
        fun loadMoreFollowSuggestions(fetchMore: Boolean = false)
        fun onHideFollowSuggestionClicked(suggestedUser: SuggestedUser)
        fun onUserClicked(userId: String?, userPid: String?, pictureUrl: String?, userName: String?)
    }

    /**
     * An inner class, so the click handlers can read the adapter's list by the holder's current
     * position.
     */
    inner class UserViewHolder(
        itemBinding: FollowingsTimelineFollowSuggestionItemBinding, listener: Listener
    ) : BaseBindingViewHolder<FollowingsTimelineFollowSuggestionItemBinding, Listener>(
        itemBinding, listener
    ) {

        init {
            binding.hide.setOnClickListener {
                // getOrNull returns null for NO_POSITION or a stale index, so the tap does
                // nothing.
                getSuggestionAtPosition(
                    adapterPosition
                )?.run {
                    // Hiding is ignored while the user is already being removed or a follow is in
                    // flight.
                    if (!isBeingDeleted && !isInFollowProgress) this@UserViewHolder.listener.onHideFollowSuggestionClicked(
                        this
                    )
                }
            }
            binding.follow.setOnClickListener {
                getSuggestionAtPosition(adapterPosition)?.run {
                    // Guards against double taps: the flag is set on the model before the redraw,
                    // so the rebind shows a disabled button before followUser runs.
                    if (isInFollowProgress) return@run
                    isInFollowProgress = true
                    if (adapterPosition != RecyclerView.NO_POSITION) this@FollowSuggestionsAdapter.notifyItemChanged(
                        adapterPosition
                    )
                    this@UserViewHolder.listener.followUser(this)
                }
            }
        }

        /**
         * Sets only the follow button's look and the enabled state of both buttons, so partial
         * updates can reuse it without reloading images.
         */
        fun bindFollowButton(user: SuggestedUser) {
            with(binding.follow) {
                val normalBackgroundTint =
                    if (user.isInFollowProgress) R.color.transparent else R.color.color_background_50_percent
                val normalTextColor = if (user.isInFollowProgress) R.color.secondaryColor
                else R.color.colorOnBackground
                when (user.followingStatus) {
                    // Both of these statuses show the plain follow label with no stroke.
                    FollowingStatus.NOT_FOLLOWING, FollowingStatus.NOT_FOLLOWING_BACK -> {
                        setBackgroundTintRes(normalBackgroundTint)
                        setStroke(0)
                        strokeWidth = 0
                        setTextRes(R.string.follow_exclamation)
                        setTextColorRes(normalTextColor)
                    }
                    // Requested and following share the same outlined 1dp look and differ only in
                    // the label.
                    FollowingStatus.REQUESTED -> {
                        setBackgroundTint(TRANSPARENT)
                        setStrokeRes(R.color.secondaryColor)
                        strokeWidth = 1.dp(context)
                        setTextRes(R.string.requested)
                        setTextColorRes(R.color.secondaryColor)
                    }
                    FollowingStatus.FOLLOWING -> {
                        setBackgroundTint(TRANSPARENT)
                        setStrokeRes(R.color.secondaryColor)
                        strokeWidth = 1.dp(context)
                        setTextRes(R.string.followed)
                        setTextColorRes(R.color.secondaryColor)
                    }
                }
                isEnabled = !user.isInFollowProgress
            }
            // Hide stays disabled while the user is being removed or being followed.
            binding.hide.isEnabled = !user.isBeingDeleted && !user.isInFollowProgress
        }

        fun bindView(user: SuggestedUser) {
            super.bindView()
            // The avatar loads the full picture with a placeholder. The cover fades in using the
            // alpha from user_cover_alpha.
            imageRequestManager.load(user.pictureFull)
                .placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder))
                .into(binding.avatar)
            imageRequestManager.load(user.coverFull)
                .transition(PatoghGlideModule.getTransition(binding.context, R.dimen.user_cover_alpha))
                .into(binding.cover)
            bindFollowButton(user)
            binding.name.text = user.name
            // Prefixes the handle with a left-to-right mark and formats it with the English
            // locale.
            binding.detail.text = "\u200e@%s".format(Locale.ENGLISH, user.username)
            // Users waiting for removal are drawn at quarter opacity.
            itemView.alpha = if (user.isBeingDeleted) 0.25f else 1f
            itemView.setOnClickListener {
                with(user) {
                    // Passes id, username, the small picture and name, in that order.
                    listener.onUserClicked(
                        id, username, picture, name
                    )
                }
            }
        }

        /**
         * Clears both image loads so a recycled row does not later receive images meant for its
         * previous user.
         */
        override fun recycleView() {
            super.recycleView()
            imageRequestManager.clear(binding.avatar, binding.cover)
        }
    }

    class LoadingViewHolder(
        itemBinding: ExploreHorizontalProgressLayoutBinding, listener: Listener
    ) : BaseBindingViewHolder<ExploreHorizontalProgressLayoutBinding, Listener>(
        itemBinding, listener
    ) {

        init {
            // Retry calls loadMoreFollowSuggestions with the default false, while the scroll
            // trigger passes true.
            binding.retryButton.setOnClickListener { this.listener.loadMoreFollowSuggestions() }
        }

        fun bindView(isEnded: Boolean, isFailed: Boolean) {
            super.bindView()
            // Ended wins over failed: everything is hidden even if isFailed is still true. Failed
            // shows only retry. Otherwise only the spinner shows.
            if (isEnded) {
                binding.progressLayout.hide(); binding.retryButton.hide(); binding.progressBar.hide()
            } else if (isFailed) {
                binding.progressLayout.show(); binding.retryButton.show(); binding.progressBar.hide()
            } else {
                binding.progressLayout.show(); binding.progressBar.show(); binding.retryButton.hide()
            }
        }
    }

    companion object {
        const val VIEW_TYPE_FOLLOW_SUGGESTION = 0
        const val VIEW_TYPE_LOADING = 1
    }
}
