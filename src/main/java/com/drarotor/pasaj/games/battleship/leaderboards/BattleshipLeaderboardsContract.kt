/*
 * Defines the view and presenter for battleship leaderboards; view callbacks return Runnables that
 * the presenter runs on the UI thread.
 */
package com.drarotor.pasaj.games.battleship.leaderboards

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest

interface BattleshipLeaderboardsContract {
    interface View : WebSocketBaseContract.View {
        fun showProgress(): Runnable
        fun hideProgress(): Runnable
        fun onLeaderboardsLoaded(leaderboards: ArrayList<TriviaLeaderboardDigest>): Runnable
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun getLeaderboards()
    }
}
