/*
 * Splits the ship arrangement screen into a presenter that submits a layout or buys a helper, and
 * a view whose callbacks each return a Runnable. The presenter hands that Runnable to
 * runBlockingOnUiThread.
 */
package com.drarotor.pasaj.games.battleship.game.arrangement

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.battleship.BattleshipHelper

interface BattleshipArrangementContract {
    interface View : WebSocketBaseContract.View {
        fun onArrangementUpdated(): Runnable
        fun showArrangementSubmitted(): Runnable
        fun onArrangementSubmitFailed(): Runnable
        fun applyHelper(helper: BattleshipHelper): Runnable
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun submit()
        fun purchaseHelper(helper: BattleshipHelper, price: Int)
    }
}
