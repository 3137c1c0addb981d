/*
 * Sends a lottery-info message built by Profile and returns its id, which the presenter keeps to
 * match the response.
 */
package com.drarotor.pasaj.profile.lottery

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Profile

class LotteryRequest(presenter: LotteryContract.Presenter) : WebSocketBaseRequest(presenter) {
    fun getLotteryInfo(): Long {
        Profile.getLotteryInfo().let {
            send(it)
            return it.id
        }
    }
}
