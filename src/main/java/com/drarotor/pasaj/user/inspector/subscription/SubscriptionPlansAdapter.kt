/*
 * Lists subscription plans in a RecyclerView, one row per plan. Selection state and click handling
 * are left to the listener. Each row shows the localized title and either the sale price or a free
 * label. The discount percentage and the crossed-out original price appear only when a discount
 * exists. updatePlan refreshes the single row matching a given plan.
 */
package com.drarotor.pasaj.user.inspector.subscription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.SubscriptionPlanItemBinding
import com.drarotor.pasaj.model.common.subscription.SubscriptionPlan
import com.drarotor.pasaj.util.Config

open class SubscriptionPlansAdapter<PlanModel : SubscriptionPlan>(listener: SubscriptionPlansAdapter.Listener<PlanModel>, dataProvider: MutableList<out PlanModel>): BaseRecyclerAdapter<SubscriptionPlansAdapter.Listener<PlanModel>, SubscriptionPlansAdapter.PlanViewHolder<PlanModel>>(listener) {
    /**
     * Casting away the out projection lets indexOf accept a PlanModel in updatePlan.
     */
    @Suppress("UNCHECKED_CAST")
    private val dataProvider = dataProvider as MutableList<PlanModel>

    override fun getItemCount(): Int = dataProvider.count()

    fun updatePlan(plan: PlanModel) {
        // Lookup uses equals, so the first equal entry is refreshed. A plan not in the list yields
        // -1 and nothing happens.
        dataProvider.indexOf(plan).takeIf { it >= 0 }?.let(::notifyItemPartiallyChanged)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder<PlanModel> =
        PlanViewHolder(SubscriptionPlanItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener as Listener<PlanModel>)

    override fun onBindViewHolder(holder: PlanViewHolder<PlanModel>, position: Int) {
        holder.bindView(dataProvider[position])
    }

    open class PlanViewHolder<PlanModel : SubscriptionPlan>(itemBinding: SubscriptionPlanItemBinding, listener: Listener<PlanModel>) : BaseBindingViewHolder<SubscriptionPlanItemBinding, Listener<PlanModel>>(itemBinding, listener) {
        fun bindView(plan: PlanModel) {
            super.bindView()

            binding.run {
                // The adapter does not rebind rows on a click. The listener decides selection and
                // must trigger the refresh of affected rows.
                button.setOnClickListener { this@PlanViewHolder.listener.onPlanSelected(plan) }

                val isSelected = this@PlanViewHolder.listener.isPlanSelected(plan)
                selected.isSelected = isSelected
                button.isSelected = isSelected

                plan.obtainTitle(context)
                title.text = Config.localizeString(plan.title)

                // The original price is always filled in, but it becomes visible only when there
                // is a discount. The plural form is chosen by the coin count.
                strikedPrice.text = getQuantityString(R.plurals.count_coins, plan.originalPrice, Config.separateCurrencyByThreeDigits(plan.originalPrice))
                // A sale price of zero or less shows the free label instead of a coin count.
                if (plan.salePrice > 0) price.text = getQuantityString(R.plurals.count_coins, plan.salePrice, Config.separateCurrencyByThreeDigits(plan.salePrice))
                else price.setText(R.string.free)

                if (plan.discount > 0) {
                    discount.text = string(R.string.percentage_discount, plan.discount)
                    discount.show()
                    strikedPrice.show()
                } else {
                    // INVISIBLE rather than GONE keeps the row's layout the same as on discounted
                    // rows.
                    discount.visibility = View.INVISIBLE
                    strikedPrice.visibility = View.INVISIBLE
                }
            }
        }
    }

    interface Listener <PlanModel : SubscriptionPlan> : BaseRecyclerAdapterListener {
        fun onPlanSelected(plan: PlanModel)
        fun isPlanSelected(plan: PlanModel): Boolean
    }
}
