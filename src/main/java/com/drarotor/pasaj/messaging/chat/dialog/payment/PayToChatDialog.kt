/*
 * Shows a dialog that lets the user pay coins to extend a chat, either with a selected extension
 * plan or with one payment for this chat only, and hands the purchase to PayToChatPresenter.
 * onCreate reads the model from the arguments built by init, and it must run before createView
 * because the view reads payToChatModel. Each button click compares the price with the stored coin
 * balance. If the balance is too low, it calls the abstract onCoinExchangeNeeded and dismisses the
 * dialog; otherwise it calls presenter.extend. The presenter replies with Runnables that change
 * isPurchasing and the buttons' enabled state, or that dismiss the dialog on success, which
 * subclasses then report.
 */
package com.drarotor.pasaj.messaging.chat.dialog.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CheckResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.PayToChatDialogBinding
import com.drarotor.pasaj.model.im.payment.PayToChatModel
import com.drarotor.pasaj.model.user.inspector.InspectorSubscriptionPlan
import com.drarotor.pasaj.user.inspector.subscription.SubscriptionPlansAdapter
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference

/**
 * Lets the user pay coins to extend chatting, either with a plan or for this chat only
 */
abstract class PayToChatDialog<Listener> : BaseDialog<Listener>(), PayToChatContract.View, SubscriptionPlansAdapter.Listener<InspectorSubscriptionPlan> {
    lateinit var payToChatModel: PayToChatModel
    lateinit var presenter: PayToChatPresenter
    /**
     * -1 means no preselected plan; firstViewCreated starts a purchase at once only when init
     * passed an id of 0 or more.
     */
    private var selectedPlanId: Int = -1

    /**
     * Set to null in onDestroyView, so presenter callbacks that arrive later still update the
     * model but skip the views through binding?.let.
     */
    private var binding: PayToChatDialogBinding? = null
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        PayToChatDialogBinding.inflate(inflater, container, false).apply {
            message.message.setTextRes(R.string.pay_to_chat_message)

            plans.apply {
                layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                        // Each item's width is 100sp converted to px, or WRAP_CONTENT if that is
                        // wider than a third of the list's inner width. For example, with a 900px
                        // inner width the limit is 300px: 275px becomes 300, while 350px becomes
                        // wrap content.
                        lp.width = Config.convertSpToPx(plans.context, 100F)
                            .let { if (it > (width - paddingStart - paddingEnd) / 3) ViewGroup.LayoutParams.WRAP_CONTENT else (width - paddingStart - paddingEnd) / 3 }
                        // Returning true accepts the params after they were resized here.
                        return true
                    }
                }

