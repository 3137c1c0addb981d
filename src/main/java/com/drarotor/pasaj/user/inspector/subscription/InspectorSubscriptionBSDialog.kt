/*
 * Shows the inspector subscription as a bottom sheet. Its list comes from
 * InspectorSubscriptionAdapter, and purchase taps go to InspectorSubscriptionPresenter. A purchase
 * is sent only when the stored coin balance covers the selected plan's sale price. Otherwise the
 * listener is asked to open a coin exchange for the missing coins and the sheet closes. The
 * presenter answers with Runnables that toggle the purchasing flag, refresh the adapter and, on
 * success, report the new expiry. The inspector and the hasPaid flag are kept across recreation
 * through the arguments or the saved-state bundle.
 */
package com.drarotor.pasaj.user.inspector.subscription

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CheckResult
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog
import com.drarotor.pasaj.model.market.offer.special.SpecialOffer
import com.drarotor.pasaj.model.user.inspector.Inspector
import com.drarotor.pasaj.model.user.inspector.PurchasingInspectorSubscriptionInfo
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference

class InspectorSubscriptionBSDialog : BaseBSDialog<InspectorSubscriptionBSDialog.Listener>(), InspectorSubscriptionContract.View, InspectorSubscriptionAdapter.Listener {
    private lateinit var presenter: InspectorSubscriptionPresenter
    private lateinit var inspector: Inspector
    /**
     * Set when the sheet reopens after a payment, so onResume retries the purchase. It is cleared
     * once the server answers with either success or failure.
     */
    private var hasPaid = false
    private var recycler: RecyclerView? = null
    private lateinit var adapter: InspectorSubscriptionAdapter

    @Px
    override fun getDialogPeekHeight(): Int = Config.getScreenHeight(context)
    override fun getMainLayoutId(): Int = R.layout.inspector_subscription_dialog_layout
    override fun hideTopDivider(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = InspectorSubscriptionPresenter(this)

        // Saved state wins over the arguments, so after recreation a cleared hasPaid is not
        // replaced by the true value it was created with.
        ParcelableParser.of(savedInstanceState ?: arguments)?.let {
            inspector = it[INSPECTOR]
            hasPaid = it[HAS_PAID]
        }

        // Built in onCreate rather than createView, so one adapter outlives view recreation. It
        // needs inspector to be set first.
        adapter = InspectorSubscriptionAdapter(this, inspector)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching unregisters the RecyclerView from the adapter, which lives on with the
        // fragment, so the old view is not kept reachable through it.
        recycler?.adapter = null
        recycler = null
    }

    override fun onPlanSelected() {
        recycler?.scrollToPosition(adapter.itemCount - 1)
    }

    /**
     * paymentReturned is true only for the retry from onResume. In that case a balance that is
     * still short does nothing instead of sending the user to the exchange again. Example: with a
     * sale price of 500 and 300 coins, a tap asks the exchange for 200 coins.
     */
    override fun onPurchaseSubscriptionClicked(paymentReturned: Boolean) {
        // Taps are ignored while a purchase request is outstanding.
        if (inspector.isPurchasing) return

        val selectedPlan = inspector.selectedPlan
        val salePrice = selectedPlan.salePrice
        val coins = SharedPreference.SecureUserBasedDefault.getInstance().coins
        if (salePrice <= coins) presenter.purchaseSubscription(selectedPlan, inspector.offer)
        else if (!paymentReturned) {
            mListener?.onCoinExchangeClicked(1535, salePrice - coins, PurchasingInspectorSubscriptionInfo(inspector))
            dismissDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasPaid) onPurchaseSubscriptionClicked(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ParcelableBuilder.of(outState).run {
            inAs(inspector, INSPECTOR)
            inAs(hasPaid, HAS_PAID)
            build()
        }
    }

    @CheckResult
    override fun onSubscriptionPurchaseFailed(): Runnable = Runnable {
        hasPaid = false
    }

    @CheckResult
    override fun onSubscriptionPurchaseSuccessful(expiry: Long): Runnable = Runnable {
        hasPaid = false
        inspector.expiry = expiry
        adapter.updateHeader()
        mListener?.onInspectorSubscriptionPurchased(expiry)
        dismissDialog()

        // The broadcast is sent only when the purchased subscription carried an offer.
        if (inspector.hasOffer()) {
            val intent = Intent(SpecialOffer.SPECIAL_OFFER_PURCHASED)
            // Setting the package limits delivery to receivers inside this application package.
            intent.`package` = "com.drarotor.pasaj"
            MainApplication.getAppContext().sendBroadcast(intent)
        }
    }

    @CheckResult
    override fun updatePurchasingState(isPurchasing: Boolean): Runnable = Runnable {
        // The sheet cannot be dismissed while a purchase is in flight.
        isCancelable = !isPurchasing
        inspector.isPurchasing = isPurchasing
        adapter.updatePurchaseButton()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.createView(inflater, container, savedInstanceState)!!
        recycler = view.findViewById<RecyclerView>(R.id.recycler).apply {
            adapter = this@InspectorSubscriptionBSDialog.adapter
        }
        return view
    }

    interface Listener {
        fun onInspectorSubscriptionPurchased(expiry: Long)
        fun onCoinExchangeClicked(requestCode: Int, coins: Int, referrerInfo: Parcelable?)
    }

    companion object {
        private const val INSPECTOR = "inspector"
        private const val HAS_PAID = "hasPaid"

        @JvmStatic
        fun newInstance(name: String, inspector: Inspector, hasPaid: Boolean): InspectorSubscriptionBSDialog = InspectorSubscriptionBSDialog().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(inspector, INSPECTOR)
                inAs(hasPaid, HAS_PAID)
            }.build()
        }
    }
}
