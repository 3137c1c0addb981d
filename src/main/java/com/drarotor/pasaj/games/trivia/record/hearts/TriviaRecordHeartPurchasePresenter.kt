/*
 * Drives a trivia-record heart purchase. A purchase puts the view into its purchasing state and
 * sends a request through TriviaRecordHeartPurchaseRequest. The returned id is kept as the single
 * pending id. Each reply, whether success or failure, is acted on only when its id matches that
 * pending id. A match clears the purchasing state and reports the outcome to the view, if the view
 * is still reachable.
 */
package com.drarotor.pasaj.games.trivia.record.hearts

import com.drarotor.pasaj.games.trivia.record.hearts.TriviaRecordHeartPurchaseContract.Presenter
import com.drarotor.pasaj.games.trivia.record.hearts.TriviaRecordHeartPurchaseContract.View
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Trivia
import com.drarotor.pasaj.model.games.trivia.TriviaRecordHeartPurchasePlan
import com.drarotor.pasaj.model.games.trivia.UpdatedTriviaRecordProfile
import java.lang.ref.WeakReference

class TriviaRecordHeartPurchasePresenter(view: View) :
    WebSocketBasePresenter(view), Presenter, Trivia.Presenter {
    /**
     * The view is held weakly, so pending replies never keep it alive. Replies arriving after it
     * is collected are dropped.
     */
    private val viewWeakReference = WeakReference(view)
    override fun getRequest() = request
    private val request = TriviaRecordHeartPurchaseRequest(this)
    /**
     * Starts at 0 and holds only the most recent purchase id, so an earlier request's reply is
     * ignored once a newer one is sent.
     */
    private var requestId: Long = 0

    override fun purchaseHearts(plan: TriviaRecordHeartPurchasePlan) {
        val view = viewWeakReference.get()
        runBlockingOnUiThread(view?.updatePurchasingState(true))
        requestId = request.purchaseHearts(plan.hearts)
    }

    override fun updateTriviaRecord(requestId: Long, updatedProfile: UpdatedTriviaRecordProfile) {
        // For example, if the last purchase returned id 42, a reply carrying id 41 does nothing.
        if (requestId == this.requestId) {
            val view = viewWeakReference.get() ?: return
            runBlockingOnUiThread(view.updatePurchasingState(false))
            runBlockingOnUiThread(view.onHeartsPurchasedSuccessfully())
        }
    }

    override fun failedToPurchaseTriviaRecordHearts(requestId: Long) {
        if (requestId == this.requestId) {
            val view = viewWeakReference.get() ?: return
            runBlockingOnUiThread(view.updatePurchasingState(false))
            runBlockingOnUiThread(view.onSubscriptionPurchaseFailed())
        }
    }
}
