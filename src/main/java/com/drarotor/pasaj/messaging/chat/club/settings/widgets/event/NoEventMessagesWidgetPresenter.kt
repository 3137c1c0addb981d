/*
 * Presenter for the no-event-messages widget that reuses the base widget presenter and supplies a
 * request object built around itself.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets.event

import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBasePresenter
import com.drarotor.pasaj.model.im.club.settings.NoEventMessagesWidgetInfo

class NoEventMessagesWidgetPresenter(view: NoEventMessagesWidgetContract.View, clubId: Long, widget: NoEventMessagesWidgetInfo) : ClubWidgetBasePresenter<NoEventMessagesWidgetInfo, NoEventMessagesWidgetRequest>(view, clubId, widget),
    NoEventMessagesWidgetContract.Presenter {
    init {
        request = NoEventMessagesWidgetRequest(this)
    }
}
