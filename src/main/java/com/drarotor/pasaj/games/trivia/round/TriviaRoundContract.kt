/*
 * Contract for a trivia round screen. The view shows adverts and applies helpers, while the
 * presenter, typed by its round info, buys helpers and receives the finished round.
 */
package com.drarotor.pasaj.games.trivia.round

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionHelper
import com.drarotor.pasaj.model.games.trivia.TriviaRoundInfo
import com.drarotor.pasaj.model.market.ad.Advert

interface TriviaRoundContract {
    interface View : WebSocketBaseContract.View {
        /**
         * The round presenter passes this Runnable form to runBlockingOnUiThread. The overload
         * below is called directly with transition false when restoring state.
         */
        fun onAdvertUpdated(advert: Advert?): Runnable
        fun onAdvertUpdated(advert: Advert?, transition: Boolean)
        fun applyHelper(helper: TriviaQuestionHelper): Runnable
    }

    interface Presenter<Round : TriviaRoundInfo<*>> : WebSocketBaseContract.Presenter {
        fun purchaseHelper(question: Int, helper: TriviaQuestionHelper, price: Int, multiplier: Int)
        fun onRoundFinished(roundInfo: Round)
    }
}
