/*
 * Request for the no-event-messages widget, typing the base widget request to
 * NoEventMessagesWidgetInfo.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets.event

import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBaseRequest
import com.drarotor.pasaj.model.im.club.settings.NoEventMessagesWidgetInfo

class NoEventMessagesWidgetRequest(presenter: NoEventMessagesWidgetContract.Presenter) : ClubWidgetBaseRequest<NoEventMessagesWidgetInfo>(presenter)
