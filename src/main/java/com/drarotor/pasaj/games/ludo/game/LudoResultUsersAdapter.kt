/*
 * Shows the players of a finished Ludo game as a RecyclerView list, one row per player. The
 * adapter keeps the whole result object, so getList, getItemCount and onBindViewHolder all read
 * the same dataProvider, and resetAdapter replaces it. Each holder fills rank, avatar, trophy,
 * name and prize from its player plus the winner and isLeft flags of the result. Clicks on rows
 * for other players go to the Listener. When isLeft is set, rank and prize are hidden on every
 * row.
 */
package com.drarotor.pasaj.games.ludo.game

import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.*
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.LudoGameResultUserItemBinding
import com.drarotor.pasaj.model.games.ludo.LudoFinishedGameResult
import com.drarotor.pasaj.util.DrawableBuilder
import java.text.NumberFormat
import java.util.Locale

class LudoResultUsersAdapter(listener: Listener) : BaseModeledRecyclerAdapter<LudoResultUsersAdapter.Listener, LudoResultUsersAdapter.UserViewHolder, LudoFinishedGameResult.Player>(listener) {

    override fun getItemCount(): Int = getSize(getList())
    private var dataProvider: LudoFinishedGameResult? = null
    override fun getList(): ArrayList<LudoFinishedGameResult.Player>? = dataProvider?.players

    /**
     * Replaces players, winner and isLeft together inside the block given to
     * checkForChangesAndNotify, so the change handling covers all three at once.
     */
    fun resetAdapter(result: LudoFinishedGameResult) {
        checkForChangesAndNotify {
            dataProvider = result
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder = UserViewHolder(parent, listener)
    override fun onBindViewHolder(holder: UserViewHolder, i: Int) {
        // Binding needs a result set by resetAdapter first. toIndex turns the adapter position
        // into an index into players.
        val gameResult = dataProvider!!
        val player = gameResult.players[toIndex(i)]
        // The winner is compared with equals, so the trophy shows on each row whose player equals
        // the winner.
        holder.bindView(player, gameResult.winner == player, gameResult.isLeft)
    }

    class UserViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<LudoGameResultUserItemBinding, Listener>(LudoGameResultUserItemBinding.inflate(parent.inflater, parent, false), listener) {
        /**
         * Ranks use the device locale's grouping and digits, so the same number can render
         * differently across locales.
         */
        private val numberFormat = NumberFormat.getInstance(Locale.getDefault())
        fun bindView(user: LudoFinishedGameResult.Player, isWinner: Boolean, isLeft: Boolean) = with(binding) {
            super.bindView()

            rank.run {
                if (!isLeft) {
                    this?.text = numberFormat.format(user.rank)
                    show()
                } else hide()
            }

            avatar.run {
                imageRequestManager.load(user.pictureFull).placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder)).into(this)
            }

            avatarTrophy.run {
                if (isWinner) show() else hide()
            }

            name!!.apply {
                setTextStrOrRes(if (user.isOwn) R.string.you else user.name)
                setTextColorRes(if (user.isVip) R.color.yellow else R.color.white)
            }

            val awardedCoins = user.awardedCoins
            val awardedReputation = user.awardedReputation
            val hasCoins = awardedCoins != 0
            val hasReputation = awardedReputation != 0
            prize.run {
                // The test is != 0, so a negative award also shows the prize. A player who left
                // never sees it.
                if (!isLeft && (hasCoins || hasReputation)) {
                    this?.apply {
                        // The wording depends on what was awarded. Both amounts use the combined
                        // plural keyed on the coin count, with reputation passed before coins.
                        // Coins alone use the coin plural, and anything else is reputation only.
                        // For example, 1500 coins with 0 reputation takes the coins branch.
                        text = when {
                            hasCoins && hasReputation -> getQuantityString(R.plurals.plus_count_rep_and_count_coins, awardedCoins, awardedReputation.separateBy3Digits(), awardedCoins.separateBy3Digits())
                            hasCoins -> getQuantityString(R.plurals.plus_count_coins, awardedCoins, awardedCoins.separateBy3Digits())
                            else -> string(R.string.plus_rep_count, awardedReputation.separateBy3Digits())
                        }

                        when {
                            // VIP is checked before coins, so a VIP row always gets the yellow
                            // style whatever was awarded. Non-VIP rows get gold with coins and
                            // silver for reputation only, and both clear the icon so a reused view
                            // does not keep the VIP icon.
                            user.isVip -> {
                                setTextColorRes(R.color.yellow)
                                setBackgroundTintRes(R.color.ludo_result_vip_player_prize_background_tint)
                                setStrokeRes(R.color.ludo_result_vip_player_prize_stroke_color)
                                setIconRes(R.drawable.vip_text_mini)
                            }
                            hasCoins -> {
                                setTextColorRes(R.color.black)
                                setBackgroundTintRes(R.color.ludo_gold_button_background_tint)
                                setStrokeRes(R.color.ludo_gold_button_stroke_color)
                                icon = null
                            }
                            else -> {
                                setTextColorRes(R.color.black)
                                setBackgroundTintRes(R.color.ludo_silver_button_background_tint)
                                setStrokeRes(R.color.ludo_silver_button_stroke_color)
                                icon = null
                            }
                        }
                    }

                    show()
                } else hide()
            }

            // The listener is set again on every bind, so a reused holder reports the player it
            // currently shows.
            clickableView.setOnClickListener {
                // clicks on the own entry are ignored
                if (user.takeUnlessThis { isOwn } != null) listener.onUserClicked(user.sId, null, user.picture, user.name)
            }
        }

        override fun recycleView() {
            super.recycleView()

            // Clears the avatar request so a recycled holder neither shows nor receives the
            // previous player's image.
            binding.avatar.run { imageRequestManager.clear(this) }
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onUserClicked(userId: Int, extra: String?, picture: String?, name: String?)
    }
}
