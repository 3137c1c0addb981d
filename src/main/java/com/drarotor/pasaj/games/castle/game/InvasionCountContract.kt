/*
 * Pairs the presenter and view roles for the invasion list: the presenter fetches a castle's
 * invasions by sid, and the view shows progress and then the result.
 */
package com.drarotor.pasaj.games.castle.game

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.games.castle.InvasionsListModel

interface InvasionCountContract {

    interface Presenter: WebSocketBaseContract.Presenter{
        fun getInvasions(sid: Int)
    }

    interface View: WebSocketBaseContract.View{
        fun showInvasionList(invasionList: InvasionsListModel)
        fun showProgressBar()
        fun hideProgressBar()
    }
}
