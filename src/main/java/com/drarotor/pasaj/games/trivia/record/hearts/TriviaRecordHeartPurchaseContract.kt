/*
 * Contract between the heart purchase sheet and its presenter: the presenter takes a plan to buy,
 * and the view returns Runnables that apply purchasing, failure and success updates.
 */
package com.drarotor.pasaj.games.trivia.record.hearts

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.trivia.TriviaRecordHeartPurchasePlan

interface TriviaRecordHeartPurchaseContract {
	interface Presenter : WebSocketBaseContract.Presenter {
		fun purchaseHearts(plan: TriviaRecordHeartPurchasePlan)
	}
	interface View : WebSocketBaseContract.View {
		fun updatePurchasingState(purchasing: Boolean): Runnable
		fun onSubscriptionPurchaseFailed(): Runnable
		fun onHeartsPurchasedSuccessfully(): Runnable
	}
}
