/*
 * Lists special offers under a fixed header row that appears when loading the offers fails and
 * lets the user retry. Row 0 is always the header, and every later position maps to an offer index
 * through toIndex, with the shift declared by indexedItemsPositionShift. The host fills the list
 * with resetAdapter and switches the header with showNetworkFailed and hideNetworkFailed; the
 * holders pass clicks back through Listener.
 */
package com.drarotor.pasaj.market.offer.special

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.getSize
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.databinding.HeaderProgressFailedLayoutBinding
import com.drarotor.pasaj.databinding.SpecialOffersCoinsItemBinding
import com.drarotor.pasaj.databinding.SpecialOffersInspectorItemBinding
import com.drarotor.pasaj.model.market.offer.special.SpecialOffer
import java.util.ArrayList

/**
 * Three kinds of holder are used: the failure header, an inspector offer card, and a coin offer
 * card that also shows every other offer type.
 */
class SpecialOffersAdapter(listener: Listener) : BaseRecyclerAdapter<SpecialOffersAdapter.Listener, BaseBindingViewHolder<*, *>>(listener) {
    interface Listener : BaseRecyclerAdapterListener {
        fun onRetryClicked()
        fun onCoinsOfferClicked(offer: SpecialOffer)
    }

    /**
     * This stays null until resetAdapter is called, so only the header row is present before then.
     */
    private var dataProvider: ArrayList<SpecialOffer>? = null
    private var isFailed = false

