/*
 * Each method builds a Castle message, sends it on the websocket, and returns the message id so a
 * later response can be matched to the request.
 */
package com.drarotor.pasaj.games.castle.game

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Castle

class InvasionCountRequest(presenter: InvasionCountContract.Presenter): WebSocketBaseRequest(presenter) {

    fun getInfo(): Long = Castle.getInfo(). also { send(it) }.id
    fun getInvasions(sid:  Int): Long = Castle.getInvasions(sid). also { send(it) }.id
    fun resellSoldiers(sid:  Int): Long = Castle.resellSoldiers(sid). also { send(it) }.id
    fun takeBack(): Long =  Castle.takeBack().also { send(it) }.id

}
