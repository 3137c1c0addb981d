/*
 * Bottom sheet that shows VIP membership plans, or a single special offer, and buys them with
 * coins. Its presenter fetches the membership status and hands back Runnables that, once run,
 * store the status and reset the adapter. Purchase clicks then choose a trial, a new membership,
 * an upgrade or an extension. A shortfall in coins goes to the listener with a
 * PurchasingVipMembershipInfo, which can return through newInstance and be retried on resume.
 */
package com.drarotor.pasaj.market.vip.dialog.required

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CheckResult
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog
import com.drarotor.pasaj.model.market.offer.special.SpecialOffer
import com.drarotor.pasaj.model.market.vip.PurchasingVipMembershipInfo
import com.drarotor.pasaj.model.market.vip.VipMembershipStatus
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.util.concurrent.TimeUnit

class VIPBSDialog : BaseBSDialog<VIPBSDialog.Listener>(), VIPContract.View, VIPAdapter.Listener {

    lateinit var presenter: VIPPresenter
    internal lateinit var adapter: VIPAdapter
    private var recycler: RecyclerView? = null

    private var offer: SpecialOffer? = null
    private var status: VipMembershipStatus? = null
    private var purchasingInfo: PurchasingVipMembershipInfo? = null

    companion object {
        private const val PURCHASING_INFO = "purchasingInfo"
        private const val OFFER = "offer"

        @JvmStatic
        @JvmOverloads
        fun newInstance(name: String, offer: SpecialOffer? = null) = newInstance(name, offer, null)

        @JvmStatic
        fun newInstance(name: String, info: PurchasingVipMembershipInfo?) = newInstance(name, info?.offer, info)

        /**
         * Both public factories end here; the offer and purchasing info are stored as parcelables
         * beside the base fragment arguments, and either may be null.
         */
        private fun newInstance(name: String, offer: SpecialOffer?, info: PurchasingVipMembershipInfo?) = VIPBSDialog().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(offer, OFFER)
                inAs(info, PURCHASING_INFO)
            }.build()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A saved state bundle, when present, takes precedence over the arguments;
        // onSaveInstanceState writes back only the purchasing info.
        offer = (bundle ?: requireArguments()).getParcelable(OFFER)
        purchasingInfo = (bundle ?: requireArguments()).getParcelable(PURCHASING_INFO)
        presenter = VIPPresenter(this)
        adapter = VIPAdapter(this, offer)
    }

    override fun getMainLayoutId() = R.layout.vip_dialog_layout

    override fun viewCreated(view: View, bundle: Bundle?) {
        super.viewCreated(view, bundle)
        // Skips the fetch when a status is already held, so recreating the view does not reload
        // it.
        if (status == null) presenter.getMembershipInfo(purchasingInfo)
    }

    @Px
    override fun getDialogPeekHeight(): Int = Config.getScreenHeight(context)

    override fun hideTopDivider() = true

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View = super.createView(inflater, container, bundle)!!.also {
        recycler = it.findViewById<RecyclerView>(R.id.recycler).apply {
            adapter = this@VIPBSDialog.adapter
        }
        // Every minute: refresh the timer, or re-fetch the membership info once after it expires
        FragmentExecutorHelper.scheduleAtFixedRateWithMain(this, 0, 1, TimeUnit.MINUTES, object : FragmentExecutorHelper.WorkerThreadCallback {
            // Starts true, so nothing happens until a status that is not expired is seen.
            // Unexpired ticks set it false and post a timer update; the first expired tick sets it
            // true and refetches; later expired ticks skip until a fresh unexpired status arrives.
            private var requestedNewMembershipInfoAfterExpiration = true

            override fun run(mainHandler: Handler) {
                if (status?.isExpired == false || !requestedNewMembershipInfoAfterExpiration) {
                    if (status!!.isExpired) {
                        requestedNewMembershipInfoAfterExpiration = true
                        presenter.getMembershipInfo(null)
                    } else {
                        requestedNewMembershipInfoAfterExpiration = false
                        // The adapter update is posted through mainHandler rather than run inside
                        // this callback.
                        mainHandler.post { adapter.updateTimer() }
                    }
                }
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(PURCHASING_INFO, purchasingInfo)
    }

    override fun onResume() {
        super.onResume()
        // When purchasing info was passed in, the purchase is retried with ignoreCoins, so a
        // remaining shortfall does not open the exchange again; it returns early if the status has
        // not loaded yet.
        if (purchasingInfo != null) onPurchaseMembershipClicked(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onPlanSelected() {
        recycler?.scrollToPosition(adapter.itemCount - 1)
    }

    override fun onPurchaseMembershipClicked(ignoreCoins: Boolean) {
        val status = status ?: return
        // The flag set by updatePurchasingState blocks a second request while one is in flight,
        // and trial eligibility is checked before any price.
        if (status.isPurchasing)
            return

        val settings = SharedPreference.Default.getInstance()
        if (settings.isEligibleForMembershipTrial()) return presenter.activateMembershipTrial()

        // A special offer's sale price overrides the selected plan's price. Example: a price of
        // 500 with 320 coins owned sends a shortfall of 180 to the coin exchange.
        val price = offer?.salePrice ?: status.selectedPlansPrice
        val wallet = SharedPreference.SecureUserBasedDefault.getInstance().coins
        if (price <= wallet) when {
            // Order matters: an offer wins, then an expired membership or active trial buys anew
            // with both selections, then a multiplier toggle upgrades, otherwise the period is
            // extended.
            offer != null -> presenter.setMembership(offer!!.period, offer!!.reputationMultiplier, offer!!.offer)
            status.isExpired || settings.isUsingMembershipTrial() -> presenter.setMembership(status.selectedPeriod.id, status.selectedMultiplier.id)
            status.isOnMultiplierToggle -> presenter.upgradeMembership(status.selectedMultiplier.id)
            else -> presenter.extendMembership(status.selectedPeriod.id)
        } else if (!ignoreCoins){
            Log.d("VIPDIalogBug", "onPurchaseMembershipClicked: status=$status offer=$offer")
            mListener!!.onCoinExchangeClicked(67534, price - wallet, PurchasingVipMembershipInfo(status, offer))
            dismissDialog()
        }
    }

    @CheckResult
    override fun showMembershipInfo(status: VipMembershipStatus?) = Runnable {
        Log.i("VIPDIalogBug", "showMembershipInfo: status=$status")
        // A null status clears the held status and leaves the adapter alone; nothing changes until
        // the returned Runnable is run.
        this.status = status?.also(adapter::resetAdapter)
    }

    @CheckResult
    override fun updatePurchasingState(purchasing: Boolean) =
        Runnable {
            // The sheet cannot be dismissed while a purchase is in progress.
            isCancelable = !purchasing
            status?.isPurchasing = purchasing
            adapter.updatePurchaseButtonStatus()
        }

    @CheckResult
    override fun onSubscriptionPurchaseSuccessful(membershipExpiry: Long, multiplier: Int) = Runnable {
        // Clearing purchasing info stops onResume from retrying the purchase.
        purchasingInfo = null
        status?.membershipExpiry = membershipExpiry
        // Runs after the server expiry is stored, so it converts that new value.
        status?.convertToClientLocalExpiry()
        status?.reputationMultiplier = multiplier
        status?.let(adapter::resetAdapter)
        dismissDialog()
        if (offer != null) {
            val intent = Intent(SpecialOffer.SPECIAL_OFFER_PURCHASED)
            // Only special-offer purchases are broadcast, and setPackage limits delivery to this
            // app's package.
            intent.setPackage("com.drarotor.pasaj")
            MainApplication.getAppContext().sendBroadcast(intent)
        }
    }

    @CheckResult
    override fun onSubscriptionPurchaseFailed() = Runnable {
        purchasingInfo = null
    }

    interface Listener {
        /**
         * coins is the shortfall between price and wallet, and extras carries the status and offer
         * needed to resume the purchase.
         */
        fun onCoinExchangeClicked(requestCode: Int, coins: Int, extras: Parcelable?)
    }
}
