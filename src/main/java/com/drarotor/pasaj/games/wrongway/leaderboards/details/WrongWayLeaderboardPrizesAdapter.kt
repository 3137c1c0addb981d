/*
 * Shows a leaderboard's coin prizes as a list, with one row per rank. Each row shows an ordinal
 * rank label, then the coin amount, with a rank avatar at its start. checkAndResetAdapter takes a
 * TriviaLeaderboard, and that leaderboard's prizes, filtered to Int entries, become the adapter's
 * data and set its item count. getIndex interleaves adapter positions, so the first half of the
 * prizes fills the even positions and the second half fills the odd ones.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards.details

import android.view.ViewGroup
import androidx.annotation.Keep
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setDrawableStartRes
import com.drarotor.pasaj.databinding.WrongwayLeaderboardDescriptionPrizeItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import java.util.Locale

class WrongWayLeaderboardPrizesAdapter(listener: Listener) :
    BaseModeledRecyclerAdapter<WrongWayLeaderboardPrizesAdapter.Listener, WrongWayLeaderboardPrizesAdapter.PrizeViewHolder, Int>(listener) {
    class PrizeViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<WrongwayLeaderboardDescriptionPrizeItemBinding, Listener>(WrongwayLeaderboardDescriptionPrizeItemBinding.inflate(parent.inflater, parent, false), listener) {
        /**
         * rank is 1-based, and ranks outside 1 to 20 fall to R.string.blank as their label.
         */
        fun bindView(coins: Int, rank: Int) {
            super.bindView()
            binding.prize.run {
                val locale = Locale.getDefault()
                // Both parts are lowercased in the default locale. The plural form is chosen from
                // the raw coins value, while the number shown is grouped by separateBy3Digits, so
                // coins 1500 picks the plural for 1500.
                text = "%s %s".format(
                    locale,
                    string(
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
                    ).lowercase(Locale.getDefault()),
                    getQuantityString(R.plurals.count_coins, coins, coins.separateBy3Digits()).lowercase(Locale.getDefault())
                )
                setDrawableStartRes(rank.getAvatar())
            }
        }
    }

    @Keep
    interface Listener : BaseRecyclerAdapterListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrizeViewHolder = PrizeViewHolder(parent, listener)
    override fun onBindViewHolder(holder: PrizeViewHolder, position: Int) {
        // The rank is the mapped index plus one. If getItem returns null, the holder is not bound
        // and keeps whatever a recycled row last showed.
        getItem(position)?.let { holder.bindView(it, toIndex(position) + 1) }
    }

    // Even positions map to the first half of the list, odd positions to the second half.
    override fun getIndex(position: Int): Int {
        // For itemCount 6, positions 0, 2, 4 give indexes 0, 1, 2 and positions 1, 3, 5 give 3,
        // 4, 5, since the odd branch starts at the first half's size, rounded up.
        val index = position / 2
        return if (position % 2 == 0) index else (itemCount + 1) / 2 + index
    }

    override fun getPosition(index: Int): Int {
        val position = index / 2 * 2
        return if (index % 2 == 0) position else position + 1
    }

    /**
     * This stays null until the first leaderboard is given and is set only by resetAdapter.
     */
    private var dataProvider: TriviaLeaderboard? = null
    private fun resetAdapter(dataProvider: TriviaLeaderboard) {
        this.dataProvider = dataProvider
        // filterIsInstance drops null and non-Int entries. The filtered copy is written back onto
        // the passed leaderboard, so the caller's object changes too. Null prizes stay null, which
        // gives an item count of 0.
        dataProvider.prizes = dataProvider.prizes?.filterIsInstance<Int>()?.let { ArrayList(it) }
        notifyItemRangePartiallyChanged(0, itemCount)
    }

    fun checkAndResetAdapter(leaderboard: TriviaLeaderboard) {
        // This is an identity check. Passing the same instance again skips the reset even if its
        // prizes changed in place, while a new but equal instance triggers one.
        if (dataProvider !== leaderboard) resetAdapter(leaderboard)
    }

    override fun getList(): ArrayList<Int>? = dataProvider?.prizes

    /**
     * The count is 0 when no leaderboard has been set or its prizes are null.
     */
    override fun getItemCount() = getList()?.size ?: 0
}
