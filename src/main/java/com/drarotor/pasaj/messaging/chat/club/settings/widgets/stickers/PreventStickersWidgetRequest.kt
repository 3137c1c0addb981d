package com.drarotor.pasaj.messaging.chat.club.settings.widgets.stickers

import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBaseRequest
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo

/**
 * The request component of the widget
 */
class PreventStickersWidgetRequest(presenter: PreventStickersWidgetContract.Presenter) : ClubWidgetBaseRequest<ClubWidgetInfo>(presenter)
