/*
 * Fills a RecyclerView with castle invasions, one numbered row per item, showing the invading
 * player's name and avatar. The adapter keeps the current list and swaps it wholesale through
 * resetAdapter, which diffs old against new to emit item-level change events. Each holder derives
 * its row number and background tint from its adapter position. Tapping a row sends that row's
 * player to the listener.
 */
package com.drarotor.pasaj.games.castle.game

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.setBackgroundTintRes
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.databinding.CastleInvasionListItemBinding
import com.drarotor.pasaj.model.games.castle.CastlePlayer
import com.drarotor.pasaj.model.games.castle.InvasionsItem
import com.drarotor.pasaj.util.DrawableBuilder

/**
 * Shows the list of castle invasions, one row per invading player.
 */
class InvasionCountAdapter(listener: Listener): BaseRecyclerAdapter<InvasionCountAdapter.Listener, InvasionCountAdapter.InvasionCountViewHolder>(listener){

    /**
     * Starts empty, so getItemCount is 0 until the first resetAdapter call, and the list is
     * replaced as a whole, never edited in place.
     */
    private var dataProvider:List<InvasionsItem> = mutableListOf()

    override fun getItemCount() = dataProvider.size

    /**
     * Runs the diff synchronously on the calling thread with move detection off, so reorders
     * appear as removals plus insertions; the list is swapped in only after the updates are
     * dispatched.
     */
    fun resetAdapter(data: List<InvasionsItem>){
        DiffUtil.calculateDiff(InvasionListDiffCallback(dataProvider, data), false)
            .dispatchUpdatesTo(this)
        dataProvider = data
    }

    interface Listener: BaseRecyclerAdapterListener {
        fun openUser(castlePlayer: CastlePlayer)
    }

    /**
     * Every row uses the same layout, so viewType is ignored and each holder gets the adapter's
     * listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = InvasionCountViewHolder(parent, listener)

    override fun onBindViewHolder(holder: InvasionCountViewHolder, position: Int) {
        // Only the item's castlePlayer reaches the holder; the row number comes from the holder's
        // own position.
        holder.bindView(dataProvider[position].castlePlayer)
    }

    /**
     * Holder for a single invading player row.
     */
    class InvasionCountViewHolder(parent: ViewGroup, listener: Listener): BaseBindingViewHolder<CastleInvasionListItemBinding, Listener>(
        CastleInvasionListItemBinding.inflate(parent.getInflater(), parent, false), listener){

        fun bindView(item: CastlePlayer){
            with(binding){
                    // Numbers are one-based and localized, so position 0 shows as 1 and position 4
                    // as 5.
                    row.text = "${(absoluteAdapterPosition+1)}".toLocalized()
                    // Even positions, which are rows 1, 3, 5 and so on, get color_on_dark_2, and
                    // odd positions get color_on_dark_1, giving alternating stripes.
                    if (absoluteAdapterPosition % 2 == 0) {
                        bgParent.setBackgroundTintRes(R.color.color_on_dark_2)
                    } else {
                        bgParent.setBackgroundTintRes(R.color.color_on_dark_1)
                    }
                    // The click captures this bind's item, so a recycled holder reports the player
                    // it currently shows.
                    bgParent.setOnClickListener {
                        listener.openUser(item)
                    }
                    tvCastleName.text=item.name
                    // Used only when the player has no picture.
                    val fallback = DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder)

                   val url=item.picture
                if (url.isNullOrBlank()) {
                    // A load still pending from the row's earlier player is cancelled first.
                    imageRequestManager.clear(avatar)
                    avatar.setImageDrawable(fallback)
                } else {
                    // A non-blank picture is loaded from the address built by
                    // Endpoints.bindContent at top priority; DiskCacheStrategy.DATA caches the
                    // fetched source data on disk, and the placeholder shows until the image
                    // arrives.
                    imageRequestManager.load(Endpoints.bindContent(url))
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                        .into(avatar)
                }
                }
        }
    }

        /**
         * Compares the adapter's current list with an incoming one; DiffUtil calls these methods
         * only with indices inside each list's size.
         */
        class InvasionListDiffCallback(
            private val oldData: List<InvasionsItem>,
            private val newData: List<InvasionsItem>
        ) : DiffUtil.Callback() {

            /**
             * Identity here is full equality of the items, while the content check compares
             * castlePlayer.sId and the position, since a row's number and tint follow its position.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldData[oldItemPosition]== newData[newItemPosition]
            }

            /**
             * Example: if the same player moves from position 2 to 3, the items still match but
             * the contents differ, so that row is rebound with its new number and tint.
             */
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItemPosition == newItemPosition && oldData[oldItemPosition].castlePlayer.sId == newData[newItemPosition].castlePlayer.sId
            }

            override fun getOldListSize() = oldData.size

            override fun getNewListSize() = newData.size
        }
}
