/*
 * Shows a leaderboard's coin prizes as a list of rows, each with a rank label, a coin amount and a
 * trophy icon. The prize list comes from the TriviaLeaderboard held in dataProvider, which
 * checkAndResetAdapter swaps in before each refresh. getIndex reorders adapter positions so the
 * rows fill a two-column grid one column at a time. onBindViewHolder hands each prize amount and
 * its one-based rank to PrizeViewHolder for display.
 */
package com.drarotor.pasaj.games.snakes.leaderboards.details

import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.getSize
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setDrawableStartRes
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.SnakesLeaderboardDescriptionPrizeItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import androidx.annotation.Keep
import java.util.Locale

class SnakesLeaderboardPrizesAdapter(listener: SnakesLeaderboardPrizesAdapter.Listener) :
    BaseModeledRecyclerAdapter<SnakesLeaderboardPrizesAdapter.Listener, SnakesLeaderboardPrizesAdapter.PrizeViewHolder, Int>(
        listener
    ) {
    @Keep
    interface Listener : BaseRecyclerAdapterListener

    /**
     * Holds the leaderboard whose prizes list backs the adapter; while it is null, getList returns
     * null.
     */
    private var dataProvider: TriviaLeaderboard? = null
    private fun resetAdapter(dataProvider: TriviaLeaderboard?) {
        this.dataProvider = dataProvider
        // itemCount is read after the field is replaced, so the notified range covers the new
        // list's size.
        notifyItemRangePartiallyChanged(0, itemCount)
    }

    fun checkAndResetAdapter(leaderboard: TriviaLeaderboard) {
        // Compares by reference, so the same instance with changed contents does not trigger a
        // refresh, while a different but equal instance does.
        if (dataProvider !== leaderboard) {
            resetAdapter(leaderboard)
        }
    }

    // Even positions map into the first half of the list, odd positions into the second half
    override fun getIndex(position: Int): Int {
        // Worked example with 5 items: the second half starts at (5+1)/2 = 3, so positions 0..4
        // map to indices 0, 3, 1, 4, 2.
        val index = position / 2
        return if (position % 2 == 0) index else (itemCount + 1) / 2 + index
    }

    override fun getItemCount(): Int {
        // The list may be null when no leaderboard has been set yet.
        return getSize(getList())
    }

    override fun getList(): ArrayList<Int>? {
        return if (dataProvider != null) dataProvider!!.prizes else null
    }

    override fun getPosition(index: Int): Int {
        val position = index / 2
        return if (index % 2 == 0) position * 2 else position * 2 + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrizeViewHolder {
        return PrizeViewHolder(parent, listener!!)
    }

    override fun onBindViewHolder(holder: PrizeViewHolder, position: Int) {
        val coins = getItem(position)!!
        // The displayed rank is the zero-based index from toIndex plus one, so the first prize
        // shows as rank 1.
        holder.bindView(coins, toIndex(position) + 1)
    }

    class PrizeViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<SnakesLeaderboardDescriptionPrizeItemBinding, Listener>(
            SnakesLeaderboardDescriptionPrizeItemBinding.inflate(
                parent.inflater,
                parent,
                false
            ), listener
        ) {
        /**
         * The label is the rank's ordinal word followed by the pluralised coin count, both
         * lowercased in the default locale.
         */
        fun bindView(coins: Int, rank: Int) {
            super.bindView()
            val prize = binding.prize
            prize.text =
                String.format(
                    Locale.getDefault(),
                    "%s %s",
                    string(
                        when (rank) {
                            // Ranks 1 to 20 each have their own ordinal string; any higher rank
                            // falls back to R.string.blank.
                            1 -> R.string.first_rank
                            2 -> R.string.second_rank
                            3 -> R.string.third_rank
                            4 -> R.string.fourth_rank
                            5 -> R.string.fifth_rank
                            6 -> R.string.sixth_rank
                            7 -> R.string.seventh_rank
                            8 -> R.string.eighth_rank
                            9 -> R.string.ninth_rank
                            10 -> R.string.tenth_rank
                            11 -> R.string.eleventh_rank
                            12 -> R.string.twelfth_rank
                            13 -> R.string.thirteenth_rank
                            14 -> R.string.fourteenth_rank
                            15 -> R.string.fifteenth_rank
                            16 -> R.string.sixteenth_rank
                            17 -> R.string.seventeenth_rank
                            18 -> R.string.eighteenth_rank
                            19 -> R.string.nineteenth_rank
                            20 -> R.string.twentieth_rank
                            else -> R.string.blank
                        }
                    )
                        .lowercase(Locale.getDefault()),
                    getQuantityString(R.plurals.count_coins, coins, coins.separateBy3Digits())
                        .lowercase(Locale.getDefault())
                )
            prize.setDrawableStartRes(
                when (rank) {
                    // Ranks 1 to 4 get gold, silver, bronze and emerald trophies; every other rank
                    // shows the amethyst one.
                    1 -> R.drawable.snakes_gold_trophy
                    2 -> R.drawable.snakes_silver_trophy
                    3 -> R.drawable.snakes_bronze_trophy
                    4 -> R.drawable.snakes_emerald_trophy
                    else -> R.drawable.snakes_amethyst_trophy
                }
            )
        }
    }
}
