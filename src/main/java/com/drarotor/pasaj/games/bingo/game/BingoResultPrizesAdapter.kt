/*
 * Binds the prize rows shown after a bingo game, with a count that depends on whether the game was
 * won. resetAdapter stores one BingoFinishedGameResult and refreshes the list, and getItemCount
 * derives the row count from it. Each row's position goes through toIndex, and that value picks
 * the icon, the formatted count and the title in PrizeViewHolder.bindView. Until resetAdapter is
 * called the list stays empty.
 */
package com.drarotor.pasaj.games.bingo.game

import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.databinding.BattleshipGameResultPrizeItemBinding
import com.drarotor.pasaj.model.games.bingo.BingoFinishedGameResult
import com.drarotor.pasaj.util.Config
import java.text.NumberFormat
import java.util.Locale

class BingoResultPrizesAdapter(listener: BingoResultPrizesAdapter.Listener) : BaseRecyclerAdapter<BingoResultPrizesAdapter.Listener, BingoResultPrizesAdapter.PrizeViewHolder>(listener) {
    /**
     * Stays null until resetAdapter runs, so the item count is 0 and onBindViewHolder is never
     * reached with a null value.
     */
    private var dataProvider: BingoFinishedGameResult? = null

    /**
     * Gives no rows before any result, one row for a lost game, and two rows for a won game plus
     * one more if the winner got membership or coins (for example a win with 50 coins gives 3).
     */
    override fun getItemCount(): Int = if (dataProvider != null) if (dataProvider?.isWon == true) 2 + (if ((dataProvider?.winner?.awardedMembership ?: 0) > 0 || (dataProvider?.winner?.awardedCoins ?: 0) > 0) 1 else 0) else 1 else 0

    fun resetAdapter(result: BingoFinishedGameResult) {
        dataProvider = result
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PrizeViewHolder(parent, listener)

    override fun onBindViewHolder(holder: PrizeViewHolder, position: Int) {
        // The index from toIndex, not the raw position, is used as the prize type that chooses
        // what the row shows.
        holder.bindView(dataProvider!!, toIndex(position))
    }

    class PrizeViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BattleshipGameResultPrizeItemBinding, Listener>(BattleshipGameResultPrizeItemBinding.inflate(parent.getInflater(), parent, false), listener) {
        /**
         * Formats counts with the device locale's grouping, so 12345 may show as "12,345" or
         * "12.345".
         */
        private val numberFormat = NumberFormat.getInstance(Locale.getDefault())

        /**
         * Type 1 shows the winner's reputation and type 2 shows the current class's winnerScore.
         * Any other type shows membership or coins for a win (membership takes precedence when
         * above 0) and this player's reputation for a loss. The winner must be non-null whenever
         * it is read.
         */
        fun bindView(result: BingoFinishedGameResult, prizeType: Int) {
            super.bindView()

            // icon
            binding.icon.setDrawableRes(
                when (prizeType) {
                    1 -> R.drawable.battleship_reputation
                    2 -> R.drawable.bingo_icon_leaguepoint
                    else -> if (result.isWon) {
                        if (result.winner!!.awardedMembership > 0) R.drawable.ic_awarded_vip else R.drawable.coins
                    } else R.drawable.battleship_reputation
                }
            )

            // count
            val count = numberFormat.format(
                when (prizeType) {
                    1 -> result.winner!!.awardedReputation
                    2 -> result.currentClass.winnerScore
                    else -> if (!result.isWon) {
                        result.me.awardedReputation
                    } else {
                        if (result.winner!!.awardedMembership > 0) result.winner!!.awardedMembership else result.winner!!.awardedCoins
                    }
                }
            )
            // Only the membership row passes the raw membership value together with the formatted
            // text to Config; every other row shows the formatted number as it is.
            binding.count.text = if (prizeType != 1 && prizeType != 2 && result.isWon && result.winner!!.awardedMembership > 0) {
                Config.getAwardedMemberShip(
                    context,
                    result.winner!!.awardedMembership,
                    count
                )
            } else {
                count
            }

            // title
            binding.title.setTextRes(
                when (prizeType) {
                    1 -> R.string.rep
                    2 -> R.string.league_points
                    else -> if (result.isWon) {
                        if (result.winner!!.awardedMembership > 0) R.string.vip_subscription else R.string.coins
                    } else R.string.rep
                }
            )
        }
    }

    interface Listener : BaseRecyclerAdapterListener
}
