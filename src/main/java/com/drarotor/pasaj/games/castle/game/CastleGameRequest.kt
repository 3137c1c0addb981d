/*
 * Builds castle WebSocket requests with the Castle helpers and sends them through the inherited
 * send. Each returns the request's id. info is a property, so every read sends a fresh request.
 */
package com.drarotor.pasaj.games.castle.game

import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseRequest
import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.messaging.request.model.Castle

class CastleGameRequest(presenter: CastleGameContract.Presenter) : CoinPurchaseRequest(presenter) {

    val info: Long
        get() {

            val request: WebSocketRequest = Castle.getInfo()
            send(request)
            return request.id
        }

    fun resellSoldiers(soldiersCount: Int): Long
    {
        val request: WebSocketRequest = Castle.resellSoldiers(soldiersCount)
        send(request)
        return request.id
    }

    fun takeBack(): Long
    {
        val request: WebSocketRequest = Castle.takeBack()
        send(request)
        return request.id
    }
}
