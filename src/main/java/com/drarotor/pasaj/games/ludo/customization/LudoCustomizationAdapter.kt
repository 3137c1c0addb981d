/*
 * Fixed three-row menu for the Ludo customization screen: a description row at position 0, then
 * one button for dice and one for tokens. The adapter picks the holder type from the position and
 * gives each button the index returned by toIndex. When a button is clicked it reports that index
 * to the Listener, which treats 0 as dice and 1 as tokens.
 */
package com.drarotor.pasaj.games.ludo.customization

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.LudoCustomizationButtonItemBinding
import com.drarotor.pasaj.databinding.LudoCustomizationDescriptionItemBinding
import com.drarotor.pasaj.games.ludo.helpers.LudoDrawablesHelper

class LudoCustomizationAdapter(listener: Listener) : BaseRecyclerAdapter<LudoCustomizationAdapter.Listener, BaseViewHolder<*>>(listener) {
    /**
     * Leaves room for the description row at position 0 ahead of the two indexed buttons.
     */
    override val indexedItemsPositionShift: Int = 1

    /**
     * Always 3 rows: 1 shifted description row plus 2 buttons, with no backing list.
     */
    override fun getItemCount(): Int = indexedItemsPositionShift + 2

    override fun getItemViewType(position: Int): Int = if (position == 0) VIEW_TYPE_DESCRIPTION else VIEW_TYPE_BUTTON

    /**
     * Only button holders need an index; any holder that is not a DescriptionViewHolder is cast to
     * ButtonViewHolder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) =
        if (holder is DescriptionViewHolder) holder.bindView() else
            (holder as ButtonViewHolder).bindView(toIndex(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> =
        if (viewType == VIEW_TYPE_DESCRIPTION) DescriptionViewHolder(parent, listener) else
            ButtonViewHolder(parent, listener)

    class ButtonViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<LudoCustomizationButtonItemBinding, Listener>(LudoCustomizationButtonItemBinding.inflate(parent.inflater, parent, false), listener) {
        fun bindView(position: Int) {
            super.bindView()
            binding.button.apply {
                // The icon and the label come from the same index: 0 gives the dice drawable and
                // string, 1 the token ones, and any other index passes 0 to both.
                icon = LudoDrawablesHelper.get(context, when (position) {
                    0 -> R.drawable.ludo_dice_customization
                    1 -> R.drawable.ludo_token_customization
                    else -> 0
                })
                setTextRes(when (position) {
                    0 -> R.string.customize_dice
                    1 -> R.string.customize_tokens
                    else -> 0
                })
                // The listener receives the index, not the adapter position, so the description
                // row's shift never reaches it.
                setOnClickListener { listener.onItemClicked(position) }
            }
        }
    }

    class DescriptionViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<LudoCustomizationDescriptionItemBinding, Listener>(LudoCustomizationDescriptionItemBinding.inflate(parent.inflater, parent, false), listener)

    companion object {
        /**
         * These ids equal the indices that bindView maps to the dice and token buttons.
         */
        const val ITEM_ID_DICE_CUSTOMIZATION = 0 // the id of dice customization item
        const val ITEM_ID_TOKEN_CUSTOMIZATION = 1 // the id of Token customization item
        /**
         * View type 0 is only ever returned for position 0; every other position is a button.
         */
        private const val VIEW_TYPE_DESCRIPTION = 0
        private const val VIEW_TYPE_BUTTON = 1
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onItemClicked(position: Int) // 0 for the dice customization button, 1 for the token customization button
    }
}
