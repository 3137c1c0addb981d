/*
 * Renders bingo leaderboards as a list with a description row at position 0, followed by one row
 * per leaderboard digest from the current BingoLeaderboards. resetAdapter replaces the data and
 * dispatches DiffUtil updates computed from snapshots taken before and after the swap.
 * updateTimers sends a "timer" payload over the data rows, and the payload-aware bind routes it to
 * updateTimer so only the countdown hint is redrawn. Row clicks reach the Listener.
 */
package com.drarotor.pasaj.games.bingo.leaderboards

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.BingoLeaderboardItemBinding
import com.drarotor.pasaj.databinding.BingoLeaderboardsDescriptionItemBinding
import com.drarotor.pasaj.model.games.bingo.BingoLeaderboards
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardPlayerRank
import com.drarotor.pasaj.util.Config

class BingoLeaderboardsAdapter(listener: Listener) :
    BaseModeledRecyclerAdapter<BingoLeaderboardsAdapter.Listener, BaseViewHolder<*>, TriviaLeaderboardDigest>(
        listener
    ) {
    /**
     * Null until resetAdapter first assigns it; getList reads the leaderboards from it.
     */
    private var dataProvider: BingoLeaderboards? = null
    override val indexedItemsPositionShift = 1

    /**
     * The description row is counted on top of the data rows, so three leaderboards give an item
     * count of 4.
     */
    override fun getItemCount() = indexedItemsPositionShift + getList().size

    /**
     * Only position 0 is the description; every later position is a leaderboard row.
     */
    override fun getItemViewType(position: Int) =
        if (position == 0) VIEW_TYPE_DESCRIPTION else VIEW_TYPE_LEADERBOARD

    override fun getList() = dataProvider?.leaderboards

    fun resetAdapter(leaderboards: BingoLeaderboards) {
        // The old snapshot must be captured before dataProvider is replaced, because itemCount,
        // getItemViewType and getList all read the current data.
        val oldItemCount = itemCount
        val oldViewTypes = ArrayList<Int>(oldItemCount)
        val oldItems = ArrayList<Any>(oldItemCount)
        val list = getList()
        for (i in 0 until oldItemCount) {
            oldViewTypes += getItemViewType(i)
            // Positions with no list element, where getOrNull returns null for an out-of-range
            // index, get the NonDataItem placeholder so each snapshot has one entry per position.
            oldItems += if (list != null) list.getOrNull(toIndex(i)) ?: NonDataItem else NonDataItem
        }

        dataProvider = leaderboards
        val newItemCount = itemCount
        val newViewTypes = ArrayList<Int>(newItemCount)
        val newItems = ArrayList<Any>(newItemCount)
        val newList = this@BingoLeaderboardsAdapter.getList()
        for (i in 0 until newItemCount) {
            newViewTypes += getItemViewType(i)
            newItems += if (newList != null) {
                newList.getOrNull(toIndex(i)) ?: NonDataItem
            } else NonDataItem
        }
        // Move detection is off, so a leaderboard that changes position is reported as a removal
        // plus an insertion.
        DiffUtil.calculateDiff(
            UniversalDiffUtil(
                oldItemCount,
                oldViewTypes,
                oldItems,
                newItemCount,
                newViewTypes,
                newItems
            ),
            false
        ).dispatchUpdatesTo(this)
    }

    fun updateTimers() {
        // Covers getList().size positions from the first data row with the "timer" payload, which
        // the payload bind overload below handles.
        notifyItemRangePartiallyChanged(toPosition(0), getList().size, "timer")
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        if (holder.itemViewType == VIEW_TYPE_DESCRIPTION)
            (holder as DescriptionViewHolder).bindView()
        else
            (holder as LeaderboardViewHolder).bindView(requireItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> =
        if (viewType == VIEW_TYPE_DESCRIPTION) DescriptionViewHolder(parent, listener)
        else LeaderboardViewHolder(parent, listener)

    /**
     * Returns true only when the "timer" payload reaches a leaderboard row; any other holder or
     * action returns false and is not handled here.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
        action: String,
        vararg data: Any?
    ) = when {
        holder is LeaderboardViewHolder && action == "timer" -> {
            holder.updateTimer(requireItem(position))
            true
        }
        else -> false
    }

    class DescriptionViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BingoLeaderboardsDescriptionItemBinding, Listener>(
            BingoLeaderboardsDescriptionItemBinding.inflate(parent.inflater, parent, false),
            listener
        )

    class LeaderboardViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BingoLeaderboardItemBinding, Listener>(
            BingoLeaderboardItemBinding.inflate(parent.inflater, parent, false),
            listener
        ) {
        fun bindView(model: TriviaLeaderboardDigest) {
            super.bindView()
            with(binding) {
                imageRequestManager.load(model.getIconFull()).into(icon)
                title.text = model.title.toLocalized()
                if (model.hasPrize) prize.show() else prize.hide()
                // The hint line is shared with the timer refresh, so full binds and payload
                // refreshes produce the same text.
                updateTimer(model)
                rank.apply {
                    // The LAST rank gets a fixed string; any other rank shows its numeric value
                    // with digits grouped in threes.
                    if (model.playerRank == TriviaLeaderboardPlayerRank.LAST)
                        setTextRes(R.string.last_rank)
                    else
                        text = string(R.string.rank_count, model.playerRank.numericalValue.separateBy3Digits())
                }
                root.setOnClickListener { listener.onLeaderboardClicked(model) }
            }
        }

        fun updateTimer(model: TriviaLeaderboardDigest) {
            // While time remains, the hint shows the remaining time formatted by Config; once it
            // has run out, the leaderboard's own hint text is shown instead.
            binding.hint.text = model.remainingSeconds.let {
                if (it.hasLeft())
                    string(R.string.count_remaining, Config.getDescriptivePreciseTime(context, it.remainingSeconds, 2))
                else model.hint.toLocalized()
            }
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onLeaderboardClicked(leaderboard: TriviaLeaderboardDigest)
    }

    companion object {
        const val VIEW_TYPE_DESCRIPTION = 0
        const val VIEW_TYPE_LEADERBOARD = 1
    }
}
