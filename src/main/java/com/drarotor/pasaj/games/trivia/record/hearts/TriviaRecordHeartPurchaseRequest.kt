/*
 * Builds a heart-purchase message for a given heart count, sends it, and returns the message id
 * that the presenter uses to match replies.
 */
package com.drarotor.pasaj.games.trivia.record.hearts

import com.drarotor.pasaj.games.trivia.record.hearts.TriviaRecordHeartPurchaseContract.Presenter
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Trivia

class TriviaRecordHeartPurchaseRequest(presenter: Presenter) :
    WebSocketBaseRequest(presenter) {

    fun purchaseHearts(hearts: Int): Long = Trivia.purchaseHearts(hearts).let {
        send(it)
        // The id is returned after sending so the caller can compare it with reply ids.
        it.id
    }
}
