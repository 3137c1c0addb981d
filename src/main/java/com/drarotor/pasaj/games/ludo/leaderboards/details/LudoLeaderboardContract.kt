/*
 * Declares the view and presenter sides of a leaderboard screen on top of the websocket base
 * contract; the presenter exposes getLeaderboard, and each view callback returns a Runnable
 * instead of updating the screen itself.
 */
package com.drarotor.pasaj.games.ludo.leaderboards.details

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import androidx.annotation.Keep

@Keep
interface LudoLeaderboardContract {
    @Keep
    interface View : WebSocketBaseContract.View {
        fun onLeaderboardLoaded(data: TriviaLeaderboard): Runnable

        fun showProgress(): Runnable

        fun hideProgress(): Runnable
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun getLeaderboard()
    }
}
