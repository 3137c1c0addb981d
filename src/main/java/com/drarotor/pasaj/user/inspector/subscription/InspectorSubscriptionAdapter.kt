/*
 * Builds the inspector subscription screen as a fixed list of eight rows: a header at position 0,
 * six feature rows filled from resource arrays, and a plans row at the end. Every row reads the
 * same Inspector dataProvider. PlansViewHolder also writes the chosen plan back into dataProvider
 * and tells the listener about it. updatePurchaseButton sends a "button" action, and the payload
 * onBindViewHolder answers it by refreshing only the button's enabled state and colours.
 */
package com.drarotor.pasaj.user.inspector.subscription

import android.content.res.TypedArray
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.InspectorSubscriptionHeaderItemBinding
import com.drarotor.pasaj.databinding.SubscriptionFeatureItemBinding
import com.drarotor.pasaj.databinding.SubscriptionPlansItemBinding
import com.drarotor.pasaj.model.user.inspector.Inspector
import com.drarotor.pasaj.model.user.inspector.InspectorSubscriptionPlan
import com.drarotor.pasaj.util.AccentDrawables
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder

class InspectorSubscriptionAdapter(listener: Listener, private val dataProvider: Inspector) : BaseRecyclerAdapter<InspectorSubscriptionAdapter.Listener, BaseViewHolder<*>>(listener) {
    /**
     * The count does not depend on dataProvider; feature rows take positions 1 to 6.
     */
    override fun getItemCount() = 8 // 1 header + 6 features + 1 plans viewholder

    override fun getItemViewType(position: Int) =
        when (position) {
            0 -> TYPE_HEADER
            itemCount - 1 -> TYPE_PLANS
            else -> TYPE_FEATURE
        }

    fun updateHeader() = notifyItemPartiallyChanged(0)
    /**
     * The "button" action is matched in the payload onBindViewHolder, which calls
     * updateButtonStatus on the plans holder.
     */
    fun updatePurchaseButton() = notifyItemPartiallyChanged(itemCount - 1, "button")

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            TYPE_HEADER -> (holder as HeaderViewHolder).bindView(dataProvider)
            TYPE_PLANS -> (holder as PlansViewHolder).bindView(dataProvider)
            else -> (holder as FeatureViewHolder).apply {
                // The TypedArray is obtained on each bind and recycled once the icon id has been
                // read.
                val icons: TypedArray = context.resources.obtainTypedArray(R.array.inspector_feature_icons)
                // Position 3 becomes index 2 in the icon, title and description arrays; the string
                // arrays need at least six entries.
                val itemIndex = position - 1
                // An icon entry with no resource returns the default 0, which bindView treats as
                // "hide the icon".
                bindView(icons.getResourceId(itemIndex, 0), context.resources.getStringArray(R.array.inspector_feature_titles)[itemIndex], context.resources.getStringArray(R.array.inspector_feature_descriptions)[itemIndex])
                icons.recycle()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> =
        when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(InspectorSubscriptionHeaderItemBinding.inflate(parent.getInflater(), parent, false), listener)
            TYPE_PLANS -> PlansViewHolder(SubscriptionPlansItemBinding.inflate(parent.getInflater(), parent, false), listener)
            else -> FeatureViewHolder(SubscriptionFeatureItemBinding.inflate(parent.getInflater(), parent, false), listener)
        }

