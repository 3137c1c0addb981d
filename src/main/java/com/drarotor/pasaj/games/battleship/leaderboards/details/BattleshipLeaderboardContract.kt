/*
 * Pairs a view, whose loaded and progress callbacks each return a Runnable, with a presenter that
 * only exposes getLeaderboard for the leaderboard details screen.
 */
package com.drarotor.pasaj.games.battleship.leaderboards.details

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard

interface BattleshipLeaderboardContract {
    interface View : WebSocketBaseContract.View {
        fun onLeaderboardLoaded(list: TriviaLeaderboard): Runnable
        fun showProgress(): Runnable
        fun hideProgress(): Runnable
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun getLeaderboard()
    }
}
