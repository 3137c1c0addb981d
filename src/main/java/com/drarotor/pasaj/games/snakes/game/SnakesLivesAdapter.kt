/*
 * Shows one oval indicator per life slot of the player picked by playerIndex. The item count comes
 * from that player's maxLives entry, and each indicator's colour comes from comparing its 1-based
 * slot with the player's current lives. Changing playerIndex refreshes the whole range at once.
 */
package com.drarotor.pasaj.games.snakes.game

import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.SnakesGameLiveItemBinding
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo
import com.drarotor.pasaj.util.DrawableBuilder

class SnakesLivesAdapter(listener: Listener, val dataProvider: SnakesGameInfo) :
        BaseRecyclerAdapter<SnakesLivesAdapter.Listener, SnakesLivesAdapter.LiveViewHolder>(listener) {

    /**
     * The index of the current player. Set this value to update the adapter data based on the new user.
     */
    var playerIndex = -1
        set(value) {
            // Assigning the same index again skips the refresh.
            if (value != field) {
                field = value
                updateAdapter()
            }
        }
    /**
     * getOrNull gives 0 items for the initial -1 or any out-of-range index, so nothing binds
     * before a valid player is set. For example, maxLives [3, 5] with playerIndex 1 gives 5 items.
     */
    override fun getItemCount() = dataProvider.payload.maxLives.getOrNull(playerIndex) ?: 0

    /**
     * Updates the adapter.
     */
    fun updateAdapter() = notifyItemRangePartiallyChanged(0, itemCount)

    interface Listener : BaseRecyclerAdapterListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LiveViewHolder(parent, listener)
    override fun onBindViewHolder(holder: LiveViewHolder, position: Int)
            = holder.bindView(dataProvider, playerIndex, toIndex(position))

    class LiveViewHolder(parent: ViewGroup, listener: Listener)
        : BaseBindingViewHolder<SnakesGameLiveItemBinding, Listener>(SnakesGameLiveItemBinding.inflate(parent.inflater, parent, false), listener) {

        fun bindView(info: SnakesGameInfo, playerIndex: Int, index: Int) {
            super.bindView()
            binding.indicator.run {
                // lives is indexed without a bounds check, so it must have an entry for every
                // index that is valid in maxLives.
                val currentLives = info.payload.lives[playerIndex]
                val indexNumber = index + 1

                background = DrawableBuilder.gradient().oval()
                        .colorRes(context, when {
                            currentLives == 1 && indexNumber == 1 -> R.color.yellow
                            indexNumber > currentLives -> R.color.white_25_percent
                            else -> R.color.white
                        }).build()
            }
        }
    }
}
