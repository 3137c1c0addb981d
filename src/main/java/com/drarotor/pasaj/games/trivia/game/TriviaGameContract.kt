/*
 * Defines the view and presenter pair for the trivia game screen, built on the WebSocket base
 * contracts. The presenter fetches game info, surrenders the game and validates a video ad result.
 * Every View callback returns a Runnable rather than acting directly, covering progress, game
 * display, updates, surrender and ad validation outcomes.
 */
package com.drarotor.pasaj.games.trivia.game

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo
import com.drarotor.pasaj.model.games.trivia.TriviaUpdatedGame

interface TriviaGameContract {
    interface View : WebSocketBaseContract.View {
        fun showProgress(): Runnable
        fun hideProgress(): Runnable
        fun showGameInfo(game: TriviaGameInfo): Runnable
        fun updateGame(game: TriviaUpdatedGame): Runnable
        fun onGameSurrenderedSuccessfully(): Runnable

        fun failedToValidateVideoAd(): Runnable
        fun onVideoAdValidated(result: String): Runnable
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun getGameInfo()
        fun surrender()

        /**
         * The result string is passed on for validation; the view answers through
         * onVideoAdValidated with a result string, or through failedToValidateVideoAd.
         */
        fun validateVideoAd(result: String)
    }
}
