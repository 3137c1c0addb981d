/*
 * Shows a leaderboard's coin prizes as rows, each with a rank title, its coin amount and a start
 * icon from the rank. checkAndResetAdapter stores the leaderboard and refreshes the rows, and the
 * row count and items then come from its prizes. getIndex maps each display position to a prize
 * index, so with 5 prizes half is 3 and positions 0 to 4 read indices 0, 3, 1, 4, 2. Each bound
 * row gets a rank one past toIndex of its position.
 */
package com.drarotor.pasaj.games.bingo.leaderboards.details

import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setDrawableStartRes
import com.drarotor.pasaj.databinding.BingoLeaderboardDescriptionPrizeItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import java.util.Locale

class BingoLeaderboardPrizesAdapter(listener: BingoLeaderboardPrizesAdapter.Listener) : BaseModeledRecyclerAdapter<BingoLeaderboardPrizesAdapter.Listener, BingoLeaderboardPrizesAdapter.PrizeViewHolder, Int>(listener)
{
    /**
     * Null until the first checkAndResetAdapter call; the list, count and rows all read from it.
     */
    private var dataProvider: TriviaLeaderboard? = null

    private fun resetAdapter(dataProvider: TriviaLeaderboard)
    {
        this.dataProvider = dataProvider
        // The field is set first, so itemCount already gives the new prize count when the refresh
        // range is built.
        notifyItemRangePartiallyChanged(0, itemCount)
    }

    fun checkAndResetAdapter(leaderboard: TriviaLeaderboard)
    {
        // The check uses equals, so passing an equal leaderboard again causes no refresh.
        if (dataProvider != leaderboard)
            resetAdapter(leaderboard)
    }

    // Even positions fill the first column, odd positions the second
    override fun getIndex(position: Int) = (position / 2).let { if (position % 2 == 0) it else it + (itemCount + 1) / 2 }
    override fun getItemCount() = getList().size
    /**
     * Null while no leaderboard has been set.
     */
    override fun getList() = dataProvider?.prizes
    override fun getPosition(index: Int) = ((index / 2) * 2).let { if (index % 2 == 0) it else it + 1 }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PrizeViewHolder(parent, listener)

    override fun onBindViewHolder(holder: PrizeViewHolder, position: Int)
    {
        // The non-null assertion throws if getItem returns null for this position.
        val prize = getItem(position)!!
        holder.bindView(prize, toIndex(position) + 1)
    }

    interface Listener : BaseRecyclerAdapterListener

    class PrizeViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BingoLeaderboardDescriptionPrizeItemBinding, Listener>(BingoLeaderboardDescriptionPrizeItemBinding.inflate(parent.inflater, parent, false), listener) {
        /**
         * Shows the rank title with its coin prize and the rank's avatar
         */
        fun bindView(coins: Int, rank: Int)
        {
            super.bindView()

            binding.prize.apply {
                // Joins the rank title and the coin text with one space, both lowercased in the
                // default locale; ranks above 20 get the blank title. For rank 3 with 1500 coins,
                // the third-rank title comes first, then the count_coins plural chosen by 1500
                // with its digits grouped by separateBy3Digits.
                text = String.format(Locale.getDefault(), "%s %s", string(when (rank) {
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
                }).lowercase(Locale.getDefault()), getQuantityString(R.plurals.count_coins, coins, coins.separateBy3Digits()).lowercase(Locale.getDefault()))

                // Set for every rank, including ranks above 20 that get the blank title.
                setDrawableStartRes(rank.getAvatar())
            }
        }
    }
}
