/*
 * Shows a fixed description row at adapter position 0, followed by one row for each leaderboard
 * digest. resetAdapter records the view types and items before and after it swaps in the new list,
 * then sends a DiffUtil result to the RecyclerView instead of refreshing everything. updateTimers
 * sends a "timer" partial change over the leaderboard rows. The payload overload of
 * onBindViewHolder routes that change to updateTimer, which rewrites only the hint text. Row
 * clicks are passed on to Listener.
 */
package com.drarotor.pasaj.games.battleship.leaderboards

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setBackgroundTint
import com.drarotor.pasaj.component.setStroke
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.BattleshipLeaderboardItemBinding
import com.drarotor.pasaj.databinding.BattleshipLeaderboardsDescriptionItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardPlayerRank
import com.drarotor.pasaj.util.Config
import java.util.Locale

class BattleshipLeaderboardsAdapter(
    listener: Listener
) : BaseModeledRecyclerAdapter<BattleshipLeaderboardsAdapter.Listener, BaseViewHolder<*>, TriviaLeaderboardDigest>(listener) {
    /**
     * Stays null until resetAdapter first runs, and holds the caller's list reference rather than
     * a copy.
     */
    private var dataProvider: ArrayList<TriviaLeaderboardDigest>? = null
    /**
     * Makes room for the description row, so getItemCount is the list size plus one; for example,
     * 3 leaderboards give 4 rows.
     */
    override val indexedItemsPositionShift = 1

    override fun getItemCount(): Int = dataProvider.size + indexedItemsPositionShift

    /**
     * Only position 0 is the description; every other position is a leaderboard row.
     */
    override fun getItemViewType(position: Int) = if (position == 0) VIEW_TYPE_DESCRIPTION else VIEW_TYPE_LEADERBOARD

    override fun getList(): ArrayList<TriviaLeaderboardDigest>? = dataProvider

    fun resetAdapter(leaderboards: ArrayList<TriviaLeaderboardDigest>) {
        // Snapshot the items before and after the swap, then dispatch the computed diff
        val oldItemCount = itemCount
        // View types are recorded so the diff can tell the description row from data rows at the
        // same position.
        val oldViewTypes = ArrayList<Int>(oldItemCount)
        val oldItems = ArrayList<Any>(oldItemCount)
        val oldList = getList()
        for (position in 0 until oldItemCount) {
            oldViewTypes.add(getItemViewType(position))
            // Positions with no backing element, such as the description row or every row while
            // the list is null, use the NonDataItem placeholder.
            oldItems.add(oldList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Both itemCount and getList read dataProvider, so the old snapshot must be taken before
        // this assignment and the new one after it.
        dataProvider = leaderboards
        val newItemCount = itemCount
        val newViewTypes = ArrayList<Int>(newItemCount)
        val newItems = ArrayList<Any>(newItemCount)
        val newList = getList()
        for (position in 0 until newItemCount) {
            newViewTypes.add(getItemViewType(position))
            newItems.add(newList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Passing false turns off move detection, so reordered leaderboards show up as removals
        // and insertions.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(oldItemCount, oldViewTypes, oldItems, newItemCount, newViewTypes, newItems),
            false
        ).dispatchUpdatesTo(this)
    }

    fun updateTimers() {
        // Starts at the position of data index 0 and spans every leaderboard, leaving out the
        // description row.
        notifyItemRangePartiallyChanged(toPosition(0), dataProvider.size, "timer")
    }

    /**
     * The description row binds without a model; leaderboard rows fetch theirs through toIndex, so
     * dataProvider must be set by the time any data row is bound.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) = if (holder.itemViewType == VIEW_TYPE_DESCRIPTION) (holder as DescriptionViewHolder).bindView()
    else (holder as LeaderboardViewHolder).bindView(dataProvider!![toIndex(position)])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> = if (viewType == VIEW_TYPE_DESCRIPTION) DescriptionViewHolder(parent, listener)
    else LeaderboardViewHolder(parent, listener)

    /**
     * Returns true only for a "timer" change on a leaderboard row; every other action or holder
     * returns false.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?) = if (holder is LeaderboardViewHolder && action == "timer") {
        holder.updateTimer(dataProvider!![toIndex(position)])
        true
    } else false

    class DescriptionViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BattleshipLeaderboardsDescriptionItemBinding, Listener>(BattleshipLeaderboardsDescriptionItemBinding.inflate(parent.inflater, parent, false), listener)

    class LeaderboardViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BattleshipLeaderboardItemBinding, Listener>(BattleshipLeaderboardItemBinding.inflate(parent.inflater, parent, false), listener) {
        /**
         * Fills the icon, title, prize badge, hint and rank badge from the model; the timer logic
         * is shared with updateTimer so the hint reads the same after a full bind or a partial
         * one.
         */
        fun bindView(model: TriviaLeaderboardDigest) = binding.run {
            super.bindView()
            imageRequestManager.load(model.getIconFull()).into(icon)
            title.text = model.title.toLocalized()
            if (model.hasPrize) prize.show() else prize.hide()
            updateTimer(model)
            rank.run {
                // A LAST rank shows a fixed string; any other rank shows its numeric value,
                // formatted for the default locale.
                if (model.playerRank == TriviaLeaderboardPlayerRank.LAST) setTextRes(R.string.last)
                else text = Config.separateCurrencyByThreeDigits(Locale.getDefault(), model.playerRank.numericalValue)
                setBackgroundTint(model.colorInt)
                // The stroke is the badge color moved a quarter of the way toward white; for
                // example, 0xFF000000 gives 0xFF3F3F3F, because 255 × 0.25 = 63.75 is truncated to
                // 63.
                setStroke(ColorUtils.blendARGB(model.colorInt, Color.WHITE, .25f))
            }
            // The click listener is set again on each bind so a recycled row reports its current
            // model.
            clickableView.setOnClickListener { listener.onLeaderboardClicked(model) }
        }

        fun updateTimer(model: TriviaLeaderboardDigest) = binding.run {
            val remainingTime = model.remainingSeconds
            // Shows the model's hint when no time is left, and a localized countdown built from
            // the remaining seconds otherwise.
            hint.text = if (!remainingTime.hasLeft()) model.hint.toLocalized()
            else string(R.string.count_remaining, Config.getDescriptivePreciseTime(context, remainingTime.remainingSeconds, 2))
        }
    }

    /**
     * Implemented by the hosting screen to receive leaderboard row clicks.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onLeaderboardClicked(leaderboard: TriviaLeaderboardDigest)
    }

    companion object {
        const val VIEW_TYPE_DESCRIPTION = 0
        const val VIEW_TYPE_LEADERBOARD = 1
    }
}