    override fun getItemCount(): Int {
        // One header row plus one row per offer; for example, 3 offers give 4 rows.
        return indexedItemsPositionShift + dataProvider.getSize()
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return VIEW_TYPE_NETWORK_FAILED
        }
        // VIP offers get VIEW_TYPE_VIP, but neither onCreateViewHolder nor onBindViewHolder has a
        // VIP branch, so they are built and bound by the coin holder.
        return when(dataProvider!![toIndex(position)].type) {
            SpecialOffer.Type.VIP -> VIEW_TYPE_VIP
            SpecialOffer.Type.INSPECTOR -> VIEW_TYPE_INSPECTOR
            else -> VIEW_TYPE_COINS
        }
    }

    fun hideNetworkFailed() {
        isFailed = false
        // Only row 0 is rebound, so the offer rows are left untouched.
        notifyItemChanged(0)
    }

    fun resetAdapter(offers: ArrayList<SpecialOffer>) {
        this.dataProvider = offers
        // Rows are announced from position 1, after the header; for example, 3 offers are inserted
        // at positions 1 to 3.
        notifyItemRangeInserted(indexedItemsPositionShift, offers.size)
    }

    fun showNetworkFailed() {
        isFailed = true
        notifyItemChanged(0)
    }

    /**
     * One slot is reserved for the failure header at position 0.
     */
    override val indexedItemsPositionShift = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> {
        return when (viewType) {
            VIEW_TYPE_NETWORK_FAILED -> NetworkFailedViewHolder(HeaderProgressFailedLayoutBinding.inflate(parent.getInflater(), parent, false),
                    listener)
            VIEW_TYPE_INSPECTOR -> InspectorViewHolder(SpecialOffersInspectorItemBinding.inflate(parent.getInflater(), parent, false), listener)
            else -> CoinViewHolder(SpecialOffersCoinsItemBinding.inflate(parent.getInflater(), parent, false), listener)
        }
    }

    override fun onBindViewHolder(holder: BaseBindingViewHolder<*, *>, position: Int) {
        // Each cast relies on onCreateViewHolder having created the matching holder class for that
        // view type.
        when (holder.itemViewType) {
            VIEW_TYPE_NETWORK_FAILED -> (holder as NetworkFailedViewHolder).bindView(isFailed)
            VIEW_TYPE_INSPECTOR -> (holder as InspectorViewHolder).bindView(dataProvider!![toIndex(position)])
            else -> (holder as CoinViewHolder).bindView(dataProvider!![toIndex(position)])
        }
    }

    /**
     * The whole card and its button both report the same offer through onCoinsOfferClicked.
     */
    class CoinViewHolder(itemBinding: SpecialOffersCoinsItemBinding, listener: Listener) : BaseBindingViewHolder<SpecialOffersCoinsItemBinding, Listener>(
        itemBinding, listener) {
        fun bindView(offer: SpecialOffer) {
            super.bindView()
            val binding = binding
            binding.clickableView.setOnClickListener {
                listener.onCoinsOfferClicked(offer)
            }
            binding.button.setOnClickListener {
                listener.onCoinsOfferClicked(offer)
            }
            // The title, hint and offer text are passed through toLocalized, unlike in the
            // inspector card.
            binding.title.text = offer.title.toLocalized()
            binding.hint.text = offer.hint.toLocalized()
            binding.offer.text = offer.offerText.toLocalized()
            binding.button.setTextRes(R.string.purchase_coins)
        }
    }

    class InspectorViewHolder(itemBinding: SpecialOffersInspectorItemBinding, listener: Listener) : BaseBindingViewHolder<SpecialOffersInspectorItemBinding, Listener>(
        itemBinding, listener) {

        companion object {
            /**
             * Periods are grouped into months only when they divide evenly by this value.
             */
            const val DAYS_IN_MONTH = 30
        }

        fun bindView(offer: SpecialOffer) {
            super.bindView()
            val binding = binding
            binding.clickableView.setOnClickListener {
                listener.onCoinsOfferClicked(offer)
            }
            binding.button.setOnClickListener {
                listener.onCoinsOfferClicked(offer)
            }
            binding.title.text = offer.title
            binding.offer.text = offer.offerText
            // The struck-through original price and the discount badge are shown only when the
            // original and sale prices differ.
            val strikeVisible = offer.originalPrice != offer.salePrice
            if (strikeVisible) {
                binding.striked?.let {
                    val duration = offer.period
                    // For example, a period of 60 gives 2 months and uses the monthly text, while
                    // a period of 45 gives 0 and falls back to the per-days text with 45.
                    val months = if (duration % DAYS_IN_MONTH == 0) (duration / DAYS_IN_MONTH) else 0

                    // The original price is both the plural quantity and the number shown, and the
                    // result is inserted into the per-period text.
                    val coins = getQuantityString(R.plurals.count_coins, offer.originalPrice, offer.originalPrice)
                    it.text = if (months > 0) getQuantityString(R.plurals.count_per_period_month, months, months, coins) else getQuantityString(R.plurals.count_per_period_days, duration,duration, coins)
                }
                binding.striked.show()
            } else {
                binding.striked.hide()
            }
            if (strikeVisible) {
                // The offer's discount value fills the percentage string.
                binding.discount?.text = string(R.string.percentage_discount, offer.discount)
                binding.discount.show()
            } else {
                binding.discount.hide()
            }
        }
    }

    class NetworkFailedViewHolder(itemBinding: HeaderProgressFailedLayoutBinding, listener: Listener) : BaseBindingViewHolder<HeaderProgressFailedLayoutBinding, Listener>(
        itemBinding, listener) {
        init {
            // The retry click is set once in init because it does not depend on the bound data.
            binding.failedNetworkHeaderLayout.setOnClickListener {
                this.listener.onRetryClicked()
            }
        }

        fun bindView(failed: Boolean) {
            super.bindView()
            val binding = binding
            // The header layout is visible only while failed is true.
            binding.failedNetworkHeaderLayout.setVisible(failed)
        }
    }

    companion object {
        /**
         * These values are returned by getItemViewType and switched on when creating and binding
         * holders.
         */
        const val VIEW_TYPE_NETWORK_FAILED = 0
        const val VIEW_TYPE_VIP = 1
        const val VIEW_TYPE_INSPECTOR = 2
        const val VIEW_TYPE_COINS = 3
    }
}
