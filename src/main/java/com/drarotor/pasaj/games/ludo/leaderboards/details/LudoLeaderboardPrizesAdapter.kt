/*
 * Shows a leaderboard's prizes as rows that read rank, then coin amount, with a trophy icon chosen
 * by rank. The list the adapter shows is the prizes list of the leaderboard last passed to
 * checkAndResetAdapter. Positions are mapped to list indexes through getIndex and getPosition, so
 * the list fills in two columns. Each row's rank is the mapped index plus one.
 */
package com.drarotor.pasaj.games.ludo.leaderboards.details

import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setDrawableStartRes
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.LudoLeaderboardDescriptionPrizeItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import java.util.Locale

class LudoLeaderboardPrizesAdapter(listener: Listener) :
    BaseModeledRecyclerAdapter<LudoLeaderboardPrizesAdapter.Listener, LudoLeaderboardPrizesAdapter.PrizeViewHolder, Int>(
        listener
    ) {
    //region Initialization
    private var dataProvider: TriviaLeaderboard? = null

    private fun resetAdapter(data: TriviaLeaderboard) {
        // Data is stored before the notify call, so rebinding rows reads the new prizes.
        dataProvider = data
        notifyItemRangePartiallyChanged(0, itemCount)
    }

    fun checkAndResetAdapter(data: TriviaLeaderboard) {
        // The comparison uses equals, so passing equal data again skips the refresh.
        if (dataProvider != data) resetAdapter(data)
    }

    /**
     * Null until checkAndResetAdapter is first called.
     */
    override fun getList(): ArrayList<Int>? = dataProvider?.prizes

    override fun getItemCount() = getList().size
    //endregion
    // Items are laid out in two columns: even positions take the first half, odd positions the second
    override fun getIndex(position: Int) =
        if (position % 2 == 0) position / 2 else (itemCount + 1) / 2 + position / 2

    /**
     * With 5 items, getIndex sends positions 0, 1, 2, 3, 4 to indexes 0, 3, 1, 4, 2; for example,
     * odd position 1 gives (5 + 1) / 2 + 0 = 3. Here, for a non-negative index, index / 2 * 2
     * clears the lowest bit and the added 0 or 1 puts it back, so 3 gives 2 + 1 = 3.
     */
    override fun getPosition(index: Int) = index / 2 * 2 + if (index % 2 == 0) 0 else 1

    //region ViewHolder
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = PrizeViewHolder(parent, listener)

    override fun onBindViewHolder(holder: PrizeViewHolder, position: Int) {
        // The !! throws if getItem returns null for this position. The rank is toIndex(position) +
        // 1, so it starts at 1 rather than 0.
        holder.bindView(getItem(position)!!, toIndex(position) + 1)
    }

    class PrizeViewHolder(
        parent: ViewGroup,
        listener: Listener,
    ) : BaseBindingViewHolder<LudoLeaderboardDescriptionPrizeItemBinding, Listener>(
        LudoLeaderboardDescriptionPrizeItemBinding
            .inflate(parent.inflater, parent, false),
        listener
    ) {
        /**
         * Builds one line of text: the lowercased rank label, a space, then the coin plural chosen
         * by the prize count, with the amount formatted by separateBy3Digits and also lowercased.
         */
        fun bindView(prize: Int, rank: Int) {
            super.bindView()
            binding.prize.run {
                // Ranks 1 to 20 each get their own ordinal string. Any other rank, including 0 or
                // a negative value, uses R.string.blank, so the text then starts with whatever
                // that string holds before the space.
                text =
                    "${when (rank) {
                        1 -> string(R.string.first_rank)
                        2 -> string(R.string.second_rank)
                        3 -> string(R.string.third_rank)
                        4 -> string(R.string.fourth_rank)
                        5 -> string(R.string.fifth_rank)
                        6 -> string(R.string.sixth_rank)
                        7 -> string(R.string.seventh_rank)
                        8 -> string(R.string.eighth_rank)
                        9 -> string(R.string.ninth_rank)
                        10 -> string(R.string.tenth_rank)
                        11 -> string(R.string.eleventh_rank)
                        12 -> string(R.string.twelfth_rank)
                        13 -> string(R.string.thirteenth_rank)
                        14 -> string(R.string.fourteenth_rank)
                        15 -> string(R.string.fifteenth_rank)
                        16 -> string(R.string.sixteenth_rank)
                        17 -> string(R.string.seventeenth_rank)
                        18 -> string(R.string.eighteenth_rank)
                        19 -> string(R.string.nineteenth_rank)
                        20 -> string(R.string.twentieth_rank)
                        else -> string(R.string.blank)
                    }.lowercase(Locale.getDefault())
                    } ${
                        getQuantityString(
                            R.plurals.count_coins,
                            prize,
                            prize.separateBy3Digits()
                        ).lowercase(Locale.getDefault())
                    }"
                // Ranks 1 to 4 get gold, silver, bronze and emerald trophies. Every other rank,
                // whether above 4 or below 1, gets amethyst.
                val drawableStartRes = when (rank) {
                    1 -> R.drawable.ludo_gold_trophy
                    2 -> R.drawable.ludo_silver_trophy
                    3 -> R.drawable.ludo_bronze_trophy
                    4 -> R.drawable.ludo_emerald_trophy
                    else -> R.drawable.ludo_amethyst_trophy
                }
                setDrawableStartRes(drawableStartRes)
            }
        }
    }

    /**
     * Adds no members of its own to BaseRecyclerAdapterListener; it only gives the adapter and
     * holder a listener type.
     */
    interface Listener : BaseRecyclerAdapterListener
    //endregion
}
