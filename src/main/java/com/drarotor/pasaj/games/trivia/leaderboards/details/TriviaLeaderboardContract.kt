/*
 * Defines the view and presenter pair for this leaderboard screen: the presenter loads via
 * getLeaderboard, and each view callback returns a Runnable.
 */
package com.drarotor.pasaj.games.trivia.leaderboards.details

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard

interface TriviaLeaderboardContract {
    interface View : WebSocketBaseContract.View {
        fun showProgress(): Runnable
        fun hideProgress(): Runnable
        fun onLeaderboardLoaded(leaderboard: TriviaLeaderboard): Runnable
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun getLeaderboard()
    }
}
