/*
 * Defines the presenter/view pair for the trivia leaderboards screen: the presenter loads
 * leaderboards over the WebSocket base contract, and the view returns Runnables for progress and
 * results.
 */
package com.drarotor.pasaj.games.trivia.leaderboards

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest

interface TriviaLeaderboardsContract {
    interface Presenter : WebSocketBaseContract.Presenter {
        fun getLeaderboards()
    }

    interface View : WebSocketBaseContract.View {
        fun showProgress(): Runnable
        fun hideProgress(): Runnable

        fun onLeaderboardsLoaded(leaderboards: ArrayList<TriviaLeaderboardDigest>): Runnable
    }
}
