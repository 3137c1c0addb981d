/*
 * Renders a strip of exactly three post thumbnails for one suggested user from that user's latest
 * posts. Positions past the end of the list still get a row, bound with a null post, so no video
 * badge appears there. Images load through the listener-provided request manager and are cleared
 * when the row is recycled.
 */
package com.drarotor.pasaj.followings.suggestions.empty

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.databinding.FollowingsTimelineEmptySuggestionPostItemBinding
import com.drarotor.pasaj.model.content.MediaType
import com.drarotor.pasaj.model.user.suggestion.LatestPost
import com.drarotor.pasaj.util.Config

class LatestUserPostsAdapter(
    listener: Listener,
    private val dataProvider: List<LatestPost>
) : BaseRecyclerAdapter<LatestUserPostsAdapter.Listener, LatestUserPostsAdapter.PostViewHolder>(listener) {
    /**
     * Always three rows, whatever the list size: with one post, positions 1 and 2 are bound with
     * null.
     */
    override fun getItemCount(): Int = 3

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        return PostViewHolder(FollowingsTimelineEmptySuggestionPostItemBinding.inflate(parent.inflater, parent, false), listener)
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        holder.bindView(dataProvider.getOrNull(position))
    }

    class PostViewHolder(itemBinding: FollowingsTimelineEmptySuggestionPostItemBinding, listener: Listener) : BaseBindingViewHolder<FollowingsTimelineEmptySuggestionPostItemBinding, Listener>(itemBinding, listener) {
        init {
            itemBinding.image.apply {
                // Clips the image to the view's outline shape.
                clipToOutline = true
            }
        }

        fun bindView(post: LatestPost?) {
            super.bindView()
            val binding = binding

            // The placeholder uses the surface color and shows until the picture loads.
            imageRequestManager
                ?.load(post?.pictureFull)
                ?.placeholder(ColorDrawable(Config.getColor(context, R.color.colorSurface)))
                ?.into(binding.image)

            // Hidden for non-video posts and for empty positions with no post.
            binding.videoIndicator.setVisible(post?.type == MediaType.VIDEO)
        }

        override fun recycleView() {
            super.recycleView()
            with(binding) {
                // Clears the image request so a recycled row does not show a late image from its
                // previous post.
                imageRequestManager?.clear(image)
            }
        }
    }

    interface Listener : BaseRecyclerAdapterListener
}
