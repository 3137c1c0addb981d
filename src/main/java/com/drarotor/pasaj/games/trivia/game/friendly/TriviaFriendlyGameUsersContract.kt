/*
 * Defines the presenter and view sides of the friendly-game user picker, both extending the web
 * socket base contracts. The presenter loads the first page, optionally for a search query, then
 * further pages from the current TriviaFriendlyGameUsers, and it starts a game with a chosen user.
 * The view side covers progress, first and further pages, and the outcomes of a game request.
 */
package com.drarotor.pasaj.games.trivia.game.friendly

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUser
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUsers
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameExtensionPlans
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameResult

interface TriviaFriendlyGameUsersContract {
    interface Presenter : WebSocketBaseContract.Presenter {
        fun getUsers(query: String? = null)
        fun getMoreUsers(users: TriviaFriendlyGameUsers)
        /**
         * plans defaults to NONE when the caller gives none.
         */
        fun startNewGame(user: TriviaFriendlyGameUser, plans: TriviaNewGameExtensionPlans = TriviaNewGameExtensionPlans.NONE)
    }

    interface View : WebSocketBaseContract.View {
        /**
         * Each view method returns a Runnable rather than updating the screen itself; running it
         * is left to the caller.
         */
        fun showProgress(): Runnable
        fun hideProgress(): Runnable
        fun showUsers(users: TriviaFriendlyGameUsers): Runnable
        fun showMoreUsers(users: TriviaFriendlyGameMoreUsers): Runnable
        fun showNewGameStartingProgress(): Runnable
        fun hideNewGameStartingProgress(): Runnable
        fun showNoFreeSlotsToStartFriendlyGame(result: TriviaNewGameResult, user: TriviaFriendlyGameUser): Runnable
        fun onFriendlyGameRequestSent(): Runnable
        fun showLoadMoreProgress(): Runnable
        fun hideLoadMoreProgress(): Runnable
    }
}
