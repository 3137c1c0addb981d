/*
 * Defines the view and presenter contract for a battleship game screen, built on the shared
 * WebSocket contract. Each View method returns a Runnable rather than changing the UI right away,
 * so the caller chooses when to run each update. The Presenter offers the game actions: shooting,
 * buying a helper, surrendering, state polling and view restoration.
 */
package com.drarotor.pasaj.games.battleship.game

import android.graphics.Point
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.battleship.BattleshipFinishedGameResult
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdateResult
import androidx.annotation.Keep

@Keep
interface BattleshipGameContract {
    @Keep
    interface View : WebSocketBaseContract.View {
        fun onGameUpdated(gameUpdate: BattleshipUpdateResult): Runnable
        fun updateNetworkConnectionState(isConnected: Boolean): Runnable
        fun onGameFinished(gameResult: BattleshipFinishedGameResult): Runnable
        fun updateActionUpdateResponseProgress(isUpdating: Boolean): Runnable
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun scheduleToGetState()
        fun purchaseHelper()
        fun shootBlock(block: Point)
        fun surrender()
        fun restoreViewState()
    }
}
