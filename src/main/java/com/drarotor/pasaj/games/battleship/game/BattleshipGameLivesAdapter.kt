/*
 * A recycler adapter with one oval indicator per possible life; the item count comes from
 * maxLives, not from the current lives. Each holder colours its indicator by comparing its 1-based
 * position with the player's current lives. updateAdapter sends a partial change over the whole
 * range so that every indicator is recoloured after lives change.
 */
package com.drarotor.pasaj.games.battleship.game

import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.BattleshipGameLiveItemBinding
import com.drarotor.pasaj.model.games.battleship.BattleshipGamePlayerPayloadHelper
import com.drarotor.pasaj.util.DrawableBuilder
import androidx.annotation.Keep

internal class BattleshipGameLivesAdapter(listener: Listener, val dataProvider: BattleshipGamePlayerPayloadHelper) : BaseRecyclerAdapter<BattleshipGameLivesAdapter.Listener, BattleshipGameLivesAdapter.LiveViewHolder>(listener) {
    override fun getItemCount(): Int = dataProvider.maxLives

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveViewHolder = LiveViewHolder(parent, listener)

    override fun onBindViewHolder(holder: LiveViewHolder, position: Int) {
        // toIndex maps the adapter position to a 0-based slot, and bindView adds 1 to get the
        // indicator number.
        holder.bindView(dataProvider, toIndex(position))
    }

    internal fun updateAdapter() = notifyItemRangePartiallyChanged(0, itemCount)

    @Keep
    interface Listener : BaseRecyclerAdapterListener

    class LiveViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BattleshipGameLiveItemBinding, Listener>(
            BattleshipGameLiveItemBinding.inflate(parent.getInflater(), parent, false), listener) {
        fun bindView(player: BattleshipGamePlayerPayloadHelper, pos: Int) {
            super.bindView()
            binding.indicator.apply {
                val lives = player.lives
                // Worked example with maxLives 3: at 2 lives, indicators 1 and 2 are white and 3
                // is dimmed; at 1 life, indicator 1 is yellow and 2 and 3 are dimmed; at 0 lives,
                // all are dimmed.
                val indPos = pos + 1
                // The last remaining life is shown in yellow, lost lives are dimmed
                background = DrawableBuilder.gradient().oval().colorRes(context, if (lives == 1 && indPos == 1) R.color.yellow else if (indPos > lives) R.color.white_25_percent else R.color.white).build()
            }
        }
    }
}
