/*
 * Shows a list of Ludo token skins, either the rims or the symbols held by one shared
 * LudoTokenSkins object, and each row's button shows whether that skin is in use, owned or for
 * sale. resetAdapter swaps the data object or the rim/symbol mode and sends row-level diff updates
 * instead of a full refresh. getList and onBindViewHolder read the list and the current id that
 * the mode picks. Rows report button and preview taps through Listener, tagged with the mode. The
 * preloading hooks fetch the same full-size asset that each row loads.
 */
package com.drarotor.pasaj.games.ludo.customization.token

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.RequestBuilder
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.getSize
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setBackgroundTintListRes
import com.drarotor.pasaj.component.setIconRes
import com.drarotor.pasaj.component.setStrokeListRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter
import com.drarotor.pasaj.databinding.LudoTokenCustomizationSkinItemBinding
import com.drarotor.pasaj.model.games.ludo.LudoTokenSkin
import com.drarotor.pasaj.model.games.ludo.LudoTokenSkins

class LudoTokenCustomizationSkinAdapter(listener: Listener) :
    BasePreloadingRecyclerAdapter<LudoTokenCustomizationSkinAdapter.Listener, LudoTokenCustomizationSkinAdapter.SkinViewHolder, LudoTokenSkin>(
        listener
    ) {
    /**
     * Chooses which list of the data object is shown; only resetAdapter changes it, between its
     * two diff snapshots.
     */
    var isRim = false
        private set

    /**
     * Null until the first resetAdapter call; onBindViewHolder force-unwraps it, so no row may be
     * bound before then.
     */
    private var dataProvider: LudoTokenSkins? = null
    override fun getItemCount(): Int = getList().getSize()
    /**
     * A true isRim gives tokenRims and a false one gives tokenSymbols; the result is null while no
     * data object is set.
     */
    override fun getList(): ArrayList<LudoTokenSkin>? = if (isRim) dataProvider?.tokenRims else dataProvider?.tokenSymbols

    fun resetAdapter(tokenSkins: LudoTokenSkins, isRim: Boolean) {
        // The same object (compared by identity) in the same mode returns early, so lists changed
        // in place inside that object are not picked up here.
        if (dataProvider === tokenSkins && this.isRim == isRim) return
        // Snapshot view types and items before and after switching the data set, then dispatch the difference
        val oldCount = itemCount
        val oldTypes = ArrayList<Int>(oldCount)
        val oldItems = ArrayList<Any>(oldCount)
        val oldList = getList()
        for (i in 0 until oldCount) {
            oldTypes.add(getItemViewType(i))
            // Each position is mapped through toIndex, and a position with no backing item is
            // stored as NonDataItem, so the diff still has a value for every slot.
            oldItems.add(oldList?.getOrNull(toIndex(i)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // The swap sits between the two snapshot loops, so itemCount, getItemViewType and getList
        // report the new state in the second pass.
        dataProvider = tokenSkins
        this.isRim = isRim
        val newCount = itemCount
        val newTypes = ArrayList<Int>(newCount)
        val newItems = ArrayList<Any>(newCount)
        val newList = getList()
        for (i in 0 until newCount) {
            newTypes.add(getItemViewType(i))
            newItems.add(newList?.getOrNull(toIndex(i)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Passing false turns off move detection, so a reordered item is reported as a removal
        // plus an insertion.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(oldCount, oldTypes, oldItems, newCount, newTypes, newItems),
            false
        ).dispatchUpdatesTo(this)
    }

    /**
     * Takes an index into the current list and converts it to an adapter position before asking
     * for a partial change.
     */
    fun updateSkin(index: Int) = notifyItemPartiallyChanged(toPosition(index))
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SkinViewHolder(parent, listener)
    override fun onBindViewHolder(holder: SkinViewHolder, position: Int) {
        val dataProvider = dataProvider!!
        // The cast expects every bound position to hold a LudoTokenSkin.
        val skin = getItem(position)!! as LudoTokenSkin
        holder.bindView(skin, isRim, if (isRim) dataProvider.currentRimId else dataProvider.currentSymbolId)
    }

    class SkinViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<LudoTokenCustomizationSkinItemBinding, Listener>(
            LudoTokenCustomizationSkinItemBinding.inflate(parent.getInflater(), parent, false),
            listener
        ) {
        /**
         * The cases are checked in order. A skin whose id equals selectedId shows "using" even if
         * it is not marked purchased, and the price is shown only for unselected, unpurchased
         * skins.
         */
        fun bindView(skin: LudoTokenSkin, isRim: Boolean, selectedId: Int) = binding.run {
            super.bindView()
            button.let {
                when {
                    skin.id == selectedId -> {
                        it.setIconRes(R.drawable.ludo_using)
                        it.setTextRes(R.string.using)
                        it.setBackgroundTintListRes(R.color.ludo_silver_button_background_tint)
                        it.setStrokeListRes(R.color.ludo_silver_button_stroke_color)
                        // The in-use skin cannot be tapped again.
                        it.isEnabled = false
                    }
                    skin.isPurchased -> {
                        it.setIconRes(R.drawable.ludo_choose)
                        it.setTextRes(R.string.choose)
                        it.setBackgroundTintListRes(R.color.ludo_gold_button_background_tint)
                        it.setStrokeListRes(R.color.ludo_gold_button_stroke_color)
                        // The button stays disabled while a purchase of this skin is pending.
                        it.isEnabled = !skin.isPurchasing
                    }
                    else -> {
                        val price = skin.price
                        it.setIconRes(R.drawable.ludo_purchase)
                        // The price picks the plural form, and the price formatted by
                        // separateBy3Digits fills it in.
                        it.text = getQuantityString(R.plurals.count_coins, price, price.separateBy3Digits())
                        it.setBackgroundTintListRes(R.color.ludo_gold_button_background_tint)
                        it.setStrokeListRes(R.color.ludo_gold_button_stroke_color)
                        it.isEnabled = !skin.isPurchasing
                    }
                }
                // All three states share this handler and leave purchase at its default of false,
                // so the listener decides between choosing and buying.
                it.setOnClickListener { listener.onSkinSelected(skin, isRim) }
            }
            imageRequestManager.load(skin.assetFull).into(preview)
            // adapterPosition is read when the tap happens, not at bind time, so it follows later
            // inserts and removals.
            container.setOnClickListener { listener.onSkinPreviewSelected(adapterPosition, isRim) }
        }

        /**
         * Clearing the preview cancels its pending load, so a reused holder does not show the
         * previous skin's image.
         */
        override fun recycleView() = super.recycleView().run { imageRequestManager.clear(binding.preview) }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onSkinPreviewSelected(position: Int, isRim: Boolean)
        fun onSkinSelected(skin: LudoTokenSkin, isRim: Boolean, purchase: Boolean = false)
    }

    /**
     * Each asset is preloaded at a fixed 110dp square.
     */
    override fun getPreloadingSize(item: LudoTokenSkin, position: Int, count: Int): IntArray = 110.dp().let { intArrayOf(it, it) }
    override fun getPreloadingRequestBuilder(item: LudoTokenSkin, position: Int, count: Int): RequestBuilder<Drawable> = imageRequestManager.load(item.assetFull)
}
