/*
 * Defines the presenter and view sides of the subscription purchase on top of the websocket base
 * contracts. View methods return Runnables, so the presenter chooses when and on which thread the
 * updates run.
 */
package com.drarotor.pasaj.user.inspector.subscription

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.user.inspector.InspectorSubscriptionPlan

interface InspectorSubscriptionContract {
    interface Presenter : WebSocketBaseContract.Presenter {
        fun purchaseSubscription(plan: InspectorSubscriptionPlan, offer: String?)
    }

    interface View : WebSocketBaseContract.View {
        fun updatePurchasingState(isPurchasing: Boolean): Runnable

        fun onSubscriptionPurchaseSuccessful(expiry: Long): Runnable

        fun onSubscriptionPurchaseFailed(): Runnable
    }
}