    /**
     * Returns true only for the plans holder with the "button" action, and false for any other
     * holder or action.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?): Boolean {
        return when {
            holder is PlansViewHolder && "button" == action -> {
                holder.updateButtonStatus(dataProvider)
                true
            }
            else -> false
        }
    }

    class FeatureViewHolder(itemBinding: SubscriptionFeatureItemBinding, listener: Listener) : BaseBindingViewHolder<SubscriptionFeatureItemBinding, Listener>(itemBinding, listener) {

        fun bindView(iconRes: Int, titleText: String?, descriptionText: String?) {
            super.bindView()
            binding.apply {
                // A 0 id or a null or empty text hides that view; otherwise the value is set and
                // the view is shown.
                if (iconRes != 0) {
                    icon.setDrawableRes(iconRes)
                    icon.show()
                } else
                    icon.hide()

                if (!titleText.isNullOrEmpty()) {
                    title.text = titleText
                    title.show()
                } else
                    title.hide()

                if (!descriptionText.isNullOrEmpty()) {
                    description.text = descriptionText
                    description.show()
                } else
                    description.hide()
            }
        }
    }

    class HeaderViewHolder(itemBinding: InspectorSubscriptionHeaderItemBinding, listener: Listener) : BaseBindingViewHolder<InspectorSubscriptionHeaderItemBinding, Listener>(itemBinding, listener) {

        fun bindView(status: Inspector) {
            super.bindView()
            binding.apply {

            }
        }

        companion object {
            private const val DAYS_IN_MONTH = 30
        }
    }

    /**
     * An inner class, so isPlanSelected and onPlanSelected read and write the adapter's
     * dataProvider directly.
     */
    inner class PlansViewHolder(itemBinding: SubscriptionPlansItemBinding, listener: Listener) : BaseBindingViewHolder<SubscriptionPlansItemBinding, Listener>(itemBinding, listener) {
        // The inner adapter's listener is an object: a holder cannot override the listener's getter.
        private val plansListener = object : SubscriptionPlansAdapter.Listener<InspectorSubscriptionPlan> {
            override fun getImageRequestManager() = this@PlansViewHolder.imageRequestManager
            override fun onPlanSelected(plan: InspectorSubscriptionPlan) = this@PlansViewHolder.onPlanSelected(plan)
            override fun isPlanSelected(plan: InspectorSubscriptionPlan) = this@PlansViewHolder.isPlanSelected(plan)
        }

        /**
         * Assigned only in bindView when there is no offer, which is also the only case where the
         * plans list is shown.
         */
        private lateinit var adapter: SubscriptionPlansAdapter<InspectorSubscriptionPlan>

        init {
            binding.apply {
                // Purchase click, passing false for restore.
                button.setOnClickListener { listener.onPurchaseSubscriptionClicked(false) }
                message.setText(R.string.subscribe_to_inspector_right_now_and_enjoy_its_features)

                plans.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                    // Each item gets a third of the width inside the padding, unless that is below
                    // 100 sp in px, in which case it gets WRAP_CONTENT. For example, 1080 px gives
                    // 360 px per item; if 100 sp is 300 px, a 720 px list gives 240 px, so items
                    // wrap. Returning true accepts every layout params after its width is
                    // rewritten.
                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                        val minWidth = Config.convertSpToPx(this@PlansViewHolder.context, 100f)
                        val itemWidth = (width - (paddingStart + paddingEnd)) / 3
                        lp.width = if (minWidth > itemWidth) ViewGroup.LayoutParams.WRAP_CONTENT else itemWidth
                        return true
                    }
                }
            }
        }

        private fun updateButtonLayout(inspector: Inspector) {
            binding.apply {
                // The sale price is used both as the plural quantity and, formatted with
                // three-digit grouping, as the shown amount.
                button.text = getQuantityString(R.plurals.pay_count_coins, inspector.selectedPlan.salePrice, Config.separateCurrencyByThreeDigits(inspector.selectedPlan.salePrice))
            }
        }

        fun bindView(status: Inspector) {
            super.bindView()

            val plans = binding.plans
            // With an offer the plans list is hidden and no new inner adapter is set.
            if (status.hasOffer())
                plans.hide()
            else {
                adapter = SubscriptionPlansAdapter(plansListener, status.plans)
                plans.adapter = adapter
                plans.show()
            }

            // A full bind refreshes both the button text and its state.
            updateButtonLayout(status)
            updateButtonStatus(status)
        }

        fun updateButtonStatus(status: Inspector) {
            binding.apply {
                // While isPurchasing is true the button is disabled, gets the disabled pill
                // background and the surface text colour; otherwise it gets the accent pill and
                // the on-accent colour.
                buttonContainer.background = when (status.isPurchasing) {
                    true -> DrawableBuilder.ofResource(context, R.drawable.disabled_pill)
                    false -> AccentDrawables.get(context, R.drawable.accent_pill)
                }
                button.apply {
                    setTextColor(if (status.isPurchasing) Config.getColor(context, R.color.colorOnSurface) else Config.getAttrColor(context, R.attr.colorOnAccent))
                    isEnabled = !status.isPurchasing
                }
            }
        }

        fun isPlanSelected(plan: InspectorSubscriptionPlan) = dataProvider.selectedPlan == plan
        fun onPlanSelected(plan: InspectorSubscriptionPlan) {
            // Choosing the plan that is already selected does nothing. Otherwise the old plan's
            // row is updated, the selection changes, and then the new plan's row is updated, so
            // both rows are refreshed against the new choice. The price on the button is redrawn
            // too.
            if (!isPlanSelected(plan)) {
                adapter.updatePlan(dataProvider.selectedPlan)
                dataProvider.selectedPlan = plan
                adapter.updatePlan(plan)
                updateButtonLayout(dataProvider)
                listener.onPlanSelected()
            }
        }
    }

    /**
     * Callbacks the screen implements: a plan change, and a purchase click with a restore flag.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onPlanSelected()
        fun onPurchaseSubscriptionClicked(restore: Boolean)
    }

    companion object {
        /**
         * View types used by getItemViewType and onCreateViewHolder to pick the holder class.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_FEATURE = 1
        private const val TYPE_PLANS = 2
    }
}
