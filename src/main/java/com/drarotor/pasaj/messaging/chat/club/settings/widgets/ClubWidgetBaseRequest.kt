/*
 * Sends the two widget operations through the websocket base request: extend builds a
 * Club.extendWidget request and returns its id so the presenter can match the reply, while
 * setSettings sends Club.setWidgetSettings and returns nothing.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets

import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Club
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo
import com.drarotor.pasaj.model.im.club.settings.ClubWidgets
import java.lang.ref.WeakReference

open class ClubWidgetBaseRequest<WidgetType : ClubWidgetInfo> internal constructor(presenter: ClubWidgetBaseContract.Presenter<WidgetType>) : WebSocketBaseRequest(presenter) {
    val presenterWeakReference: WeakReference<ClubWidgetBaseContract.Presenter<WidgetType>> = getWeak(presenter)
    fun extend(conversationId: Long, id: ClubWidgets, period: Int): Long {
        val request: WebSocketRequest = Club.extendWidget(conversationId, id, period)
        send(request)
        return request.id
    }

    /**
     * No id is returned, so the reply is recognised only by the widget appearing in a settings
     * update.
     */
    fun setSettings(conversationId: Long, widget: ClubWidgetInfo) {
        send(Club.setWidgetSettings(conversationId, widget))
    }
}
