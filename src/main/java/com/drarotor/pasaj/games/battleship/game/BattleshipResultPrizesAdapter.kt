/*
 * Lists the prizes of a finished battleship game as rows in a RecyclerView. resetAdapter stores
 * the result and redraws the list. getItemCount derives the number of rows from that result, and
 * onBindViewHolder turns each row position into a prize index for PrizeViewHolder.bindView.
 * bindView maps index 1 to reputation and index 2 to league points. Any other index shows the
 * award: reputation for a loss, membership when some was awarded, and coins otherwise.
 */
package com.drarotor.pasaj.games.battleship.game

import android.util.Log
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.databinding.BattleshipGameResultPrizeItemBinding
import com.drarotor.pasaj.model.games.battleship.BattleshipFinishedGameResult
import com.drarotor.pasaj.util.Config
import java.text.NumberFormat
import java.util.Locale

class BattleshipResultPrizesAdapter(listener: Listener) :
    BaseRecyclerAdapter<BattleshipResultPrizesAdapter.Listener, BattleshipResultPrizesAdapter.PrizeViewHolder>(
        listener
    ) {
    /**
     * Stays null until resetAdapter runs, and getItemCount returns 0 while it is null.
     */
    private var dataProvider: BattleshipFinishedGameResult? = null

    override fun getItemCount(): Int {
        // For example, a loss gives 1 row, a win with 500 coins gives 3, and a win with neither
        // coins nor membership gives 2.
        return dataProvider?.let { data: BattleshipFinishedGameResult ->
            var count = 1
            if (data.isWon) {
                if ((data.winner?.awardedMembership ?: 0) > 0
                    || (data.winner?.awardedCoins ?: 0) > 0
                ) {
                    count = 3
                } else {
                    count = 2
                }
            }
            return count
        } ?: 0
    }


    fun resetAdapter(result: BattleshipFinishedGameResult) {
        Log.i("FindBatlleBug", "resetAdapter:  ")
        dataProvider = result
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrizeViewHolder {
        return PrizeViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: PrizeViewHolder, position: Int) {
        // Rows exist only after resetAdapter has set a result, so dataProvider is never null here.
        // A win with no membership or coins has no award row, so its rows start at reputation.
        holder.bindView(dataProvider!!, toIndex(position) + if (itemCount == 2) 1 else 0)
    }

    class PrizeViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BattleshipGameResultPrizeItemBinding, Listener>(
            BattleshipGameResultPrizeItemBinding.inflate(parent.inflater, parent, false),
            listener
        ) {
        /**
         * Formats amounts with the grouping of the device's default locale.
         */
        private val numberFormat: NumberFormat

        init {
            this.numberFormat = NumberFormat.getInstance(Locale.getDefault())
        }

        fun bindView(data: BattleshipFinishedGameResult, position: Int) {
            super.bindView()
            Log.i("FindBatlleBug", "bindView:  STEP 1")
            binding.icon.setDrawableRes(
                when (position) {
                    1 -> R.drawable.battleship_reputation
                    2 -> R.drawable.battleship_league_point
                    else -> when {
                        !data.isWon -> R.drawable.battleship_reputation
                        // On a win, winner is assumed non-null; the !! throws if it is missing.
                        data.winner!!.awardedMembership > 0 -> R.drawable.ic_awarded_vip
                        else -> R.drawable.coins
                    }
                }
            )

            Log.i("FindBatlleBug", "bindView:  STEP 2")
            val amount = numberFormat.format(
                when (position) {
                    1 -> data.winner!!.awardedReputation
                    2 -> data.currentClass.winnerScore
                    else -> when {
                        // For a loss, the row still reads the winner's awardedReputation.
                        !data.isWon -> data.winner!!.awardedReputation
                        data.winner!!.awardedMembership > 0 -> data.winner!!.awardedMembership
                        else -> data.winner!!.awardedCoins
                    }
                }
            )

            Log.i("FindBatlleBug", "bindView:  STEP 3")

            // Only the membership award row goes through Config.getAwardedMemberShip, which gets
            // both the raw membership value and its formatted text. Every other row shows the
            // formatted number as it is.
            val rewardAmount =
                if (position == 1 || position == 2 || !data.isWon || data.winner!!.awardedMembership <= 0)
                    amount
                else
                    Config.getAwardedMemberShip(binding.context, data.winner!!.awardedMembership, amount)


            binding.count.text = rewardAmount

            // Title resources follow the same index mapping as the icon and the amount above.
            binding.title.setTextRes(
                when (position) {
                    1 -> R.string.rep
                    2 -> R.string.league_points
                    else -> when {
                        !data.isWon -> R.string.rep
                        data.winner!!.awardedMembership > 0 -> R.string.vip_subscription
                        else -> R.string.coins
                    }
                }
            )

            Log.i("FindBatlleBug", "bindView:  STEP 4")
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onUserClicked(userId: Int, name: String?, username: String?, image: String?)
    }
}
