/*
 * Shows a fixed list of VIP period plans as selectable rows, each with a title, a sale price and,
 * when discounted, a percentage label and struck original price. Prices are plan values scaled by
 * the multiplier field. setMultiplierValue changes that field and sends a partial refresh with the
 * "updatePrice" payload, which the payload overload of onBindViewHolder handles by rewriting only
 * the price texts. Selection is not stored here: each bind asks the Listener whether a plan is
 * selected, and taps are reported back to it.
 */
package com.drarotor.pasaj.market.vip.dialog.required

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.SubscriptionPlanItemBinding
import com.drarotor.pasaj.model.market.vip.VipPeriodPlan
import com.drarotor.pasaj.util.Config

class VIPPlansAdapter(
    listener: Listener,
    private val dataProvider: List<VipPeriodPlan>,
    private var multiplierValue: Float
) : BaseRecyclerAdapter<VIPPlansAdapter.Listener, BaseViewHolder<*>>(listener) {
    override fun getItemCount(): Int {
        return dataProvider.size
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_PLAN
    }

    fun setMultiplierValue(multiplierValue: Float) {
        this.multiplierValue = multiplierValue
        // This payload string must stay identical to the one checked in the payload
        // onBindViewHolder, otherwise that overload returns false and the price-only path is not
        // taken.
        notifyItemRangePartiallyChanged(0, itemCount, "updatePrice")
    }

    fun updatePlan(plan: VipPeriodPlan) {
        // indexOf relies on VipPeriodPlan equality; a plan not in the list gives -1 and nothing is
        // refreshed.
        dataProvider.indexOf(plan).takeIf { it != -1 }?.also(::notifyItemPartiallyChanged)
    }

    public override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Only one view type exists, so the cast applies to every holder made by
        // onCreateViewHolder.
        if (holder.itemViewType == TYPE_PLAN)
            (holder as PlanViewHolder).bindView(dataProvider[position], multiplierValue)
    }

    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        return PlanViewHolder(
            SubscriptionPlanItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), listener
        )
    }

    public override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
        payload: String,
        vararg args: Any?
    ): Boolean {
        // Returns true only when the price-only update was applied; any other payload or holder
        // type is reported as unhandled.
        return if (holder is PlanViewHolder && payload == "updatePrice") {
            holder.updatePrice(dataProvider[position], multiplierValue)
            true
        } else
            false
    }

    class PlanViewHolder(itemBinding: SubscriptionPlanItemBinding, listener: Listener) :
        BaseBindingViewHolder<SubscriptionPlanItemBinding, Listener>(itemBinding, listener) {
        fun bindView(plan: VipPeriodPlan, multiplierValue: Float) {
            super.bindView()
            with(binding) {
                button.setOnClickListener { listener.onPeriodSelected(plan) }
                (listener.isPlanSelected(plan)).let {
                    selected.isSelected = it
                    button.isSelected = it
                }

                title.text = plan.title.toLocalized()

                updatePrice(plan, multiplierValue)

                if (plan.discount > 0) {
                    discount.text = string(R.string.percentage_discount, plan.discount)
                    discount.show(); strikedPrice.show()
                } else {
                    // INVISIBLE rather than GONE keeps the discount views' space in the row.
                    discount.visibility = View.INVISIBLE
                    strikedPrice.visibility = View.INVISIBLE
                }
            }
        }

        fun updatePrice(plan: VipPeriodPlan, multiplierValue: Float) {
            with(binding) {
                // Values are multiplied as floats and truncated with toInt. For example,
                // originalValue 99 with multiplier 1.5 gives 148.5, shown as 148 coins. The same
                // integer picks the plural form and is passed to Config for digit grouping.
                strikedPrice.text = getQuantityString(
                    R.plurals.count_coins, (plan.originalValue * multiplierValue).toInt(),
                    Config.separateCurrencyByThreeDigits((plan.originalValue * multiplierValue).toInt())
                )
                price.text = getQuantityString(
                    R.plurals.count_coins, (plan.saleValue * multiplierValue).toInt(),
                    Config.separateCurrencyByThreeDigits((plan.saleValue * multiplierValue).toInt())
                )
            }
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun isPlanSelected(plan: VipPeriodPlan): Boolean
        fun onPeriodSelected(period: VipPeriodPlan)
    }

    companion object {
        private const val TYPE_PLAN = 0
    }
}
