/*
 * Lists leaderboard digests under a single description row: position 0 always holds the
 * description view, and every later position shows one digest. resetAdapter swaps in a new list
 * and dispatches a DiffUtil result instead of a full refresh. updateTimers triggers a partial
 * rebind carrying the "timer" action, which the action-based onBindViewHolder turns into a
 * hint-only update. A click on a row is forwarded to the Listener with that row's digest.
 */
package com.drarotor.pasaj.games.ludo.leaderboards

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.getSize
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setBackgroundTint
import com.drarotor.pasaj.component.setStroke
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.LudoLeaderboardItemBinding
import com.drarotor.pasaj.databinding.LudoLeaderboardsDescriptionItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardPlayerRank
import com.drarotor.pasaj.util.Config
import java.util.Locale

class LudoLeaderboardsAdapter(listener: Listener) :
    BaseModeledRecyclerAdapter<LudoLeaderboardsAdapter.Listener, BaseViewHolder<*>, TriviaLeaderboardDigest>(
        listener
    ) {
    /**
     * There is one leading non-data row, so getItemCount adds one row and getItemViewType treats
     * only position 0 as the description.
     */
    override val indexedItemsPositionShift: Int get() = 1

    override fun getItemCount(): Int {
        // Example: three digests give four rows, and an empty list still gives one row, the
        // description.
        return indexedItemsPositionShift + getSize(dataProvider)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_DESCRIPTION else VIEW_TYPE_LEADERBOARD
    }

    override fun getList(): ArrayList<TriviaLeaderboardDigest>? = dataProvider

    /**
     * Keeps the passed list object itself, not a copy. Both snapshots record a view type and an
     * item for each position, using NonDataItem wherever the position has no list entry, so the
     * diff can tell the description row apart from digests.
     */
    fun resetAdapter(leaderboards: ArrayList<TriviaLeaderboardDigest>) {
        // Snapshot the items before and after the change so the difference can be dispatched
        val oldItemCount = itemCount
        // These are captured before dataProvider is replaced, because itemCount, getItemViewType
        // and getList all read the current list.
        val oldViewTypes = ArrayList<Int>(oldItemCount)
        val oldItems = ArrayList<Any>(oldItemCount)
        val oldList = getList()
        for (position in 0 until oldItemCount) {
            oldViewTypes.add(getItemViewType(position))
            oldItems.add(
                oldList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem
            )
        }
        dataProvider = leaderboards
        val newItemCount = itemCount
        val newViewTypes = ArrayList<Int>(newItemCount)
        val newItems = ArrayList<Any>(newItemCount)
        val newList = getList()
        for (position in 0 until newItemCount) {
            newViewTypes.add(getItemViewType(position))
            newItems.add(
                newList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem
            )
        }
        // With move detection off (false), a reordered digest is reported as a removal plus an
        // insertion rather than as a move.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(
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
        // Covers every digest row but not the description. The "timer" action must match the
        // string checked in the action-based onBindViewHolder for the hint-only refresh to run.
        notifyItemRangePartiallyChanged(toPosition(0), getSize(dataProvider), "timer")
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        if (holder.itemViewType == VIEW_TYPE_DESCRIPTION) {
            (holder as DescriptionViewHolder).bindView()
        } else {
            (holder as LeaderboardViewHolder).bindView(
                dataProvider!![toIndex(position)]
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<out ViewBinding, Listener> {
        return if (viewType == VIEW_TYPE_DESCRIPTION) DescriptionViewHolder(
            parent,
            listener
        ) else LeaderboardViewHolder(parent, listener)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
        action: String,
        vararg data: Any?
    ): Boolean {
        // Returning true marks the partial bind as handled; any other holder or action returns
        // false.
        if (holder is LeaderboardViewHolder && action == "timer") {
            holder.updateTimer(dataProvider!![toIndex(position)])
            return true
        }
        return false
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onLeaderboardClicked(digest: TriviaLeaderboardDigest)
    }

    class LeaderboardViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<LudoLeaderboardItemBinding, Listener>(
            LudoLeaderboardItemBinding.inflate(
                parent.getInflater(),
                parent,
                false
            ), listener
        ) {
        /**
         * The hint is set through updateTimer, so full and partial binds apply the same text rule.
         * The click listener is reattached with this row's model on every bind, so a recycled
         * holder reports its current digest.
         */
        fun bindView(model: TriviaLeaderboardDigest) {
            super.bindView()
            imageRequestManager.load(model.getIconFull()).into(binding.icon)
            binding.title.text = model.title.toLocalized()
            val prize = binding.prize
            if (model.hasPrize) prize.show() else prize.hide()
            updateTimer(model)
            val rank = binding.rank
            // The LAST rank shows the localized "last" string; any other rank shows numericalValue
            // grouped by three digits in the device locale.
            if (model.playerRank == TriviaLeaderboardPlayerRank.LAST) rank.setTextRes(R.string.last) else rank.setText(
                Config.separateCurrencyByThreeDigits(
                    Locale.getDefault(),
                    model.playerRank.numericalValue
                )
            )
            rank.setBackgroundTint(model.colorInt)
            // The stroke is the row color moved 25% toward white; for example, pure red 0xFFFF0000
            // becomes about 0xFFFF3F3F.
            rank.setStroke(
                ColorUtils.blendARGB(
                    model.colorInt,
                    Color.WHITE,
                    .25f
                )
            )
            binding.clickableView.setOnClickListener { listener.onLeaderboardClicked(model) }
        }

        fun updateTimer(model: TriviaLeaderboardDigest) {
            val remainingSeconds = model.remainingSeconds
            // When hasLeft() is false, the static hint is shown. Otherwise count_remaining is
            // filled with the precise remaining time, formatted with 2 as the final argument.
            binding.hint.text = if (!remainingSeconds.hasLeft()) model.hint.toLocalized() else string(
                R.string.count_remaining,
                Config.getDescriptivePreciseTime(
                    context,
                    remainingSeconds.remainingSeconds,
                    2
                )
            )
        }
    }

    class DescriptionViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<LudoLeaderboardsDescriptionItemBinding, Listener>(
            LudoLeaderboardsDescriptionItemBinding.inflate(
                parent.getInflater(),
                parent,
                false
            ),
            listener
        ) {
        override fun bindView() {
            super.bindView()
            // The description text is fixed, so this row needs no model.
            binding.description.setTextRes(R.string.ludo_leaderboards_description)
        }
    }

    /**
     * Null until resetAdapter is first called; both onBindViewHolder overloads assert it is
     * non-null for digest rows.
     */
    private var dataProvider: ArrayList<TriviaLeaderboardDigest>? = null

    companion object {
        const val VIEW_TYPE_DESCRIPTION = 0
        const val VIEW_TYPE_LEADERBOARD = 1
    }
}
