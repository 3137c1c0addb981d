/*
 * A two-row list for buying hearts: row 0 is a header, and row 1 holds a horizontal list of plans
 * and a pay button. The selection state lives in the TriviaRecordHeartsInfo passed in.
 * PlansViewHolder reads and writes its selectedPlan, and reads isPurchasing, so the owner and this
 * adapter see the same values. Choosing a plan refreshes the old and new plan rows in the nested
 * SubscriptionPlansAdapter, relabels the button and notifies the listener. updatePurchaseButton
 * asks for a partial rebind with the "button" action, which the action-taking onBindViewHolder
 * handles by only enabling or disabling the button.
 */
package com.drarotor.pasaj.games.trivia.record.hearts

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.TriviaRecordHeartPurchasePlansItemBinding
import com.drarotor.pasaj.databinding.TriviaRecordPurchaseHeartHeaderItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaRecordHeartPurchasePlan
import com.drarotor.pasaj.model.games.trivia.TriviaRecordHeartsInfo
import com.drarotor.pasaj.user.inspector.subscription.SubscriptionPlansAdapter
import com.drarotor.pasaj.util.Config

class TriviaRecordHeartPurchaseAdapter(
    listener: Listener,
    private val dataProvider: TriviaRecordHeartsInfo
) : BaseRecyclerAdapter<TriviaRecordHeartPurchaseAdapter.Listener, BaseViewHolder<*>>(listener) {
    companion object {
        private const val TYPE_HEADER = 0
        /**
         * View types are only compared in getItemViewType and onCreateViewHolder, so their values
         * need not match positions.
         */
        private const val TYPE_PLANS = 2
    }

    override fun getItemCount(): Int {
        // The count is fixed at one header row plus one plans row, however many plans there are.
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            else -> TYPE_PLANS
        }
    }

    fun updateHeader() {
        notifyItemPartiallyChanged(0)
    }

    fun updatePurchaseButton() {
        // itemCount - 1 is position 1, the plans row; the "button" action is matched in the
        // action-taking onBindViewHolder below.
        notifyItemPartiallyChanged(itemCount - 1, "button")
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            TYPE_HEADER -> (holder as HeaderViewHolder).bindView()
            else -> (holder as PlansViewHolder).bindView(dataProvider)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<out ViewBinding, Listener> {
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(
                TriviaRecordPurchaseHeartHeaderItemBinding.inflate(parent.inflater, parent, false),
                listener
            )

            else -> PlansViewHolder(
                TriviaRecordHeartPurchasePlansItemBinding.inflate(parent.inflater, parent, false),
                listener
            )
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int, action: String, vararg data: Any?
    ): Boolean {
        // Returns true only after handling the "button" action on the plans row, and false for any
        // other holder or action.
        if (holder is PlansViewHolder && action == "button") {
            holder.updateButtonStatus(dataProvider)
            return true
        }
        return false
    }

    class HeaderViewHolder internal constructor(
        itemBinding: TriviaRecordPurchaseHeartHeaderItemBinding,
        listener: Listener
    ) :
        BaseBindingViewHolder<TriviaRecordPurchaseHeartHeaderItemBinding, Listener>(
            itemBinding,
            listener
        )

    inner class PlansViewHolder internal constructor(
        itemBinding: TriviaRecordHeartPurchasePlansItemBinding,
        listener: Listener
    ) :
        BaseBindingViewHolder<TriviaRecordHeartPurchasePlansItemBinding, Listener>(
            itemBinding,
            listener
        ) {
        /** The plans list loads its images with this holder's request manager and asks it about the plans. */
        private val plansListener = object : SubscriptionPlansAdapter.Listener<TriviaRecordHeartPurchasePlan> {
            override fun getImageRequestManager() = this@PlansViewHolder.imageRequestManager
            override fun isPlanSelected(plan: TriviaRecordHeartPurchasePlan) = this@PlansViewHolder.isPlanSelected(plan)
            override fun onPlanSelected(plan: TriviaRecordHeartPurchasePlan) = this@PlansViewHolder.onPlanSelected(plan)
        }
        /**
         * Assigned in bindView; the plans list calls back into onPlanSelected, which uses it, so
         * bindView must have run first.
         */
        private lateinit var adapter: SubscriptionPlansAdapter<TriviaRecordHeartPurchasePlan>

        init {
            itemBinding.button.setOnClickListener {
                // silent is false, so the dialog may send the user to coin exchange when coins
                // fall short.
                listener.onPurchaseSubscriptionClicked(false)
            }
            itemBinding.plans.layoutManager =
                object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                    // Fit three plans across the list, or wrap content when that would be narrower than 100sp
                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                        val minWidth = Config.convertSpToPx(
                            context,
                            100f
                        )
                        // Example: a 900px list with no padding gives 300px per plan; if 100sp
                        // converts to more than 300px on the device, items wrap their content
                        // instead.
                        val width =
                            (width - paddingStart - paddingEnd) / 3
                        lp.width = if (minWidth > width) ViewGroup.LayoutParams.WRAP_CONTENT else width
                        // The width is rewritten on each check, and true keeps the adjusted
                        // params.
                        return true
                    }
                }
        }

        fun isPlanSelected(plan: TriviaRecordHeartPurchasePlan): Boolean {
            return dataProvider.selectedPlan == plan
        }

        fun onPlanSelected(plan: TriviaRecordHeartPurchasePlan) {
            // Tapping the plan that is already selected does nothing.
            if (!isPlanSelected(plan)) {
                // The previous and the new plan rows are both refreshed, so the old highlight
                // clears and the new one appears.
                adapter.updatePlan(dataProvider.selectedPlan)
                dataProvider.selectedPlan = plan
                adapter.updatePlan(plan)
                updateButtonLayout(dataProvider)
                listener.onPlanSelected()
            }
        }

        private fun updateButtonLayout(info: TriviaRecordHeartsInfo) {
            // The plural form is chosen by salePrice, and the shown amount is that price grouped
            // by three digits.
            binding.button.text = getQuantityString(
                R.plurals.pay_count_coins,
                info.selectedPlan.salePrice,
                Config.separateCurrencyByThreeDigits(info.selectedPlan.salePrice)
            )
        }

        fun bindView(heartsInfo: TriviaRecordHeartsInfo) {
            super.bindView()
            // A new plans adapter is created on every bind, holding the current heartPurchasePlans
            // list.
            adapter = SubscriptionPlansAdapter(plansListener, heartsInfo.heartPurchasePlans)
            binding.plans.adapter = adapter
            updateButtonLayout(heartsInfo)
            updateButtonStatus(heartsInfo)
        }

        fun updateButtonStatus(heartsInfo: TriviaRecordHeartsInfo) {
            // The button stays disabled while a purchase is in progress.
            binding.button.isEnabled = !heartsInfo.isPurchasing
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onPlanSelected()
        fun onPurchaseSubscriptionClicked(silent: Boolean)
    }
}
