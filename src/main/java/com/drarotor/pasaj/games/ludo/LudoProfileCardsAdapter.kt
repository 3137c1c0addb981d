/*
 * Supplies two fixed cards for the Ludo profile screen: position 0 is a leagues card showing the
 * weekly rank, and position 1 is a coins-purchase card. Both holders bind from the one LudoProfile
 * the adapter holds. A tap on either card reports its adapter position to the listener.
 * resetAdapter swaps in a new profile and signals a change at position 0 only, since only that
 * card's content uses profile data.
 */
package com.drarotor.pasaj.games.ludo

import android.view.ViewGroup

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setBackgroundTintRes
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.databinding.LudoProfileCardItemBinding
import com.drarotor.pasaj.model.games.ludo.LudoProfile

class LudoProfileCardsAdapter(
    listener: Listener,
    private var dataProvider: LudoProfile
) :
    BaseRecyclerAdapter<LudoProfileCardsAdapter.Listener, LudoProfileCardsAdapter.CardViewHolder>(
        listener
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(parent, listener)

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bindView(dataProvider)
    }

    /**
     * Always two cards, and every visual choice in CardViewHolder branches on whether the position
     * is 0.
     */
    override fun getItemCount(): Int = 2

    fun resetAdapter(profile: LudoProfile) {
        dataProvider = profile
        notifyItemPartiallyChanged(0)
    }

    class CardViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<LudoProfileCardItemBinding, Listener>(
            LudoProfileCardItemBinding.inflate(parent.inflater, parent, false), listener
        ) {
        init {
            // adapterPosition is read at tap time, not when the holder is created, so a recycled
            // holder reports the slot it currently fills.
            binding.clickableView.setOnClickListener { listener.onCardButtonClicked(adapterPosition) }
        }

        fun bindView(profile: LudoProfile) {
            super.bindView()
            binding.clickableView.setBackgroundTintRes(if (adapterPosition == 0) R.color.ludo_leagues_background else R.color.ludo_purchase_coins_background)
            binding.hero.setDrawableRes(if (adapterPosition == 0) R.drawable.league_hero else R.drawable.coins)
            binding.title.setTextRes(if (adapterPosition == 0) R.string.leagues else R.string.buy_coins)
            // A weekly rank of 0 or below shows the literal ":(" instead of a number.
            binding.content.setTextStrOrRes(
                if (adapterPosition == 0) string(
                    R.string.weekly_rank,
                    profile.weeklyRank.takeIf { it > 0 }?.separateBy3Digits() ?: ":("
                )
                else R.string.patogh_exchange_center
            )
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onCardButtonClicked(position: Int)
    }
}
