/*
 * Shows the dice skins on the Ludo dice customization screen: a description row at position 0,
 * then one skin row for each entry of the LudoDiceSkins set. The set stays null until resetAdapter
 * installs it and diffs the old rows against the new ones. After that, updateDiceSkin refreshes a
 * single row. Each skin row's button shows whether the skin is current, purchased or for sale, and
 * Glide preloading fetches the same full dice image that the rows display.
 */
package com.drarotor.pasaj.games.ludo.customization.dice

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.RequestBuilder
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setBackgroundTintListRes
import com.drarotor.pasaj.component.setIconRes
import com.drarotor.pasaj.component.setStrokeListRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter
import com.drarotor.pasaj.databinding.LudoCustomizationDescriptionItemBinding
import com.drarotor.pasaj.databinding.LudoDiceCustomizationSkinItemBinding
import com.drarotor.pasaj.model.games.ludo.LudoDiceSkin
import com.drarotor.pasaj.model.games.ludo.LudoDiceSkins

/**
 * Adapter of Ludo Dice customization screen.
 */
class LudoDiceCustomizationAdapter(listener: Listener) : BasePreloadingRecyclerAdapter<LudoDiceCustomizationAdapter.Listener, BaseViewHolder<*>, LudoDiceSkin>(listener) {
    /**
     * Null until the first resetAdapter call; itemCount, getList and skin binding all read it.
     */
    private var dataProvider: LudoDiceSkins? = null
    override fun getList(): ArrayList<LudoDiceSkin>? = dataProvider?.diceSkins
    override val indexedItemsPositionShift: Int = 1

    /**
     * size is the project extension imported above and is called on a list that may be null. With
     * 4 skins this gives 1 + 4 = 5 rows.
     */
    override fun getItemCount(): Int = indexedItemsPositionShift + getList().size

    override fun getItemViewType(position: Int): Int = if (position == 0) VIEW_TYPE_DESCRIPTION else VIEW_TYPE_SKIN

