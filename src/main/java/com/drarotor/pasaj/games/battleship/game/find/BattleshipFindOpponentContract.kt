/*
 * Declares both sides of the opponent search screen: the presenter starts or cancels a search, and
 * the view turns each search event into a Runnable.
 */
package com.drarotor.pasaj.games.battleship.game.find

import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.battleship.BattleshipArrangementInfo

interface BattleshipFindOpponentContract {
    /**
     * Each method returns its update as a Runnable, which the presenter passes to
     * runBlockingOnUiThread.
     */
    interface View : WebSocketBaseContract.View {
        fun updateOpponentInfo(info: BattleshipArrangementInfo?): Runnable
        fun updateTimer(remainingSeconds: RemainingSecondsEpoch): Runnable
        fun onSearchTimedOut(): Runnable
        fun onArrangementStarted(info: BattleshipArrangementInfo): Runnable
        fun onSearchCanceled(): Runnable
        fun failedToCancelSearch(): Runnable
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun startGame()
        fun cancelSearch()
    }
}
