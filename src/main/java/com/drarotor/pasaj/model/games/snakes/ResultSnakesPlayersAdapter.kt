/*
 * Shows the other players of a finished snakes game in a RecyclerView, one row per entry of
 * otherPlayers. Nothing is shown until resetAdapter supplies a result, because the item count is
 * zero while none is set. Each bind looks up its player through toIndex, sends clicks on the name
 * or picture to the listener's onUserClick, and marks the winner by matching the player's sId
 * against winnerSId.
 */
package com.drarotor.pasaj.model.games.snakes

import android.view.View
import android.view.ViewGroup

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setBackgroundTintRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.ResultPlayerItemBinding
import com.drarotor.pasaj.util.DrawableBuilder

class ResultSnakesPlayersAdapter(listener: Listener) : BaseRecyclerAdapter<ResultSnakesPlayersAdapter.Listener, ResultSnakesPlayersAdapter.ResultPlayersViewHolder>(listener) {
    /**
     * Stays null until resetAdapter runs; getItemCount then reports zero rows, so the non-null
     * assertion in onBindViewHolder is reached only after a result is set.
     */
    private var dataProvider: SnakesFinishedGameResult? = null

    fun resetAdapter(result: SnakesFinishedGameResult) {
        dataProvider = result
        // Every row is redrawn because the whole result is replaced at once.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ResultPlayersViewHolder(parent, listener)
    /**
     * The adapter position goes through toIndex before it indexes otherPlayers.
     */
    override fun onBindViewHolder(holder: ResultPlayersViewHolder, position: Int) = holder.bindView(dataProvider!!, toIndex(position))
    override fun getItemCount() = dataProvider?.otherPlayers?.size ?: 0

    class ResultPlayersViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<ResultPlayerItemBinding, Listener>(ResultPlayerItemBinding.inflate(parent.getInflater(), parent, false), listener) {
        fun bindView(dataProvider: SnakesFinishedGameResult, position: Int) {
            dataProvider.otherPlayers[position].also { player ->
                binding.apply {
                    // The name and the picture both report the same player to the listener.
                    tvUserName.setOnClickListener { listener.onUserClick(player) }
                    imgUser.setOnClickListener { listener.onUserClick(player) }
                    tvUserName.text = player.name
                    // INVISIBLE keeps the ring's space, so the row layout does not shift between
                    // top and other players.
                    avatarRing.visibility = if (player.isTop) View.VISIBLE else View.INVISIBLE

                    // Both branches set the tint and the cup, because a recycled holder keeps
                    // whatever the previous row set.
                    if (player.sId == dataProvider.winnerSId) {
                        binding.bg.setBackgroundTintRes(R.color.accent_color_1)
                        winnerCup.show()
                    } else {
                        binding.bg.setBackgroundTintRes(R.color.black_50_percent)
                        winnerCup.hide()
                    }
                    imageRequestManager.load(player.pictureFull).placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder)).into(imgUser)
                }
            }
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onUserClick(player: SnakesFinishedGameResult.Player)
    }
}
