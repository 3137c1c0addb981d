/*
 * Shows a leaderboard's coin prizes as rows of rank label, coin count and trophy icon, laid out so
 * even positions read the first half of the prize list and odd positions the second.
 * checkAndResetAdapter is the entry point: it stores the leaderboard, and getList, getItemCount
 * and the binding all read its prizes from that one field. getIndex turns an adapter position into
 * a list index, and onBindViewHolder passes toIndex(position) plus one to the holder as the rank.
 * The holder picks the label and the trophy from that rank alone.
 */
package com.drarotor.pasaj.games.battleship.leaderboards.details

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.getSize
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setDrawableStartRes
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.BattleshipLeaderboardDescriptionPrizeItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import java.util.Locale

class BattleshipLeaderboardPrizesAdapter(listener: Listener) :
    BaseModeledRecyclerAdapter<BattleshipLeaderboardPrizesAdapter.Listener, BattleshipLeaderboardPrizesAdapter.PrizeViewHolder, Int?>(
        listener
    ) {
    /**
     * Null until the first checkAndResetAdapter call, so getList returns null before then.
     */
    private var dataProvider: TriviaLeaderboard? = null

    private fun resetAdapter(dataProvider: TriviaLeaderboard) {
        this.dataProvider = dataProvider
        // Runs after the assignment, so itemCount here is the new leaderboard's prize count and
        // the notified range covers its rows.
        notifyItemRangePartiallyChanged(0, itemCount)
    }

    fun checkAndResetAdapter(leaderboard: TriviaLeaderboard) {
        // Uses equals, so passing the same or an equal leaderboard again triggers no refresh.
        if (dataProvider != leaderboard) resetAdapter(leaderboard)
    }

    /**
     * Builds a fresh copy of the prize list on every call; null when there is no leaderboard or it
     * has no prizes.
     */
    override fun getList(): ArrayList<Int?>? = dataProvider?.prizes?.let { ArrayList<Int?>(it) }
    override fun getItemCount(): Int = getSize(getList())
    /**
     * For any non-negative index the result equals the index itself: 5 gives pairIndex 2 and 2 * 2
     * + 1 = 5, while 4 gives 2 * 2 = 4.
     */
    override fun getPosition(index: Int): Int {
        val pairIndex = index / 2
        return when (index % 2) {
            0 -> pairIndex * 2
            else -> pairIndex * 2 + 1
        }
    }

    /**
     * Even positions take the first half of the list and odd positions the rest. With 6 items,
     * positions 0..5 map to indices 0, 3, 1, 4, 2, 5; an odd count of items shifts the second
     * column by one.
     */
    override fun getIndex(position: Int): Int = position.let { if (it % 2 == 0) it / 2 else (itemCount + 1) / 2 + it / 2 }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrizeViewHolder = PrizeViewHolder(parent, listener)

    override fun onBindViewHolder(holder: PrizeViewHolder, position: Int) {
        // The rank is one-based; a null prize at this slot makes the !! throw.
        holder.bindView(getItem(position)!!, toIndex(position) + 1)
    }

    class PrizeViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BattleshipLeaderboardDescriptionPrizeItemBinding, Listener>(
            BattleshipLeaderboardDescriptionPrizeItemBinding.inflate(parent.inflater, parent, false), listener
        ) {
        /**
         * Ranks 1 to 20 get their own rank string and any other rank falls back to R.string.blank;
         * both parts of the text are lowercased in the default locale before being joined with a
         * space.
         */
        fun bindView(coins: Int, rank: Int) {
            super.bindView()
            binding.prize.apply {
                val locale = Locale.getDefault()
                text = String.format(
                    locale,
                    "%s %s",
                    "${string(
                        when (rank) {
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
                    ).lowercase(Locale.getDefault())}",
                    "${getQuantityString(
                        R.plurals.count_coins,
                        coins,
                        coins.separateBy3Digits()
                    ).lowercase(Locale.getDefault())}"
                )
                // Ranks 1 to 4 get distinct trophies and every other rank, including those past
                // 20, shows the amethyst one.
                @DrawableRes val drawable: Int = when (rank) {
                    1 -> R.drawable.battleship_gold_trophy
                    2 -> R.drawable.battleship_silver_trophy
                    3 -> R.drawable.battleship_bronze_trophy
                    4 -> R.drawable.battleship_emerald_trophy
                    else -> R.drawable.battleship_amethyst_trophy
                }
                setDrawableStartRes(drawable)
            }
        }
    }

    @Keep
    interface Listener : BaseRecyclerAdapterListener
}