    /**
     * Resets the adapter with the provided [LudoDiceSkins] and dispatches the differences to the list.
     */
    fun resetAdapter(diceSkins: LudoDiceSkins) {
        // Snapshots the current rows before dataProvider is replaced, because itemCount and
        // getList read it and would report the new set afterwards.
        val oldItemCount = itemCount
        val oldViewTypes = ArrayList<Int>(oldItemCount)
        val oldItems = ArrayList<Any>(oldItemCount)
        val oldList = getList()
        for (position in 0 until oldItemCount) {
            oldViewTypes.add(getItemViewType(position))
            // The description row, or any position whose index falls outside the list, is recorded
            // as NonDataItem so that it can still be compared.
            oldItems.add(oldList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // The swap must sit between the two snapshots: the first loop sees the old set and the
        // second sees the new one.
        dataProvider = diceSkins
        val newItemCount = itemCount
        val newViewTypes = ArrayList<Int>(newItemCount)
        val newItems = ArrayList<Any>(newItemCount)
        val newList = getList()
        for (position in 0 until newItemCount) {
            newViewTypes.add(getItemViewType(position))
            newItems.add(newList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // With detectMoves false, reordered skins are reported as removals and insertions;
        // dispatchUpdatesTo then issues the matching notify calls on this adapter.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(oldItemCount, oldViewTypes, oldItems, newItemCount, newViewTypes, newItems),
            false
        ).dispatchUpdatesTo(this)
    }

    /**
     * Refreshes the skin at [index] of the list.
     */
    fun updateDiceSkin(index: Int) {
        // Takes a list index, not an adapter position, and converts it with toPosition before
        // notifying.
        notifyItemPartiallyChanged(toPosition(index))
    }

    /**
     * Skin rows need resetAdapter to have run first; otherwise dataProvider or the item is null
     * and !! throws a NullPointerException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) =
        if (holder is DescriptionViewHolder) holder.bindView() else
            (holder as SkinViewHolder).bindView(getItem(position)!!, dataProvider!!.currentSkinId)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> =
        if (viewType == VIEW_TYPE_DESCRIPTION) DescriptionViewHolder(parent, listener) else
            SkinViewHolder(parent, listener)

    /**
     * Preloads at a fixed 56dp square and ignores the size argument.
     */
    override fun getPreloadingSize(item: LudoDiceSkin, position: Int, size: Int) = 56.dp().let { intArrayOf(it, it) }

    /**
     * Loads the same diceFull model that SkinViewHolder later loads into its preview.
     */
    override fun getPreloadingRequestBuilder(
        item: LudoDiceSkin,
        position: Int,
        size: Int
    ): RequestBuilder<Drawable> =
        imageRequestManager.load(item.diceFull)

    class DescriptionViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<LudoCustomizationDescriptionItemBinding, Listener>(LudoCustomizationDescriptionItemBinding.inflate(parent.inflater, parent, false), listener) {
        override fun bindView() {
            super.bindView()
            binding.description.setTextRes(R.string.ludo_dice_customization_description)
        }
    }

    class SkinViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<LudoDiceCustomizationSkinItemBinding, Listener>(LudoDiceCustomizationSkinItemBinding.inflate(parent.inflater, parent, false), listener) {
        fun bindView(skin: LudoDiceSkin, usingSkinId: Int) {
            super.bindView()

            binding.button.apply {
                // The branches are checked in order, so a purchased skin that is also current
                // shows as in use. For example, with usingSkinId 3, skin 3 shows using, while
                // purchased skin 5 shows choose.
                if (skin.id == usingSkinId) { // skin is current skin
                    setIconRes(R.drawable.ludo_using)
                    setTextRes(R.string.using)
                    setBackgroundTintListRes(R.color.ludo_silver_button_background_tint)
                    setStrokeListRes(R.color.ludo_silver_button_stroke_color)
                    // The current skin's button is always disabled, so it cannot be selected
                    // again.
                    isEnabled = false
                } else if (skin.isPurchased()) { // skin is purchased hence it can be chosen
                    setIconRes(R.drawable.ludo_choose)
                    setTextRes(R.string.choose)
                    setBackgroundTintListRes(R.color.ludo_gold_button_background_tint)
                    setStrokeListRes(R.color.ludo_gold_button_stroke_color)
                    // Disabled while a purchase of this skin is in progress.
                    isEnabled = !skin.isPurchasing
                } else { // skin isn't purchased and can be purchased
                    val price = skin.price
                    setIconRes(R.drawable.ludo_purchase)
                    // The price serves both as the plural count and, formatted by
                    // separateBy3Digits, as the text shown.
                    text = getQuantityString(R.plurals.count_coins, price, price.separateBy3Digits())
                    setBackgroundTintListRes(R.color.ludo_gold_button_background_tint)
                    setStrokeListRes(R.color.ludo_gold_button_stroke_color)
                    isEnabled = !skin.isPurchasing
                }

                // The click always passes the skin with purchase left at its default of false; the
                // listener decides from the skin's state.
                setOnClickListener { listener.onDiceSkinSelected(skin) }
            }

            imageRequestManager.load(skin.diceFull).into(binding.preview)
        }

        override fun recycleView() {
            super.recycleView()
            // Cancels the preview load so that a late image cannot land in a recycled row.
            imageRequestManager.clear(binding.preview)
        }
    }

    companion object {
        const val VIEW_TYPE_DESCRIPTION = 0
        const val VIEW_TYPE_SKIN = 1
    }

    /**
     * Because the default for purchase is declared on the interface, callers that omit it pass
     * false, and implementations cannot declare another default.
     */
    interface Listener : BaseRecyclerAdapterListener {
        /**
         * Lets the listener know that a [LudoDiceSkin] is selected.
         */
        fun onDiceSkinSelected(skin: LudoDiceSkin, purchase: Boolean = false)
    }
}
