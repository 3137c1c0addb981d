/*
 * Lists the prize rows shown after a snakes game ends. There are three rows when the player won,
 * one when they lost, and none until resetAdapter supplies a result. Each row is bound by
 * PrizeViewHolder, which picks the icon, count and title from the row index and the win state.
 */
package com.drarotor.pasaj.games.snakes.game

import android.view.ViewGroup
import androidx.annotation.Keep
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.BattleshipGameResultPrizeItemBinding
import com.drarotor.pasaj.model.games.snakes.SnakesFinishedGameResult
import com.drarotor.pasaj.util.Config
import java.text.NumberFormat
import java.util.Locale

class SnakesResultPrizesAdapter(listener: Listener) :
    BaseRecyclerAdapter<SnakesResultPrizesAdapter.Listener, SnakesResultPrizesAdapter.PrizeViewHolder>(
        listener
    ) {
    /**
     * Null until resetAdapter is called; onBindViewHolder assumes it is set, which holds because
     * getItemCount returns 0 while it is null.
     */
    private var dataProvider: SnakesFinishedGameResult? = null

    override fun getItemCount(): Int {
        return dataProvider?.let {
            if (it.isWon) 3 else 1
        } ?: 0
    }

    /**
     * Replaces the result and redraws every row, since the row count can move between 0, 1 and 3.
     */
    fun resetAdapter(result: SnakesFinishedGameResult) {
        dataProvider = result
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrizeViewHolder {
        return PrizeViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: PrizeViewHolder, position: Int) {
        holder.bindView(dataProvider!!, toIndex(position))
    }

    @Keep
    interface Listener : BaseRecyclerAdapterListener

    class PrizeViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BattleshipGameResultPrizeItemBinding, Listener>(
            BattleshipGameResultPrizeItemBinding.inflate(parent.inflater, parent, false),
            listener
        ) {
        /**
         * Counts are grouped for the device's default locale, e.g. 12345 shows as 12,345 in
         * English.
         */
        private val numberFormat: NumberFormat = NumberFormat.getInstance(Locale.getDefault())

        /**
         * Row 0 is the main prize: on a win it is VIP membership if awardedMembership is above 0
         * and coins otherwise, and on a loss it is the reputation this player earned. Row 1 is the
         * winner's reputation and row 2 is the class winner score in league points; those two rows
         * exist only when isWon.
         */
        fun bindView(result: SnakesFinishedGameResult, index: Int) {
            super.bindView()
            val binding = binding
            binding.icon.setDrawableRes(
                when (index) {
                    2 -> R.drawable.snakes_league_point
                    1 -> R.drawable.battleship_reputation
                    else -> if (result.isWon) if (result.winner!!.awardedMembership > 0) R.drawable.ic_awarded_vip else R.drawable.coins else R.drawable.battleship_reputation
                }
            )
            var count = numberFormat.format(
                if (index == 1) result.winner!!.awardedReputation else if (index == 2) result.currentClass.winnerScore else if (!result.isWon) result.me.awardedReputation else if (result.winner!!.awardedMembership > 0) result.winner!!
                    .awardedMembership else result.winner!!.awardedCoins
            )
            // Only the membership prize is passed through Config.getAwardedMemberShip along with
            // the formatted count; every other row shows the bare number.
            binding.count.text =
                if (index == 1 || index == 2 || !result.isWon || result.winner!!.awardedMembership <= 0) count else Config.getAwardedMemberShip(
                    getContext(binding),
                    result.winner!!.awardedMembership,
                    count
                )
            // The title follows the same index and win mapping as the icon.
            binding.title.setTextRes(
                if (index == 2) R.string.league_points else if (index == 1) R.string.rep else if (result.isWon) if (result.winner!!.awardedMembership > 0) R.string.vip_subscription else R.string.coins else R.string.rep
            )
        }
    }
}
