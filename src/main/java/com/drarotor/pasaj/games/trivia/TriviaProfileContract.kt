/*
 * Declares the two sides of the trivia profile screen. The view's methods each return a Runnable
 * that carries out a UI change rather than making it directly. The presenter accepts user actions:
 * loading the profile, clearing history, and starting, accepting or rejecting games. Server
 * outcomes come back to the screen through the view methods.
 */
package com.drarotor.pasaj.games.trivia

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUser
import com.drarotor.pasaj.model.games.trivia.TriviaGameDigest
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameExtensionPlans
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameResult
import com.drarotor.pasaj.model.games.trivia.TriviaProfile
import com.drarotor.pasaj.model.games.trivia.TriviaUpdatedGame

interface TriviaProfileContract {
    interface View : WebSocketBaseContract.View {
        fun showProfileInfo(profile: TriviaProfile): Runnable
        fun showHistoryCleared(): Runnable
        fun updateClearHistoryProgress(inProgress: Boolean): Runnable
        fun showProgress(): Runnable
        fun hideProgress(): Runnable
        fun showNewGameStartingProgress(): Runnable
        fun hideNewGameStartingProgress(): Runnable
        fun onNewGameStarted(newGame: TriviaGameDigest): Runnable
        fun onNewGameRequestReceived(newGameRequest: TriviaGameDigest): Runnable
        /**
         * requestId is the id the presenter received with the new game, and newGame is the full
         * game info behind the digest.
         */
        fun notifyOpponentFound(requestId: Long, newGame: TriviaGameInfo): Runnable
        fun onGameRequestRemoved(requestId: Long): Runnable
        /**
         * selectedUser is the friend passed in when the game was started, or null when none was
         * chosen.
         */
        fun onStartNewGameResult(
            requestId: Long,
            result: TriviaNewGameResult,
            selectedUser: TriviaFriendlyGameUser?
        ): Runnable

        fun onOngoingGameRemoved(id: Long): Runnable
        fun updateGame(updatedGame: TriviaUpdatedGame): Runnable
        fun updateCoins(): Runnable
        fun showGameRequestProgress(gameRequest: TriviaGameDigest): Runnable
        fun hideGameRequestProgress(id: Long): Runnable
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun getProfileInfo()
        fun clearHistory()
        /**
         * The defaults start a game with no extension plan and no chosen user, so both arguments
         * can be left out.
         */
        fun startNewGame(
            plan: TriviaNewGameExtensionPlans = TriviaNewGameExtensionPlans.NONE,
            selectedUser: TriviaFriendlyGameUser? = null
        )

        fun acceptGameRequest(request: TriviaGameDigest)
        /**
         * block is sent with the reject message along with the requester's id.
         */
        fun rejectGameRequest(gameRequest: TriviaGameDigest, block: Boolean)
    }
}
