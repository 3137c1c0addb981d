/*
 * Wraps the presenter's purchase call as the websocket message built by
 * Inspector.purchaseSubscription, carrying the plan id and the optional offer code.
 */
package com.drarotor.pasaj.user.inspector.subscription

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Inspector

class InspectorSubscriptionRequest(presenter: InspectorSubscriptionContract.Presenter): WebSocketBaseRequest(presenter) {
    fun purchaseSubscription(planId: Int, offer: String?) {
        send(Inspector.purchaseSubscription(planId, offer))
    }
}
