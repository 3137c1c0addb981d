/*
 * Shows the game modes as a list of cards, each with a title, an icon for its player mode, a glow
 * for its board size and a column of price and prize rows. submit replaces the whole list and
 * redraws every card. Binding rebuilds a card's detail rows from scratch, adding a price row for
 * every mode and prize and league point rows only for positive values. Tapping a card hands its
 * mode to the click callback given at construction.
 */
package com.drarotor.pasaj.games.wrongway.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.databinding.ItemWrongwayModeCardBinding
import com.drarotor.pasaj.databinding.ItemWrongwayModeMetaRowBinding
import com.drarotor.pasaj.model.games.wrongway.WrongWayBoardSize
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameMode
import com.drarotor.pasaj.model.games.wrongway.WrongWayPlayerMode

/**
 * The game modes on the Wrong Way hub, one card each with its entry price and prizes; tapping a
 * card starts a game in that mode.
 */
class WrongWayModeAdapter(private val onModeClicked: (WrongWayGameMode) -> Unit) : RecyclerView.Adapter<WrongWayModeAdapter.ModeViewHolder>() {
    /**
     * The adapter's own copy of the modes; submit fills it from the given list, so later changes
     * to that list do not reach the cards.
     */
    private val modes = ArrayList<WrongWayGameMode>()

    /**
     * The old entries are cleared before the new ones are added, so submitting an empty list
     * leaves no cards.
     */
    fun submit(list: List<WrongWayGameMode>) {
        modes.clear()
        modes.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = modes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ModeViewHolder(ItemWrongwayModeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ModeViewHolder, position: Int) = holder.bind(modes[position])

    inner class ModeViewHolder(private val binding: ItemWrongwayModeCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(mode: WrongWayGameMode) {
            binding.modeTitle.text = mode.title
            // Only TWO_VS_TWO takes the 2v2 icon; every other player mode shows the 1v1 icon.
            binding.modeIcon.setImageResource(if (mode.playerMode == WrongWayPlayerMode.TWO_VS_TWO) R.drawable.wrongway_ic_mode_2v2 else R.drawable.wrongway_ic_mode_1v1)
            // Only the PRO board size gets the purple glow; any other size gets the blue one.
            binding.modeGlow.setImageResource(if (mode.boardSize == WrongWayBoardSize.PRO) R.drawable.wrongway_mode_glow_purple else R.drawable.wrongway_mode_glow_blue)
            // A recycled card still holds the detail rows of the mode it showed before, so they
            // are removed before new rows are added.
            binding.modeDetails.removeAllViews()
            addRow(R.drawable.wrongway_ic_coins, mode.ticketPrice.separateBy3Digits())
            // A prize or league point value of zero or less adds no row, so a card can show as
            // little as its price.
            if (mode.winnerPrize > 0) addRow(R.drawable.wrongway_ic_gift, mode.winnerPrize.separateBy3Digits())
            if (mode.winLeaguePoints > 0) addRow(R.drawable.wrongway_ic_trophy, mode.winLeaguePoints.separateBy3Digits())
            // The click handler captures this mode, so a recycled card always reports the mode it
            // was last bound to.
            binding.root.setOnClickListener { onModeClicked(mode) }
        }

        // Each row is inflated straight into the details container, so rows appear in the order
        // addRow is called.
        private fun addRow(@DrawableRes icon: Int, text: String) {
            val row = ItemWrongwayModeMetaRowBinding.inflate(LayoutInflater.from(binding.root.context), binding.modeDetails, true)
            row.rowIcon.setImageResource(icon)
            row.rowText.text = text
        }
    }
}
