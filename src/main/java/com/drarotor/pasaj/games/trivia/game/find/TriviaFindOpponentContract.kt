/*
 * Defines the contract between the trivia opponent-search screen and its presenter: the presenter
 * asks the view for Runnables that show results or cancellation, and the view can request
 * cancelling.
 */
package com.drarotor.pasaj.games.trivia.game.find

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo

abstract interface TriviaFindOpponentContract {

    abstract interface View : WebSocketBaseContract.View {
        fun onOpponentFound(gameInfo: TriviaGameInfo, animate: Boolean): Runnable

        fun onSearchCanceled(): Runnable

        fun updateOpponentInfo(gameInfo: TriviaGameInfo?): Runnable

        fun failedToCancelSearch(): Runnable
    }

    abstract interface Presenter : WebSocketBaseContract.Presenter {
        fun cancelSearch()
    }
}
