/*
 * Shows the other players of a finished battleship game as one list row each. resetAdapter stores
 * the result and refreshes the whole list. getItemCount reads the size of otherPlayers, and
 * onBindViewHolder passes the stored result and a converted index to the holder. The holder fills
 * in the name, avatar, top-player ring and winner highlight. Taps on the name or avatar go to the
 * Listener with that row's player, and resetAdapter must run before rows bind because binding
 * asserts the result is non-null.
 */
package com.drarotor.pasaj.games.battleship.game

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
import com.drarotor.pasaj.model.games.battleship.BattleshipFinishedGameResult
import com.drarotor.pasaj.model.games.battleship.BattleshipFinishedGameResult.Player
import com.drarotor.pasaj.util.DrawableBuilder

class ResultBattleshipPlayersAdapter(listener: Listener) : BaseRecyclerAdapter<ResultBattleshipPlayersAdapter.Listener, ResultBattleshipPlayersAdapter.ResultPlayersViewHolder>(listener) {
    interface Listener : BaseRecyclerAdapterListener {
        fun onUserClick(player: Player)
    }

    /**
     * Stays null until resetAdapter runs. While it is null, or has no otherPlayers, the list
     * reports zero rows, so the !! in onBindViewHolder is not reached.
     */
    private var dataProvider: BattleshipFinishedGameResult? = null

    override fun getItemCount(): Int {
        return if (dataProvider == null || dataProvider!!.otherPlayers == null) 0 else dataProvider!!.otherPlayers.size
    }

    fun resetAdapter(result: BattleshipFinishedGameResult) {
        dataProvider = result
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultPlayersViewHolder {
        return ResultPlayersViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: ResultPlayersViewHolder, position: Int) {
        // The adapter position goes through toIndex before it is used as the index into
        // otherPlayers.
        holder.bindView(dataProvider!!, toIndex(position))
    }

    class ResultPlayersViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<ResultPlayerItemBinding, Listener>(ResultPlayerItemBinding.inflate(parent.getInflater(), parent, false), listener) {
        fun bindView(dataProvider: BattleshipFinishedGameResult, index: Int) {
            val player: Player = dataProvider.otherPlayers.get(index)
            // The name and the avatar both report the same player. Each lambda captures this row's
            // player, so rebinding a recycled holder replaces both listeners with ones for the new
            // player.
            binding.tvUserName.setOnClickListener(View.OnClickListener { view: View? -> listener.onUserClick(player) })
            binding.imgUser.setOnClickListener(View.OnClickListener { view: View? -> listener.onUserClick(player) })
            binding.tvUserName.setText(player.name)
            // INVISIBLE keeps the ring's space, so the avatar layout is the same for top players
            // and other players.
            binding.avatarRing.setVisibility(if (player.isTop) View.VISIBLE else View.INVISIBLE)
            // The winner is matched by sId. If winnerSId equals this player's sId, the row gets
            // the accent tint and the cup; otherwise it gets the dimmed tint and the cup is
            // hidden. Both branches set both views, which matters because holders are reused.
            if (player.sId == dataProvider.winnerSId) {
                binding.bg.setBackgroundTintRes(R.color.accent_color_1)
                binding.winnerCup.show()
            } else {
                binding.bg.setBackgroundTintRes(R.color.black_50_percent)
                binding.winnerCup.hide()
            }
            // The avatar loads from pictureFull, with the user placeholder drawable set as the
            // placeholder for the request.
            imageRequestManager.load(player.pictureFull)
                    .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                    .into(binding.imgUser)
        }
    }
}
