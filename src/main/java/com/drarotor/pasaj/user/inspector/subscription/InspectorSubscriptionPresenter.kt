/*
 * Sends a plan purchase through the websocket request and turns the server's success or failure
 * callbacks into view updates. Each view step runs blocking on the UI thread. The purchasing state
 * is changed first, then the outcome is delivered. This lets the view unlock before it reacts.
 */
package com.drarotor.pasaj.user.inspector.subscription

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Inspector
import com.drarotor.pasaj.model.user.inspector.InspectorSubscriptionPlan
import java.lang.ref.WeakReference

class InspectorSubscriptionPresenter(view: InspectorSubscriptionContract.View) : WebSocketBasePresenter(view), InspectorSubscriptionContract.Presenter, Inspector.Presenter {
    /**
     * Callbacks return early once this reference has been cleared, so late server replies for a
     * destroyed view are dropped.
     */
    private val viewWeakReference = WeakReference(view)
    private val request = InspectorSubscriptionRequest(this)
    override fun getRequest(): InspectorSubscriptionRequest = request

    // region InspectorSubscriptionContract.Presenter implementation
    override fun purchaseSubscription(plan: InspectorSubscriptionPlan, offer: String?) {
        // The view is marked busy and blocks until that finishes before the request goes out. The
        // dialog's isPurchasing guard is therefore already set when a second tap arrives.
        runBlockingOnUiThread(viewWeakReference.get()?.updatePurchasingState(true))
        request.purchaseSubscription(plan.id, offer)
    }
    // endregion

    // region Inspector.Presenter implementation
    override fun updateInspectorSubscription(inspector: com.drarotor.pasaj.model.user.inspector.Inspector) {
        val view = viewWeakReference.get() ?: return
        runBlockingOnUiThread(view.updatePurchasingState(false))
        runBlockingOnUiThread(view.onSubscriptionPurchaseSuccessful(inspector.expiry))
    }

    override fun failedToPurchaseInspectorSubscription() {
        val view = viewWeakReference.get() ?: return
        runBlockingOnUiThread(view.updatePurchasingState(false))
        runBlockingOnUiThread(view.onSubscriptionPurchaseFailed())
    }
    // endregion
}
