/*
 * Builds Market membership messages and sends them through the base request. The plan and
 * membership calls return the sent message's id so that results can be matched; the trial call
 * returns nothing.
 */
package com.drarotor.pasaj.market.vip.dialog.required

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Market

class VIPRequest(presenter: VIPContract.Presenter) : WebSocketBaseRequest(presenter) {

    fun getMembershipPlans(): Long {
        return Market.getMembershipPlans().also { send(it) }.id
    }

    fun setMembership(amount: Int, months: Int, voucher: String? = null): Long {
        return Market.setMembership(amount, months, voucher).also { send(it) }.id
    }

    fun activateMembershipTrial() {
        send(Market.activateMembershipTrial())
    }
}
