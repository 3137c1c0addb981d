/*
 * Lays out the rewarding-posts timeline with a fixed description row at position 1, ahead of the
 * posts, and uses its own footer and description holders. Positions stay consistent because every
 * data index is shifted by two, one row is added to the base count, and position 1 maps to the
 * description view type. Binding runs the base binding first, then turns off sponsored-post view
 * notification on photo posts.
 */
package com.drarotor.pasaj.content.view.post.rewarding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.timeline.TimelineAdapter
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.RewardingPostsDescriptionItemBinding
import com.drarotor.pasaj.model.timeline.RewardingPostsTimeline

class RewardingPostsAdapter(listener: Listener) : TimelineAdapter<RewardingPostsTimeline, RewardingPostsAdapter.Listener>(listener) {
    /**
     * Posts start at adapter position 2, and getIndex and getPosition convert with this shift. For
     * example, position 5 is index 3, and index 0 is position 2.
     */
    override val indexedItemsPositionShift: Int
        get() = 2

    override fun getItemCount(): Int {
        // Adds one row beyond what the base counts, for the description at position 1.
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> super.getItemViewType(position)
            1 -> VIEW_TYPE_DESCRIPTION
            else -> super.getItemViewType(position)
        }
    }

    override fun getIndex(position: Int): Int {
        return position - indexedItemsPositionShift
    }

    override fun getPosition(index: Int): Int {
        return indexedItemsPositionShift + index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out BaseRecyclerAdapterListener> {
        return when (viewType) {
            // footer loading item
            11 -> FooterLoadingViewHolder(parent.inflater.inflate(R.layout.rewarding_posts_footer_item, parent, false),listener)
            // Only position 1 produces this view type in getItemViewType.
            VIEW_TYPE_DESCRIPTION -> DescriptionViewHolder(RewardingPostsDescriptionItemBinding.inflate(parent.inflater, parent, false),listener)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is TimelineAdapter<*, *>.PhotoPostViewHolder<*>) holder.setNotifySponsoredPostViews(false)
        // The cast holds because onCreateViewHolder creates only DescriptionViewHolder for this
        // view type.
        if (holder.itemViewType == VIEW_TYPE_DESCRIPTION) (holder as DescriptionViewHolder).bindView()
    }

    class FooterLoadingViewHolder(itemView: View, listener: Listener) : TimelineAdapter.FooterLoadingViewHolder<Listener>(itemView,listener) {

        private val messageText: TextView = itemView.findViewById(R.id.message)

        override fun bindView(noMoreData: Boolean, reachedMax: Boolean, failedLoading: Boolean) {
            super.bindView(noMoreData, reachedMax, failedLoading)
            messageText?.apply {
                // The message shows only when the list reached its maximum and loading failed. If
                // either flag is false, it is hidden.
                if (reachedMax && failedLoading) {
                    messageText.setText(R.string.no_rewarding_posts_found_try_again_later)
                    show()
                } else hide()
            }
        }

    }

    class DescriptionViewHolder(itemBinding: RewardingPostsDescriptionItemBinding, listener: Listener) : BaseBindingViewHolder<RewardingPostsDescriptionItemBinding, Listener>(itemBinding, listener) {

        override fun bindView() {
            super.bindView()
            binding.description.setText(R.string.rewarding_posts_description)
        }

    }

    interface Listener: TimelineAdapter.Listener

    companion object {
        /**
         * This must differ from every base view type. Otherwise onCreateViewHolder would give a
         * base row the description holder.
         */
        private const val VIEW_TYPE_DESCRIPTION = 4
    }
}
