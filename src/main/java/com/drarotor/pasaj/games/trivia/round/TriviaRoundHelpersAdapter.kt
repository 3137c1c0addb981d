/*
 * Recycler adapter showing three fixed helper tiles for the current trivia round. Each position
 * maps through toIndex to a helper constant, from which the holder picks the helper enum, icon,
 * title and coin price. resetAdapter swaps in a new round and updateHelperUsageState re-notifies
 * all three items, so the holders recompute enabled state and alpha. Clicks report the helper to
 * the listener.
 */
package com.drarotor.pasaj.games.trivia.round

import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.TriviaGameRoundHelperItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionHelper
import com.drarotor.pasaj.model.games.trivia.TriviaRoundInfo

class TriviaRoundHelpersAdapter(listener: Listener, dataProvider: TriviaRoundInfo<*>) : BaseRecyclerAdapter<TriviaRoundHelpersAdapter.Listener, TriviaRoundHelpersAdapter.HelperViewHolder>(listener) {
    /**
     * Mutable so resetAdapter can point the adapter at a new round. Holders read it only when they
     * are bound.
     */
    private var dataProvider: TriviaRoundInfo<*> = dataProvider

    override fun getItemCount() = 3

    fun resetAdapter(record: TriviaRoundInfo<*>) {
        dataProvider = record
        // itemCount is 3, so every tile is refreshed from the new round.
        notifyItemRangePartiallyChanged(toPosition(0), itemCount)
    }

    fun updateHelperUsageState() {
        notifyItemRangePartiallyChanged(toPosition(0), itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HelperViewHolder(TriviaGameRoundHelperItemBinding.inflate(parent.inflater, parent, false), listener)

    override fun onBindViewHolder(holder: HelperViewHolder, position: Int) = holder.bindView(dataProvider, toIndex(position))

    companion object {
        // Alpha for a tile whose helper cannot both be used and be purchased.
        const val DISABLED_HELPER_ALPHA = 0.25f

        // Tile order is second chance, narrow choices, then users' answers, and the second-chance
        // tile maps to DOUBLE_CHANCE.
        private const val HELPER_SECOND_CHANCE = 0
        private const val HELPER_NARROW_CHOICES = 1
        private const val HELPER_USERS_ANSWERS = 2
    }

    class HelperViewHolder(itemBinding: TriviaGameRoundHelperItemBinding, listener: Listener) : BaseBindingViewHolder<TriviaGameRoundHelperItemBinding, Listener>(itemBinding, listener) {
        fun bindView(round: TriviaRoundInfo<*>, helperIndex: Int) {
            super.bindView()
            binding.apply {
                // An index outside 0..2 returns early, leaving the holder as it was last bound.
                val helper = when (helperIndex) {
                    HELPER_SECOND_CHANCE -> TriviaQuestionHelper.DOUBLE_CHANCE
                    HELPER_NARROW_CHOICES -> TriviaQuestionHelper.NARROW_CHOICES
                    HELPER_USERS_ANSWERS -> TriviaQuestionHelper.USERS_ANSWERS
                    else -> return
                }

                icon.setDrawableRes(when (helperIndex) {
                    HELPER_SECOND_CHANCE -> R.drawable.trivia_second_chance
                    HELPER_NARROW_CHOICES -> R.drawable.trivia_narrow_choices
                    HELPER_USERS_ANSWERS -> R.drawable.trivia_users_choice
                    else -> 0
                })
                // The price serves as both the plural selector and the printed count, so a price
                // of 1 selects the singular coin string and shows 1.
                round.getHelperPrice(helper).let {
                    price.text = getQuantityString(R.plurals.count_coins, it, it)
                }
                title.setTextRes(when (helperIndex) {
                    HELPER_SECOND_CHANCE -> R.string.second_chance
                    HELPER_NARROW_CHOICES -> R.string.omit_2_choices
                    HELPER_USERS_ANSWERS -> R.string.people_s_choices
                    else -> R.string.blank
                })
                root.apply {
                    setOnClickListener { listener.onHelperClicked(helper) }

                    val question = round.currentQuestion
                    val canUseHelper = question.canUseHelper(round, helper)
                    val canPurchaseHelper = question.canPurchaseHelper(round, helper)
                    // A helper that can be used but not purchased stays clickable but is dimmed to
                    // 0.25. One that cannot be used is both dimmed and disabled.
                    alpha = if (canUseHelper && canPurchaseHelper) 1f else DISABLED_HELPER_ALPHA
                    isEnabled = canUseHelper
                }
            }
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onHelperClicked(helper: TriviaQuestionHelper)
    }
}