                // Stays null when chatExtensionPlans is null, so every plansAdapter?. call then
                // does nothing.
                plansAdapter = payToChatModel.chatExtensionPlans?.let { SubscriptionPlansAdapter(this@PayToChatDialog, it) }
                adapter = plansAdapter
            }
            planButton.setOnClickListener {
                // Does nothing when no plan is selected. A price equal to the balance counts as
                // affordable; only a higher price leads to the exchange with the plan id.
                payToChatModel.selectedPlan?.let { plan ->
                    val price = plan.salePrice
                    val coins = SharedPreference.SecureUserBasedDefault.getInstance().coins
                    if (price > coins) {
                        onCoinExchangeNeeded(price, coins, plan.id)
                        dismissDialog()
                    } else presenter.extend(plan.id)
                }
            }
            singleButton.setOnClickListener {
                // The single-chat purchase passes no plan id, so onCoinExchangeNeeded gets planId
                // 0 and extend uses its default argument.
                val price = payToChatModel.chattingPrice
                val coins = SharedPreference.SecureUserBasedDefault.getInstance().coins
                if (price > coins) {
                    onCoinExchangeNeeded(price, coins)
                    dismissDialog()
                } else presenter.extend()
            }

            // If neither purchase type is enabled, no branch runs and the buttons keep the
            // visibility the layout gives them.
            if (payToChatModel.multipleTimePurchaseEnabled && payToChatModel.oneTimePurchaseEnabled) {
                planButton.show()
                separatorContainer.show()
                singleButton.show()
            } else if (payToChatModel.multipleTimePurchaseEnabled) {
                planButton.show()
                separatorContainer.hide()
                singleButton.hide()
            } else if (payToChatModel.oneTimePurchaseEnabled) {
                planButton.hide()
                separatorContainer.hide()
                singleButton.show()
            }

            updatePlanButtonText(this)
            updateSingleButtonText(this)
            updateButtonsEnabledState(this)

            // Stored only after all setup, so the binding's callbacks never see half-built views.
            binding = this
        }.let { return it.root }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Applies the presenter's progress flag again, so the buttons show that a request is still
        // running after restoration.
        presenter.restoreViewState()
    }

    override fun firstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.firstViewCreated(view, savedInstanceState)
        if (selectedPlanId >= 0)
            presenter.extend(selectedPlanId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tied to the fragment, not to the view, so a request can outlive view recreation.
        presenter.destroy()
    }

    private var plansAdapter: SubscriptionPlansAdapter<InspectorSubscriptionPlan>? = null

    override fun isPlanSelected(plan: InspectorSubscriptionPlan): Boolean = payToChatModel.selectedPlan == plan

    override fun onPlanSelected(plan: InspectorSubscriptionPlan) {
        // Picking the current plan again would rebind the same row twice for no change.
        if (isPlanSelected(plan)) return

        // The previous row is rebound first, then the model changes, then the new row is rebound,
        // so isPlanSelected redraws both rows correctly.
        plansAdapter?.updatePlan(payToChatModel.selectedPlan!!)
        payToChatModel.selectedPlan = plan
        plansAdapter?.updatePlan(plan)
        binding?.let { updatePlanButtonText(it) }
    }

    /**
     * planId 0 marks the single-chat path, which has no plan.
     */
    abstract fun onCoinExchangeNeeded(price: Int, coins: Int, planId: Int = 0)

    /**
     * Both buttons stay disabled while isPurchasing is true, which blocks a second purchase from
     * the UI.
     */
    private fun updateButtonsEnabledState(binding: PayToChatDialogBinding) = arrayOf(binding.planButton, binding.singleButton).forEach { it.isEnabled = !payToChatModel.isPurchasing }

    private fun updatePlanButtonText(binding: PayToChatDialogBinding) {
        binding.planButton.text = getPlanButtonText()
    }

    open fun getPlanButtonText(): String? {
        val plan = payToChatModel.selectedPlan ?: return null
        // The raw salePrice selects the plural form, and the digit-grouped string fills the text.
        return getQuantityString(R.plurals.pay_count_coins, plan.salePrice, plan.salePrice.separateBy3Digits())
    }

    private fun updateSingleButtonText(binding: PayToChatDialogBinding) {
        binding.singleButton.text = getSingleButtonText()
    }

    open fun getSingleButtonText(): String? {
        // Returns null text when one-time purchase is disabled.
        return (payToChatModel.chattingPrice.takeIf { payToChatModel.oneTimePurchaseEnabled })?.let { price ->
            getQuantityString(R.plurals.pay_coins_count_for_this_chat, price, price.separateBy3Digits())
        }
    }

    @CheckResult
    override fun showExtendingProgress() = Runnable {
        payToChatModel.isPurchasing = true
        binding?.let { updateButtonsEnabledState(it) }
    }

    @CheckResult
    override fun hideExtendingProgress() = Runnable {
        payToChatModel.isPurchasing = false
        binding?.let { updateButtonsEnabledState(it) }
    }

    @CheckResult
    override fun onStrangerChatExtensionSuccessful() = Runnable {
        // Dismisses the dialog first, then lets the subclass react to the success.
        dismissDialog()
        notifyStrangerChatExtensionSuccessful()
    }

    abstract fun notifyStrangerChatExtensionSuccessful()

    @CheckResult
    override fun failedToExtendStrangerChats() =
        Runnable { /* nothing to do on failure */ }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The keys must match the ones written in init.
        ParcelableParser.of(requireArguments())?.apply {
            payToChatModel = get("payToChatModel")
            selectedPlanId = get("selectedPlanId")
        }

        // Dismisses at once when no payment is needed. The presenter is still created afterwards,
        // and onDestroy relies on it.
        if (payToChatModel.canChatFreely)
            dismissDialog()

        presenter = PayToChatPresenter(this)
    }

    companion object {

        @JvmStatic
        fun init(name: String, payToChatModel: PayToChatModel, selectedPlanId: Int = -1): Bundle =
                ParcelableBuilder.of(BaseDialog.init(name)).apply {
                    inAs(payToChatModel, "payToChatModel")
                    inAs(selectedPlanId, "selectedPlanId")
                }.build()
    }
}
