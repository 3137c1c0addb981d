/*
 * Connects the VIP dialog view to VIPRequest. Purchase actions first put the view into a
 * purchasing state and then send a membership message; the success or failure callbacks clear that
 * state before reporting the outcome. Plans are shown from supplied purchase info, from cached
 * preferences, or from a server request whose id is kept in requestId, so that only the latest
 * response reaches the view. The view is held through a WeakReference, and each view call uses a
 * safe call that does nothing once the view is gone.
 */
package com.drarotor.pasaj.market.vip.dialog.required

import android.util.Log
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Market
import com.drarotor.pasaj.model.market.vip.PurchasingVipMembershipInfo
import com.drarotor.pasaj.model.market.vip.VipMembershipStatus
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.lang.ref.WeakReference

class VIPPresenter(view: VIPContract.View) : WebSocketBasePresenter(view), VIPContract.Presenter, Market.Presenter {
    private val request = VIPRequest(this)
    override fun getRequest() = request
    private val viewWeakReference: WeakReference<VIPContract.View> = getWeak(view)
    /**
     * Id of the most recent getMembershipPlans message; it is 0 until one is sent.
     */
    private var requestId: Long = 0
    override fun activateMembershipTrial() {
        val view = viewWeakReference.get()
        runBlockingOnUiThread(view?.updatePurchasingState(true))
        request.activateMembershipTrial()
    }

    override fun extendMembership(amount: Int) {
        val view = viewWeakReference.get()
        runBlockingOnUiThread(view?.updatePurchasingState(true))
        // Sends months 0 with a nonzero amount; upgradeMembership below sends the opposite
        // combination.
        request.setMembership(amount, 0)
    }

    override fun failedToSetMembership(requestId: Long) {
        // The purchasing state is cleared before the failure is reported to the view.
        run {
            val view = viewWeakReference.get()
            runBlockingOnUiThread(view?.updatePurchasingState(false))
        }
        run {
            val view = viewWeakReference.get()
            runBlockingOnUiThread(view?.onSubscriptionPurchaseFailed())
        }
    }

    override fun getMembershipInfo(purchasingInfo: PurchasingVipMembershipInfo?) {
        Log.i("VIPDIalogBug", "getMembershipInfo: purchasingInfo=$purchasingInfo")
        if (purchasingInfo != null) {
            loadMembershipPlans(requestId, purchasingInfo.status)
            return
        }
        val sp = SharedPreference.Default.getInstance()
        // Cached plans are used only when the membership is expired and plans were stored; the
        // status is rebuilt from the stored expiry, multiplier and plans.
        if (Config.isMembershipExpired(sp) && sp.getVipMembershipPlans() != null) {
            val status = VipMembershipStatus(sp.getMembershipExpiry(), sp.getReputationMultiplier(), sp.getVipMembershipPlans())
            Log.i("VIPDIalogBug", "getMembershipInfo: getMembershipExpiry=${sp.getMembershipExpiry()}  getReputationMultiplier=${sp.getReputationMultiplier()} getVipMembershipPlans=${sp.getVipMembershipPlans()}")
            loadMembershipPlans(requestId, status)
            return
        }
        // Passes a null status to the view first; this passes the id check because the field is
        // compared with itself. The new id is stored only afterwards, so results tagged with older
        // ids are dropped.
        loadNullableMembershipPlans(requestId, null)
        requestId = request.getMembershipPlans()
    }

    /**
     * Called with a result's request id. For example, with 6 stored, a result tagged 5 is ignored
     * by the check below.
     */
    override fun loadMembershipPlans(requestId: Long, status: VipMembershipStatus) {
        loadNullableMembershipPlans(requestId, status)
    }

    fun loadNullableMembershipPlans(requestId: Long, status: VipMembershipStatus?) {
        // Ignore results that don't belong to the latest plans request
        if (this.requestId != requestId) return
        val view = viewWeakReference.get()
        runBlockingOnUiThread(view?.showMembershipInfo(status))
    }

    override fun setMembership(amount: Int, period: Int, voucher: String?) {
        val view = viewWeakReference.get()
        runBlockingOnUiThread(view?.updatePurchasingState(true))
        request.setMembership(amount, period, voucher)
    }

    /**
     * expiryOrSplit and multiplier are forwarded unchanged to the success callback, after the
     * purchasing state is cleared.
     */
    override fun updateMembership(requestId: Long, expiryOrSplit: Long, multiplier: Int) {
        run {
            val view = viewWeakReference.get()
            runBlockingOnUiThread(view?.updatePurchasingState(false))
        }
        run {
            val view = viewWeakReference.get()
            runBlockingOnUiThread(view?.onSubscriptionPurchaseSuccessful(expiryOrSplit, multiplier))
        }
    }

    override fun upgradeMembership(months: Int) {
        val view = viewWeakReference.get()
        runBlockingOnUiThread(view?.updatePurchasingState(true))
        request.setMembership(0, months)
    }
}
