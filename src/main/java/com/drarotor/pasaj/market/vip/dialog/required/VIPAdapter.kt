/*
 * Builds a scrollable membership screen from one shared VipMembershipStatus: a loading row, a
 * header with a countdown, an extend/upgrade toggle, a list of feature rows, a horizontal plan
 * picker, a multiplier slider and a purchase button. Until resetAdapter supplies the status only
 * the loading row exists. The inner holders read and write that shared status directly, and then
 * call back into the adapter so that only the affected rows are partly rebound by action keys such
 * as "timer", "buttonText" or "updateMultiplier". The nested holders get the status and the
 * optional SpecialOffer as arguments and also read membership trial flags from SharedPreference.
 */
package com.drarotor.pasaj.market.vip.dialog.required

import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.FooterMessageLoadingLayoutBinding
import com.drarotor.pasaj.databinding.SubscriptionFeatureItemBinding
import com.drarotor.pasaj.databinding.VipButtonItemBinding
import com.drarotor.pasaj.databinding.VipHeaderItemBinding
import com.drarotor.pasaj.databinding.VipPlansItemBinding
import com.drarotor.pasaj.databinding.VipReputationMultiplierItemBinding
import com.drarotor.pasaj.databinding.VipToggleItemBinding
import com.drarotor.pasaj.model.market.offer.special.SpecialOffer
import com.drarotor.pasaj.model.market.vip.VipMembershipStatus
import com.drarotor.pasaj.model.market.vip.VipPeriodPlan
import com.drarotor.pasaj.util.AccentDrawables
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.prefs.SharedPreference

/**
 * A non-null offer hides the toggle, plan picker and slider, and takes priority over the status
 * for the multiplier, period and sale price shown.
 */
