/*
 * MVP contract for the leaderboard screen: the presenter fetches leaderboards, and the view
 * returns Runnables to show or hide progress and to receive the loaded list.
 */
package com.drarotor.pasaj.games.ludo.leaderboards

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest

interface LudoLeaderboardsContract {
    interface View : WebSocketBaseContract.View {
        fun showProgress(): Runnable
        fun hideProgress(): Runnable
        fun onLeaderboardsLoaded(leaderboards: ArrayList<TriviaLeaderboardDigest>): Runnable
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun getLeaderboards()
    }
}
