/*
 * Wraps each profile-screen action in a Ludo message and sends it. startFreeGame also returns the
 * sent message's id so the presenter can match the replies to it.
 */
package com.drarotor.pasaj.games.ludo

import com.drarotor.pasaj.games.ludo.base.LudoBaseRequest
import com.drarotor.pasaj.messaging.request.model.Ludo

class LudoProfileRequest(presenter: LudoProfileContract.Presenter) : LudoBaseRequest(presenter) {
    fun getProfileInfo() {
        send(Ludo.getProfile())
    }

    fun rejectRequest(id: Long) {
        send(Ludo.rejectRequest(id))
    }

    fun startFreeGame(): Long {
        return Ludo.startGame(-1, null, null).also { send(it) }.id
    }
}
