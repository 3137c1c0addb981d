/*
 * Shows the Snakes leaderboards in a RecyclerView, with one description row at position 0 and one
 * row for each TriviaLeaderboardDigest in the current SnakesLeaderboards. resetAdapter swaps in
 * new data through checkForChangesAndNotify. updateTimers triggers partial rebinds tagged "timer",
 * which refresh only the hint text of each leaderboard row instead of binding it again in full.
 * Clicks on a row go to the Listener.
 */
package com.drarotor.pasaj.games.snakes.leaderboards

import android.view.ViewGroup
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
import com.drarotor.pasaj.databinding.SnakesLeaderboardItemBinding
import com.drarotor.pasaj.databinding.SnakesLeaderboardsDescriptionItemBinding
import com.drarotor.pasaj.model.games.snakes.SnakesLeaderboards
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardPlayerRank
import com.drarotor.pasaj.util.Config

class SnakesLeaderboardsAdapter(listener: Listener) :
    BaseModeledRecyclerAdapter<SnakesLeaderboardsAdapter.Listener, BaseViewHolder<*>, TriviaLeaderboardDigest>(
        listener
    ) {
    /**
     * Holds the latest leaderboards; it stays null until resetAdapter is first called, and getList
     * then returns null.
     */
    private var dataProvider: SnakesLeaderboards? = null

    // Dispatches the diff between the items before and after the data change
    fun resetAdapter(leaderboards: SnakesLeaderboards) {
        checkForChangesAndNotify { dataProvider = leaderboards }
    }

    override fun getList(): ArrayList<TriviaLeaderboardDigest>? = dataProvider?.leaderboards

    /**
     * Set to 1 to make room for the description row that takes position 0 ahead of the list items.
     */
    override val indexedItemsPositionShift: Int = 1

    /**
     * The description row is always counted, so 5 leaderboards give 6 items.
     */
    override fun getItemCount(): Int = 1 + getList().size

    override fun getItemViewType(position: Int): Int =
        if (position == 0) VIEW_TYPE_DESCRIPTION else VIEW_TYPE_LEADERBOARD

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<out ViewBinding, Listener> = when (viewType) {
        VIEW_TYPE_DESCRIPTION -> DescriptionViewHolder(parent, listener)
        else -> LeaderboardViewHolder(parent, listener)
    }

    /**
     * Position 0 binds the static description. Any other position is cast to LeaderboardViewHolder
     * and bound to the item looked up for that adapter position.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_DESCRIPTION -> (holder as DescriptionViewHolder).bindView()

            else -> (holder as LeaderboardViewHolder).bindView(
                requireItem(
                    position
                )
            )
        }
    }

    /**
     * A "timer" action on a leaderboard row refreshes only its hint and returns true; any other
     * action or holder returns false.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
        action: String,
        vararg data: Any?
    ): Boolean {
        if (holder is LeaderboardViewHolder && action == "timer") {
            holder.updateTimer(requireItem(position))
            return true
        }
        return false
    }

    fun updateTimers() {
        // toPosition(0) turns list index 0 into its adapter position, so the range covers every
        // leaderboard row but leaves out the description row.
        notifyItemRangePartiallyChanged(toPosition(0), getList().size, "timer")
    }

    class DescriptionViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<SnakesLeaderboardsDescriptionItemBinding, Listener>(
            SnakesLeaderboardsDescriptionItemBinding.inflate(parent.inflater, parent, false),
            listener
        )

    class LeaderboardViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<SnakesLeaderboardItemBinding, Listener>(
            SnakesLeaderboardItemBinding.inflate(parent.inflater, parent, false),
            listener
        ) {
        fun bindView(model: TriviaLeaderboardDigest) {
            super.bindView()
            val binding = this.binding
            imageRequestManager
                .load(model.getIconFull())
                .into(binding.icon)
            binding.title.text = model.title.toLocalized()

            binding.prize.apply {
                if (model.hasPrize) show() else hide()
            }
            // The hint is set through updateTimer, so a full bind and a timer refresh produce the
            // same text.
            updateTimer(model)

            binding.rank.apply {
                // The LAST rank shows a fixed string; any other rank shows its numeric value with
                // the digits grouped in threes by separateBy3Digits.
                if (model.playerRank == TriviaLeaderboardPlayerRank.LAST)
                    setTextRes(R.string.last_rank)
                else text = string(
                    R.string.rank_count,
                    model.playerRank.numericalValue.separateBy3Digits()
                )
            }

            // The click listener is set again on every bind, so a recycled row reports the model
            // it now shows.
            binding.root.setOnClickListener { listener.onLeaderboardClicked(model) }
        }

        fun updateTimer(model: TriviaLeaderboardDigest) {
            val remainingTime = model.remainingSeconds
            // While time remains, the hint shows the remaining seconds described by
            // getDescriptivePreciseTime with 2 passed in. Once the time has run out, the hint
            // falls back to the model's localized hint.
            binding.hint.text = if (remainingTime.hasLeft())
                string(
                    R.string.count_remaining,
                    Config.getDescriptivePreciseTime(context, remainingTime.remainingSeconds, 2)
                )
            else model.hint.toLocalized()
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onLeaderboardClicked(leaderboard: TriviaLeaderboardDigest)
    }

    companion object {
        /**
         * Only position 0 uses this type; onCreateViewHolder treats every other type as a
         * leaderboard row.
         */
        const val VIEW_TYPE_DESCRIPTION = 0
        const val VIEW_TYPE_LEADERBOARD = 1
    }
}
