/*
 * Binds a paged list of follow requests to a RecyclerView, followed by one footer row that shows a
 * spinner, a retry button or nothing. The host owns the list and the paging. Binding near the end
 * asks the Listener for more, and the host reports results back through showEnded, showFailed or
 * the notify helpers. It can also swap the list with resetAdapter, which diffs the old rows
 * against the new ones. The isEnded and isFailed flags are shared with the footer holder and
 * decide both its look and whether more is requested.
 */
package com.drarotor.pasaj.notification.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.glide.PatoghGlideModule
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.model.notification.FollowRequest
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.view.image.CircleImageView
import java.util.Locale

class FollowRequestsAdapter(listener: Listener) :
    BaseModeledRecyclerAdapter<FollowRequestsAdapter.Listener, BaseViewHolder<*>, FollowRequest>(listener) {

    /**
     * The notify helpers do not touch this list, so it must already hold the change when they are
     * called.
     */
    private var dataProvider = arrayListOf<FollowRequest>()
    /**
     * Set once paging has reached the end; it stops further load requests and empties the footer.
     */
    private var isEnded = false
    private var isFailed = false

    override fun getList(): ArrayList<FollowRequest> =
        dataProvider

    fun checkAndResetAdapter(requests: ArrayList<FollowRequest>) {
        // Identity check: passing the same list instance does nothing, even if its contents
        // changed.
        if (dataProvider !== requests) {
            resetAdapter(requests, true)
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the footer; an empty list still has a footer at position 0.
        return getList().size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the footer, so with 3 requests positions 0–2 are items and 3
        // is loading.
        return if (position != itemCount - 1) {
            FOLLOW_REQUEST_VIEW_TYPE
        } else {
            LOADING_VIEW_TYPE
        }
    }

    fun insertDataAtPosition(previousDataSize: Int, positionStart: Int) {
        // Inserts begin at previousDataSize, the old footer position, and the second argument is
        // the number of rows.
        notifyItemRangeInserted(previousDataSize, positionStart)
        notifyItemRangePartiallyChanged(previousDataSize, positionStart)
    }

    fun removeDataAtPosition(position: Int) {
        notifyItemRemoved(position)
    }

    fun resetAdapter(followRequestItems: ArrayList<FollowRequest>, keepState: Boolean) {
        // Snapshot view types and items before and after the change so the difference can be dispatched
        val oldCount = itemCount
        val oldTypes = ArrayList<Int>(oldCount)
        val oldItems = ArrayList<Any>(oldCount)
        for (i in 0 until oldCount) {
            oldTypes.add(getItemViewType(i))
            // Rows whose mapped index has no list entry are recorded as NonDataItem, which is how
            // the footer takes part in the diff.
            oldItems.add(getList().getOrNull(toIndex(i)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        dataProvider = followRequestItems
        // With keepState false both flags end up false, so the footer returns to its loading look.
        if (!keepState) {
            isEnded = false
            isFailed = isEnded
        }
        val newCount = itemCount
        val newTypes = ArrayList<Int>(newCount)
        val newItems = ArrayList<Any>(newCount)
        for (i in 0 until newCount) {
            newTypes.add(getItemViewType(i))
            newItems.add(getList().getOrNull(toIndex(i)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Move detection is off, so reordered items are reported as removals plus insertions.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(oldCount, oldTypes, oldItems, newCount, newTypes, newItems),
            false
        ).dispatchUpdatesTo(this)
    }

    fun showEnded() {
        isFailed = false
        isEnded = true
        // The footer is always the last row, so changing itemCount - 1 rebinds only it.
        notifyItemChanged(itemCount - 1)
    }

    fun showFailed() {
        // isEnded is left unchanged, and the footer gives ended priority over failed.
        isFailed = true
        notifyItemChanged(itemCount - 1)
    }

    fun showLoadMore() {
        isFailed = false
        notifyItemChanged(itemCount - 1)
    }

    fun showNormalState() {
        isFailed = false
        notifyItemChanged(itemCount - 1)
    }

    fun updateDataAtPosition(position: Int) {
        notifyItemPartiallyChanged(position)
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder<*>, position: Int) {
        // Every bind within the last six rows asks for more while paging is neither ended nor
        // failed. With 20 requests (21 rows), positions 15 to 20 trigger it, so the listener may
        // receive repeated calls.
        if (!isEnded && !isFailed && position >= itemCount - 6) {
            listener.loadMoreFollowRequests()
        }
        if (baseViewHolder.itemViewType == LOADING_VIEW_TYPE) {
            (baseViewHolder as LoadingViewHolder).bindView()
            return
        }
        val itemViewHolder = baseViewHolder as ItemViewHolder
        // Adapter position maps straight to the list index because the footer comes after all
        // items.
        val followRequest = dataProvider[position]
        itemViewHolder.bindView(followRequest)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder<Listener> {
        return if (viewType == FOLLOW_REQUEST_VIEW_TYPE) ItemViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.notifications_follow_request_item, viewGroup, false),
            listener
        ) else LoadingViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.explore_horizontal_progress_layout, viewGroup, false),
            listener
        )
    }

    class ItemViewHolder(itemView: View, listener: Listener) :
        BaseViewHolder<Listener>(itemView, listener) {
        private val avatar: CircleImageView = itemView.findViewById(R.id.avatar)
        private val cover: ImageView = itemView.findViewById(R.id.cover)
        private val name: TextView = itemView.findViewById(R.id.name)
        private val username: TextView = itemView.findViewById(R.id.username)
        private val hideButton: ImageButton = itemView.findViewById(R.id.hide_button)
        private val acceptButton: LinearLayout = itemView.findViewById(R.id.accept_button)
        private val acceptText: TextView = itemView.findViewById(R.id.accept_text)

        fun bindView(followRequest: FollowRequest) {
            super.bindView()
            // Click handlers capture this request, and the companion helpers recheck its flags at
            // click time.
            itemView.setOnClickListener { openUserProfile(followRequest, this, it) }
            acceptButton.setOnClickListener { acceptRequest(followRequest, this, it) }
            imageRequestManager.load(followRequest.pictureFull)
                .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                .into(avatar)
            imageRequestManager.load(followRequest.coverFull)
                .transition(PatoghGlideModule.getTransition(context, R.dimen.user_cover_alpha))
                .into(cover)
            // While a request is being sent, the accept pill is greyed out and disabled to block a
            // second accept.
            acceptText.setTextColor(
                Config.getColor(
                    context,
                    if (followRequest.isSendingRequest) R.color.secondaryColor else R.color.colorOnBackground
                )
            )
            acceptButton.setBackgroundResource(
                if (followRequest.isSendingRequest) R.drawable.follow_suggestions_pill_disabled_button_border
                else R.drawable.follow_suggestions_pill_button_bg
            )
            acceptButton.isEnabled = !followRequest.isSendingRequest
            acceptText.isEnabled = !followRequest.isSendingRequest
            name.text = followRequest.name
            // The leading U+200E left-to-right mark keeps the @ before the username in
            // right-to-left layouts.
            username.text = String.format(Locale.ENGLISH, "\u200E@%s", followRequest.username)
            hideButton.isEnabled = !followRequest.isBeingDeleted && !followRequest.isSendingRequest
            hideButton.setOnClickListener { declineRequest(followRequest, this, it) }
            // Rows being deleted stay visible but fade to a quarter opacity.
            itemView.alpha = if (followRequest.isBeingDeleted) 0.25f else 1f
        }

        companion object {
            private fun acceptRequest(request: FollowRequest, holder: ItemViewHolder, view: View) {
                if (!request.isSendingRequest) holder.listener
                    .onRequestAccepted(request, holder.adapterPosition)
            }

            private fun declineRequest(request: FollowRequest, holder: ItemViewHolder, view: View) {
                if (!request.isBeingDeleted && !request.isSendingRequest) holder.listener
                    .onRequestDeclined(request, holder.adapterPosition)
            }

            private fun openUserProfile(request: FollowRequest, holder: ItemViewHolder, view: View) {
                // Profile clicks are not gated by the sending or deleting flags.
                holder.listener.onUserClicked(
                    request.id,
                    request.username,
                    request.picture,
                    request.name
                )
            }
        }
    }

    /**
     * Inner so it can read the adapter's isEnded and isFailed flags.
     */
    inner class LoadingViewHolder(itemView: View, listener: Listener) :
        BaseViewHolder<Listener>(itemView, listener) {
        private val progressLayout: View = itemView.findViewById(R.id.progress_layout)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
        private val retryButton: ImageView = itemView.findViewById(R.id.retry_button)

        override fun bindView() {
            // Ended wins over failed; with neither set, a page is loading and the spinner shows.
            when {
                isEnded -> {
                    progressLayout.hide()
                    retryButton.hide()
                    progressBar.hide()
                }
                isFailed -> {
                    progressLayout.show()
                    retryButton.show()
                    progressBar.hide()
                }
                else -> {
                    progressLayout.show()
                    progressBar.show()
                    retryButton.hide()
                }
            }
            retryButton.setOnClickListener { retryLoadMore(this, this@FollowRequestsAdapter, it) }
        }

        private fun retryLoadMore(holder: LoadingViewHolder, adapter: FollowRequestsAdapter, view: View) {
            holder.listener.loadMoreFollowRequests()
            // Clearing the flag and rebinding the footer swaps the retry button back to the
            // spinner; dataProvider.size is the footer's position.
            adapter.isFailed = false
            adapter.notifyItemChanged(adapter.dataProvider.size)
        }
    }

    /**
     * Callbacks the host implements for paging, accepting, declining and profile navigation.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun loadMoreFollowRequests()
        fun onRequestAccepted(followRequest: FollowRequest, position: Int)
        fun onRequestDeclined(followRequest: FollowRequest, logPos: Int)
        fun onUserClicked(id: String?, username: String?, picture: String?, name: String?)
    }

    companion object {
        const val FOLLOW_REQUEST_VIEW_TYPE = 0
        const val LOADING_VIEW_TYPE = 1
    }
}
