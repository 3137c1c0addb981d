/*
 * Builds club settings messages and sends them through the websocket base request. Only
 * getSettings returns a value: the id of the sent message, which the presenter keeps to match the
 * reply.
 */
package com.drarotor.pasaj.messaging.chat.club.settings

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Club
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo

class ClubSettingsRequest(presenter: ClubSettingsContract.Presenter) : WebSocketBaseRequest(presenter) {
    fun getSettings(id: Long) = Club.getSettings(id).apply(::send).id
    fun suspendChat(id: Long, duration: Int) = send(Club.suspendChat(id, duration))
    fun setWidgetSettings(id: Long, widget: ClubWidgetInfo) = send(Club.setWidgetSettings(id, widget))
}
