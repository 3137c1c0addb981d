/*
 * Builds and sends the two mining socket requests, one for info and one for balance withdrawal.
 * Each returns the id of the sent request.
 */
package com.drarotor.pasaj.games.miner

import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseRequest
import com.drarotor.pasaj.messaging.request.model.Mining

class MinerRequest(presenter: MinerContract.Presenter) : CoinPurchaseRequest(presenter) {

    fun getInfo(): Long {
        val request = Mining.getInfo()
        send(request)
        return request.id
    }

    fun withdrawBalance(): Long {
        val request = Mining.withdrawBalance()
        send(request)
        return request.id
    }

}
