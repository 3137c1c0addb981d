/*
 * Shows leaderboards in a RecyclerView, with a fixed description row at position 0 and one row per
 * leaderboard digest after it. Data comes from a BingoLeaderboards object set through
 * resetAdapter. That method takes snapshots of view types and items before and after the swap, and
 * DiffUtil dispatches the changes. updateTimers sends a "timer" payload, so the partial
 * onBindViewHolder rebinds only the hint text. Full binds set the icon, title, prize, rank and
 * click handling.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.WrongwayLeaderboardItemBinding
import com.drarotor.pasaj.databinding.WrongwayLeaderboardsDescriptionItemBinding
import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardPlayerRank
import com.drarotor.pasaj.util.Config

class WrongWayLeaderboardsAdapter(listener: Listener) :
    BaseModeledRecyclerAdapter<WrongWayLeaderboardsAdapter.Listener, BaseViewHolder<*>, TriviaLeaderboardDigest>(listener) {

    companion object {
        const val VIEW_TYPE_DESCRIPTION = 0
        const val VIEW_TYPE_LEADERBOARD = 1
    }

    /**
     * The description row takes one slot ahead of the data. With three leaderboards getItemCount
     * returns 4, and with no data it returns 1.
     */
    override val indexedItemsPositionShift: Int get() = 1
    override fun getItemCount(): Int = indexedItemsPositionShift + (getList()?.size ?: 0)

    /**
     * Only position 0 is the description, and every other position is a leaderboard row.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> VIEW_TYPE_DESCRIPTION
        else -> VIEW_TYPE_LEADERBOARD
    }

    /**
     * This stays null until the first resetAdapter call, so the list shows only the description
     * row until then.
     */
    private var dataProvider: BingoLeaderboards? = null
    override fun getList(): ArrayList<TriviaLeaderboardDigest>? = dataProvider?.leaderboards

    /**
     * Replaces the data in the adapter to the new given data properties
     */
    fun resetAdapter(leaderboards: BingoLeaderboards) {
        // The old state must be captured before dataProvider is replaced, because itemCount,
        // getItemViewType and getList all read from it.
        val oldItemCount = itemCount
        val oldViewTypes = ArrayList<Int>(oldItemCount); val oldItems = ArrayList<Any>(oldItemCount)
        val oldList = getList()
        for (position in 0 until oldItemCount) {
            oldViewTypes.add(getItemViewType(position))
            // An index outside the list, or a null entry, is recorded as NonDataItem, so both
            // snapshots line up position by position for the diff.
            oldItems.add(oldList?.let { items -> toIndex(position).let { if (it in 0 until items.size) items[it] ?: NonDataItem else NonDataItem } } ?: NonDataItem)
        }

        dataProvider = leaderboards

        val newItemCount = itemCount
        val newViewTypes = ArrayList<Int>(newItemCount); val newItems = ArrayList<Any>(newItemCount)
        val newList = getList()
        for (position in 0 until newItemCount) {
            newViewTypes.add(getItemViewType(position))
            newItems.add(newList?.let { items -> toIndex(position).let { if (it in 0 until items.size) items[it] ?: NonDataItem else NonDataItem } } ?: NonDataItem)
        }

        // The false argument turns off move detection, so DiffUtil reports only inserts, removals
        // and changes. These are dispatched to this adapter instead of a full refresh.
        DiffUtil.calculateDiff(UniversalDiffUtil(oldItemCount, oldViewTypes, oldItems, newItemCount, newViewTypes, newItems), false).dispatchUpdatesTo(this)
    }

    fun updateTimers() {
        // This covers every data row, starting at the position of the first leaderboard. With five
        // leaderboards it marks five rows with the "timer" payload, which the partial
        // onBindViewHolder handles.
        notifyItemRangePartiallyChanged(toPosition(0), getList()?.size ?: 0, "timer")
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_DESCRIPTION -> (holder as DescriptionViewHolder).bindView()
            else -> (holder as LeaderboardViewHolder).bindView(requireItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> {
        return when (viewType) {
            VIEW_TYPE_DESCRIPTION -> DescriptionViewHolder(parent, listener)
            else -> LeaderboardViewHolder(parent, listener)
        }
    }

    /**
     * Returns true only when a LeaderboardViewHolder gets the "timer" action. Any other action or
     * holder type returns false.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?): Boolean {
        if (holder is LeaderboardViewHolder) {
            when (action) {
                "timer" -> holder.updateTimer(requireItem(position))
                else -> return false
            }
            return true
        }

        return false
    }

    class DescriptionViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<WrongwayLeaderboardsDescriptionItemBinding, Listener>(WrongwayLeaderboardsDescriptionItemBinding.inflate(parent.inflater, parent, false), listener)

    class LeaderboardViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<WrongwayLeaderboardItemBinding, Listener>(WrongwayLeaderboardItemBinding.inflate(parent.inflater, parent, false), listener) {
        fun bindView(model: TriviaLeaderboardDigest) {
            super.bindView()
            binding.apply {
                imageRequestManager.load(model.getIconFull()).into(icon)
                title.text = model.title.toLocalized()
                if (model.hasPrize) prize.show() else prize.hide()
                updateTimer(model)
                rank.apply {
                    // LAST shows a fixed label. Any other rank shows its numericalValue formatted
                    // with separateBy3Digits.
                    if (model.playerRank == TriviaLeaderboardPlayerRank.LAST) setTextRes(R.string.last_rank)
                    else text = string(R.string.rank_count, model.playerRank.numericalValue.separateBy3Digits())
                }
                // The click listener is set again on each bind, so a recycled row reports the
                // digest it currently shows.
                root.setOnClickListener { listener.onLeaderboardClicked(model) }
            }
        }

        fun updateTimer(model: TriviaLeaderboardDigest) {
            // While time remains, this shows the count-remaining string, built with
            // Config.getDescriptivePreciseTime and an argument of 2. Otherwise it falls back to
            // the digest's localized hint.
            binding.hint.text = model.remainingSeconds.let { remainingSeconds ->
                if (remainingSeconds.hasLeft())
                    string(R.string.count_remaining, Config.getDescriptivePreciseTime(context, remainingSeconds.remainingSeconds, 2))
                else model.hint.toLocalized()
            }
        }
    }

    /**
     * The host implements this to receive clicks on leaderboard rows.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onLeaderboardClicked(digest: TriviaLeaderboardDigest)
    }
}
