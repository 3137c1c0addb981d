/*
 * Defines the request layer shared by trivia round presenters. It sends helper purchases over the
 * socket and can apply a coin balance on the device.
 */
package com.drarotor.pasaj.games.trivia.round

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Market
import com.drarotor.pasaj.messaging.request.model.Trivia
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionHelper

abstract class TriviaRoundRequest<Presenter : TriviaRoundContract.Presenter<*>>(presenter: Presenter) : WebSocketBaseRequest(presenter) {
    fun purchaseHelper(id: Long, roundNumber: Int, questionIndex: Int, helper: TriviaQuestionHelper, coins: Int) {
        send(Trivia.purchaseHelper(id, roundNumber, questionIndex, helper, coins))
    }

    /**
     * Unlike purchaseHelper, this calls no send. It passes the serialized Market.setCoins message
     * to fakeNotifyMessage, so the coin value is handled as if it had been received.
     */
    fun setCoinsLocally(coins: Int) {
        fakeNotifyMessage(Market.setCoins(coins).toString())
    }
}
