/*
 * Lists the other players from a finished bingo result, one row each, with name, avatar and a
 * highlight for the winner. resetAdapter swaps in a new result and redraws all rows; until it is
 * called the item count is 0. Taps on a row's name or avatar go to the Listener with that row's
 * player.
 */
package com.drarotor.pasaj.games.bingo.game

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
import com.drarotor.pasaj.model.games.bingo.BingoFinishedGameResult
import com.drarotor.pasaj.util.DrawableBuilder

class ResultPlayersAdapter(listener: Listener) : BaseRecyclerAdapter<ResultPlayersAdapter.Listener, ResultPlayersAdapter.ResultPlayersViewHolder>(
    listener
) {
    private var dataProvider: BingoFinishedGameResult? = null

    override fun getItemCount() = dataProvider?.otherPlayers?.size ?: 0

    fun resetAdapter(result: BingoFinishedGameResult){
        this.dataProvider = result
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ResultPlayersViewHolder(parent, listener)

    override fun onBindViewHolder(holder: ResultPlayersViewHolder, position: Int) {
        // dataProvider cannot be null here: rows are bound only when getItemCount is above 0, and
        // that needs a result set by resetAdapter.
        holder.bindView(dataProvider!!, toIndex(position))
    }

    class ResultPlayersViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<ResultPlayerItemBinding, Listener>(ResultPlayerItemBinding.inflate(parent.getInflater(), parent, false), listener){
        fun bindView(dataProvider: BingoFinishedGameResult, index: Int): Unit = with(binding){
            val item = dataProvider.otherPlayers[index]
            with(tvUserName){
                setOnClickListener {
                    listener.onUserClick(item)
                }
                text = item.name
            }
            imgUser.setOnClickListener {
                listener.onUserClick(item)
            }
            // INVISIBLE rather than GONE keeps the ring's space, so rows without the ring keep the
            // same layout.
            avatarRing.visibility = if (item.isTop) View.VISIBLE else View.INVISIBLE
            // Both branches set the tint and the cup, because a recycled holder would otherwise
            // keep the previous row's state.
            if (item.sId == dataProvider.winnerSId){
                bg.setBackgroundTintRes(R.color.accent_color_1)
                winnerCup.show()
            }
            else{
                bg.setBackgroundTintRes(R.color.black_50_percent)
                winnerCup.hide()
            }
            // Shows the placeholder while the full picture loads.
            imageRequestManager.load(item.pictureFull).placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder)).into(imgUser)
        }
    }

    interface Listener : BaseRecyclerAdapterListener{
        fun onUserClick(player: BingoFinishedGameResult.Player)
    }
}
