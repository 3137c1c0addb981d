/*
 * Drives a two-row RecyclerView of jackpot buttons. Row index 0 is the ten-times spin, and the
 * other row is the single re-spin. Bound data comes from a Challenges.Jackpot plus three
 * adapter-level values: spinCount, isEnabled and remaining. Changing any of these, or calling
 * updateAdapter, requests a partial rebind, and onBindViewHolder passes the current values into
 * ButtonViewHolder.bindView. Clicks go back through Listener.
 */
package com.drarotor.pasaj.component.fragment.dialog.common.jackpot

import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setDrawableStartRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.databinding.JackpotButtonItemBinding
import com.drarotor.pasaj.model.Challenges
import com.drarotor.pasaj.util.Config
import java.util.Locale

class JackpotAdapter(
    listener: Listener,
    dataProvider: Challenges.Jackpot
) : BaseRecyclerAdapter<JackpotAdapter.Listener, JackpotAdapter.ButtonViewHolder>(listener) {
    private var dataProvider: Challenges.Jackpot
    /**
     * Progress count for the 10x row during a ten-spin run; null makes that row show the price
     * instead. Only a non-null value requests a rebind, and only of the 10x row. Assigning null
     * just stores it, so the row redraws on the next range notification.
     */
    var spinCount: Int? = null
        set(spinCount) {
            if (spinCount != null)
                notifyItemPartiallyChanged(INDEX_10X_JACKPOT)
            field = spinCount
        }
    /**
     * Controls the clickable area of both rows, so every row is rebound.
     */
    var isEnabled = true
        set(enabled) {
            field = enabled
            notifyItemRangePartiallyChanged(0, itemCount)
        }
    /**
     * Regular-row text while a free spin is available. Empty falls back to the ready message and
     * also hides the cost label.
     */
    var remaining = ""
        set(remaining) {
            field = remaining
            notifyItemRangePartiallyChanged(0, itemCount)
        }

    override fun getItemCount(): Int = 2

    /**
     * Hidden rows are bound as gone rather than removed, so itemCount stays 2.
     */
    internal fun isVisible(position: Int): Boolean {
        return if (toIndex(position) == INDEX_10X_JACKPOT) {
            dataProvider.canRespin10x
        } else {
            dataProvider.canRespin
        }
    }

    fun updateAdapter(jackpot: Challenges.Jackpot) {
        dataProvider = jackpot
        notifyItemRangePartiallyChanged(0, itemCount)
    }

    internal fun updateRemaining(remaining: String) {
        this.remaining = remaining
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        return ButtonViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        holder.bindView(dataProvider, isVisible(position), isEnabled, spinCount, toIndex(position), remaining)
    }

    class ButtonViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<JackpotButtonItemBinding, Listener>(
        JackpotButtonItemBinding.inflate(parent.getInflater(), parent, false), listener
    ) {
        /**
         * Every view state is set on each bind, including a fresh click listener, so a recycled
         * holder keeps nothing from its previous row.
         */
        fun bindView(
            dataProvider: Challenges.Jackpot,
            isVisible: Boolean,
            isEnabled: Boolean,
            spinCount: Int?,
            index: Int,
            remaining: String
        ) {
            super.bindView()
            val binding = this.binding
            binding.root.isActivated = index == INDEX_10X_JACKPOT
            if (isVisible) binding.root.visible() else binding.root.gone()
            val clickableView = binding.clickableView
            clickableView.isEnabled = isEnabled
            clickableView.setOnClickListener {
                if (index == INDEX_10X_JACKPOT) listener.on10xSpinClicked()
                else listener.onRegularSpinClicked()
            }
            val title = binding.title
            title.setDrawableStartRes(
                if (index == INDEX_10X_JACKPOT)
                    R.drawable.super_jackpot
                else
                    R.drawable.respin_jackpot
            )
            title.setTextRes(
                if (index == INDEX_10X_JACKPOT)
                    R.string.spin_super_jackpot
                else
                    R.string.re_spin_jackpot
            )
            val description = binding.description
            // On the 10x row a running count wins over the price. Otherwise cost10x both picks the
            // plural form and fills it after digit grouping.
            description.text = if (index == INDEX_10X_JACKPOT) {
                spinCount?.let { string(R.string.spinned_count_of_10, it) }
                    ?: getQuantityString(
                        R.plurals.spin_the_jackpot_10_times_with_count_coins,
                        dataProvider.cost10x,
                        dataProvider.cost10x.separateBy3Digits()
                    )
            } else {
                // While not eligible, shows a wait time built from readyTime.remainingSeconds and
                // lower-cased in the device locale.
                if (!dataProvider.isEligibleToSpin) {
                    val time = Config.getDescriptiveTime(
                        binding.context,
                        dataProvider.readyTime.remainingSeconds
                    ).lowercase(Locale.getDefault())
                    string(R.string.available_in_time, time)
                } else remaining.takeIf { it.isNotEmpty() } ?: string(
                    R.string.free_jackpot_is_ready
                )
            }
            // && binds tighter than ||, so the cost hides on the 10x row, or on the regular row
            // when it is eligible with empty remaining. Example: eligible with remaining "x" shows
            // the cost.
            if (dataProvider.isEligibleToSpin && remaining.isEmpty() || index == INDEX_10X_JACKPOT)
                binding.reSpinCost.gone()
            else {
                binding.reSpinCost.visible()
                binding.reSpinCost.text = string(R.string.cash_coins_s, dataProvider.respinCost)
            }
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onRegularSpinClicked()
        fun on10xSpinClicked()
    }

    companion object {
        /**
         * Row index that selects the ten-times spin; any other index is the regular re-spin.
         */
        const val INDEX_10X_JACKPOT = 0
    }

    init {
        this.dataProvider = dataProvider
    }
}
