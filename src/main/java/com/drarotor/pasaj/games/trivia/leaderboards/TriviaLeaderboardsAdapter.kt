/*
 * Lists trivia leaderboards in a RecyclerView, with one description header at position 0 and one
 * row per TriviaLeaderboardDigest after it. indexedItemsPositionShift offsets positions from list
 * indices, and toIndex and toPosition convert between the two. resetAdapter swaps the whole list
 * and dispatches a DiffUtil result. updateTimers sends a "timer" payload that only rewrites each
 * row's hint text. Row clicks go to Listener.onLeaderboardClicked.
 */
package com.drarotor.pasaj.games.trivia.leaderboards

import android.view.ViewGroup

import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.getSize
import com.drarotor.pasaj.component.setCardBackgroundColorInt
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.TriviaLeaderboardItemBinding
import com.drarotor.pasaj.databinding.TriviaLeaderboardsDescriptionItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardPlayerRank
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder

import java.util.Locale

class TriviaLeaderboardsAdapter(listener: Listener, private val isRecord: Boolean) : BaseModeledRecyclerAdapter<TriviaLeaderboardsAdapter.Listener, BaseViewHolder<*>, TriviaLeaderboardDigest>(listener) {
    companion object {
        const val VIEW_TYPE_DESCRIPTION = 0
        const val VIEW_TYPE_LEADERBOARD = VIEW_TYPE_DESCRIPTION + 1
    }

    interface Listener: BaseRecyclerAdapterListener {
        fun onLeaderboardClicked(digest: TriviaLeaderboardDigest)
    }

    /**
     * This stays null until the first resetAdapter. Both bind paths use !! on it, so leaderboard
     * rows may only be bound after data is set.
     */
    private var dataProvider: ArrayList<TriviaLeaderboardDigest>? = null

    /**
     * A shift of 1 reserves position 0 for the header; with three digests, getItemCount returns 4.
     */
    override val indexedItemsPositionShift = 1

    override fun getItemCount() = indexedItemsPositionShift + dataProvider.getSize()

    /**
     * Only position 0 is the header; every other position is a leaderboard row.
     */
    override fun getItemViewType(position: Int) = if (position == 0) VIEW_TYPE_DESCRIPTION else VIEW_TYPE_LEADERBOARD

    override fun getList() = dataProvider

    fun resetAdapter(leaderboards: ArrayList<TriviaLeaderboardDigest>) {
        // Snapshot view types and items before and after swapping the data so DiffUtil can dispatch the changes
        val oldItemCount = itemCount
        val oldViewTypes = ArrayList<Int>(oldItemCount)
        val oldItems = ArrayList<Any>(oldItemCount)
        val oldList = getList()
        for (position in 0 until oldItemCount) {
            oldViewTypes.add(getItemViewType(position))
            // The header position has no digest, so its slot is filled with the NonDataItem
            // placeholder for the diff.
            oldItems.add(oldList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // The swap must happen between the two snapshots, because itemCount and getList read
        // dataProvider.
        dataProvider = leaderboards
        val newItemCount = itemCount
        val newViewTypes = ArrayList<Int>(newItemCount)
        val newItems = ArrayList<Any>(newItemCount)
        val newList = getList()
        for (position in 0 until newItemCount) {
            newViewTypes.add(getItemViewType(position))
            newItems.add(newList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Move detection is off. The diff is dispatched only after dataProvider holds the new
        // list, so any rebinds it triggers read the new digests.
        DiffUtil.calculateDiff(BaseModeledRecyclerAdapter.UniversalDiffUtil(oldItemCount, oldViewTypes, oldItems, newItemCount, newViewTypes, newItems), false).dispatchUpdatesTo(this)
    }

    /**
     * The range starts at the first data position and spans the list size, so the header never
     * receives the "timer" payload.
     */
    fun updateTimers() = notifyItemRangePartiallyChanged(toPosition(0), dataProvider.getSize(), "timer")

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The header only needs isRecord to choose between the record and regular description
        // text.
        if (holder.itemViewType == VIEW_TYPE_DESCRIPTION) (holder as DescriptionViewHolder).bindView(isRecord)
        else (holder as LeaderboardViewHolder).bindView(dataProvider!![toIndex(position)])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> {
        return if (viewType == VIEW_TYPE_DESCRIPTION) DescriptionViewHolder(parent, listener)
        else LeaderboardViewHolder(parent, listener)
    }

    /**
     * Only "timer" on a leaderboard holder is handled; any other holder or action returns false,
     * reporting the payload as not handled.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?): Boolean {
        if (holder is LeaderboardViewHolder && action == "timer") {
            holder.updateTimer(dataProvider!![toIndex(position)])
            return true
        }
        return false
    }

    class DescriptionViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<TriviaLeaderboardsDescriptionItemBinding, Listener>(TriviaLeaderboardsDescriptionItemBinding.inflate(parent.getInflater(), parent, false), listener) {
        fun bindView(isRecord: Boolean) {
            super.bindView()
            binding.description.setTextRes(if (isRecord) R.string.trivia_record_leaderboards_description else R.string.trivia_leaderboards_description)
        }
    }

    class LeaderboardViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<TriviaLeaderboardItemBinding, Listener>(TriviaLeaderboardItemBinding.inflate(parent.getInflater(), parent, false), listener) {
        fun bindView(model: TriviaLeaderboardDigest) {
            super.bindView()
            binding.apply {
                // The card color blends 15% of the digest's color into the primary color.
                container.setCardBackgroundColorInt(ColorUtils.blendARGB(R.color.colorPrimary.toColorInt(binding.getContext()), model.colorInt, 0.15f))
                imageRequestManager.load(model.getIconFull()).into(binding.icon)
                title.text = model.title.toLocalized()
                updateTimer(model)
                rank.apply {
                    // The LAST rank shows a text label instead of a number; every other rank shows
                    // its numericalValue with digit grouping.
                    if (model.playerRank == TriviaLeaderboardPlayerRank.LAST) setTextRes(R.string.last)
                    else text = Config.separateCurrencyByThreeDigits(Locale.getDefault(), model.playerRank.numericalValue)
                    background = DrawableBuilder.gradient().color(model.colorInt).startCornersDp(12f).build()
                }
                // The click passes the digest that was captured when this row was bound.
                clickableView.setOnClickListener { listener.onLeaderboardClicked(model) }
            }
        }

        /**
         * Both a full bind and the "timer" payload use this method, so the hint text is produced
         * in one place.
         */
        fun updateTimer(model: TriviaLeaderboardDigest) {
            val remainingSeconds = model.remainingSeconds
            // While time remains, the hint shows the remaining duration. Once it runs out, it
            // falls back to the digest's localized hint.
            binding.hint.text = if (remainingSeconds.hasLeft()) string(R.string.count_remaining, Config.getDescriptivePreciseTime(context, remainingSeconds.remainingSeconds, 2)) else model.hint.toLocalized()
        }
    }
}
