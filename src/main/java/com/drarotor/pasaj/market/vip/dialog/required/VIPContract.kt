/*
 * Contract between the VIP sheet and its presenter: view calls return Runnables that apply changes
 * only when the caller runs them, and presenter calls request membership reads and purchases.
 */
package com.drarotor.pasaj.market.vip.dialog.required

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.market.vip.PurchasingVipMembershipInfo
import com.drarotor.pasaj.model.market.vip.VipMembershipStatus

interface VIPContract {
    interface View : WebSocketBaseContract.View {
        fun showMembershipInfo(status: VipMembershipStatus?): Runnable
        fun updatePurchasingState(purchasing: Boolean): Runnable
        fun onSubscriptionPurchaseSuccessful(membershipExpiry: Long, multiplier: Int): Runnable
        fun onSubscriptionPurchaseFailed(): Runnable
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun getMembershipInfo(info: PurchasingVipMembershipInfo?)
        /**
         * offer defaults to null; the sheet passes it only when buying a special offer.
         */
        fun setMembership(period: Int, multiplier: Int, offer: String? = null)
        fun upgradeMembership(multiplier: Int)
        fun extendMembership(period: Int)
        fun activateMembershipTrial()
    }
}