internal class VIPAdapter(
    listener: Listener,
    private val offer: SpecialOffer?
) : BaseRecyclerAdapter<VIPAdapter.Listener, BaseViewHolder<*>>(listener) {
    /**
     * Null until resetAdapter is called. Every bind path except the loading row force-unwraps it,
     * so those rows must only exist after it is set, which getItemCount ensures.
     */
    private var dataProvider: VipMembershipStatus? = null

    /**
     * Converts feature indexes to adapter positions, so callers never need to know how many fixed
     * rows come before the features.
     */
    private fun updateFeatures(vararg indexes: Int) {
        for (index in indexes) notifyItemPartiallyChanged(toPosition(index))
    }

    /**
     * Number of fixed rows before the first feature: only the loading row while no status is set,
     * otherwise the loading, header and toggle rows.
     */
    override val indexedItemsPositionShift get() = if (dataProvider == null) 1 else 3

    override fun getItemCount(): Int {
        // Feature count is 1 in upgrade mode and 7 otherwise, plus 3 trailing rows for plans,
        // multiplier and button. Example: upgrade mode gives 3+1+3 = 7 items, extend mode gives
        // 3+7+3 = 13, and with no status only the 1 loading row remains.
        val multiplayerItemsCount = if (dataProvider != null) {
            (if (dataProvider!!.isOnMultiplierToggle) 1 else 7) + 3
        } else {
            0
        }

        return indexedItemsPositionShift + multiplayerItemsCount
    }

    /**
     * The trailing three types are keyed from the end because the feature count varies. With 13
     * items, positions 3–9 are features, 10 plans, 11 slider and 12 button; with 7 items only
     * position 3 is a feature. When only the loading row exists, the negative tail positions never
     * match.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> TYPE_LOADING
        1 -> TYPE_HEADER
        2 -> TYPE_TOGGLE
        itemCount - 3 -> TYPE_PLANS
        itemCount - 2 -> TYPE_REPUTATION_MULTIPLIER
        itemCount - 1 -> TYPE_BUTTON
        else -> TYPE_FEATURE
    }

    /**
     * A full refresh is needed here because switching modes changes the item count (7 versus 13),
     * so partial notifications would point at stale positions.
     */
    fun onAdapterToggled() = notifyDataSetChanged()

    fun onMultiplierUpdated() {
        // Feature indexes whose content depends on the selected multiplier
        if (dataProvider != null && !dataProvider!!.isOnMultiplierToggle)
            // In extend mode, index 0 (lottery chances = multiplier/2), 1 (reputation), 3 (trivia
            // games) and 5 (the ludo row, shown only above 6) all depend on the multiplier. In
            // upgrade mode the single feature at index 0 is the reputation row.
            updateFeatures(0, 1, 3, 5)
        else updateFeatures(0)
        // The button price may depend on the selected multiplier, so its text is refreshed after
        // every multiplier change.
        updatePurchaseButtonPrice()
    }

    /**
     * Replaces the shared status. Every holder reads this object, so the whole list must be
     * rebound, which also switches from the lone loading row to the full layout.
     */
    fun resetAdapter(status: VipMembershipStatus) {
        dataProvider = status
        notifyDataSetChanged()
    }

    fun updateHeader() = notifyItemPartiallyChanged(1)

    /**
     * Targets the plans row by its position from the end; the partial bind below handles it with
     * the "updateMultiplier" action.
     */
    fun updatePlansPrice() = notifyItemPartiallyChanged(itemCount - 3, "updateMultiplier")

    fun updatePurchaseButtonPrice() = notifyItemPartiallyChanged(itemCount - 1, "buttonText")

    fun updatePurchaseButtonStatus() = notifyItemPartiallyChanged(itemCount - 1, "buttonStatus")

    /**
     * Header row is always position 1 once a status is set; only the title text is rewritten, not
     * the multiplier badge or description.
     */
    fun updateTimer() = notifyItemPartiallyChanged(1, "timer")

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            TYPE_LOADING -> (holder as LoadingViewHolder).bindView()
            TYPE_HEADER -> (holder as HeaderViewHolder).bindView(dataProvider!!, offer)
            TYPE_TOGGLE -> (holder as ToggleViewHolder).bindView(dataProvider!!, offer)
            TYPE_PLANS -> (holder as PlansViewHolder).bindView(dataProvider!!, offer)
            TYPE_REPUTATION_MULTIPLIER -> (holder as ReputationMultiplierViewHolder).bindView(dataProvider!!, offer)
            TYPE_BUTTON -> (holder as ButtonViewHolder).bindView(dataProvider!!, offer)
            else -> (holder as FeatureViewHolder).bindView(dataProvider!!, offer, toIndex(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> = when (viewType) {
        TYPE_LOADING -> LoadingViewHolder(FooterMessageLoadingLayoutBinding.inflate(parent.inflater, parent, false), listener)
        TYPE_HEADER -> HeaderViewHolder(VipHeaderItemBinding.inflate(parent.inflater, parent, false), listener)
        TYPE_TOGGLE -> ToggleViewHolder(VipToggleItemBinding.inflate(parent.inflater, parent, false), listener)
        TYPE_PLANS -> PlansViewHolder(VipPlansItemBinding.inflate(parent.inflater, parent, false), listener)
        TYPE_REPUTATION_MULTIPLIER -> ReputationMultiplierViewHolder(VipReputationMultiplierItemBinding.inflate(parent.inflater, parent, false), listener)
        TYPE_BUTTON -> ButtonViewHolder(VipButtonItemBinding.inflate(parent.inflater, parent, false), listener)
        else -> FeatureViewHolder(SubscriptionFeatureItemBinding.inflate(parent.inflater, parent, false), listener)
    }

    /**
     * Partial binds return true only for the action a holder understands; any other holder or
     * action returns false.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?) = when (holder) {
        is HeaderViewHolder ->
            when (action) {
                "timer" -> {
                    holder.updateTimer(dataProvider!!, offer)
                    true
                }

                else -> false
            }

        is PlansViewHolder ->
            when (action) {
                "updateMultiplier" -> {
                    // Only the multiplier value is pushed into the existing inner plans adapter,
                    // so plan prices refresh without recreating it.
                    holder.updateMultiplier(dataProvider!!.selectedMultiplier.value)
                    true
                }

                else -> false
            }

        is ButtonViewHolder ->
            when (action) {
                "buttonText" -> {
                    holder.updateButtonText(dataProvider!!, offer)
                    true
                }

                "buttonStatus" -> {
                    holder.updateButtonStatus(dataProvider!!)
                    true
                }

                else -> false
            }

        else -> false
    }

    /**
     * Inner so it can read itemCount and decide whether it is the only row.
     */
    inner class LoadingViewHolder(itemBinding: FooterMessageLoadingLayoutBinding, listener: Listener) :
        BaseBindingViewHolder<FooterMessageLoadingLayoutBinding, Listener>(itemBinding, listener) {
        init {
            // The message text is hidden once at creation; only the progress bar visibility
            // changes per bind.
            itemBinding.messageText.hide()
        }

        override fun bindView() {
            super.bindView()
            // When it is the only item (no status yet), the row takes 60% of the screen height and
            // shows the spinner. Once the full list is present it collapses to wrap content with
            // the spinner hidden, staying at position 0.
            itemView.layoutParams = if (itemCount == 1) {
                val loaderHeight = (.6f * Config.getScreenHeight(binding.context)).toInt()
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, loaderHeight)
            } else {
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            }
            if (itemCount == 1)
                binding.bottomProgressBar.show()
            else
                binding.bottomProgressBar.hide()
        }
    }

    /**
     * Nested, so it cannot touch dataProvider and works only from the arguments passed in.
     */
    class HeaderViewHolder(itemBinding: VipHeaderItemBinding, listener: Listener) : BaseBindingViewHolder<VipHeaderItemBinding, Listener>(itemBinding, listener) {
        fun bindView(vipMembershipStatus: VipMembershipStatus, offer: SpecialOffer?) {
            super.bindView()

            val instance = SharedPreference.Default.getInstance()
            with(binding) {
                updateTimer(vipMembershipStatus, offer)
                // The badge is hidden when the user cannot start a trial and the membership has
                // expired according to Config.
                if (!instance.isEligibleForMembershipTrial() && Config.isMembershipExpired())
                    multiplier.hide()
                else {
                    // Badge multiplier precedence: the offer's value first; otherwise the selected
                    // plan multiplier id when expired or in upgrade mode and not trial-eligible;
                    // otherwise the current reputationMultiplier. Example: no offer, active member
                    // in upgrade mode choosing id 8 shows 8 instead of the current value.
                    multiplier.text = string(R.string.reputation_booster_badge, offer?.reputationMultiplier
                        ?: if ((vipMembershipStatus.isExpired || vipMembershipStatus.isOnMultiplierToggle) && !instance.isEligibleForMembershipTrial())
                            vipMembershipStatus.selectedMultiplier.id
                        else
                            vipMembershipStatus.reputationMultiplier)
                    multiplier.show()
                }
                description.setTextRes(if (vipMembershipStatus.isExpired) R.string.get_reputed_via_getting_vip_subscription else R.string.stay_reputed_via_extending_vip_subscription)
            }
        }

        /**
         * Also called alone through the "timer" partial bind, so it must depend only on its
         * arguments and the binding.
         */
        fun updateTimer(vipMembershipStatus: VipMembershipStatus, offer: SpecialOffer?) {
            with(binding) {
                val secondsRemaining = vipMembershipStatus.secondsRemaining.toLong()
                // Title choice: expired with no offer shows the plain subscription title. An offer
                // with a period shows that period. Otherwise the remaining time is shown, built
                // from secondsRemaining.
                title.setTextStrOrRes(if (vipMembershipStatus.isExpired && offer == null) R.string.vip_subscription else
                    offer?.period?.let {
                        // Whole multiples of 30 days are shown as months, anything else as days.
                        // Example: 60 gives "2 months", 45 gives "45 days", and 0 falls to the
                        // days plural with 0.
                        val months = if (it % DAYS_IN_MONTH == 0) it / DAYS_IN_MONTH else 0
                        if (months > 0) getQuantityString(R.plurals.for_period_month, months, months) else getQuantityString(R.plurals.for_period_days, it, it)
                    } ?: string(R.string.count_remaining, Config.getDescriptivePreciseTime(title.context, secondsRemaining, 2)))
            }

        }

        companion object {
            const val DAYS_IN_MONTH = 30
        }
    }

    /**
     * Inner because the buttons write to the shared status.
     */
    inner class ToggleViewHolder(itemBinding: VipToggleItemBinding, listener: Listener) : BaseBindingViewHolder<VipToggleItemBinding, Listener>(itemBinding, listener) {
        init {
            with(binding) {
                extendButton.setOnClickListener { toggleMultiplier(false) }
                upgradeButton.setOnClickListener { toggleMultiplier(true) }
            }
        }

        /**
         * Flipping the mode changes the item count, so the adapter is fully refreshed rather than
         * updating this row.
         */
        private fun toggleMultiplier(upgrade: Boolean) {
            dataProvider!!.isOnMultiplierToggle = upgrade
            onAdapterToggled()
        }

        fun bindView(vipMembershipStatus: VipMembershipStatus, offer: SpecialOffer?) {
            super.bindView()
            val instance = SharedPreference.Default.getInstance()
            with(binding) {
                // The toggle is offered only to an active, non-trial member with no offer; the
                // checked button mirrors isOnMultiplierToggle so a rebind keeps the selection.
                if (offer != null || vipMembershipStatus.isExpired || instance.isUsingMembershipTrial() || instance.isEligibleForMembershipTrial())
                    buttonToggleGroup.hide()
                else {
                    buttonToggleGroup.show()
                    buttonToggleGroup.check(if (vipMembershipStatus.isOnMultiplierToggle) upgradeButton.id else extendButton.id)
                }
            }
        }
    }

    inner class PlansViewHolder(itemBinding: VipPlansItemBinding, listener: Listener) : BaseBindingViewHolder<VipPlansItemBinding, Listener>(itemBinding, listener) {
        // The inner adapter's listener is an object: a holder cannot override the listener's getter.
        private val plansListener = object : VIPPlansAdapter.Listener {
            override fun getImageRequestManager() = this@PlansViewHolder.imageRequestManager
            override fun isPlanSelected(plan: VipPeriodPlan) : Boolean = this@PlansViewHolder.isPlanSelected(plan)
            override fun onPeriodSelected(period: VipPeriodPlan) = this@PlansViewHolder.onPeriodSelected(period)
        }

        /**
         * Kept so later selection or multiplier changes can update the existing inner adapter;
         * stays null until the picker is shown once, which makes updateMultiplier a no-op.
         */
        private var adapter: VIPPlansAdapter? = null

        init {
            binding.plans.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                // Each plan cell gets a third of the usable width, unless 100sp is wider than that
                // third, in which case it wraps its content. Returning true accepts the rewritten
                // params.
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                    val width = Config.convertSpToPx(context, 100f)
                    val itemScreenWidth = (getWidth() - paddingStart - paddingEnd) / 3
                    lp?.width = (if (width > itemScreenWidth) RecyclerView.LayoutParams.WRAP_CONTENT else itemScreenWidth)
                    return true
                }
            }
        }

        fun bindView(vipMembershipStatus: VipMembershipStatus, offer: SpecialOffer?) {
            super.bindView()
            with(binding) {
                val instance = SharedPreference.Default.getInstance()
                // The picker is hidden with an offer or for trial-eligible users. It is also
                // hidden for an active, non-trial member in upgrade mode, where the slider is used
                // instead.
                if (offer != null || !(vipMembershipStatus.isExpired || instance.isUsingMembershipTrial() || !vipMembershipStatus.isOnMultiplierToggle) || instance.isEligibleForMembershipTrial())
                    plans.hide()
                else {
                    plans.show()
                    // Prices are scaled by the selected multiplier only when expired or on a
                    // trial; an active member extending sees unscaled prices (factor 1). The
                    // slider applies the same condition before refreshing prices.
                    val multiplier = if (vipMembershipStatus.isExpired || instance.isUsingMembershipTrial()) vipMembershipStatus.selectedMultiplier.value else 1f
                    // A new inner adapter is created on every bind and stored, so later updates
                    // reach the one currently attached.
                    val adapter = VIPPlansAdapter(plansListener, vipMembershipStatus.membershipPlans.periods, multiplier).also { adapter = it }
                    plans.adapter = adapter
                }
            }

        }

        fun isPlanSelected(plan: VipPeriodPlan) = dataProvider!!.selectedPeriod == plan

        fun onPeriodSelected(plan: VipPeriodPlan) {
            if (!isPlanSelected(plan)) {
                // The previously selected plan is refreshed before selectedPeriod is reassigned,
                // so both the old and the new plan rows redraw their selection state.
                adapter?.updatePlan(dataProvider!!.selectedPeriod)
                dataProvider!!.selectedPeriod = plan
                adapter?.updatePlan(plan)
                updatePurchaseButtonPrice()
                listener.onPlanSelected()
            }
        }

        fun updateMultiplier(multiplier: Float) {
            adapter?.setMultiplierValue(multiplier)
        }
    }

    inner class ReputationMultiplierViewHolder(itemBinding: VipReputationMultiplierItemBinding, listener: Listener) :
        BaseBindingViewHolder<VipReputationMultiplierItemBinding, Listener>(itemBinding, listener),
        SeekBar.OnSeekBarChangeListener {

        /**
         * Compares against the stored index, so repeated callbacks for the same step do nothing.
         */
        private fun isPlanSelected(progress: Int) = dataProvider!!.selectedMultiplierIndex == progress

        fun bindView(vipMembershipStatus: VipMembershipStatus, offer: SpecialOffer?) {
            super.bindView()
            with(binding) {
                val instance = SharedPreference.Default.getInstance()
                // The slider shows when expired, on a trial or in upgrade mode, and is hidden with
                // an offer or for trial-eligible users. It is the counterpart of the plan picker
                // for active members.
                if (offer != null || !(vipMembershipStatus.isExpired || instance.isUsingMembershipTrial() || vipMembershipStatus.isOnMultiplierToggle) || instance.isEligibleForMembershipTrial())
                    multiplierContainer.hide()
                else {
                    multiplierContainer.show()
                    selector.run {
                        // The listener is removed while titles, restriction and progress are set,
                        // so restoring the stored index does not count as a user change; it is
                        // reattached last.
                        clearOnSeekBarChangeListener()
                        // Each multiplier title must localize to non-null, otherwise the force
                        // unwrap throws during bind.
                        setProgressTitles(vipMembershipStatus.membershipPlans.multipliers.mapTo(ArrayList()) { it.title.toLocalized()!! })
                        setRestrictingLevel(vipMembershipStatus.restrictedMultiplierIndex)
                        progress = vipMembershipStatus.selectedMultiplierIndex
                        setOnSeekBarChangeListener(this@ReputationMultiplierViewHolder)
                    }
                }
            }
        }

        /**
         * Reacts to user and programmatic changes alike. It stores the new index, refreshes plan
         * prices only when they are multiplier-scaled (expired or trial), then refreshes dependent
         * features and the button price.
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (!isPlanSelected(progress)) {
                dataProvider!!.selectedMultiplierIndex = progress
                if (dataProvider!!.isExpired || SharedPreference.Default.getInstance().isUsingMembershipTrial()) {
                    updatePlansPrice()
                }
                onMultiplierUpdated()
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
        override fun onStopTrackingTouch(seekBar: SeekBar) = Unit

    }

    /**
     * Nested; the click always reports a non-trial purchase, and the button content comes from the
     * passed status.
     */
    class ButtonViewHolder(itemBinding: VipButtonItemBinding, listener: Listener) : BaseBindingViewHolder<VipButtonItemBinding, Listener>(itemBinding, listener) {
        init {
            binding.button.setOnClickListener { listener.onPurchaseMembershipClicked(false) }
        }

        fun bindView(vipStatus: VipMembershipStatus, offer: SpecialOffer?) {
            super.bindView()
            val instance = SharedPreference.Default.getInstance()
            with(binding) {
                updateButtonText(vipStatus, offer)
                // Trial-eligible users see the trial price inside the struck-price container.
                // Otherwise that container is hidden, and the button container is hidden when the
                // effective price is 0. The trial branch leaves the button container visibility as
                // it was.
                if (instance.isEligibleForMembershipTrial()) {
                    strikedPrice.text = getQuantityString(R.plurals.count_coins, instance.getMembershipTrialPrice(), Config.separateCurrencyByThreeDigits(instance.getMembershipTrialPrice()))
                    strikedPriceContainer.show()
                } else {
                    strikedPriceContainer.hide()

                    // Effective price is the offer's sale price when an offer exists, otherwise
                    // the price of the selected plan.
                    if ((offer?.salePrice ?: vipStatus.selectedPlansPrice) != 0)
                        buttonContainer.show()
                    else
                        buttonContainer.hide()
                }
            }

        }

        /**
         * While a purchase is in progress the button is disabled and uses the disabled pill and
         * surface text colour; otherwise it uses the accent pill and on-accent colour.
         */
        fun updateButtonStatus(status: VipMembershipStatus) {
            binding.run {
                buttonContainer.background = if (status.isPurchasing) DrawableBuilder.ofResource(context, R.drawable.disabled_pill) else AccentDrawables.get(context, R.drawable.accent_pill)
                button.setTextColor(if (status.isPurchasing) Config.getColor(context, R.color.colorOnSurface) else Config.getAttrColor(context, R.attr.colorOnAccent))
                button.isEnabled = !status.isPurchasing
            }

        }

        /**
         * Trial-eligible users see the free trial length in days; everyone else sees the effective
         * price, grouped in threes, with a coin plural chosen by that price.
         */
        fun updateButtonText(status: VipMembershipStatus, offer: SpecialOffer?) {
            binding.run {
                button.text = SharedPreference.Default.getInstance().run {
                    if (isEligibleForMembershipTrial())
                        getQuantityString(R.plurals.get_free_vip_membership_for_count_days, getMembershipTrialPeriod(), getMembershipTrialPeriod())
                    else
                        (offer?.salePrice ?: status.selectedPlansPrice).let {
                            getQuantityString(R.plurals.pay_count_coins, it, Config.separateCurrencyByThreeDigits(it))
                        }
                }
            }
        }
    }

    /**
     * Nested; the row's content is chosen entirely by the feature index passed as type.
     */
    class FeatureViewHolder(itemBinding: SubscriptionFeatureItemBinding, listener: Listener) : BaseBindingViewHolder<SubscriptionFeatureItemBinding, Listener>(itemBinding, listener) {

        fun bindView(vipMembershipStatus: VipMembershipStatus, offer: SpecialOffer?, type: Int) {
            super.bindView()
            // With no lottery info the prize counts as 0, which hides the lottery row content at
            // index 0.
            val totalPrize = SharedPreference.Default.getInstance().getLotteryInfo()?.totalPrize ?: 0
            val hasLottery = totalPrize > 0
            // In upgrade mode only the reputation feature is listed, at index 0
            val reputationIndex = if (vipMembershipStatus.isOnMultiplierToggle) 0 else 1
            // Same multiplier precedence as the header badge: offer, then the selected multiplier
            // id when expired or upgrading and not trial-eligible, then the current value.
            val reputationMultiplier = offer?.reputationMultiplier ?: if ((vipMembershipStatus.isExpired || vipMembershipStatus.isOnMultiplierToggle) && !SharedPreference.Default.getInstance().isEligibleForMembershipTrial()) {
                vipMembershipStatus.selectedMultiplier.id
            } else {
                vipMembershipStatus.reputationMultiplier
            }
            Log.i("multiplierTag", "Final multiplier=$reputationMultiplier : reputationMultiplier=${vipMembershipStatus.reputationMultiplier}  offer=${offer?.reputationMultiplier}  seconds=${vipMembershipStatus.secondsRemaining} selectedMultiplier.id=${vipMembershipStatus.selectedMultiplier.id} isExpired=${vipMembershipStatus.isExpired}  isOnMultiplierToggle=${vipMembershipStatus.isOnMultiplierToggle}")
            // The ludo row appears only for multipliers above 6. Example: 8 shows it, 6 does not.
            val hasLudo = reputationMultiplier > 6
            with(binding) {
                icon.run {
                    // reputationIndex is checked before the literal indexes, so in upgrade mode
                    // index 0 becomes the reputation row instead of lottery. In extend mode index
                    // 1 is reputation. An index with no match hides the icon.
                    when (type) {
                        reputationIndex -> R.drawable.vip_rep
                        0 -> if (hasLottery) R.drawable.vip_lottery else null
                        2 -> R.drawable.vip_videos
                        3 -> R.drawable.vip_trivia
                        4 -> R.drawable.vip_club
                        5 -> if (hasLudo) R.drawable.vip_ludo else null
                        6 -> R.drawable.vip_messaging
                        else -> null
                    }?.let {
                        setDrawableRes(it)
                        show()
                    } ?: hide()
                }
                // Integer halving of the multiplier gives the lottery chances, and trivia games
                // are five times that. Example: multiplier 5 gives 2 chances and 10 trivia games;
                // multiplier 8 gives 4 and 20.
                val fortuneChances = reputationMultiplier / 2
                val trivia = fortuneChances * 5
                when (type) {
                    // Entries are either formatted strings or plain resource ids; setTextStrOrRes
                    // accepts both, and null hides the title while the row itself stays in the
                    // list.
                    reputationIndex -> string(R.string.count_times_more_rep, reputationMultiplier)
                    0 -> if (hasLottery) getQuantityString(R.plurals.count_chances_in_the_count_million_lottery, fortuneChances, fortuneChances, totalPrize) else null
                    2 -> R.string.longer_videos
                    3 -> string(R.string.count_concurrent_games_in_trivia, trivia)
                    4 -> string(R.string.join_count_clubs_simultaneously, MAX_CLUBS_TO_JOIN)
                    5 -> if (hasLudo) R.string.one_free_ludo_and_snakes_game_daily else null
                    6 -> R.string.unlimited_messages_and_comments
                    else -> null
                }?.let {
                    title.setTextStrOrRes(it)
                    title.show()
                } ?: title.hide()
                when (type) {
                    // Only the lottery row carries a description, using the same chances count as
                    // its title.
                    0 -> if (hasLottery) string(R.string.your_chance_achieved_by_coin_purchase_will_be_count_times, fortuneChances) else null
                    else -> null
                }?.let {
                    description.setTextStrOrRes(it)
                    description.show()
                } ?: description.hide()
            }


        }
    }

    companion object {
        /**
         * View type ids; they only need to be distinct, since placement is decided by
         * getItemViewType.
         */
        private const val TYPE_LOADING = 0
        private const val TYPE_HEADER = 1
        private const val TYPE_TOGGLE = 2
        private const val TYPE_FEATURE = 3
        private const val TYPE_PLANS = 4
        private const val TYPE_REPUTATION_MULTIPLIER = 5
        private const val TYPE_BUTTON = 6
        /**
         * Shown in the clubs feature text at index 4.
         */
        private const val MAX_CLUBS_TO_JOIN = 12
    }

    /**
     * onPurchaseMembershipClicked is always passed false by this adapter's button. onPlanSelected
     * fires only when a different plan is picked, after the shared status and button price have
     * been updated.
     */
    internal interface Listener : BaseRecyclerAdapterListener {
        fun onPurchaseMembershipClicked(trial: Boolean)
        fun onPlanSelected()
    }
}
