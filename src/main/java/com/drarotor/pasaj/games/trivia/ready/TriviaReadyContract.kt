/*
 * Declares the trivia ready screen's contract over the WebSocket base contract: a presenter start
 * call plus view advert and start-progress updates, several of which return a Runnable.
 */
package com.drarotor.pasaj.games.trivia.ready

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.market.ad.Advert
import androidx.annotation.Keep

@Keep
interface TriviaReadyContract {
	interface View : WebSocketBaseContract.View {
		fun onAdvertUpdated(advert: Advert?): Runnable
		fun onAdvertUpdated(advert: Advert?, force: Boolean)
		fun showStartProgress(): Runnable
		fun hideStartProgress(): Runnable
	}

	interface Presenter : WebSocketBaseContract.Presenter {
		fun start()
	}
}
