/*
 * RecyclerView adapter for a fixed three-cell strip of a suggested user's latest post images.
 * reset swaps in a new post list and snapshots the view types and items before and after the swap.
 * It hands both snapshots to UniversalDiffUtil and dispatches the resulting updates. Each holder
 * loads the post's full picture with a surface-colour placeholder, and clears that image when the
 * holder is recycled.
 */
package com.drarotor.pasaj.profile.friend.suggestion

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.BatchPostLikeBountyUsersPostItemBinding
import com.drarotor.pasaj.model.user.suggestion.LatestPost
import com.drarotor.pasaj.util.Config

class SimpleLatestUserPostsAdapter(listener: SimpleLatestUserPostsAdapter.Listener) :
    BaseModeledRecyclerAdapter<SimpleLatestUserPostsAdapter.Listener, SimpleLatestUserPostsAdapter.PostViewHolder, LatestPost>(listener) {
    override fun getList(): ArrayList<LatestPost>? {
        return dataProvider
    }

    override fun getItemCount(): Int {
        // The count is always three, whatever the list size, so positions past the end of the list
        // have no post to bind.
        return 3
    }

    private var dataProvider: ArrayList<LatestPost>? = null

    /**
     * With the count fixed at three, both snapshots hold three entries; for example, going from
     * one post to two changes only position 1, from NonDataItem to the new post.
     */
    fun reset(posts: ArrayList<LatestPost>) {
        // snapshot of the current items, missing positions are marked as non-data items
        val oldCount: Int = itemCount
        val oldTypes = ArrayList<Int>(oldCount)
        val oldData = ArrayList<Any>(oldCount)
        val oldList = getList()
        for (position in 0 until oldCount) {
            oldTypes.add(getItemViewType(position))
            oldData.add(oldList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }

        // The list is swapped between the two snapshot loops so the diff compares the old contents
        // with the new.
        dataProvider = posts

        val newCount: Int = itemCount
        val newTypes = ArrayList<Int>(newCount)
        val newData = ArrayList<Any>(newCount)
        val newList = getList()
        for (position in 0 until newCount) {
            newTypes.add(getItemViewType(position))
            newData.add(newList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }

        // Passing false turns off move detection, since positions are fixed slots.
        val result = DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(oldCount, oldTypes, oldData, newCount, newTypes, newData),
            false
        )
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        return PostViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        holder.bindView(getItem(position))
    }


    interface Listener : BaseRecyclerAdapterListener


    class PostViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BatchPostLikeBountyUsersPostItemBinding, Listener>(
        BatchPostLikeBountyUsersPostItemBinding.inflate(parent.inflater, parent, false),
        listener
    ) {
        override fun recycleView() {
            super.recycleView()
            // Clearing the image request on binding.image keeps a recycled holder from later
            // showing the previous post's picture.
            imageRequestManager.clear(binding.image)
        }

        /**
         * A null post passes null to load, so only the placeholder colour is set.
         */
        fun bindView(post: LatestPost?) {
            super.bindView()
            imageRequestManager
                .load(post?.pictureFull)
                .placeholder(ColorDrawable(Config.getColor(context, R.color.colorSurface)))
                .into(binding.image)
        }
    }
}
