/*
 * Feeds a recycler list of preview images for followed content. It holds a list of content paths
 * and shows one message row when that list is null or empty. Otherwise it shows post rows whose
 * images load from full content URLs through imageRequestManager. checkAndResetAdapter replaces
 * the list only when given a different instance, and reset wraps that swap in the base adapter's
 * checkForChangesAndNotify. Holders are chosen by view type.
 */
package com.drarotor.pasaj.explore

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.databinding.ExploreFollowingsPostItemBinding
import com.drarotor.pasaj.databinding.ExploreMessageItemBinding
import com.drarotor.pasaj.util.Config

class ExploreFollowingContentAdapter(
    listener: Listener
) : BaseModeledRecyclerAdapter<ExploreFollowingContentAdapter.Listener, BaseViewHolder<*>, String>(
    listener
) {

    companion object {
        const val VIEW_TYPE_POST = 0
        const val VIEW_TYPE_MESSAGE = 1
    }

    /**
     * Null until the first reset. Null and empty are treated the same and both select the message
     * row.
     */
    private var dataProvider: ArrayList<String>? = null

    /**
     * Compares by reference, so passing the same list instance after changing it in place does not
     * trigger a reset.
     */
    fun checkAndResetAdapter(posts: ArrayList<String>) {
        if (dataProvider !== posts) reset(posts)
    }

    /**
     * Any non-empty list yields exactly 4 rows, whatever its size. A null or empty list yields 1.
     */
    override fun getItemCount() = if (dataProvider.isNullOrEmpty()) 1 else 4

    /**
     * Every position gets the same type, so message rows and post rows never appear together.
     */
    override fun getItemViewType(position: Int) = if (dataProvider.isNullOrEmpty()) VIEW_TYPE_MESSAGE else VIEW_TYPE_POST

    override fun getList() = dataProvider

    fun reset(posts: ArrayList<String>) {
        // The old and new lists are compared by the base adapter around the swap.
        checkForChangesAndNotify { dataProvider = posts }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The cast depends on onCreateViewHolder creating a PostViewHolder for every type other
        // than VIEW_TYPE_MESSAGE.
        if(holder.itemViewType == VIEW_TYPE_MESSAGE) holder.bindView()
        else (
                holder as PostViewHolder
            ).bindView(getItem(position))
    }

    /**
     * Any view type other than VIEW_TYPE_MESSAGE falls through to a post holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> = when(viewType) {
        VIEW_TYPE_MESSAGE -> MessageViewHolder(parent, listener)
        else -> PostViewHolder(parent, listener)
    }

    class PostViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<ExploreFollowingsPostItemBinding, Listener>(
        ExploreFollowingsPostItemBinding.inflate(parent.getInflater(), parent, false), listener
    ) {
        /**
         * A null path passes null to load instead of a URL. A surface-coloured placeholder is set
         * in either case.
         */
        fun bindView(path: String?) {
            super.bindView()
            with (binding) {
                imageRequestManager
                    .load(path?.let { Endpoints.toFullContentUrl(it) })
                    .placeholder(ColorDrawable(Config.getColor(context, R.color.colorSurface)))
                    .into(preview)
            }
        }

        /**
         * Clears the preview's image request when the holder is recycled, before it is reused for
         * another position.
         */
        override fun recycleView() {
            super.recycleView()
            imageRequestManager.clear(binding.preview)
        }
    }

    class MessageViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<ExploreMessageItemBinding, Listener>(
        ExploreMessageItemBinding.inflate(parent.getInflater(), parent, false), listener
    ) {
        /**
         * The text is set once at creation because this row never binds any item data.
         */
        init {
            binding.message.setTextRes(R.string.you_are_not_following_anyone)
        }
    }

    interface Listener : BaseRecyclerAdapterListener
}
